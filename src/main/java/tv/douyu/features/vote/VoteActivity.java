/*
 * Hosts the vote screen. It builds its launch Intent from a room id and an optional name, and on
 * first creation adds a VoteFragment carrying those values to the content area. It also makes the
 * status bar translucent on KitKat and later, forwards activity results to the Umeng share SDK,
 * and drops the default transition on back.
 */
package tv.douyu.features.vote;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.WindowManager;

import com.github.piasy.safelyandroid.fragment.SupportFragmentTransactionBuilder;
import com.tencent.tv.qie.R;
import com.umeng.socialize.UMShareAPI;
import com.yatatsu.autobundle.AutoBundleField;

import tv.douyu.base.android.BaseActivity;

public class VoteActivity extends BaseActivity {
  public static final int STATUS_NOT_VOTE = 1;
  public static final int STATUS_VOTED = 2;
  @AutoBundleField String mRoomId;
  @AutoBundleField(required = false) String mName;

  public static Intent seeVote(String roomId, String name, Context context) {
    return VoteActivityAutoBundle.builder(roomId).mName(name).build(context);
  }

  /**
   * Builds the options Bundle for startActivity that plays the vote in and out animations.
   */
  public static Bundle animation(Context context) {
    return ActivityOptionsCompat
        .makeCustomAnimation(context, R.anim.activity_vote_in, R.anim.activity_vote_out)
        .toBundle();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    // After a recreation the fragment manager restores the existing fragment, so the fragment is
    // added only on a fresh start to avoid a second copy.
    if (savedInstanceState == null) {
      commitTransaction(SupportFragmentTransactionBuilder.transaction(getSupportFragmentManager())
              .add(android.R.id.content, VoteFragmentAutoBundle.builder(mRoomId)
                  .mName(mName)
                  .build(), VoteFragment.class.getSimpleName())
              .build());
    }
  }

  @Override protected boolean isSwipeEnabled() {
    return true;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A share that goes through another app returns its outcome here, and the SDK needs it to call
    // its share listener.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(0, 0);
  }
}
