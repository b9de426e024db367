/*
 * Binds the activity's widget fields to views in its layout, and later clears them. inject looks
 * up each id through the ButterKnife Finder in the given source, casts the result to the field's
 * widget type and stores it on the target. reset sets the same 28 fields back to null. The
 * activity calls ButterKnife.inject right after setContentView and ButterKnife.reset in onDestroy.
 * Because of that reset, its network callbacks check fields such as mToolbarTitle and
 * mActionLayout for null before using them.
 */
package tv.douyu.competition.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tencent.tv.qie.R;

public class CompetitionDetailsActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, which throws an error naming the quoted field when the id
   * is not found in source. A layout that lacks any of these ids therefore stops injection at that
   * lookup. The cast after each lookup throws ClassCastException if the layout puts a different
   * widget type under the id, for example an ImageView where a TextView is expected. The shared
   * local view is reused, and each lookup-and-assign pair is independent, so order only decides
   * which missing id is reported first.
   */
  public static void inject(ButterKnife.Finder finder, final tv.douyu.competition.activity.CompetitionDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_logo_team1, "field 'mIvLogoTeam1'");
    target.mIvLogoTeam1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name_team1, "field 'mTvNameTeam1'");
    target.mTvNameTeam1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_logo_team2, "field 'mIvLogoTeam2'");
    target.mIvLogoTeam2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name_team2, "field 'mTvNameTeam2'");
    target.mTvNameTeam2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_duizhen, "field 'mLlDuizhen'");
    target.mLlDuizhen = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_saihui_title, "field 'mTvSaihuiTitle'");
    target.mTvSaihuiTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_live_state, "field 'mIvLiveState'");
    target.mIvLiveState = (ImageView) view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'");
    target.mFlContainer = (FrameLayout) view;
    // The loading, empty and error views bound from here on are the ones the activity passes to
    // LoadViewHelper. Ids with similar names, such as textViewMessage, textViewMessage_loading and
    // textViewMessage_error, are separate views.
    view = finder.findRequiredView(source, R.id.imageViewLoading, "field 'mImageViewLoading'");
    target.mImageViewLoading = (ImageView) view;
    view = finder.findRequiredView(source, R.id.textViewMessage_loading, "field 'mTextViewMessageLoading'");
    target.mTextViewMessageLoading = (TextView) view;
    view = finder.findRequiredView(source, R.id.load_layout, "field 'mLoadLayout'");
    target.mLoadLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyIcon'");
    target.mEmptyIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.textViewMessage, "field 'mTextViewMessage'");
    target.mTextViewMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.buttonEmpty, "field 'mButtonEmpty'");
    target.mButtonEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.textViewMessage_error, "field 'mTextViewMessageError'");
    target.mTextViewMessageError = (TextView) view;
    view = finder.findRequiredView(source, R.id.buttonMore, "field 'mButtonMore'");
    target.mButtonMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.buttonError, "field 'mButtonError'");
    target.mButtonError = (TextView) view;
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_container, "field 'mRlContainer'");
    target.mRlContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'mBtnBack'");
    target.mBtnBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTxtTitle'");
    target.mTxtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_layout, "field 'mActionLayout'");
    target.mActionLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.buttonFix, "field 'mButtonFix'");
    target.mButtonFix = (TextView) view;
  }

  /**
   * Nulls every field that inject set, after which the views are no longer reachable through the
   * target. Code that runs later, such as a network response arriving after onDestroy, must check
   * these fields for null before touching them.
   */
  public static void reset(tv.douyu.competition.activity.CompetitionDetailsActivity target) {
    target.mIvBg = null;
    target.mIvBack = null;
    target.mToolbarTitle = null;
    target.mIvLogoTeam1 = null;
    target.mTvNameTeam1 = null;
    target.mTvScore = null;
    target.mIvLogoTeam2 = null;
    target.mTvNameTeam2 = null;
    target.mLlDuizhen = null;
    target.mTvSaihuiTitle = null;
    target.mIvLiveState = null;
    target.mFlContainer = null;
    target.mImageViewLoading = null;
    target.mTextViewMessageLoading = null;
    target.mLoadLayout = null;
    target.mEmptyIcon = null;
    target.mTextViewMessage = null;
    target.mButtonEmpty = null;
    target.mEmptyLayout = null;
    target.mTextViewMessageError = null;
    target.mButtonMore = null;
    target.mButtonError = null;
    target.mErrorLayout = null;
    target.mRlContainer = null;
    target.mBtnBack = null;
    target.mTxtTitle = null;
    target.mActionLayout = null;
    target.mButtonFix = null;
  }
}
