/*
 * Displays up to two queued notification items as a bottom-anchored vertical list that ignores
 * touches. The items are type-1 spring tasks and items posted through the player-control event.
 * Two static lists shared by every instance hold the state: showingList feeds the adapter, and
 * showList holds items waiting for a free slot. Event observers registered in init and
 * setLandscape call showQueue, which moves items between the two lists and refreshes the adapter;
 * hiding a shown item promotes the head of the waiting queue. The host context must be a
 * LifecycleOwner, and the orientation event is handled only after setLandscape has been called.
 */
package com.tencent.tv.qie.live.recorder.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.act2021.SpringTaskItemWidget;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSpringTask;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSuperDanmuBean;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.view.view.player.DanmuControl;

public class RecordBottomWidgetList extends RecyclerView {
    /**
     * Orientation this list is meant for. It is read when item views are created and compared
     * against the orientation event; views created before a change keep the old value in their
     * isNormal flag.
     */
    private boolean isLandscape=true;

    /**
     * Waiting queue, first in first out. It is static, so every instance shares it, and every init
     * or detach clears the same queue.
     */
    private static List<Object> showList=new ArrayList<>();
    /**
     * Items currently bound to the list; only the first two are displayed because getItemCount
     * caps the count at two.
     */
    private static List<Object> showingList=new ArrayList<>();

    public RecordBottomWidgetList(Context context) {
        super(context);
        init(context);
    }
    public RecordBottomWidgetList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordBottomWidgetList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Returns false so the list never consumes touches and taps fall through to the views beneath
     * it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    private int getVisiableChildNum(){
        int ret=0;
        for (int i = 0; i < getChildCount(); i++) {
            if(getChildAt(i).getVisibility()==VISIBLE){
                ret++;
            }
        }
        return ret;
    }


