package master.flame.danmaku.danmaku.loader;

import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

// Stand-in for DanmakuFlameMaster: reads danmaku data from a stream.
public interface ILoader {
    void load(InputStream stream) throws IllegalDataException;

    /** What the last load read, or null. */
    IDataSource<?> getDataSource();
}
