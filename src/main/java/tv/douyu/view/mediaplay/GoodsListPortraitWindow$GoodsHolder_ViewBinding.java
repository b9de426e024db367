/*
 * Butter Knife binding that finds the goods row's image, title, price, sold-count, buy and divider
 * views in a source view and stores them in the holder. unbind clears the same fields.
 */
package tv.douyu.view.mediaplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class GoodsListPortraitWindow$GoodsHolder_ViewBinding implements Unbinder {
  private GoodsListPortraitWindow.GoodsHolder target;

  @UiThread
  public GoodsListPortraitWindow$GoodsHolder_ViewBinding(GoodsListPortraitWindow.GoodsHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the message includes the quoted
    // field name.
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", SimpleDraweeView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsSelled = Utils.findRequiredViewAsType(source, R.id.goods_selled, "field 'goodsSelled'", TextView.class);
    target.goodsBuy = Utils.findRequiredViewAsType(source, R.id.goods_buy, "field 'goodsBuy'", TextView.class);
    // The divider is bound as a plain View, so no type check or cast is done.
    target.divider = Utils.findRequiredView(source, com.qietv.jpush.R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListPortraitWindow.GoodsHolder target = this.target;
    // Binding can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImage = null;
    target.goodsTitle = null;
    target.goodsPrice = null;
    target.goodsSelled = null;
    target.goodsBuy = null;
    target.divider = null;
  }
}
