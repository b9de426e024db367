/*
 * Connects a gift cell holder to its inflated layout. The constructor looks up five child views by
 * ID and stores them on the holder. unbind clears its own target reference and then those five
 * fields, so the holder no longer keeps the views.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class HorizontalGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalGiftAdapter.ViewHolder target;

  @UiThread
  public HorizontalGiftAdapter$ViewHolder_ViewBinding(HorizontalGiftAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the ID is missing from the layout or the view has
    // the wrong type, so a layout mismatch shows up as soon as the holder is created.
    target.giftContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'giftContainer'", LinearLayout.class);
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", SimpleDraweeView.class);
    target.giftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'giftName'", TextView.class);
    target.giftCharge = Utils.findRequiredViewAsType(source, R.id.gift_charge, "field 'giftCharge'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalGiftAdapter.ViewHolder target = this.target;
    // The first unbind set target to null, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftContainer = null;
    target.giftImg = null;
    target.giftName = null;
    target.giftCharge = null;
    target.ivTag = null;
  }
}
