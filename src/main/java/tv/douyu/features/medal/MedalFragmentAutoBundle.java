/*
 * Moves MedalFragment arguments through a Bundle under the keys "mMedalTypes", "avataUrl" and
 * "mY". Builder fills the bundle and sets it as a fragment's arguments; bind copies the values
 * back into the fragment's fields; pack writes the fields into a bundle. mMedalTypes is required
 * on every path. A missing avataUrl or mY key leaves that field unchanged.
 */
package tv.douyu.features.medal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import tv.douyu.model.bean.MedalType;

public final class MedalFragmentAutoBundle {
  /**
   * Create a builder for {@link MedalFragment} fragment.
   */
  @NonNull
  public static Builder builder(@NonNull MedalType mMedalTypes) {
    return new Builder(mMedalTypes);
  }

  public static final class Builder {
    private final Bundle mBundle = new Bundle();

    public Builder(@NonNull MedalType mMedalTypes) {
      mBundle.putParcelable("mMedalTypes", mMedalTypes);
    }

    @NonNull
    public Builder avataUrl(@Nullable String avataUrl) {
      // A null URL writes no key, so bind later leaves the field unchanged.
      if (avataUrl != null) {
        mBundle.putString("avataUrl", avataUrl);
      }
      return this;
    }

    @NonNull
    public Builder mY(float mY) {
      // Always written, so a built fragment gets 0 even when this setter is never called.
      mBundle.putFloat("mY", mY);
      return this;
    }

    @NonNull
    public MedalFragment build() {
      MedalFragment fragment = new MedalFragment();
      fragment.setArguments(mBundle);
      return fragment;
    }

    /**
     * Replaces the arguments of an existing instance instead of creating one.
     */
    @NonNull
    public MedalFragment build(@NonNull MedalFragment fragment) {
      fragment.setArguments(mBundle);
      return fragment;
    }

    @NonNull
    public Bundle bundle() {
      // Returns the builder's own bundle, so later setter calls still change it.
      return mBundle;
    }
  }

  public static void bind(@NonNull MedalFragment target) {
    // A fragment without arguments is left untouched, and the required-key check is not reached.
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  public static void bind(@NonNull MedalFragment target, @NonNull Bundle bundle) {
    // Only the key's presence is checked; a key holding null passes and sets the field to null.
    if (!bundle.containsKey("mMedalTypes")) {
      throw new IllegalStateException("mMedalTypes is required, but not found in the bundle.");
    }
    target.mMedalTypes = bundle.getParcelable("mMedalTypes");
    if (bundle.containsKey("avataUrl")) {
      target.avataUrl = bundle.getString("avataUrl");
    }
    if (bundle.containsKey("mY")) {
      target.mY = bundle.getFloat("mY");
    }
  }

  public static void pack(@NonNull MedalFragment source, @NonNull Bundle bundle) {
    // Unlike bind, pack rejects a null value, not just a missing one.
    if (source.mMedalTypes == null) {
      throw new IllegalStateException("mMedalTypes must not be null.");
    }
    bundle.putParcelable("mMedalTypes", source.mMedalTypes);
    if (source.avataUrl != null) {
      bundle.putString("avataUrl", source.avataUrl);
    }
    bundle.putFloat("mY", source.mY);
  }
}
