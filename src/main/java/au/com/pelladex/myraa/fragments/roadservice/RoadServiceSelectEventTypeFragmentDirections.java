/*
 * Supplies the one argument-free navigation action from the primary problem screen to the
 * secondary problem screen. The holder itself cannot be instantiated.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.pelladex.myraa.R;

public class RoadServiceSelectEventTypeFragmentDirections {
  private RoadServiceSelectEventTypeFragmentDirections() {
  }

  public static NavDirections actionRoadServiceSelectPrimaryProblemFragmentToRoadServiceSelectSecondaryProblemFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_roadServiceSelectPrimaryProblemFragment_to_roadServiceSelectSecondaryProblemFragment);
  }
}
