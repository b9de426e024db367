/*
 * Runs as an accessibility service that owns the screen-recording float ball, its expandable menu
 * and the camera float window, and drives them from start intents and EventBus events. onCreate
 * registers for events and calls initManagers(true), which builds both managers and then wires the
 * menu and camera view, so those managers exist before any intent or event arrives. onStartCommand
 * reads the TYPE extra and routes it to the show or hide methods. The floatBallShown flag keeps
 * the ball manager from being shown or hidden twice. RecorderControlEvent payloads update the
 * ball's network-speed display.
 */
package tv.douyu.floating;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.core.ScreenLiveManagerHelper;
import com.tencent.tv.qie.live.recorder.landscape.RecorderActivity;
import com.tencent.tv.qie.util.IntentUtil;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.RomUtils;

import de.greenrobot.event.EventBus;

import tv.douyu.floating.floatball.CameraFloatView;
import tv.douyu.floating.floatball.CameraFloatViewManager;
import tv.douyu.floating.floatball.FloatBall;
import tv.douyu.floating.floatball.FloatBallCfg;
import tv.douyu.floating.menu.FloatMenu;
import tv.douyu.floating.menu.FloatMenuCfg;
import tv.douyu.floating.menu.MenuItem;
import tv.douyu.floating.menu.MenuLayout;
import tv.douyu.floating.utils.DensityUtil;
import tv.douyu.floating.utils.FloatBallUtil;
import tv.douyu.misc.util.ShardPreUtils;
import tv.douyu.view.eventbus.JumpOtherPageEvent;

/**
 * 主要：管理录屏悬浮球及摄像头悬浮窗的各种状态
 */
public class FloatingBallService extends AccessibilityService {

    /**
     * 传值关键字
     */
    public final static String TYPE = "intent_type";
    /**
     * Boolean extra read only when TYPE equals FLOAT_BALL_TYPE; true shows the ball, and false or
     * a missing extra hides it.
     */
    public final static String FLOAT_BALL_STATUS = "float_ball_status";
    /**
     * Boolean extra read only when TYPE equals CAMERA_TYPE; true shows the camera window, and
     * false or a missing extra hides it.
     */
    public final static String CAMERA_SHOW = "camera_show";

    /**
     * 浮动球
     */
    public final static int FLOAT_BALL_TYPE = 0;

    /**
     * 摄像头
     */
    public final static int CAMERA_TYPE = 1;

    /**
     * 悬浮球状态
     */
    public boolean floatBallShown = false;


    public FloatBallManager floatBallManager;
    /**
     * Assigned only in the menu branch of initManagers, so the camera show and hide methods depend
     * on initManagers(true) having run, as onCreate does.
     */
    public CameraFloatViewManager cameraFloatViewManager;


    /**
     * Static accessors let the anonymous menu items below reach the managers of the enclosing
     * service instance.
     */
    public static CameraFloatViewManager getCameraFloatViewManager(FloatingBallService service) {
        return service.cameraFloatViewManager;
    }

    public static FloatBallManager getFloatBallManager(FloatingBallService service) {
        return service.floatBallManager;
    }

    public static void applyMicIcon(FloatingBallService service, View view) {
        service.updateMicIcon(view);
    }

    public final void initCameraView() {
        cameraFloatViewManager.init(ScreenLiveManagerHelper.Companion.getCameraView());
    }

