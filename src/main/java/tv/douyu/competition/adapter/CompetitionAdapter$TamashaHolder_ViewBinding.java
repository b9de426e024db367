/*
 * Connects a CompetitionAdapter.TamashaHolder to the views of a single-team row and later releases
 * them, following ButterKnife's Unbinder contract. The constructor resolves each view by resource
 * id under source and stores it in the matching holder field. unbind clears the target and nulls
 * those fields again. Only one unbind per construction is allowed, because the cleared target
 * makes a second call throw.
 */
package tv.douyu.competition.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.portraitlive.customview.CountDownTimerView;
import tv.douyu.view.view.AnchorImageView;

public class CompetitionAdapter$TamashaHolder_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind, which is how a repeated call is caught.
   */
  private CompetitionAdapter.TamashaHolder target;

  @UiThread
  public CompetitionAdapter$TamashaHolder_ViewBinding(CompetitionAdapter.TamashaHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description, when the layout lacks the id or the
    // view there is not of the requested class, so a finished constructor leaves no field null.
    target.competitionDate = Utils.findRequiredViewAsType(source, R.id.competition_date, "field 'competitionDate'", TextView.class);
    target.competitionDateLayout = Utils.findRequiredViewAsType(source, R.id.competition_date_layout, "field 'competitionDateLayout'", RelativeLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", CountDownTimerView.class);
    target.competitionInfo = Utils.findRequiredViewAsType(source, R.id.competition_info, "field 'competitionInfo'", TextView.class);
    target.competitionName = Utils.findRequiredViewAsType(source, R.id.competition_name, "field 'competitionName'", TextView.class);
    target.competitionDescribe = Utils.findRequiredViewAsType(source, R.id.competition_describe, "field 'competitionDescribe'", TextView.class);
    // These anchor ids are the same as in the dual row, matching the shared anchor and state
    // fields that CompetitionAdapter binds for both holders.
    target.anchor1 = Utils.findRequiredViewAsType(source, R.id.anchor_1, "field 'anchor1'", AnchorImageView.class);
    target.anchor2 = Utils.findRequiredViewAsType(source, R.id.anchor_2, "field 'anchor2'", AnchorImageView.class);
    target.anchor3 = Utils.findRequiredViewAsType(source, R.id.anchor_3, "field 'anchor3'", AnchorImageView.class);
    target.anchorLayout = Utils.findRequiredViewAsType(source, R.id.anchor_layout, "field 'anchorLayout'", RelativeLayout.class);
    // tamasha_layout and tamasha_info_layout are the whole-row and info click targets that the
    // adapter passes to bindItemClicks.
    target.tamashaLayout = Utils.findRequiredViewAsType(source, R.id.tamasha_layout, "field 'tamashaLayout'", LinearLayout.class);
    target.tamashaInfoLayout = Utils.findRequiredViewAsType(source, R.id.tamasha_info_layout, "field 'tamashaInfoLayout'", LinearLayout.class);
    target.competitionStateLayout = Utils.findRequiredViewAsType(source, R.id.competition_state_layout, "field 'competitionStateLayout'", LinearLayout.class);
    target.guessTag = Utils.findRequiredViewAsType(source, R.id.guess_tag, "field 'guessTag'", TextView.class);
    target.imageTag = Utils.findRequiredViewAsType(source, R.id.image_tag, "field 'imageTag'", TextView.class);
    target.stateBtn = Utils.findRequiredViewAsType(source, R.id.competition_state_btn, "field 'stateBtn'", RelativeLayout.class);
    target.competitionState = Utils.findRequiredViewAsType(source, R.id.competition_state, "field 'competitionState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionAdapter.TamashaHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same fields the constructor filled; keep both lists matching when the holder
    // changes.
    target.competitionDate = null;
    target.competitionDateLayout = null;
    target.startTime = null;
    target.competitionInfo = null;
    target.competitionName = null;
    target.competitionDescribe = null;
    target.anchor1 = null;
    target.anchor2 = null;
    target.anchor3 = null;
    target.anchorLayout = null;
    target.tamashaLayout = null;
    target.tamashaInfoLayout = null;
    target.competitionStateLayout = null;
    target.guessTag = null;
    target.imageTag = null;
    target.stateBtn = null;
    target.competitionState = null;
  }
}
