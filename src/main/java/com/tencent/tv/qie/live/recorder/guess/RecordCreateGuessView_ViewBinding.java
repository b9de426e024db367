/*
 * Connects RecordCreateGuessView to its inflated layout for ButterKnife. The constructor looks up
 * each bound view by id, checks its type and stores it in the target's fields. The five clickable
 * views get a debouncing listener that forwards to onViewClicked. Those five views are also kept
 * in fields of this class so unbind() can detach their listeners. unbind() clears the target's
 * fields and may be called only once.
 */
package com.tencent.tv.qie.live.recorder.guess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class RecordCreateGuessView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null means the bindings have already been released.
   */
  private RecordCreateGuessView target;

  /**
   * Holds the guess_cancel view so unbind() can remove its click listener. The four view fields
   * below do the same for the other clickable views.
   */
  private View view2131493197;

  private View view2131493785;

  private View view2131493786;

  private View view2131493210;

  private View view2131493199;

  /**
   * Uses the target itself as the root to search, since RecordCreateGuessView inflates its layout
   * into itself.
   */
  @UiThread
  public RecordCreateGuessView_ViewBinding(RecordCreateGuessView target) {
    this(target, target);
  }

  @UiThread
  public RecordCreateGuessView_ViewBinding(final RecordCreateGuessView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.guess_cancel, "field 'guessCancel' and method 'onViewClicked'");
    target.guessCancel = Utils.castView(view, R.id.guess_cancel, "field 'guessCancel'", TextView.class);
    view2131493197 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a rapid double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guessTitle = Utils.findRequiredViewAsType(source, R.id.guess_title, "field 'guessTitle'", EditText.class);
    target.guessOne = Utils.findRequiredViewAsType(source, R.id.guess_one, "field 'guessOne'", EditText.class);
    target.guessTwo = Utils.findRequiredViewAsType(source, R.id.guess_two, "field 'guessTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.time_increase, "field 'timeIncrease' and method 'onViewClicked'");
    target.timeIncrease = Utils.castView(view, R.id.time_increase, "field 'timeIncrease'", ImageView.class);
    view2131493785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_reduce, "field 'timeReduce' and method 'onViewClicked'");
    target.timeReduce = Utils.castView(view, R.id.time_reduce, "field 'timeReduce'", ImageView.class);
    view2131493786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reuseHint = Utils.findRequiredViewAsType(source, R.id.reuse_hint, "field 'reuseHint'", TextView.class);
    target.guessHint = Utils.findRequiredViewAsType(source, R.id.guess_hint, "field 'guessHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guess_root, "field 'guessRoot' and method 'onViewClicked'");
    target.guessRoot = Utils.castView(view, R.id.guess_root, "field 'guessRoot'", LinearLayout.class);
    view2131493210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guess_create, "field 'guessCreate' and method 'onViewClicked'");
    target.guessCreate = Utils.castView(view, R.id.guess_create, "field 'guessCreate'", TextView.class);
    view2131493199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeDuration = Utils.findRequiredViewAsType(source, R.id.time_duration, "field 'timeDuration'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RecordCreateGuessView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guessCancel = null;
    target.guessTitle = null;
    target.guessOne = null;
    target.guessTwo = null;
    target.timeIncrease = null;
    target.timeReduce = null;
    target.reuseHint = null;
    target.guessHint = null;
    target.guessRoot = null;
    target.guessCreate = null;
    target.timeDuration = null;

    // Listeners are removed through the views stored here, which remain reachable after the
    // target's fields are cleared.
    view2131493197.setOnClickListener(null);
    view2131493197 = null;
    view2131493785.setOnClickListener(null);
    view2131493785 = null;
    view2131493786.setOnClickListener(null);
    view2131493786 = null;
    view2131493210.setOnClickListener(null);
    view2131493210 = null;
    view2131493199.setOnClickListener(null);
    view2131493199 = null;
  }
}
