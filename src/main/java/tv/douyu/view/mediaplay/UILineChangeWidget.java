/*
 * Shows a vertical list of playback lines in an overlay panel. The list holds either live-stream
 * lines built from an Rtmp's CDN list through initData and initShow, or on-demand video lines
 * through initShowDemandLines. Every constructor inflates the layout into the widget itself, and
 * the inner container absorbs taps. For on-demand lines, setOnDemandLineChangeListener must be
 * called before initShowDemandLines, because the adapter takes the listener only at that call.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DisPlayUtil;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.adapter.DemandLineListAdapter;
import tv.douyu.control.adapter.LineListAdapter;
import tv.douyu.model.bean.LineBean;
import tv.douyu.model.bean.Rtmp;
import com.tencent.tv.qie.demandvideo.player.VideoLinesbean;

public class UILineChangeWidget extends FrameLayout {
    private Context context;
    private View rootView;
    private RecyclerView lineList;
    private UIEventListener lineChangeListener;
    private LinearLayout container;

    private boolean selectable;
    private DemandLineListAdapter.OnDemandLineChangeListener demandLineChangeListener;

    public UILineChangeWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UILineChangeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public UILineChangeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_line_widget, this);
        rootView = this;

        container = (LinearLayout) rootView.findViewById(R.id.ll_container);
        // Swallows clicks so they don't reach the views below
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        lineList = (RecyclerView) rootView.findViewById(R.id.line_list);
    }

    public static List<LineBean> initData(Rtmp rtmp) {
        List<String> cdns = rtmp != null ? rtmp.getCdns() : null;
        List<LineBean> mList = new ArrayList();
        // When rtmp is null, cdns is null too, so the first test short-circuits and rtmp is never
        // dereferenced.
        if (cdns == null || cdns.isEmpty() || "dwk".equals(rtmp.getRtmp_cdn())) {
            LineBean lb = new LineBean();
            lb.line = 0;
            lb.line_name = "主线路";
            mList.add(lb);
            return mList;
        }
        for (int i = 0; i < cdns.size(); i++) {
            LineBean lb = new LineBean();
            lb.line = i;
            if (i == 0) {
                lb.line_name = "主线路";
            } else {
                lb.line_name = String.format("备用线路%d", i + 1);
            }
            lb.line_real_name = cdns.get(i);
            mList.add(lb);
        }
        return mList;
    }

    /**
     * Builds a new adapter on every call rather than updating the old one; the selectable flag is
     * stored and handed to that adapter.
     */
    public void initShow(boolean selectable, Rtmp rtmp) {
        this.selectable = selectable;
        List<LineBean> datas = initData(rtmp);

        LineListAdapter lineListAdapter = new LineListAdapter(R.layout.item_video_line, datas, this.selectable, null);
        lineList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        lineList.setAdapter(lineListAdapter);
    }

    public void initShowDemandLines(List<VideoLinesbean> videoLines) {
        // Reads the widget's current layout params, so the widget must already have them, for
        // example by being attached to a parent. The width is then fixed at 88 dp converted to
        // pixels.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = DisPlayUtil.dip2px(context, 88);
        setLayoutParams(layoutParams);

        lineList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DemandLineListAdapter adapter = new DemandLineListAdapter(videoLines);
        adapter.setOnDemandLineChangeListener(demandLineChangeListener);
        adapter.bindToRecyclerView(lineList);
    }

    public void setOnDemandLineChangeListener(DemandLineListAdapter.OnDemandLineChangeListener demandLineChangeListener) {
        this.demandLineChangeListener = demandLineChangeListener;
    }

    public void setOnLineChangeListener(UIEventListener l) {
        lineChangeListener = l;
    }
}
