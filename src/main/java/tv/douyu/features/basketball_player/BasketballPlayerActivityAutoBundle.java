/*
 * Carries the player id to BasketballPlayerActivity under the extra key "playerId". Builder writes
 * it into a Bundle and wraps it in an intent, bind reads it back into the activity's field, and
 * pack writes the field back into a Bundle.
 */
package tv.douyu.features.basketball_player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

public final class BasketballPlayerActivityAutoBundle {
  @NonNull
  public static Builder builder(@NonNull String playerId) {
    return new Builder(playerId);
  }

  public final static class Builder {
    private final android.os.Bundle mBundle;

    public Builder(@NonNull String playerId) {
      mBundle = new android.os.Bundle();
      mBundle.putString("playerId", playerId);
    }

    @NonNull
    public android.content.Intent build(@NonNull android.content.Context context) {
      android.content.Intent intent = new android.content.Intent(context, BasketballPlayerActivity.class);
      intent.putExtras(mBundle);
      return intent;
    }

    @NonNull
    public android.content.Intent build(@NonNull android.content.Intent intent) {
      intent.putExtras(mBundle);
      return intent;
    }

    @NonNull
    public android.os.Bundle bundle() {
      return mBundle;
    }
  }

  public static void bind(@NonNull BasketballPlayerActivity target, @NonNull android.content.Intent source) {
    // An intent with no extras at all is skipped silently and leaves playerId unchanged; only a
    // bundle that lacks the key throws.
    if (source.getExtras() != null) {
      bind(target, source.getExtras());
    }
  }

  public static void bind(@NonNull BasketballPlayerActivity target, @NonNull android.os.Bundle source) {
    if (!source.containsKey("playerId")) {
      throw new IllegalStateException("playerId is required, but not found in the bundle.");
    }
    target.playerId = source.getString("playerId");
  }

  public static void pack(@NonNull BasketballPlayerActivity source, @NonNull android.os.Bundle target) {
    // A null id fails here rather than being written out as absent.
    if (source.playerId == null) {
      throw new IllegalStateException("playerId must not be null.");
    }
    target.putString("playerId", source.playerId);
  }
}
