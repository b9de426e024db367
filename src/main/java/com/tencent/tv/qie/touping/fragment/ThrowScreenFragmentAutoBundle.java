/*
 * Copies ThrowScreenFragment's three argument fields to and from a Bundle, using each field name
 * as its key. bind reads mRoomId, mVideoLine and isDouyu in that order. At the first missing key
 * it logs an error and stops, so later fields keep their defaults. pack writes the fields in the
 * same order and stops at the first null one. Builder puts all three values up front and attaches
 * the bundle as the fragment's arguments.
 */
package com.tencent.tv.qie.touping.fragment;

import common.AppLog;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class ThrowScreenFragmentAutoBundle {
     public static void bind(@NonNull ThrowScreenFragment target, @NonNull Bundle state) {
          if (state.containsKey("mRoomId")) {
               target.mRoomId = state.getString("mRoomId");
          } else {
               AppLog.error("mRoomId is required, but not found in the bundle.");
               // The early return means a missing mRoomId also leaves mVideoLine and isDouyu
               // unset.
               return;
          }
          if (state.containsKey("mVideoLine")) {
               target.mVideoLine = state.getString("mVideoLine");
          } else {
               AppLog.error("mVideoLine is required, but not found in the bundle.");
               return;
          }
          if (state.containsKey("isDouyu")) {
               target.isDouyu = state.getBoolean("isDouyu");
          } else {
               // No return is needed here because isDouyu is the last field.
               AppLog.error("isDouyu is required, but not found in the bundle.");
          }
     }

     /**
      * A fragment with no arguments is left untouched, so its fields keep their declared defaults.
      */
     public static void bind(@NonNull ThrowScreenFragment target) {
          Bundle state = target.getArguments();
          if (null != state) {
               bind(target, state);
          }
     }

     @NonNull
     public static ThrowScreenFragmentAutoBundle.Builder builder(@NonNull String mRoomId,
         @NonNull String mVideoLine, @NonNull Boolean isDouyu) {
          return new ThrowScreenFragmentAutoBundle.Builder(mRoomId, mVideoLine, isDouyu);
     }

     /**
      * Saves in the same order that bind restores, so a bundle written here reads back fully only
      * when all three fields were non-null.
      */
     public static void pack(@NonNull ThrowScreenFragment target, @NonNull Bundle state) {
          if (null != target.mRoomId) {
               state.putString("mRoomId", target.mRoomId);
          } else {
               AppLog.error("mRoomId must not be null.");
               return;
          }
          if (null != target.mVideoLine) {
               state.putString("mVideoLine", target.mVideoLine);
          } else {
               AppLog.error("mVideoLine must not be null.");
               return;
          }
          if (null != target.isDouyu) {
               state.putBoolean("isDouyu", target.isDouyu);
          } else {
               AppLog.error("isDouyu must not be null.");
          }
     }

     public static final class Builder {
          private final Bundle state;

          public Builder(@NonNull String mRoomId, @NonNull String mVideoLine,
              @NonNull Boolean isDouyu) {
               this.state = new Bundle();
               this.state.putString("mRoomId", mRoomId);
               this.state.putString("mVideoLine", mVideoLine);
               // Unboxing the Boolean here throws on null, so isDouyu must be non-null despite
               // being an object type.
               this.state.putBoolean("isDouyu", isDouyu);
          }

          @NonNull
          public ThrowScreenFragment build() {
               ThrowScreenFragment fragment = new ThrowScreenFragment();
               fragment.setArguments(this.state);
               return fragment;
          }

          @NonNull
          public Bundle bundle() {
               // Returns the live Bundle, not a copy, so later changes to it alter what build()
               // attaches.
               return this.state;
          }

          @NonNull
          public ThrowScreenFragment build(@NonNull ThrowScreenFragment activity) {
               activity.setArguments(this.state);
               return activity;
          }
     }
}
