/*
 * Moves the eid and avatarUrl values between bundles or intents and a MedalDetailActivity's
 * fields. The builder fills a bundle for outgoing intents, bind copies incoming extras into the
 * fields, and pack writes the fields back into a bundle. The eid is required when binding and when
 * packing.
 */
package tv.douyu.features.medal_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class MedalDetailActivityAutoBundle {

  public static final class Builder {
    private final Bundle args = new Bundle();

    public Builder(@NonNull String eid) {
      // The eid key is always written, so bind later finds the key present even when the value
      // passed here was null.
      args.putString("eid", eid);
    }

    @NonNull
    public Builder avatarUrl(@Nullable String avatarUrl) {
      // A null URL writes no key, so bind leaves the target's avatarUrl field unchanged.
      if (avatarUrl != null) {
        args.putString("avatarUrl", avatarUrl);
      }
      return this;
    }

    @NonNull
    public Intent build(@NonNull Context context) {
      Intent intent = new Intent(context, MedalDetailActivity.class);
      // The builder's args are copied into the intent as extras.
      intent.putExtras(args);
      return intent;
    }

    @NonNull
    public Intent build(@NonNull Intent dest) {
      dest.putExtras(args);
      return dest;
    }

    @NonNull
    public Bundle bundle() {
      return args;
    }
  }

  @NonNull
  public static Builder builder(@NonNull String eid) {
    return new Builder(eid);
  }

  public static void bind(@NonNull MedalDetailActivity target, @NonNull Intent source) {
    // An intent with no extras binds nothing and throws nothing, even though eid is required.
    if (source.getExtras() != null) {
      bind(target, source.getExtras());
    }
  }

  public static void bind(@NonNull MedalDetailActivity target, @NonNull Bundle source) {
    // This check only tests that the key is present, not that its value is non-null.
    if (!source.containsKey("eid")) {
      throw new IllegalStateException("eid is required, but not found in the bundle.");
    } else {
      target.eid = source.getString("eid");
    }
    if (source.containsKey("avatarUrl")) {
      target.avatarUrl = source.getString("avatarUrl");
    }
  }

  public static void pack(@NonNull MedalDetailActivity source, @NonNull Bundle target) {
    // A missing eid fails here, so an invalid state is never written to the bundle.
    if (source.eid == null) {
      throw new IllegalStateException("eid must not be null.");
    }
    target.putString("eid", source.eid);
    if (source.avatarUrl != null) {
      target.putString("avatarUrl", source.avatarUrl);
    }
  }
}
