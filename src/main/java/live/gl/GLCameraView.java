/*
 * Shows a live camera preview through an OpenGL surface and feeds it to a renderer and video
 * encoder. The view owns an android.hardware.Camera and builds a MagicRenderer that shares its
 * CameraHandler and VideoEncoder. setCameraParam records the requested video size and picks a
 * preview size. startPreview opens the camera and starts the renderer. startPreview2 only proceeds
 * once markSurfaceCreated and openCamera have run; it then applies parameters, binds the
 * SurfaceTexture given to setSufaceTexture and starts the preview. The flags previewing,
 * cameraOpened and surfaceCreated are shared state, changed under synchronized(this) in the open,
 * close, start and stop paths.
 */
package live.gl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.SurfaceHolder;

import com.evmeto.lib.utils.log.Logger;
import com.dy.live.utils.ScreenResolution;

import java.io.IOException;
import java.util.List;

import live.CameraViewInterface;
import live.CameraViewInterfaceCameraListener;
import live.Constant;
import live.InputDataInterface;
import live.camera.CameraUtils;
import live.gl.magic.MagicRenderer;

@SuppressLint("NewApi")
public class GLCameraView extends GLSurfaceView implements SurfaceHolder.Callback, live.CameraViewInterface {

	/**
	 * Set only by the (Context, int) constructor; the XML constructor leaves it null, and the
	 * methods that check it then skip their screen or rotation work.
	 */
	private Context context;
	private static final String TAG = "ZC_JAVA_" + GLCameraView.class.getSimpleName();

	/**
	 * True from the camera start in startPreview2 until stopPreview or closeCamera clears it.
	 */
	boolean previewing = false;
	/**
	 * In the camera's units of thousandths of a frame per second; set only when an exact fps range
	 * matches, otherwise it keeps its previous value.
	 */
	private int maxFps;
	boolean paused = false;
	private int cameraId = CameraInfo.CAMERA_FACING_FRONT;// 前后摄像头识别ID

	/**
	 * Stops openCamera from opening a second camera; only closeCamera clears it.
	 */
	private boolean cameraOpened;
	private boolean surfaceCreated = false;

	public Camera mCamera;

	private boolean needAutoFocus;

	private SurfaceTexture surfaceTexture;

	/**
	 * Defaults until setCameraParam maps a video size, then overwritten again with the size the
	 * camera actually supports.
	 */
	private int previewWidth = Constant.VIDEO_DEFAULT_WIDTH;
	private int previewHeight = Constant.VIDEO_DEFAULT_HEIGHT;
	private int previewFps = Constant.VIDEO_FORMATRATE;

	/**
	 * Requested output size, which can differ from the preview size chosen for the camera.
	 */
	private int videoWidth = previewWidth;
	// video width and height.
	private int videoHeight = previewHeight;

	CameraViewInterfaceCameraListener cameraListener;
	/**
	 * Shared with the renderer; this view posts delayed messages to it for the preview size and
	 * auto focus.
	 */
	private CameraHandler mHandler;
	private PreviewSizeListener previewSizeListener;

	private MagicRenderer mRenderer;
	private VideoEncoder encoder;

	public GLCameraView(Context context, int cameraId) {
		super(context);
		this.context = context;
		this.cameraId = cameraId;
		init();
	}

	public GLCameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * The GLES 2 client version must be set before a renderer is attached to a GLSurfaceView.
	 */
	private void init() {
		setEGLContextClientVersion(2);
		mHandler = new CameraHandler(this);
		encoder = new VideoEncoder();
		mRenderer = new MagicRenderer(mHandler, this, encoder);
	}

	@Override
	public void setbufferListener(InputDataInterface listener) {

	}

	@Override
	public void setCameraListener(CameraViewInterfaceCameraListener listener) {
		this.cameraListener = listener;
	}

