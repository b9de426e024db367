/*
 * Moves MedalDetailActivity's three fields to and from a Bundle under the keys eid, groupId and
 * avatarUrl. Builder fills a Bundle with both required ids and the optional avatar, then wraps it
 * in an Intent aimed at the activity. bind reads those extras back into the fields, and pack
 * writes the fields out again.
 */
package com.tencent.tv.qie.usercenter.medal.medaldetail;

import logging.AppLog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MedalDetailActivityAutoBundle {
  public static void bind(@NonNull final MedalDetailActivity target, @NonNull final Bundle data) {
    // The required keys are checked in order, and the first missing one logs an error and stops. A
    // missing eid therefore leaves groupId and avatarUrl unset as well. A present key whose value
    // is null is still assigned.
    if(data.containsKey("eid")){target.eid = data.getString("eid");}else{ AppLog.error("eid is required, but not found in the bundle."); return; }
    if(data.containsKey("groupId")){target.groupId = data.getString("groupId");}else{ AppLog.error("groupId is required, but not found in the bundle."); return; }
    if(data.containsKey("avatarUrl")){target.avatarUrl = data.getString("avatarUrl");}
  }

  @NonNull
  public static Builder builder(@NonNull final String eid, @NonNull final String groupId) {
    return new Builder(eid, groupId);
  }

  /**
   * Follows the same early-stop rule as bind: a null eid writes nothing, a null groupId writes
   * only eid, and a null avatarUrl is simply omitted.
   */
  public static void pack(@NonNull final MedalDetailActivity source, @NonNull final Bundle data) {
    if (source.eid != null) {
      data.putString("eid", source.eid);
    } else {
      AppLog.error("eid must not be null.");
      return;
    }
    if (source.groupId != null) {
      data.putString("groupId", source.groupId);
    } else {
      AppLog.error("groupId must not be null.");
      return;
    }
    if (source.avatarUrl != null) {
      data.putString("avatarUrl", source.avatarUrl);
    }
  }

  public static void bind(@NonNull final MedalDetailActivity target, @NonNull final Intent data) {
    // An Intent without extras leaves every field untouched and logs nothing.
    if (data.getExtras() != null) {
      bind(target, data.getExtras());
    }
  }

  public static final class Builder {
    private final Bundle data = new Bundle();

    public Builder(@NonNull final String eid, @NonNull final String groupId) {
      data.putString("eid", eid);
      data.putString("groupId", groupId);
    }

    @NonNull
    public Builder avatarUrl(@Nullable String avatarUrl) {
      // A null avatar adds no key, so bind later leaves the target's avatarUrl as it was.
      if (avatarUrl != null) {
        data.putString("avatarUrl", avatarUrl);
      }
      return this;
    }

    @NonNull
    public Intent build(@NonNull final Context context) {
      final Intent intent = new Intent(context, MedalDetailActivity.class);
      intent.putExtras(data);
      return intent;
    }

    /**
     * Merges the extras into an existing Intent, keeping its component and any extras stored under
     * other keys.
     */
    @NonNull
    public Intent build(@NonNull final Intent intent) {
      intent.putExtras(data);
      return intent;
    }

    @NonNull
    public Bundle bundle() {
      return data;
    }
  }
}
