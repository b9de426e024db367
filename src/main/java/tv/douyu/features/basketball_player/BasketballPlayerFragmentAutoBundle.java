/*
 * Moves an optional Player into and out of BasketballPlayerFragment's arguments under the key
 * "player". Builder stores it and attaches the bundle to a new or a given fragment, bind reads it
 * back into the field, and pack saves the field.
 */
package tv.douyu.features.basketball_player;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tencent.tv.qie.match.classify.player.Player;

public final class BasketballPlayerFragmentAutoBundle {
  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  public final static class Builder {
    private final android.os.Bundle mBundle;

    public Builder() {
      mBundle = new android.os.Bundle();
    }

    @NonNull
    public Builder player(@Nullable Player player) {
      // Null is left out, so the key is absent rather than mapped to null.
      if (player != null) {
        mBundle.putParcelable("player", player);
      }
      return this;
    }

    @NonNull
    public BasketballPlayerFragment build() {
      BasketballPlayerFragment fragment = new BasketballPlayerFragment();
      fragment.setArguments(mBundle);
      return fragment;
    }

    @NonNull
    public BasketballPlayerFragment build(@NonNull BasketballPlayerFragment fragment) {
      fragment.setArguments(mBundle);
      return fragment;
    }

    @NonNull
    public android.os.Bundle bundle() {
      return mBundle;
    }
  }

  public static void bind(@NonNull BasketballPlayerFragment target) {
    // Fragments created without arguments are skipped and keep their current player.
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  public static void bind(@NonNull BasketballPlayerFragment target, @NonNull android.os.Bundle source) {
    // A missing key leaves the field as it was instead of setting it to null.
    if (source.containsKey("player")) {
      target.player = ((Player) source.getParcelable("player"));
    }
  }

  public static void pack(@NonNull BasketballPlayerFragment source, @NonNull android.os.Bundle target) {
    if (source.player != null) {
      target.putParcelable("player", source.player);
    }
  }
}