	@Override
	public void setCameraParam(int width, int height, int fps) {
		//获取屏幕分辨率
		if (context != null && width < height) {
			Pair<Integer, Integer> pair = ScreenResolution.getResolution(context);
			int screenWidth = pair.first;
			int screenHeight = pair.second;
			Log.i(TAG, "ww:" + pair.first + ",wh:" + pair.second);
		}
		videoWidth = width;
		videoHeight = height;
		// Example: 368x640 gives a 1280x720 preview, or 640x480 on the two listed device models.
		// 720x1280 also gives 1280x720, and any other size is used unchanged as the preview size.
		if ((videoWidth == 360 || videoWidth == 368 || videoWidth == 480) && videoHeight == 640) {
			String model = android.os.Build.MODEL;
			if (model.equals("HM NOTE 1S") || model.equals("SM801")) {
				previewWidth = 640;
				previewHeight = 480;
			} else {
				previewWidth = 1280;
				previewHeight = 720;
			}
		} else if (videoWidth == 720 && videoHeight == 1280) {
			previewWidth = 1280;
			previewHeight = 720;
		} else {
			previewWidth = width;
			previewHeight = height;
		}
		previewFps = fps;
		if (Constant.DEBUG) {
			Log.i(TAG, "[setCameraParam] mPreviewWidth:" + previewWidth + ",mPreviewHeight:" + previewHeight
					+ ",mPreviewFps:" + previewFps + "," + videoWidth + "," + videoHeight);
		}
	}

	public VideoEncoder getVideoEncoder() {
		return encoder;
	}

	/*************************************************
			 * 根据当前旋转角度,判定宽高是否要置换.
			 **********************************************/
	public boolean isSwapsWidthAndHeight() {
		// Without a context there is no Activity to read the rotation from, so no swap is
		// reported.
		if (context == null) {
			return false;
		}
		int rotation = CameraUtils.getDisplayRotation((Activity) context);
		// True for display rotations 0 and 180; 90 and 270 keep width and height as they are.
		return (rotation == 0 || rotation == 180);
	}

	/**
	 * A front-facing camera is treated as needing a horizontal flip.
	 */
	public boolean isFlipHorizontal() {
		CameraInfo info = new CameraInfo();
		// 获取相机信息
		Camera.getCameraInfo(cameraId, info);
		return info.facing == CameraInfo.CAMERA_FACING_FRONT;
	}

	public int getOrientation() {
		CameraInfo info = new CameraInfo();
		// 获取相机信息
		Camera.getCameraInfo(cameraId, info);
		return info.orientation;
	}

	/**
	 * Returns the first camera index with the given facing, or -1 when none matches or the device
	 * has no cameras.
	 */
	private int findCameraId(int _facing) {
		int numberOfCameras = Camera.getNumberOfCameras();
		int id = -1;
		for (int i = 0; i < numberOfCameras; i++) {
			CameraInfo info = new CameraInfo();
			Camera.getCameraInfo(i, info);
			if (info.facing == _facing) {
				id = i;
				break;
			}
		}
		return id;
	}

