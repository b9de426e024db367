/*
 * Wires a ScoreFragment to its inflated layout. The constructor looks up each required view under
 * source, stores most of them in the fragment's fields, and sends clicks on seven views to the
 * single method target.onViewClicked(v). The click views are also kept in this object's own fields
 * so that unbind() can later detach their listeners. The constructor runs on the UI thread before
 * the fragment uses its view fields. unbind() can succeed only once: it clears the fragment's
 * fields and detaches every listener, and a second call throws.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class ScoreFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled in. unbind() sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private ScoreFragment target;

  /**
   * The seven clickable views are held here only so that unbind() can remove their listeners.
   * content_view and view_root have no field on the fragment, so these fields are the binding's
   * only references to them.
   */
  private View score1MinusView;
  private View score1PlusView;
  private View score2MinusView;
  private View score2PlusView;
  private View scoreSwitchView;
  private View contentView;
  private View viewRootView;

  @UiThread
  public ScoreFragment_ViewBinding(final ScoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view is not an
    // EditText, and the quoted text names the field in that error.
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.score1_minus, "field 'score1Minus' and method 'onViewClicked'");
    target.score1Minus = view;
    score1MinusView = view;
    // Each listener captures target, so the view keeps the fragment reachable until unbind() sets
    // the listener to null. DebouncingOnClickListener suppresses rapid repeat clicks before
    // forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, so onViewClicked must tell the views apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    target.score1 = Utils.findRequiredViewAsType(source, R.id.score1, "field 'score1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.score1_plus, "field 'score1Plus' and method 'onViewClicked'");
    target.score1Plus = view;
    score1PlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.score2_minus, "field 'score2Minus' and method 'onViewClicked'");
    target.score2Minus = view;
    score2MinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.score2 = Utils.findRequiredViewAsType(source, R.id.score2, "field 'score2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.score2_plus, "field 'score2Plus' and method 'onViewClicked'");
    target.score2Plus = view;
    score2PlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.score_switch, "field 'scoreSwitch' and method 'onViewClicked'");
    // scoreSwitch is cast to TextView, while the minus and plus buttons stay plain Views. castView
    // throws if the view at score_switch is some other type.
    target.scoreSwitch =
        Utils.castView(view, R.id.score_switch, "field 'scoreSwitch'", TextView.class);
    scoreSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.yulanName1 = Utils.findRequiredViewAsType(source, R.id.mFirstTeam, "field 'yulanName1'", TextView.class);
    target.yulanName2 = Utils.findRequiredViewAsType(source, R.id.mSecondTeam, "field 'yulanName2'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.mScore, "field 'mScore'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.mTime, "field 'mTime'", TextView.class);
    // content_view and view_root get only a click handler, so the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.content_view, "method 'onViewClicked'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    viewRootView = view;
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
    ScoreFragment target = this.target;
    // A second unbind() stops here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name1 = null;
    target.score1Minus = null;
    target.score1 = null;
    target.score1Plus = null;
    target.name2 = null;
    target.score2Minus = null;
    target.score2 = null;
    target.score2Plus = null;
    target.scoreSwitch = null;
    target.yulanName1 = null;
    target.yulanName2 = null;
    target.mScore = null;
    target.mTime = null;

    // Detaching the listeners drops the captured fragment reference from views that may outlive
    // the binding.
    score1MinusView.setOnClickListener(null);
    score1MinusView = null;
    score1PlusView.setOnClickListener(null);
    score1PlusView = null;
    score2MinusView.setOnClickListener(null);
    score2MinusView = null;
    score2PlusView.setOnClickListener(null);
    score2PlusView = null;
    scoreSwitchView.setOnClickListener(null);
    scoreSwitchView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    viewRootView.setOnClickListener(null);
    viewRootView = null;
  }
}
