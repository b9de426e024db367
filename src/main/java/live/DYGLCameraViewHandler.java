package live;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import live.gles.DYGLRenderer;

/**
 * Forwards the renderer's surface and camera events to the camera view and renderer on this
 * handler's thread. Weak references let both be collected while messages are still queued; a
 * cleared reference makes the message a no-op.
 */
public class DYGLCameraViewHandler extends Handler {
    public final static int MSG_RENDER_SURFACE_CREATE = 1;
    public final static int MSG_RENDER_SURFACE_CHANGE = 2;
    public final static int MSG_CAMERA_OPEN_SUCCESS = 3;
    public final static int MSG_CAMERA_PREVIEW_FINISHED = 4;
    private final WeakReference<DYGLCameraView> mCameraViewReference;
    private final WeakReference<DYGLRenderer> mRenderReference;

    public DYGLCameraViewHandler(DYGLCameraView view, DYGLRenderer render) {
        mCameraViewReference = new WeakReference<>(view);
        mRenderReference = new WeakReference<>(render);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DYGLCameraView view = mCameraViewReference.get();
        DYGLRenderer render = mRenderReference.get();
        switch (msg.what) {
            case MSG_RENDER_SURFACE_CREATE:
                if (view != null) view.onSurfaceCreate();
                break;
            case MSG_RENDER_SURFACE_CHANGE:
                if (view != null) view.onSurfaceChanged();
                break;
            case MSG_CAMERA_PREVIEW_FINISHED:
                if (view != null) view.cameraPreviewFinished();
                break;
            // A successful camera open goes to the renderer, which starts the preview.
            case MSG_CAMERA_OPEN_SUCCESS:
                if (render != null) render.cameraStartPreview();
                break;
            default:
                break;
        }
    }
}
