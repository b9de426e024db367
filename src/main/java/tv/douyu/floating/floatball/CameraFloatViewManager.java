/*
 * Controls when the camera overlay is shown or hidden. init builds the overlay view and must run
 * before show; otherwise the handler finds no view and does nothing. show and hide only post
 * messages, so the window work runs later on the handler's thread.
 */
package tv.douyu.floating.floatball;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tencent.tv.qie.live.recorder.RecorderControlEvent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import live.DYGLCameraView;

/**
 * 开播页小窗口管理类
 */
public class CameraFloatViewManager {

    public static final int CAMERA_SHOW = 0;
    public static final int CAMERA_HIDE = 1;
    /**
     * Set as soon as a message is posted, before the handler has acted on it.
     */
    public static boolean isCameraShow = false;
    public final WindowManager windowManager;
    public Context context;
    public CameraFloatView floatView;

    public DYGLCameraView cameraView;

    /**
     * Bound to the looper of the thread that creates the manager.
     */
    public Handler handler = new MyHandler(this);

    public static class MyHandler extends Handler {
        public WeakReference<CameraFloatViewManager> managerRef;

        public MyHandler(CameraFloatViewManager manager) {
            // The handler holds only a weak reference, so a queued message does not keep the
            // manager alive.
            managerRef = new WeakReference<CameraFloatViewManager>(manager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            CameraFloatViewManager manager = managerRef.get();
            if (manager != null) {
                CameraFloatView floatView = getFloatView(manager);
                DYGLCameraView cameraView = getCameraView(manager);

                // Posted for every message, whatever it is, before show or hide runs.
                EventBus.getDefault().post(new RecorderControlEvent(50));
                switch (msg.what) {
                    case CAMERA_SHOW:
                        if (floatView != null && cameraView != null && !CameraFloatView.isShow) {
                            // A view can have only one parent, so the old parent is cleared before
                            // the camera view is moved into the overlay.
                            if (cameraView.getParent() != null) {
                                ((ViewGroup) cameraView.getParent()).removeAllViews();
                            }
                            floatView.setDyglCameraView(cameraView);
                            floatView.setVisibility(View.VISIBLE);
                            floatView.add(getWindowManager(manager));
                        }
                        break;
                    case CAMERA_HIDE:
                        if (floatView != null && CameraFloatView.isShow) {
                            floatView.remove(getWindowManager(manager));
                        }
                        break;
                }
            }
        }
    }

    public static CameraFloatView getFloatView(CameraFloatViewManager manager) {
        return manager.floatView;
    }

    public static DYGLCameraView getCameraView(CameraFloatViewManager manager) {
        return manager.cameraView;
    }

    public static WindowManager getWindowManager(CameraFloatViewManager manager) {
        return manager.windowManager;
    }

    public CameraFloatViewManager(Context context) {
        // The application context is used so the overlay is not tied to one activity's lifetime.
        this.context = context.getApplicationContext();
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        if (handler != null) {
            handler.obtainMessage(CAMERA_SHOW).sendToTarget();
            isCameraShow = true;
        }
    }

    public void hide() {
        if (handler != null) {
            handler.obtainMessage(CAMERA_HIDE).sendToTarget();
            isCameraShow = false;
        }
    }

    public void init(DYGLCameraView cameraView) {
        this.cameraView = cameraView;
        floatView = new CameraFloatView(context, this);
    }
}
