/*
 * Looks up the six views the record screen uses, by id from the given root, and stores them in the
 * activity's fields; unbind nulls them all and throws if called twice. Each lookup gets the field
 * name, so a missing view or one of the wrong class fails with an error naming it.
 */
package tv.douyu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.nbpk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConsumeRecordActivity_ViewBinding implements Unbinder {
  private ConsumeRecordActivity target;

  @UiThread
  public ConsumeRecordActivity_ViewBinding(ConsumeRecordActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumeRecordActivity_ViewBinding(ConsumeRecordActivity target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.sc_consume, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mVpConsume = Utils.findRequiredViewAsType(source, R.id.vp_consume, "field 'mVpConsume'", ViewPager.class);
    // These three ids come from the com.tencent.tv.qie R class, unlike the others, yet all six
    // must exist in the same inflated layout.
    target.mTvConsumeEgan = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_consume_egan, "field 'mTvConsumeEgan'", TextView.class);
    target.mTvConsumeEdan = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_consume_edan, "field 'mTvConsumeEdan'", TextView.class);
    target.mTvSelectDate = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_select_date, "field 'mTvSelectDate'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mVpConsume = null;
    target.mTvConsumeEgan = null;
    target.mTvConsumeEdan = null;
    target.mTvSelectDate = null;
    target.mBack = null;
  }
}
