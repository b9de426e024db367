package master.flame.danmaku.danmaku.loader;

// Stand-in for DanmakuFlameMaster: danmaku data that could not be read.
public class IllegalDataException extends Exception {
    public IllegalDataException(Throwable cause) {
        super(cause);
    }
}
