/*
 * Holds the single EXTRA_CATEGORY_SLUG navigation argument in a map, reads it from a Bundle,
 * writes it back, and compares instances by its value. fromBundle requires the key to be present,
 * but its value may be null. The Builder either copies an existing instance or sets the slug, and
 * build() copies its map into a new instance, so later Builder changes do not reach instances
 * already built.
 */
package au.com.pelladex.myraa.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DealsFragmentArgs implements NavArgs {
  /**
   * Keyed by DealsFragment.EXTRA_CATEGORY_SLUG. A key mapped to null still counts as present.
   */
  private final HashMap arguments = new HashMap();

  private DealsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DealsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DealsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DealsFragmentArgs __result = new DealsFragmentArgs();
    // The class loader is set before reading. A missing key throws IllegalArgumentException, while
    // a present null value is accepted.
    bundle.setClassLoader(DealsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey(DealsFragment.EXTRA_CATEGORY_SLUG)) {
      String EXTRACATEGORYSLUG;
      EXTRACATEGORYSLUG = bundle.getString(DealsFragment.EXTRA_CATEGORY_SLUG);
      __result.arguments.put(DealsFragment.EXTRA_CATEGORY_SLUG, EXTRACATEGORYSLUG);
    } else {
      throw new IllegalArgumentException("Required argument \"EXTRA_CATEGORY_SLUG\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getEXTRACATEGORYSLUG() {
    return (String) arguments.get(DealsFragment.EXTRA_CATEGORY_SLUG);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey(DealsFragment.EXTRA_CATEGORY_SLUG)) {
      String EXTRACATEGORYSLUG = (String) arguments.get(DealsFragment.EXTRA_CATEGORY_SLUG);
      __result.putString(DealsFragment.EXTRA_CATEGORY_SLUG, EXTRACATEGORYSLUG);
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
    DealsFragmentArgs that = (DealsFragmentArgs) object;
    // Two instances are equal only if they agree on whether the key is present and on its value;
    // two null values count as equal.
    if (arguments.containsKey(DealsFragment.EXTRA_CATEGORY_SLUG) != that.arguments.containsKey(DealsFragment.EXTRA_CATEGORY_SLUG)) {
        return false;
    }
    if (getEXTRACATEGORYSLUG() != null ? !getEXTRACATEGORYSLUG().equals(that.getEXTRACATEGORYSLUG()) : that.getEXTRACATEGORYSLUG() != null) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A null slug gives 31 * 1 + 0 = 31.
    int result = 1;
    result = 31 * result + (getEXTRACATEGORYSLUG() != null ? getEXTRACATEGORYSLUG().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DealsFragmentArgs{"
        + "EXTRACATEGORYSLUG=" + getEXTRACATEGORYSLUG()
        + "}";
  }

  /**
   * Both constructors put the key, so every instance this Builder builds has the slug present.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DealsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@Nullable String EXTRACATEGORYSLUG) {
      this.arguments.put(DealsFragment.EXTRA_CATEGORY_SLUG, EXTRACATEGORYSLUG);
    }

    @NonNull
    public DealsFragmentArgs build() {
      DealsFragmentArgs result = new DealsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setEXTRACATEGORYSLUG(@Nullable String EXTRACATEGORYSLUG) {
      this.arguments.put(DealsFragment.EXTRA_CATEGORY_SLUG, EXTRACATEGORYSLUG);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getEXTRACATEGORYSLUG() {
      return (String) arguments.get(DealsFragment.EXTRA_CATEGORY_SLUG);
    }
  }
}
