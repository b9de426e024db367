/*
 * Displays the user's medals as pager pages, one per medal type, with a tab strip, a summary line
 * and a share action. The presenter loads MedalData and reports back through onLoading,
 * onMedalData or onMedalError. Each successful load refills the pager adapter, rebuilds the tab
 * strip and restores the last page. Sharing takes two steps: the earned medals go to the
 * presenter, and its image result is drawn into a temporary card in mShareParent, captured as a
 * bitmap and passed to ShareDialog. MedalFragment pages report their page and offset through
 * itemOnclick and get the app bar through appbar().
 */
package tv.douyu.features.medal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yatatsu.autobundle.AutoBundleField;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import tv.douyu.base.BaseSwipBackMvpActivity;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.LoadingLayout;
import tv.douyu.misc.util.BitmapUtil;
import tv.douyu.model.bean.Medal;
import tv.douyu.model.bean.MedalData;
import tv.douyu.model.bean.MedalGroup;
import tv.douyu.model.bean.MedalType;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.RecoWebActivity;
import com.tencent.tv.qie.usercenter.medal.MedalAtPresenter;

public class MedalActivity extends BaseSwipBackMvpActivity<MedalAtView, MedalAtPresenter> implements MedalAtView, MedalFragment.CallBack {

    /**
     * Builds the launch Intent; url fills mAvataUrl, which is optional and can stay null.
     */
    public static Intent seeMedal(Context context, String url) {
        return MedalActivityAutoBundle.builder()
                .mAvataUrl(url)
                .build(context);
    }

    /**
     * Avatar URL for the header image; it is also passed to every page and shown on the share
     * card.
     */
    @AutoBundleField(required = false) String mAvataUrl;

    MagicIndicator magicIndicator;
    ViewPager viewPager;
    private View statusBarView;
    View toolbarView;
    private View barStatusView;
    TextView titleView;
    TextView hintView;
    private MedalData medalData;
    LoadingLayout loadingLayout;

    private AppBarLayout appBar;

    private ShareView shareView;

    private ToastUtils toastUtils;

    private MedalPagerAdapter pagerAdapter;

    /**
     * Lets onResume skip its reload the first time, because onCreate has already started one.
     */
    private boolean isFirstResume = true;

