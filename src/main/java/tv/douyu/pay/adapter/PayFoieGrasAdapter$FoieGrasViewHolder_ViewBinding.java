/*
 * Wires the six views of a goods row into PayFoieGrasAdapter's FoieGrasViewHolder by resource id,
 * and releases them on unbind. The constructor must find every field. unbind may run once, and
 * after it all of the holder's view fields are null.
 */
package tv.douyu.pay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import tv.douyu.pay.adapter.PayFoieGrasAdapter.FoieGrasViewHolder;

public class PayFoieGrasAdapter$FoieGrasViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null here means the bindings were already
   * cleared.
   */
  private FoieGrasViewHolder target;

  @UiThread
  public PayFoieGrasAdapter$FoieGrasViewHolder_ViewBinding(FoieGrasViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this throw with the quoted field name in the
    // message.
    target.mRlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'mRlGoods'", RelativeLayout.class);
    target.mTxGoodsName = Utils.findRequiredViewAsType(source, R.id.tx_goods_name, "field 'mTxGoodsName'", TextView.class);
    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", SimpleDraweeView.class);
    target.mTxPrice = Utils.findRequiredViewAsType(source, R.id.tx_price, "field 'mTxPrice'", TextView.class);
    target.mTvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'mTvAward'", TextView.class);
    target.mTvAnniversary = Utils.findRequiredViewAsType(source, R.id.tv_anniversary, "field 'mTvAnniversary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoieGrasViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlGoods = null;
    target.mTxGoodsName = null;
    target.mIvFlag = null;
    target.mTxPrice = null;
    target.mTvAward = null;
    target.mTvAnniversary = null;
  }
}
