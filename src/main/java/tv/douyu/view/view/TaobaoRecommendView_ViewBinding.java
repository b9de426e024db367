/*
 * ButterKnife binder for TaobaoRecommendView. It looks up each child view by ID in a source view
 * and writes it into the matching package-visible field. unbind() clears those fields and drops
 * its reference to the target.
 */
package tv.douyu.view.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class TaobaoRecommendView_ViewBinding implements Unbinder {
	private TaobaoRecommendView target;

	@UiThread
	public TaobaoRecommendView_ViewBinding(TaobaoRecommendView target) {
		// The one-argument form uses the target as its own source view, which suits a custom view
		// whose children are inflated into itself.
		this(target, target);
	}

	@UiThread
	public TaobaoRecommendView_ViewBinding(TaobaoRecommendView target, View source) {
		this.target = target;

		// Each lookup fails with an exception naming the quoted field if the ID is missing or the
		// view has the wrong type, so every ID here must exist in the inflated layout.
		target.mTvAnchorTuijian = Utils.findRequiredViewAsType(source, R.id.tv_anchor_tuijian, "field 'mTvAnchorTuijian'", TextView.class);
		target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", SimpleDraweeView.class);
		target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
		target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
		target.mIvBuy = Utils.findRequiredViewAsType(source, R.id.iv_buy, "field 'mIvBuy'", ImageView.class);
		// Uses the same other R class as the @BindView on mIvClose, so the two stay in step.
		target.mIvClose = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.iv_close, "field 'mIvClose'", ImageView.class);
		target.mRlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'mRlGoods'", RelativeLayout.class);
		target.mTvSellNum = Utils.findRequiredViewAsType(source, R.id.tv_sell_num, "field 'mTvSellNum'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TaobaoRecommendView target = this.target;
		// A second unbind throws; the reference is cleared first so the binder no longer holds the
		// view.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvAnchorTuijian = null;
		target.mIvGoods = null;
		target.mTvGoodsName = null;
		target.mTvPrice = null;
		target.mIvBuy = null;
		target.mIvClose = null;
		target.mRlGoods = null;
		target.mTvSellNum = null;
	}
}
