/*
 * Moves the three arguments of LandscapeTvFragment in and out of a Bundle under keys equal to the
 * field names. Builder fills a fresh Bundle for a new or given fragment, bind copies values from
 * the arguments into the fields, and pack writes the fields back.
 */
package com.tencent.tv.qie.touping.fragment;

import util.AppLog;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class LandscapeTvFragmentAutoBundle {

  public static final class Builder {

    private final Bundle args;

    /**
     * putBoolean unboxes isDouyu, so it must not be null.
     */
    public Builder(@NonNull String mRoomId, @NonNull String mVideoLine, @NonNull Boolean isDouyu) {
      this.args = new Bundle();
      args.putString("mRoomId", mRoomId);
      args.putString("mVideoLine", mVideoLine);
      args.putBoolean("isDouyu", isDouyu);
    }

    @NonNull
    public LandscapeTvFragment build() {
      LandscapeTvFragment fragment = new LandscapeTvFragment();
      fragment.setArguments(args);
      return fragment;
    }

    @NonNull
    public Bundle bundle() {
      return args;
    }

    @NonNull
    public LandscapeTvFragment build(@NonNull LandscapeTvFragment fragment) {
      fragment.setArguments(args);
      return fragment;
    }

  }

  @NonNull
  public static Builder builder(@NonNull String mRoomId, @NonNull String mVideoLine, @NonNull Boolean isDouyu) {
    return new Builder(mRoomId, mVideoLine, isDouyu);
  }

  public static void bind(@NonNull LandscapeTvFragment target) {
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  public static void bind(@NonNull LandscapeTvFragment target, @NonNull Bundle source) {
    // A missing key logs an error and returns, so later fields keep their current values; for
    // example, without mRoomId, isDouyu stays false on a new fragment.
    if (!source.containsKey("mRoomId")) {
      AppLog.error("mRoomId is required, but not found in the bundle.");
      return;
    } else {
      target.mRoomId = source.getString("mRoomId");
    }
    if (!source.containsKey("mVideoLine")) {
      AppLog.error("mVideoLine is required, but not found in the bundle.");
      return;
    } else {
      target.mVideoLine = source.getString("mVideoLine");
    }
    // Missing isDouyu is only logged; as the last key it needs no return.
    if (!source.containsKey("isDouyu")) {
      AppLog.error("isDouyu is required, but not found in the bundle.");
    } else {
      target.isDouyu = source.getBoolean("isDouyu");
    }
  }

  public static void pack(@NonNull LandscapeTvFragment source, @NonNull Bundle args) {
    // Null checks mirror bind: the first null field is logged and stops packing, leaving later
    // keys unwritten.
    if (source.mRoomId != null) {
          args.putString("mRoomId", source.mRoomId);
    } else {
      AppLog.error("mRoomId must not be null.");
      return;
    }
    if (source.mVideoLine != null) {
          args.putString("mVideoLine", source.mVideoLine);
    } else {
      AppLog.error("mVideoLine must not be null.");
      return;
    }
    if (source.isDouyu != null) {
          args.putBoolean("isDouyu", source.isDouyu);
    } else {
      AppLog.error("isDouyu must not be null.");
    }
  }
}
