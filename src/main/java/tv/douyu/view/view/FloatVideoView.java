/*
 * Plays a live room or an on-demand video in a draggable overlay window added through
 * WindowManager, and keeps at most one instance in QieApplication.myFV. Callers use the static
 * createFloatView overloads. When given an activity, these check overlay permission first, then
 * store the room or the demand id and URL in static fields and hand off to showFloatView.
 * showFloatView either builds a new view or reloads the existing one. The constructor sizes the
 * shared layout params, wires the player callbacks, registers a connectivity receiver and adds the
 * view to the window; destoryFloatView undoes those steps and clears the static state. Status
 * text, network speed polling and network-change handling all go through updateLoadingState.
 */
package tv.douyu.view.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evmeto.player.widget.DYVideoView;
import com.litesuits.common.assist.Network;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

import tv.danmaku.ijk.media.widget.widget.media.IjkVideoView;
import com.tencent.tv.qie.app.QieApplication;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.manager.LoadAnimationManager;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.portraitlive.ui.activity.PortraitPlayerActivity;
import tv.douyu.view.activity.DemandPlayerActivity;
import tv.douyu.view.dialog.MyAlertDialog;

public class FloatVideoView extends FrameLayout {
    private final static String TAG="FloatVideoView";
    private ImageView closeButton;
    private ImageView zoomButton;
    private DYVideoView videoView;
    private WindowManager windowManager;
    //浮窗布局参数
    private WindowManager.LayoutParams layoutParams;

    private NetworkConnectChangedReceiver receiver;
    /**
     * Static, so reopenFloatView and the receiver can rebuild playback from it; destoryFloatView
     * sets it to null and the demand overload of createFloatView clears it.
     */
    private static RoomBean room;
    /**
     * A non-empty value marks on-demand mode, which selects the demand branch in reopenFloatView,
     * the zoom and tap handlers and the extra analytics events.
     */
    private static String demandId;
    /**
     * Kept across calls: the demand overload overwrites it only with a non-empty URL, so passing
     * null reuses the previous address.
     */
    private static String videoUrl;
    /**
     * Captured from the player when the receiver stops playback on a mobile network;
     * reloadVideoPath seeks to it whenever it is not -1 and then resets it to -1.
     */
    private int seekPosition;
    /**
     * Set true by reloadVideoPath and reset by showFloatView's reuse path; the receiver uses it on
     * Wi-Fi to choose between reopenFloatView and reloadVideoPath.
     */
    private boolean playerReady = false;
    private boolean isSmall;
    private long startPosition;
    /**
     * Lowest window y allowed while dragging, fixed when the first position is computed in
     * updateLayoutParams.
     */
    private static int maxY;
    /**
     * Set at the end of each initView; destoryFloatView subtracts it from the current time to
     * report how long the window was open.
     */
    private static long startTime;
    private View statusLayout;
    private TextView statusText;
    private TextView statusClick;
    private Context context;
    private String cateId;
    /**
     * Static, so the bottom-right start position is computed only once per process; later windows
     * reuse the x and y left in the shared layout params.
     */
    private static boolean needInitPosition = true;

    /**
     * 记录手指按下时的横坐标。
     */
    private float downX;
    /**
     * 记录手指按下时的纵坐标。
     */
    private float downY;
    /**
     * 记录手指移动时的横坐标。
     */
    private float rawX;
    /**
     * 记录手指移动时的纵坐标。
     */
    private float rawY;
    /**
     * 记录按下时悬浮窗与手指的横向偏移
     */
    private float offsetX;
    /**
     * 记录按下时悬浮窗与手指的纵向偏移
     */
    private float offsetY;

    /**
     * Counts fingers on the window: set to 1 on first down, changed on secondary down or up, and
     * cleared on final up.
     */
    private int pointerCount;
    /**
     * Spacing between the first two fingers, recorded when a second finger lands.
     */
    private float pinchDistance;