    private void init(Context context) {
        showingList.clear();
        showList.clear();

        // Reverse layout puts position 0 at the bottom, so showingList index 0 is the lowest card
        // and later cards stack upward.
        setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,true));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 9 dp gap below every item, converted to pixels by Util.dp2px.
                outRect.bottom=(int) Util.dp2px(9);
            }
        });
        setAdapter(new Adapter<MyViewHolder>() {

            @NonNull
            @Override
            public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view=null;
                // getItemViewType always returns 4, so this is the only case reached; the widget's
                // isNormal flag is the inverse of the orientation flag at creation time.
                switch (viewType) {
                    case 4:
                       SpringTaskItemWidget springTaskItemWidget=new SpringTaskItemWidget(context);
                       springTaskItemWidget.isNormal = !isLandscape;
                       view=springTaskItemWidget;
                        break;
                }
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new MyViewHolder(view);
            }

            @Override
            public int getItemViewType(int position) {
                return 4;
            }

            @Override
            public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
                // Reference comparison: a recycled view is re-tagged and made visible only when it
                // is bound to a different item object. The item reaches the widget only through
                // this tag.
                if(holder.itemView.getTag()!=getShowingList().get(position)){
                    holder.itemView.setTag(getShowingList().get(position));
                    holder.itemView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public int getItemCount() {
                // Caps the display at two rows; for example, with three items in showingList only
                // positions 0 and 1 are bound.
                return Math.min(getShowingList().size(),2);
            }
        });

        // The cast requires the context to be a LifecycleOwner, otherwise init throws
        // ClassCastException.
        QieBaseEventBus.observe((LifecycleOwner) context, new EventObserver(){

            @Override
            @EventObserve({"PLAYER_CONTROL_38","DANMU_EVENT_20042"})
            public void onReceive(String action, Object data) {
                switch (action){
                    case "DANMU_EVENT_20042":
                        // Only spring tasks of type 1 are shown; other types are ignored.
                        ReceiveSpringTask task=(ReceiveSpringTask) data;
                        if(task.type==1){
                            showQueue(true,task);
                        }
                        break;
                    case "PLAYER_CONTROL_38":
                        // The payload carries the show/hide flag at index 0 and the item at index
                        // 1.
                        boolean show = (boolean)EventObserver.getAt(data, 0);
                        Object item= EventObserver.getAt(data, 1);
                        showQueue(show,item);
                        break;
                }
            }
        });
    }

    /**
     * Detaches the view from whatever ViewGroup holds it; a view with no parent is left alone.
     */
    private void removeSelf(View view){
        if(view.getParent()!=null){
            ((ViewGroup)(view.getParent())).removeView(view);
        }
    }
    /**
     * Shows (show true) or hides (show false) an item, and does nothing while the list is GONE or
     * the item is null. count and index are taken before any removal, so the refill step knows how
     * full the list was and where the removed item sat.
     */
    private void showQueue(boolean show,Object item){
        if(getVisibility()==View.GONE){
            return;
        }
        if(item==null){
            return;
        }
        int count=showingList.size();
        int index=showingList.indexOf(item);
        if(!show){//删除
            // Hiding an item that is not in showingList ends here, and the waiting queue is left
            // untouched.
            if(!showingList.remove(item)){//没有找到，直接退出
                return;
            }
            getAdapter().notifyDataSetChanged();
        }
        // count is the size before removal, so hiding from a full list has just freed one slot.
        // Showing to a full list appends the item to showList with no duplicate check.
        if(count>=2){//显示中等于2条
                if(show){
                    showList.add(item);
                }else{
                    if(showList.size()>0){//还有待显示的
                        // Super-danmu items are skipped while DanmuControl.isBroadShowed is false.
                        // For example, queue [S1, S2, N] removes S1, then S2, then takes N; queue
                        // [S1] or [S1, S2] returns with those items discarded and the freed slot
                        // left empty.
                        item=showList.remove(0);
                        if(item instanceof ReceiveSuperDanmuBean){//如果是超级弹幕
                            if(!DanmuControl.isBroadShowed){//如果没显示
                                int size=showList.size();
                                if(size==0){
                                    return;
                                }
                                for (int i = 0; i < size; i++) {
                                    item=showList.remove(0);
                                    if(!(item instanceof ReceiveSuperDanmuBean)){
                                        break;
                                    }
                                    if(i+1==size){
                                        return;
                                    }
                                }
                            }

                        }
                        //数据1是最先显示的，数据2是一次显示的
                        if(index<=0) {
                            // Index 0 means the bottom card was hidden, so the refill takes
                            // position 0. For example, showing [A, B] with queue [C]: hiding A
                            // gives [C, B], and hiding B gives [A, C].
                            showingList.add(0, item);//填补原来1超级显示下去的位置
                        }else{
                            showingList.add( item);//填补原来2普通显示下去的位置
                        }
                        getAdapter().notifyDataSetChanged();
                    }
                }
        }else{//显示中小于2条
            // With fewer than two shown items, a new item is shown at once; hiding in this branch
            // does not pull from the waiting queue.
            if(show){//添加新item到队列且刷新
                showingList.add(item);
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears both static lists when the view leaves the window, just as init does when a new
        // instance is built.
        showingList.clear();
        showList.clear();
    }

    public static List getShowList(){
        return showList;
    }

    public static List getShowingList(){
        return showingList;
    }

    /**
     * These static helpers let the anonymous observer in setLandscape reach this instance's flag
     * and its showQueue.
     */
    public static boolean isLandscape(RecordBottomWidgetList list){
        return list.isLandscape;
    }
    public static void dispatchShowQueue(RecordBottomWidgetList list,boolean show,Object item){
        list.showQueue(show,item);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Stores the orientation and registers a PLAYER_CONTROL_5 observer; each call registers a new
     * observer object.
     */
    public void setLandscape(boolean landscape) {
        isLandscape = landscape;

        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver(){
            @Override
            @EventObserve("PLAYER_CONTROL_5")
            public void onReceive(String action, Object data) {
                switch (action){
                    case "PLAYER_CONTROL_5":
                        // The value at index 0 is compared with 1 for a landscape list and 0
                        // otherwise. A mismatch hides the list and drops the shown items but keeps
                        // the waiting queue; a match shows the list and refills up to two items
                        // from the queue.
                        int is=(int)EventObserver.getAt(data,0);

                        if(is!=(isLandscape(RecordBottomWidgetList.this)?1:0)){
                            setVisibility(View.GONE);
                            getShowingList().clear();
                            getAdapter().notifyDataSetChanged();
                        }else{
                            // Visibility is restored before dispatching because showQueue ignores
                            // calls while the list is GONE; with showingList emptied, both
                            // dispatched items go straight into it.
                            setVisibility(View.VISIBLE);
                            getShowingList().clear();
                            if(getShowList().size()>0){
                              dispatchShowQueue(RecordBottomWidgetList.this,true,getShowList().remove(0));
                              if(getShowList().size()>0){
                                  dispatchShowQueue(RecordBottomWidgetList.this,true,getShowList().remove(0));
                              }
                            }
                        }
                        break;
                }
            }

        });
    }
}
