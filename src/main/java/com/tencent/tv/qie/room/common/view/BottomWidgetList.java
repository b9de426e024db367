/*
 * A stack of up to two bottom-of-room notice cards (super danmu, ads, raffle tips, spring tasks,
 * red packets, system super danmu and guess entrances) that appears over the player. Event-bus
 * messages arrive in the observer registered by init, become bean objects and pass through
 * showQueue. showQueue keeps at most two of them in showingList and parks the rest in showList,
 * promoting the head of the queue when a shown item is hidden. The adapter reads showingList and
 * picks one widget class per bean type. setLandscape fixes the styling of views created later and
 * switches the whole list's visibility with the player mode.
 */
package com.tencent.tv.qie.room.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.act2021.SpringTaskItemWidget;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.base.BaseObjectProviderInterface;
import com.tencent.tv.qie.guess.room.bean.GuessSubjectBean;
import com.tencent.tv.qie.guess.room.widget.GuessEntranceWidget;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSpringTask;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSuperDanmuBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSystemSuperDanmuBean;
import com.tencent.tv.qie.qiedanmu.data.rec.RedPacketSocketBean;
import com.tencent.tv.qie.raffle.bean.RafBeginInfoBean;
import com.tencent.tv.qie.room.model.bean.BottomAdBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tv.douyu.model.bean.RoomAdBean;
import tv.douyu.view.view.player.DanmuControl;

public class BottomWidgetList extends RecyclerView {

    /**
     * FIFO queue of items waiting for a free slot; showQueue appends to it only while two items
     * are already showing.
     */
    private List<Object> showList = new ArrayList<>();
    /**
     * Items currently on screen, in adapter order; showQueue never grows it past two, and
     * getItemCount caps the count at two as well.
     */
    private List<Object> showingList = new ArrayList<>();
    private RoomBean roomBean;
    private boolean isLandscape = false;

    /**
     * Counts attached children whose visibility is VISIBLE, so INVISIBLE and GONE children are
     * both excluded.
     */
    private int getVisiableChildNum(){
        int res = 0;
        for(int i = 0;i<getChildCount()
                ;i++){
            if (getChildAt(i).getVisibility() == VISIBLE){
                res++;
            }
        }
        return res;
    }

