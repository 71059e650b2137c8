/*
 * Supplies the four navigation actions out of RoadServiceEmergencyQuestionFragment. Three carry no
 * arguments and return ActionOnlyNavDirections for the emergency call, login and safety question
 * destinations. The fourth, to location selection, requires a boolean EXTRA_IS_UPDATE in its
 * factory and keeps it in a private map. getArguments then writes that flag into the Bundle it
 * builds when navigation runs.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.pelladex.myraa.R;

import java.util.HashMap;

public class RoadServiceEmergencyQuestionFragmentDirections {
  private RoadServiceEmergencyQuestionFragmentDirections() {
  }

  public static NavDirections actionRoadServiceEmergencyQuestionFragmentToRoadServiceEmergencyCallFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_roadServiceEmergencyQuestionFragment_to_roadServiceEmergencyCallFragment);
  }

  public static NavDirections actionRoadServiceEmergencyQuestionFragmentToRoadServiceLoginFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_roadServiceEmergencyQuestionFragment_to_roadServiceLoginFragment);
  }

  public static ActionRoadServiceEmergencyQuestionFragmentToRoadServiceSelectLocationFragment actionRoadServiceEmergencyQuestionFragmentToRoadServiceSelectLocationFragment(
      boolean EXTRAISUPDATE) {
    return new ActionRoadServiceEmergencyQuestionFragmentToRoadServiceSelectLocationFragment(EXTRAISUPDATE);
  }

  public static NavDirections actionRoadServiceEmergencyQuestionFragmentToRoadServiceSafetyQuestionFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_roadServiceEmergencyQuestionFragment_to_roadServiceSafetyQuestionFragment);
  }

  public static class ActionRoadServiceEmergencyQuestionFragmentToRoadServiceSelectLocationFragment implements NavDirections {
    /**
     * Holds EXTRA_IS_UPDATE from construction on; setEXTRAISUPDATE can replace the value, but
     * nothing removes the key.
     */
    private final HashMap arguments = new HashMap();

    private ActionRoadServiceEmergencyQuestionFragmentToRoadServiceSelectLocationFragment(
        boolean EXTRAISUPDATE) {
      this.arguments.put("EXTRA_IS_UPDATE", EXTRAISUPDATE);
    }

    @SuppressWarnings("unchecked")
    public ActionRoadServiceEmergencyQuestionFragmentToRoadServiceSelectLocationFragment setEXTRAISUPDATE(
        boolean EXTRAISUPDATE) {
      // Returns this so the call chains after the factory.
      this.arguments.put("EXTRA_IS_UPDATE", EXTRAISUPDATE);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true because the constructor stored the key, so the destination always receives the
      // flag, false included.
      if (arguments.containsKey("EXTRA_IS_UPDATE")) {
        boolean EXTRA_IS_UPDATE = (boolean) arguments.get("EXTRA_IS_UPDATE");
        __result.putBoolean("EXTRA_IS_UPDATE", EXTRA_IS_UPDATE);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_roadServiceEmergencyQuestionFragment_to_roadServiceSelectLocationFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getEXTRAISUPDATE() {
      // Cannot meet an absent key, because the constructor always stores one.
      return (boolean) arguments.get("EXTRA_IS_UPDATE");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRoadServiceEmergencyQuestionFragmentToRoadServiceSelectLocationFragment that = (ActionRoadServiceEmergencyQuestionFragmentToRoadServiceSelectLocationFragment) object;
      // With the key always present on both sides, this test always matches, and the value
      // comparison below decides the result.
      if (arguments.containsKey("EXTRA_IS_UPDATE") != that.arguments.containsKey("EXTRA_IS_UPDATE")) {
        return false;
      }
      if (getEXTRAISUPDATE() != that.getEXTRAISUPDATE()) {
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
      // Worked example: flag false gives 31 * (31 + 0) + actionId = 961 + actionId, and true gives
      // 992 + actionId, so objects that are equal produce equal hashes.
      result = 31 * result + (getEXTRAISUPDATE() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads the flag through the getter, so a stored false prints as false rather than null.
      return "ActionRoadServiceEmergencyQuestionFragmentToRoadServiceSelectLocationFragment(actionId=" + getActionId() + "){"
          + "EXTRAISUPDATE=" + getEXTRAISUPDATE()
          + "}";
    }
  }
}
