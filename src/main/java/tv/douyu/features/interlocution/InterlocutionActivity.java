/*
 * Full-screen swipe-back activity that hosts InterlocutionFragment as its whole content and relays
 * invite codes entered in an InviteFragment to that fragment.
 */
package tv.douyu.features.interlocution;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.WindowManager;

import com.github.piasy.safelyandroid.fragment.SupportFragmentTransactionBuilder;

import tv.douyu.base.BaseSwipeBackActivity;
import tv.douyu.features.interlocution.invite.InviteFragment;

public class InterlocutionActivity extends BaseSwipeBackActivity implements InviteFragment.CallBack {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            safeCommit(SupportFragmentTransactionBuilder
                    .transaction(getSupportFragmentManager())
                    .add(android.R.id.content, new InterlocutionFragment(), InterlocutionFragment.class.getSimpleName())
                    .build());
        }
    }

    @Override
    public void onInputSuccess(String inviteCode) {
         // Looks the fragment up by the same tag used when adding it; if none is found or it does
         // not implement CallBack, the invite code is dropped.
         Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(InterlocutionFragment.class.getSimpleName());
        if(currentFragment instanceof InviteFragment.CallBack){
            ((InviteFragment.CallBack) currentFragment).onInputSuccess(inviteCode);
        }
    }
}
