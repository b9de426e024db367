/*
 * Builds the list of playback lines from a stream's CDN list and shows it in the base widget's
 * RecyclerView. The static initData maps the CDNs to LineBean entries, and initShow attaches a
 * fresh LineListAdapter over that list each time it is called.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.player.ui.BaseLineChangeWidget;
import com.tencent.tv.qie.room.common.bean.Rtmp;
import com.tencent.tv.qie.room.normal.adapter.LineListAdapter;
import com.tencent.tv.qie.room.normal.bean.LineBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UILineChangeWidget extends BaseLineChangeWidget {
    public UILineChangeWidget(@NotNull Context context) {
        super(context);
    }

    public UILineChangeWidget(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UILineChangeWidget(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnLineChangeListener(UIEventListener listener) {

    }
    /**
     * A null Rtmp, a null or empty CDN list, or an Rtmp whose CDN equals "dwk" all yield one main
     * line with index 0 and no real name. getRtmpCdn is only reached when the CDN list is
     * non-empty, so liveRtmp is non-null at that point.
     */
    public static List<LineBean> initData(Rtmp liveRtmp){
        List<String> readlLinesCdn = null;
        if (liveRtmp!=null) {
            readlLinesCdn = liveRtmp.getCdns();
        }
        List<LineBean> mLineList = new ArrayList<>();
            if (readlLinesCdn == null || readlLinesCdn.isEmpty() || "dwk".equals(liveRtmp.getRtmpCdn())) {
                LineBean lineBean = new LineBean();
                lineBean.line = 0;
                lineBean.lineName = "主线路";
                mLineList.add(lineBean);
            } else {
                // Each CDN becomes one line, indexed by its position. With three CDNs, index 0 is
                // labelled as the main line and indexes 1 and 2 become backup lines numbered 2 and
                // 3, each carrying its CDN string as the real name.
                for (int i = 0; i < readlLinesCdn.size(); i++) {
                    LineBean lineBean = new LineBean();
                    lineBean.line = i;
                    if (i == 0) {
                        lineBean.lineName = "主线路";
                    } else {
                        lineBean.lineName = String.format("备用线路%d", i + 1);
                    }
                    lineBean.lineRealName = readlLinesCdn.get(i);
                    mLineList.add(lineBean);
                }
            }
        return mLineList;

    }

    /**
     * The service flag is passed straight to LineListAdapter. Each call rebuilds both the list and
     * the adapter instead of updating the ones already shown.
     */
    public void initShow(boolean service, Rtmp liveRtmp){
        List<LineBean> mLineList = initData(liveRtmp);
        LineListAdapter mLineAdapter = new LineListAdapter(R.layout.item_video_line, mLineList, service,null);
        getLine_list().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        getLine_list().setAdapter(mLineAdapter);

    }
}
