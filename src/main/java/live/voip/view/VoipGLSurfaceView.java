/*
 * A GLSurfaceView that ties a renderer, a message handler and the process-wide CameraProxy
 * singleton into one camera preview with frame output. When a surface-create message reaches the
 * handler, onSurfaceCreate opens the camera and posts a camera-open-success message, which the
 * handler passes to the renderer to start the preview. Calls that use the view callback are queued
 * with queueEvent, so they run on the GL thread in the order they were queued. Raw camera bytes
 * arrive through update() as an Observer of the proxy and are forwarded only after startDataOutput
 * has chosen raw output.
 */
package live.voip.view;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import live.voip.view.camera.AndroidCamera;
import live.voip.view.camera.AndroidCameraUtils;
import live.voip.view.camera.CameraInfoBean;
import live.voip.view.camera.CameraProxy;
import live.DYVoipRawDataCallback;
import live.DYVoipViewCallback;
import live.common.configuration.CameraConfiguration;
import live.common.configuration.VideoConfiguration;
import live.utils.DeviceLibrary;

public class VoipGLSurfaceView extends GLSurfaceView implements Observer {
	private static final String TAG = "GLCameraView";

	private VoipGLSurfaceViewRenderer mRenderer = null;
	private VideoConfiguration mVideoConfiguration;
	private CameraConfiguration mCameraConfiguration;
	private DYVoipViewCallback mVoipViewCallback;
	private DYVoipRawDataCallback mVoipRawDataCallback;
	private Context mContext = null;
	/**
	 * The handler's messages set this flag and the next one, and surfaceDestroyed clears both;
	 * isRemoteVideoFrame is true only while both are set.
	 */
	private boolean mSurfaceCreated = false;
	private boolean mSurfaceChanged = false;

	/**
	 * Holds the inverse of the last value passed to setRemoteCameraMirror, and starts as true.
	 */
	private boolean mRemoteMirror;
	/**
	 * Set in surfaceChanged and used by setFocusMetering as the frame for touch coordinates; it
	 * stays 0 until the first surfaceChanged.
	 */
	private int mSurfaceViewWith;
	private int mSurfaceViewHeight;

	private VoipCameraViewHandler mHandler;

	protected boolean mFixPreviewResolution = false;
	/**
	 * Starts as the front-facing constant and is overwritten by each successful openCameraDevice.
	 */
	protected int mCameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;

	/**
	 * Gates the raw-byte forwarding in update(). Only startDataOutput sets it, and stopDataOutput
	 * does not clear it.
	 */
	private boolean mOutputRawCameraData;

	public VoipGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mRenderer = new VoipGLSurfaceViewRenderer(context, this);
		// The handler is built on the constructing thread, so its messages are handled on that
		// thread's looper. It is also handed to the renderer.
		mHandler = new VoipCameraViewHandler(this, mRenderer);
		mRenderer.setHandler(mHandler);

		// Allows the EGL context to be released when the view pauses, so GL resources may need to
		// be recreated after resume.
		setPreserveEGLContextOnPause(false);

		// CameraProxy is a singleton, so each constructed view puts a new AndroidCamera into it
		// and registers itself as a frame observer. release() removes that registration.
		CameraProxy.getInstance().setCamera(new AndroidCamera());

		CameraProxy.getInstance().addDataObserver(this);

