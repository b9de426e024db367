package master.flame.danmaku.danmaku.model;

// Stand-in for DanmakuFlameMaster: the flags a context shares with its danmaku. This overlay keeps
// no per-flag state; danmaku carry the reference their parser gives them.
public class GlobalFlagValues {
}
