/*
 * Paywall overlay for a paid on-demand video. While attached to a window it listens on the default
 * EventBus. A VideoInfoBean event stores the video and decides whether the overlay, a small trial
 * hint or a full-cover purchase layer shows; a PaySuccessEvent without an error hides the overlay.
 * The player passes playback positions to seekTo, which swaps the hint for the full layer once the
 * free trial time is reached. Both buy buttons open a routed pay dialog that reads the stored
 * video, so a VideoInfoBean must arrive before a button is tapped or seekTo can raise the paywall.
 */
package tv.douyu.view.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.demandpay.PaySuccessEvent;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import timber.log.Timber;

import tv.douyu.login.activity.LoginActivity;
import tv.douyu.model.bean.VideoInfoBean;
import tv.douyu.view.activity.DemandPlayerActivity;
import tv.douyu.view.mediaplay.DemandPlayer;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;

public class DemandPayLayout extends FrameLayout {

    private TextView timeHintView;
    private TextView buyButton;
    private View buyFullBackView;
    View buyClickView;
    private LinearLayout contentLayout;
    FrameLayout fullPayLayout;
    private SimpleDraweeView videoIconView;
    private TextView buyFullTitleView;
    private View fullBuyView;
    private View fullHintView;
    private View buyFullTopView;
    private static final int MODE_FREE = 0;
    private static final int MODE_PAY = 1;
    private int state;
    /**
     * Last video received by event. It is null until then, and seekTo skips the trial check while
     * it stays null.
     */
    private VideoInfoBean videoInfo;

    public DemandPayLayout(Context context) {
        super(context);
    }

    public DemandPayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registration follows window attachment, so events arrive only while the view is attached and
     * the bus releases the view on detach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * mBuy and mTimeHint are each looked up twice; buyClickView and timeHintText are the
     * references the rest of the class uses. The full layer starts hidden until applyVideoInfo or
     * seekTo shows it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        timeHintView = (TextView) findViewById(R.id.mTimeHint);
        buyButton = (TextView) findViewById(R.id.mBuy);
        buyFullBackView = findViewById(R.id.mBuyFullBack);
        buyClickView = findViewById(R.id.mBuy);
        timeHintText = (TextView) findViewById(R.id.mTimeHint);
        buyFullTopView = findViewById(R.id.mBuyFullTop);
        fullHintView = findViewById(R.id.mFullHint);
        fullBuyView = findViewById(R.id.mFullBuy);
        videoIconView = (SimpleDraweeView) findViewById(R.id.mVideoIcon);
        fullPayLayout = (FrameLayout) findViewById(R.id.mDemandPayFull);
        contentLayout = (LinearLayout) findViewById(R.id.mDemandPayContent);
        buyFullTitleView = (TextView) findViewById(R.id.mBuyFullTitle);

        fullPayLayout.setVisibility(GONE);

