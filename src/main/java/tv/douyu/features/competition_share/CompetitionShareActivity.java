/*
 * Hosts CompetitionShareFragment for one CompetitionDetailBean passed in the intent. seeShare
 * builds that intent, and animation supplies slide-from-bottom options to start it with. onCreate
 * adds the fragment to the content area, and back navigation reuses the same slide animations.
 */
package tv.douyu.features.competition_share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;

import com.github.piasy.safelyandroid.fragment.SupportFragmentTransactionBuilder;
import com.yatatsu.autobundle.AutoBundleField;

import tv.douyu.base.BaseNoSwipActivity;
import tv.douyu.base.R;
import tv.douyu.competition.bean.CompetitionDetailBean;

public class CompetitionShareActivity extends BaseNoSwipActivity {
  /**
   * required = true makes the bundle helper throw if the intent lacks this extra.
   */
  @AutoBundleField(required = true) CompetitionDetailBean mCompetitionDetailBean;

  @Override protected boolean useAutoBundle() {
    return true;
  }

  public static Bundle animation(Context context) {
    return ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in_from_bottom,
        R.anim.slide_out_to_bottom).toBundle();
  }

  public static Intent seeShare(CompetitionDetailBean competition,
      Context context) {
    return CompetitionShareActivityAutoBundle.builder(competition)
        .build(context);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // On recreation the FragmentManager restores the fragment itself, so adding it only on first
    // creation avoids a duplicate.
    if (savedInstanceState == null) {
      safeCommit(SupportFragmentTransactionBuilder.transaction(getSupportFragmentManager())
          .add(android.R.id.content,
              CompetitionShareFragmentAutoBundle.builder(mCompetitionDetailBean)
                  .build(), CompetitionShareFragment.class.getSimpleName())
          .build());
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // This is called after super so that the exit uses the slide animations.
    overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
  }

  @Override protected boolean isSwipeEnabled() {
    return true;
  }
}
