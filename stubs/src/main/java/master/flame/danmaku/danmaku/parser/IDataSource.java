package master.flame.danmaku.danmaku.parser;

// Stand-in for DanmakuFlameMaster: loaded danmaku data, before parsing.
public interface IDataSource<T> {
    T data();
}
