/*
 * Binds the pager and the dot indicator from the inflated keyboard layout and nulls both on
 * unbind. The fragment keeps the returned Unbinder to call from onDestroyView.
 */
package tv.douyu.portraitlive.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GiftKeyboardFragemt_ViewBinding implements Unbinder {
  private GiftKeyboardFragemt target;

  @UiThread
  public GiftKeyboardFragemt_ViewBinding(GiftKeyboardFragemt target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or has another type, so
    // the layout must contain both views.
    target.mVpGift = Utils.findRequiredViewAsType(source, R.id.vp_gift, "field 'mVpGift'", ViewPager.class);
    target.mDotIndicator = Utils.findRequiredViewAsType(source, R.id.dot_indicator, "field 'mDotIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftKeyboardFragemt target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGift = null;
    target.mDotIndicator = null;
  }
}
