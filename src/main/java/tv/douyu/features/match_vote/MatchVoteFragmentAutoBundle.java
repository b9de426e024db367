/*
 * Moves the competitionDetail field between MatchVoteFragment and its arguments Bundle under the
 * key "competitionDetail", stored as a Serializable. The Builder collects the value and sets its
 * bundle as the fragment's arguments. bind copies the value from the bundle into the field, and
 * pack writes it back out. A null value is never stored, and bind leaves the field as it was when
 * the key is missing.
 */
package tv.douyu.features.match_vote;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import tv.douyu.competition.bean.CompetitionDetailBean;

public final class MatchVoteFragmentAutoBundle {
  @NonNull
  public static MatchVoteFragmentAutoBundle.Builder builder() {
    return new MatchVoteFragmentAutoBundle.Builder();
  }

  public static void bind(@NonNull MatchVoteFragment target) {
    // A fragment with no arguments keeps its current field value.
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  public static void bind(@NonNull MatchVoteFragment target, @NonNull Bundle bundle) {
    if (bundle.containsKey("competitionDetail")) {
      target.competitionDetail = (tv.douyu.competition.bean.CompetitionDetailBean) bundle.getSerializable("competitionDetail");
    }
  }

  public static void pack(@NonNull MatchVoteFragment source, @NonNull Bundle bundle) {
    if (source.competitionDetail != null) {
      bundle.putSerializable("competitionDetail", source.competitionDetail);
    }
  }

  @SuppressWarnings("ResourceType")
  public static final class Builder {
    /**
     * Every build call passes this same Bundle instance, so fragments built from one Builder share
     * their arguments.
     */
    private final Bundle mBundle = new Bundle();

    @NonNull
    public MatchVoteFragmentAutoBundle.Builder competitionDetail(@Nullable CompetitionDetailBean competitionDetail) {
      if (competitionDetail != null) {
        mBundle.putSerializable("competitionDetail", competitionDetail);
      }
      return this;
    }

    @NonNull
    public MatchVoteFragment build() {
      MatchVoteFragment fragment = new MatchVoteFragment();
      fragment.setArguments(mBundle);
      return fragment;
    }

    /**
     * Fills an existing instance instead of creating a new one.
     */
    @NonNull
    public MatchVoteFragment build(@NonNull MatchVoteFragment fragment) {
      fragment.setArguments(mBundle);
      return fragment;
    }

    @NonNull
    public Bundle bundle() {
      return mBundle;
    }
  }
}
