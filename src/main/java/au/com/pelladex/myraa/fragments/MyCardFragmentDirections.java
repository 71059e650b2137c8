/*
 * Builds navigation actions for the card screen. Each static method wraps a destination action id,
 * and only the deals action carries an argument, the category slug. NavController.navigate reads
 * the action id and the argument Bundle from the returned object. The deals action keeps its
 * argument in a map and copies it into a new Bundle on every getArguments call. Its equals and
 * hashCode use both the slug and the action id.
 */
package au.com.pelladex.myraa.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.pelladex.myraa.R;

import java.util.HashMap;

public class MyCardFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private MyCardFragmentDirections() {
  }

  public static ActionMyCardFragmentToDealsFragment actionMyCardFragmentToDealsFragment(
      @Nullable String EXTRA_CATEGORYSLUG) {
    return new ActionMyCardFragmentToDealsFragment(EXTRA_CATEGORYSLUG);
  }

  public static NavDirections actionMyCardFragmentToCompetitionGridFragment() {
    return new ActionOnlyNavDirections(R.id.action_myCardFragment_to_competitionGridFragment);
  }

  public static NavDirections actionMyCardFragmentToContactUsActivity() {
    return new ActionOnlyNavDirections(R.id.action_myCardFragment_to_contactUsActivity);
  }

  public static NavDirections actionMyCardFragmentToMySavingsActivity() {
    return new ActionOnlyNavDirections(R.id.action_myCardFragment_to_mySavingsActivity);
  }

  public static NavDirections actionMyCardFragmentToMoreFragment() {
    return new ActionOnlyNavDirections(R.id.action_myCardFragment_to_moreFragment);
  }

  public static NavDirections actionMyCardFragmentToRoadServiceContainerFragment() {
    return new ActionOnlyNavDirections(R.id.action_myCardFragment_to_roadServiceContainerFragment);
  }

  public static class ActionMyCardFragmentToDealsFragment implements NavDirections {
    /**
     * The constructor always stores the key, even with a null value, so the key is present from
     * the start.
     */
    private final HashMap arguments = new HashMap();

    private ActionMyCardFragmentToDealsFragment(@Nullable String EXTRA_CATEGORYSLUG) {
      this.arguments.put("EXTRA_CATEGORY_SLUG", EXTRA_CATEGORYSLUG);
    }

    public ActionMyCardFragmentToDealsFragment setEXTRACATEGORYSLUG(@Nullable String EXTRA_CATEGORYSLUG) {
      this.arguments.put("EXTRA_CATEGORY_SLUG", EXTRA_CATEGORYSLUG);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Because the key is always present, the Bundle always holds it, with a null string when no
      // slug was given.
      if (arguments.containsKey("EXTRA_CATEGORY_SLUG")) {
        __result.putString("EXTRA_CATEGORY_SLUG", (String) arguments.get("EXTRA_CATEGORY_SLUG"));
      }
      return __result;
    }

    @Nullable
    public String getEXTRACATEGORYSLUG() {
      return (String) arguments.get("EXTRA_CATEGORY_SLUG");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionMyCardFragmentToDealsFragment that = (ActionMyCardFragmentToDealsFragment) object;
        if (arguments.containsKey("EXTRA_CATEGORY_SLUG") != that.arguments.containsKey("EXTRA_CATEGORY_SLUG")) {
          return false;
        }
        // The comparison handles null: two null slugs are equal, while a null slug and a non-null
        // slug are not.
        if (getEXTRACATEGORYSLUG() != null ? !getEXTRACATEGORYSLUG().equals(that.getEXTRACATEGORYSLUG()) : that.getEXTRACATEGORYSLUG() != null) {
          return false;
        }
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: a null slug gives 31 * 1 + 0 = 31, and then 31 * 31 + actionId = 961 + actionId.
      result = 31 * result + (getEXTRACATEGORYSLUG() != null ? getEXTRACATEGORYSLUG().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyCardFragmentToDealsFragment(actionId=" + getActionId() + "){"
          + "EXTRACATEGORYSLUG=" + getEXTRACATEGORYSLUG()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_myCardFragment_to_dealsFragment;
    }
  }
}
