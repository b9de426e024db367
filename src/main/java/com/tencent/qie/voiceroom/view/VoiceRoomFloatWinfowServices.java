/*
 * Android service that shows the anchor's avatar and a close button in a draggable overlay window.
 * onStartCommand reads the room and anchor ids from the intent, adds the overlay once, wires its
 * views and calls leaveSeat on the shared TrtcVoiceHelper. onBind runs the same window setup
 * without reading extras and returns a binder exposing the service. Tapping the overlay opens the
 * player for the stored room, and the close button stops the service. onDestroy removes the
 * overlay and stops the voice helper.
 */
package com.tencent.qie.voiceroom.view;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.trtc.helper.TrtcVoiceHelper;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.voiceroom.R;

import timber.log.Timber;

public class VoiceRoomFloatWinfowServices extends Service {

    /**
     * Static, so one flag is shared by every instance; it is set true in onBind and false in
     * unbindService.
     */
    public static boolean isBind = false;
    private WindowManager winManager;
    private LayoutParams wmParams;
    private View mFloatingLayout;
    private LayoutInflater inflater;
    /**
     * Fixed at the press point and compared with the release point to tell a tap from a drag.
     */
    private int mStartX;
    private int mStartY;
    private int mStopX;
    private int mStopY;
    /**
     * Reset after every move event, so each move applies only the distance since the previous
     * event.
     */
    private int mTouchStartX;
    private int mTouchStartY;
    private int mTouchCurrentX;
    private int mTouchCurrentY;
    private ImageView mIvClose;
    private ImageView mIvAvatar;
    /**
     * Returned by onTouch; true on ACTION_UP consumes the event so the container's click listener
     * does not fire after a drag.
     */
    private boolean isMove;
    private String mAnchorUid;
    private String mRoomId;
    private ConstraintLayout clContainer;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // initWindow returns early if the overlay already exists, so binding after a start reuses
        // the same window.
        isBind = true;
        initWindow();
        initFloating();
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        public VoiceRoomFloatWinfowServices getService(){
                return  VoiceRoomFloatWinfowServices.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /*关闭小窗*/
        if (mFloatingLayout != null) {
            winManager.removeView(mFloatingLayout);
        }
        releaseVoiceHelper();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
          // The system can pass a null intent when it restarts the service after its process was
          // killed; with no room id the service stops and asks not to be restarted.
          if (intent == null) {
              stopSelf(startId);
              return START_NOT_STICKY;
          }
          mRoomId = intent.getStringExtra("roomId");
          mAnchorUid = intent.getStringExtra("anchorId");
          // A repeated start keeps the existing overlay, but initFloating runs again, reloading
          // the avatar for the new anchor id and replacing the listeners.
          initWindow();
          initFloating();
          initVoiceHelper();

          return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        isBind = false;
        /*关闭小窗*/
        winManager.removeView(mFloatingLayout);
    }

    /**
     * The null check makes this idempotent, so the overlay is added to the WindowManager at most
     * once per service instance.
     */
    private void initWindow() {
        if (mFloatingLayout != null) {
            return;
        }
        winManager = (WindowManager) getApplication().getSystemService("window");
        wmParams = getWindowParams();
        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        // x is the full display width, which places the window against the right edge; y sits 175
        // dp above the bottom.
        wmParams.x = winManager.getDefaultDisplay().getWidth();
        wmParams.y = winManager.getDefaultDisplay().getHeight() - (int) Util.dp2px(175.0F);
        inflater = LayoutInflater.from(getApplicationContext());
        mFloatingLayout = inflater.inflate(R.layout.layout_small_voice_room, null);
        winManager.addView(mFloatingLayout, wmParams);
    }


    private void initFloating() {
        mIvClose = mFloatingLayout.findViewById(R.id.iv_close);
        mIvAvatar = mFloatingLayout.findViewById(R.id.iv_avatar);
        Glide.with(mIvAvatar).load(QieNetClient.getUserAvatar(mAnchorUid))
                .placeholder(R.drawable.icon_avatar_default_unlogin).centerCrop().into(mIvAvatar);
        // SRC_OVER with 0x33000000 lays translucent black, about 20% alpha, over the avatar to
        // darken it.
        mIvAvatar.setColorFilter(new PorterDuffColorFilter(0x33000000, PorterDuff.Mode.SRC_OVER));
        clContainer = mFloatingLayout.findViewById(R.id.cl_float);
        // A tap returns false from onTouch, so the view's own handling still performs the click
        // below.
        clContainer.setOnTouchListener(new FloatingListener());
        clContainer.setOnClickListener(v -> {
            Timber.d("点击悬浮窗。。。。。。。。");
            ARouterNavigationManager.getInstance().goToPlayerActivity(mRoomId,"3","小窗",-1,"");
        });

        mIvClose.setOnClickListener(v -> {
            /*关闭小窗*/
            stopSelf();
        });

    }

    /**
     * Builds parameters for a wrap-content translucent overlay. Its flags let touches outside the
     * window reach the windows beneath and keep the overlay from taking key focus.
     */
    private WindowManager.LayoutParams getWindowParams() {
        LayoutParams params = new LayoutParams();
        wmParams = params;
        // From API 26, app overlays must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= 26) { //8.0新特性
            params.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = LayoutParams.TYPE_PHONE;
        }
        /*setting layout parameters */
        params.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
                | LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.format = PixelFormat.RGBA_8888;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        return params;
    }


    public class FloatingListener implements View.OnTouchListener {

        private FloatingListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    mTouchStartX = (int) event.getRawX();//尤其注意：这里必须使用getRawX()和getRawY()方法获取到的坐标才是触摸点相对于屏幕的坐标
                    mTouchStartY = (int) event.getRawY();
                    mStartX = (int) event.getRawX();//按下时触摸点相对于屏幕的坐标
                    mStartY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();
                    // Adds the step since the last event; e.g. moving from (100,200) to (110,205)
                    // shifts the window by (10,5).
                    wmParams.x += mTouchCurrentX - mTouchStartX;
                    wmParams.y += mTouchCurrentY - mTouchStartY;
                    winManager.updateViewLayout(mFloatingLayout, wmParams);
                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;
                case MotionEvent.ACTION_UP:
                    mStopX = (int) event.getRawX();
                    mStopY = (int) event.getRawY();
                    // The threshold is 3 px on either axis; e.g. a press at (100,200) released at
                    // (102,201) is a tap, while release at (103,200) is a drag.
                    if (Math.abs(mStartX - mStopX) >= 3 || Math.abs(mStartY - mStopY) >= 3) {
                        isMove = true;
                    }
                    break;
            }
            return isMove;
        }

    }

    /**
     * Runs on each start command and tells the shared voice helper singleton to leave its seat.
     */
    private void initVoiceHelper() {
        TrtcVoiceHelper.Companion.getInstance().leaveSeat();
    }

    /**
     * Runs from onDestroy after the overlay is removed and calls onStop on the shared voice
     * helper.
     */
    private void releaseVoiceHelper() {
        TrtcVoiceHelper.Companion.getInstance().onStop();
    }
}