	private void setCameraParameters() {
		if (Constant.DEBUG) {
			Log.i(TAG, "setCameraParameters model:" + android.os.Build.MODEL);
		}
		if (mCamera != null) {
			// The wanted size may not be supported, so the closest supported preview size is used
			// instead.
			Size sizeExpect = mCamera.new Size(previewWidth, previewHeight);
			// 得到最接近视频的尺寸.
			Size sizePreview = CameraUtils.getClosestPreviewSize(mCamera, sizeExpect);

			Camera.Parameters param = mCamera.getParameters();
			param.setPreviewSize(sizePreview.width, sizePreview.height);
			// 替换为最接近视频尺寸的相机尺寸.
			Size prevSize = param.getPreviewSize();
			previewWidth = prevSize.width;
			previewHeight = prevSize.height;
			if (Constant.DEBUG) {
				Log.i(TAG, "[setCameraParameters] mPreviewWidth:" + previewWidth + ",mPreviewHeight:" + previewHeight
						+ ",mPreviewFps:" + previewFps);
			}
			// Posts message 4 with the preview width and height as arg1 and arg2, delayed by 100
			// ms.
			mHandler.sendMessageDelayed(mHandler.obtainMessage(4, previewWidth,
					previewHeight), 100L);
			needAutoFocus = false;
			List<String> mList = param.getSupportedFocusModes();
			if (mList != null) {
				// needAutoFocus ends up true only if "auto" is among the supported focus modes,
				// and only then is auto focus selected.
				for (String focus : mList) {
					if (focus.equalsIgnoreCase("auto")) {
						param.setFocusMode(Parameters.FOCUS_MODE_AUTO);
						needAutoFocus = true;
					}
				}
			}

			List<int[]> fps = param.getSupportedPreviewFpsRange();
			int[] expectFps = null;
			// Looks for a range whose maximum equals the wanted fps times 1000. With no break, the
			// last match wins. Example: previewFps 15 matches [15000,15000], so maxFps becomes
			// 15000 and previewFps 15.
			for (int[] fp : fps) {
				if (fp[1] == previewFps * 1000) {
					expectFps = fp;
				}
			}
			if (expectFps != null) {
				maxFps = expectFps[1];
				param.setPreviewFpsRange(expectFps[0], expectFps[1]);
				previewFps = maxFps / 1000;
				if (Constant.DEBUG) {
					Log.i(TAG, "[setCameraParameters] mMaxFps:" + maxFps + ",mPreviewFps:" + previewFps);
				}
			} else {
				// With no exact range, CameraUtils picks a frame rate near the wanted one and sets
				// it through the older single-rate call.
				previewFps = CameraUtils.chooseFrameRate(mCamera, previewFps);
				param.setPreviewFrameRate(previewFps);
				if (Constant.DEBUG) {
					Log.i(TAG, "[setCameraParameters]," + "mPreviewFps:" + previewFps);
				}
			}

			// None of the changes made on param reach the camera until setParameters below, so
			// format, hint and orientation are all set before it.
			param.setPreviewFormat(ImageFormat.NV21);
			param.setRecordingHint(true);
			CameraUtils.setCameraDisplayOrientation((Activity) context, cameraId, mCamera);
			mCamera.setParameters(param);
		}
	}

	/**
	 * An id above 0 replaces the current one. A negative current id falls back to the first back
	 * camera, and false is returned if there is none. The call returns true at once if a camera is
	 * already open. An exception is reported to the listener as an open failure and gives false.
	 */
	public boolean openCamera(int _cameraId) {
		try {
			synchronized (this) {
				if (!cameraOpened) {
					if (Constant.DEBUG) {
						Log.i(TAG, "openCamera");
					}
					if (_cameraId > 0) {
						cameraId = _cameraId;
					}
					if (cameraId < 0) {
						cameraId = findCameraId(CameraInfo.CAMERA_FACING_BACK);
					}
					if (cameraId < 0) {
						return false;
					}
					mCamera = CameraUtils.getInstance().openCamera(cameraId);
					cameraOpened = true;
				}
				return true;
			}
		} catch (Exception e1) {
			if(cameraListener!= null){
				cameraListener.onCameraOpenFailed(e1.getMessage());
			}
			e1.printStackTrace();
		}
		return false;
	}

	/**
	 * Sets the flag that startPreview2 requires, then notifies the listener.
	 */
	final void markSurfaceCreated() {
		surfaceCreated = true;
		if (cameraListener != null) {
			cameraListener.onSurfaceCreated();
		}
	}

	final void markSurfaceDestroyed() {
		surfaceCreated = false;
	}

