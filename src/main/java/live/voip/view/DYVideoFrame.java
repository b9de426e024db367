package live.voip.view;

/**
 * A decoded remote video frame: YUV bytes, their size, and rotate in quarter turns (1 and 3 turn
 * width and height round).
 */
public class DYVideoFrame {
    public byte[] data;
    public int width;
    public int height;
    public int rotate;
}
