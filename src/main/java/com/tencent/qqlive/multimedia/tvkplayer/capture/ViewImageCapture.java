/*
 * Captures a still frame from a video view on the main thread and reports it through a callback,
 * also on the main thread. A request gets a rising capture id back at once. The capture then runs
 * directly if the caller is already on the main thread, or is posted as EV_CAP_IMAGE to a handler
 * bound to the main looper. The capture step renders a TextureView or draws a SurfaceView into a
 * bitmap, then posts EV_CAP_SUCCESS or EV_CAP_FAILED, and the handler turns that message into the
 * callback. One shared instance holds the handler and the id counter.
 */
package com.tencent.qqlive.multimedia.tvkplayer.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;

public class ViewImageCapture implements ImageCapture {
    private static final String TAG = "MediaPlayerMgr[TVKViewImageCapture.java]";
    private static final int EV_CAP_IMAGE = 1;
    private static final int EV_CAP_SUCCESS = 3;
    private static final int EV_CAP_FAILED = 4;

    /**
     * Created on the first getInstance call; the context passed in is not stored.
     */
    private static ViewImageCapture instance = null;
    private CaptureHandler handler = null;
    /**
     * Source of capture ids; it is pre-incremented, so the first id is 1, then 2, and so on.
     */
    private int captureCount = 0;

    public class CaptureHandler extends Handler {
        public CaptureHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every case runs on the main thread, because the handler is bound to the main looper.
            switch (msg.what) {
                case EV_CAP_IMAGE:
                    Logger2.info(TAG, "eventHandler EV_CAP_IMAGE");
                    CaptureTask task = (CaptureTask) msg.obj;
                    ViewImageCapture.this.doRealCaptureImage(task);
                    break;
                case EV_CAP_FAILED:
                    Logger2.info(TAG, "eventHandler EV_CAP_FAILED");
                    task = (CaptureTask) msg.obj;
                    // A failure reports only the id, with -1 as the result code.
                    task.callBack.captureResult(task.captureId, -1);
                    break;
                case EV_CAP_SUCCESS:
                    Logger2.info(TAG, "eventHandler EV_CAP_SUCCESS");
                    task = (CaptureTask) msg.obj;
                    task.callBack.captureResult(task.captureId, task.position, task.width, task.height,
                            task.bitmap, task.costTime);
                    break;
                default:
                    Logger2.info(TAG, "eventHandler unKnow msg");
                    break;
            }
        }
    }

    private ViewImageCapture(Context context) {
        // Binding to the main looper puts the capture work and the callbacks on the main thread,
        // whatever thread calls in.
        handler = new CaptureHandler(Looper.getMainLooper());
    }

    public static ViewImageCapture getInstance(final Context context) {
        if (instance == null) {
            instance = new ViewImageCapture(context);
        }
        return instance;
    }

    @Override
    public int captureImageWithPosition(final CaptureCallBack callBack, View captureView, String videoId,
                                        int dwParam, long position, final int width, final int height, int timeOut) {
        Logger2.info(TAG, "CaptureImageWithPosition, position: " + position + ", " + "width: " + width + ", height: " + height);
        CaptureTask task = new CaptureTask();
        synchronized (this) {
            // The increment is done under the instance lock so that concurrent callers get
            // distinct ids.
            task.captureId = ++captureCount;
        }
        task.videoId = videoId;
        task.position = position;
        task.width = width;
        task.height = height;
        task.callBack = callBack;
        task.view = captureView;

        Message msg = new Message();
        msg.what = EV_CAP_IMAGE;
        msg.obj = task;

        // The capture itself has to run on the main thread
        if(Looper.getMainLooper() != Looper.myLooper()){
            // A failed send is only logged; the id is still returned and no result message follows
            // for it.
            if (!handler.sendMessage(msg)) {
                Logger2.info(TAG, "CaptureImageWithPosition, send msg failed ");
            }
        }else {
            // On the main thread the capture runs synchronously, but its result is still posted,
            // so the callback fires after this method returns.
            doRealCaptureImage(task);
        }
        return task.captureId;
    }

    private void doRealCaptureImage(final CaptureTask task){
        try{
            Bitmap bitmap = null;
            long beginTime = System.currentTimeMillis();
            if(task.view instanceof TextureView){
                // The measured size replaces the requested size. For example, a request for
                // 320x180 on a view measured at 1280x720 yields a 1280x720 bitmap and reports
                // 1280x720.
                if(task.view.getMeasuredWidth() != task.width){
                    task.width = task.view.getMeasuredWidth();
                }
                if(task.view.getMeasuredHeight() != task.height){
                    task.height = task.view.getMeasuredHeight();
                }
                bitmap = ((TextureView) task.view).getBitmap(task.width, task.height);
                Logger2.info(TAG, "doRealCaptureImage, QQLiveTextureView ");
            }else if(task.view instanceof SurfaceView) {
                // The bitmap uses the view's laid-out size, and the task keeps the requested width
                // and height, which are what get reported.
                bitmap = Bitmap.createBitmap(((SurfaceView) task.view).getWidth(),
                        ((SurfaceView) task.view).getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                ((SurfaceView) task.view).draw(canvas);
                Logger2.info(TAG, "doRealCaptureImage, QQLiveSurfaceView");
            }

            // The timing covers only bitmap creation and drawing.
            long goodTime = System.currentTimeMillis() - beginTime;
            // A view that is neither a TextureView nor a SurfaceView leaves the bitmap null and
            // ends as a failure.
            if(bitmap != null){
                Logger2.info(TAG, "doRealCaptureImage, sucess!" );
                Message msg = new Message();
                msg.what = EV_CAP_SUCCESS;
                task.costTime = goodTime;
                task.bitmap = bitmap;
                msg.obj = task;
                handler.sendMessage(msg);
            }else{
                Logger2.error(TAG, "doRealCaptureImage, bitmap == null ");
                Message msg = new Message();
                msg.what = EV_CAP_FAILED;
                msg.obj = task;
                handler.sendMessage(msg);
            }
        }catch (Exception e) {
            Logger2.printException(TAG, e);
            Logger2.error(TAG, "doRealCaptureImage, Exception: " + e.toString());
            Message msg = new Message();
            msg.what = EV_CAP_FAILED;
            msg.obj = task;
            handler.sendMessage(msg);
        } catch (OutOfMemoryError e) {
            Logger2.error(TAG, "doRealCaptureImage, Exception: " + e.toString());
            Message msg = new Message();
            msg.what = EV_CAP_FAILED;
            msg.obj = task;
            handler.sendMessage(msg);
        }
    }
}
