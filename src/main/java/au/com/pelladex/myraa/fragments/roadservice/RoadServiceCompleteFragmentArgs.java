/*
 * Carries an optional boolean EXTRA_IS_CANCELLED flag into RoadServiceCompleteFragment as
 * navigation arguments. fromBundle copies the flag from an incoming Bundle into a private map, and
 * toBundle writes it back out. Builder assembles or copies the same kind of map. The map holds the
 * key only when a value was supplied, and equals treats a missing flag as different from any
 * stored value.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RoadServiceCompleteFragmentArgs implements NavArgs {
  /**
   * A raw map keyed by the bundle key string; a missing entry means the flag was never supplied.
   */
  private final HashMap arguments = new HashMap();

  private RoadServiceCompleteFragmentArgs() {
  }

  private RoadServiceCompleteFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later setter calls on that Builder do not change an args
    // object it already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static RoadServiceCompleteFragmentArgs fromBundle(Bundle bundle) {
    RoadServiceCompleteFragmentArgs __result = new RoadServiceCompleteFragmentArgs();
    // Sets the class loader before any value is read, so anything the Bundle unparcels resolves
    // against this app's classes.
    bundle.setClassLoader(RoadServiceCompleteFragmentArgs.class.getClassLoader());
    // When the key is absent the map is left empty rather than being given false.
    if (bundle.containsKey("EXTRA_IS_CANCELLED")) {
      boolean EXTRA_IS_CANCELLED;
      EXTRA_IS_CANCELLED = bundle.getBoolean("EXTRA_IS_CANCELLED");
      __result.arguments.put("EXTRA_IS_CANCELLED", EXTRA_IS_CANCELLED);
    }
    return __result;
  }

  public boolean getEXTRAISCANCELLED() {
    // Precondition: the flag must be present, because an absent key yields null and the unboxing
    // cast then throws NullPointerException.
    return (boolean) arguments.get("EXTRA_IS_CANCELLED");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only a stored flag is written, so a round trip through fromBundle and toBundle keeps a
    // missing flag missing.
    if (arguments.containsKey("EXTRA_IS_CANCELLED")) {
      boolean EXTRA_IS_CANCELLED = (boolean) arguments.get("EXTRA_IS_CANCELLED");
      __result.putBoolean("EXTRA_IS_CANCELLED", EXTRA_IS_CANCELLED);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RoadServiceCompleteFragmentArgs that = (RoadServiceCompleteFragmentArgs) object;
    // Presence is compared first, so an args object without the flag never equals one holding
    // false.
    if (arguments.containsKey("EXTRA_IS_CANCELLED") != that.arguments.containsKey("EXTRA_IS_CANCELLED")) {
      return false;
    }
    if (arguments.containsKey("EXTRA_IS_CANCELLED") && getEXTRAISCANCELLED() != that.getEXTRAISCANCELLED()) {
      return false;
    }
    return true;
  }

  /**
   * Reads the flag through the getter only when the key is present; true gives 31 + 1 = 32, false
   * or a missing flag gives 31.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (arguments.containsKey("EXTRA_IS_CANCELLED") && getEXTRAISCANCELLED() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints null for a missing flag because it reads the map directly instead of calling the
    // getter.
    return "RoadServiceCompleteFragmentArgs{"
        + "EXTRAISCANCELLED=" + arguments.get("EXTRA_IS_CANCELLED")
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(RoadServiceCompleteFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Hands the map to the private constructor, which copies it, so one Builder can produce
     * several independent args objects.
     */
    public RoadServiceCompleteFragmentArgs build() {
      RoadServiceCompleteFragmentArgs result = new RoadServiceCompleteFragmentArgs(arguments);
      return result;
    }

    public Builder setEXTRAISCANCELLED(boolean EXTRAISCANCELLED) {
      arguments.put("EXTRA_IS_CANCELLED", EXTRAISCANCELLED);
      return this;
    }

    public boolean getEXTRAISCANCELLED() {
      return (boolean) arguments.get("EXTRA_IS_CANCELLED");
    }
  }
}
