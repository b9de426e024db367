/*
 * Player detail screen that reads player_id from the launching intent and asks
 * BasketballPlayerAtPresenter for the player. A loading layout stays up until onLoadPlayer or
 * onError is called back. onLoadPlayer fills the header, hands the player to the pager adapter,
 * builds the two-tab indicator and starts the team-logo download. The logo bitmap comes back
 * through onLoadTeamLogo and tints the collapsing toolbar and the status-bar strip. Retry on the
 * loading layout repeats the player request with the same id. The app bar offset listener shows
 * the small title only when the header is fully collapsed.
 */
package com.tencent.tv.qie.match.classify.player.basketballplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.classify.player.Player;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.LoadingLayout;

public class BasketballPlayerActivity extends SoraActivity {

    private ToastUtils mToastUtils;
    private BasketballPlayerAtPresenter mPresenter;
    private BasketballPlayerAtPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Kept so the retry listener and the pager adapter can use the same id that started the
     * screen.
     */
    String playerId;
    SimpleDraweeView mAvatar;
    TextView mName;
    TextView mEngName;
    TextView mNumber;
    SimpleDraweeView mTeamLogo;
    View mStatusView;
    TextView mTitle;
    CollapsingToolbarLayout mCoolToolbar;
    MagicIndicator mMagicIndicator;
    AppBarLayout mAppbar;
    ViewPager mVpContainer;
    LoadingLayout mLoadingLayout;
    private PlayerAdapter mPlayerAdapter;

