/*
 * Connects a guess-item holder's fields to the views inside its item root. The constructor
 * resolves each id with Utils.findRequiredViewAsType, which also checks the view's class, and uses
 * Utils.findRequiredView for the plain bottom-line view. unbind then sets every one of those
 * fields back to null and drops the holder reference. The constructor must run first, and unbind
 * can run at most once.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.task.R;

public class GuessCenterAdapter$GuessViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs. It is null afterwards, which is how a repeated
   * unbind is detected.
   */
  private GuessCenterAdapter.GuessViewHolder target;

  @UiThread
  public GuessCenterAdapter$GuessViewHolder_ViewBinding(GuessCenterAdapter.GuessViewHolder target,
      View source) {
    this.target = target;

    // If a view is absent or of another type, the lookup throws with the quoted field description
    // in its message, and the fields below are never assigned.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvFirstTeam = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.iv_first_team, "field 'mIvFirstTeam'", SimpleDraweeView.class);
    target.mTvFirstTeam = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_first_team, "field 'mTvFirstTeam'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvSecondTeam = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.iv_second_team, "field 'mIvSecondTeam'", SimpleDraweeView.class);
    target.mTvSecondTeam = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_second_team, "field 'mTvSecondTeam'", TextView.class);
    target.mLlMatchInfo = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.ll_match_info, "field 'mLlMatchInfo'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    target.mRvGuess = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rv_guess, "field 'mRvGuess'", RecyclerView.class);
    target.mIvGuessTag = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.iv_guess_tag, "field 'mIvGuessTag'", ImageView.class);
    // mBottomLine is declared as a plain View, so no class check is needed here.
    target.mBottomLine = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.view_bottom_line, "field 'mBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessCenterAdapter.GuessViewHolder target = this.target;
    // Clearing this.target before the fields means a second call always hits this check rather
    // than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mIvFirstTeam = null;
    target.mTvFirstTeam = null;
    target.mTvTime = null;
    target.mIvSecondTeam = null;
    target.mTvSecondTeam = null;
    target.mLlMatchInfo = null;
    target.mTvTitle = null;
    target.mTvPeopleNum = null;
    target.mRvGuess = null;
    target.mIvGuessTag = null;
    target.mBottomLine = null;
  }
}
