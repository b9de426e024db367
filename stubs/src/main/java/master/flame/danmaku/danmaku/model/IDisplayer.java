package master.flame.danmaku.danmaku.model;

// Stand-in for DanmakuFlameMaster: the text styles of DanmakuContext.setDanmakuStyle.
public interface IDisplayer {
    /** Text outlined in its shadow colour; the value is the outline width. */
    int DANMAKU_STYLE_STROKEN = 2;
}
