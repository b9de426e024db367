/*
 * Moves the fragment's two optional string arguments between its fields and a Bundle under the
 * keys "qqCategoryId" and "matchId". The Builder collects values into a bundle that becomes the
 * fragment's arguments, bind copies bundle values back into the fields, and pack writes the fields
 * into a bundle. Null values are never written, and bind leaves a field untouched when its key is
 * absent.
 */
package tv.douyu.features.first_publish;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class FirstPublishFragmentAutoBundle {
  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  /**
   * With no arguments set this does nothing, and the fields keep their current values.
   */
  public static void bind(@NonNull FirstPublishFragment target) {
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  public static void bind(@NonNull FirstPublishFragment target, @NonNull Bundle bundle) {
    if (bundle.containsKey("qqCategoryId")) {
      target.qqCategoryId = bundle.getString("qqCategoryId");
    }
    if (bundle.containsKey("matchId")) {
      target.matchId = bundle.getString("matchId");
    }
  }

  /**
   * Only non-null fields are written, so a later bind of this bundle skips the absent keys instead
   * of nulling those fields.
   */
  public static void pack(@NonNull FirstPublishFragment source, @NonNull Bundle bundle) {
    if (source.qqCategoryId != null) {
      bundle.putString("qqCategoryId", source.qqCategoryId);
    }
    if (source.matchId != null) {
      bundle.putString("matchId", source.matchId);
    }
  }

  public static final class Builder {
    /**
     * The builder keeps one Bundle, which it hands to every fragment it builds and returns from
     * bundle(), so later setter calls change the arguments of fragments already built.
     */
    private final Bundle arguments = new Bundle();

    @NonNull
    public Builder qqCategoryId(@Nullable String qqCategoryId) {
      if (qqCategoryId != null) {
        arguments.putString("qqCategoryId", qqCategoryId);
      }
      return this;
    }

    @NonNull
    public Builder matchId(@Nullable String matchId) {
      if (matchId != null) {
        arguments.putString("matchId", matchId);
      }
      return this;
    }

    @NonNull
    public FirstPublishFragment build() {
      FirstPublishFragment fragment = new FirstPublishFragment();
      fragment.setArguments(arguments);
      return fragment;
    }

    @NonNull
    public FirstPublishFragment build(@NonNull FirstPublishFragment target) {
      target.setArguments(arguments);
      return target;
    }

    @NonNull
    public Bundle bundle() {
      return arguments;
    }
  }
}
