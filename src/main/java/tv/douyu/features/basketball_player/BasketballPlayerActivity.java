/*
 * Shows one basketball player's page: a collapsing header with avatar, names, jersey number and
 * team logo, above a two-tab pager. The entry intent carries only the player id. onCreate asks
 * BasketballPlayerAtPresenter for the player while the loading layout spins, and the presenter
 * answers through onLoadPlayer or onError. onLoadPlayer fills the header, hands the player to the
 * pager adapter, builds the tabs and asks for the team logo. That bitmap comes back through
 * onLoadTeamLogo and is sampled with Palette to tint the toolbar scrim and the status bar strip.
 */
package tv.douyu.features.basketball_player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.graphics.Palette;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;
import com.yatatsu.autobundle.AutoBundleField;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import tv.douyu.base.BaseSwipBackMvpActivity;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.LoadingLayout;
import com.tencent.tv.qie.match.classify.player.Player;

public class BasketballPlayerActivity extends BaseSwipBackMvpActivity<BasketballPlayerAtView, BasketballPlayerAtPresenter> implements BasketballPlayerAtView {

    /**
     * Built from the application context in onCreate and used only by onError to show load
     * failures.
     */
    private ToastUtils toaster;

    /**
     * Logs the open event with the match id as its label, then builds an explicit intent that
     * carries only playerId; the match id does not reach the page.
     */
    public static Intent seePlayer(Context context, String playerId, String matchId) {
                MobclickAgent.onEvent(context, "match_player_detailpage_open", matchId);
        return BasketballPlayerActivityAutoBundle.builder(playerId).build(context);
    }

