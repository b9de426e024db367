/*
 * Connects a CompetitionAdapter.DualHolder to the views of a dual-team row and later releases
 * them, following ButterKnife's Unbinder contract. The constructor finds each view by resource id
 * inside source and stores it in the matching holder field. unbind clears the stored target and
 * sets those same fields back to null. The two calls pair up: one construction, then at most one
 * unbind, because a second unbind finds no target and throws.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import tv.douyu.portraitlive.customview.CountDownTimerView;
import tv.douyu.view.view.AnchorImageView;

public class CompetitionAdapter$DualHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is how a repeated unbind is detected.
   */
  private CompetitionAdapter.DualHolder target;

  @UiThread
  public CompetitionAdapter$DualHolder_ViewBinding(CompetitionAdapter.DualHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class.
    // If the layout lacks the id or holds another view type, it throws with the quoted field
    // description, so every field here ends up non-null or construction fails.
    target.competitionDate = Utils.findRequiredViewAsType(source, R.id.competition_date, "field 'competitionDate'", TextView.class);
    target.competitionDateLayout = Utils.findRequiredViewAsType(source, R.id.competition_date_layout, "field 'competitionDateLayout'", RelativeLayout.class);
    // The start_time view must be the project's CountDownTimerView, since the adapter runs its
    // countdowns through this field.
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", CountDownTimerView.class);
    target.competitionInfo = Utils.findRequiredViewAsType(source, R.id.competition_info, "field 'competitionInfo'", TextView.class);
    target.teamLogo1 = Utils.findRequiredViewAsType(source, R.id.team_logo_1, "field 'teamLogo1'", SimpleDraweeView.class);
    target.teamName1 = Utils.findRequiredViewAsType(source, R.id.team_name_1, "field 'teamName1'", TextView.class);
    target.teamScore1 = Utils.findRequiredViewAsType(source, R.id.team_score_1, "field 'teamScore1'", TextView.class);
    target.teamLogo2 = Utils.findRequiredViewAsType(source, R.id.team_logo_2, "field 'teamLogo2'", SimpleDraweeView.class);
    target.teamName2 = Utils.findRequiredViewAsType(source, R.id.team_name_2, "field 'teamName2'", TextView.class);
    target.teamScore2 = Utils.findRequiredViewAsType(source, R.id.team_score_2, "field 'teamScore2'", TextView.class);
    // The anchor, state and image tag ids match those bound for TamashaHolder, so both row layouts
    // have to declare them.
    target.anchor1 = Utils.findRequiredViewAsType(source, R.id.anchor_1, "field 'anchor1'", AnchorImageView.class);
    target.anchor2 = Utils.findRequiredViewAsType(source, R.id.anchor_2, "field 'anchor2'", AnchorImageView.class);
    target.anchor3 = Utils.findRequiredViewAsType(source, R.id.anchor_3, "field 'anchor3'", AnchorImageView.class);
    target.anchorLayout = Utils.findRequiredViewAsType(source, R.id.anchor_layout, "field 'anchorLayout'", RelativeLayout.class);
    target.dualLayout = Utils.findRequiredViewAsType(source, R.id.dual_layout, "field 'dualLayout'", LinearLayout.class);
    target.dualInfoLayout = Utils.findRequiredViewAsType(source, R.id.dual_info_layout, "field 'dualInfoLayout'", LinearLayout.class);
    target.competitionStateLayout = Utils.findRequiredViewAsType(source, R.id.competition_state_layout, "field 'competitionStateLayout'", LinearLayout.class);
    target.guessTag = Utils.findRequiredViewAsType(source, R.id.guess_tag, "field 'guessTag'", TextView.class);
    target.imageTag = Utils.findRequiredViewAsType(source, R.id.image_tag, "field 'imageTag'", TextView.class);
    // The field name differs from its id, and competition_state_btn is what the layout must
    // define.
    target.stateBtn = Utils.findRequiredViewAsType(source, R.id.competition_state_btn, "field 'stateBtn'", RelativeLayout.class);
    target.competitionState = Utils.findRequiredViewAsType(source, R.id.competition_state, "field 'competitionState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionAdapter.DualHolder target = this.target;
    // Clearing this.target before nulling the fields means any later unbind throws here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same fields the constructor sets; keep the two lists in step when DualHolder
    // gains or loses a view.
    target.competitionDate = null;
    target.competitionDateLayout = null;
    target.startTime = null;
    target.competitionInfo = null;
    target.teamLogo1 = null;
    target.teamName1 = null;
    target.teamScore1 = null;
    target.teamLogo2 = null;
    target.teamName2 = null;
    target.teamScore2 = null;
    target.anchor1 = null;
    target.anchor2 = null;
    target.anchor3 = null;
    target.anchorLayout = null;
    target.dualLayout = null;
    target.dualInfoLayout = null;
    target.competitionStateLayout = null;
    target.guessTag = null;
    target.imageTag = null;
    target.stateBtn = null;
    target.competitionState = null;
  }
}
