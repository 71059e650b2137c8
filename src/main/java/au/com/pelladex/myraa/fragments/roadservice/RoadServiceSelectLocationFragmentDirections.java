/*
 * Supplies the one argument-free navigation action from the location screen to the vehicle type
 * destination. The private constructor keeps the holder from being instantiated.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.pelladex.myraa.R;

public class RoadServiceSelectLocationFragmentDirections {
  private RoadServiceSelectLocationFragmentDirections() {
  }

  public static NavDirections actionRoadServiceSelectLocationFragmentToRoadServiceVehicleTypeFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_roadServiceSelectLocationFragment_to_roadServiceVehicleTypeFragment);
  }
}
