/*
 * Builds a focusable popup holding a vertical list of preset phrases and returns it to the caller,
 * who shows it. The phrase list comes from a JSON string kept in MmkvManager or, when that is
 * empty, from the bundled hot_word_list.json asset, and is parsed into HotWordBean items. The
 * private adapter renders each item's content text and passes taps to the listener set here. That
 * listener posts a PlayerSendDanmuEvent on the default EventBus, records an analytics event with
 * the item id and closes the popup.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.torvevia.task.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.manager.MmkvManager;
import tv.douyu.model.bean.HotWordBean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.PlayerSendDanmuEvent;

public class HotWordPopWindow {

    //热词
    private static List<HotWordBean> hotWords;

    /**
     * Height is the screen height minus topMargin, so a 1920-pixel screen with topMargin 400 gives
     * a 1520-pixel popup, while the width wraps the list. The fourth constructor argument makes
     * the window focusable.
     */
    public static PopupWindow getHotWordsPopWindow(final Context context, int topMargin) {
        RecyclerView hotWordRecyclerView = new RecyclerView(context);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int popWindowHeight = displayMetrics.heightPixels - topMargin;
        final PopupWindow popWindow = new PopupWindow(hotWordRecyclerView, ViewGroup.LayoutParams.WRAP_CONTENT, popWindowHeight, true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        hotWordRecyclerView.setLayoutManager(linearLayoutManager);
        // The list is reset on each call, so the static field always belongs to the most recent
        // popup. The click listener reads this static field rather than the adapter's list when it
        // picks the tapped item.
        hotWords = new ArrayList<>();
        String hotWordListJson = MmkvManager.Companion.getInstance().getHotWordList();
        // Cached JSON takes precedence, and the asset is read only when MMKV returns null or an
        // empty string.
        if (!TextUtils.isEmpty(hotWordListJson)){
            hotWords = JSON.parseArray(hotWordListJson,HotWordBean.class);
        }else{
            try {
                InputStream inputStream = context.getAssets().open("hot_word_list.json");
                String json = ConvertUtils.toString(inputStream);
                hotWords = JSON.parseArray(json,HotWordBean.class);

            } catch (IOException e) {
                // On a read failure the stack trace is printed and hotWords stays the empty list,
                // so the popup shows no rows.
                e.printStackTrace();
            }
        }

        final HotWordAdapter hotWordAdapter = new HotWordAdapter(hotWords);
        hotWordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!UserInfoManger.getInstance().isLogin()) {
                    popWindow.dismiss();
                }
                // The tapped item's content becomes the event text and its id becomes the
                // analytics value, both looked up by adapter position.
                PlayerSendDanmuEvent playerSendDanmuEvent = new PlayerSendDanmuEvent(hotWords.get(position).content);
                EventBus.getDefault().post(playerSendDanmuEvent);
                MobclickAgent.onEvent(context, "player_click_hotword_sent", hotWords.get(position).id);
                popWindow.dismiss();
            }
        });

        hotWordRecyclerView.setAdapter(hotWordAdapter);

        popWindow.setTouchable(true);
        // Returning false lets every touch continue to the popup's normal handling, so the
        // interceptor consumes nothing.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        popWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popWindow.setAnimationStyle(R.style.PlayPanel_HotWord_Animation);
        return popWindow;
    }

    /**
     * Binds each HotWordBean's content to a TextView inflated from hotword_item; the row count
     * equals the list size.
     */
    private static class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.MyHolder> {

        List<HotWordBean> hotWords = new ArrayList<>();

        HotWordAdapter(List<HotWordBean> hotWords) {
            this.hotWords = hotWords;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View view = View.inflate(viewGroup.getContext(), com.tencent.tv.qie.R.layout.hotword_item, null);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            holder.textView.setText(hotWords.get(position).content);
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(v,position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return hotWords.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {

            TextView textView;

            public MyHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(com.tencent.tv.qie.R.id.hot_tv);
            }
        }

        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    /**
     * Receives the clicked view and its adapter position.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