    /**
     * Binds the header, pager and loading views. The back button finishes the activity, then
     * reports the click to the analytics helper.
     */
    private void initViews() {
        mAvatar = findViewById(R.id.iv_avatar);
        mName = findViewById(R.id.mName);
        mEngName = findViewById(R.id.mEngName);
        mNumber = findViewById(R.id.mNumber);
        mTeamLogo = findViewById(R.id.mTeamLogo);
        mStatusView = findViewById(R.id.status_view);
        mTitle = findViewById(R.id.txt_title);
        mCoolToolbar = findViewById(R.id.mCoolToolbar);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mAppbar = findViewById(R.id.app_bar);
        mVpContainer = findViewById(R.id.vp_container);
        mLoadingLayout = findViewById(R.id.loading_layout);
        findViewById(R.id.btn_back).setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basketball_player);
    }

    /**
     * Makes the status bar translucent so content draws under it. It then writes the status bar
     * height into statusView's current LayoutParams so that view covers the same strip.
     */
    public static void steepStatus(Activity activity, View statusView) {
        // 透明状态栏
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = ImmersionBar.getStatusBarHeight(activity);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        initViews();
        // Order matters here. The presenter and pager adapter must exist before player() is
        // called, because its callbacks use both. steepStatus also needs mStatusView from
        // initViews.
        mPresenter = new BasketballPlayerAtPresenter(this);
        mToastUtils = ToastUtils.getInstance();
        steepStatus(this, mStatusView);
        mPlayerAdapter = new PlayerAdapter(getSupportFragmentManager());
        mVpContainer.setAdapter(mPlayerAdapter);
        // getExtras() is not null-checked, so the activity must be started with a player_id extra,
        // as PlayerRankInfoFragment does.
        playerId = getIntent().getExtras().getString("player_id");
        getPresenter().player(playerId);
        // The loading state lasts until onLoadPlayer shows content or onError shows the error
        // state.
        mLoadingLayout.showLoading();

        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and grows more negative while
                // collapsing. Its absolute value equals the scroll range only at full collapse:
                // with a range of 300, -300 shows the title and -299 hides it.
                int offset = Math.abs(verticalOffset);
                if (offset == mAppbar.getTotalScrollRange()) {
                    //折叠
                    if (mTitle.getVisibility() != View.VISIBLE) {
                        mTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    //展开
                    if (mTitle.getVisibility() != View.INVISIBLE) {
                        mTitle.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Retry reuses the stored playerId. It does not call showLoading again.
        mLoadingLayout.setRetryListener(v -> {
            getPresenter().player(playerId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Builds the two-tab title strip and binds it to the pager. It runs from onLoadPlayer after
     * setNewData, so the tabs appear once the pager has its pages. Each successful load calls it
     * again and sets a new navigator.
     */
    private void initMagic(){
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at two, matching the titles below: index 0 is the profile tab and any
                // other index is the data tab.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Sets 40 dp of padding on each side. Adjust mode, set below, spreads the tabs
                // across the available width.
                int padding = (int) Util.dp2px(40);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setText(index == 0 ? "个人资料" : "数据");
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.text_color_black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.red));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Switches the pager page first, then logs a tab-click event carrying the
                        // tab's label.
                        mVpContainer.setCurrentItem(index);
                        if (index == 0) {
                            MobclickAgent.onEvent(getApplicationContext(), "match_player_detailpage_tab_click", "个人资料");

                        } else {
                            MobclickAgent.onEvent(getApplicationContext(), "match_player_detailpage_tab_click", "数据");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(Util.dp2px(2));
                // Wrap-content mode sizes the line to the title text. The accelerate and
                // decelerate pair moves the line's two edges at different speeds during a swipe.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.red));

                return indicator;
            }
        });
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        // Casts to FrameLayout params, expecting setNavigator to have added the navigator to the
        // indicator with that type. The gravity then centres the tabs.
        FrameLayout.LayoutParams navigatorParams = (FrameLayout.LayoutParams) commonNavigator.getLayoutParams();
        navigatorParams.gravity = Gravity.CENTER_HORIZONTAL;
        commonNavigator.invalidate();
        // Keeps the indicator in step with pager swipes and page changes.
        ViewPagerHelper.bind(mMagicIndicator, mVpContainer);
    }

    /**
     * Switches the loading layout to its error state, where the retry listener from initView
     * applies, and shows the message as a toast.
     */
    public void onError(String msg) {
        mLoadingLayout.showError();
        mToastUtils.toast(msg);
    }

    /**
     * Expects a non-null player. The logo download starts before the other fields are filled, and
     * its result arrives later through onLoadTeamLogo.
     */
    public void onLoadPlayer(Player player) {
        mLoadingLayout.showContent();
        mTitle.setText(player.getCnName());
        getPresenter().teamLogo(player.getTeamLogo());
        mAvatar.setImageURI(Uri.parse(player.getLogo()));
        mName.setText(player.getCnName());
        mEngName.setText(player.getEnName());
        // Appends 号 to the jersey number, so 23 is shown as "23号".
        mNumber.setText(String.format("%s号", player.getJerseyNum()));
        // Gives the adapter both the loaded player and the id from the intent.
        mPlayerAdapter.setNewData(player, playerId);
        initMagic();
    }

    /**
     * Shows the logo, then lets Palette derive a colour from it in the background. The listener
     * runs back on the main thread.
     */
    public void onLoadTeamLogo(Bitmap resource) {
        mTeamLogo.setImageBitmap(resource);
        new Palette.Builder(resource).generate(palette -> {
            // Prefers the vibrant swatch and falls back to the first swatch found. If the bitmap
            // yields no swatch at all, the toolbar keeps its existing colours.
            Palette.Swatch mutedSwatch = palette.getVibrantSwatch();
            if (mutedSwatch == null && !palette.getSwatches().isEmpty()) {
                mutedSwatch = palette.getSwatches().get(0);
            }
            if (mutedSwatch != null) {
                mCoolToolbar.setBackgroundColor(mutedSwatch.getRgb());
                ColorDrawable colorDrawable = new ColorDrawable(mutedSwatch.getRgb());
                ColorDrawable colorDrawableAlpha = new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.color_80black, null));
                // Draws the color_80black layer over the swatch colour. This one drawable becomes
                // both the collapsed-toolbar scrim and the status strip background.
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{colorDrawable, colorDrawableAlpha});
                mCoolToolbar.setContentScrim(layerDrawable);
                mStatusView.setBackground(layerDrawable);
            }

        });
    }
}
