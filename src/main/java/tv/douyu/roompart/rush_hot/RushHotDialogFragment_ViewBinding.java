/*
 * Looks up the two views of RushHotDialogFragment in an inflated layout, stores them in its
 * fields, and clears them again on unbind.
 */
package tv.douyu.roompart.rush_hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RushHotDialogFragment_ViewBinding implements Unbinder {
  private RushHotDialogFragment target;

  /**
   * Each lookup throws, naming the field, if the view id is missing or the view has another type.
   */
  @UiThread
  public RushHotDialogFragment_ViewBinding(RushHotDialogFragment target, View source) {
    this.target = target;

    target.rushHotMagicIndicator = Utils.findRequiredViewAsType(source, R.id.rush_hot_magic_indicator, "field 'rushHotMagicIndicator'", MagicIndicator.class);
    target.rushHotVp = Utils.findRequiredViewAsType(source, R.id.rush_hot_vp, "field 'rushHotVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RushHotDialogFragment target = this.target;
    // Clearing target first makes a second unbind call throw, so the bindings are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rushHotMagicIndicator = null;
    target.rushHotVp = null;
  }
}
