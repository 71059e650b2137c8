/*
 * Supplies the two argument-free navigation actions out of RoadServiceCmoLandingFragment, to the
 * emergency question screen and to the patrol map, each wrapping one action resource id in an
 * ActionOnlyNavDirections.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.pelladex.myraa.R;

public class RoadServiceCmoLandingFragmentDirections {
  /**
   * The private constructor limits the class to its static factories.
   */
  private RoadServiceCmoLandingFragmentDirections() {
  }

  public static NavDirections actionRoadServiceCmoLandingFragmentToRoadServiceEmergencyQuestionFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_roadServiceCmoLandingFragment_to_roadServiceEmergencyQuestionFragment);
  }

  public static NavDirections actionRoadServiceCmoLandingFragmentToRoadServicePatrolMapFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_roadServiceCmoLandingFragment_to_roadServicePatrolMapFragment);
  }
}