    /**
     * 悬浮球（展开）
     */
    public final void setupFloatMenu() {
        floatBallManager.setFloatMenuInterface(new FloatMenu.OnSetFloatMenuInterface() {
            @Override
            public void onBallBtnView(FloatBall ballView, boolean isMenuInit) {
                // A fresh wrap-content params object is built on each call, and its width and
                // height are then overwritten with a fixed square size for the current state.
                ConstraintLayout.LayoutParams imageParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //显示
                if (isMenuInit) {
                    ballView.imageView.setBackgroundResource(R.drawable.float_ball_but);
                    ballView.tvFloatSpeed.setVisibility(View.INVISIBLE);
                    //稍微调整菜单大小
                    imageParams.width = imageParams.height = DensityUtil.dip2px(FloatingBallService.this.getApplicationContext(), 64);
                    ballView.imageView.setLayoutParams(imageParams);
                } else {
                    ballView.imageView.setBackgroundResource(R.drawable.float_ball_btn_defult);
                    ballView.tvFloatSpeed.setVisibility(View.VISIBLE);
                    //稍微调整菜单大小
                    imageParams.width = imageParams.height = DensityUtil.dip2px(FloatingBallService.this.getApplicationContext(), 56);
                    ballView.imageView.setLayoutParams(imageParams);
                }
            }

            @Override
            public void onMenuLayoutView(MenuLayout menuLayout) {
                ImageView imageView;

                // Each child is cast to ImageView, so every menu child view must be an ImageView.
                // Children are matched through the tag strings assigned to the menu items further
                // down.
                for (int i = 0; i < menuLayout.getChildCount(); i++) {
                    imageView = (ImageView) menuLayout.getChildAt(i);
                    String tag = (String) imageView.getTag();

                    if ("home".equals(tag)) {
                        // The home icon shows the opposite of the current place. When isHome is
                        // true the icon is the app icon, matching homeItem, which then posts a
                        // jump to MainActivity instead of opening the phone home screen.
                        if (FloatBallUtil.isHome(FloatingBallService.this)) {
                            imageView.setBackgroundResource(R.drawable.float_ball_app);
                        } else {
                            imageView.setBackgroundResource(R.drawable.float_ball_home);
                        }
                    } else if ("camera".equals(tag)) {
                        // The icon offers the action that is not current: when the camera window
                        // is visible it shows the hide icon.
                        if (CameraFloatView.isShow) {
                            imageView.setBackgroundResource(R.drawable.float_ball_camera_hide);
                        } else {
                            imageView.setBackgroundResource(R.drawable.float_ball_camera_show);
                        }
                    }
                }
            }

        });
        MenuItem liveItem = new MenuItem(R.drawable.float_ball_live) {
            @Override
            public void action(View view) {

                // A player screen on top is finished first, so the recorder screen does not open
                // over it.
                if (QieActivityManager.getInstance().currentActivity()
                        .getClass()
                        .getSimpleName()
                        .contains("PlayerActivity")) {

                    QieActivityManager.getInstance().finishActivity();
                }
                // On MIUI with the app in the background, the recorder is brought forward through
                // FloatBallUtil using the current activity. Otherwise the recorder opens through
                // its ARouter path.
                if (RomUtils.isMiuiRom() && !QieActivityManager.getInstance().isAppOnForeground()) {
                    FloatBallUtil.isRunningForegroundToApp(
                            QieActivityManager.getInstance().currentActivity(),
                            RecorderActivity.class);
                } else {
                    ARouter.getInstance().build("/recorder/landscape_recorder").navigation();
                }

                //关闭菜单
                getFloatBallManager(FloatingBallService.this).closeMenu();
            }
        };

        MenuItem micItem = new MenuItem(R.drawable.float_ball_mic_on) {
            @Override
            public void action(View view) {
                //直接通知观察者
                EventBus.getDefault().post(new RecorderControlEvent(48));
                FloatingBallService.this.updateMicIcon(view);

                //关闭菜单
                getFloatBallManager(FloatingBallService.this).closeMenu();
            }
        };

        MenuItem homeItem = new MenuItem(R.drawable.float_ball_home) {
            @Override
            public void action(View view) {
                if (FloatBallUtil.isHome(FloatingBallService.this)) {
                    //切换到主界面
                    EventBus.getDefault().post(new JumpOtherPageEvent("MainActivity"));
                } else {
                    IntentUtil.Companion.startCellPhoneHome(FloatingBallService.this);
                }

                //关闭菜单
                getFloatBallManager(FloatingBallService.this).closeMenu();
            }
        };

        MenuItem cameraItem = new MenuItem(R.drawable.float_ball_camera_show) {
            @Override
            public void action(View view) {
                // This toggles the camera window from the static CameraFloatView.isShow flag. The
                // clicked view gets the icon for the next action, matching the rule in
                // onMenuLayoutView.
                if (CameraFloatView.isShow) {
                    view.setBackgroundResource(R.drawable.float_ball_camera_show);
                    getCameraFloatViewManager(FloatingBallService.this).hide();
                } else {
                    view.setBackgroundResource(R.drawable.float_ball_camera_hide);
                    getCameraFloatViewManager(FloatingBallService.this).show();
                }
                //关闭菜单
                getFloatBallManager(FloatingBallService.this).closeMenu();
            }
        };
        // These tags are the strings that onMenuLayoutView compares with the child view tags. Only
        // "home" and "camera" get icons chosen there.
        liveItem.tag = "live";
        micItem.tag = "mic";
        homeItem.tag = "home";
        cameraItem.tag = "camera";
        // Items are added in the order mic, live, home, camera, and buildMenu is called last,
        // after all items are added.
        floatBallManager.addMenuItem(micItem)//增加麦克风
                .addMenuItem(liveItem)
                .addMenuItem(homeItem)//回到主界面或桌面
                .addMenuItem(cameraItem)//显示或隐藏摄像头窗口
                .buildMenu();
    }

    /**
     * 隐藏 悬浮球
     */
    public final void hideFloatBall() {
        // The flag check makes repeated hide requests do nothing; showFloatBall applies the same
        // check the other way.
        if (floatBallShown) {
            floatBallManager.hide();
            floatBallShown = false;
        }
    }