	/**
	 * Stops the preview only if one is running, then releases the camera through CameraUtils. If
	 * any step throws, the state is still cleared so a later openCamera can try again.
	 */
	private void closeCamera() {
		synchronized (this) {
			if (Constant.DEBUG) {
				Log.i(TAG, "closeCamera");
			}
			try {
				if (mCamera != null) {
					mCamera.setPreviewCallback(null);
					if (previewing) {
						mCamera.stopPreview();
					}
					previewing = false;
					CameraUtils.getInstance().releaseCamera();
					mCamera = null;
					cameraOpened = false;
				}
			} catch (Exception e2) {
				android.util.Log.e("Camera", "closeCamera failed", e2);
				previewing = false;
				mCamera = null;
				cameraOpened = false;
			}
		}
	}



	/**
	 * A new texture stops the running preview; the next startPreview2 binds the new one.
	 */
	public void setSufaceTexture(SurfaceTexture surface) {
		surfaceTexture = surface;
		stopPreview();
	}

	/**
	 * An IOException is reported to the listener as an open failure, and the false result stops
	 * startPreview2 before the preview starts.
	 */
	private boolean applyPreviewTexture() {
		try {
			mCamera.setPreviewTexture(surfaceTexture);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			if (cameraListener != null) {
				cameraListener.onCameraOpenFailed(e.getMessage());
			}
			return false;
		}
	}

	@Override
	public void restartPreview() {
		stopPreview();
		startPreview();
	}

	@Override
	public void setImageFillMode(int mode) {
		mRenderer.setFillMode(mode);
	}

	/**
	 * openCamera does nothing if a camera is already open. Parameters and texture are applied
	 * later, in startPreview2.
	 */
	@Override
	public void startPreview() {
		openCamera(cameraId);
		mRenderer.start();
	}


	public void startPreview2() {
		if (Constant.DEBUG) {
			Log.i(TAG, "startCamera outside. mIsPriviewing:" + previewing + ",mSurfaceCreated:" + surfaceCreated);
		}
		synchronized (this) {
			// Returns early if already previewing, if the surface is not yet created or if no
			// camera is open.
			if (previewing || !surfaceCreated || mCamera == null) {
				// already start or not ready.
				return;
			}
			if (Constant.DEBUG) {
				Log.i(TAG, "startCamera");
			}
			// Parameters are reapplied on every start, so the size and fps are chosen again for
			// the current camera.
			setCameraParameters();
			if (!applyPreviewTexture()) {
				return;
			}
			previewing = true;
			mCamera.startPreview();
			// Message 100 is posted after 1.5 s, only when auto focus mode was selected.
			if (needAutoFocus) {
				mHandler.sendEmptyMessageDelayed(100, 1500L);
			}
			if (cameraListener != null) {
				cameraListener.onCameraPreview(cameraId);
			}
			if (Constant.DEBUG) {
				Log.i(TAG, "startCamera getPreviewFormat:" + mCamera.getParameters().getPreviewFormat());
			}
		}
	}

	@Override
	public void setPreviewSize() {
		// Reports the current preview size and camera id to the size listener, if one is set.
		if (previewSizeListener != null) {
			previewSizeListener.onPreviewSizeChanged(previewWidth, previewHeight, cameraId);
		}
	}

	@Override
	public void pause(boolean _pause) {
		// Only stores the flag.
		paused = _pause;
	}

	@Override
	public int getPreviewWidth() {
		return previewWidth;
	}

	@Override
	public int getPreviewHeight() {
		return previewHeight;
	}

	@Override
	public int getPreviewFps() {
		return previewFps;
	}

	@Override
	public int getVideoWidth() {
		return videoWidth;
	}

	@Override
	public int getVideoHeight() {
		return videoHeight;
	}

	@Override
	public void onResume() {
		Log.i(TAG, "[onResume]");
		super.onResume();
		if (mRenderer != null) {
			mRenderer.onResume();
		}
	}

	@Override
	public void onPause() {
		Log.i(TAG, "[onPause]");
		// The camera is closed before the renderer pauses with the current fps and before
		// GLSurfaceView pauses its render thread.
		if (mCamera != null) {
			closeCamera();
		}
		if (mRenderer != null) {
			mRenderer.onPause(previewFps);
		}
		super.onPause();
	}

