/*
 * A home-screen top bar that shows the user's avatar, a rotating search hint, a sign-in Lottie
 * button and a scan button. initView inflates the layout, loads the avatar when a uid is stored,
 * then fills the hint from a keyword list that is static and fetched over the network only while
 * it is null. The inner handler advances the hint every ten minutes and, during the sign-in
 * prompt, replays the Lottie animation two seconds after each run ends. Event-bus observers
 * refresh the avatar and start, stop or hide the sign-in button. The context must be an
 * AppCompatActivity, because it is cast to LifecycleOwner, AppCompatActivity and Activity.
 */
package tv.douyu.view.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.ui.R;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import tv.douyu.base.BaseCallback;
import tv.douyu.misc.util.UtilsKt;
import tv.douyu.view.view.roundedimageview.RoundedImageView;

/**
 * All views are bound once in initView, which every constructor calls, so no field is null after
 * construction.
 */
public class QieSearchBar extends FrameLayout {

    public Context mContext;
    public ConstraintLayout clBar;
    public RoundedImageView ivAvatar;
    public ConstraintLayout clSearch;
    public LottieAnimationView ivNotify;
    public RelativeLayout rlNotify;
    public ImageView ivSearch;
    public TextView tvSearchWord;
    public ImageView ivScan;
    public View unReadMessage;
    /**
     * Serves as both the Glide placeholder and the logged-out image; setActUI swaps it, and the
     * logout observer reads this field, so later logouts also use the swapped drawable.
     */
    public int defaultAvatarRes = R.drawable.icon_avatar_default_unlogin;
    /**
     * Static, so every bar in the process shares one keyword list and one rotation position.
     */
    public static List<String> mKeyWords;
    public static int keyWordIndex;
    public NoLeackHandler mHandler;

