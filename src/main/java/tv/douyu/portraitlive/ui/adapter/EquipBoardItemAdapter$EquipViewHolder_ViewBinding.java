/*
 * Binds the six views of an EquipViewHolder from its item view and clears them again. The
 * constructor looks up each view by ID and stores it in the holder's fields. unbind nulls those
 * fields and succeeds only once per binding.
 */
package tv.douyu.portraitlive.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class EquipBoardItemAdapter$EquipViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null means the bindings are already cleared.
   */
  private EquipBoardItemAdapter.EquipViewHolder target;

  /**
   * Each lookup throws if the ID is missing or the view type differs. tv_date is resolved through
   * com.torvevia.task.R, as in the holder.
   */
  @UiThread
  public EquipBoardItemAdapter$EquipViewHolder_ViewBinding(EquipBoardItemAdapter.EquipViewHolder target,
      View source) {
    this.target = target;

    target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'", SimpleDraweeView.class);
    target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mRlGiftContainer = Utils.findRequiredViewAsType(source, R.id.rl_gift_container, "field 'mRlGiftContainer'", RelativeLayout.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the holder's views can still
    // be nulled. A second unbind finds null and throws IllegalStateException.
    EquipBoardItemAdapter.EquipViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGift = null;
    target.mTvGiftName = null;
    target.mTvDate = null;
    target.mTvNum = null;
    target.mRlGiftContainer = null;
    target.mIvTag = null;
  }
}