	/**
	 * Releases the handler and renderer but not the camera; release closes the camera first and
	 * then calls this.
	 */
	public void onDestroy() {
		mHandler.release();
		if (mRenderer != null) {
			mRenderer.release();
		}
	}

	public Camera getCamera() {
		return mCamera;
	}

	public int getMaxFps() {
		return maxFps;
	}

	@Override
	public int getCameraRotation() {
		// Always 0 here.
		return 0;
	}

	@Override
	public void stopPreview() {
		synchronized (this) {
			if (Constant.DEBUG) {
				Log.i(TAG, "stopPreview mIsPriviewing:" + previewing);
			}
			if (previewing) {
				mCamera.setPreviewCallback(null);
				if (mCamera != null) {
					mCamera.stopPreview();
					previewing = false;
				}
			}
		}
	}

	@Override
	public GLSurfaceView getSurfaceView() {
		return this;
	}

	/**
	 * A negative id is reset to 0. Id 0 is reported as not front and any other id as front,
	 * without checking the camera's facing.
	 */
	public Boolean isFrontCamera() {
		if (Constant.DEBUG) {
			Log.i(TAG, "isFrontCamera mCameraID:" + cameraId);
		}
		if (cameraId < 0) {
			cameraId = 0;
		}
		if (cameraId == 0) {
			return false;
		}
		return true;
	}

	public Boolean hasFrontCamera() {
		int fid = findCameraId(CameraInfo.CAMERA_FACING_FRONT);
		return (fid >= 0);
	}

	@Override
	public boolean changeCamera() {
		if (Constant.DEBUG) {
			Log.i(TAG, "changeCamera");
		}
		if (mCamera != null && cameraId >= 0) {
			boolean front = true;
			// Reads the facing of the open camera from CameraUtils' info table and targets the
			// opposite facing. Example: a back camera at id 0 leads to a search for the first
			// front camera.
			if (CameraUtils.getInstance().getCameraInfos()[cameraId].facing == CameraInfo.CAMERA_FACING_BACK) {
				front = true;
			} else {
				front = false;
			}
			Integer fid;
			fid = findCameraId(front ? CameraInfo.CAMERA_FACING_FRONT : CameraInfo.CAMERA_FACING_BACK);
			// When no camera has the other facing, false is returned and the current camera stays
			// open.
			if (fid < 0) {
				return false;
			} else {
				closeCamera();
				cameraId = fid;
				if (Constant.DEBUG) {
					Log.i(TAG, "mCameraID=" + cameraId);
				}
				boolean open = openCamera(cameraId);
				// openCamera has already opened the new camera, so the openCamera inside
				// startPreview does nothing and only the renderer is started; the result of the
				// first open is returned.
				startPreview();
				return open;
			}
		}
		return false;
	}

	public int getCameraFacting() {
		// -1 means no camera id is set.
		if (cameraId < 0) {
			return -1;
		} else {
			CameraInfo info = new CameraInfo();
			Camera.getCameraInfo(cameraId, info);
			return info.facing;
		}
	}

	public int getCameraId() {
		return cameraId;
	}

	@Override
	public boolean isPriviewing() {
		if(Constant.DEBUG){
			Log.i(TAG, "mIsPriviewing:" + previewing);
		}
		return previewing;
	}

	@Override
	public void release() {
		if (Constant.DEBUG) {
			Log.i(TAG, "[release]");
		}
		if (mCamera != null) {
			closeCamera();
		}
		onDestroy();
	}

