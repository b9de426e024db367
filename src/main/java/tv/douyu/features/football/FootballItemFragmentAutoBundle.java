/*
 * Moves the four FootballItemFragment string arguments between a Bundle and the fragment's fields.
 * Builder collects them into the arguments bundle, bind copies them back into the fields, and pack
 * writes the fields into a given bundle. Each key string matches a field name, and all three paths
 * must use the same keys.
 */
package tv.douyu.features.football;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class FootballItemFragmentAutoBundle {
  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Does nothing when the fragment has no arguments, leaving every field at its current value.
   */
  public static void bind(@NonNull FootballItemFragment target) {
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  /**
   * Only keys present in the bundle overwrite a field, so binding a partial bundle keeps the other
   * fields unchanged.
   */
  public static void bind(@NonNull FootballItemFragment target, @NonNull Bundle bundle) {
    if (bundle.containsKey("key")) {
      target.key = bundle.getString("key");
    }
    if (bundle.containsKey("sportId")) {
      target.sportId = bundle.getString("sportId");
    }
    if (bundle.containsKey("scoreName")) {
      target.scoreName = bundle.getString("scoreName");
    }
    if (bundle.containsKey("mob")) {
      target.mob = bundle.getString("mob");
    }
  }

  /**
   * Null fields are skipped, so a null field is left out of the bundle rather than stored as a
   * null entry.
   */
  public static void pack(@NonNull FootballItemFragment source, @NonNull Bundle bundle) {
    if (source.key != null) {
      bundle.putString("key", source.key);
    }
    if (source.sportId != null) {
      bundle.putString("sportId", source.sportId);
    }
    if (source.scoreName != null) {
      bundle.putString("scoreName", source.scoreName);
    }
    if (source.mob != null) {
      bundle.putString("mob", source.mob);
    }
  }

  public static final class Builder {
    /**
     * Every setter writes into this one Bundle. Both build methods hand this same instance to the
     * fragment, and bundle() returns it too, so later setter calls change it as well.
     */
    private final Bundle mArguments = new Bundle();

    @NonNull
    public Builder key(@Nullable String key) {
      if (key != null) {
        mArguments.putString("key", key);
      }
      return this;
    }

    @NonNull
    public Builder sportId(@Nullable String sportId) {
      if (sportId != null) {
        mArguments.putString("sportId", sportId);
      }
      return this;
    }

    @NonNull
    public Builder scoreName(@Nullable String scoreName) {
      if (scoreName != null) {
        mArguments.putString("scoreName", scoreName);
      }
      return this;
    }

    @NonNull
    public Builder mob(@Nullable String mob) {
      if (mob != null) {
        mArguments.putString("mob", mob);
      }
      return this;
    }

    @NonNull
    public FootballItemFragment build() {
      FootballItemFragment fragment = new FootballItemFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    @NonNull
    public FootballItemFragment build(@NonNull FootballItemFragment target) {
      target.setArguments(mArguments);
      return target;
    }

    @NonNull
    public Bundle bundle() {
      return mArguments;
    }
  }
}