    /**
     * 退出 摄像头 View
     */
    public final void hideCameraView() {
        cameraFloatViewManager.hide();
    }

    /**
     * 悬浮球相关性初始化
     */
    public final void initManagers(boolean isMenu) {
        // The ball is 56dp high, anchored at the right centre, and setHideHalfLater(false) is
        // passed to its config.
        int height = DensityUtil.dip2px(FloatingBallService.this, 56);
        FloatBallCfg ballCfg = new FloatBallCfg(height, R.drawable.float_ball_btn_defult, FloatBallCfg.Gravity.RIGHT_CENTER);
        ballCfg.setHideHalfLater(false);
        //有菜单列表的悬浮球
        if (isMenu) {
            // The expanded menu strip is 310dp by 56dp. Only this branch creates the camera
            // manager and calls setupFloatMenu and initCameraView, which use the managers just
            // created.
            int width = DensityUtil.dip2px(FloatingBallService.this, 310);
            int menuHeight = DensityUtil.dip2px(FloatingBallService.this, 56);
            FloatMenuCfg menuCfg = new FloatMenuCfg(width, menuHeight);
            floatBallManager = new FloatBallManager(this, ballCfg, menuCfg);
            cameraFloatViewManager = new CameraFloatViewManager(this);
            //初始悬浮球的各种动作
            setupFloatMenu();
            //初始摄像头
            initCameraView();
        }
        //普通悬浮球
        else {
            floatBallManager = new FloatBallManager(this, ballCfg);
        }
    }

    /**
     * 显示悬浮球
     */
    public final void showFloatBall() {
        if (!floatBallShown) {
            floatBallManager.show();
            floatBallShown = true;
        }
    }

    public final void showCameraView() {
        cameraFloatViewManager.show();
    }

    /**
     * 更新 麦克风 图标
     */
    public final void updateMicIcon(View view) {
        // The mic state defaults to true when the preference has never been written, so the "on"
        // icon shows first.
        boolean micStatus = ShardPreUtils.getInstant().getBoolPreferenceByParamName("mic_status", true);
        view.setBackgroundResource(micStatus ? R.drawable.float_ball_mic_on : R.drawable.float_ball_mic_off);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service registers before the managers are built and unregisters in onDestroy, so
        // event handlers can run only while the service is alive.
        EventBus.getDefault().register(this);
        //1.初始悬浮球相关管理
        initManagers(true);
        //没有菜单项时设置悬浮球点击监听
        if (floatBallManager.getMenuItemSize() == 0) {
            // A do-nothing click listener is set only when the menu has no items.
            floatBallManager.setOnFloatBallClickListener(
                    new FloatBallManager.OnFloatBallClickListener() {
                        @Override
                        public void onFloatBallClick() {
                        }
                    }
            );
        }
    }

    @Override
    public void onDestroy() {
        // Both windows are hidden before unregistering from EventBus and calling the superclass
        // teardown.
        hideCameraView();
        hideFloatBall();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Required AccessibilityService callbacks; accessibility events and interrupts are ignored.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void onInterrupt() {

    }

    /**
     * 根据网速更新悬浮球显示
     */
    public void onEventMainThread(RecorderControlEvent event) {
        if (event != null) {
            if (event.obj != null) {
                // The payload must be a boxed Long, or the cast fails. Negative values are clamped
                // to 0 before the comparison.
                long speed = (long) event.obj;
                if (speed < 0) {
                    speed = 0;
                }
                // Speeds of 100 or more pass false and anything lower passes true. For example,
                // 150 gives false, while -5 becomes 0 and gives true.
                if (speed >= 100) {
                    floatBallManager.setNetWorkSpeed(false);
                } else {
                    floatBallManager.setNetWorkSpeed(true);
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            // Without a TYPE extra the value is -1 and nothing changes. An unknown type is
            // ignored. For example, TYPE=0 with no FLOAT_BALL_STATUS hides the ball.
            int intentType = intent.getIntExtra(TYPE, -1);
            boolean bool = intent.getBooleanExtra(FLOAT_BALL_STATUS, false);
            boolean isShow = intent.getBooleanExtra(CAMERA_SHOW, false);

            //1.悬浮按钮
            if (intentType != -1) {
                if (intentType == FLOAT_BALL_TYPE) {//显示 -- 隐藏
                    if (bool) {
                        showFloatBall();
                    } else {
                        hideFloatBall();
                    }
                } else if (intentType == CAMERA_TYPE) {
                    if (isShow) {
                        showCameraView();
                    } else {
                        hideCameraView();
                    }
                }
            }
        }
        // The superclass decides the restart behaviour; a null intent skips all routing.
        return super.onStartCommand(intent, flags, startId);
    }
}
