package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.GlobalFlagValues;
import master.flame.danmaku.danmaku.model.IDisplayer;

// Stand-in for DanmakuFlameMaster: the settings a DanmakuView draws with. Changes apply to every
// danmaku drawn from then on.
public class DanmakuContext {
    public final GlobalFlagValues mGlobalFlagValues = new GlobalFlagValues();
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory(this);

    /** Outline width of IDisplayer.DANMAKU_STYLE_STROKEN, 0 for plain text. */
    public float styleValue;
    public boolean duplicateMerging = true;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public float transparency = 1f;
    public Map<Integer, Integer> maximumLines = new HashMap<>();
    public Map<Integer, Boolean> preventOverlapping = new HashMap<>();
    public SpannedCacheStuffer cacheStuffer = new SpannedCacheStuffer();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** style: IDisplayer.DANMAKU_STYLE_STROKEN with the outline width; other styles draw plain text. */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        styleValue = style == IDisplayer.DANMAKU_STYLE_STROKEN && values.length > 0 ? values[0] : 0;
        return this;
    }

    /** Whether equal texts close in time are shown once. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMerging = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /** Opacity of the danmaku, 0 to 1. */
    public DanmakuContext setDanmakuTransparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    /** Rows per danmaku type. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) {
        maximumLines = maxLines != null ? maxLines : new HashMap<>();
        return this;
    }

    /** Per danmaku type: wait for a free row rather than draw over another danmaku. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> prevent) {
        preventOverlapping = prevent != null ? prevent : new HashMap<>();
        return this;
    }

    /** How each danmaku is measured and drawn; the adapter is not used by this overlay. */
    public DanmakuContext setCacheStuffer(SpannedCacheStuffer stuffer, Object adapter) {
        cacheStuffer = stuffer != null ? stuffer : new SpannedCacheStuffer();
        return this;
    }
}