    /**
     * Filled from the intent extra "playerId". It is sent to loadPlayer on the first load and on
     * each retry, and is given to the adapter along with the loaded player.
     */
    @AutoBundleField
    String playerId;
    @BindView(R.id.mCoolToolbar)
    CollapsingToolbarLayout mCoolToolbar;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mEngName)
    TextView mEngName;
    @BindView(R.id.mTeamLogo)
    SimpleDraweeView mTeamLogo;
    @BindView(R.id.txt_title)
    TextView mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound views below are used right after this call, so they must already be bound when
        // it returns.
        super.onCreate(savedInstanceState);
        toaster = new ToastUtils(getApplicationContext());
        steepStatus(this, mStatusView);
        // The adapter is attached empty here and only gets its data in onLoadPlayer.
        adapter = new PlayerAdapter(getSupportFragmentManager());
        mVpContainer.setAdapter(adapter);

        getPresenter().loadPlayer(playerId);
        mLoadingLayout.showLoading();
        // The offset is 0 when the app bar is fully expanded and falls to minus the total scroll
        // range when fully collapsed, so the small title shows only at full collapse. With a range
        // of 300, offsets 0 to -299 keep it invisible and -300 shows it. Visibility is checked
        // first so it changes only when that threshold is crossed.
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (Math.abs(i) == mAppbar.getTotalScrollRange()) {
                    if (mTitle.getVisibility() != View.VISIBLE) {
                        mTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mTitle.getVisibility() != View.INVISIBLE) {
                        mTitle.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Retry reissues the same request for the same playerId.
        mLoadingLayout.setRetryListener(v -> requestPlayer(v));
    }

    private void requestPlayer(View view) {
        getPresenter().loadPlayer(playerId);
    }

    /**
     * On KitKat and above, the status bar is made translucent so content draws under it, and the
     * placeholder view is sized to the status bar height to keep the header below it. On older
     * versions the placeholder collapses to zero height. The height is written straight into the
     * existing layout params, so this must run before the view is laid out, as it does in
     * onCreate.
     */
    public static void steepStatus(Activity activity, View statusView) {
        //根据sdk版本设置沉浸式状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup.LayoutParams params = statusView.getLayoutParams();
            params.height = ImmersionBar.getStatusBarHeight(activity);
        } else {
            ViewGroup.LayoutParams params = statusView.getLayoutParams();
            params.height = 0;
        }
    }

    @OnClick(R.id.btn_back)
    void back() {
        finish();
    }

    @BindView(R.id.mMagicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.mVpContainer)
    ViewPager mVpContainer;
    private PlayerAdapter adapter;

    /**
     * Builds the two-tab indicator (index 0 profile, index 1 stats) and ties it to the pager. It
     * is called from onLoadPlayer, so the tabs appear only after player data arrives.
     */
    private void setupTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Each index is used directly as a pager item in the click handler, so the pager
                // needs at least two pages.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                int padding = UIUtil.dip2px(context, 40);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setText(index == 0 ? "个人资料" : "数据");
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_color_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.red));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Switches the page first, then logs the tab click with that tab's label
                        // as the event value.
                        mVpContainer.setCurrentItem(index);
                        if (index == 0) {
                            MobclickAgent.onEvent(getApplicationContext(), "match_player_detailpage_tab_click", "个人资料");
                        } else {
                            MobclickAgent.onEvent(getApplicationContext(), "match_player_detailpage_tab_click", "数据");
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // Wrap-content mode sizes the underline to the title text rather than to the whole
                // 40dp-padded cell.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.red));
                return indicator;
            }
        });

        // Adjust mode spreads the two titles evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        // Assumes the navigator sits in a FrameLayout inside the indicator; the cast fails
        // otherwise.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) commonNavigator.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        commonNavigator.invalidate();
        // Keeps the indicator's selection and underline in step with pager swipes, not only with
        // taps.
        ViewPagerHelper.bind(mMagicIndicator, mVpContainer);
    }

    @NonNull
    @Override
    public BasketballPlayerAtPresenter createPresenter() {
        return new BasketballPlayerAtPresenter();
    }

    @BindView(R.id.mAvatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.mNumber)
    TextView mNumber;
    @BindView(R.id.mAppbar)
    AppBarLayout mAppbar;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;

    @Override
    public void onLoadPlayer(Player player) {
        // Swaps the loading view for the content before filling the views. The same Chinese name
        // goes to the collapsed-bar title and to the header name.
        mLoadingLayout.showContent();
        mTitle.setText(player.getCnName());
        // The team logo is fetched asynchronously and its result later drives the palette colors,
        // so the header tint arrives after the text.
        getPresenter().loadTeamLogo(player.getTeamLogo());
        mAvatar.setImageURI(Uri.parse(player.getLogo()));
        mName.setText(player.getCnName());
        mEngName.setText(player.getEnName());
        // Appends the 号 suffix, so jersey "23" becomes "23号".
        mNumber.setText(String.format("%s号", player.getJerseyNum()));
        adapter.updatePlayer(player, playerId);
        setupTabs();
    }

    @Override
    public void onError(String error) {
        // Shows the error state, whose retry button calls requestPlayer, and toasts the message
        // the presenter built from the failure.
        mLoadingLayout.showError();
        toaster.toast(error);
    }

    @Override
    public void onLoadTeamLogo(Bitmap logo) {
        mTeamLogo.setImageBitmap(logo);
        // Palette sampling runs in the background and calls applyPaletteColors back on the main
        // thread.
        Palette.from(logo).generate(this::applyPaletteColors);
    }

    private void applyPaletteColors(Palette palette) {
        // Prefers the vibrant swatch and falls back to the first swatch found. If the image yields
        // no swatch, the colors are left untouched.
        Palette.Swatch swatch = palette.getVibrantSwatch();
        if (swatch == null && !palette.getSwatches().isEmpty()) swatch = palette.getSwatches().get(0);
        if (swatch != null) {
            mCoolToolbar.setBackgroundColor(swatch.getRgb());
            // The swatch color is the bottom layer and color_80black is drawn over it, so the
            // scrim is the team color darkened. The same LayerDrawable is shared by the toolbar
            // scrim and the status placeholder so both match.
            Drawable halfTransparent = new ColorDrawable(swatch.getRgb());
            Drawable solid = new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color
                    .color_80black, null));
            LayerDrawable ld = new LayerDrawable(new Drawable[]{halfTransparent, solid});
            mCoolToolbar.setContentScrim(ld);
            mStatusView.setBackground(ld);

        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basketball_player;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }
}
