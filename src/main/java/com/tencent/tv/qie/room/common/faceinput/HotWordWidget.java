/*
 * Shows a scrollable tag flow of preset hot words that the viewer can tap to send as a danmu
 * message. Every constructor runs init, which inflates the layout and loads the word list as JSON.
 * The JSON comes from MMKV storage or, when that string is empty, from the bundled
 * hot_word_list.json asset, and the list is then bound to the flow layout. A tap sends the word,
 * logs an analytics event and then passes the tap on to any listener set through
 * setOnTagClickListener.
 */
package com.tencent.tv.qie.room.common.faceinput;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.player.ui.FlowLayout.FlowLayout;
import com.tencent.tv.qie.player.ui.FlowLayout.TagAdapter;
import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.send.SendDanmuBean;
import com.tencent.tv.qie.room.common.bean.HotWordBean;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.QieActivityManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HotWordWidget extends FrameLayout {
    TagFlowLayout flowHotWord;
    ScrollView svHotWord;
    /**
     * Parsed hot words; tag positions index into this list, and it stays null on first load if
     * reading or parsing throws.
     */
    private List<HotWordBean> mHotWordBeanList;
    /**
     * Optional outside listener, called after the widget's own send and logging.
     */
    private TagFlowLayout.OnTagClickListener mOnTagClickListener;

    public HotWordWidget(@NonNull Context context) {
        super(context);
        init();
    }

    public HotWordWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotWordWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hot_word_widget, this );
        initViews(view);
        String hotWordListData = MmkvManager.Companion.getInstance().getHotWordList();
        try {
            // The stored copy wins over the asset; a null or empty stored string falls back to the
            // bundled asset.
            if (!TextUtils.isEmpty(hotWordListData)){
                mHotWordBeanList = JSON.parseArray(hotWordListData, HotWordBean.class);
            }else {
                String hotWordLists = ConvertUtils.toString(getContext().getAssets().open("hot_word_list.json"));
                mHotWordBeanList = JSON.parseArray(hotWordLists, HotWordBean.class);
            }
        } catch (Exception e) {
            // Any failure in reading or parsing is only printed, and the layout is still built
            // afterwards.
            e.printStackTrace();
        }
        initHotWordLayout();
    }

    private void initHotWordLayout() {

        flowHotWord.setAdapter(new TagAdapter<HotWordBean>(mHotWordBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, HotWordBean hotWordBean) {
                // Each word gets a fresh TextView inflated with no parent, so the flow layout
                // decides its placement.
                TextView itemView = (TextView) View.inflate(getContext(), R.layout.view_item_hot_word, null);
                itemView.setText(hotWordBean.content);
                return itemView;
            }
        });
        flowHotWord.setOnTagClickListener((view, position, parent) -> {
            // The word's content is sent as a danmu through the manager of the current activity,
            // which must be a FragmentActivity for this cast, using the colour currently chosen in
            // ColorDanmuWidget.
            QieDanmuManager.getInstance((FragmentActivity) QieActivityManager.getInstance().currentActivity()).send(new SendDanmuBean(mHotWordBeanList.get(position).content, ColorDanmuWidget.getColorType()));
            if (!mHotWordBeanList.isEmpty()){
                MobclickAgent.onEvent(getContext(), "player_click_hotword_sent", mHotWordBeanList.get(position).id);
            }
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick(view, position, parent);
            }
            // Returning true marks the tap as handled.
            return true;
        });
    }

    private void initViews(View view) {
        flowHotWord = view.findViewById(R.id.flow_hot_word);
        svHotWord = view.findViewById(R.id.sv_hot_word);
    }

    public void setOnTagClickListener(TagFlowLayout.OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
        // Only a non-null listener turns clickable on; passing null drops forwarding but leaves
        // the clickable state as it was.
        if (onTagClickListener != null) {
            setClickable(true);
        }
    }
}
