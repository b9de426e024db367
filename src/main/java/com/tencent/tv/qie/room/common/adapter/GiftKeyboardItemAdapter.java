/*
 * Fills a grid of gift cells and links a tap on a cell to a floating GoodView animation. Binding
 * draws each gift's name, price, tag and image, and the cell at mSelectPosition gets a highlight
 * and an animated image. A tap records the cell, builds or reuses the GoodView and reports the
 * position to OnGiftClickListener. When the observed DANMU_EVENT_2002 event later carries err 0,
 * the GoodView is shown after the delay that tap chose. CloseGiftPoupEvent dismisses it, and
 * release() ends the EventBus registration made in the constructor.
 */
package com.tencent.tv.qie.room.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftSendBean;
import com.tencent.tv.qie.room.common.event.CloseGiftPoupEvent;
import com.tencent.tv.qie.room.common.view.periscopeview.GoodView;
import com.tencent.tv.qie.room.model.bean.GiftTagBean;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GiftKeyboardItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static int TYPE_GIFT = 1;
    private EventBus mEventBus;
    private int mCurrentPage = 1;
    private Context mContext;
    private List<GiftBean> mDatas;
    private OnGiftClickListener mGiftClickListener;
    private LayoutInflater mLayoutInflater;
    private int mPlayerMode = 0;
    /**
     * Position drawn as selected; -1 means none. It is written from outside, so callers must
     * notify the adapter before the change shows.
     */
    public int mSelectPosition = -1;
    /**
     * When false, taps on cells do nothing, and the listener is not called either.
     */
    private boolean mCanCheck = true;
    /**
     * Bound to the constructing thread's looper; used only to delay showing mGoodView by mDelay
     * milliseconds.
     */
    private Handler handler = new Handler();
    /**
     * Built on a tap and shared by the click handler, the result observer and the close event.
     */
    private GoodView mGoodView;
    /**
     * Last tapped cell; the next tap compares against it to choose mDelay.
     */
    private View mCurrentClickView;
    /**
     * 0 on a first tap or a repeat tap on the same cell, and 100 after a tap on another cell
     * dismissed the open GoodView.
     */
    private int mDelay;

    public GiftKeyboardItemAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mEventBus = EventBus.getDefault();
        // Needs a matching release() call; until then the bus holds a reference to this adapter.
        mEventBus.register(this);
        // The cast requires the context to be a FragmentActivity, otherwise the constructor throws
        // ClassCastException.
        QieBaseEventBus.observe((FragmentActivity) mContext, new EventObserver() {
            @Override
            @EventObserve("DANMU_EVENT_2002")
            public void onReceive(String code, Object bean) {
                // bean is cast without a check, so this observer expects a ReceiveGiftSendBean for
                // this code. Only err 0 leads to the animation.
                if (((ReceiveGiftSendBean) bean).err==0) {
                    if (mGoodView != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the field is not final and can change
                                // during the delay.
                                if (mGoodView != null) {
                                    mGoodView.show();
                                }
                            }
                        }, mDelay);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id shifts when the list changes.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Data is read at the position being bound, as is the highlight check below.
        final int realPosition = position;
        final GiftBean giftBean = mDatas.get(realPosition);
        final String imgUrl = giftBean.mimg;
        final GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
        // Static image first; the selected branch may replace it with an animated controller.
        setGiftImage(giftViewHolder, imgUrl);
        // With no selection, any highlight a recycled view still carries is cleared.
        if (mSelectPosition == -1) {
            holder.itemView.setBackground(null);
        } else {
            View itemView = holder.itemView;
            //选中礼物进行相应的设置
            if (position == mSelectPosition) {
                itemView.setBackgroundResource(R.drawable.bg_square);
                // With an app gif URL the selected cell plays that animation; otherwise the static
                // image stays.
                if (!TextUtils.isEmpty(giftBean.getAppGif())) {
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setUri(giftBean.getAppGif())
                            .setAutoPlayAnimations(true)
                            .build();
                    giftViewHolder.mIvGift.setController(draweeController);
                } else {
                    setGiftImage(giftViewHolder, imgUrl);
                }
            } else {
                // Unselected cells reset both background and image, because a recycled holder may
                // have been the highlighted one.
                itemView.setBackground(null);
                setGiftImage(giftViewHolder, imgUrl);
            }
        }

        GiftTagBean tagBean = giftBean.tags;
        // The tag shows only when tags is non-null and has a non-empty picture URL; otherwise it
        // is GONE.
        if (tagBean != null && !TextUtils.isEmpty(tagBean.tagNamePic)) {
            giftViewHolder.mIvTag.setImageURI(giftBean.tags.tagNamePic);
            giftViewHolder.mIvTag.setVisibility(View.VISIBLE);
        } else {
            giftViewHolder.mIvTag.setVisibility(View.GONE);
        }

        giftViewHolder.mTvGiftName.setText(giftBean.name);

        // Type "1" shows pc unchanged followed by 鹅蛋; type "2" treats pc as hundredths and shows
        // 鹅肝. Other types set no price text here.
        if ("1".equals(giftBean.type)) {
            giftViewHolder.mTvGiftValue.setText(giftBean.pc + "鹅蛋");
        } else if ("2".equals(giftBean.type)) {
            // Example: pc "300" gives 300 % 100 = 0, so the text is "3鹅肝"; pc "250" gives 50, so
            // 250f / 100 yields "2.5鹅肝". pc must parse as an int, or parseInt throws
            // NumberFormatException.
            int price = Integer.parseInt(giftBean.pc) % 100;
            if (price == 0) {
                giftViewHolder.mTvGiftValue.setText((Integer.parseInt(giftBean.pc) / 100) + "鹅肝");
            } else {
                giftViewHolder.mTvGiftValue.setText((Float.valueOf(giftBean.pc) / 100) + "鹅肝");
            }
        }
        //容器自身消费点击事件
        giftViewHolder.mRlGiftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The listener is checked at bind time, so setOnGiftClickListener must come before cells
        // are bound; cells bound earlier get no click handler until they are bound again.
        if (mGiftClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCanCheck) {
                        if (mCurrentClickView == null || mCurrentClickView == v) {
                            mDelay = 0;
                        } else if (mGoodView != null) {
                            mGoodView.dismiss();
                            mDelay = 100;
                        }
                        mCurrentClickView = v;
                        // A new GoodView is built only when none exists or the current one is not
                        // showing. It anchors at the cell's first child and carries this gift's
                        // image, and it requires the item root to be a RelativeLayout.
                        if(mGoodView==null||!mGoodView.isShowing()){
                            RelativeLayout relativeLayout = (RelativeLayout) v;
                            if (relativeLayout.getChildAt(0) == null) {
                                // With no child to anchor to, the tap ends here and the listener
                                // is not called.
                                return;
                            }
                            mGoodView = new GoodView(mContext, relativeLayout.getChildAt(0), v.getWidth(), 800, 42, 42, imgUrl);
                        }
                        // The holder's current layout position is reported instead of the position
                        // captured at bind, because the cell may have moved since then.
                        int realPosition = holder.getLayoutPosition();
                        mGiftClickListener.onGiftClick(holder.itemView, realPosition, giftBean);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(mLayoutInflater.inflate(R.layout.item_gift_keyboard, parent, false));
    }

    /**
     * Named by EventBus convention, so it runs on the main thread when a CloseGiftPoupEvent is
     * posted.
     */
    public void onEventMainThread(CloseGiftPoupEvent closeGiftPoupEvent) {
        if (mGoodView != null) {
            mGoodView.dismiss();
        }
    }

    /**
     * Only the EventBus registration is removed; the QieBaseEventBus observer from the constructor
     * is not touched here.
     */
    public void release() {
        mEventBus.unregister(this);
    }

    public void setCanCheck(boolean canCheck) {
        this.mCanCheck = canCheck;
    }

    public void setCurrentPage(int page) {
        mCurrentPage = page;
    }

    /**
     * Copies the items into the adapter's own list and redraws every cell. A null argument makes
     * addAll throw.
     */
    public void setDatas(List<GiftBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * A null or empty url leaves the image the view already shows.
     */
    public void setGiftImage(GiftViewHolder holder, String url) {
        if (!TextUtils.isEmpty(url))
            holder.mIvGift.setImageURI(url);
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        this.mGiftClickListener = listener;
    }

    public void setPlayerMode(int mode) {
        this.mPlayerMode = mode;
    }

    /**
     * Looks up the cell's views once at creation, so binding does not repeat findViewById.
     */
    public static class GiftViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mIvGift;
        SimpleDraweeView mIvTag;
        RelativeLayout mRlGiftContainer;
        TextView mTvGiftName;
        TextView mTvGiftValue;

        public GiftViewHolder(View view) {
            super(view);
            mIvGift = (SimpleDraweeView) view.findViewById(R.id.iv_gift);
            mIvTag = (SimpleDraweeView) view.findViewById(R.id.iv_tag);
            mTvGiftName = (TextView) view.findViewById(R.id.tv_gift_name);
            mTvGiftValue = (TextView) view.findViewById(R.id.tv_gift_value);
            mRlGiftContainer = (RelativeLayout) view.findViewById(R.id.rl_gift_container);
        }
    }

    public interface OnGiftClickListener {
        void onGiftClick(View view, int position, GiftBean giftBean);
    }
}