    /**
     * Page index and scroll offset last reported by a MedalFragment. They are given to the adapter
     * and applied again after each reload, so the user stays on the same page.
     */
    private int currentPage;
    private float pageOffset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a translucent status bar the layout draws underneath it, so the two spacer views
        // below are set to the status bar height. Before KitKat the flag is not set, and the
        // spacers shrink to zero.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_medal);
        appBar = (AppBarLayout) findViewById(R.id.appbar);
        titleView = (TextView) findViewById(R.id.mTitle);
        titleView.setText("我的奖牌");
        findViewById(R.id.mBack).setOnClickListener(v -> finish());
        // Moving the top bar in front of its siblings keeps it visible over the content.
        findViewById(R.id.mTop).bringToFront();
        SimpleDraweeView view = (SimpleDraweeView) findViewById(R.id.iv_avatar);
        statusBarView = findViewById(R.id.statusBarView);
        toolbarView = findViewById(R.id.mToolbar);
        barStatusView = findViewById(R.id.mBarStatus);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarView.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
            barStatusView.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
        } else {
            statusBarView.getLayoutParams().height = 0;
            barStatusView.getLayoutParams().height = 0;
        }
        view.setImageURI(mAvataUrl);
        magicIndicator = (MagicIndicator) findViewById(R.id.mIndicator);
        viewPager = (ViewPager) findViewById(R.id.mContainer);
        loadingLayout = (LoadingLayout) findViewById(R.id.mLoading);
        findViewById(R.id.mShareText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "mine_medal_share_click");
                // Share clicks do nothing until the first successful load sets medalData. The
                // result comes back later in onShareImageSuccess or onShareImageError.
                if (medalData != null) {
                    List<Medal> medalList = getMedalList();
                    getPresenter().createShareImage(medalList);
                }
            }
        });
        toastUtils = ToastUtils.getInstance();
        hintView = (TextView) findViewById(R.id.mHint);
        findViewById(R.id.mRealContent).bringToFront();
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadMedalData();
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.mRule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "mine_medal_rule_click");
                Intent intent = new Intent(getApplicationContext(), RecoWebActivity.class);
                // Opens the rules page bundled in the app assets, with sharing turned off in the
                // web screen.
                intent.putExtra("url", "file:///android_asset/medal.html");
                intent.putExtra("share", false);
                startActivity(intent);
            }
        });
        // The loading state is shown and an empty adapter attached before the first request, so
        // the pager exists when onMedalData fills it.
        onLoading();
        pagerAdapter = new MedalPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        getPresenter().loadMedalData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the first resume is covered by the load in onCreate
        if (!isFirstResume) {
            getPresenter().loadMedalData();
        } else {
            isFirstResume = false;
        }
    }

    /**
     * Flattens the three-level tree of types, groups and medals into one list, keeping only medals
     * with a non-zero status. Example: one group with statuses 0, 1 and 2 gives two medals.
     * medalData must already be set.
     */
    private List<Medal> getMedalList() {
        List<Medal> medalList = new ArrayList<>();
        for (int i = 0; i < medalData.getList().size(); i++) {
            MedalType medalType = medalData.getList().get(i);
            for (int j = 0; j < medalType.getList().size(); j++) {
                MedalGroup medalGroup = medalType.getList().get(j);
                for (int k = 0; k < medalGroup.getList().size(); k++) {
                    Medal medal = medalGroup.getList().get(k);
                    if (medal.getStatus() != 0) medalList.add(medal);
                }
            }
        }
        return medalList;
    }

    @NonNull
    @Override
    public MedalAtPresenter createPresenter() {
        return new MedalAtPresenter();
    }

    private void initIndicator() {
        final List<MedalType> medals = medalData.getList();
        final MagicIndicator indicatorView = this.magicIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // When the strip scrolls, the selected tab is kept near the left, at 15% of the strip
        // width.
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab per medal type; a null type list gives an empty strip.
                return medals == null ? 0 : medals.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                int px = UIUtil.dip2px(context, 40);
                simplePagerTitleView.setPadding(px, 0, px, 0);
                simplePagerTitleView.setText(medals.get(position).getType_name());
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFF5DAA4"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the first two tabs log analytics events, but every tab moves the
                        // pager to its own page.
                        if (position == 0) {
                            MobclickAgent.onEvent(getApplicationContext(), "mine_medal_normal_click");
                        } else if (position == 1) {
                            MobclickAgent.onEvent(getApplicationContext(), "mine_medal_special_click");
                        }
                        viewPager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                TriangularPagerIndicator indicator = new TriangularPagerIndicator(context);
                // A line height of zero leaves only the triangle marker under the selected tab.
                indicator.setLineHeight(0);
                indicator.setLineColor(Color.parseColor("#FFFFFFFF"));
                return indicator;
            }
        });
        indicatorView.setNavigator(commonNavigator);
        // Binding makes the indicator follow pager swipes and page changes.
        ViewPagerHelper.bind(indicatorView, viewPager);
    }

    @Override
    public void onMedalData(MedalData medalData) {
        loadingLayout.showContent();
        toolbarView.setVisibility(View.GONE);
        this.medalData = medalData;
        // Builds the summary from the medal count and rank. The rank is multiplied by 100 and
        // printed as a float, so a rank of 0.5 shows as 50.0%. Html.fromHtml applies the colours.
        String hint = "共获得<font color='#f5daa4'>" + medalData.getMedal_num() + "</font>枚勋章，超过了<font color='#f5daa4'>" + medalData.getMedal_rank() * 100f + "%</font>的人";
        hintView.setText(Html.fromHtml(hint));
        // The saved page and offset go to the adapter so its pages keep their position. The pager
        // and indicator are then set to the same page, because the navigator has just been
        // replaced.
        pagerAdapter.setData(medalData.getList(), mAvataUrl, currentPage, pageOffset);
        initIndicator();
        viewPager.setCurrentItem(currentPage);
        magicIndicator.onPageSelected(currentPage);
    }

    @Override
    public void onMedalError(String msg) {
        loadingLayout.showError();
        // The toolbar is visible only in the error state, where the retry layout replaces the
        // content; the loading and content states hide it.
        toolbarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoading() {
        loadingLayout.showLoading();
        toolbarView.setVisibility(View.GONE);
    }

    @Override
    public void onShareImageSuccess(List<MedalWithImg> medalInfoList) {
        FrameLayout parent = (FrameLayout) findViewById(R.id.mShareParent);
        // The share card is inflated into mShareParent and added there so it gets laid out. Its
        // root must be a ScrollView for the capture below.
        ViewGroup view = (ViewGroup) LayoutInflater.from(getApplicationContext()).inflate(R.layout.share_medal, parent, false);
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shareView = new ShareView(view);
        shareView.setAppName(tv.douyu.user.manager.UserInfoManger.getInstance().getUserInfoElemS("nickname"));
        // Same summary text as in onMedalData; medalData must still be set at this point.
        String hint = "共获得<font color='#f5daa4'>" + medalData.getMedal_num() + "</font>枚勋章，超过了<font color='#f5daa4'>" + medalData.getMedal_rank() * 100f + "%</font>的人";
        shareView.setAchiveText(Html.fromHtml(hint));
        shareView.setMedals(medalInfoList);
        shareView.setAvatar(mAvataUrl);
        // The scroll view is captured as a bitmap; onBuildSuccess then shows the share dialog and
        // removes this temporary card.
        Bitmap bitmap = BitmapUtil.shotScrollView((ScrollView) view);
        onBuildSuccess(bitmap, view);
    }

    @Override
    public void onShareImageError(String msg) {
        toastUtils.showNewToast(msg);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        medalData = null;
    }

    /**
     * The dialog gets its image through the callback, which always returns the bitmap captured
     * here. The temporary card is removed from mShareParent after the dialog is shown, so repeated
     * shares do not pile up cards.
     */
    public void onBuildSuccess(Bitmap bitmap, View view) {
        ShareDialog shareDialog = new ShareDialog(this, new ShareDialog.ShareCallBack() {
            @Override
            public Bitmap image() {
                return bitmap;
            }
        });
        shareDialog.setOwnerActivity(this);
        shareDialog.show();
        if (shareView != null) shareView.recycle();
        FrameLayout container = (FrameLayout) findViewById(R.id.mShareParent);
        if (container != null) {
            container.removeView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI, which uses them to finish share flows started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void itemOnclick(float pageOffset) {
        currentPage = viewPager.getCurrentItem();
        this.pageOffset = pageOffset;
    }

    @Override
    public AppBarLayout appbar() {
        // Gives the pages access to this screen's AppBarLayout.
        return appBar;
    }
}
