/*
 * Holds the one required boolean argument, EXTRA_IS_UPDATE, for the location screen and converts
 * it to and from a Bundle. fromBundle reads the argument from an incoming Bundle and rejects a
 * Bundle that lacks it. Builder assembles a value in code, either from a flag or by copying an
 * existing instance, and toBundle writes the value back out. Equality and hashing depend only on
 * the flag.
 */
package au.com.pelladex.myraa.fragments.roadservice;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RoadServiceSelectLocationFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private RoadServiceSelectLocationFragmentArgs() {
  }

  /**
   * Copies the entries of the builder's map, so changing the builder later does not alter an
   * instance already built.
   */
  private RoadServiceSelectLocationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static RoadServiceSelectLocationFragmentArgs fromBundle(Bundle bundle) {
    RoadServiceSelectLocationFragmentArgs __result = new RoadServiceSelectLocationFragmentArgs();
    // This is the class loader the Bundle uses if it has to unparcel its contents while the key is
    // read.
    bundle.setClassLoader(RoadServiceSelectLocationFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("EXTRA_IS_UPDATE")) {
      boolean EXTRA_IS_UPDATE = bundle.getBoolean("EXTRA_IS_UPDATE");
      __result.arguments.put("EXTRA_IS_UPDATE", EXTRA_IS_UPDATE);
    } else {
      // The argument has no default, so a missing key fails here. Otherwise it would fail later,
      // when getEXTRAISUPDATE unboxed a null.
      throw new IllegalArgumentException("Required argument \"EXTRA_IS_UPDATE\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getEXTRAISUPDATE() {
    // Unboxes without a null check. Both public ways to get an instance, fromBundle and Builder,
    // put the key before returning.
    return (boolean) arguments.get("EXTRA_IS_UPDATE");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The check always passes for instances made through fromBundle or a Builder, so the Bundle
    // always carries the flag.
    if (arguments.containsKey("EXTRA_IS_UPDATE")) {
      boolean EXTRA_IS_UPDATE = (boolean) arguments.get("EXTRA_IS_UPDATE");
      __result.putBoolean("EXTRA_IS_UPDATE", EXTRA_IS_UPDATE);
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
    RoadServiceSelectLocationFragmentArgs that = (RoadServiceSelectLocationFragmentArgs) object;
    if (arguments.containsKey("EXTRA_IS_UPDATE") != that.arguments.containsKey("EXTRA_IS_UPDATE")) {
      return false;
    }
    if (getEXTRAISUPDATE() != that.getEXTRAISUPDATE()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A true flag hashes to 31*1+1 = 32, and a false flag hashes to 31.
    result = 31 * result + (getEXTRAISUPDATE() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RoadServiceSelectLocationFragmentArgs{"
        + "EXTRAISUPDATE=" + getEXTRAISUPDATE()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of original's entries, so setters on this builder never change original.
     */
    public Builder(RoadServiceSelectLocationFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Covers the case with no existing instance; the flag is required here because it has no
     * default.
     */
    public Builder(boolean EXTRA_IS_UPDATE) {
      this.arguments.put("EXTRA_IS_UPDATE", EXTRA_IS_UPDATE);
    }

    public RoadServiceSelectLocationFragmentArgs build() {
      RoadServiceSelectLocationFragmentArgs result = new RoadServiceSelectLocationFragmentArgs(arguments);
      return result;
    }

    public Builder setEXTRAISUPDATE(boolean EXTRA_IS_UPDATE) {
      arguments.put("EXTRA_IS_UPDATE", EXTRA_IS_UPDATE);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getEXTRAISUPDATE() {
      return (boolean) arguments.get("EXTRA_IS_UPDATE");
    }
  }
}
