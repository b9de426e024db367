/*
 * Forwards messages to a view and a renderer it holds only through weak references, so that queued
 * messages don't keep either of them alive. The surface-create, surface-change and
 * preview-finished messages go to the view. The camera-open-success message goes to the renderer's
 * cameraStartPreview. Each message runs on the looper of the thread that built the handler.
 */
package live.voip.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class VoipCameraViewHandler extends Handler {
	public final static int MSG_RENDER_SURFACE_CREATE = 1;
	public final static int MSG_RENDER_SURFACE_CHANGE = 2;
	public final static int MSG_CAMERA_OPEN_SUCCESS = 3;
	public final static int MSG_CAMERA_PREVIEW_FINISHED = 4;
	WeakReference<VoipGLSurfaceView> mCameraViewReference;
	WeakReference<VoipGLSurfaceViewRenderer> mRenderReference;
	
	public VoipCameraViewHandler(VoipGLSurfaceView view, VoipGLSurfaceViewRenderer render)
	{
		mCameraViewReference = new WeakReference<VoipGLSurfaceView>(view);
		mRenderReference = new WeakReference<VoipGLSurfaceViewRenderer>(render);
	}
	
	@Override
    public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// Either target may already have been collected. Each case checks only its own target for
		// null and drops the message if that target is gone.
		VoipGLSurfaceView view = mCameraViewReference.get();
		VoipGLSurfaceViewRenderer render = mRenderReference.get();
		
		switch(msg.what)
		{
		case MSG_RENDER_SURFACE_CREATE:
			if(view != null)
				view.onSurfaceCreate();
			break;
		case MSG_RENDER_SURFACE_CHANGE:
			if(view != null)
				view.onSurfaceChanged();
			break;
		case MSG_CAMERA_PREVIEW_FINISHED:
			if(view != null)
				view.cameraPreviewFinished();
			break;
		case MSG_CAMERA_OPEN_SUCCESS:
			if(render != null)
				render.cameraStartPreview();
			break;
		default:
			break;
		}
	}
}
