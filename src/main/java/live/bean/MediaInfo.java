/*
 * Holds a media item's id, path and duration, as set by the constructor.
 */
package live.bean;

/**
 * 读取媒体的信息
 */
public class MediaInfo {
    public int id;
    public String path;
    public long duration;

    public MediaInfo(int id, String path, long duration) {
        this.id = id;
        this.path = path;
        this.duration = duration;
    }
}
