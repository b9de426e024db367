/*
 * Moves the optional avatar URL between Bundles, Intents and MedalActivity under the key
 * mAvataUrl. The Builder stores it only when it is non-null, and build attaches it as extras. bind
 * reads it back into the field, and pack writes the field into a Bundle.
 */
package com.tencent.tv.qie.usercenter.medal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MedalActivityAutoBundle {
  public static void bind(@NonNull MedalActivity target, @NonNull Bundle source) {
    // A present key is copied even if its value is null; an absent key leaves the field unchanged.
    if (source.containsKey("mAvataUrl")) {
      String value = source.getString("mAvataUrl");
        target.mAvataUrl = value;
    }
  }

  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  public static void pack(@NonNull MedalActivity source, @NonNull Bundle target) {
    String mAvataUrl = source.mAvataUrl;
    if (mAvataUrl != null) {
      target.putString("mAvataUrl", mAvataUrl);
    }
  }

  public static void bind(@NonNull MedalActivity target, @NonNull Intent intent) {
    // Without extras there is nothing to bind, so the field keeps its current value.
    if (intent.getExtras() != null) {
      bind(target, intent.getExtras());
    }
  }

  public static final class Builder {
    private final Bundle args = new Bundle();

    @NonNull
    public Intent build(@NonNull Context context) {
      Intent intent = new Intent(context, MedalActivity.class);
      intent.putExtras(args);
      return intent;
    }

    @NonNull
    public Bundle bundle() {
      return args;
    }

    @NonNull
    public Intent build(@NonNull Intent intent) {
      intent.putExtras(args);
      return intent;
    }

    @NonNull
    public Builder mAvataUrl(@Nullable String mAvataUrl) {
      if (mAvataUrl != null) {
        this.args.putString("mAvataUrl", mAvataUrl);
      }
      return this;
    }
  }
}
