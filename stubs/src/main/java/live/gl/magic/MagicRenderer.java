package live.gl.magic;

import android.os.Handler;

import live.gl.GLCameraView;
import live.gl.VideoEncoder;

/**
 * Stand-in for the camera view's GL filter renderer, which can't draw here: it keeps the fill
 * mode, filter and mirror settings it is given and draws nothing, so the view's surface is never
 * reported created.
 */
public class MagicRenderer {
    private int fillMode;
    private int filter;
    private int[] filterValues;
    private boolean flip;
    private boolean invert;

    public MagicRenderer(Handler handler, GLCameraView view, VideoEncoder encoder) {
    }

    public void setFillMode(int mode) {
        fillMode = mode;
    }

    public void start() {
    }

    public void onResume() {
    }

    public void onPause(int previewFps) {
    }

    public void release() {
    }

    public void setFilter(int type) {
        filter = type;
    }

    public void setFilterValues(int[] values) {
        filterValues = values;
    }

    public void setMirror(boolean flip, boolean invert) {
        this.flip = flip;
        this.invert = invert;
    }
}
