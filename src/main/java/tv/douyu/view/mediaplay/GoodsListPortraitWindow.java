/*
 * Shows a bottom-anchored popup listing a room's goods, fetched from the API, with pull-to-refresh
 * and a close button. show() stores the room id, opens the popup, starts a load and turns the
 * spinner on. The load callback replaces the adapter's list, updates the count label and stops the
 * spinner. The nested holder and adapter are also used by the landscape widget: a flag picks the
 * item layout and the analytics label, and an optional dismissRun hook runs before the detail page
 * opens.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.task.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.model.bean.GoodsBean;
import tv.douyu.view.activity.TaobaoWebViewActivity;

public class GoodsListPortraitWindow extends PopupWindow {

	@BindView(R.id.container)
	LinearLayout container;
	@BindView(R.id.iv_close)
	ImageView   mIvClose;
	@BindView(com.tencent.tv.qie.R.id.tv_goods_num)
	TextView    mTvGoodsNum;
	@BindView(com.tencent.tv.qie.R.id.goods_list)
	RecyclerView      goodsList;
	@BindView(com.tencent.tv.qie.R.id.swipe_container)
	SwipeRefreshLayout mSwipeContainer;

	private final Context       context;
	/**
	 * Kept from show() so that pull-to-refresh reloads the same room.
	 */
	private       String        roomId;
	private       GoodsAdapter  adapter;

	public GoodsListPortraitWindow(Context context, int height){
		// Full width; the caller decides the height.
		super(ViewGroup.LayoutParams.MATCH_PARENT, height);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(com.tencent.tv.qie.R.layout.goods_list_portrait, null);
		setContentView(view);
		setFocusable(true);
		setTouchable(true);
		// A non-null background together with outside-touchable lets a touch outside the popup
		// dismiss it.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
		setAnimationStyle(R.style.pop_portrait_anim);
		// Binding must happen before goodsList, mSwipeContainer and mIvClose are used below; until
		// then those fields are null.
		ButterKnife.bind(this, view);
		// A click on the root view that no child consumes closes the popup.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		goodsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		adapter = new GoodsAdapter(false);
		goodsList.setAdapter(adapter);

		mSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadGoods(roomId);
			}
		});
		mSwipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// The user must pull about 300 px before a refresh fires.
		mSwipeContainer.setDistanceToTriggerSync(300);

		mIvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	/**
	 * Both callback paths clear the spinner. On success the whole list is swapped and redrawn, and
	 * the label shows the total, e.g. 5 items gives "(共5件)".
	 */
	private void loadGoods(String roomId) {
		APIHelper.getSingleton().getGoodsList(this, roomId, new DefaultListCallback<GoodsBean>() {
			@Override
			public void onSuccess(List<GoodsBean> data) {
				adapter.data = data;
				adapter.notifyDataSetChanged();

				mTvGoodsNum.setText("(共" + data.size() + "件)");
				mSwipeContainer.setRefreshing(false);
			}

			@Override
			public void onFailure(String code, String msg) {
				ToastUtils.getInstance().toast(msg);
				mSwipeContainer.setRefreshing(false);
			}
		});
	}

	@OnClick(R.id.iv_close)
	public void onViewClicked(View view) {
		switch (view.getId()) {

		}
	}

	/**
	 * Setting the spinner by code is needed because a load started here does not come from the
	 * refresh gesture.
	 */
	public void show(View parent, String roomId) {
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		this.roomId = roomId;
		loadGoods(roomId);
		mSwipeContainer.setRefreshing(true);
	}

	public static class GoodsHolder extends RecyclerView.ViewHolder {
		@BindView(com.tencent.tv.qie.R.id.goods_image)
		SimpleDraweeView goodsImage;
		@BindView(com.tencent.tv.qie.R.id.goods_title)
		TextView         goodsTitle;
		@BindView(com.tencent.tv.qie.R.id.goods_price)
		TextView         goodsPrice;
		@BindView(com.tencent.tv.qie.R.id.goods_buy)
		TextView         goodsBuy;
		@BindView(com.qietv.jpush.R.id.divider)
		View             divider;
		@BindView(com.tencent.tv.qie.R.id.goods_selled)
		TextView         goodsSelled;

		public GoodsHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Used in portrait here and in landscape by UIPlayerGoodsWidget. Callers assign data directly
	 * and then call notifyDataSetChanged.
	 */
	public static class GoodsAdapter extends RecyclerView.Adapter<GoodsHolder>{

		/**
		 * Picks the item layout and the analytics label for clicks.
		 */
		private final boolean  landscape;
		public        List<GoodsBean> data;
		/**
		 * Optional hook that the click handler runs before the detail activity starts, so the host
		 * can hide itself.
		 */
		public Runnable dismissRun;

		public GoodsAdapter(boolean landscape){
			this.landscape = landscape;
		}

		@Override
		public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return landscape ? new GoodsHolder(View.inflate(parent.getContext(), com.tencent.tv.qie.R.layout.goods_list_landscape_item, null)) :
					new GoodsHolder(View.inflate(parent.getContext(), com.tencent.tv.qie.R.layout.goods_list_portrait_item, null));
		}

		@Override
		public void onBindViewHolder(final GoodsHolder holder, int position) {
			// A null entry binds nothing, and its row keeps whatever the view last showed.
			final GoodsBean goods = data.get(position);
			if(goods != null) {
				holder.goodsTitle.setText(goods.title);
				holder.goodsImage.setImageURI(goods.pict_url);
				// An empty price leaves the text as it was. "12.00" becomes "￥12", but "12.50"
				// stays "￥12.50".
				if(!TextUtils.isEmpty(goods.zk_final_price)) {
					holder.goodsPrice.setText("￥" + goods.zk_final_price.replace(".00", ""));
				}
				// The sold count is formatted through a string resource that takes goods.volume.
				holder.goodsSelled.setText(holder.itemView.getContext().getString(com.tencent.tv.qie.R.string.selled_num, goods.volume));
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(dismissRun != null) {
							dismissRun.run();
						}
						Intent intent = new Intent(holder.itemView.getContext(), TaobaoWebViewActivity.class);
						// The item's num_iid travels to the web view activity as the "goods_id"
						// extra.
						intent.putExtra("goods_id", goods.num_iid);
						holder.itemView.getContext().startActivity(intent);

						// Records the click as an analytics event, labelled by orientation.
						MobclickAgent.onEvent(holder.itemView.getContext(), "live_taobaoad_list_click", landscape ? "全屏" : "竖屏");
					}
				});
				// Only the last row hides its divider. With 3 items, position 2 hides it and
				// positions 0 and 1 show it.
				if(position == (getItemCount() - 1)) {
					holder.divider.setVisibility(View.GONE);
				} else {
					holder.divider.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public int getItemCount() {
			// Before the first load, data is null and the list shows no rows.
			return data == null ? 0 : data.size();
		}
	}
}