		mRemoteMirror = true;
		mOutputRawCameraData = false;
	}

	public VoipGLSurfaceView(Context context) {
		this(context, null);
	}

	/**
	 * Returns the camera's mounting orientation modulo 360, for example 270 gives 270. Any
	 * exception, such as an invalid id, gives -1, which update() replaces with the proxy's preview
	 * orientation.
	 */
	public static int getCameraRotate(int cameraID) {
		try {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(cameraID, info);
			int rotate = 0;
			rotate = info.orientation;
			rotate = rotate % 360;
			return rotate;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Stops and releases any open camera first, so every open starts from a closed device. Returns
	 * -1 if the camera service check fails or anything throws; otherwise it returns the id the
	 * proxy opened.
	 */
	private int openCameraDevice() {
		try {
			CameraProxy.getInstance().stopPreview();
			CameraProxy.getInstance().releaseCamera();
			if (AndroidCameraUtils.checkCameraService(mContext) == -1) {

				return -1;
			}

			int cameraSelection = CameraProxy.getInstance().openCamera();
			mCameraID = cameraSelection;

			return cameraSelection;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	public void adjustVbr(final int vbr) {

		// Runs on the GL thread, after any events already queued.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mRenderer.adjustVoipVbr(vbr);
			}
		});
	}

	public void autoFocus(Camera.AutoFocusCallback callback) {
		CameraProxy.getInstance().autoFocus(callback);
	}

	public void cameraPreviewFinished() {
		CameraProxy.getInstance().getCameraInfor();
	}

	public CameraConfiguration getCameraConfiguration() {
		return mCameraConfiguration;
	}

	public int getCameraRotation() {
		return 0;
	}

	public int getMaxZoom() {
		return CameraProxy.getInstance().getMaxZoom();
	}

	public int getPreviewFps() {
		if (mVideoConfiguration != null) {
			return mVideoConfiguration.getFps();
		}

		return 0;
	}

	public VoipGLSurfaceViewRenderer getRenderer() {
		return mRenderer;
	}

	public View getSurfaceView() {
		return this;
	}

	/**
	 * 获取视频的高度
	 */
	public int getVideoHeight() {
		if (mVideoConfiguration != null) {
			return mVideoConfiguration.getHeight();
		}

		return 0;
	}

	public int getVideoWidth() {
		if (mVideoConfiguration != null) {
			return mVideoConfiguration.getWidth();
		}

		return 0;
	}

	public int getZoom() {
		return CameraProxy.getInstance().getZoom();
	}

	public boolean isMirror() {
		return mRemoteMirror;
	}

	public boolean isPBOSupported() {
		if (mRenderer == null) {
			return false;
		}

		// The PBO path needs both GLES 3.0 support and a model that DeviceLibrary does not list as
		// low-end.
		return mRenderer.isGLES30Supported() && !DeviceLibrary.isLowEndDevice(Build.MODEL);
	}

	public boolean isRemoteVideoFrame() {
		return mSurfaceCreated && mSurfaceChanged;
	}

	public boolean isSupportFlashTorch() {
		return CameraProxy.getInstance().isSupportFlashTorch();
	}

	public boolean isSupprotAutoFocus() {
		return CameraProxy.getInstance().isSupprotAutoFocus();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The camera is closed here, and onResume does not reopen it; it is opened again only
		// through onSurfaceCreate or restartPreview.
		CameraProxy.getInstance().stopPreview();
		CameraProxy.getInstance().releaseCamera();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void onSurfaceChanged() {
		mSurfaceChanged = true;
	}

	public void onSurfaceCreate() {
		mSurfaceCreated = true;
		// The success message is posted only when the open returned a real id and the handler has
		// not been cleared by release().
		int cameraSelection = openCameraDevice();
		if (cameraSelection != -1) {
			if (mHandler != null) {
				mHandler.sendMessage(mHandler.obtainMessage(VoipCameraViewHandler.MSG_CAMERA_OPEN_SUCCESS));
			}
		}
	}

	/**
	 * Closes the camera and the renderer, then drops all queued handler messages and nulls the
	 * handler, so a pending camera-open-success can't reach the renderer and onSurfaceCreate stops
	 * posting. Exceptions are logged rather than thrown.
	 */
	public void release() {
		try {
			CameraProxy.getInstance().stopPreview();
			CameraProxy.getInstance().releaseCamera();
			if (mRenderer != null) {
				mRenderer.release();
			}

			if (mHandler != null) {
				mHandler.removeCallbacksAndMessages(null);
				mHandler = null;
			}

			CameraProxy.getInstance().deleteDataObserver(this);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}

	}

	/**
	 * Order matters: the old camera is released before the new configuration is pushed, then the
	 * camera is reopened and started. After that, the renderer handles a surface change on the GL
	 * thread.
	 */
	public void restartPreview(VideoConfiguration videoConfiguration, boolean isCoreAudioEnabled) {
		try {
			CameraProxy.getInstance().stopPreview();
			CameraProxy.getInstance().releaseCamera();
			setCameraParam(videoConfiguration, isCoreAudioEnabled);
			CameraProxy.getInstance().openCamera();
			CameraProxy.getInstance().startPreview();

			queueEvent(new Runnable() {
				@Override
				public void run() {
					if (mRenderer != null) {
						mRenderer.handleSurfaceChange();
					}
				}
			});
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	public void setCameraConfiguration(CameraConfiguration cameraConfiguration) {
		mCameraConfiguration = cameraConfiguration;
		CameraProxy.getInstance().setConfiguration(mCameraConfiguration);
	}

	/**
	 * videoConfiguration must not be null, because it is read at once. Worked cases:
	 * coreAudioEnabled true gives portrait, the front camera and a preview equal to the video
	 * size; false gives landscape, the back camera and a preview replaced by 1280x720. Both cases
	 * use 20 fps, and both push the configuration to the proxy and the renderer.
	 */
	public void setCameraParam(VideoConfiguration videoConfiguration, boolean coreAudioEnabled) {
		mVideoConfiguration = videoConfiguration;
		CameraConfiguration.Builder cameraBuilder = new CameraConfiguration.Builder().setPreview(videoConfiguration.getWidth(), videoConfiguration.getHeight());
		if (coreAudioEnabled == true) {
			cameraBuilder.setOrientation(CameraConfiguration.Orientation.PORTRAIT);
		} else {
			cameraBuilder.setOrientation(CameraConfiguration.Orientation.LANDSCAPE);
		}

		if (coreAudioEnabled) {
			cameraBuilder.setFacing(CameraConfiguration.Facing.FRONT).setFps(20);
		} else {
			cameraBuilder.setPreview(1280, 720).setFps(20);
			cameraBuilder.setFacing(CameraConfiguration.Facing.BACK);
		}

		setCameraConfiguration(cameraBuilder.build());
		setVideoConfiguration(videoConfiguration);
	}

	public boolean setExposureCompensation(int exposureCompensation) {
		return CameraProxy.getInstance().setExposureCompensation(exposureCompensation);
	}

	/**
	 * Does nothing when PBO is supported or the flag is unchanged. Either new value restarts the
	 * preview with the same 368x640, 20 fps, portrait front-camera configuration.
	 */
	public void setFixPreviewResolution(boolean fix) {
		if (isPBOSupported()) {
			return;
		}

		if (fix == mFixPreviewResolution) {
			return;
		}

		mFixPreviewResolution = fix;
		if (fix) {
			VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setSize(368, 640).setFps(20).build();
			restartPreview(videoConfiguration, true);

		} else {
			VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setSize(368, 640).setFps(20).build();
			restartPreview(videoConfiguration, true);

		}
	}

	/**
	 * Converts the touch point into camera focus areas, using the surface size recorded in
	 * surfaceChanged. It returns false, with a log line, when autofocus is unsupported.
	 */
	public boolean setFocusMetering(MotionEvent event) {
		if (CameraProxy.getInstance().isSupprotAutoFocus()) {
			ArrayList<Camera.Area> focusAreas = AndroidCameraUtils.getAreas(CameraProxy.getInstance().getCameraInfor(), event.getX(), event.getY(), mSurfaceViewWith, mSurfaceViewHeight);
			CameraProxy.getInstance().setFocusMetering(focusAreas);
			return true;
		}
		Log.e("###########", "不支持触摸对焦");
		return false;
	}

	public void setLocalCameraMirror(boolean mirror) {
		if (mRenderer != null) {
			mRenderer.setLocalCameraMirror(mirror);
		}
	}

	public void setPKingImagePath(final String path) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				if (mVoipViewCallback != null) {
					mVoipViewCallback.setPKingImagePath(path);
				}
			}
		});
	}

	public void setPreviewSmallWindow(final int index, final int horigion, final float x, final float y, final float width, final float height) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				if (mVoipViewCallback != null) {
					mVoipViewCallback.setPreviewSmallWindow(index, horigion, x, y, width, height);
				}
			}
		});
	}

	public void setRemoteCameraMirror(boolean mirror) {
		if (mRenderer != null) {
			mRenderer.setRemoteCameraMirror(mirror);
		}

		// Stores the opposite of the value given to the renderer, so isMirror reports the inverse.
		mRemoteMirror = !mirror;
	}

	public void setRemoteVideoPositionForPreview(float left, float top, float scaleX, float scaleY, int textureID) {
	}

	public void setRemoteVideoPositionForVideo(final float left, final float top, final float scaleX, final float scaleY) {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				if (mVoipViewCallback != null) {
					mVoipViewCallback.setRemoteVideoPositionForVideo(left, top, scaleX, scaleY);
				}
			}
		});
	}

	public void setVideoConfiguration(VideoConfiguration videoConfiguration) {
		mVideoConfiguration = videoConfiguration;
		if (mRenderer != null && videoConfiguration != null) {
			mRenderer.setVideoConfiguration(videoConfiguration);
		}
	}

	@Override
	public void setZOrderOnTop(boolean typedValue) {
		super.setZOrderOnTop(typedValue);
	}

	public void setZoom(int zoomValue) {
		CameraProxy.getInstance().setZoom(zoomValue);
	}

	/**
	 * Returns a rect with left and top at 0. Right and bottom stay 0 when the input is rejected or
	 * the chosen callback is null. Raw output yields the camera preview size; the texture or PBO
	 * path yields the frame size. For example, with a 368x640 frame, a 1280x720 preview, no
	 * texture output and no PBO, the raw fallback returns (0,0,1280,720).
	 */
	public Rect startDataOutput(boolean outputRawCameraData, final boolean outputTextureFrame, final int frameWidth, final int frameHeight, DYVoipViewCallback voipCallback,
			DYVoipRawDataCallback rawDataCallback) {
		Rect previewRect = new Rect();
		previewRect.left = 0;
		previewRect.top = 0;
		// Rejects non-positive frame sizes and a missing or empty camera preview; nothing is
		// registered in that case.
		if (frameWidth <= 0 || frameHeight <= 0 || mCameraConfiguration == null || mCameraConfiguration.previewWidth <= 0 || mCameraConfiguration.previewHeight <= 0) {
			return previewRect;
		}

		if (mVideoConfiguration == null || mVideoConfiguration.getWidth() <= 0 || mVideoConfiguration.getHeight() <= 0) {
			return previewRect;
		}

		final boolean needOutputRawData = isPBOSupported();
		if (outputRawCameraData) {
			mVoipRawDataCallback = rawDataCallback;
			if (mVoipRawDataCallback != null) {
				mOutputRawCameraData = true;

				previewRect.right = mCameraConfiguration.previewWidth;
				previewRect.bottom = mCameraConfiguration.previewHeight;

			}
		} else {
			if (outputTextureFrame || needOutputRawData) {
				mVoipViewCallback = voipCallback;
				if (mVoipViewCallback != null) {
					if (mRenderer != null) {
						mRenderer.setVoipViewCallback(mVoipViewCallback);
					}

					// The runnable restores the callback captured at call time, so the GL-thread
					// start uses that callback even if the field changes before it runs.
					final DYVoipViewCallback startCallback = mVoipViewCallback;
					queueEvent(new Runnable() {
						@Override
						public void run() {
							mVoipViewCallback = startCallback;
							if (mVoipViewCallback != null) {
								mVoipViewCallback.startDataOutput(outputTextureFrame, frameWidth, frameHeight, mVideoConfiguration.getWidth(), mVideoConfiguration.getHeight());
							}
						}
					});

					previewRect.right = frameWidth;
					previewRect.bottom = frameHeight;

				}
			} else {
				mVoipRawDataCallback = rawDataCallback;
				if (mVoipRawDataCallback != null) {
					mOutputRawCameraData = true;

					previewRect.right = mCameraConfiguration.previewWidth;
					previewRect.bottom = mCameraConfiguration.previewHeight;
				}
			}
		}

		return previewRect;
	}

	public void stopDataOutput() {
		// Queued after any pending start, so a start always runs before this stop, and the
		// callback is cleared on the GL thread.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				if (mVoipViewCallback != null) {
					mVoipViewCallback.stopDataOutput();
				}

				mVoipViewCallback = null;
			}
		});
	}

	public void stopPreview() {
		CameraProxy.getInstance().stopPreview();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.surfaceChanged(holder, format, width, height);
		mSurfaceViewWith = width;
		mSurfaceViewHeight = height;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		// Both flags are cleared, so isRemoteVideoFrame stays false until both surface messages
		// arrive again.
		mSurfaceCreated = false;
		mSurfaceChanged = false;
	}

	public boolean switchCamera() {
		return CameraProxy.getInstance().switchCamera();
	}

	public boolean switchFlash() {
		return CameraProxy.getInstance().switchFlash();
	}

	public void togglePreviewWindow() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				if (mVoipViewCallback != null) {
					mVoipViewCallback.togglePreviewWindow();
				}
			}
		});
	}

	public void toggleVideoWindow() {
		queueEvent(new Runnable() {
			@Override
			public void run() {
				if (mVoipViewCallback != null) {
					mVoipViewCallback.toggleVideoWindow();
				}
			}
		});
	}

	@Override
	public void update(Observable observable, Object data) {
		// Only frames from an AndroidCamera are forwarded; notifications from other Observables
		// are ignored.
		if (!(observable instanceof AndroidCamera)) {
			return;
		}

		if (mOutputRawCameraData && mVoipRawDataCallback != null) {
			CameraInfoBean cameraInfoBean = CameraProxy.getInstance().getCameraInfor();
			int ps = cameraInfoBean.getCameraID();
			// Prefers the device's mounting orientation for the current camera id and falls back
			// to the proxy's preview orientation when that lookup returns -1.
			int rotate = getCameraRotate(ps);
			if (rotate == -1) {
				rotate = cameraInfoBean.getPreviewOrientation();
			}

			mVoipRawDataCallback.onRawCameraPreview((byte[]) data, cameraInfoBean.getPreviewWidth(), cameraInfoBean.getPreviewHeight(), rotate);
		}
	}
}
