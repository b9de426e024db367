/*
 * Hosts the medal detail screen: it receives a required medal id and an optional avatar URL as
 * intent extras, held in annotated fields, and passes both to a MedalDetailFragment that fills the
 * content area. Activity results are forwarded to the Umeng share API, and a slide-to-bottom
 * transition is used when the screen opens and when it closes.
 */
package tv.douyu.features.medal_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentTransaction;

import com.github.piasy.safelyandroid.fragment.SupportFragmentTransactionBuilder;
import com.torvevia.task.R;
import com.umeng.socialize.UMShareAPI;
import com.yatatsu.autobundle.AutoBundleField;

import tv.douyu.base.android.BaseActivity;

/**
 * 勋章详情
 */
public class MedalDetailActivity extends BaseActivity {

    @AutoBundleField
    String eid; // 勋章 id
    @AutoBundleField(required = false)
    String avatarUrl;

    /**
     * Builds the launching intent; avatarUrl is added only when it is non-null, while eid is
     * always written.
     */
    public static final Intent seeMedalDetail(String eid, String avatarUrl, Context context) {
        return MedalDetailActivityAutoBundle.builder(eid)
                .avatarUrl(avatarUrl)
                .build(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment under its tag, so it is added
        // only on first creation to avoid a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = SupportFragmentTransactionBuilder.transaction(getSupportFragmentManager())
                    .add(android.R.id.content,
                            MedalDetailFragmentAutoBundle.builder(eid)
                                    .avatarUrl(avatarUrl)
                                    .build(),
                            MedalDetailFragment.class.getSimpleName())
                    .build();
            safeCommit(transaction);
        }
    }

    @Override
    protected boolean useAutoBundle() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the share API so that share flows started from this screen receive
        // their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is applied after the back press is handled and uses the same pair of
        // animations as animation().
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
    }

    /**
     * Returns activity options for startActivity so the screen slides in from the bottom.
     */
    public static Bundle animation(Context context) {
        return ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom).toBundle();
    }
}
