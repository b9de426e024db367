/*
 * Wires InterlocutionFragment to its layout. The constructor looks up each view by id in the
 * inflated root, stores it in the matching fragment field, and attaches debounced click listeners
 * that forward to back and onViewClicked. unbind undoes all of this: it nulls the fragment's view
 * fields and removes the listeners, and it may run only once per binding.
 */
package tv.douyu.features.interlocution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

/**
 * Keeps the five clickable views in fields so that unbind can detach their listeners.
 */
public class InterlocutionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private InterlocutionFragment target;

  private View fillInvitedCodeView;

  private View backView;

  private View ruleView;

  private View myAwardView;

  private View inviteView;

  @UiThread
  public InterlocutionFragment_ViewBinding(final InterlocutionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted string names the field in that error.
    target.startHint = Utils.findRequiredViewAsType(source, R.id.start_hint, "field 'startHint'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.awardName = Utils.findRequiredViewAsType(source, R.id.award_name, "field 'awardName'", TextView.class);
    target.awardNum = Utils.findRequiredViewAsType(source, R.id.award_num, "field 'awardNum'", TextView.class);
    target.awardUnit = Utils.findRequiredViewAsType(source, R.id.award_unit, "field 'awardUnit'", TextView.class);
    target.answerTime1 = Utils.findRequiredViewAsType(source, R.id.answer_time_1, "field 'answerTime1'", TextView.class);
    target.answerAward1 = Utils.findRequiredViewAsType(source, R.id.answer_award_1, "field 'answerAward1'", TextView.class);
    target.answerUnit1 = Utils.findRequiredViewAsType(source, R.id.answer_unit_1, "field 'answerUnit1'", TextView.class);
    target.answer1 = Utils.findRequiredViewAsType(source, R.id.answer_1, "field 'answer1'", LinearLayout.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
    target.answerTime2 = Utils.findRequiredViewAsType(source, R.id.answer_time_2, "field 'answerTime2'", TextView.class);
    target.answerAward2 = Utils.findRequiredViewAsType(source, R.id.answer_award_2, "field 'answerAward2'", TextView.class);
    target.answerUnit2 = Utils.findRequiredViewAsType(source, R.id.answer_unit_2, "field 'answerUnit2'", TextView.class);
    target.answer2 = Utils.findRequiredViewAsType(source, R.id.answer_2, "field 'answer2'", LinearLayout.class);
    target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
    target.answerTime3 = Utils.findRequiredViewAsType(source, R.id.answer_time_3, "field 'answerTime3'", TextView.class);
    target.answerAward3 = Utils.findRequiredViewAsType(source, R.id.answer_award_3, "field 'answerAward3'", TextView.class);
    target.answerUnit3 = Utils.findRequiredViewAsType(source, R.id.answer_unit_3, "field 'answerUnit3'", TextView.class);
    target.answer3 = Utils.findRequiredViewAsType(source, R.id.answer_3, "field 'answer3'", LinearLayout.class);
    target.mRelive = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'mRelive'", TextView.class);
    target.myAwardTitle = Utils.findRequiredViewAsType(source, R.id.my_award_title, "field 'myAwardTitle'", TextView.class);
    target.myAwardNum = Utils.findRequiredViewAsType(source, R.id.my_award_num, "field 'myAwardNum'", TextView.class);
    target.myAwardUnit = Utils.findRequiredViewAsType(source, R.id.my_award_unit, "field 'myAwardUnit'", TextView.class);
    // fill_invited_code is both a field and a click target, so it is looked up once, cast for the
    // field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.fill_invited_code, "field 'fillInvitedCode' and method 'onViewClicked'");
    target.fillInvitedCode = Utils.castView(view, R.id.fill_invited_code, "field 'fillInvitedCode'", TextView.class);
    fillInvitedCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noAnswer = Utils.findRequiredViewAsType(source, R.id.no_next_interlocution, "field 'noAnswer'", TextView.class);
    target.noInterlocution = Utils.findRequiredViewAsType(source, R.id.no_interlocution, "field 'noInterlocution'", TextView.class);
    // Two click methods share btn_back, so one listener calls back() first and then onViewClicked,
    // in that order.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back' and method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRule, "method 'onViewClicked'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_awart_ll, "method 'onViewClicked'");
    myAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_tv, "method 'onViewClicked'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterlocutionFragment target = this.target;
    // Unbinding twice throws instead of failing later on already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the guard above trips on any later call.
    this.target = null;

    target.startHint = null;
    target.startTime = null;
    target.awardName = null;
    target.awardNum = null;
    target.awardUnit = null;
    target.answerTime1 = null;
    target.answerAward1 = null;
    target.answerUnit1 = null;
    target.answer1 = null;
    target.divider1 = null;
    target.answerTime2 = null;
    target.answerAward2 = null;
    target.answerUnit2 = null;
    target.answer2 = null;
    target.divider2 = null;
    target.answerTime3 = null;
    target.answerAward3 = null;
    target.answerUnit3 = null;
    target.answer3 = null;
    target.mRelive = null;
    target.myAwardTitle = null;
    target.myAwardNum = null;
    target.myAwardUnit = null;
    target.fillInvitedCode = null;
    target.noAnswer = null;
    target.noInterlocution = null;

    // Each anonymous listener captures the fragment, so removing them stops the views from keeping
    // it reachable after unbind.
    fillInvitedCodeView.setOnClickListener(null);
    fillInvitedCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    myAwardView.setOnClickListener(null);
    myAwardView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
