/*
 * Keeps danmaku in insertion order, unlike the library's Danmakus, which keeps them sorted by
 * time.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

// Stand-in for DanmakuFlameMaster: danmaku in the order they were added.
public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public boolean addItem(BaseDanmaku item) {
        return item != null && items.add(item);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Collection<BaseDanmaku> getCollection() {
        return items;
    }
}
