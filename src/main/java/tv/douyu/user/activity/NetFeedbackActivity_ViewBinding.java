/*
 * Binds the feedback screen's views by id into NetFeedbackActivity's fields through ButterKnife
 * and sends clicks on the commit button to target.onClick. The constructor looks up each required
 * view under a root view and assigns it. unbind clears those fields and the click listener again,
 * and it may run only once.
 */
package tv.douyu.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.MultipleTextViewGroup;

public class NetFeedbackActivity_ViewBinding implements Unbinder {
  private NetFeedbackActivity target;

  private View commitView;

  @UiThread
  public NetFeedbackActivity_ViewBinding(NetFeedbackActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetFeedbackActivity_ViewBinding(final NetFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.problemsTvg = Utils.findRequiredViewAsType(source, R.id.problems_tvg, "field 'problemsTvg'", MultipleTextViewGroup.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    // The commit view is kept in its own field so that unbind can still remove its click listener
    // after target.commit has been nulled.
    commitView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before it forwards a click to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.aboutIcon = Utils.findRequiredViewAsType(source, R.id.about_icon, "field 'aboutIcon'", ImageView.class);
    target.desEt = Utils.findRequiredViewAsType(source, R.id.des_et, "field 'desEt'", EditText.class);
    target.qqEt = Utils.findRequiredViewAsType(source, R.id.qq_et, "field 'qqEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetFeedbackActivity target = this.target;
    // A second call finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.problemsTvg = null;
    target.commit = null;
    target.rlContainer = null;
    target.aboutIcon = null;
    target.desEt = null;
    target.qqEt = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
