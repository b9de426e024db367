/*
 * Binds the four child views of a RoomNewsPushView from a view hierarchy and clears them again on
 * unbind. The one-argument constructor uses the target itself as the search root. The two-argument
 * constructor looks up each id under the source and casts the result to the field's type, failing
 * if the view is missing. unbind nulls those fields and the stored target, so it can succeed only
 * once per binding.
 */
package tv.douyu.view.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.portraitlive.customview.CountDownTimerView;

public class RoomNewsPushView_ViewBinding implements Unbinder {
  private RoomNewsPushView target;

  @UiThread
  public RoomNewsPushView_ViewBinding(RoomNewsPushView target) {
    this(target, target);
  }

  @UiThread
  public RoomNewsPushView_ViewBinding(RoomNewsPushView target, View source) {
    this.target = target;

    target.mTvNewsContent = Utils.findRequiredViewAsType(source, R.id.tv_news_content, "field 'mTvNewsContent'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mRlNews = Utils.findRequiredViewAsType(source, R.id.rl_news, "field 'mRlNews'", RelativeLayout.class);
    target.mCountDownTimer = Utils.findRequiredViewAsType(source, R.id.count_down_timer, "field 'mCountDownTimer'", CountDownTimerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomNewsPushView target = this.target;
    // The target reference is cleared just below, so a second unbind call always reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNewsContent = null;
    target.mIvClose = null;
    target.mRlNews = null;
    target.mCountDownTimer = null;
  }
}