    /**
     * startPoint is passed to seekTo in onPrepared when it is greater than 0. layoutParams is the
     * application-wide object, so any position or size change outlives this instance.
     */
    public FloatVideoView(Context context, boolean isSmall, long startPoint, IjkVideoView videoView) {
        super(context);
        this.isSmall = isSmall;
        this.startPosition = startPoint;
        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = SoraApplication.getInstance().wmParams;
        initView(videoView);
    }
    /**
     * Posted three seconds after playback ends. The identity check keeps a stale post from
     * destroying a newer window, and showFloatView removes this callback when it reuses the view.
     */
    private Runnable endDestroyRunnable = new Runnable() {
        @Override
        public void run() {
            if (QieApplication.myFV == FloatVideoView.this) {
                destoryFloatView();
            }
        }
    };
    /**
     * Reposted every second by updateLoadingState while speed display is on, forming a polling
     * loop that runs until a call with showNetSpeed false removes it.
     */
    private Runnable speedRunnable = new Runnable() {
        @Override
        public void run() {
            updateLoadingState(true, null,null,true);
        }
    };

    /**
     * Order matters: layout params must be sized before addView at the end, and listeners must be
     * attached before the player is attached or released.
     */
    private void initView(IjkVideoView videView) {
        context = getContext();
        LayoutInflater.from(context).inflate(R.layout.view_float_video, this);

        videoView = (DYVideoView) findViewById(R.id.videoview);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        zoomButton = (ImageView) findViewById(R.id.iv_zoom);
        statusText = (TextView) findViewById(R.id.video_status);
        statusLayout = findViewById(R.id.status_layout);
        statusClick = (TextView) findViewById(R.id.status_click);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(v.getContext(),"smallvideo_close_click_btn");
                if (!TextUtils.isEmpty(demandId)) {
                    MobclickAgent.onEvent(v.getContext(),"smallvideo_record_close_click_btn");
                }
                destoryFloatView();
            }
        });
        // Opens the full player for the current room or video, then closes the overlay.
        // destoryFloatView clears both room and demandId, so once the room branch runs the demand
        // branch is skipped. The demand branch reads the position before destroying, because
        // destroying releases the player.
        zoomButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(demandId)){
                    MobclickAgent.onEvent(v.getContext(),"smallvideo_record_enlarge_click_btn");
                }
                if(room!=null){
                    Intent intent=new Intent();
                    intent.putExtra("cate_type",room.getCateType());
                    intent.putExtra("roomId",room.getId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SwitchUtil.play(room.showStyle, intent, "小窗播放", -1);
                    destoryFloatView();
                }
                if(demandId!=null&&!TextUtils.isEmpty(demandId)){
                    DemandPlayerActivity.jump("小窗播放",-1,demandId,videoView.getCurrentPosition());
                    destoryFloatView();
                }
                MobclickAgent.onEvent(v.getContext(),"smallvideo_enlarge_click_btn");

            }
        });

        // The button has two uses. With the retry label it reloads after a failure. With any other
        // label, such as the continue-on-mobile prompt from the receiver, it also sets the global
        // canPlayOn4G flag so later network changes keep playing.
        statusClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLoadingState(true,context.getString(R.string.video_loading),null,false);
                reopenFloatView();
                if (FloatVideoView.this.getResources().getString(R.string.video_retry).equals(statusClick.getText().toString())) {
                    MobclickAgent.onEvent(getContext(),"smallvideo_fail_retry");
                    if (!TextUtils.isEmpty(demandId))
                        MobclickAgent.onEvent(getContext(),"smallvideo_record_fail_retry");
                }else{
                    DYVideoView.canPlayOn4G=true;
                }
            }
        });

        // The receiver is registered only after the player is set up, so connectivity events can
        // call into a ready view.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver=new NetworkConnectChangedReceiver();

        updateLayoutParams();
        initPlayerListeners();
        Config config = Config.getInstance(SoraApplication.getInstance());
        boolean isHardDecode =  config.getmIsHardDecoderTmp();
        videoView.hideLoadingLayout();
        // With soft decoding, the caller's existing player instance is moved into this window. It
        // is first detached from its old parent, because a view can have only one parent.
        if (!isHardDecode) {
            if(videView.getParent()!=null){
                ((ViewGroup)videView.getParent()).removeView(videView);
            }
            videoView.addIjkPlayer(videView,isHardDecode);
            updateLoadingState(false,null,null,false);
            videoView.hideLoadingLayout();
        } else {
            // With hard decoding, the caller's player is released, and the receiver does not skip
            // its first broadcast. The connectivity broadcast delivered on registration therefore
            // reaches onReceive and starts playback through reloadVideoPath, since playerReady is
            // still false.
            receiver.isFirstTime=false;
            videView.release(true);
        }
        SoraApplication.getInstance().registerReceiver(receiver, intentFilter);
        windowManager.addView(this, layoutParams);
        MobclickAgent.onEvent(context, "smallvideo_open");
        startTime = System.currentTimeMillis();
    }

    /**
     * Rebuilds playback from the static room or demand state, with no activity, so no permission
     * check runs. A room with a non-zero show_type is not reopened. Because myFV exists,
     * showFloatView takes the reuse path, and the room overload with a null player always
     * refetches room data.
     */
    private void reopenFloatView() {
        if(room!=null&&room.show_type!=0){
            return;
        }
        if(TextUtils.isEmpty(demandId)){
            createFloatView(room,null,null);
        }else{
            // seekPosition is the saved position, so on-demand playback resumes where the receiver
            // stopped it; the null URL keeps the stored videoUrl.
            createFloatView(videoUrl,seekPosition,demandId,null,null);
        }
    }

    /**
     * Portrait windows are 115x200 dp and landscape windows 200x112 dp. On first use the window is
     * placed bottom-right, above a 50 dp margin and the status bar height, which falls back to 24
     * dp when the system resource is missing.
     */
    private void updateLayoutParams() {
        if(isSmall){
            layoutParams.width = (int) Util.dip2px(context, 115);
            layoutParams.height = (int) Util.dip2px(context, 200);
        }else{
            layoutParams.width = (int) Util.dip2px(context, 200);
            layoutParams.height = (int) Util.dip2px(context, 112);
        }
        if(needInitPosition){
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int changd = DisPlayUtil.dip2px(context, 24);
            int result = changd;
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Example: on a 1080x1920 screen at density 3, a landscape window is 600x336 px. With
            // a 72 px status bar, x = 1080-600 = 480 and y = 1920-336-150-72 = 1362, which also
            // becomes maxY.
            layoutParams.x = displayMetrics.widthPixels - layoutParams.width;
            layoutParams.y = displayMetrics.heightPixels - layoutParams.height - DisPlayUtil.dip2px(context,50)-result;
            maxY = layoutParams.y;
            needInitPosition = false;
        }

        // The window type depends on API level: above N and below KITKAT it is TYPE_PHONE; in
        // between it is TYPE_TOAST, except TYPE_PHONE when isMiuiRom returns true.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if(isMiuiRom()){
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Assigning rather than OR-ing replaces any earlier flags; with FLAG_NOT_FOCUSABLE the app
        // beneath keeps key input while the overlay still gets touches.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }

    /**
     * Reads build.prop from the system root and returns true if any of the three listed properties
     * is present; a read failure returns false.
     */
    private boolean isMiuiRom() {
        Properties prop = new Properties();
        FileInputStream in = null;
        try {
            in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            prop.load(in);
            return prop.getProperty("ro.miui.ui.version.code", null) != null
                    || prop.getProperty("ro.miui.ui.version.name", null) != null
                    || prop.getProperty("ro.miui.internal.storage", null) != null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Runs again each time showFloatView reuses the view, replacing the earlier listeners. Player
     * callbacks may arrive off the main thread, so their UI work is posted to the main looper.
     */
    private void initPlayerListeners() {

        videoView.setOnPreparedListener(new DYVideoView.OnPreparedListener() {
            /**
             * 播放器初始化完成以后调用的方法
             */
            @Override
            public void onPrepared() {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("float_info", "onPrepared");
                        updateLoadingState(false,null,null,false);
                        if(startPosition>0){
                            videoView.seekTo((int) startPosition);
                        }
                    }
                });
            }
        });

        //视频播放发生错误回调
        videoView.setOnErrorListener(new DYVideoView.OnErrorListener() {

            /**
             * 视频播放发生异常时回调
             */
            @Override
            public boolean onError(final int code, final int type, final long position) {
                // Only shows the failure panel while connected; with no network, the receiver
                // shows its own message instead.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("float_info", "onError");
                        if(Network.isConnected(context)){
                            updateLoadingState(true,context.getString(R.string.video_failure),null,false);
                            MobclickAgent.onEvent(context,"smallvideo_fail");
                        }
                    }
                });
                return true;
            }
        });

        videoView.setOnInfoListener(new DYVideoView.OnInfoListener() {
            /**
             * 缓冲开始(701)与缓冲结束(702)回调
             */
            @Override
            public boolean onInfo(int type, int extra) {
                if (type == 701) {
                    Log.i("float_info", "onInfo BUFFERING_START");
                    LogUtil.d(TAG,"[initPlayer] onStartLoading");
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if(Network.isConnected(context)){
                                updateLoadingState(true,null,null,true);
                            }
                        }
                    });
                } else if (type == 702) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if(Network.isConnected(context)){
                                updateLoadingState(false,null,null,false);
                                Log.i("float_info", "onInfo BUFFERING_END");
                            }
                        }
                    });

                }
                return true;
            }
        });

        videoView.showLoadingLayout(true,"", LoadAnimationManager.INSTANCE.getAnimationByCateId(context,cateId));
        //播放完成回调
        videoView.setOnCompletionListener(new DYVideoView.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Log.i("float_info", "onCompleted");
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Playback that stops within one second of the duration is treated as a
                        // real end. Example: duration 60000 and position 59500 leave 500 ms, so a
                        // toast shows and the window closes three seconds later. Any earlier stop
                        // is shown as a failure or a network error, depending on connectivity.
                        if(videoView.getDuration()-videoView.getCurrentPosition()<1000){
                            new ToastUtils(context).toast("视频播放已结束", 3000);
                            FloatVideoView.this.postDelayed(endDestroyRunnable, 3000);
                        }else if(Network.isConnected(context)){
                            updateLoadingState(true,context.getString(R.string.video_failure),null,false);
                            MobclickAgent.onEvent(context,"smallvideo_fail");
                        }else{
                            updateLoadingState(true,context.getString(R.string.video_net_failure),null,false);
                            if(!TextUtils.isEmpty(demandId)){
                                MobclickAgent.onEvent(context,"smallvideo_record_fail");
                            }
                        }
                    }
                });
            }
        });
        videoView.resize(3);
    }

    /**
     * 用于检测手指滑动的距离，从而控制悬浮中布局的位置。同时还会记录触点数，以及按下时的坐标和抬起时的坐标，来判断当前手指是否移动。如果没有
     * 移动，则认为用户点击了悬浮窗；如果移动了，则不作点击处理。
     *
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY();
        Log.i("currP", "currX" + rawX + "====currY" + rawY);
        // Masking with ACTION_MASK strips the pointer index, so secondary finger events match
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (event.getAction()&MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger pauses playback, and lifting a secondary finger resumes it.
                videoView.pause();
                pinchDistance = getFingerSpacing(event);
                pointerCount++;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                videoView.start();
                pointerCount--;
                break;
            case MotionEvent.ACTION_DOWN:
                pointerCount = 1;
                // Offsets keep the window's position relative to the finger. Example: window x 480
                // and finger at 700 give offset -220, so dragging the finger to 600 moves the
                // window to 380.
                offsetX = layoutParams.x - rawX;
                offsetY = layoutParams.y - rawY;
                downX = rawX;
                downY = rawY;
                Log.i("startP", "startX" + downX + "====startY" + downY);
                break;
            case MotionEvent.ACTION_MOVE:
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                // Squared distance against 25 means movement over 5 px counts as a drag. A shorter
                // contact under 300 ms counts as a tap and opens the full player, like the zoom
                // button.
                double pdxdf = Math.pow(rawX - downX, 2) + Math.pow(rawY - downY, 2);
                if (pdxdf > 25) {
                    MobclickAgent.onEvent(context, "smallvideo_drag");
                    if(!TextUtils.isEmpty(demandId)){
                        MobclickAgent.onEvent(getContext(),"smallvideo_record_drag");
                    }
                } else if ((event.getEventTime() - event.getDownTime()) < 300){
                    if(room!=null){
                        Intent intent=new Intent();
                        intent.putExtra("cate_type",room.getCateType());
                        intent.putExtra("roomId",room.getId());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        SwitchUtil.play(room.showStyle, intent, "小窗播放", -1);
                        destoryFloatView();
                    }
                    if(demandId!=null&&!TextUtils.isEmpty(demandId)){
                        DemandPlayerActivity.jump("小窗播放",-1,demandId,videoView.getCurrentPosition());
                        destoryFloatView();
                    }
                }
                pointerCount = 0;
                break;
            default:
                break;
        }
        // The result of the parent's onTouchEvent is returned; drag and tap are detected in the
        // switch above either way.
        return super.onTouchEvent(event);
    }

    /**
     * 更新悬浮窗控件位置。
     *
     */
    private void updatePosition() {
        // Only the bottom edge is clamped, to maxY; x and the top edge are not limited here.
        layoutParams.x = (int) (rawX + offsetX);
        layoutParams.y = (int) (rawY + offsetY);
        if(layoutParams.y>maxY)
            layoutParams.y=maxY;
        windowManager.updateViewLayout(this, layoutParams);
    }

    private void zoomVideo(float offset) {
        if(layoutParams.width*offset<400 ){
            layoutParams.width = 400;
            layoutParams.height = 225;
        }else if(layoutParams.width*offset>windowManager.getDefaultDisplay().getWidth()){
            layoutParams.width=windowManager.getDefaultDisplay().getWidth();
            layoutParams.height = layoutParams.width*9/16;
        }else{
            layoutParams.width*=offset;
            layoutParams.height = layoutParams.width*9/16;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }
    /**
     * On a non-zero permission result, nothing is stored and that code is returned. With soft
     * decoding and a live player, the window shows immediately, in portrait size when called from
     * PortraitPlayerActivity; otherwise room data is fetched first.
     */
    public static int createFloatView(RoomBean roomBean, Activity activity, final IjkVideoView videoView) {
        if(activity!=null){
            int result = checkFloatPermission(activity);
            if(result!=0){
                return result;
            }
        }
        room=roomBean;
        if(!Config.getInstance(SoraApplication.getInstance()).getmIsHardDecoderTmp()&&videoView!=null){
            showFloatView(-1,activity instanceof PortraitPlayerActivity,videoView);
        }else{
            // The fetched room replaces the stored one and supplies videoUrl; showStyle "2"
            // selects the portrait size. A null result or a failure leaves no window shown.
            APIHelper.getSingleton().getRoomByRoomID(SoraApplication.getInstance(), roomBean.getId(),
                    null, new DefaultCallback<RoomBean>() {
                        @Override
                        public void onSuccess(RoomBean roomBean) {
                            super.onSuccess(roomBean);
                            if (roomBean == null) return;
                            room=roomBean;
                            videoUrl = room.getVideoUrl(0);
                            showFloatView(-1,"2".equals(room.showStyle),videoView);
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            super.onFailure(code, msg);
                        }
                    });
        }
        return 0;
    }

    /**
     * Switches to on-demand mode by clearing room. startPosition is passed to showFloatView, which
     * uses it only when a new view is built.
     */
    public static int createFloatView(String videoUrls, long startPosition,String id,Activity activity,IjkVideoView videoView) {
        if(activity!=null){
            int result = checkFloatPermission(activity);
            if(result!=0){
                return result;
            }
        }
        demandId=id;
        room=null;
        if (!TextUtils.isEmpty(videoUrls))
            videoUrl=videoUrls;
        showFloatView(startPosition,false,videoView);
        return 0;
    }


    /**
     * Returns 2 when the user setting disables floating video, 3 after showing the
     * overlay-permission dialog on M and above, 0 when API 19 or later needs no dialog, and 1
     * below API 19 or when an exception is thrown.
     */
    private static int checkFloatPermission(final Activity activity) {
        try {
            if(!Config.getInstance(SoraApplication.getInstance()).getShowFloatVideo())
                return 2;

            if (Build.VERSION.SDK_INT >= 19) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(activity)) {
                        final MyAlertDialog myAlertDialog = new MyAlertDialog(activity);
                        myAlertDialog.setMessage(activity.getString(R.string.permission_system_alert_window));
                        myAlertDialog.setPositiveBtn(activity.getString(R.string.determine));
                        myAlertDialog.setNegativeBtn(activity.getString(R.string.cancel));
                        myAlertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
                            @Override
                            public void positiveEvent() {
                                try {

                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" +activity.getPackageName()));
                                    // Request code 4900 is what onActivityResult matches to
                                    // evaluate the settings screen result.
                                    activity.startActivityForResult(intent, 4900);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }finally {
                                    myAlertDialog.dismiss();
                                }
                            }

                            @Override
                            public void negativeEvent() {
                                // Declining turns the setting off and saves it, so later checks
                                // return 2 without showing the dialog again.
                                Config config = Config.getInstance(SoraApplication.getInstance());
                                config.setShowFloatVideo(false);
                                config.saveConfig();
                                myAlertDialog.dismiss();
                            }
                        });
                        myAlertDialog.setCancelable(false);
                        myAlertDialog.show();
                        return 3;
                    }
                }
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * If the permission still reads as missing, the check is repeated after one second. Only a
     * second failure shows the failure toast and turns floating video off; otherwise success is
     * reported.
     */
    public static void onActivityResult(int requestCode) {
        if(requestCode==4900){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(SoraApplication.getInstance())){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(SoraApplication.getInstance())){
                            new ToastUtils(SoraApplication.getInstance()).showToast(R.string.permission_system_alert_window_failure,Toast.LENGTH_LONG);
                            Config config = Config.getInstance(SoraApplication.getInstance());
                            config.setShowFloatVideo(false);
                            config.saveConfig();
                        }else{
                            new ToastUtils(SoraApplication.getInstance()).showToast(R.string.permission_system_alert_window_success,Toast.LENGTH_LONG);
                        }
                    }
                },1000);
            }else{
                new ToastUtils(SoraApplication.getInstance()).showToast(R.string.permission_system_alert_window_success,Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * Reuse path: the pending end-of-video destroy is cancelled, the player is released, listeners
     * are reattached and the stored URL is reloaded. isSmall and startPoint take effect only when
     * a new view is built.
     */
    private static void showFloatView(long startPoint,boolean isSmall,IjkVideoView videoView) {
        Context context = SoraApplication.getInstance().getApplicationContext();
        if(QieApplication.myFV==null){
            QieApplication.myFV = new FloatVideoView(context,isSmall,startPoint,videoView);
        }else{
            QieApplication.myFV.removeCallbacks(QieApplication.myFV.endDestroyRunnable);
            QieApplication.myFV.videoView.release();
            QieApplication.myFV.playerReady = false;
            QieApplication.myFV.initPlayerListeners();
            QieApplication.myFV.reloadVideoPath();
        }
    }

    /**
     * visibility shows or hides the status panel; an empty textClick hides the action button;
     * showNetSpeed replaces the text with a speed readout on a transparent background and
     * schedules speedRunnable to refresh it each second.
     */
    private void updateLoadingState(boolean visibility, String textDetail, String textClick, boolean showNetSpeed) {
        if (visibility) {
            Log.i("float_info", "mVideoLayout Show");
            statusLayout.setVisibility(VISIBLE);
            statusLayout.setBackgroundColor(Color.BLACK);
            if (TextUtils.isEmpty(textClick))
                statusClick.setVisibility(View.GONE);
            else {
                statusClick.setVisibility(VISIBLE);
                statusClick.setText(textClick);
            }
            statusText.setText(textDetail);
            if (showNetSpeed) {
                if (SoraApplication.getInstance().isNetworkAvailable()) {
                    // The player's TCP speed is divided by 1000 before formatting; for example,
                    // 256000 is shown as 256.
                    long netSpeed = this.videoView.getTCPSpeed() / 1000;
                    Log.i("float_info",context.getString(R.string.video_loading_speed, netSpeed + ""));
                    statusText.setText(context.getString(R.string.video_loading_speed, netSpeed + ""));
                    statusText.postDelayed(speedRunnable, 1000);
                    statusLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }else{
                statusText.removeCallbacks(speedRunnable);
            }
        } else{
            Log.i("float_info", "mVideoLayout Hide");
            statusLayout.setVisibility(GONE);
            if(!showNetSpeed){
                statusText.removeCallbacks(speedRunnable);
            }
        }
    }

    /**
     * Loads the static videoUrl with the current decoder choice and applies any pending seek. It
     * marks the player ready right away, without waiting for onPrepared.
     */
    private void reloadVideoPath() {
        videoView.setVideoPath(videoUrl,Config.getInstance(SoraApplication.getInstance()).getmIsHardDecoderTmp());
        videoView.hideLoadingLayout();
        if(seekPosition!=-1){
            videoView.seekTo(seekPosition);
            seekPosition = -1;
        }
        playerReady=true;
    }

    /**
     * Uses pointers 0 and 1, so it is only called on ACTION_POINTER_DOWN, when at least two
     * pointers exist.
     */
    private float getFingerSpacing(MotionEvent event) {
        //计算两指间的距离
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 将悬浮窗从屏幕上移除。
     *
     */
    public static void destoryFloatView() {
        if(!TextUtils.isEmpty(demandId)){
            MobclickAgent.onEvent(SoraApplication.getInstance(), "smallvideo_record_playtime_count", DateUtils.formatTimeString(System.currentTimeMillis() - startTime));
        }
        if(room!=null){
            room=null;
        }
        if(demandId!=null){
            demandId=null;
        }
        FloatVideoView myFv=QieApplication.myFV;
        if (myFv!=null) {
            QieApplication.myFV.videoView.setOnPreparedListener(null);
            QieApplication.myFV.videoView.release();
            WindowManager windowManager = (WindowManager) SoraApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            // The view is removed and the receiver unregistered before myFV is nulled, since both
            // lookups go through the singleton.
            windowManager.removeView(myFv);
            SoraApplication.getInstance().unregisterReceiver(QieApplication.myFV.receiver);
            QieApplication.myFV=null;
            MobclickAgent.onEvent(SoraApplication.getInstance(), "smallvideo_playtime_count", DateUtils.formatTimeString(System.currentTimeMillis() - startTime));
        }
    }

    /*
     * 判断网络当前情况
     *
     * */
    public class NetworkConnectChangedReceiver extends BroadcastReceiver {
        public boolean isFirstTime=true;
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registering for this action delivers the current state at once; that first delivery
            // is skipped unless initView cleared the flag for hard decoding.
            if(isFirstTime){
                isFirstTime=false;
                return;
            }
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectionManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectionManager.getActiveNetworkInfo();
                if (activeNetInfo!=null&&activeNetInfo.isAvailable())
                {
                    if(activeNetInfo.getType()==ConnectivityManager.TYPE_WIFI){
                        updateLoadingState(true,FloatVideoView.this.context.getString(R.string.video_loading),null,false);
                        if(playerReady){
                            reopenFloatView();
                        }else{
                            reloadVideoPath();
                        }
                    }else{
                        // In live mode when isUsingKingSimCard returns true, and whenever
                        // isMianLiu returns true, playback reopens without the mobile-data prompt.
                        if(TextUtils.isEmpty(demandId)&&KingSimCardManager.isUsingKingSimCard()){
                            KingSimCardManager.toastKingCard();
                            reopenFloatView();
                            return;
                        }
                        if(KingSimCardManager.isMianLiu()){
                            reopenFloatView();
                            return;
                        }
                        // Without consent to play on mobile data, the position is saved into
                        // seekPosition, the player is released and the continue button is shown;
                        // its click sets canPlayOn4G.
                        if(!DYVideoView.canPlayOn4G){
                            seekPosition=videoView.getCurrentPosition();
                            videoView.release();
                            updateLoadingState(true,FloatVideoView.this.context.getString(R.string.video_4g),FloatVideoView.this.context.getString(R.string.video_continue),false);
                        }else{
                            updateLoadingState(true,FloatVideoView.this.context.getString(R.string.video_loading),null,false);
                            reopenFloatView();
                        }
                    }
                }else
                {
                    videoView.release();
                    updateLoadingState(true,FloatVideoView.this.context.getString(R.string.video_net_failure),null,false);
                }
            }
        }
    }

    /**
     * Posts to the main looper so callbacks from player threads can touch views; the runnable runs
     * later even when the caller is already on the main thread.
     */
    private static void runOnMainThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    /**
     * Calls the hidden checkOp(int, int, String) by reflection with a fixed op code, the calling
     * uid and this package. It returns true only for MODE_ALLOWED, and false when the service is
     * missing or any reflective step fails.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean getAppOps(Context context) {
        try {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            if (object == null) {
                return false;
            }
            Class localClass = object.getClass();
            Class[] arrayOfClass = new Class[3];
            arrayOfClass[0] = Integer.TYPE;
            arrayOfClass[1] = Integer.TYPE;
            arrayOfClass[2] = String.class;
            Method method = localClass.getMethod("checkOp", arrayOfClass);
            if (method == null) {
                return false;
            }
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = Integer.valueOf(24);
            arrayOfObject[1] = Binder.getCallingUid();
            arrayOfObject[2] = context.getPackageName();
            int m = ((Integer) method.invoke(object, arrayOfObject)).intValue();
            return m == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
        }
        return false;
    }

}
