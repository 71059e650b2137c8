/*
 * Supplies the one argument-free navigation action from the car details screen to the confirm
 * destination. The holder cannot be instantiated.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.pelladex.myraa.R;

public class RoadServiceVehicleDetailsFragmentDirections {
  private RoadServiceVehicleDetailsFragmentDirections() {
  }

  public static NavDirections actionRoadServiceCarDetailsFragmentToRoadServiceConfirmFragment() {
    return new ActionOnlyNavDirections(R.id.action_roadServiceCarDetailsFragment_to_roadServiceConfirmFragment);
  }
}