    /**
     * Called once by every constructor; the enclosing context must be a LifecycleOwner because it
     * is cast for the event-bus subscription.
     */
    private void init(Context context) {
        showingList.clear();
        showList.clear();
        // reverseLayout is true, so position 0 is drawn at the bottom and later items stack
        // upward.
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, true));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 9dp gap under every card regardless of its type.
                outRect.bottom = (int) Util.dp2px(9);
            }
        });
        setAdapter(new Adapter<MyViewHolder>() {
            @Override
            public int getItemCount() {
                // Caps the count at two as a second guard beside showQueue's own limit.
                return Math.min(showingList.size(), 2);
            }

            @Override
            public int getItemViewType(int position) {
                // Maps the bean class to a view type; any other object falls through to type 2,
                // which is how GuessSubjectBean.SubjectBean items reach the guess entrance widget.
                if (showingList.get(position) instanceof ReceiveSuperDanmuBean) {
                    return 0;
                } else if (showingList.get(position) instanceof BottomAdBean) {
                    return 1;
                } else if (showingList.get(position) instanceof RafBeginInfoBean) {// 抽奖
                    return 3;
                } else if (showingList.get(position) instanceof ReceiveSpringTask){
                    return 4;
                } else if (showingList.get(position) instanceof RedPacketSocketBean) {
                    return 5;
                } else if (showingList.get(position) instanceof ReceiveSystemSuperDanmuBean) {
                    return 6;
                }
                return 2;
            }

            @Override
            public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                // The bean is handed to the widget only through the view tag; rebinding the same
                // object leaves the view untouched, including any visibility the widget set on
                // itself.
                if (holder.itemView.getTag() != showingList.get(position)) {
                    holder.itemView.setTag(showingList.get(position));
                    holder.itemView.setVisibility(VISIBLE);
                }
            }

            @NonNull
            @Override
            public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemview = null;
                switch (viewType) {
                    case 0:
                        // Styling flags are read from isLandscape at creation time, so
                        // setLandscape must run before views are created to take effect on them.
                        itemview = new SuperDanmuItemWidget(context);
                        ((SuperDanmuItemWidget) itemview).isGirlRoom = isLandscape;
                        break;
                    case 1:
                        itemview = new RoomBottomAdWidget(context);
                        ((RoomBottomAdWidget) itemview).setIsLandscape(isLandscape);
                        break;
                    case 3:
                        itemview = new LotteryTipItemWidget(context);
                        ((LotteryTipItemWidget) itemview).isGirlRoom = isLandscape;
                        break;
                    case 4:
                        itemview = new SpringTaskItemWidget(context);
                        ((SpringTaskItemWidget) itemview).isNormal = !BottomWidgetList.this.getContext().getClass().getSimpleName().contains("Portrait");
                        break;
                    case 5:
                        // The red-packet view comes from an ARouter-provided object; the arguments
                        // 2, context and !isLandscape are passed through unchanged.
                        BaseObjectProviderInterface redPacketProvider = (BaseObjectProvider) ARouter.getInstance().build("/redpacket/redpacketprovider").navigation();
                        if (redPacketProvider != null) {
                            itemview = (View) redPacketProvider.setData(2, context, !isLandscape);
                        }
                        break;
                    case 6:
                        itemview = new SystemSuperDanmuItemWidget(context);
                        ((SystemSuperDanmuItemWidget) itemview).isNormal = !isLandscape;
                        break;
                    case 2:
                        itemview = new GuessEntranceWidget(context);
                        ((GuessEntranceWidget) itemview).updateEntranceStyle(isLandscape);
                        break;
                }

                // Every card spans the list width and sizes its height to its content.
                itemview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new MyViewHolder(itemview);
            }
        });

        QieBaseEventBus.observe((LifecycleOwner) context, new EventObserver() {
            @EventObserve(value = {"PLAYER_ROOM_ID", "DANMU_EVENT_20019", "DANMU_EVENT_2031",
                    "event_ad", "PLAYER_CONTROL_38",
                    "DANMU_EVENT_2201", "DANMU_EVENT_22000", "DANMU_EVENT_20040", "DANMU_EVENT_22001",
                    "DANMU_EVENT_20042", "PLAYER_CONTROL_29", "EVENT_RED_PACKET_ENTRANCE", "DANMU_EVENT_20038"
            })
            @Override
            public void onReceive(String event, Object data) {
                Object temp;
                switch (event) {
                    case "PLAYER_CONTROL_29": {
                        // Keeps the room bean for the red-packet check, which reads the room id
                        // from it.
                        roomBean = getAt(data, 0);
                        break;
                    }
                    case "DANMU_EVENT_20019": {
                        // The payload is a JSON string; a raffle is shown only when its rid
                        // differs from the current PLAYER_ROOM_ID value on the bus.
                        RafBeginInfoBean bean = JSON.parseObject(String.valueOf(data), RafBeginInfoBean.class);
                        String uid = QieBaseEventBus.<String>getData("PLAYER_ROOM_ID");
                        if (null != bean && !TextUtils.equals(uid, bean.getRid())) {
                            showQueue(true, bean);
                        }
                        break;
                    }
                    // 超级弹幕未被屏蔽时才展示
                    case "DANMU_EVENT_2201":
                    case "DANMU_EVENT_22000":
                    case "DANMU_EVENT_20040":
                    case "DANMU_EVENT_22001":
                        if (DanmuControl.isBroadShowed) {
                            ReceiveSuperDanmuBean superDanmuBean = ((ReceiveSuperDanmuBean) data);
                            // Records which of the four events delivered this super danmu before
                            // it is queued.
                            superDanmuBean.type = event;
                            showQueue(true, superDanmuBean);
                        }
                        break;
                    case "DANMU_EVENT_20042":
                        ReceiveSpringTask taskBean = (ReceiveSpringTask) data;
                        // Only type-1 spring tasks are shown, and only while
                        // DanmuControl.isBroadShowed is true.
                        if(taskBean.type == 1 && DanmuControl.isBroadShowed){
                            showQueue(true, taskBean);
                        }
                        break;
                    case "event_ad": {
                        temp = data;
                        // The loading flag is reset before the null checks, so it clears even when
                        // the payload carries no ads.
                        RoomBottomAdWidget.dspIsLoading = false;
                        RoomAdBean speakAdBean = (RoomAdBean) temp;
                        if (speakAdBean == null) {
                            return;
                        }
                        List<BottomAdBean> ads = speakAdBean.bottomAd;
                        if (ads == null) {
                            return;
                        }
                        // Ads are filtered first and the result is re-checked, because filterList
                        // may return null or an empty list.
                        ads = RoomBottomAdWidget.filterList(ads);
                        if (ads == null || ads.isEmpty()) {
                            return;
                        } else {
                            // Ascending weight order, so the lowest weights are queued first and,
                            // with an empty list, take the two visible slots; for example, weights
                            // 5, 1 and 3 are enqueued as 1, 3, 5.
                            Collections.sort(ads, new Comparator<BottomAdBean>() {
                                @Override
                                public int compare(BottomAdBean o1, BottomAdBean o2) {
                                    return o1.weight - o2.weight;
                                }
                            });
                            for (BottomAdBean ad : ads) {
                                showQueue(true, ad);
                            }
                            break;
                        }
                    }
                    case "DANMU_EVENT_2031": {
                        GuessSubjectBean.SubjectBean subjectBean = JSON.parseObject((String) getAt(data, 0), GuessSubjectBean.SubjectBean.class);
                        if (null != subjectBean) {
                            showQueue(true, subjectBean);
                        }
                        break;
                    }
                    case "PLAYER_CONTROL_38": {
                        // Generic show or hide of any object: element 0 is the flag and element 1
                        // the item, and hiding depends on equals to find it in showingList.
                        boolean show = getAt(data, 0);
                        Object type = getAt(data, 1);
                        showQueue(show, type);
                        break;
                    }
                    case "EVENT_RED_PACKET_ENTRANCE":
                        RedPacketSocketBean redPacketSocketBean = (RedPacketSocketBean) data;
                        // Red packets for the current room are not shown; only those whose room id
                        // differs from roomBean's are queued.
                        if (redPacketSocketBean != null && !TextUtils.equals(roomBean.getRoomInfo().getId(), redPacketSocketBean.getRoomId())) {
                            showQueue(true, redPacketSocketBean);
                        }
                        break;
                    case "DANMU_EVENT_20038":
                        ReceiveSystemSuperDanmuBean receiveSystemSuperDanmuBean = (ReceiveSystemSuperDanmuBean) data;
                        showQueue(true, receiveSystemSuperDanmuBean);
                        break;
                    case "PLAYER_ROOM_ID":
                        // A room switch drops both the visible and the queued items.
                        showList.clear();
                        showingList.clear();
                        getAdapter().notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Detaches a view from whatever parent holds it, and does nothing when it has none.
     */
    private void removeSelf(View view) {
        if (view.getParent() != null) {
            ViewGroup parentView = (ViewGroup) view.getParent();
            parentView.removeView(view);
        }
    }

    /**
     * Central add and remove logic. show true appends to showingList while it holds fewer than two
     * items, and otherwise enqueues in showList. show false removes the item and, when two were
     * showing, promotes the next queued item into the freed slot.
     */
    private void showQueue(boolean show, Object item) {
        if(item == null){
            return;
        }
        int oldSize = showingList.size();
        // Index taken before any removal, so it records which slot the hidden item occupied.
        int posSize = showingList.indexOf(item);
        if (!show) {
            // Hiding an item that is not showing is ignored, and it does not purge a copy waiting
            // in showList.
            if (!showingList.remove(item)) {
                return;
            }
            getAdapter().notifyDataSetChanged();
        }
        // oldSize is the count before removal, so a promotion happens only when the list was full.
        if (oldSize >= 2) {
            List<Object> list = showList;
            if (show) {
                list.add(item);
            } else {
                if (list.size() > 0) {
                    item = list.remove(0);
                    //大弹幕屏蔽了则取消另一个大弹幕
                    if (item instanceof ReceiveSuperDanmuBean && !DanmuControl.isBroadShowed) {
                        int dmSize = list.size();
                        if (dmSize == 0) {
                            return;
                        }
                        for(int i =0;i<dmSize;i++){
                            item = list.remove(0);
                            if(!(item instanceof ReceiveSuperDanmuBean)){
                                break;
                            }
                            if(i+1==dmSize){
                                return;
                            }
                        }
                    }
                    // Keeps the replacement in the freed slot. With showingList [A,B] and queue
                    // [C], hiding A (index 0) gives [C,B], while hiding B (index 1) gives [A,C].
                    if (posSize <= 0) {
                        showingList.add(0, item);
                    } else {
                        showingList.add(item);
                    }
                    getAdapter().notifyDataSetChanged();
                }
            }
        } else {
            // With fewer than two items showing, a hide has already been handled above, so only a
            // show needs work here.
            if (show) {
                showingList.add(item);
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Plain holder; all per-item state lives on the widget and its tag.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lists are emptied on detach and the adapter is notified.
        showingList.clear();
        showList.clear();
        // A re-attached list therefore starts empty until new events arrive.
        getAdapter().notifyDataSetChanged();
    }

    public BottomWidgetList(Context context) {
        super(context);
        init(context);
    }

    public BottomWidgetList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomWidgetList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each call registers one more PLAYER_CONTROL_5 observer on the context's lifecycle, and the
     * context must be a LifecycleOwner.
     */
    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            @EventObserve("PLAYER_CONTROL_5")
            @Override
            public void onReceive(String event, Object data) {
                switch (event) {
                    case "PLAYER_CONTROL_5": {
                        int mode = getAt(data, 0);
                        // The list is visible only when the mode matches its orientation: mode 1
                        // for a landscape list and mode 0 for a portrait one. Any other value
                        // hides it with GONE.
                        if (mode == (isLandscape ? 1 : 0)) {
                            BottomWidgetList.this.setVisibility(VISIBLE);
                        } else {
                            BottomWidgetList.this.setVisibility(GONE);
                        }
                        break;
                    }
                }
            }
        });
    }
}