	@Override
	public void autoFocus(AutoFocusCallback afcb) {
		// Does nothing when no camera is open; exceptions from autoFocus are only printed.
		if (mCamera != null) {
			try {
				mCamera.autoFocus(afcb);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public boolean isNeedAutoFocus() {
		return needAutoFocus;
	}

	@Override
	public void setZoom(int zoom) {
		if (mCamera != null) {
			Parameters params = mCamera.getParameters();
			// Clamps to the camera's maximum. Example: with a maximum of 30, a request of 50 sets
			// 30; values below the maximum pass through unchanged.
			params.setZoom(params.getMaxZoom()<zoom?params.getMaxZoom():zoom);
			mCamera.setParameters(params);
		}
	}

	@Override
	public int getMaxZoom() {
		return mCamera == null?0:mCamera.getParameters().getMaxZoom();
	}

	@Override
	public int getZoom() {
		return mCamera == null?0:mCamera.getParameters().getZoom();
	}

	@Override
	public boolean isSupprotAutoFocus() {
		// True only when auto focus is supported and is also the focus mode in effect.
		boolean attempt = false;
		if (mCamera != null) {
			if (mCamera.getParameters().getSupportedFocusModes() != null) {
				if (mCamera.getParameters().getSupportedFocusModes().contains(Parameters.FOCUS_MODE_AUTO)) {
					Log.i("ZC_","focus:"+mCamera.getParameters().getFocusMode());
					if(Parameters.FOCUS_MODE_AUTO.equals(mCamera.getParameters().getFocusMode())){
						attempt = true;
					}
				}
			}
		}

		return attempt;
	}

	@Override
	public boolean isSupportFlashTorch() {
		Log.i(TAG,"[isSupportFlashTorch]1 "+cameraId);
		if(mCamera!=null){
			Log.i(TAG,"[isSupportFlashTorch]2"+mCamera.getParameters());
			if(mCamera.getParameters()!=null && mCamera.getParameters().getSupportedFlashModes()!=null){
				List<String> flashModeList = mCamera.getParameters().getSupportedFlashModes();
				Log.i(TAG,"[isSupportFlashTorch]");
				for(String str:flashModeList){
					Log.i(TAG, "focus:" + str);
				}
				return mCamera.getParameters().getSupportedFlashModes().contains(Parameters.FLASH_MODE_TORCH);
			}
		}
		return false;
	}

	@Override
	public boolean switchFlash() {
		boolean b = false;
		if (mCamera != null) {
			Parameters params = mCamera.getParameters();
			if(Constant.DEBUG){
				Logger.i(TAG, "[switchFlash]"+params.getFlashMode());
			}
			if (Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode())) {
				params.setFlashMode(Parameters.FLASH_MODE_OFF);
				mCamera.setParameters(params);
			} else {
				params.setFlashMode(Parameters.FLASH_MODE_TORCH);
				mCamera.setParameters(params);
				b = true;
			}
		}
		return b;
	}


	@Override
	public void setFilter(int _type) {
		// The filter calls in these methods are forwarded to the renderer when it exists.
		if (mRenderer != null) {
			mRenderer.setFilter(_type);
		}
	}

	@Override
	public void setFilterValues(int[] _value) {
		if (mRenderer != null) {
			mRenderer.setFilterValues(_value);
		}
	}

	@Override
	public void setCameraMirror(boolean flip, boolean invert) {
		if (mRenderer != null) {
			mRenderer.setMirror(flip, invert);
		}
	}

	/*****************************************
	 * SurfaceHolder.Callback.
	 ************************************************/
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		if (Constant.DEBUG) {
			Log.i(TAG, "[surfaceCreated]");
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.surfaceChanged(holder, format, width, height);
		if (Constant.DEBUG) {
			Log.i(TAG, "[surfaceChanged] w:" + width + ",h:" + height);
		}
		// On a size or format change the display orientation is set again. If previewing, the
		// preview size is re-sent to the handler after 100 ms.
		if (mCamera != null && context!=null ) {
			CameraUtils.setCameraDisplayOrientation((Activity) context, cameraId,
					mCamera);
			if (previewing) {
				mHandler.sendMessageDelayed(mHandler.obtainMessage(4, previewWidth,
						previewHeight), 100L);
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		// Clearing the flag keeps startPreview2 from starting until markSurfaceCreated runs again.
		surfaceCreated = false;
		if (Constant.DEBUG) {
			Log.i(TAG, "[surfaceDestroyed]");
		}
	}
}
