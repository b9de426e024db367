/*
 * Shows a horizontal row of gifts, each with a name, image, price and optional tag, and tracks at
 * most one selected gift. Tapping a gift toggles the selection, rebinds the old and new rows, and
 * posts a HorGiftPostEvent with the gift, or with null when the gift is deselected. The tap also
 * prepares a GoodView popup anchored on the gift's first child view. The popup is shown when a
 * DANMU_EVENT_2002 result with err 0 arrives, and dismissed on a CloseGiftPoupEvent or when
 * another gift is tapped. The constructor registers with the default EventBus, so
 * unregisterEventBus must be called when the adapter is dropped.
 */
package com.tencent.tv.qie.room.normal.adapter;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftSendBean;
import com.tencent.tv.qie.room.common.event.CloseGiftPoupEvent;
import com.tencent.tv.qie.room.common.view.periscopeview.GoodView;
import com.tencent.tv.qie.room.normal.event.HorGiftPostEvent;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 横屏礼物适配器
 */
public class HorizontalGiftAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<GiftBean> giftbeans;
    private int mDelay = 100;
    private WindowManager windowManager;
    private GoodView mGoodView;
    private View mTempView;

    /**
     * The context is cast to FragmentActivity for the QieBaseEventBus observer, so any other
     * Context type fails here with a ClassCastException.
     */
    public HorizontalGiftAdapter(Context context) {
        this.mContext = context;
        EventBus.getDefault().register(this);
        giftbeans = new ArrayList<>();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutInflater = LayoutInflater.from(context);
        QieBaseEventBus.observe((FragmentActivity) context, new EventObserver() {
            @Override
            @EventObserve("DANMU_EVENT_2002")
            public void onReceive(String eventCode, Object obj) {
                ReceiveGiftSendBean bean = (ReceiveGiftSendBean) obj;
                // Only a send result with err 0 shows the popup, and nothing happens if no popup
                // has been built yet.
                if(bean.err == 0){
                    if (mGoodView != null)
                        mGoodView.show();
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout giftContainer;
        SimpleDraweeView giftImg;
        SimpleDraweeView ivTag;
        TextView giftName;
        TextView giftCharge;

        public ViewHolder(View view) {
            super(view);
            giftContainer = (LinearLayout) view.findViewById(R.id.ll_container);
            giftImg = (SimpleDraweeView) view.findViewById(R.id.gift_img);
            giftName = (TextView) view.findViewById(R.id.gift_name);
            giftCharge = (TextView) view.findViewById(R.id.gift_charge);
            ivTag = view.findViewById(R.id.iv_tag);
        }
    }

    /**
     * Drops the fraction when the value is whole. For 2.0, round gives 2, the difference is 0 and
     * the result is "2". For 1.5, round gives 2, the difference is -0.5 and the result is "1.5".
     */
    public String floatTrans2(float f) {
        long l = Math.round(f);
        float c = (f - l);
        if (c == 0) {
            return String.valueOf((long)f);
        }else {
            return String.valueOf(f);
        }
    }

    @Override
    public int getItemCount() {
        return giftbeans.size();
    }

    @Override
    public void onBindViewHolder(@NotNull final RecyclerView.ViewHolder viewHolders, final int position) {
        // A holder already detached from the data is left untouched.
        final int pos = viewHolders.getAdapterPosition();
        if(pos == RecyclerView.NO_POSITION){
            return;
        }
        /*
        处理礼物选中时的背景
         */
        if (pos == mSelectPosition) {
            viewHolders.itemView.setBackgroundResource(R.drawable.bg_square);
        } else {
            viewHolders.itemView.setBackground(null);
        }

        // The gift is looked up by layout position, while the selection and the click handler use
        // pos, taken from the adapter position.
        final int layoutPosition = viewHolders.getLayoutPosition();
        final int adapterPosition = viewHolders.getAdapterPosition();
        final GiftBean giftBean = giftbeans.get(layoutPosition);
        ViewHolder viewHolder = (ViewHolder) viewHolders;
        viewHolder.giftName.setText(giftBean.name);
        viewHolder.giftImg.setImageURI(Uri.parse(giftBean.mimg));
        //礼物的价格
        if ("0".equals(giftBean.pc)){
            // A pc of "0" wins over the type. Type "1" shows the raw pc, type "2" shows pc divided
            // by 100, and any other type leaves the text from the layout or an earlier bind.
            viewHolder.giftCharge.setText("免费");
        } else if ("1".equals(giftBean.type)){//鹅蛋
            viewHolder.giftCharge.setText(giftBean.pc+"鹅蛋");
        } else if ("2".equals(giftBean.type)) {
            // Here pc counts hundredths: "150" shows as 1.5 and "200" as 2. Inside this branch
            // type is always "2", so the ternary always picks the first unit.
            float f = Float.parseFloat(giftBean.pc) / 100f;
            String s = floatTrans2(f);
            viewHolder.giftCharge.setText(s + (giftBean.type.equals("2") ? "鹅肝" : "鹅蛋"));
        }

        // The tag image appears only for gifts whose tags have a non-empty tagNamePic; otherwise
        // it is set to GONE so a recycled holder drops an old tag.
        if(null != giftBean.tags && !TextUtils.isEmpty(giftBean.tags.tagNamePic)) {
            viewHolder.ivTag.setImageURI(giftBean.tags.tagNamePic);
            viewHolder.ivTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivTag.setVisibility(View.GONE);
        }

        viewHolder.giftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // While sending is switched off through setCanSet, taps are only tracked and
                // change nothing.
                if(!mCanSend){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Tapping a different view than last time dismisses the open popup, so the check
                // below builds a new one for this gift.
                if (mTempView != null && mTempView != v) {
                    if (mGoodView != null) {
                        mGoodView.dismiss();
                        mDelay = 100;
                    }
                } else {
                    mDelay = 0;
                }
                mTempView = v;
                // A GoodView is built only when none exists or the current one is not showing. It
                // uses the container's first child, the container width and the gift image URL.
                if (mGoodView == null || !mGoodView.isShowing()) {
                    LinearLayout tempLayout = (LinearLayout) v;
                    View tempView = tempLayout.getChildAt(0);
                    if (tempView == null) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    mGoodView = new GoodView(mContext,
                            tempLayout.getChildAt(0),
                            v.getWidth(),
                            800,
                            42, 42,
                            giftBean.mimg
                    );
                }
                String ef = giftBean.ef;
                // Tapping the selected gift clears the selection, and tapping any other gift
                // selects it. For example, with 3 selected, tapping 3 gives NO_POSITION and
                // tapping 5 gives 5.
                int lastIndex = mSelectPosition;
                if (lastIndex != RecyclerView.NO_POSITION && pos == lastIndex) {
                    mSelectPosition = RecyclerView.NO_POSITION;
                } else {
                    mSelectPosition = pos;
                }
                notifyItemChanged(lastIndex);
                if (mSelectPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(mSelectPosition);
                }
                // Listeners get null on deselection, so they must handle a missing gift.
                EventBus.getDefault().post(new HorGiftPostEvent(mSelectPosition == RecyclerView.NO_POSITION ? null : giftBean));
                MobclickAgent.onEvent(mContext, "giftlist_sent_player_click",giftBean.name);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The greenrobot EventBus calls this on the main thread for each CloseGiftPoupEvent. It only
     * dismisses the popup and keeps the selection.
     */
    public void onEventMainThread(CloseGiftPoupEvent event) {
        if (mGoodView != null) {
            mGoodView.dismiss();
        }
    }

    /**
     * Each item gets a seventh of the display width, for example 1080 / 7 = 154 px with integer
     * division, so about seven gifts fit across the screen.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = layoutInflater.inflate(R.layout.item_gift_h, parent, false);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        int widthPixels = size.x;
        ViewGroup.LayoutParams lp = inflate.getLayoutParams();
        lp.width = widthPixels/7;
        inflate.setLayoutParams(lp);
        return new ViewHolder(inflate);
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setGifts(List<GiftBean> list) {
        // The contents are replaced in place, and a null list fails in addAll. mSelectPosition is
        // not reset, so the old index stays selected against the new data.
        if (giftbeans != null && !giftbeans.isEmpty()) {
            giftbeans.clear();
        }
        giftbeans.addAll(list);
        notifyDataSetChanged();
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private final int FIRST_RECHARGE = 999;
    public int mSelectPosition = RecyclerView.NO_POSITION;
    public boolean mCanSend = true;

    /**
     * Sets mCanSend, which gates every gift tap in the click handler.
     */
    public void setCanSet(boolean b) {
        mCanSend = b;
    }

}
