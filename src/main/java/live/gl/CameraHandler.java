package live.gl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The camera view's main-thread messages: 4 reports the preview size (arg1 x arg2) to the view,
 * 100 runs the camera's auto focus. release() drops pending messages and the view.
 */
public class CameraHandler extends Handler {
    private GLCameraView view;

    public CameraHandler(GLCameraView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (view == null) {
            return;
        }
        if (msg.what == 4) {
            view.setPreviewSize();
        } else if (msg.what == 100) {
            view.autoFocus(null);
        }
    }

    public void release() {
        removeCallbacksAndMessages(null);
        view = null;
    }
}
