/*
 * Hosts the score setup screen at its router path by passing the room id from the launching intent
 * into a ScoreSetupFragment that is added over the content view.
 */
package tv.douyu.features.score_setup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.piasy.safelyandroid.fragment.SupportFragmentTransactionBuilder;

import timber.log.Timber;

import tv.douyu.base.BaseSwipeBackActivity;

@Route(path = "/recorder/score_setup")
public class ScoreSetupActivity extends BaseSwipeBackActivity {
    public String roomId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra may be absent, in which case roomId and the fragment argument are both null.
        roomId = getIntent().getStringExtra("mRoomId");
        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            Timber.d("onCreateScoreSetUp---->%s", roomId);
            Fragment fragment = new ScoreSetupFragment();
            //通过Bundle对象存储数据
            Bundle data = new Bundle();
            // Uses the same key as the intent extra.
            data.putString("mRoomId",roomId);
            fragment.setArguments(data);
            safeCommit(
                    SupportFragmentTransactionBuilder.transaction(getSupportFragmentManager())
                            .add(android.R.id.content, fragment, ScoreSetupFragment.class.getSimpleName())
                            .build()
            );
        }
    }

    @Override
    public boolean useAutoBundle() {
        return true;
    }
}
