/*
 * Connects BetWindow's @BindView fields to the views inside the card. The constructor looks up
 * each view by id in the source view and assigns it, and unbind sets every field back to null.
 * BetWindow.initViews reaches this class through ButterKnife.bind(this) after inflating its
 * layout.
 */
package tv.douyu.guess.mvc.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.ProgressTextView;

public class BetWindow_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private BetWindow target;

  @UiThread
  public BetWindow_ViewBinding(BetWindow target) {
    // Uses the card itself as the root to search, since BetWindow inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public BetWindow_ViewBinding(BetWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, and the quoted field name goes into that message.
    target.betName = Utils.findRequiredViewAsType(source, R.id.bet_name, "field 'betName'", TextView.class);
    target.betHeavy = Utils.findRequiredViewAsType(source, R.id.bet_heavy, "field 'betHeavy'", TextView.class);
    target.heavyBetOption = Utils.findRequiredViewAsType(source, R.id.heavy_bet_option, "field 'heavyBetOption'", TextView.class);
    target.heavyBetTo = Utils.findRequiredViewAsType(source, R.id.heavy_bet_to, "field 'heavyBetTo'", TextView.class);
    target.coinTo = Utils.findRequiredViewAsType(source, R.id.coin_to, "field 'coinTo'", TextView.class);
    // title is looked up with the live.gl.R id, the same id named in BetWindow's annotation,
    // rather than the app's own R class.
    target.title = Utils.findRequiredViewAsType(source, live.gl.R.id.title, "field 'title'", TextView.class);
    target.betInfo = Utils.findRequiredViewAsType(source, R.id.follow_bet_info, "field 'betInfo'", LinearLayout.class);
    target.betClose = Utils.findRequiredViewAsType(source, R.id.bet_close, "field 'betClose'", ImageView.class);
    target.remaindTime = Utils.findRequiredViewAsType(source, R.id.remaind_time, "field 'remaindTime'", TextView.class);
    target.option1 = Utils.findRequiredViewAsType(source, R.id.option_1, "field 'option1'", ProgressTextView.class);
    target.option2 = Utils.findRequiredViewAsType(source, R.id.option_2, "field 'option2'", ProgressTextView.class);
    target.windowType = Utils.findRequiredViewAsType(source, R.id.window_type, "field 'windowType'", ImageView.class);
    target.windowLayout = Utils.findRequiredViewAsType(source, R.id.window_layout, "field 'windowLayout'", LinearLayout.class);
    // The dividers are plain View fields, so findRequiredView is used with no cast.
    target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", RelativeLayout.class);
    target.popClose = Utils.findRequiredViewAsType(source, R.id.pop_close, "field 'popClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BetWindow target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared, any BetWindow method that touches them, such as a late timer tick
    // writing remaindTime, throws NullPointerException.
    target.betName = null;
    target.betHeavy = null;
    target.heavyBetOption = null;
    target.heavyBetTo = null;
    target.coinTo = null;
    target.title = null;
    target.betInfo = null;
    target.betClose = null;
    target.remaindTime = null;
    target.option1 = null;
    target.option2 = null;
    target.windowType = null;
    target.windowLayout = null;
    target.divider1 = null;
    target.divider2 = null;
    target.popLayout = null;
    target.popClose = null;
  }
}
