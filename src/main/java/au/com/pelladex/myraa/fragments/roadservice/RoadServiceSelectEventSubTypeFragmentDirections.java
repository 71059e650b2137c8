/*
 * Supplies the single argument-free navigation action from the secondary problem screen to the car
 * details destination. The private constructor prevents any instance of this holder.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.pelladex.myraa.R;

public class RoadServiceSelectEventSubTypeFragmentDirections {
  private RoadServiceSelectEventSubTypeFragmentDirections() {
  }

  public static NavDirections actionRoadServiceSelectSecondaryProblemToCarDetails() {
    return new ActionOnlyNavDirections(R.id.action_roadService_selectSecondaryProblem_to_carDetails);
  }
}
