/*
 * Moves VoteActivity's mRoomId and mName in and out of Bundles, using those same names as keys.
 * The Builder collects values for a launch Intent, bind copies them back into an activity, and
 * pack saves them. mRoomId is required by bind and pack, while mName is written only when it is
 * non-null.
 */
package tv.douyu.features.vote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class VoteActivityAutoBundle {
  @NonNull
  public static Builder builder(@NonNull String mRoomId) {
    return new Builder(mRoomId);
  }

  public static void bind(@NonNull final VoteActivity target, @NonNull Intent intent) {
    // An Intent with no extras binds nothing and leaves the fields as they were, with no
    // exception.
    if (intent.getExtras() != null) {
      bind(target, intent.getExtras());
    }
  }

  public static void bind(@NonNull final VoteActivity target, @NonNull Bundle state) {
    if (!state.containsKey("mRoomId")) {
      throw new IllegalStateException("mRoomId is required, but not found in the bundle.");
    }
    target.mRoomId = state.getString("mRoomId");
    // When mName is absent, the field keeps its current value.
    if (state.containsKey("mName")) {
      target.mName = state.getString("mName");
    }
  }

  public static void pack(@NonNull final VoteActivity source, @NonNull Bundle state) {

    if (source.mRoomId == null) {
      throw new IllegalStateException("mRoomId must not be null.");
    }
    state.putString("mRoomId", source.mRoomId);
    if (source.mName != null) {
      state.putString("mName", source.mName);
    }
  }

  public static final class Builder {
    private final Bundle values = new Bundle();

    public Builder(@NonNull String mRoomId) {
      values.putString("mRoomId", mRoomId);
    }

    @NonNull
    public Builder mName(@Nullable String mName) {
      if (mName != null) {
        values.putString("mName", mName);
      }
      return this;
    }

    @NonNull
    public Intent build(@NonNull Context context) {
      Intent intent = new Intent(context, VoteActivity.class);
      intent.putExtras(values);
      return intent;
    }

    @NonNull
    public Intent build(@NonNull Intent intent) {
      intent.putExtras(values);
      return intent;
    }

    @NonNull
    public Bundle bundle() {
      // Returns the builder's own Bundle, so later builder calls change it too.
      return values;
    }
  }
}
