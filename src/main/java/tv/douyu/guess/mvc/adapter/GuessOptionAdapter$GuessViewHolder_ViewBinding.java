/*
 * Binds a guess option row: the constructor looks up the name and odds texts, the selection image
 * and the clickable reward layout in the inflated item view and stores them on the holder. unbind
 * later nulls all four fields and the holder reference so the views can be released.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class GuessOptionAdapter$GuessViewHolder_ViewBinding implements Unbinder {
  private GuessOptionAdapter.GuessViewHolder target;

  @UiThread
  public GuessOptionAdapter$GuessViewHolder_ViewBinding(GuessOptionAdapter.GuessViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or of another view type, so item_guess must contain
    // all four views.
    this.target.mTvGuessName = Utils.findRequiredViewAsType(source, R.id.tv_guess_name, "field 'mTvGuessName'", TextView.class);
    this.target.mTvOdds = Utils.findRequiredViewAsType(source, R.id.tv_odds, "field 'mTvOdds'", TextView.class);
    this.target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
    this.target.mCvReward = Utils.findRequiredViewAsType(source, R.id.cv_reward, "field 'mCvReward'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessOptionAdapter.GuessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above instead of running
    // twice.
    this.target = null;

    target.mTvGuessName = null;
    target.mTvOdds = null;
    target.mIvSelect = null;
    target.mCvReward = null;
  }
}