        // The back button on the full layer acts as the hosting activity's back press and does
        // nothing if the context is not an Activity.
        buyFullBackView.setOnClickListener(v -> {
            if (getContext() != null && getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });

        // One listener serves both the small buy button and the full layer's buy button.
        OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.mBuy:
                case R.id.mFullBuy: {
                    showPayDialog();

                    break;
                }
            }
        };
        fullBuyView.setOnClickListener(listener);
        buyClickView.setOnClickListener(listener);
    }

    /**
     * When LoginActivity.jumpf returns true, no dialog is opened. A landscape screen is switched
     * to portrait first. The dialog is then built by route path from the video's pay info, ids,
     * owner, title and card flag, plus the play start time.
     */
    private void showPayDialog() {
        if (LoginActivity.jumpf("付费点播", DemandPlayerActivity.class.getName())) {
            return;
        }
        if (getScreenOrientation() == SCREEN_ORIENTATION_LANDSCAPE || getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Stays 0 unless the host is a DemandPlayerActivity, whose playStartTime is sent as
        // play_dura.
        long mSeekPosition = 0;
        if (getContext() != null && getContext() instanceof DemandPlayerActivity) {
            mSeekPosition = ((DemandPlayerActivity) getContext()).playStartTime();
        }
        DialogFragment dialogFragment = (DialogFragment) ARouter.getInstance()
                .build("/com/tencent/tv/qie/demand_pay/DemandPayDialog")
                .withParcelable("pay_info", videoInfo.getPay_info())
                .withString("pay_id", videoInfo.getId())
                .withLong("play_dura", mSeekPosition)
                .withString("anchor_id", videoInfo.getUser_info().getOwner_uid())
                .withString("nickName", videoInfo.getUser_info().getNickname())
                .withString("videoId", videoInfo.getId())
                .withInt("card_enough", videoInfo.getCard_enough())
                .withString("videoName", videoInfo.getTitle())
                .navigation();

        // Showing the dialog requires the host to be a FragmentActivity; the route path also
        // serves as the fragment tag.
        dialogFragment
                .show(
                        ((FragmentActivity) getContext())
                                .getSupportFragmentManager(),
                        "/com/tencent/tv/qie/demand_pay/DemandPayDialog");
    }


    /**
     * Delivered on the main thread by the bus. bringToFront puts the overlay above its sibling
     * views before the state is applied.
     */
    public void onEventMainThread(VideoInfoBean info) {
        this.videoInfo = info;
        bringToFront();
        applyVideoInfo(info);
    }

    /**
     * With show true, the trial hint moves up (39.5dp inline, 81dp in full screen); otherwise it
     * drops back (10dp inline, 15dp full screen). Full screen is read from
     * DemandPlayer.isFullScreen.
     */
    public void changeHintBottom(boolean show) {
        boolean notFullScreen = !DemandPlayer.isFullScreen;
        int bottomMargin;
        if (show) {
            bottomMargin = notFullScreen ? getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp_39_5) : getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp_81);
        } else {
            bottomMargin = notFullScreen ? getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp10) : getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp15);
        }
        LayoutParams layoutParams = (LayoutParams) contentLayout.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        contentLayout.setLayoutParams(layoutParams);
    }

    private TextView timeHintText;


    /**
     * A duration of 0 returns before anything changes. Otherwise the overlay and hint are made
     * visible. With a free time of 300, a duration of 300 or more raises the full layer. This
     * happens once, since the layer must still be gone for the check to fire.
     */
    public void seekTo(int duration) {
        Timber.d("seekTo--->  %s", String.valueOf(duration));
        if (duration == 0)
            return;
        setVisibility(VISIBLE);
        if (contentLayout.getVisibility() == GONE) {
            bringToFront();
            contentLayout.setVisibility(VISIBLE);
        }
        if (videoInfo == null || videoInfo.getPay_info() == null)
            return;
        long freeTime = videoInfo.getPay_info().getFree_time();
        if (duration >= freeTime && fullPayLayout.getVisibility() == GONE)
            showFullPayLayer();
    }

    /**
     * 获取屏幕方向
     */
    private int getScreenOrientation() {
        // Maps the display rotation to an ActivityInfo orientation, using the pixel size to tell a
        // natural-portrait device from a natural-landscape one. Example: a phone at ROTATION_90
        // reporting 1920×1080 passes the first test and gives LANDSCAPE; a device at ROTATION_0
        // reporting 1920×1200 fails it and also gives LANDSCAPE.
        Activity activity = (Activity) getContext();
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                && height > width
                || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
                && width > height) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }

        return orientation;
    }

    /**
     * A payment with an error leaves the overlay as it is. Otherwise the overlay is hidden until a
     * later VideoInfoBean makes it visible again.
     */
    public void onEventMainThread(PaySuccessEvent event) {
        if (!event.isError()) {
            setVisibility(GONE);
        }

    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * is_pay 0, or a video already bought, hides the overlay; is_pay values other than 0 and 1
     * change nothing. For an unbought paid video, a free time of 0 or less shows the full layer at
     * once. A positive free time shows the hint with the formatted trial length from the pay info.
     */
    private void applyVideoInfo(VideoInfoBean bean) {
        if (bean == null)
            return;
        if (bean.getIs_pay() == 0) {
            setVisibility(GONE);
        } else if (bean.getIs_pay() == 1) {
            if (bean.getIs_buy() == 1) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                buyFullTitleView.setText(bean.getTitle());
                if (bean.getPay_info().getFree_time() <= 0) {
                    fullPayLayout.setVisibility(VISIBLE);
                    contentLayout.setVisibility(GONE);
                    showFullPayLayer();
                } else {
                    fullPayLayout.setVisibility(GONE);
                    contentLayout.setVisibility(VISIBLE);
                    bean.getPay_info().getFree_time();
                    String hint = String.format(Locale.ENGLISH,
                            "可试看%s，请购买后观看完整视频", bean.getPay_info().getFree_format_time());
                    timeHintText.setText(hint);
                }
            }
        }
    }

    /**
     * Replaces the trial hint with the full purchase layer and loads the video icon from its URL
     * string. Being clickable, the layer takes touches that would otherwise reach views behind it.
     * It reads videoInfo, so a VideoInfoBean must have arrived first.
     */
    private void showFullPayLayer() {
        fullPayLayout.setVisibility(VISIBLE);
        fullPayLayout.setClickable(true);
        buyFullTopView.setVisibility(VISIBLE);
        fullHintView.setVisibility(VISIBLE);
        fullBuyView.setVisibility(VISIBLE);

        contentLayout.setVisibility(GONE);
        videoIconView.setVisibility(VISIBLE);
        videoIconView.setImageURI(Uri.parse(videoInfo.getVideo_icon()));

    }
}
