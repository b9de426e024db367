/*
 * Wires the background, amount, price and award views of the custom-amount row into a
 * CustomInputViewHolder, and clears them on unbind. Unbinding twice throws, because the first call
 * nulls the stored holder.
 */
package tv.douyu.pay.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.pay.adapter.PayFoieGrasAdapter.CustomInputViewHolder;

public class PayFoieGrasAdapter$CustomInputViewHolder_ViewBinding implements Unbinder {
  private CustomInputViewHolder target;

  @UiThread
  public PayFoieGrasAdapter$CustomInputViewHolder_ViewBinding(CustomInputViewHolder target,
      View source) {
    this.target = target;

    // Throws if an id is absent from the row layout or its view has the wrong type, and names the
    // field in the message.
    target.mRlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'mRlGoods'", RelativeLayout.class);
    target.mTvEganNum = Utils.findRequiredViewAsType(source, R.id.tv_egan_num, "field 'mTvEganNum'", TextView.class);
    target.mTxPrice = Utils.findRequiredViewAsType(source, R.id.tx_price, "field 'mTxPrice'", TextView.class);
    target.mTvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'mTvAward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomInputViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the row's views from the holder.
    target.mRlGoods = null;
    target.mTvEganNum = null;
    target.mTxPrice = null;
    target.mTvAward = null;
  }
}
