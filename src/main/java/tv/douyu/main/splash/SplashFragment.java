/*
 * Shows a splash ad, either a local video or a remote image, during a countdown, then leaves for
 * the main screen. onViewCreated builds an Intent aimed at MainActivity from the host activity's
 * intent. showSplashInfo then loads the current splash and starts the countdown; with no splash
 * the fragment leaves at once. The countdown reaching zero, a tap on the countdown, or a tap on
 * the ad all end in gotoMain. gotoMain reports analytics, stops the video and the countdown, then
 * starts MainActivity and finishes a SplashActivity host, or removes itself from any other host. A
 * host implementing SplashCallBack receives the jump intent on ad taps and null on exit.
 */
package tv.douyu.main.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import tv.douyu.base.android.BaseCleanFragment;
import com.tencent.tv.qie.main.activity.MainActivity;
import tv.douyu.misc.util.Dlog;
import tv.douyu.view.activity.SplashActivity;

public class SplashFragment extends BaseCleanFragment {
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_light)
    ImageView mIvLight;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.ll_countdown)
    LinearLayout llCountdown;
    @BindView(R.id.ad_video)
    SplashVideoView adVideo;
    @BindView(R.id.cl_video_ad)
    ConstraintLayout clVideoAd;
    @BindView(R.id.iv_sound)
    ImageView ivSound;
    /**
     * The host's intent reused with its class set to MainActivity. buildJumpIntent adds an action
     * and data to it, and gotoMain launches it when hosted in SplashActivity.
     */
    Intent intent;
    public static SplashFragment see() {
        return new SplashFragment();
    }


    /**
     * Runs once per second on the fragment's view: it shows the current value, then either leaves
     * at zero or decrements and reposts itself. With end_time 3 it shows 3, 2, 1 and 0, then
     * leaves about three seconds after the first post.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // The bound views are null once the view is gone, so the display step is skipped then.
            if (llCountdown != null) {
                llCountdown.setVisibility(View.VISIBLE);
                tvCountdown.setText(String.valueOf(countdown));
            }
            if (countdown <= 0) {
                if (llCountdown != null) {
                    llCountdown.setVisibility(View.GONE);
                }
                gotoMain();
            } else {
                countdown--;
                getView().postDelayed(this, 1000);
            }
        }
    };


    /**
     * Set by onStop so that onResume restarts the countdown from the value where it stopped.
     */
    private boolean needResumeCountdown;
    /**
     * Seconds left. It is also sent as SkipTime when leaving, so it is 0 after a full countdown.
     */
    private long countdown;
    private boolean isClicked = false;
    private boolean isSkipped = false;

    private SplashCallBack callBack;
    private SplashInfoBean splashInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The callback is kept only when the host activity implements SplashCallBack, and it is
        // dropped on detach.
        if (activity instanceof SplashCallBack) {
            callBack = (SplashCallBack) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callBack = null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_splash;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to an empty intent when the activity has none; either way its target class
        // becomes MainActivity.
        if (getActivity().getIntent() != null){
            intent = getActivity().getIntent();
        }else{
            intent = new Intent();
        }
        intent.setClass(getActivity(),MainActivity.class);
        showSplashInfo();
        // Without a current splash the fragment leaves at once, before any countdown is posted.
        if (splashInfo == null) {
            gotoMain();
        }
    }

    private void showSplashInfo() {
        splashInfo = SplashModel.getCurrentSplashInfo();
        if (splashInfo != null) {
            this.countdown = splashInfo.end_time;
            // Both the video and the image form count down from end_time.
            getView().post(countdownRunnable);
            if (splashInfo.open_type == 1) {
                clVideoAd.setVisibility(View.VISIBLE);
                ivSound.setVisibility(View.VISIBLE);
                // The sound button calls mute, then shows the icon matching
                // SplashVideoView.isSoundOn after that call. When sound is on at setup, the same
                // handler runs once through callOnClick.
                ivSound.setOnClickListener(v -> {
                    adVideo.mute();
                    if (SplashVideoView.isSoundOn) {
                        ivSound.setImageResource(R.drawable.sound_open);
                    } else {
                        ivSound.setImageResource(R.drawable.sound_close);
                    }
                });
                if (SplashVideoView.isSoundOn) {
                    ivSound.callOnClick();
                }
                // The video is read from a local file named by the splash id under
                // SplashModel.adDir.
                String VideoUrl = new File(SplashModel.adDir + splashInfo.id + ".mp4").getPath();
                adVideo.setUp(VideoUrl);
                // Playback is posted 50 ms after setUp instead of starting right away.
                adVideo.postDelayed(new Runnable() {
                    public void run() {
                        adVideo.play();
                    }
                }, 50);
            } else {

                rlAd.setVisibility(View.VISIBLE);
                Glide.with(this).load(splashInfo.img_src).into(mIvLight);
                Dlog.i("LightInfo_1:"+splashInfo.toString());
                try{
                    Dlog.i(System.currentTimeMillis()+"   "+splashInfo.show_start_time +"  "+splashInfo.show_end_time+"*******************************");
                    MobclickAgent.onEvent(getActivity().getApplicationContext(),"flicker_img_show");
                    // An image with link type 1 or 2 and an empty link_detail is disabled, so
                    // tapping it does nothing; every other case leaves it clickable.
                    if (TextUtils.isEmpty(splashInfo.link_detail)&&2 == splashInfo.link_type) {
                        mIvLight.setEnabled(false);
                    } else if (TextUtils.isEmpty(splashInfo.link_detail)&&1 == splashInfo.link_type) {
                        mIvLight.setEnabled(false);
                    }else {
                        mIvLight.setClickable(true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    private Intent buildJumpIntent() {
        Dlog.d("========--SplashActivity gotoMain");
        intent.setAction(Intent.ACTION_VIEW);
        if (splashInfo != null) {
            //1当前展示内容为H5页详情链接
            if (1 == splashInfo.link_type) {
                if (splashInfo.link_detail.startsWith("http://") || splashInfo.link_detail.startsWith("https://")) {
                    intent.setData(Uri.parse("https://app.example" + "?url=" + splashInfo.link_detail));
                } else {
                    intent.setData(Uri.parse("https://app.example" + "?url=http://" + splashInfo.link_detail));
                }
            }
            //2.当前展示内容为房间详情链接
            else if (2 == splashInfo.link_type) {
                if (TextUtils.isEmpty(splashInfo.show_style) || !"2".equals(splashInfo.show_style)) {
                    intent.setData(Uri.parse("https://app.example" + "?room_id=" + splashInfo.link_detail + "&show_style=1" + "&cate_type=" + splashInfo.cate_type));
                } else {
                    intent.setData(Uri.parse("https://app.example" + "?room_id=" + splashInfo.link_detail + "&show_style=2"));
                }
            }
            //3、5视频链接
            else if (3 == splashInfo.link_type || 5 == splashInfo.link_type) {
                intent.setData(Uri.parse("https://app.example" + "?video_id=" + splashInfo.link_detail));
            }
        }
        if (callBack != null) {
            callBack.seeIntent(intent);
        }
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }
        if (needResumeCountdown) {
            getView().post(countdownRunnable);
            needResumeCountdown = false;
        }
        // Only the video form resumes playback, and only if it is paused.
        if (splashInfo != null && splashInfo.open_type == 1) {
            if (adVideo.isPause()) {
                adVideo.play();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping pauses the countdown so it cannot reach zero and leave while the screen is
        // hidden.
        needResumeCountdown = true;
        getView().removeCallbacks(countdownRunnable);
        if (splashInfo != null && splashInfo.open_type == 1) {
            if (!adVideo.isPause()) {
                adVideo.pause();
            }
        }
    }

    private void gotoMain() {
        if (getActivity() instanceof MainActivity) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init();
        }
        // The two forms report the same fields, except that only the video event carries the mute
        // state.
        if (splashInfo != null) {
            if (splashInfo.open_type == 1) {
                new SensorsManager.SensorsHelper()
                        .put("Ad_Name", splashInfo.name)
                        .put("Ad_Type", splashInfo.link_type)
                        .put("Ad_Target", splashInfo.link_detail)
                        .put("isClick", isClicked)
                        .put("isSkip", isSkipped)
                        .put("isMute", !SplashVideoView.isSoundOn)
                        .put("SkipTime", countdown)
                        .track("LaunchScreenVideo");
            } else {
                new SensorsManager.SensorsHelper()
                        .put("Ad_Name", splashInfo.name)
                        .put("Ad_Type", splashInfo.link_type)
                        .put("Ad_Target", splashInfo.link_detail)
                        .put("isClick", isClicked)
                        .put("isSkip", isSkipped)
                        .put("SkipTime", countdown)
                        .track("LaunchScreenPic");
            }
        }
        if (splashInfo != null && splashInfo.open_type == 1) {
            adVideo.pause();
            if (!SplashVideoView.isSoundOn) {
                adVideo.mute();
            }
        }
        // Removing the pending tick keeps the countdown from calling gotoMain a second time.
        getView().removeCallbacks(countdownRunnable);
        if (callBack != null) {
            // Null tells the host the splash is finished with no jump target.
            callBack.seeIntent(null);
        }
        if (getActivity() != null) {
            // A SplashActivity host starts the main screen with the prepared intent and finishes
            // with a fade; any other host, such as MainActivity, just drops this fragment.
            if (getActivity() instanceof SplashActivity) {
                startActivity(SplashActivity.buildDataFromHuawei(intent));
                getActivity().finish();
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                getActivity().getSupportFragmentManager().beginTransaction().remove(SplashFragment.this).commitAllowingStateLoss();
            }
        }
    }

    @OnClick({R.id.click_jump, R.id.ll_countdown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.click_jump:
                // There is no break here, so after building the jump intent this case falls into
                // the next and gotoMain runs. The id check below keeps isSkipped for countdown
                // taps only.
                isClicked = true;
                MobclickAgent.onEvent(getContext(), "6_enter_ad_click");
                buildJumpIntent();
            case R.id.ll_countdown:
                if (view.getId() == R.id.ll_countdown) {
                    isSkipped = true;
                    MobclickAgent.onEvent(getContext(), "flicker_img_skip_bnt_click");
                }
                gotoMain();
                break;
            default:
                break;
        }
    }

    public interface SplashCallBack {
        void seeIntent(Intent intent);
    }
}
