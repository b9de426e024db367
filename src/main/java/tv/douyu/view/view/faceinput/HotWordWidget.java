/*
 * Shows a wrapped list of hot-word tags that send a chat message when tapped. Each constructor
 * inflates the layout, binds its views, loads the word list as JSON from key-value storage or,
 * when that is empty, from a bundled asset file, then fills the tag layout. A tap posts the word's
 * content on the default event bus, logs an analytics event with the word's id, and then passes
 * the tap on to any listener set through setOnTagClickListener.
 */
package tv.douyu.view.view.faceinput;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import tv.douyu.control.manager.MmkvManager;
import tv.douyu.model.bean.HotWordBean;
import tv.douyu.view.eventbus.PlayerSendDanmuEvent;
import tv.douyu.view.view.flowlayout.FlowLayout;
import tv.douyu.view.view.flowlayout.TagAdapter;
import tv.douyu.view.view.flowlayout.TagFlowLayout;

public class HotWordWidget extends FrameLayout {
    @BindView(R.id.flow_hot_word)
    TagFlowLayout flowHotWord;
    @BindView(R.id.sv_hot_word)
    ScrollView svHotWord;

    /**
     * Parsed once while constructing; stays null when storage is empty and reading the asset
     * fails.
     */
    private List<HotWordBean> hotWords;
    private TagFlowLayout.OnTagClickListener tagClickListener;

    public HotWordWidget(@NonNull Context context) {
        super(context);
        loadHotWords();
    }

    public HotWordWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadHotWords();
    }

    public HotWordWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadHotWords();
    }

    private void loadHotWords() {
        // Inflation must come first so the bind call below can find the tag layout and scroll view
        // among the inflated children.
        View.inflate(getContext(), R.layout.hot_word_widget, this);
        ButterKnife.bind(this, this);
        String hotWordJson = MmkvManager.Companion.getInstance().getHotWordList();
        if (!TextUtils.isEmpty(hotWordJson)) {
            hotWords = JSON.parseArray(hotWordJson, HotWordBean.class);
        } else {
            // Fall back to the list bundled in assets.
            try {
                hotWordJson = ConvertUtils.toString(getContext().getAssets().open("hot_word_list.json"));
                hotWords = JSON.parseArray(hotWordJson, HotWordBean.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs last because the adapter needs both the bound tag layout and the parsed word list.
        initFlowLayout();
    }

    private void initFlowLayout() {
        flowHotWord.setAdapter(new TagAdapter<HotWordBean>(hotWords) {
            @Override
            public View getView(FlowLayout parent, int position, HotWordBean hotWordBean) {
                // Each tag gets its own freshly inflated text view showing the word's content.
                TextView tv = (TextView) View.inflate(getContext(), R.layout.view_item_hot_word, null);
                tv.setText(hotWordBean.content);
                return tv;
            }
        });
        flowHotWord.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes straight into hotWords, so tapping the third tag (position
                // 2) sends hotWords.get(2).content.
                EventBus.getDefault().post(new PlayerSendDanmuEvent(hotWords.get(position).content));
                if (!hotWords.isEmpty()) {
                    MobclickAgent.onEvent(HotWordWidget.this.getContext(), "player_click_hotword_sent", hotWords.get(position).id);
                }
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(view, position, parent);
                }
                return true;
            }
        });
    }

    public void setOnTagClickListener(TagFlowLayout.OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
        // Passing null just clears the stored listener; clickability only changes when a listener
        // is set.
        if (tagClickListener != null) {
            setClickable(true);
        }
    }
}
