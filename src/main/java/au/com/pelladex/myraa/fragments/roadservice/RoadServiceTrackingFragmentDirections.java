/*
 * Builds the two navigation actions from the patrol map screen to the complete screen. The first
 * carries no arguments. The second can carry EXTRA_IS_CANCELLED, which starts unset and is added
 * only by setEXTRAISCANCELLED. When the flag is unset, the Bundle from getArguments omits the key.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.pelladex.myraa.R;

import java.util.HashMap;

public class RoadServiceTrackingFragmentDirections {
  private RoadServiceTrackingFragmentDirections() {
  }

  public static NavDirections actionRoadServicePatrolMapFragmentToRoadServiceCompleteFragment() {
    return new ActionOnlyNavDirections(R.id.action_roadServicePatrolMapFragment_to_roadServiceCompleteFragment);
  }

  /**
   * There are no required arguments, so callers get an instance with an empty map and can opt into
   * the flag through the setter.
   */
  public static ActionRoadServicePatrolMapFragmentToRoadServiceCompleteFragment2 actionRoadServicePatrolMapFragmentToRoadServiceCompleteFragment2(
      ) {
    return new ActionRoadServicePatrolMapFragmentToRoadServiceCompleteFragment2();
  }

  public static class ActionRoadServicePatrolMapFragmentToRoadServiceCompleteFragment2 implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionRoadServicePatrolMapFragmentToRoadServiceCompleteFragment2() {
    }

    /**
     * Stores the flag and returns this for chaining. A second call replaces the earlier value.
     */
    public ActionRoadServicePatrolMapFragmentToRoadServiceCompleteFragment2 setEXTRAISCANCELLED(
        boolean EXTRA_IS_CANCELLED) {
      arguments.put("EXTRA_IS_CANCELLED", EXTRA_IS_CANCELLED);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // This key may be absent, so an action that was never given the flag hands the destination
      // an empty Bundle.
      if (arguments.containsKey("EXTRA_IS_CANCELLED")) {
        boolean EXTRA_IS_CANCELLED = (boolean) arguments.get("EXTRA_IS_CANCELLED");
        __outArguments.putBoolean("EXTRA_IS_CANCELLED", EXTRA_IS_CANCELLED);
      }
      return __outArguments;
    }

    /**
     * Returns false if setEXTRAISCANCELLED has not been called. equals, hashCode and toString
     * all call this getter.
     */
    @SuppressWarnings("unchecked")
    public boolean getEXTRAISCANCELLED() {
      return arguments.containsKey("EXTRA_IS_CANCELLED") && (boolean) arguments.get("EXTRA_IS_CANCELLED");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRoadServicePatrolMapFragmentToRoadServiceCompleteFragment2 that = (ActionRoadServicePatrolMapFragmentToRoadServiceCompleteFragment2) object;
      // Checking key presence first keeps an unset action distinct from one explicitly set to
      // false, even though the getter returns false for both.
      if (arguments.containsKey("EXTRA_IS_CANCELLED") != that.arguments.containsKey("EXTRA_IS_CANCELLED")) {
        return false;
      }
      if (getEXTRAISCANCELLED() != that.getEXTRAISCANCELLED()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // An unset flag and a false flag hash alike: 31*(31*1+0) + action id = 961 + action id. True
      // gives 992 + action id. Equal objects still share a hash, because equals only separates
      // instances that hashCode already treats as the same.
      result = 31 * result + (getEXTRAISCANCELLED() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRoadServicePatrolMapFragmentToRoadServiceCompleteFragment2(actionId=" + getActionId() + "){"
          + "EXTRAISCANCELLED=" + getEXTRAISCANCELLED()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_roadServicePatrolMapFragment_to_roadServiceCompleteFragment2;
    }
  }
}
