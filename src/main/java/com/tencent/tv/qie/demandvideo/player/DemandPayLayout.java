/*
 * Overlay that blocks a paid on-demand video until it is bought. While attached it listens on the
 * default EventBus: a VideoInfoBean event stores the bean and shows the purchase prompt, and a
 * PaySuccessEvent without error hides the overlay. showPay picks between a full-cover panel, used
 * when there is no free preview, and a bottom hint that states the free preview length. seekTo,
 * given a playback position, reopens the overlay and switches to the full-cover panel once the
 * position reaches the free time. A buy click passes a login check, forces portrait if the screen
 * is landscape, and opens the payment dialog through ARouter with fields from the stored bean.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.demandpay.PaySuccessEvent;
import com.tencent.tv.qie.demandvideo.R;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import timber.log.Timber;

import tv.douyu.login.activity.LoginManagerActivity;

public class DemandPayLayout extends FrameLayout {

    private static final int STATUS_HAS_TRY = 0;
    private static final int STATUS_NO_TRY = 1;
    private TextView mPayHint;
    private TextView mPay;
    /**
     * 当前状态
     */
    private int mStatus;
    private TextView mTimeHint;
    private View mBuyFullTop;
    private TextView mBuyFullTitle;
    private View mFullHint;
    private View mFullBuy;
    private FrameLayout mDemandPayFull;
    private LinearLayout mDemandPayContent;
    /**
     * Last VideoInfoBean received over EventBus. seePay and showFullScreen dereference it, so a
     * bean event must arrive before a buy click or a switch to full cover.
     */
    private VideoInfoBean mVideoInfoBean;
    private SimpleDraweeView mVideoIcon;

    public DemandPayLayout(Context context) {
        super(context);
    }

    public DemandPayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Maps the display rotation to an ActivityInfo orientation constant while allowing for the
     * device's natural orientation. isPortrait1 is true when rotation 0 or 180 gives a tall
     * screen, or rotation 90 or 270 gives a wide one, which means the device is naturally
     * portrait. Example: a phone at ROTATION_90 measuring 1920x1080 gives isPortrait1 true and
     * SCREEN_ORIENTATION_LANDSCAPE. A naturally wide device at ROTATION_0 measuring 1280x800 gives
     * isPortrait1 false and also LANDSCAPE. The context must be an Activity, or the cast fails.
     */
    private int getScreenOrientation() {
        Activity context = (Activity) getContext();
        int orientation ;
        // 获取屏幕旋转方向
        int rotation = context.getWindowManager().getDefaultDisplay().getRotation();

        // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // 风别获取横竖方向
        // 0： 竖方向
        // 1： 横方向 向左旋转90°
        // 2： 竖方向 旋转180°
        // 3： 横方向 向右旋转90°
        boolean isPortrait = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
        boolean isPortrait1 = (isPortrait && height > width)
                || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height);
        if (isPortrait1) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        } else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return orientation;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering in onDetachedFromWindow form a pair, so both
        // onEventMainThread handlers get events only while the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any payment event without an error hides the whole overlay. An error event leaves it as it
     * is.
     */
    public void onEventMainThread(PaySuccessEvent event) {
        if (!event.isError()) {
            setVisibility(GONE);
        }
    }

    /**
     * Keeps the bean for later buy clicks and full-cover switches, and raises this view above its
     * siblings before showPay decides what to show.
     */
    public void onEventMainThread(VideoInfoBean videoInfoBean) {
        mVideoInfoBean = videoInfoBean;
        bringToFront();
        showPay(videoInfoBean);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The same ids are looked up twice. mPayHint and mTimeHint therefore hold the same view,
        // and so do mPay and mBuy.
        mPayHint = findViewById(R.id.mTimeHint);
        mPay = findViewById(R.id.mBuy);
        mBack = findViewById(R.id.mBuyFullBack);
        mBuy = findViewById(R.id.mBuy);
        mTimeHint = findViewById(R.id.mTimeHint);
        mBuyFullTop = findViewById(R.id.mBuyFullTop);
        mFullHint = findViewById(R.id.mFullHint);
        mFullBuy = findViewById(R.id.mFullBuy);
        mVideoIcon= findViewById(R.id.mVideoIcon);
        mDemandPayFull = findViewById(R.id.mDemandPayFull);
        mDemandPayContent = findViewById(R.id.mDemandPayContent);
        mBuyFullTitle = findViewById(R.id.mBuyFullTitle);
        // The full-cover panel starts hidden. Only showPay and seekTo reveal it.
        mDemandPayFull.setVisibility(GONE);
        // The back button in the full-cover top bar hands off to the host Activity's back
        // handling.
        mBack.setOnClickListener(v -> {
            if (getContext() != null && getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                activity.onBackPressed();
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // One listener serves both buy buttons, the bottom one and the full-cover one. For any
        // other id the click is only tracked.
        View.OnClickListener onClickListener = v -> {
            int id = v.getId();
            if (id == R.id.mBuy || id == R.id.mFullBuy) {
                seePay();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        mFullBuy.setOnClickListener(onClickListener);
        mBuy.setOnClickListener(onClickListener);

    }

    /**
     * The purchase continues only when jumpf returns false; when it returns true, nothing else
     * happens here. A landscape screen in either direction is switched to portrait before the
     * dialog opens. The play duration passed on stays 0 unless the host is a DemandPlayerActivity.
     */
    private void seePay() {
        if (!LoginManagerActivity.jumpf(getResources().getString(R.string.pay_video), DemandPlayerActivity.class.getName())) {
            if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                //TODO 注意这里是设置竖屏orientation的 SCREEN_ORIENTATION_PORTRAIT
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            long timer = 0;
            if (getContext() != null && getContext() instanceof DemandPlayerActivity) {
                timer = ((DemandPlayerActivity) getContext()).playStartTime();
            }

            // The dialog is built from its route path and filled from mVideoInfoBean, including
            // the pay info and the uploader's id and nickname. The result is cast to
            // DialogFragment and shown on the host FragmentActivity's fragment manager, using the
            // path as the tag.
            DialogFragment dialogFragment = (DialogFragment) ARouter.getInstance().build("/com/tencent/tv/qie/demand_pay/DemandPayDialog")
                    .withParcelable("pay_info", mVideoInfoBean.getPay_info())
                    .withString("pay_id", mVideoInfoBean.getId())
                    .withLong("play_dura", timer)
                    .withString("anchor_id", mVideoInfoBean.getUser_info().getOwner_uid())
                    .withString("nickName", mVideoInfoBean.getUser_info().getNickname())
                    .withString("videoId", mVideoInfoBean.getId())
                    .withInt("card_enough", mVideoInfoBean.getCard_enough())
                    .withString("videoName", mVideoInfoBean.getTitle())
                    .navigation();
            dialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "/com/tencent/tv/qie/demand_pay/DemandPayDialog");
        }
    }

    private View mBack;
    private View mBuy;

    /**
     * Null input is ignored. The overlay stays visible only when is_pay is 1 and is_buy is not 1.
     * Any is_pay value other than 0 or 1 leaves visibility unchanged. A free time of 0 or less
     * chooses the full-cover panel. Otherwise the bottom hint is shown with the formatted free
     * time, so a free time of 30 shows the hint and not the panel.
     */
    private void showPay(VideoInfoBean payInfo) {
        if (payInfo == null) {
            return;
        }
        if (payInfo.getIs_pay() == 0) { //无需支付
            setVisibility(View.GONE);
        } else if (payInfo.getIs_pay() == 1) { //需要支付
            if (payInfo.getIs_buy() == 1) { //已经购买
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
                mBuyFullTitle.setText(payInfo.getTitle());
                if (payInfo.getPay_info().getFreeTime() <= 0) { //全部收费
                    mDemandPayFull.setVisibility(View.VISIBLE);
                    mDemandPayContent.setVisibility(View.GONE);
                    showFullScreen();
                } else {
                    mDemandPayFull.setVisibility(View.GONE);
                    mDemandPayContent.setVisibility(View.VISIBLE);
                    String time = String.format(Locale.ENGLISH, "可试看%s，请购买后观看完整视频", payInfo.getPay_info().getFreeFormatTime());
                    mTimeHint.setText(time);
                }
            }
        }
    }

    /**
     * Shows the full-cover panel with its top bar, hint, buy button and cover image, and hides the
     * bottom hint. Making it clickable keeps touches from reaching the player underneath. The
     * cover image URI comes from mVideoInfoBean.
     */
    private void showFullScreen() {
        mDemandPayFull.setVisibility(View.VISIBLE);
        mDemandPayFull.setClickable(true);
        mBuyFullTop.setVisibility(View.VISIBLE);
        mFullHint.setVisibility(View.VISIBLE);
        mFullBuy.setVisibility(View.VISIBLE);
        mDemandPayContent.setVisibility(View.GONE);
        mVideoIcon.setVisibility(VISIBLE);
        mVideoIcon.setImageURI(Uri.parse(mVideoInfoBean.getVideo_icon()));
    }

    /**
     * A position of 0 does nothing. Any other position makes the overlay visible and brings back
     * the bottom hint if it was hidden. If the position is at or past the free time and full cover
     * is not yet showing, the view switches to full cover. Example: with a free time of 60,
     * seekTo(45) shows only the hint and seekTo(60) switches to full cover. The position and
     * getFreeTime are compared as given.
     */
    public void seekTo(int position) {
        Timber.d("seekTo--->  %s", String.valueOf(position));
        if (position == 0) {
            return;
        }
        setVisibility(VISIBLE);
        if (mDemandPayContent.getVisibility() == GONE){
            this.bringToFront();
            mDemandPayContent.setVisibility(VISIBLE);
        }
        if (mVideoInfoBean != null && mVideoInfoBean.getPay_info() != null && position >= mVideoInfoBean.getPay_info().getFreeTime() && mDemandPayFull.getVisibility() == GONE) {
            showFullScreen();
        }
    }

    /**
     * The bottom margin comes from the dimens dp_81 or dp_39_5 when paused, and from dp15 or dp10
     * when playing. The first of each pair applies in full screen, judged by the static
     * DemandPlayer.isFullScreen.
     */
    public void changeHintBottom(boolean isPaused) {
        int margin;
        if (isPaused) {
            margin = DemandPlayer.isFullScreen ? getResources().getDimensionPixelOffset(R.dimen.dp_81) : getResources().getDimensionPixelOffset(R.dimen.dp_39_5);
        } else {
            margin = DemandPlayer.isFullScreen ? getResources().getDimensionPixelOffset(R.dimen.dp15) : getResources().getDimensionPixelOffset(R.dimen.dp10);
        }
        // The layout params are cast to FrameLayout.LayoutParams, so the content view must sit
        // directly inside a FrameLayout. Setting the params again applies the new margin.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mDemandPayContent.getLayoutParams();
        params.bottomMargin = margin;
        mDemandPayContent.setLayoutParams(params);
    }

}
