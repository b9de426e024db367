/*
 * Builds a popup that lists hot-word phrases and sends the tapped one as a danmu.
 * getHotWordsPopWindow loads the list into the static mHotWordList, from the MMKV cache string
 * when it is non-empty and otherwise from the bundled hot_word_list.json asset, then hands it to
 * HotWordAdapter. The adapter reports taps by position through OnItemClickListener. The click
 * handler looks the word up again through getHotWordList2 before sending it and dismissing the
 * popup.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.send.SendDanmuBean;
import com.tencent.tv.qie.room.common.bean.HotWordBean;
import com.tencent.tv.qie.room.common.faceinput.ColorDanmuWidget;
import com.tencent.tv.qie.util.MmkvManager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tv.douyu.user.manager.UserInfoManager;

/**
 * 描述：热词弹
 */

public class HotWordPopWindow {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Replaced on every getHotWordsPopWindow call. Click positions are resolved against this list,
     * so they match the adapter's rows only while no newer popup has replaced it.
     */
    private static List<HotWordBean> mHotWordList;

    public static List getHotWordList2() {
        return mHotWordList;
    }

    public static PopupWindow getHotWordsPopWindow(final Context context, int listTop) {

        RecyclerView rv = new RecyclerView(context);
        // Height is the screen height minus listTop, for example 1920 px with listTop 600 gives a
        // 1320 px popup. The final true makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(rv, ViewGroup.LayoutParams.WRAP_CONTENT
                , context.getResources().getDisplayMetrics().heightPixels - listTop, true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Starts empty so that if the asset read throws IOException, the adapter still receives an
        // empty list rather than null.
        mHotWordList = new ArrayList<>();
        String listCache = MmkvManager.Companion.getInstance().getHotWordList();
        if (!TextUtils.isEmpty(listCache)) {
            mHotWordList = JSON.parseArray(listCache, HotWordBean.class);
        } else {
            try {
                String json = ConvertUtils.toString(context.getAssets().open("hot_word_list.json"));
                mHotWordList = JSON.parseArray(json, HotWordBean.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        HotWordAdapter adapter = new HotWordAdapter(mHotWordList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // For logged-out users the popup is dismissed before the send is attempted. The
                // send and the analytics event run either way.
                if (!UserInfoManager.Companion.getInstance().isLogin()) {
                    popupWindow.dismiss();
                }
                // The context must be a FragmentActivity for this cast. The current colour type
                // from ColorDanmuWidget is sent along with the word's text.
                QieDanmuManager.getInstance((FragmentActivity) context).send(
                        new SendDanmuBean(((HotWordBean) getHotWordList2().get(position)).content, ColorDanmuWidget.getColorType()));

                MobclickAgent.onEvent(context, "player_click_hotword_sent", ((HotWordBean) getHotWordList2().get(position)).id);
                popupWindow.dismiss();
            }
        });
        rv.setAdapter(adapter);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch reach the popup normally. On ACTION_UP the
                // content view is also sent a click.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    popupWindow.getContentView().performClick();
                }
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
        popupWindow.setAnimationStyle(R.style.PlayPanel_HotWord_Animation);
        return popupWindow;
    }


    public static class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.MyHolder> {
        private List<HotWordBean> mHotWordList = new ArrayList<>();

        public HotWordAdapter(List<HotWordBean> mHotWordList) {
            this.mHotWordList = mHotWordList;
        }

        OnItemClickListener listener;

        @Override
        public int getItemCount() {
            return mHotWordList.size();
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, int position) {
            // Reads the holder's current adapter position rather than the bound position. The
            // click uses the same lookup, so the reported index follows the holder at tap time.
            holder.hotTv.setText(mHotWordList.get(holder.getAdapterPosition()).content);
            holder.hotTv.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are still tracked but do nothing else.
                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemV = View.inflate(parent.getContext(), R.layout.hotword_item, null);
            return new MyHolder(itemV);
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            TextView hotTv;

            public MyHolder(View itemView) {
                super(itemView);
                hotTv = (TextView) itemView.findViewById(R.id.hot_tv);
            }
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }
    }
}
