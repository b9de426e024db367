/*
 * Stores the fragment's required match bean in a Bundle as a Serializable under the key
 * "mCompetitionDetailBean", and reads it back. The Builder creates the arguments and attaches them
 * to a new or given fragment. bind copies them into the field, and pack writes the field into a
 * bundle for saving.
 */
package tv.douyu.features.competition_share;

import android.os.Bundle;
import android.support.annotation.NonNull;

import tv.douyu.competition.bean.CompetitionDetailBean;

public final class CompetitionShareFragmentAutoBundle {

  public static final class Builder {
    private final Bundle mArguments;

    public Builder(@NonNull CompetitionDetailBean mCompetitionDetailBean) {
      mArguments = new Bundle();
      mArguments.putSerializable("mCompetitionDetailBean", mCompetitionDetailBean);
    }

    @NonNull
    public CompetitionShareFragment build() {
      CompetitionShareFragment fragment = new CompetitionShareFragment();
      fragment.setArguments(mArguments);
      return fragment;
    }

    @NonNull
    public CompetitionShareFragment build(@NonNull CompetitionShareFragment fragment) {
      fragment.setArguments(mArguments);
      return fragment;
    }

    @NonNull
    public Bundle bundle() {
      return mArguments;
    }
  }

  @NonNull
  public static CompetitionShareFragmentAutoBundle.Builder builder(@NonNull CompetitionDetailBean mCompetitionDetailBean) {
    return new CompetitionShareFragmentAutoBundle.Builder(mCompetitionDetailBean);
  }

  /**
   * Does nothing when the fragment has no arguments, leaving the field unset.
   */
  public static void bind(@NonNull CompetitionShareFragment target) {
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  /**
   * Throws IllegalStateException if the key is missing; a key present with a null value still
   * binds null.
   */
  public static void bind(@NonNull CompetitionShareFragment target, @NonNull Bundle bundle) {
    if (!bundle.containsKey("mCompetitionDetailBean")) {
      throw new IllegalStateException("mCompetitionDetailBean is required, but not found in the bundle.");
    }
    target.mCompetitionDetailBean = (CompetitionDetailBean) bundle.getSerializable("mCompetitionDetailBean");
  }

  /**
   * Refuses to save a null bean, so a later bind never sees the key without a bean.
   */
  public static void pack(@NonNull CompetitionShareFragment source, @NonNull Bundle bundle) {
    if (source.mCompetitionDetailBean == null) {
      throw new IllegalStateException("mCompetitionDetailBean must not be null.");
    }
    bundle.putSerializable("mCompetitionDetailBean", source.mCompetitionDetailBean);
  }
}
