/*
 * Binds three views of a RankListDialog's layout to its fields and releases them later. The
 * constructor fills the dialog's fields from the source view by id, and unbind sets them back to
 * null. unbind may be called only once.
 */
package tv.douyu.rank.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankListDialog_ViewBinding implements Unbinder {
  private RankListDialog target;

  @UiThread
  public RankListDialog_ViewBinding(RankListDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or its view has another type. So
    // a layout without any one of the three ids makes construction fail.
    target.mRankPager = Utils.findRequiredViewAsType(source, R.id.rank_pager, "field 'mRankPager'", ViewPager.class);
    target.mIvCloseDialog = Utils.findRequiredViewAsType(source, R.id.iv_close_dialog, "field 'mIvCloseDialog'", ImageView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a second unbind call fails at the
    // null check above.
    this.target = null;

    target.mRankPager = null;
    target.mIvCloseDialog = null;
    target.mMagicIndicator = null;
  }
}
