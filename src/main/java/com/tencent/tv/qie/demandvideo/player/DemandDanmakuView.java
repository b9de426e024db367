/*
 * Wraps a danmaku view, inflated from a layout, and drives it for on-demand playback. init builds
 * one DanmakuContext, which is then used by preparing, by both addDanmaku overloads and by every
 * later scale change. setDanmaku turns a text payload into a parser and prepares the view, and the
 * library's prepared callback is passed on to the registered listener. The playback-control
 * methods hand straight through to the inner view. The landscape flag set through
 * setIsLandscapeStyle decides the text scale and which part of the layout the comments occupy.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Objects;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DemandDanmakuView extends FrameLayout
{

    /**
     * Reached from the draw callback's prepared hook, which follows the prepare call made in
     * setDanmaku.
     */
    public interface DemandDanmakuListener {
        void onPrepared();
    }

    private DemandDanmakuListener mListener;
    DanmakuView mDanmakuView;
    private Context mContext;
    /**
     * The single context created in init; prepare, the scale setters and the danmaku factory all
     * use it, so a scale change affects every comment drawn afterwards.
     */
    private DanmakuContext mDanmakuContext;

    public DemandDanmakuView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public DemandDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public DemandDanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void setDemandDanmakuListener(DemandDanmakuListener listener){
        mListener = listener;
    }

    /**
     * A null stream yields a parser that returns an empty collection, so prepare still runs with
     * nothing to draw. Otherwise the stream goes through the library loader, and the loader's data
     * source feeds a JSONDanmakuParser sized from the saved danmaku size converted from dp to
     * pixels.
     */
    private BaseDanmakuParser createPaser(InputStream stream) {
        if (stream == null) {
            return new BaseDanmakuParser() {
                @Override
                public IDanmakus parse() {
                    return new Danmakus();
                }
            };
        }
        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_ACFUN);
        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            // 数据不合法时按已加载的数据继续
        }
        JSONDanmakuParser parser = new JSONDanmakuParser();
        DemandPlayerConfig mPlayerConfig = DemandPlayerConfig.Companion.getInstance();
        int dip2px = DisPlayUtil.dip2px(mContext, mPlayerConfig.getmDanmakuSize());
        parser.setDanmuSize(dip2px,DisPlayUtil.dip2px(mContext,12));
        parser.load(loader.getDataSource());
        return parser;
    }

    /**
     * A new callback is set on each setDanmaku. Only prepared reaches the listener; updateTimer
     * and drawingFinished are empty.
     */
    private DrawHandler.Callback getDanmuCallback()
    {
        return new DrawHandler.Callback()
        {
            @Override
            public void danmakuShown(BaseDanmaku baseDanmaku)
            {
                getCurrentTime();
                Objects.toString(baseDanmaku.text);
                baseDanmaku.getTime();
            }

            @Override
            public void prepared()
            {
                if (getListener()!=null){
                    getListener().onPrepared();
                }
            }

            @Override
            public void updateTimer(DanmakuTimer danmakuTimer)
            {

            }

            @Override
            public void drawingFinished()
            {

            }
        };
    }
    private DemandDanmakuListener getListener(){
        return mListener;
    }
    /**
     * 准备弹幕
     * @param sAction
     */
    public void setDanmaku(String sAction)
    {
        // A null or empty payload returns before prepare, so the view stays unprepared and
        // onPrepared is not called.
        if (TextUtils.isEmpty(sAction))
            return;
        // The string is turned into bytes with the platform default charset before parsing.
        BaseDanmakuParser parser = createPaser(new ByteArrayInputStream(sAction.getBytes()));
        mDanmakuView.enableDanmakuDrawingCache(true);
        mDanmakuView.setCallback(getDanmuCallback());
        // Prepares with the shared context; when the library finishes, it calls the callback's
        // prepared, which reaches onPrepared.
        mDanmakuView.prepare(parser,mDanmakuContext);
    }

    /**
     *初始化
     */
    @SuppressLint("UseSparseArrays")
    private void init()
    {
        mDanmakuContext = DanmakuContext.create();
        // Passing this as the root inflates the layout into this FrameLayout, so the danmaku view
        // becomes a child that changeDanmuPosition can resize.
        View parent = View.inflate(mContext, R.layout.danmaku_demand,this);
        mDanmakuView = parent.findViewById(R.id.demand_danmaku);
        // The per-type maps are keyed by the library's danmaku type ints; scrolling comments are
        // capped, and scrolling and top-fixed comments both get overlap prevention.
        HashMap<Integer,Integer>maxLinesPair = new HashMap<>();
        maxLinesPair.put(1/*BaseDanmaku.TYPE_SCROLL_RL*/,10);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1/*BaseDanmaku.TYPE_SCROLL_RL*/, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP,true);
        mDanmakuContext.setDanmakuStyle(2,3)
                .setDuplicateMergingEnabled(false)//不合并重复弹幕
                .setScrollSpeedFactor(1.2f)//滚动弹幕速度
                .setScaleTextSize(1.2f)//弹幕大小
                .setMaximumLines(maxLinesPair)//可同时显示的弹幕行数
                .preventOverlapping(overlappingEnablePair)//防止弹幕重叠
        ;

    }

    /**
     * 展示弹幕
     */
    public void show()
    {
        mDanmakuView.show();
    }

    /**
     * 隐藏弹幕
     */
    public void hide()
    {
        mDanmakuView.hide();
    }

    /**
     * 暂停绘制弹幕
     */
    public void hideAndPauseDrawTask()
    {
        mDanmakuView.hideAndPauseDrawTask();
    }

    public boolean isPaused()
    {
        return mDanmakuView.isPaused();
    }

    public boolean isPrepared()
    {
        return mDanmakuView.isPrepared();
    }

    /**
     * 暂停弹幕循环播放
     */
    public void pause()
    {
        mDanmakuView.pause();
    }

    /**
     * 释放弹幕资源
     */
    public void release()
    {
        mDanmakuView.release();
    }

    /**
     * 清除当前屏幕上的所有弹幕
     */
    public void removeAllDankakus()
    {
        if (mDanmakuView != null)
        {
            mDanmakuView.removeAllDanmakus(true);
        }
    }

    /**
     *重新播放弹幕循环
     */
    public void resume()
    {
        mDanmakuView.resume();
    }

    public long getCurrentTime()
    {
        return mDanmakuView.getCurrentTime();
    }

    public DanmakuContext getConfig()
    {
        // seekTo relies on this null result to skip seeking when there is no inner view.
        if (mDanmakuView == null)
            return null;
        return mDanmakuView.getConfig();
    }

    /**
     * seek向前或向后
     * @param position 目标时间
     */
    public void seekTo(long position)
    {
        if (getConfig() == null)
            return;
        mDanmakuView.seekTo(position);
    }

    /**
     * 开始显示弹幕
     */
    public void start()
    {
        mDanmakuView.start();
    }

    /**
     * 停止显示弹幕
     */
    public void stop()
    {
        mDanmakuView.stop();
    }

    /**
     * 在当前弹幕时间稍后添加一条弹幕
     *
     * @param danmuText
     */
    public void addDanmaku(String danmuText)
    {
        if (!TextUtils.isEmpty(danmuText))
        {
            // The factory belongs to the shared context; the null check covers a factory call that
            // returns no item.
            BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            if (danmaku != null && mDanmakuView != null)
            {
                // The resource string is used as a regular expression, and every match is removed
                // before display.
                danmuText = danmuText.replaceAll(SoraApplication.getInstance().getResources().getString(R.string.emoj_mark),"");
                danmaku.text = danmuText;
                danmaku.rotationZ = 39f;
                danmaku.isLive = false;
                // Scheduled 50 past the view's current time, so the comment appears just after the
                // present point rather than in the past.
                danmaku.setTime(mDanmakuView.getCurrentTime() + 50);
                DemandPlayerConfig mPlayerConfig = DemandPlayerConfig.Companion.getInstance();
                // This rewrites the shared scale on every add, so all comments rescale. In
                // landscape a saved size of 18 gives 18/12 = 1.5, while portrait uses 1.2,
                // matching setIsLandscapeStyle.
                if (isLandscape){
                    float mDanmakuSize = mPlayerConfig.getmDanmakuSize()/12.f;
                    mDanmakuContext.setScaleTextSize(mDanmakuSize);
                }else {
                    mDanmakuContext.setScaleTextSize(1.2f);
                }
                // The base is 12 dp in pixels, which the context scale then multiplies.
                danmaku.textSize =DisPlayUtil.dip2px(mContext,12);
                danmaku.textColor = Color.RED;
                danmaku.textShadowColor = Color.BLACK;
                danmaku.borderColor = Color.WHITE;
                mDanmakuView.addDanmaku(danmaku);
            }
        }
    }

    /***
     * 点播添加弹幕
     */
    public void addDanmaku( String danmuText,long time)
    {
        // Unlike the overload above, this uses the caller's time and leaves the shared scale
        // untouched, drawing white text with no border color set.
        if (!TextUtils.isEmpty(danmuText))
        {
            BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            if (danmaku != null && mDanmakuView != null)
            {
                danmuText = danmuText.replaceAll(SoraApplication.getInstance().getResources().getString(R.string.emoj_mark),"");
                danmaku.text = danmuText;
                danmaku.rotationZ = 39f;
                danmaku.isLive = false;
                danmaku.setTime(time);
                // The size is the 12dp base in both orientations; the shared context scale applies
                // the saved size.
                danmaku.textSize = DisPlayUtil.dip2px(mContext,12);
                danmaku.textColor = Color.WHITE;
                danmaku.textShadowColor = Color.BLACK;
                mDanmakuView.addDanmaku(danmaku);
            }

        }
    }

    /**
     * 设置弹幕大小
     *
     * @param danmakuSize dp单位
     *
     */
    public void setDanmakuSize(int danmakuSize) {
        // The ratio is taken against the 12 dp base: 18 gives 1.5 and 12 gives 1.0. It replaces
        // whatever scale setIsLandscapeStyle or addDanmaku set last.
        float percent = danmakuSize / 12.f;
        mDanmakuContext.setScaleTextSize(percent);
        // Reports the chosen ratio as the label of an analytics event; setDanmakuTransparency does
        // the same for the transparency value.
        MobclickAgent.onEvent(mContext, "record_video_playe_danmaku_zoom", "" + percent);

    }

    /**
     * 设置弹幕透明度
     * @param transparency
     */
    public void setDanmakuTransparency(float transparency) {
        mDanmakuContext.setDanmakuTransparency(transparency);

        MobclickAgent.onEvent(mContext, "record_video_playe_damaku_alpha", "" + transparency);
    }

    /**
     * Read by the one-argument addDanmaku to pick the scale; it is changed only through
     * setIsLandscapeStyle.
     */
    private boolean isLandscape;
    public void setIsLandscapeStyle(boolean isLandscape) {
        this.isLandscape = isLandscape;
        // Landscape restores the saved size ratio and the configured position. Portrait forces a
        // scale of 1.2 and the full-screen position 10.
        if (isLandscape) {
            DemandPlayerConfig mPlayerConfig = DemandPlayerConfig.Companion.getInstance();
            float mDanmakuSize = mPlayerConfig.getmDanmakuSize()/12.f;
            mDanmakuContext.setScaleTextSize(mDanmakuSize);
            changeDanmuPosition(Config.getInstance().getDanmakuPosition());
        } else {
            mDanmakuContext.setScaleTextSize(1.2f);
            changeDanmuPosition(10);
        }
    }

    /**
     * 修改弹幕出现位置.   修改布局实现
     * @param position 8顶部, 9底部, 10全屏
     */
    public void changeDanmuPosition(int position) {
        // 布局要改变了
        int w = DisPlayUtil.getScreenWidth(mContext);
        int h = DisPlayUtil.getScreenHeight(mContext);
        // Keeps the shorter side, so the band height is the same in both orientations: a 1920x1080
        // screen gives w = 1080 and a top or bottom band 360 px tall.
        if (h < w) {
            w = h;
        }
        FrameLayout.LayoutParams lp;
        // Any value other than 8, 9 or 10 keeps the current layout params and sends no event, but
        // requestLayout still runs.
        switch (position) {
            case 10:
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.NO_GRAVITY);
                mDanmakuView.setLayoutParams(lp);
                MobclickAgent.onEvent(mContext, "record_video_playe_danmaku_position", "全屏");
                break;
            case 8:
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, w / 3, Gravity.TOP);
                mDanmakuView.setLayoutParams(lp);
                MobclickAgent.onEvent(mContext, "record_video_playe_danmaku_position", "顶部");
                break;
            case 9:
                lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, w / 3, Gravity.BOTTOM);
                mDanmakuView.setLayoutParams(lp);
                MobclickAgent.onEvent(mContext, "record_video_playe_danmaku_position", "底部");
                break;
        }
        mDanmakuView.requestLayout();
    }
}
