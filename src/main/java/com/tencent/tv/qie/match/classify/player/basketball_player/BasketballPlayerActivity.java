/*
 * Shows a basketball player's profile screen with a collapsing header and a two-tab pager.
 * onCreate sizes the status-bar spacer, attaches the pager adapter, reads the "player_id" extra,
 * asks the presenter for the player and shows the loading state. The presenter then calls back
 * through BasketballPlayerAtView: onLoadPlayer fills the header, hands the data to the adapter,
 * requests the team logo and builds the tab indicator, while onError shows the error state, whose
 * retry repeats the request. When the logo bitmap arrives, a Palette colour from it tints the
 * collapsing toolbar, its scrim and the status-bar spacer.
 */
package com.tencent.tv.qie.match.classify.player.basketball_player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.match.classify.player.Player;
import com.umeng.analytics.MobclickAgent;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.LoadingLayout;

public class BasketballPlayerActivity extends BaseBackActivity implements BasketballPlayerAtView {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_container)
    ViewPager mVpContainer;
    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mEngName)
    TextView mEngName;
    @BindView(R.id.mNumber)
    TextView mNumber;
    @BindView(R.id.mTeamLogo)
    SimpleDraweeView mTeamLogo;
    @BindView(R.id.mCoolToolbar)
    CollapsingToolbarLayout mCoolToolbar;
    @BindView(R.id.app_bar)
    AppBarLayout mAppbar;
    @BindView(R.id.txt_title)
    TextView mTitle;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * Set once from the intent in onCreate. It is reused by the retry listener and passed to the
     * pager adapter together with the loaded player.
     */
    String playerId;


    private PlayerAdapter mPlayerAdapter;

    private BasketballPlayerAtPresenter mPresenter;

    private ToastUtils mToastUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basketball_player);
        mPresenter = new BasketballPlayerAtPresenter(this, this);
        mToastUtils = ToastUtils.getInstance();

        // Only the spacer's layout params are changed and no requestLayout follows, so this relies
        // on running in onCreate before the first layout pass.
        steepStatus(this, mStatusView);
        mPlayerAdapter = new PlayerAdapter(getSupportFragmentManager());
        mVpContainer.setAdapter(mPlayerAdapter);
        playerId = getIntent().getExtras().getString("player_id");
        getPresenter().player(playerId);
        // The loading state stays until the presenter reports back: onLoadPlayer switches it to
        // content and onError switches it to the error view.
        mLoadingLayout.showLoading();
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. With a scroll range of 300, an offset of -300 shows the title and
                // -299 hides it. The visibility checks skip setVisibility calls that would change
                // nothing.
                if (Math.abs(i) == mAppbar.getTotalScrollRange()) {
                    //完全折叠状态--显示头部
                    if (mTitle.getVisibility()!=View.VISIBLE){
                        mTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mTitle.getVisibility()!=View.INVISIBLE){
                        mTitle.setVisibility(View.INVISIBLE);

                    }
                }
            }
        });
        // Retry sends the same request with the stored id, so a later success still goes through
        // onLoadPlayer.
        mLoadingLayout.setRetryListener(view -> getPresenter().player(playerId));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    /**
     * On API 19 and above the status bar becomes translucent, so content draws under it, and the
     * view is given the status-bar height to reserve that strip. On older versions the view
     * collapses to zero height.
     */
    public static void steepStatus(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = ImmersionBar.getStatusBarHeight(activity);
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = 0;
        }
    }

    @OnClick(R.id.btn_back)
    void back() {
        finish();
    }

    /**
     * Called from onLoadPlayer after the adapter has its data, so each successful load builds a
     * new navigator and binds it to the view pager again.
     */
    private void initMagic() {
        MagicIndicator magicIndicator = mMagicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The selected title is kept about 15% from the left when the strip scrolls. With adjust
        // mode on, the two titles share the full width instead.
        commonNavigator.setScrollPivotX(.15f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is fixed at two. getTitleView maps index 0 to the profile tab and
                // every other index to the data tab.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                int padding = UIUtil.dip2px(context, 40);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                String title = i == 0 ? "个人资料" : "数据";
                simplePagerTitleView.setText(title);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_color_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.red));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager page and logs a Umeng tab-click event
                        // labelled with the same text as the title.
                        mVpContainer.setCurrentItem(i);
                        if (i == 0) {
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
                // The underline spans only the title's text width, not the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // The leading edge accelerates and the trailing edge decelerates, so the line
                // stretches towards the new tab before its tail catches up.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.red));
                return indicator;
            }
        });
        commonNavigator.setAdjustMode(true);

        magicIndicator.setNavigator(commonNavigator);
        // The cast works because MagicIndicator is a FrameLayout and setNavigator has just added
        // the navigator as its child.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) commonNavigator.getLayoutParams();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        commonNavigator.invalidate();
        ViewPagerHelper.bind(magicIndicator, mVpContainer);
    }

    @Override
    public void onLoadPlayer(Player player) {
        // The team logo arrives later through onLoadTeamLogo, so the header shows the default
        // toolbar colour until the download and Palette step finish.
        mLoadingLayout.showContent();
        mTitle.setText(player.getCnName());
        getPresenter().teamLogo(player.getTeamLogo());
        mAvatar.setImageURI(Uri.parse(player.getLogo()));
        mName.setText(player.getCnName());
        mEngName.setText(player.getEnName());
        // For example, a jersey number of "23" is shown as "23号".
        mNumber.setText(String.format("%s号", player.getJerseyNum()));
        mPlayerAdapter.setNewData(player, playerId);
        initMagic();
    }

    @Override
    public void onError(String error) {
        // The message comes from the presenter's failure callback. The error view's retry
        // listener, set in onCreate, requests the player again.
        mLoadingLayout.showError();
        mToastUtils.toast(error);
    }

    @Override
    public void onLoadTeamLogo(Bitmap logo) {
        mTeamLogo.setImageBitmap(logo);
        Palette.Builder builder = new Palette.Builder(logo);
        // Palette generates off the main thread and calls this listener on the main thread, which
        // allows the direct view updates inside it.
        builder.generate((Palette palette) -> {
            Palette.Swatch swatch = palette.getVibrantSwatch();
            // The vibrant swatch is preferred, then the first swatch found. If the bitmap yields
            // no swatches at all, the toolbar and status view keep their layout colours.
            if (swatch == null && !palette.getSwatches().isEmpty()) {
                swatch = palette.getSwatches().get(0);
            }
            if (swatch != null) {
                mCoolToolbar.setBackgroundColor(swatch.getRgb());
                ColorDrawable colorDrawable = new ColorDrawable(swatch.getRgb());
                // A translucent black layer (color_80black) is stacked over the team colour to
                // darken it. The same layer is used as both the collapsed scrim and the status-bar
                // background, so the two strips match.
                ColorDrawable colorDrawable2 = new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.color_80black, null));
                LayerDrawable layer = new LayerDrawable(new Drawable[]{colorDrawable, colorDrawable2});
                mCoolToolbar.setContentScrim(layer);
                mStatusView.setBackground(layer);
            }
        });
    }


    private BasketballPlayerAtPresenter getPresenter() {
        return mPresenter;
    }
}
