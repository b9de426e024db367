/*
 * Binds the network-feedback form's views to NetFeedbackActivity fields and routes taps on the
 * commit view to the activity's onClick. The constructor looks the views up under a source view
 * and also keeps the commit view itself. That lets unbind() remove the listener after it has
 * nulled the activity fields. unbind() may run only once.
 */
package com.tencent.tv.qie.usercenter.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class NetFeedbackActivity_ViewBinding implements Unbinder {
  private NetFeedbackActivity target;

  /**
   * Kept apart from target.commit because unbind() nulls that field first but still needs the view
   * to drop its listener.
   */
  private View commitView;

  @UiThread
  public NetFeedbackActivity_ViewBinding(NetFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetFeedbackActivity_ViewBinding(final NetFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first and then cast, so the same instance gets both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    // A debouncing listener, so taps that come too quickly after one another are dropped instead
    // of reaching onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.desEt = Utils.findRequiredViewAsType(source, R.id.des_et, "field 'desEt'", EditText.class);
    target.qqEt = Utils.findRequiredViewAsType(source, R.id.qq_et, "field 'qqEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commit = null;
    target.tvSelect = null;
    target.llQuestion = null;
    target.rlContainer = null;
    target.desEt = null;
    target.qqEt = null;

    // Removing the listener ends the view's reference to the inner class and, through it, to the
    // activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
