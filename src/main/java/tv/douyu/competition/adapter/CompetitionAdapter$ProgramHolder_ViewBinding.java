/*
 * Connects a CompetitionAdapter.ProgramHolder to the views of a program row and later releases
 * them, following ButterKnife's Unbinder contract. The constructor resolves each view by id within
 * source and stores it in the holder. unbind drops the target and nulls the same fields, and it
 * may run only once.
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

public class CompetitionAdapter$ProgramHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is set by the constructor and nulled by unbind.
   */
  private CompetitionAdapter.ProgramHolder target;

  @UiThread
  public CompetitionAdapter$ProgramHolder_ViewBinding(CompetitionAdapter.ProgramHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the program layout lacks the id or holds a
    // different view class there, so construction either fills every field or fails.
    target.competitionDate = Utils.findRequiredViewAsType(source, R.id.competition_date, "field 'competitionDate'", TextView.class);
    target.competitionDateLayout = Utils.findRequiredViewAsType(source, R.id.competition_date_layout, "field 'competitionDateLayout'", RelativeLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", CountDownTimerView.class);
    target.competitionInfo = Utils.findRequiredViewAsType(source, R.id.competition_info, "field 'competitionInfo'", TextView.class);
    target.competitionName = Utils.findRequiredViewAsType(source, R.id.competition_name, "field 'competitionName'", TextView.class);
    target.competitionDescribe = Utils.findRequiredViewAsType(source, R.id.competition_describe, "field 'competitionDescribe'", TextView.class);
    target.selfProgram = Utils.findRequiredViewAsType(source, R.id.self_program, "field 'selfProgram'", TextView.class);
    target.programLayout = Utils.findRequiredViewAsType(source, R.id.program_layout, "field 'programLayout'", LinearLayout.class);
    target.programStateLayout = Utils.findRequiredViewAsType(source, R.id.program_state_layout, "field 'programStateLayout'", RelativeLayout.class);
    target.guessTag = Utils.findRequiredViewAsType(source, R.id.guess_tag, "field 'guessTag'", TextView.class);
    // stateBtn comes from competition_state_btn. Program rows bind no anchor views, unlike the
    // other two row types.
    target.stateBtn = Utils.findRequiredViewAsType(source, R.id.competition_state_btn, "field 'stateBtn'", RelativeLayout.class);
    target.competitionState = Utils.findRequiredViewAsType(source, R.id.competition_state, "field 'competitionState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionAdapter.ProgramHolder target = this.target;
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This mirrors the constructor field by field; add or remove entries in both places together.
    target.competitionDate = null;
    target.competitionDateLayout = null;
    target.startTime = null;
    target.competitionInfo = null;
    target.competitionName = null;
    target.competitionDescribe = null;
    target.selfProgram = null;
    target.programLayout = null;
    target.programStateLayout = null;
    target.guessTag = null;
    target.stateBtn = null;
    target.competitionState = null;
  }
}
