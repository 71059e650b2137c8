/*
 * Supplies the two argument-free navigation actions out of RoadServiceLoadingFragment, to the
 * emergency question screen or the CMO landing screen, each wrapping one action resource id in an
 * ActionOnlyNavDirections.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.pelladex.myraa.R;

public class RoadServiceLoadingFragmentDirections {
  private RoadServiceLoadingFragmentDirections() {
  }

  public static NavDirections actionRoadServiceLoadingFragmentToRoadServiceEmergencyQuestionFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_roadServiceLoadingFragment_to_roadServiceEmergencyQuestionFragment);
  }

  public static NavDirections actionRoadServiceLoadingFragmentToRoadServiceCmoLandingFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_roadServiceLoadingFragment_to_roadServiceCmoLandingFragment);
  }
}
