/*
 * Shows a live camera preview in a small overlay window that the user can drag with one finger and
 * resize with two. The manager creates it, calls setDyglCameraView to embed the camera view, then
 * add to attach it to the window manager; remove detaches it. Size and position are kept in static
 * fields, so every instance shares them. Each orientation change moves the window to a fixed
 * corner and restarts the camera preview at a matching resolution.
 */
package tv.douyu.floating.floatball;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.tv.qie.live.R;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.ScreenUtil;
import com.tencent.tv.qie.util.Util;

import live.DYGLCameraView;
import live.common.configuration.VideoConfiguration;

public class CameraFloatView extends FrameLayout {

    /**
     * Shared by all instances, so a second view cannot be added while one is showing.
     */
    public static boolean isShow = false;
    public static int width;
    public static int height;

    public static int x;
    public static int y;
    public static int maxY;
    /**
     * Upper bound for a pinch; a pinch that would go past it leaves the scale unchanged.
     */
    public static final float SCALE_MAX = 2.5f;
    public static final float SCALE_MIN = 1f;
    public WindowManager mWindowManager;
    public float touchOffsetX;
    public float touchOffsetY;
    public CameraFloatViewManager owner;
    public RelativeLayout previewContainer;
    public WindowManager.LayoutParams mParams;
    public DYGLCameraView cameraView;

    /**
     * Fingers currently down: 1 means drag, 2 means pinch.
     */
    public int pointerCount = 0;
    public double startDistance = 0;
    public double currentDistance = 0;
    public float scale = 1.0f;
    public int edgeMargin;
    public int baseSize = 0;
    /**
     * Throttles setScale so that only some calls resize the window.
     */
    public int scaleCounter = 0;
    public int screenWidth;
    public int screenHeight;

    public CameraFloatView(Context context, CameraFloatViewManager owner) {
        super(context);
        mParams = new WindowManager.LayoutParams();
        this.owner = owner;
        initView(context);
    }

    public final void initView(Context context) {
        initSizes();
    }

    public void add(WindowManager manager) {
        mWindowManager = manager;
        // Each new showing starts at the base size, whatever scale was used before.
        height = width = baseSize;
        if (!isShow) {
            manager.addView(this, mParams);
            // Runs after addView, because updateViewLayout only works on a view that is already
            // attached.
            updateLayoutForOrientation();
            isShow = true;
        }
    }

    public final void initSizes() {
        //获取浮动窗口视图的宽度
        width = (int) Util.dip2px(getContext(), 80);
        height = (int) Util.dip2px(getContext(), 80);
        edgeMargin = (int) Util.dip2px(getContext(), 9);
        baseSize = ScreenUtil.dip2px(getContext(), 80);
        // Resource id, not a height; 0 when the dimen is missing, and then the 24dp fallback is
        // kept.
        int  statusBarHeight = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeightDefault = DisPlayUtil.dip2px(getContext(), 24);
        if (statusBarHeight > 0) {
            // 获取状态栏高度
            statusBarHeightDefault = getResources().getDimensionPixelSize(statusBarHeight);
        }
        screenWidth = ScreenUtil.getScreenWidth(getContext());
        screenHeight = ScreenUtil.getScreenHeight(getContext());
        x = screenHeight - width;
        y = screenWidth - height - DisPlayUtil.dip2px(getContext(),50);
        // Lowest top edge a drag may reach, so the window stays above the status bar allowance.
        maxY = screenWidth - height - statusBarHeightDefault;

        // Must run before the lines below, because it sets width and height to WRAP_CONTENT.
        initLayoutParams();
        mParams.height = baseSize;
        mParams.width = baseSize;
        mParams.x = x;
        mParams.y = y;
    }

