/*
 * Binds the segment control and view pager of the exchange record activity, and clears them in
 * unbind. Binding from the activity searches its window decor view, and a missing or wrongly typed
 * view throws at once. The target reference is dropped first, so calling unbind twice throws
 * IllegalStateException.
 */
package tv.douyu.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.tencent.tv.qie.live.R;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
  private ExchangeRecordActivity target;

  @UiThread
  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message when the view is missing, and the
    // value is stored in segmentControl.
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.sc_consume, "field 'mScConsume'", SegmentControl.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_consume, "field 'mVpConsume'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local, then clears the field, so the nulling below still reaches the
    // activity.
    ExchangeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentControl = null;
    target.viewPager = null;
  }
}
