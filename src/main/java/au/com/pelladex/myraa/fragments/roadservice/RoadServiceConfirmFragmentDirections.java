/*
 * Supplies the three navigation actions out of RoadServiceConfirmFragment: one with no arguments
 * to the patrol map, and two that carry a boolean EXTRA_IS_UPDATE flag to two different
 * location-selection destinations. Each flag-carrying action keeps its flag in a private map and
 * turns it into a Bundle in getArguments when navigation runs. The first starts with the flag
 * unset and reads it only after a presence check. The second takes the flag in its constructor, so
 * the key is always present, and its equals, hashCode and toString read it without a check.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.pelladex.myraa.R;

import java.util.HashMap;

public class RoadServiceConfirmFragmentDirections {
  private RoadServiceConfirmFragmentDirections() {
  }

  /**
   * Returns the action with EXTRA_IS_UPDATE unset; call setEXTRAISUPDATE before reading it.
   */
  public static ActionRoadServiceConfirmFragmentToSelectLocationFragment actionRoadServiceConfirmFragmentToSelectLocationFragment(
      ) {
    return new ActionRoadServiceConfirmFragmentToSelectLocationFragment();
  }

  public static NavDirections actionRoadServiceConfirmFragmentToRoadServicePatrolMapFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_roadServiceConfirmFragment_to_roadServicePatrolMapFragment);
  }

  /**
   * Unlike the factory above, this one requires the flag up front.
   */
  public static ActionRoadServiceConfirmFragmentToRoadServiceSelectLocationFragment2 actionRoadServiceConfirmFragmentToRoadServiceSelectLocationFragment2(
      boolean EXTRAISUPDATE) {
    return new ActionRoadServiceConfirmFragmentToRoadServiceSelectLocationFragment2(EXTRAISUPDATE);
  }

  public static class ActionRoadServiceConfirmFragmentToSelectLocationFragment implements NavDirections {
    /**
     * Stays empty until setEXTRAISUPDATE runs; while empty, getArguments returns an empty Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ActionRoadServiceConfirmFragmentToSelectLocationFragment() {
    }

    @SuppressWarnings("unchecked")
    public ActionRoadServiceConfirmFragmentToSelectLocationFragment setEXTRAISUPDATE(
        boolean EXTRAISUPDATE) {
      // Returns this so the call can be chained straight off the factory; a second call overwrites
      // the earlier value.
      this.arguments.put("EXTRA_IS_UPDATE", EXTRAISUPDATE);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // With no flag set, the destination gets no EXTRA_IS_UPDATE key at all rather than false.
      if (arguments.containsKey("EXTRA_IS_UPDATE")) {
        boolean EXTRA_IS_UPDATE = (boolean) arguments.get("EXTRA_IS_UPDATE");
        __result.putBoolean("EXTRA_IS_UPDATE", EXTRA_IS_UPDATE);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_roadServiceConfirmFragment_to_selectLocationFragment;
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
      ActionRoadServiceConfirmFragmentToSelectLocationFragment that = (ActionRoadServiceConfirmFragmentToSelectLocationFragment) object;
      // An unset flag and an explicit false are unequal here, even though hashCode gives both 961
      // + actionId.
      if (arguments.containsKey("EXTRA_IS_UPDATE") != that.arguments.containsKey("EXTRA_IS_UPDATE")) {
        return false;
      }
      if (arguments.containsKey("EXTRA_IS_UPDATE") && getEXTRAISUPDATE() != that.getEXTRAISUPDATE()) {
        return false;
      }
      // Both instances are the same class and so return the same constant id, which means this
      // check cannot change the result.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * With the flag true: 31 * (31 + 1) + actionId = 992 + actionId; false or unset gives
     * 961 + actionId.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (arguments.containsKey("EXTRA_IS_UPDATE") && getEXTRAISUPDATE() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints null for an unset flag because it reads the map directly.
      return "ActionRoadServiceConfirmFragmentToSelectLocationFragment(actionId=" + getActionId() + "){"
          + "EXTRAISUPDATE=" + arguments.get("EXTRA_IS_UPDATE")
          + "}";
    }
  }

  public static class ActionRoadServiceConfirmFragmentToRoadServiceSelectLocationFragment2 implements NavDirections {
    /**
     * Always holds EXTRA_IS_UPDATE, since the only constructor stores it.
     */
    private final HashMap arguments = new HashMap();

    private ActionRoadServiceConfirmFragmentToRoadServiceSelectLocationFragment2(
        boolean EXTRAISUPDATE) {
      this.arguments.put("EXTRA_IS_UPDATE", EXTRAISUPDATE);
    }

    @SuppressWarnings("unchecked")
    public ActionRoadServiceConfirmFragmentToRoadServiceSelectLocationFragment2 setEXTRAISUPDATE(
        boolean EXTRAISUPDATE) {
      // Replaces the value given to the constructor; the key stays present.
      this.arguments.put("EXTRA_IS_UPDATE", EXTRAISUPDATE);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // This test always passes because the constructor stored the key, so the destination always
      // receives the flag, false included.
      if (arguments.containsKey("EXTRA_IS_UPDATE")) {
        boolean EXTRA_IS_UPDATE = (boolean) arguments.get("EXTRA_IS_UPDATE");
        __result.putBoolean("EXTRA_IS_UPDATE", EXTRA_IS_UPDATE);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_roadServiceConfirmFragment_to_roadServiceSelectLocationFragment2;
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
      ActionRoadServiceConfirmFragmentToRoadServiceSelectLocationFragment2 that = (ActionRoadServiceConfirmFragmentToRoadServiceSelectLocationFragment2) object;
      if (arguments.containsKey("EXTRA_IS_UPDATE") != that.arguments.containsKey("EXTRA_IS_UPDATE")) {
        return false;
      }
      // No presence guard is needed before the getter, because every instance holds the flag.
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
      // Worked example: flag true gives 31 * (31 + 1) + actionId = 992 + actionId, and false gives
      // 961 + actionId.
      result = 31 * result + (getEXTRAISUPDATE() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads through the getter, which cannot meet an absent key in this class.
      return "ActionRoadServiceConfirmFragmentToRoadServiceSelectLocationFragment2(actionId=" + getActionId() + "){"
          + "EXTRAISUPDATE=" + getEXTRAISUPDATE()
          + "}";
    }
  }
}