    public final void initLayoutParams() {
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        //加载窗口的类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mParams.format = PixelFormat.TRANSPARENT;
        //不能获取焦点，同时自适应大小
        mParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    public void setScale(float scale) {
        this.scale = scale;
        //只有%3 的时候才缩放
        if (scaleCounter % 3 == 0) {
            FrameLayout.LayoutParams params = (LayoutParams) previewContainer.getLayoutParams();
            width = (int) (baseSize * scale);
            height = (int) (baseSize * scale);
            mParams.width = width;
            mParams.height = height;
            // Resizes the overlay window, and the container's scale grows the preview to fill it.
            mWindowManager.updateViewLayout(this,mParams);
            previewContainer.setScaleY(scale);
            previewContainer.setScaleX(scale);
            params.gravity = Gravity.CENTER;
            Log.e("yd", " scale " + scale + " width " + width + " height " + height);
            scaleCounter = 0;
            cameraView.setZoom(0);
        }
        scaleCounter++;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
    }

    public final double getTouchDistance(MotionEvent event) {
        // Returns 0 for any pointer count other than 2, and onTouchEvent ignores distances of 10
        // or less.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }
        return 0;
    }

    public final void restartCamera(DYGLCameraView cameraView, boolean isPortraitDirect) {
        int previewWidth = 1280;
        int previewHeight = 720;
        // Portrait swaps the 1280x720 size so the preview keeps the screen's shape.
        if (isPortraitDirect) {
            previewHeight = 1280;
            previewWidth = 720;
        }
        cameraView.restartPreview(new VideoConfiguration.Builder().setSize(previewWidth, previewHeight).setFps(20).setBps(819200).build(), isPortraitDirect);
        cameraView.onResume();
        // Only landscape switches camera after the restart.
        if (!isPortraitDirect) {
            cameraView.switchCamera();
        }
    }

    public final void updateLayoutForOrientation() {
        // Landscape puts the window at the right edge, 82dp from the top; portrait puts it at the
        // left margin near the bottom. Both use the screen width read in initSizes.
        if (DeviceUtils.isScreenLandscape()) {
            updateWindowBounds(width, height, screenWidth - width - edgeMargin, ScreenUtil.dip2px(getContext(), 82));
        } else {
            updateWindowBounds(width, height, edgeMargin, screenWidth - height - ScreenUtil.dip2px(getContext(), 58));
        }
        // Null until setDyglCameraView has run.
        if (cameraView != null) {
            restartCamera(cameraView, DeviceUtils.isScreenPortrait());
        }
    }

    public final void updateWindowBounds(int w, int h, int x, int y) {
        mParams.width = w;
        mParams.height = h;
        mParams.x = x;
        mParams.y = y;
        mWindowManager.updateViewLayout(this, mParams);
        Log.e("yd", " width " + w + " height " + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used so the offsets stay valid while the window moves under
        // the finger.
        final float x = event.getRawX();
        final float y = event.getRawY();
        float tmpScale = 1f;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                pointerCount = 1;
                // Keeps the gap between the finger and the window corner, so the window does not
                // jump to the finger when a drag starts.
                touchOffsetX = mParams.x - x;
                touchOffsetY = mParams.y - y;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch starts from the distance at the moment the second finger lands;
                // each move then measures from the one before.
                startDistance = getTouchDistance(event);
                pointerCount++;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerCount--;
                break;
            case MotionEvent.ACTION_MOVE:
                // remove sets mWindowManager to null, so moves that arrive after removal do
                // nothing.
                if (mWindowManager != null && mParams != null) {
                    if (pointerCount == 1) {
                        mParams.x = (int) (x + touchOffsetX);
                        mParams.y = (int) (y + touchOffsetY);
                        if (mParams.y > maxY) {
                            mParams.y = maxY;
                        }
                        mWindowManager.updateViewLayout(this, mParams);
                    } else if (pointerCount == 2) {
                        currentDistance = getTouchDistance(event);
                        if (currentDistance > 10) {
                            double moveScale = currentDistance - startDistance;
                            startDistance = currentDistance;
                            // The change in finger spread is measured against the view width.
                            // Example: a 240px view with fingers moving 24px apart adds 0.1 to the
                            // scale.
                            tmpScale = (float) (scale + moveScale / getWidth());
                            // Values of exactly SCALE_MIN or SCALE_MAX match neither branch and
                            // are ignored.
                            if (tmpScale > SCALE_MIN && tmpScale < SCALE_MAX) {
                                setScale(tmpScale);
                            } else if (tmpScale < SCALE_MIN) {
                                setScale(SCALE_MIN);
                            }

                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                pointerCount = 0;
                break;
        }
        super.onTouchEvent(event);
        // Returning true keeps the following move and up events coming to this view.
        return true;
    }

    public void remove(WindowManager manager) {
        // Cleared before the check so that touch handling stops even when the view was never
        // shown.
        mWindowManager = null;
        if (isShow) {
            // The manager builds this view with the application context, so that path reaches
            // removeView.
            if (getContext() instanceof Activity) {
                manager.removeViewImmediate(this);
            } else {
                manager.removeView(this);
            }
            isShow = false;
        }
    }

    public void setDyglCameraView(DYGLCameraView cameraView) {
        this.cameraView = cameraView;
        // Drops the old container so that only one preview is ever added.
        if (previewContainer != null) {
            removeView(previewContainer);
        }
        // Inflated without a parent; the size comes from the LayoutParams below, set to baseSize
        // in both directions.
        previewContainer = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.camera_float_view_layout, null);
        previewContainer.addView(cameraView);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(baseSize,baseSize);
        addView(previewContainer, params);
    }
}
