/*
 * Hosts the competition share screen: it forwards the launching intent's extras, including the
 * serialized competition bean, as arguments to a CompetitionShareFragment placed in the content
 * view, and uses one slide animation pair for both entry and exit.
 */
package com.tencent.tv.qie.match.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.piasy.safelyandroid.fragment.SupportFragmentTransactionBuilder;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.detail.CompetitionDetailBean;

import tv.douyu.base.android.BaseActivity;

@Route(path = "/match/share")
public class CompetitionShareActivity extends BaseActivity {

    /**
     * Returns activity options for the caller to pass when starting this screen, so entry uses the
     * same animation pair that onBackPressed applies on exit.
     */
    public static Bundle animation(Context context) {
        return ActivityOptionsCompat.makeCustomAnimation(
                context,
                R.anim.slide_in_down,
                R.anim.slide_out_down).toBundle();
    }

    public static Intent seeShare(CompetitionDetailBean mCompetitionDetailBean, Context context) {
        Intent intent = new Intent(context, CompetitionShareActivity.class);
        // The key must match the one the fragment reads with getSerializable, because onCreate
        // hands these extras to it unchanged.
        intent.putExtra("mCompetitionDetailBean", mCompetitionDetailBean);
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so that this pair replaces the default transition of the finish that
        // super started.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment on its own, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new CompetitionShareFragment();
            fragment.setArguments(getIntent().getExtras());
            safeCommit(SupportFragmentTransactionBuilder
                    .transaction(getSupportFragmentManager())
                    .add(android.R.id.content, fragment, CompetitionShareFragment.class.getSimpleName())
                    .build());
        }
    }

}
