package master.flame.danmaku.danmaku.model;

// Stand-in for DanmakuFlameMaster: one danmaku, its text, style and time on the danmaku clock.
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    public float textSize = -1;
    public int borderColor;
    public int padding;
    public float rotationZ;
    public boolean isLive;
    public Object tag;
    public GlobalFlagValues flags;
    /** Size on screen with padding, set when measured. */
    public float paintWidth = -1;
    public float paintHeight = -1;
    /** The row it runs in, -1 until shown. */
    public int line = -1;

    private final int type;
    private long time;
    private DanmakuTimer timer;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public DanmakuTimer getTimer() {
        return timer;
    }

    public void setTimer(DanmakuTimer timer) {
        this.timer = timer;
    }
}
