/*
 * Wraps a DanmakuView from the flame danmaku library in a FrameLayout that replays comment
 * overlays for on-demand video. Every constructor inflates the layout and builds one shared
 * DanmakuContext. setDanmaku then turns a JSON string into a parser and prepares the view, and the
 * registered DemandDanmakuListener is told when preparation ends. Playback calls (start, pause,
 * seekTo, resume, release) are forwarded to the inner view. Size, position and transparency
 * setters change either the shared context or the inner view's layout params, and single comments
 * can be added at the current playback time or at a given time.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.danmuku.JSONDanmakuParser;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.ui.widget.DanmakuView;

import tv.douyu.control.api.Config;

public class DemandDanmakuView extends FrameLayout {

    /**
     * Inner renderer found in the inflated layout; nearly every public method forwards to it.
     */
    DanmakuView danmakuView;
    /**
     * Created once per instance and passed to prepare in setDanmaku; the view draws with the text
     * scale, transparency and line and overlap limits set on it.
     */
    private DanmakuContext danmakuContext;
    private JSONDanmakuParser jsonParser;
    private Context context;
    private long startTime;
    /**
     * Stored by setIsLandscapeStyle so the one-argument addDanmaku can reapply the matching text
     * scale.
     */
    private boolean landscapeStyle;

    public DemandDanmakuView(Context context) {
        super(context);
        this.context = context;
        initDanmaku();
    }

    public DemandDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDanmaku();
    }

    public DemandDanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDanmaku();
    }

    private DemandDanmakuListener demandListener;

    public interface DemandDanmakuListener {
        void onPrepared();
    }

    public void setDemandDanmakuListener(DemandDanmakuListener listener) {
        this.demandListener = listener;
    }

    /**
     * Runs from every constructor, so danmakuContext and danmakuView are set before any public
     * method can run. The two maps key per-type limits by the library's comment type constants.
     */
    private void initDanmaku() {
        danmakuContext = DanmakuContext.create();
        View view = View.inflate(context, R.layout.danmaku_demand, this);
        danmakuView = (DanmakuView) view.findViewById(R.id.demand_danmaku);
        Map<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 10); // 滚动弹幕最大显示10行
        Map<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3) //设置弹幕样式为描边
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)

                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);
    }

    public void removeAllDankakus() {
        if (danmakuView != null) {
            danmakuView.removeAllDanmakus(true);
        }
    }

    /**
     * A null or empty string is ignored and leaves the view unprepared. The callback reads
     * demandListener only when preparation ends, so a listener set after this call still gets
     * onPrepared.
     */
    public void setDanmaku(String jsonData) {

        if (!TextUtils.isEmpty(jsonData)) {
            BaseDanmakuParser mParser = createParser(new ByteArrayInputStream(jsonData.getBytes()));
            startTime = new Date().getTime();
            danmakuView.enableDanmakuDrawingCache(true);
            danmakuView.setCallback(getDanmuCallback());
            danmakuView.prepare(mParser, danmakuContext);
        }
    }

    public void setIsLandscapeStyle(boolean isLandscape) {
        landscapeStyle = isLandscape;
        if (isLandscape) {
            // Landscape scale is the saved danmaku size divided by the 12 base: a saved size of 18
            // gives 1.5 and 12 gives 1.0. Portrait uses a fixed 1.2 and the full-parent layout
            // (position 10).
            float danmu_size = Config.getInstance(SoraApplication.getInstance()).getmDanmakuSize() * 1f / 12f;
            danmakuContext.setScaleTextSize(danmu_size);
            changeDanmuPosition(Config.getInstance(SoraApplication.getInstance()).getDanmakuPosition());
        } else {
            danmakuContext.setScaleTextSize(1.2f);
            changeDanmuPosition(10);
        }
    }

    /**
     * Uses the same size/12 scale as landscape mode, so position 15 gives 1.25; the value is also
     * sent as an analytics event.
     */
    public void setDanmakuSize(int position) {
        float danmu_size = position * 1f / 12f;
        danmakuContext.setScaleTextSize(danmu_size);
        MobclickAgent.onEvent(context, "record_video_playe_danmaku_zoom", danmu_size + "");
    }

    /**
     * A null stream yields a parser whose parse returns an empty collection. Otherwise the stream
     * is loaded with the library's ACFUN-tagged loader. An IllegalDataException is swallowed, and
     * the loader's data source is still handed to the JSON parser. The parser gets the saved size
     * and the 12dp base, both converted to pixels, and is kept in jsonParser.
     */
    private BaseDanmakuParser createParser(InputStream stream) {
        if (stream == null) {
            return new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    return new Danmakus();
                }
            };
        }
        ILoader loader = DanmakuLoaderFactory
                .create(DanmakuLoaderFactory.TAG_ACFUN);

        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            // ignored
        }
        jsonParser = new JSONDanmakuParser();
        jsonParser.setDanmuSize(DisPlayUtil.dip2px(context, Config.getInstance(SoraApplication.getInstance()).getmDanmakuSize()), DisPlayUtil.dip2px(context, 12));
        IDataSource<?> dataSource = loader.getDataSource();
        jsonParser.load(dataSource);
        return jsonParser;

    }

    public void addDanmaku(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Built through the shared context's factory as a right-to-left scroller; returns
            // early if the factory gives nothing or the view is missing.
            BaseDanmaku danmu = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            if (danmu == null || danmakuView == null) {
                return;
            }
            // Removes emote tokens of the form [emot:word], e.g. "hi[emot:smile]!" becomes "hi!".
            danmu.text = text.replaceAll("\\[emot:\\w+\\]", "");
            danmu.rotationZ = 39f;
            danmu.isLive = false;
            // Timed 50 ms after the view's current position, e.g. at 12000 ms the comment is
            // stamped 12050.
            danmu.setTime(danmakuView.getCurrentTime() + 50);
            // The scale is set on the shared context, so reapplying it here affects every comment
            // drawn, not only this one.
            if (landscapeStyle) {
                float danmu_size = Config.getInstance(SoraApplication.getInstance()).getmDanmakuSize() * 1f / 12f;
                danmakuContext.setScaleTextSize(danmu_size);
            } else {
                danmakuContext.setScaleTextSize(1.2f);
            }
            danmu.textSize = DisPlayUtil.dip2px(context, 12);
            danmu.textColor = Color.RED;
            danmu.textShadowColor = Color.BLACK;
            danmu.borderColor = Color.WHITE;
            danmakuView.addDanmaku(danmu);
        }
    }

    /**
     * Variant for a known timestamp in milliseconds. Unlike the one-argument form it leaves the
     * context scale unchanged, draws white text and sets no border colour.
     */
    public void addDanmaku(String text, long milis) {

        if (!TextUtils.isEmpty(text)) {
            BaseDanmaku danmu = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            if (danmu == null || danmakuView == null) {
                return;
            }
            danmu.text = text.replaceAll("\\[emot:\\w+\\]", "");
            danmu.rotationZ = 39f;
            danmu.isLive = false;
            danmu.setTime(milis);
            // The 12dp base in both orientations; the shared context scale applies the saved size.
            danmu.textSize = DisPlayUtil.dip2px(context, 12);
            danmu.textColor = Color.WHITE;
            danmu.textShadowColor = Color.BLACK;
            danmakuView.addDanmaku(danmu);
        }
    }

    public void resume() {
        danmakuView.resume();

    }

    /**
     * A new callback is built on each setDanmaku call. Only prepared forwards to the listener;
     * danmakuShown logs the current time, the comment text and its time.
     */
    private DrawHandler.Callback getDanmuCallback() {
        return new DrawHandler.Callback() {
            @Override
            public void prepared() {
                if (demandListener != null) {
                    demandListener.onPrepared();
                }

            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
                Log.i("danmaku_info", "danmakuShown:" + getCurrentTime() + "  " + danmaku.text + danmaku.getTime());
            }

            @Override
            public void drawingFinished() {
            }

        };
    }

    /**
     * Position codes: 10 fills the parent, 8 is a band at the top, 9 a band at the bottom. Other
     * values keep the old layout params but still request a layout. The band is a third of the
     * shorter screen side, so on a 1080×1920 screen it is 360 px tall in either orientation. Each
     * known code also logs an analytics event.
     */
    public void changeDanmuPosition(int position) {
        int height = DisPlayUtil.getScreenHeight(context);
        int width = DisPlayUtil.getScreenWidth(context);
        height = height >= width ? width : height;
        switch (position) {
            case 10:
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
                danmakuView.setLayoutParams(params);
                MobclickAgent.onEvent(context, "record_video_playe_danmaku_position", "全屏");
                break;
            case 8:
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height / 3, Gravity.TOP);
                danmakuView.setLayoutParams(params);
                MobclickAgent.onEvent(context, "record_video_playe_danmaku_position", "顶部");
                break;
            case 9:
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height / 3, Gravity.BOTTOM);
                danmakuView.setLayoutParams(params);
                MobclickAgent.onEvent(context, "record_video_playe_danmaku_position", "底部");
                break;
        }
        danmakuView.requestLayout();
    }

    public void setDanmakuTransparency(float alpha) {
        danmakuContext.setDanmakuTransparency(alpha);
        MobclickAgent.onEvent(context, "record_video_playe_damaku_alpha", alpha + "");
    }

    public void start() {
        danmakuView.start();
    }

    public DanmakuContext getConfig() {
        return danmakuView == null ? null : danmakuView.getConfig();
    }

    /**
     * getConfig returns null while the inner view is missing, and the seek is then skipped.
     */
    public void seekTo(long ms) {

        if (getConfig() != null) {
            danmakuView.seekTo(ms);
        }
    }

    public void pause() {
        danmakuView.pause();
    }

    public void stop() {
        danmakuView.stop();
    }

    public long getCurrentTime() {
        return danmakuView.getCurrentTime();
    }

    public boolean isPrepared() {
        return danmakuView.isPrepared();
    }

    public boolean isPaused() {
        return danmakuView.isPaused();
    }

    public void hide() {
        danmakuView.hide();
    }

    public void show() {
        danmakuView.show();
    }

    public void release() {
        danmakuView.release();
    }

    public void hideAndPauseDrawTask() {
        danmakuView.hideAndPauseDrawTask();
    }
}
