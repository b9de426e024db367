/*
 * Carries raw frame bytes with their dimensions and rotation. The array is stored by reference,
 * not copied.
 */
package live.bean;

public class VideoFrame {
    public byte[] data;
    public int width;
    public int height;
    public int rotation;
    public long index;

    public VideoFrame(byte[] data, int width, int height, int rotation, long timestamp_us) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation= rotation;
        // The index field receives the constructor's microsecond timestamp.
        this.index = timestamp_us;
    }
}
