/*
 * Binds the vote screen's views into a VoteFragment's fields and routes taps on the vote and back
 * buttons to its handlers. inject must run on the inflated view before those fields are read, and
 * reset clears the field references afterward.
 */
package tv.douyu.features.vote;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tencent.tv.qie.R;

public class VoteFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final tv.douyu.features.vote.VoteFragment target, Object source) {
    View view;
    target.mBasketball = (ImageView) finder.findRequiredView(source, R.id.mBasketball, "field 'mBasketball'");
    target.mBasketFront = (ImageView) finder.findRequiredView(source, R.id.mBasketFront, "field 'mBasketFront'");
    // The vote button is both stored in a field and given a listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.mVote, "field 'mVote' and method 'vote'");
    target.mVote = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onVoteClick();
      }
    });
    target.mBackGround = (RelativeLayout) finder.findRequiredView(source, R.id.mBackGround, "field 'mBackGround'");
    // The back button is looked up only to attach its listener; no field holds it.
    view = finder.findRequiredView(source, R.id.mBack, "method 'back'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onBackClick();
      }
    });
  }

  public static void reset(tv.douyu.features.vote.VoteFragment target) {
    target.mBasketball = null;
    target.mBasketFront = null;
    target.mVote = null;
    target.mBackGround = null;
  }
}
