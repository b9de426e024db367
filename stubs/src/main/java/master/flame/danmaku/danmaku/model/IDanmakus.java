package master.flame.danmaku.danmaku.model;

import java.util.Collection;

// Stand-in for DanmakuFlameMaster: a set of danmaku.
public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    int size();

    Collection<BaseDanmaku> getCollection();
}
