/*
 * Moves the medal-detail fragment's three string arguments between a Bundle and the fragment's
 * fields, under the keys "eid", "groupId" and "avatarUrl". Builder creates the argument Bundle
 * with both required keys and attaches it to a new or given fragment. bind reads a Bundle back
 * into the fields, by default from getArguments, and pack writes the fields into a Bundle. Both
 * methods check eid first, then groupId, and treat avatarUrl as optional.
 */
package com.tencent.tv.qie.usercenter.medal.medaldetail;

import util.AppLog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Field bundler for {@link com.tencent.tv.qie.usercenter.medal.medaldetail.MedalDetailFragment}
 */
public final class MedalDetailFragmentAutoBundle {

  public static void bind(@NonNull MedalDetailFragment target) {
    // With no arguments set, nothing is assigned and no error is logged, so the fields keep their
    // current values.
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  /**
   * Stops at the first missing required key. If "eid" is absent, no field is assigned. If only
   * "groupId" is absent, eid is set but groupId and avatarUrl are not. A present key holding null
   * assigns null.
   */
  public static void bind(@NonNull MedalDetailFragment target, @NonNull Bundle bundle) {
    if (bundle.containsKey("eid")) {
      target.eid = bundle.getString("eid");
    } else {
      AppLog.error("eid is required, but not found in the bundle.");
      return;
    }

    if (bundle.containsKey("groupId")) {
      target.groupId = bundle.getString("groupId");
    } else {
      AppLog.error("groupId is required, but not found in the bundle.");
      return;
    }

    if (bundle.containsKey("avatarUrl")) {
      target.avatarUrl = bundle.getString("avatarUrl");
    }
  }

  @NonNull
  public static Builder builder(@NonNull String eid, @NonNull String groupId) {
    return new Builder(eid, groupId);
  }

  /**
   * Uses the same early-return order as bind: a null eid writes nothing, and a null groupId leaves
   * only "eid" in the bundle. A null avatarUrl is skipped, so an "avatarUrl" already in the bundle
   * stays.
   */
  public static void pack(@NonNull MedalDetailFragment target, @NonNull Bundle bundle) {
    if (target.eid != null) {
      bundle.putString("eid", target.eid);
    } else {
      AppLog.error("eid must not be null.");
      return;
    }
    if (target.groupId != null) {
      bundle.putString("groupId", target.groupId);
    } else {
      AppLog.error("groupId must not be null.");
      return;
    }
    if (target.avatarUrl != null) {
      bundle.putString("avatarUrl", target.avatarUrl);
    }
  }

  public static final class Builder {
    private final Bundle mArguments;

    public Builder(@NonNull String eid, @NonNull String groupId) {
      mArguments = new Bundle();
      mArguments.putString("eid", eid);
      mArguments.putString("groupId", groupId);
    }

    @NonNull
    public Builder avatarUrl(@Nullable String avatarUrl) {
      // Null is ignored, so avatarUrl(null) after a non-null call keeps the earlier value.
      if (avatarUrl != null) {
          mArguments.putString("avatarUrl", avatarUrl);
      }
      return this;
    }

    @NonNull
    public MedalDetailFragment build() {
      MedalDetailFragment fragment = new MedalDetailFragment();
      // Both build methods and bundle() hand out this same mArguments instance; no copy is made
      // here.
      fragment.setArguments(mArguments);
      return fragment;
    }

    @NonNull
    public MedalDetailFragment build(@NonNull MedalDetailFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    @NonNull
    public Bundle bundle() {
      return mArguments;
    }
  }
}
