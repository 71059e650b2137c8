/*
 * Builds the navigation actions that leave the safety question screen: one with no arguments that
 * goes to the login destination, and one that goes to the location destination carrying the
 * required EXTRA_IS_UPDATE flag. The second action keeps the flag in a map keyed by its name. It
 * copies the flag into a Bundle when arguments are requested, and it bases equality, hashing and
 * text on the flag together with the action id.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.pelladex.myraa.R;

import java.util.HashMap;

public class RoadServiceSafetyQuestionFragmentDirections {
  private RoadServiceSafetyQuestionFragmentDirections() {
  }

  public static NavDirections actionRoadServiceSafetyQuestionFragmentToRoadServiceLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_roadServiceSafetyQuestionFragment_to_roadServiceLoginFragment);
  }

  /**
   * The flag has no default, so this factory demands a value for it. setEXTRAISUPDATE can replace
   * that value afterwards.
   */
  public static ActionRoadServiceSafetyQuestionFragmentToRoadServiceSelectLocationFragment actionRoadServiceSafetyQuestionFragmentToRoadServiceSelectLocationFragment(
      boolean EXTRA_IS_UPDATE) {
    return new ActionRoadServiceSafetyQuestionFragmentToRoadServiceSelectLocationFragment(EXTRA_IS_UPDATE);
  }

  public static class ActionRoadServiceSafetyQuestionFragmentToRoadServiceSelectLocationFragment implements NavDirections {
    /**
     * This raw map holds the EXTRA_IS_UPDATE key from construction onward, which is why the getter
     * below can unbox the value without a null check.
     */
    private final HashMap arguments = new HashMap();

    private ActionRoadServiceSafetyQuestionFragmentToRoadServiceSelectLocationFragment(
        boolean EXTRA_IS_UPDATE) {
      arguments.put("EXTRA_IS_UPDATE", EXTRA_IS_UPDATE);
    }

    /**
     * Overwrites the stored flag and returns this, so calls can be chained.
     */
    public ActionRoadServiceSafetyQuestionFragmentToRoadServiceSelectLocationFragment setEXTRAISUPDATE(
        boolean EXTRA_IS_UPDATE) {
      arguments.put("EXTRA_IS_UPDATE", EXTRA_IS_UPDATE);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // The constructor always puts this key, so the returned Bundle always carries the boolean.
      if (arguments.containsKey("EXTRA_IS_UPDATE")) {
        boolean EXTRA_IS_UPDATE = (boolean) arguments.get("EXTRA_IS_UPDATE");
        __outArguments.putBoolean("EXTRA_IS_UPDATE", EXTRA_IS_UPDATE);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public boolean getEXTRAISUPDATE() {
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
      ActionRoadServiceSafetyQuestionFragmentToRoadServiceSelectLocationFragment that = (ActionRoadServiceSafetyQuestionFragmentToRoadServiceSelectLocationFragment) object;
      // getActionId returns one constant, so two instances of this class differ only in the flag.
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
      // For true, the first step gives 31*1+1 = 32 and the second gives 992 + action id. For
      // false, the steps give 31 and then 961 + action id.
      result = 31 * result + (getEXTRAISUPDATE() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRoadServiceSafetyQuestionFragmentToRoadServiceSelectLocationFragment(actionId=" + getActionId() + "){"
          + "EXTRAISUPDATE=" + getEXTRAISUPDATE()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_roadServiceSafetyQuestionFragment_to_roadServiceSelectLocationFragment;
    }
  }
}
