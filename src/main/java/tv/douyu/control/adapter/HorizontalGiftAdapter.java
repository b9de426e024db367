/*
 * Feeds a horizontal RecyclerView of gift cells, each one seventh of the screen width. While the
 * user's first-recharge status is not 3, a placeholder cell is put in front at position 0.
 * Clicking a gift toggles a single selected position, repaints the old and new cells, builds a
 * floating GoodView animation on API 19 and above, and posts a HorGiftPostEvent. EventBus close
 * and show events dismiss or re-show that animation, so the registration made in the constructor
 * has to be matched by unregisterEventBus.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.GiftBean;
import com.tencent.tv.qie.room.normal.event.HorGiftPostEvent;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.CloseGiftPoupEvent;
import tv.douyu.view.eventbus.ShowGiftPoupEvent;
import tv.douyu.view.view.FirstRechargeView;
import tv.douyu.view.view.periscopeview.GoodView;

public class HorizontalGiftAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<GiftBean> gifts;
    /**
     * Holds the adapter position of the highlighted gift cell, or -1 when no cell is selected.
     */
    public int mSelectPosition = -1;
    private View selectedView;
    private GoodView goodView;//播放动画的view
    private WindowManager windowManager;
    /**
     * When false, clicks on gift cells do nothing at all: there is no selection change, no
     * animation and no event.
     */
    public boolean mCanSend = true;
    /**
     * Sets how long a ShowGiftPoupEvent waits before showing the animation again. The click
     * handler sets it to 0 or 100.
     */
    private int delayMillis = 100;

    public HorizontalGiftAdapter(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
        gifts = new ArrayList<GiftBean>();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given gifts into the adapter's own list instead of keeping the caller's list. It
     * does not call any notify method itself.
     */
    public void setGifts(List<GiftBean> giftBeen) {
        if (this.gifts != null && !this.gifts.isEmpty()) {
            this.gifts.clear();
        }
        gifts.addAll(giftBeen);
    }

    /**
     * 销毁动画view
     */
    public void onEventMainThread(CloseGiftPoupEvent event) {
        if (goodView != null) {
            goodView.dismiss();
        }
    }

    public void setCanSet(boolean canSend) {
        this.mCanSend = canSend;
    }

    public void onEventMainThread(ShowGiftPoupEvent event) {
        if (goodView != null) {
            // goodView is read again when the delay ends, so the show applies to whichever
            // animation view exists at that moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (goodView != null) {
                        goodView.show();
                    }
                }
            }, delayMillis);
        }
    }

    //因为第一次充值用户界面占用位置，在界面插入一个"""布局"""来占用第一的位置
    private final int firstRechargeViewType = 999;

    @Override
    public int getItemViewType(int position) {
        // The same status test appears in onBindViewHolder and getItemCount, so the placeholder
        // slot, the gift index shift and the item count stay in step.
        if (position == 0 && UserInfoManger.getInstance().getFirstRechargeStatus() != 3) {
            return firstRechargeViewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == firstRechargeViewType) {
            View view = inflater.inflate(R.layout.item_first_recharge_award, parent, false);
            // The width uses integer division, so a 1080-pixel display gives 154-pixel cells.
            int width = windowManager.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width / 7;
            view.setLayoutParams(layoutParams);
            return new FirstRechargeViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_gift_h, parent, false);
            int width = windowManager.getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width / 7;
            view.setLayoutParams(layoutParams);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FirstRechargeViewHolder) {
            ((FirstRechargeViewHolder) holder).firstRechargeView.setFullScreenMode();
            // The placeholder cell carries no gift data, so binding stops once its view is
            // switched to full-screen mode.
            return;
        }
        if (holder instanceof ViewHolder) {
            if (position == mSelectPosition) {
                holder.itemView.setBackgroundResource(R.drawable.bg_square);
            } else {
                holder.itemView.setBackground(null);
            }

            // When the placeholder is present, its slot is subtracted from the index. For example,
            // layout position 1 maps to the first gift.
            int index = holder.getLayoutPosition();
            if (UserInfoManger.getInstance().getFirstRechargeStatus() != 3) {
                index--;
            }
            Log.i("gift_info", "index~~~~~~~~~~~~~:" + index + ", getLayoutPosition:" + holder.getLayoutPosition() + ", getAdapterPosition:" + holder.getAdapterPosition() + ", position:" + position);
            final GiftBean gift = gifts.get(index);
            ((ViewHolder) holder).giftName.setText(gift.getName());
            ((ViewHolder) holder).giftImg.setImageURI(Uri.parse(gift.getMimg()));
            // The price label is chosen by checking PC first and then type. PC "0" is shown as
            // free whatever the type is, and type "1" shows PC unchanged. Type "2" divides PC by
            // 100, so "250" shows as 2.5 and "300" shows as 3.
            if ("0".equals(gift.getPC())) {//0为免费礼物
                ((ViewHolder) holder).giftCharge.setText("免费");
            } else if ("1".equals(gift.getType())) {//1为鹅蛋礼物
                ((ViewHolder) holder).giftCharge.setText(gift.getPC() + "鹅蛋");
            } else if ("2".equals(gift.getType())) {//2为鹅肝礼物
                String currencyString = floatTrans2(Float.valueOf(gift.getPC()) / 100);
                ((ViewHolder) holder).giftCharge.setText(currencyString + "鹅肝");
            }

            // The tag is hidden unless a tag picture URL is present, so a recycled cell does not
            // keep the previous gift's tag.
            if (gift.tags != null && !TextUtils.isEmpty(gift.tags.tagNamePic)) {
                ((ViewHolder) holder).ivTag.setImageURI(gift.tags.tagNamePic);
                ((ViewHolder) holder).ivTag.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).ivTag.setVisibility(View.GONE);
            }

            ((ViewHolder) holder).giftContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //判断当前是否是可发送状态
                    if (mCanSend) {
                        // On API levels below 19 the click still updates the selection and posts
                        // the event, but it builds no animation.
                        if (Build.VERSION.SDK_INT >= 19) {
                            // Clicking a different cell while an animation exists dismisses it and
                            // sets the show delay to 100 ms. Clicking the same cell, or clicking
                            // when nothing was clicked before, sets the delay to 0.
                            if (selectedView != null && selectedView != v) {
                                if (goodView != null) {
                                    goodView.dismiss();
                                    delayMillis = 100;
                                }
                            } else {
                                delayMillis = 0;
                            }
                            selectedView = v;
                            // A new GoodView is made only when none exists or the current one is
                            // not showing. It is anchored to the container's first child and uses
                            // the cell width and the gift image.
                            if (goodView == null || !goodView.isShowing()) {

                                View child = ((LinearLayout) v).getChildAt(0);
                                // Returning here cancels the whole click, so no selection change
                                // and no event happen.
                                if (child == null) return;
                                goodView = new GoodView(context, ((LinearLayout) v).getChildAt(0), v.getWidth(), 800, 42, 42, gift.getMimg());
                            }
                        }

                        gift.getEf();
                        int tempNum = mSelectPosition;
                        // Clicking the selected cell again clears the selection, and any other
                        // click moves it. With cell 2 selected, clicking 2 repaints only cell 2,
                        // while clicking 5 repaints cells 2 and 5.
                        if (mSelectPosition != -1 && position == mSelectPosition) {
                            mSelectPosition = -1;
                        } else {
                            mSelectPosition = position;
                        }

                        notifyItemChanged(tempNum);
                        if (mSelectPosition!=-1){
                            notifyItemChanged(mSelectPosition);
                        }
                        // Listeners receive the tapped gift when a cell is now selected, and null
                        // after a deselect.
                        EventBus.getDefault().post(new HorGiftPostEvent(mSelectPosition == -1 ? null : gift));
                        MobclickAgent.onEvent(context, "giftlist_sent_player_click", gift.getName());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return UserInfoManger.getInstance().getFirstRechargeStatus() != 3 ? (gifts.size() + 1) : gifts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_container)
        LinearLayout giftContainer;
        @BindView(R.id.gift_img)
        SimpleDraweeView giftImg;
        @BindView(R.id.gift_name)
        TextView giftName;
        @BindView(R.id.gift_charge)
        TextView giftCharge;
        @BindView(R.id.iv_tag)
        SimpleDraweeView ivTag;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class FirstRechargeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_first_recharge)
        FirstRechargeView firstRechargeView;

        FirstRechargeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public String floatTrans2(float f) {
        // Prints whole values without a decimal part. 3.0 rounds to 3 with zero difference and
        // becomes "3", while 2.5 keeps its fraction as "2.5".
        if (Math.round(f) - f == 0) {
            return String.valueOf((long) f);
        }
        return String.valueOf(f);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
