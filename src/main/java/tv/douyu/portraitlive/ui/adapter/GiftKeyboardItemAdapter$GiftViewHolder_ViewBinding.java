/*
 * Connects a gift item's views to the fields of GiftViewHolder. The constructor finds five
 * required views by id in the item layout and assigns them, and unbind drops every reference. The
 * holder stays in target until unbind nulls it, so any later unbind call fails with
 * IllegalStateException.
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

public class GiftKeyboardItemAdapter$GiftViewHolder_ViewBinding implements Unbinder {
  private GiftKeyboardItemAdapter.GiftViewHolder target;

  @UiThread
  public GiftKeyboardItemAdapter$GiftViewHolder_ViewBinding(
      GiftKeyboardItemAdapter.GiftViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another class; the description
    // string names the field in that error.
    target.mIvGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'mIvGift'", SimpleDraweeView.class);
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", SimpleDraweeView.class);
    target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
    target.mTvGiftValue = Utils.findRequiredViewAsType(source, R.id.tv_gift_value, "field 'mTvGiftValue'", TextView.class);
    target.mRlGiftContainer = Utils.findRequiredViewAsType(source, R.id.rl_gift_container, "field 'mRlGiftContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftKeyboardItemAdapter.GiftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder outlive its views without keeping them reachable through
    // these references.
    target.mIvGift = null;
    target.mIvTag = null;
    target.mTvGiftName = null;
    target.mTvGiftValue = null;
    target.mRlGiftContainer = null;
  }
}