    public QieSearchBar(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public QieSearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QieSearchBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The handler is created before any changeKeyWorld call, because that method posts to it.
     */
    public final void initView(Context context) {
        mContext = context;
        mHandler = new NoLeackHandler(this);
        View v = LayoutInflater.from(context).inflate(R.layout.view_search_bar, this);
        clBar = v.findViewById(R.id.cl_bar);
        ivAvatar = v.findViewById(R.id.iv_avatar);
        ivNotify = v.findViewById(R.id.iv_notify);
        rlNotify = v.findViewById(R.id.rl_notify);

        clSearch = v.findViewById(R.id.cl_serch);
        ivSearch = v.findViewById(R.id.iv_search);
        tvSearchWord = v.findViewById(R.id.tv_search_word);
        ivScan = v.findViewById(R.id.iv_scan);
        unReadMessage = v.findViewById(R.id.unReadMessage);

        // A stored uid counts as logged in; otherwise the avatar keeps whatever image the layout
        // sets.
        if (isLoggedIn()) {
            Glide.with(ivAvatar).asBitmap().placeholder(defaultAvatarRes).load(QieNetClient.getUserAvatar(getUid())).into(ivAvatar);
        }
        // Only the first bar with a null list fetches it; later bars just advance the shared
        // index. If the request fails, the list stays null and the next bar created tries again.
        if (mKeyWords != null) {
            changeKeyWorld();
        } else {
            QieNetClient.getIns().put().GET("app_api/v12/get_search_keyword", new QieHttpResultListener<QieResult<List<String>>>() {
                @Override
                public void onQieSuccess(@NotNull QieResult<List<String>> importantMessageData) {
                    mKeyWords = importantMessageData.getData();
                    changeKeyWorld();
                }

                @Override
                public void onFailure(@NotNull QieResult<List<String>> importantMessageData) {

                }
            });
        }
        // The white animation is used when an app skin is active, and the black one otherwise.
        boolean hasAppSkin = SoraApplication.hasAppSkin;
        if (hasAppSkin) {//包含皮肤
            ivNotify.setAnimation("sign_in_white.json");
        } else {
            ivNotify.setAnimation("sign_in_black.json");
        }
        if (ivNotify != null) {
            Timber.d("accessLotti--->   " + ivNotify.getMaxFrame());
            // Progress 1 shows the last frame, the button's resting look; stopNotifyAnimation
            // returns to the same frame.
            ivNotify.setProgress(1f);
        }

        observeEvents();
        setClickListeners();
    }

    /**
     * Switches to the darker-background style with white icons and text; a logged-out user's
     * avatar is reloaded at once so the new default shows.
     */
    public void setActUI() {
        defaultAvatarRes = R.drawable.icon_avatar_main_pager_act_unlogin;
        if (!isLoggedIn()) {
            Glide.with(ivAvatar).asBitmap().load(defaultAvatarRes).into(ivAvatar);
        }
        ivNotify.setColorFilter(Color.WHITE);
        clSearch.setBackgroundResource(R.drawable.bg_main_home_search_per_20_black);
        ivSearch.setColorFilter(Color.WHITE);
        ivScan.setColorFilter(Color.WHITE);
        tvSearchWord.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
    }

    public final boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUid());
    }

    /**
     * Reads the uid from the user-info MMKV store, with an empty default when no uid is saved.
     */
    private String getUid() {
        return MmkvManager.Companion.getInstance().getUserInfoMMKV().getString("uid", "");
    }


    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * The index is advanced before the word is shown, so a fresh process starting at 0 shows index
     * 1 first. With 3 words: 0→1, 1→2, 2→0. Any index at or past the last entry wraps to 0.
     */
    public void changeKeyWorld() {
        if (mKeyWords != null && mKeyWords.size() > 0) {
            if (keyWordIndex < mKeyWords.size() - 1) {
                keyWordIndex += 1;
            } else {
                keyWordIndex = 0;
            }
            if (tvSearchWord != null) {
                tvSearchWord.setText(mKeyWords.get(keyWordIndex));
                if (mHandler != null) {
                    // Clearing a pending message first leaves at most one rotation timer per
                    // handler, even when this is called from both initView and the handler.
                    if (mHandler.hasMessages(mHandler.MSG_CHANGE_KEYWORD)) {
                        mHandler.removeMessages(mHandler.MSG_CHANGE_KEYWORD);
                    }
                    // 10 * 60 * 1000 = 600000 ms, so the hint changes every ten minutes while the
                    // handler runs.
                    mHandler.sendEmptyMessageDelayed(mHandler.MSG_CHANGE_KEYWORD, 10 * 60 * 1000);
                }
            }
        }
    }

    public final void observeEvents() {
        // Both subscriptions are bound to the host's lifecycle through the LifecycleOwner cast.
        QieBaseEventBus.observe((LifecycleOwner) mContext, new EventObserver() {
            @Override
            @EventObserve({"event_logout", "event_update_user_data"})
            public void onReceive(@NonNull String eventName, @Nullable Object data) {
                switch (eventName) {
                    case "event_logout":
                        Glide.with(ivAvatar).asBitmap().load(defaultAvatarRes).into(ivAvatar);
                        break;
                    case "event_update_user_data":
                        Glide.with(ivAvatar).asBitmap().placeholder(defaultAvatarRes).load(QieNetClient.getUserAvatar(getUid())).into(ivAvatar);
                        break;
                }
            }
        });

        // Sticky observation also delivers the last event posted before this bar existed, so a new
        // bar gets the current sign-in state.
        QieBaseEventBus.observeSticky((LifecycleOwner) mContext, new EventObserver() {
            @Override
            @EventObserve({"event_start_shank_anim", "event_have_sign_in_messages", "event_have_sign_switch_messages"})
            public void onReceive(@NonNull String eventName, @Nullable Object data) {
                switch (eventName) {
                    case "event_have_sign_in_messages":
                        // Payloads that are not Integers are ignored; any value other than 1
                        // starts the prompt animation.
                        if (data != null && data instanceof Integer) {
                            int isSign = (int) data;//1是已签到
                            if (isSign == 1) {
                                stopNotifyAnimation();
                            } else {
                                startNotifyAnimation();
                            }
                        }
                        break;
                    case "event_have_sign_switch_messages":
                        int switchIsVisible = (int) data;
                        // A value of 0 hides the whole sign-in area; any other value shows it.
                        rlNotify.setVisibility(switchIsVisible == 0 ? GONE : VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public final void setClickListeners() {
        ivScan.setOnClickListener(this::onScanClick);
        ivNotify.setOnClickListener(this::onSignInClick);
        clSearch.setOnClickListener(this::onSearchClick);
        // Opens the user center whether or not the user is logged in.
        ivAvatar.setOnClickListener(v -> {
            ARouterNavigationManager.Companion.getInstance().jumpUserCenter();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @SensorsDataInstrumented
    public final void onScanClick(View v) {
        MobclickAgent.onEvent(mContext, "home_scan_click");
        MobclickAgent.onEvent(mContext, "6_ming_function_click", "扫一扫");
        // The scanner opens at once when camera permission is granted. Otherwise a dialog asks for
        // it, and the scanner opens only if the callback reports true.
        boolean granted = XXPermissions.isGranted(mContext, "android.permission.CAMERA");
        if (granted) {
            ARouterNavigationManager.Companion.getInstance().openQrcodeScan(false);
        } else {
            UtilsKt.showPermissionDialog((AppCompatActivity) mContext, "您正在使用二维码“扫一扫”功能，需要使用到您的“相机”权限", "android.permission.CAMERA", null, new BaseCallback<List<String>, Boolean>() {
                @Override
                public void callBack(List<String> strings, Boolean aBoolean) {
                    if (aBoolean) {
                        ARouterNavigationManager.Companion.getInstance().openQrcodeScan(false);
                    }
                }
            });
        }
        // Click tracking runs on every path, including when permission is still pending.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onSignInClick(View v) {
        if (isLoggedIn()) {
            // A logged-in user goes to the sign-in web page with sharing off; a logged-out user
            // goes to login with a source label.
            ARouter.getInstance().build("/app/sign_in_web").withString("url", QieNetClient.BASE_H5_URL + "/promotion/2021/signin?entranceSource=0").withBoolean("share", false).navigation();
        } else {
            ARouterNavigationManager.Companion.getInstance().login("签到");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    public final void onSearchClick(View v) {
        // The hint currently shown is passed to the search screen.
        ARouterNavigationManager.Companion.getInstance().gotoSearchActivity(tvSearchWord.getText().toString(), (Activity) mContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void startNotifyAnimation() {
        // Listeners are cleared first so repeated calls don't stack listeners that would each post
        // a replay message.
        ivNotify.removeAllAnimatorListeners();
        ivNotify.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished run schedules MSG_STOP_ANIMATION, which the handler turns into
                // playNotifyAnimation, so the animation repeats every two seconds until
                // stopNotifyAnimation runs.
                mHandler.sendEmptyMessageDelayed(mHandler.MSG_STOP_ANIMATION, 2 * 1000);
            }
        });
        ivNotify.playAnimation();
    }

    //更新透明度
    public void updataAlpha(float alpha) {
        ivAvatar.setAlpha(alpha);
        clSearch.setAlpha(alpha);
        ivNotify.setAlpha(alpha);
    }

    public final void stopNotifyAnimation() {
        if (ivNotify != null) {
            ivNotify.pauseAnimation();
            ivNotify.cancelAnimation();
            ivNotify.setProgress(1f);
        }
        // Removing the pending replay message breaks the loop that startNotifyAnimation set up.
        mHandler.removeMessages(mHandler.MSG_STOP_ANIMATION);
    }

    public final void playNotifyAnimation() {
        if (ivNotify != null) {
            ivNotify.playAnimation();
        }
    }


    /**
     * True gives a white bar with a gray search box; false gives the background color with a white
     * search box.
     */
    public void changeColor(boolean isHaveBg) {
        if (isHaveBg) {
            clBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
            clSearch.setBackgroundResource(R.drawable.bg_main_home_search_gray);
        } else {
            clBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_background));
            clSearch.setBackgroundResource(R.drawable.bg_main_home_search_white);
        }
    }

    /**
     * Holds the bar only through a weak reference, so messages delayed by up to ten minutes don't
     * keep a detached view alive; once it is collected, messages are dropped. The no-argument
     * Handler constructor binds to the looper of the constructing thread.
     */
    public static class NoLeackHandler extends Handler {
        public WeakReference<QieSearchBar> searchBarRef;
        public static final int MSG_CHANGE_KEYWORD = 1;
        public static final int MSG_STOP_ANIMATION = 2;

        public NoLeackHandler(final QieSearchBar reference) {
            super();
            searchBarRef = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            QieSearchBar searchBar = searchBarRef.get();
            int msgFlag = msg.what;
            // MSG_STOP_ANIMATION replays the animation rather than stopping it.
            if (MSG_CHANGE_KEYWORD == msgFlag) {
                if (searchBar != null) {
                    searchBar.changeKeyWorld();
                }
            } else if (MSG_STOP_ANIMATION == msgFlag) {
                if (searchBar != null) {
                    searchBar.playNotifyAnimation();
                }
            }
        }
    }
}
