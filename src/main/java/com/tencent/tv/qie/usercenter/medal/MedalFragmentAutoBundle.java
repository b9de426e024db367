/*
 * Copies MedalFragment's annotated fields between the fragment and a Bundle, using keys named
 * after the fields. bind reads the arguments into a fragment, pack writes the fields back, and
 * Builder assembles arguments for a new fragment. mMedalTypes is required. Without it, bind and
 * pack both log an error and return before handling avataUrl and mY.
 */
package com.tencent.tv.qie.usercenter.medal;

import util.AppLog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tv.qie.usercenter.medal.bean.MedalType;

public final class MedalFragmentAutoBundle {
  public static void bind(@NonNull final MedalFragment target) {
    final Bundle args = target.getArguments();
    // With no arguments, the fragment's fields keep their defaults.
    if (args != null) {
      bind(target, args);
    }
  }

  @SuppressWarnings({
      "ConstantConditions",
      "deprecation"
  })
  public static void bind(@NonNull final MedalFragment target, @NonNull final Bundle args) {
    if (args.containsKey("mMedalTypes")) {
      target.mMedalTypes = args.getParcelable("mMedalTypes");
    } else {
      AppLog.error("mMedalTypes is required, but not found in the bundle.");
      return;
    }
    // Absent optional keys leave the field unchanged (null for the URL, 0f for mY).
    if (args.containsKey("avataUrl")) {
      target.avataUrl = args.getString("avataUrl");
    }
    if (args.containsKey("mY")) {
      target.mY = args.getFloat("mY");
    }
  }

  @NonNull
  public static Builder builder(@NonNull MedalType mMedalTypes) {
    return new Builder(mMedalTypes);
  }

  /**
   * Updates {@code args}
   *
   * @param source Object from which to extract field values
   * @param args Bundle to update
   */
  @SuppressWarnings({
      "ConstantConditions",
      "deprecation"
  })
  public static void pack(@NonNull final MedalFragment source, @NonNull final Bundle args) {
    final MedalType mMedalTypes = source.mMedalTypes;
    if (mMedalTypes != null) {
      args.putParcelable("mMedalTypes", mMedalTypes);
    } else {
      AppLog.error("mMedalTypes must not be null.");
      return;
    }
    final String avataUrl = source.avataUrl;
    if (avataUrl != null) {
      args.putString("avataUrl", avataUrl);
    }
    // mY is written even when it is 0, unlike the URL, which is skipped when null.
    args.putFloat("mY", source.mY);
  }

  public static final class Builder {
    private final Bundle args;

    public Builder(@NonNull MedalType mMedalTypes) {
      args = new Bundle();
      args.putParcelable("mMedalTypes", mMedalTypes);
    }

    @NonNull
    public Builder avataUrl(@Nullable String arg) {
      // A null URL leaves the key absent, so bind later leaves avataUrl null.
      if (arg != null) {
        args.putString("avataUrl", arg);
      }
      return this;
    }

    @NonNull
    public MedalFragment build() {
      MedalFragment medalFragment = new MedalFragment();
      medalFragment.setArguments(args);
      return medalFragment;
    }

    @NonNull
    public Bundle bundle() {
      // Returns the live bundle, so later builder calls still change it.
      return args;
    }

    @NonNull
    public Builder mY(float arg) {
      args.putFloat("mY", arg);
      return this;
    }

    @NonNull
    public MedalFragment build(@NonNull MedalFragment medalFragment) {
      medalFragment.setArguments(args);
      return medalFragment;
    }
  }
}
