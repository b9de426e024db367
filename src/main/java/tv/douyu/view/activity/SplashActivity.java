/*
 * Launch screen that either shows an image guide pager or hosts a splash fragment, then hands off
 * to the main activity. onCreate reads the stored show-guide flag. When both that flag and
 * guideEnabled are true, setupGuide builds the pager, dot indicators and start button; otherwise
 * SplashModel is queried and SplashFragment fills the container. Page changes drive updateDots and
 * the start button's visibility, and the start button calls jumpHome, which reuses the launching
 * intent and passes it through buildDataFromHuawei to turn a push payload carried in its data into
 * extras and a new data URI. Whichever branch runs, onCreate also prefetches recommendation data,
 * updates the launcher icon and starts a gift download.
 */
package tv.douyu.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Set;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import tv.douyu.misc.util.JpushMessage;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.theme.ThemeManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import tv.douyu.misc.util.UMengUtils;
import tv.douyu.control.manager.MmkvManager;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.home.reco.fragment.MainRecoFragment;
import tv.douyu.main.splash.SplashFragment;
import tv.douyu.main.splash.SplashModel;
import tv.douyu.misc.util.Dlog;
import tv.douyu.portraitlive.advancegift.download.GiftDownloadHelper;

public class SplashActivity extends FragmentActivity {
    @BindView(R.id.vp_guide)
    ViewPager                   mVpGuide;
    @BindView(R.id.rl_guide)
    RelativeLayout              mRlGuide;
    @BindView(R.id.iv_start_app)
    ImageView                   mIvStartApp;
    @BindView(R.id.ll_tips)
    LinearLayout                mLlTips;
    @BindView(R.id.splash_container)
    FrameLayout                 splashContainer;
    /**
     * One dot per guide page, indexed like pager positions; the focused drawable marks the current
     * page.
     */
    private ImageView[]         dotIndicators;
    /**
     * Page views built once in setupGuide and handed out by MyAdapter, so the same instance is
     * added and removed each time rather than recreated.
     */
    private SimpleDraweeView[]  guidePages;
    /**
     * Read once in onCreate from MmkvManager and checked again in onPostCreate.
     */
    private boolean             showGuide;
    /**
     * {@code true}  ： guide enabled
     * {@code false} ： guide disabled
     */
    private boolean             guideEnabled = false;
    private int[]               guideImageIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dlog.d("========--SplashActivity onCreate");
        // Hides the status bar while the launch screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // setupGuide clears this stored flag, so the guide appears at most once until something
        // sets it again.
        showGuide = MmkvManager.Companion.getInstance().showGuide();
        if (guideEnabled && showGuide) {
            mRlGuide.setVisibility(View.VISIBLE);
            setupGuide();
        } else {
            // commitAllowingStateLoss lets the fragment replacement go through even if instance
            // state was already saved, at the cost of that change being lost on restore.
            SplashModel.getNextSplashInfo();
            FragmentManager fm = this.getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.splash_container, SplashFragment.see()).commitAllowingStateLoss();
        }
        // Prefetch happens only with a network and a non-empty cid; otherwise no request is made.
        if (SoraApplication.getInstance().isNetworkAvailable() && !TextUtils.isEmpty(MainRecoFragment.cid())) {
            MainRecoFragment.requestData();
        }
        ThemeManager.getInstance(this).updateLauncherIcon(getComponentName());
        GiftDownloadHelper.getInstance().downloadGift();
    }

    private void setupGuide() {
        // Cleared up front, so leaving before tapping start still suppresses the guide on the next
        // launch.
        MmkvManager.Companion.getInstance().setShowGuide(false);
        // With this zero-length array both loops run zero times, no dots or pages exist, the tips
        // row is hidden by the length check below and the adapter reports zero pages.
        guideImageIds = new int[0];
        guidePages = new SimpleDraweeView[guideImageIds.length];
        dotIndicators = new ImageView[guideImageIds.length];
        for (int i = 0; i < dotIndicators.length; i++) {
            ImageView view = new ImageView(getApplicationContext());
            // These 10x10 pixel params are replaced when addView below attaches the dot with the
            // wrap-content params carrying 5px side margins.
            LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(10, 10);
            view.setLayoutParams(par);
            dotIndicators[i] = view;
            // The pager opens on page 0, so the first dot starts focused.
            if (i == 0) {
                dotIndicators[i].setBackgroundResource(R.drawable.dot_page_indicator_focused);
            } else {
                dotIndicators[i].setBackgroundResource(R.drawable.dot_page_indicator_unfocused);
            }
            LinearLayout.LayoutParams q = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            q.leftMargin = 5;
            q.rightMargin = 5;
            mLlTips.addView(view, q);
        }

        // With a single page onPageSelected never moves to a last page, so the start button is
        // shown at once.
        if (dotIndicators.length == 1) {
            mIvStartApp.setVisibility(View.VISIBLE);
        }
        // A row of zero or one dot carries no position information and is hidden.
        if (dotIndicators.length <= 1) {
            mLlTips.setVisibility(View.GONE);
        }
        for (int i = 0; i < guidePages.length; i++) {
            SimpleDraweeView imageView = new SimpleDraweeView(getApplicationContext());
            imageView.setScaleType(ScaleType.FIT_XY);
            guidePages[i] = imageView;
            imageView.setImageURI("res://tv.douyu/" + guideImageIds[i]);
        }
        mVpGuide.setAdapter(new MyAdapter());
        mVpGuide.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Reports a 1-based page number: swiping to position 2 sends "3".
                MobclickAgent.onEvent(SoraApplication.getInstance(), "home_introduction_image_slip_click", String.valueOf(position + 1));
                updateDots(position);
                // The start button shows only on the last page; with 4 pages it appears at
                // position 3 and hides again on any earlier one.
                if (position == guidePages.length - 1) {
                    mIvStartApp.setVisibility(View.VISIBLE);
                } else {
                    mIvStartApp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        mIvStartApp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SoraApplication.getInstance(), "home_introduction_image_enter_click");
                jumpHome();
            }

        });

    }

    private void updateDots(int position) {
        // Skipped for zero or one dot, matching the hidden tips row.
        if (dotIndicators.length > 1) {
            for (int i = 0; i < dotIndicators.length; i++) {
                if (i == position) {
                    dotIndicators[i].setBackgroundResource(R.drawable.dot_page_indicator_focused);
                } else {
                    dotIndicators[i].setBackgroundResource(R.drawable.dot_page_indicator_unfocused);
                }
            }
        }
    }

    /**
     * Serves the prebuilt guidePages; instantiateItem returns the view itself as the page key, so
     * isViewFromObject is a plain identity check.
     */
    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guidePages.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Removes the exact instance so it can be added back when the page is revisited.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(guidePages[position]);
        }

        @Override
        public Object instantiateItem(View container, int position) {

            ((ViewPager) container).addView(guidePages[position]);
            return guidePages[position];
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (guideEnabled && showGuide) {
        } else {
        }
    }

    /**
     * Reuses the launching intent when present, retargeted to MainActivity so its action, data and
     * extras reach the main screen; finish drops the splash from the back stack and
     * overridePendingTransition replaces the default animation with a fade.
     */
    private void jumpHome() {
        Dlog.d("========--SplashActivity jumpHome");
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        if (getIntent() != null) {
            intent = getIntent();
            intent.setClass(this, MainActivity.class);
        }
        startActivity(buildDataFromHuawei(intent));
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 华为升级，兼容 自定义动作
     */
    public static Intent buildDataFromHuawei(Intent intent) {
        // Treats the data URI string as a JSON object; any exception inside is swallowed and the
        // intent is returned as modified so far.
        try {
            if (intent != null && intent.getData() != null) {
                String data = "" + intent.getData();
                if (!TextUtils.isEmpty(data) || data.contains("msg_id") || !data.contains("n_extras")) {
                    Timber.d("buildDataFromHuawei---->  %s", data);
                    String customStr;
                    String type;
                    String uri;
                    try {
                        // A data string that is not JSON throws here and the intent comes back
                        // unchanged.
                        JSONObject jsonObject = new JSONObject(data);
                        customStr = jsonObject.optString("n_extras");
                        // No n_extras means no push payload, so the intent keeps its original
                        // data.
                        if (TextUtils.isEmpty(customStr)) {
                            return intent;
                        } else {
                            intent.putExtra("custom", customStr);
                            Timber.d("buildDataFromHuawei--->  %s", customStr);
                        }
                        JpushMessage jpushMessage = new JpushMessage(customStr);
                        type = jpushMessage.type;
                        uri = jpushMessage.uri;
                        // Every extra entry except uri is copied into intent extras; uri is
                        // handled by the type switch below.
                        if (jpushMessage.extra != null && jpushMessage.extra.size() > 0) {
                            Set<String> keys = jpushMessage.extra.keySet();
                            for (String key : keys) {
                                if (!"uri".equals(key)) {
                                    intent.putExtra(key, jpushMessage.extra.get(key));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        return intent;
                    }
                    // Data is cleared before the switch, so only a rebuilt URI remains and any
                    // type other than scheme or url leaves no data; a null type makes the switch
                    // throw, and the outer catch returns the intent with its data already cleared.
                    intent.setData(null);
                    switch (type) {
                        case "scheme":
                            if (!TextUtils.isEmpty(uri)) {
                                Uri dataUri = Uri.parse(uri);
                                if (dataUri != null) {
                                    intent.setData(dataUri);
                                }
                            }
                            break;
                        case "url":
                            if (!TextUtils.isEmpty(uri)) {
                                // The url type becomes an internal route that names the web
                                // activity class, while the actual address travels in the url
                                // extra.
                                Uri dataUri = new Uri.Builder()
                                        .scheme("qielive")
                                        .appendPath("url")
                                        .appendQueryParameter("classname", "tv.douyu.view.activity.RecoWebActivity").build();
                                if (dataUri != null) {
                                    intent.setData(dataUri);
                                }
                                intent.putExtra("url", uri);
                            }
                            break;
                    }
                    Timber.d("buildDataFromHuawei--->  %s", intent.getExtras());
                }
            }
        } catch (Exception e) {
        }
        return intent;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking under "loading", paired with onPauseAndPage in onPause.
        UMengUtils.onResumeAndPage(getApplicationContext(), "loading");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMengUtils.onPauseAndPage(getApplicationContext(), "loading");
    }

    @Override
    protected void onDestroy() {
        // Detaches the window background drawable before the activity is torn down.
        Window window = getWindow();
        window.setBackgroundDrawable(null);
        super.onDestroy();
    }
}
