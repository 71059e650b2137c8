/*
 * Supplies the one argument-free navigation action from the vehicle type screen to the primary
 * problem destination. The holder itself is never instantiated.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.pelladex.myraa.R;

public class RoadServiceSelectVehicleTypeFragmentDirections {
  private RoadServiceSelectVehicleTypeFragmentDirections() {
  }

  public static NavDirections actionRoadServiceVehicleTypeFragmentToRoadServiceSelectPrimaryProblemFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_roadServiceVehicleTypeFragment_to_roadServiceSelectPrimaryProblemFragment);
  }
}
