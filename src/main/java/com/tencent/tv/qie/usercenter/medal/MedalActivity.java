/*
 * Shows a medal screen. onCreate wires the views and requests v1/medal, and a successful result
 * flows through onMedalData into the pager adapter and the tab strip that initMagic builds. The
 * shared mMedalData field feeds the header hint, the pages and the share flow. That flow collects
 * unlocked medals, downloads their images with RxJava, fills an inflated share layout, snapshots
 * it to a bitmap and opens a share dialog. itemOnclick records the page and scroll offset of the
 * last tap, and these are reapplied whenever data reloads, which happens on retry and on every
 * resume after the first.
 */
package com.tencent.tv.qie.usercenter.medal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.medal.bean.Medal;
import com.tencent.tv.qie.usercenter.medal.bean.MedalData;
import com.tencent.tv.qie.usercenter.medal.bean.MedalGroup;
import com.tencent.tv.qie.usercenter.medal.bean.MedalType;
import com.tencent.tv.qie.util.RxUtil;
import com.tencent.tv.qie.web.RecoWebActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yatatsu.autobundle.AutoBundle;
import com.yatatsu.autobundle.AutoBundleField;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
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

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.LoadingLayout;
import tv.douyu.misc.util.BitmapUtil;
import tv.douyu.user.manager.UserInfoManager;

public class MedalActivity extends SoraActivity implements MedalFragment.CallBack {
    private View mStatusView;
    View mToolbar;
    TextView mTitle;
    MagicIndicator mIndicator;
    ViewPager mContainer;
    private AppBarLayout mAppBar;
    private View mBarStatus;
    TextView mHint;
    /**
     * Avatar URL taken from saved state or the launching intent. It is optional, so it stays null
     * when absent. It is reused for the header image, the pager pages and the share image.
     */
    @AutoBundleField(required = false)
    String mAvataUrl;
    private ShareView mShareView;
    private MedalData mMedalData;
    private ToastUtils mToastUtils;
    /**
     * Holds the running share pipeline. share disposes the previous one so only the latest request
     * reaches the UI, and onDestroy disposes it too.
     */
    private Disposable disposable;
    private MedalPagerAdapter mMedalPagerAdapter;
    /**
     * True until the first onResume, which skips reloading because onCreate has already started a
     * request.
     */
    private boolean mFirst = true;
    LoadingLayout mLoadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Bound before super.onCreate so mAvataUrl is set before any view uses it. After
        // recreation the saved state is used instead of the intent.
        if (savedInstanceState != null) {
            AutoBundle.bind(this, savedInstanceState);
        } else {
            AutoBundle.bind(this, getIntent());
        }
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the status bar, which is why status_view and mBarStatus are
        // sized to the status bar height below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_medal);
        mAppBar = this.findViewById(R.id.app_bar);
        mTitle = this.findViewById(R.id.mTitle);
        mTitle.setText("我的奖牌");
        this.findViewById(R.id.mBack).setOnClickListener(v -> {
            MedalActivity.this.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        this.findViewById(R.id.mTop).bringToFront();
        SimpleDraweeView mihead = this.findViewById(R.id.iv_avatar);
        mStatusView = this.findViewById(R.id.status_view);
        mToolbar = this.findViewById(R.id.mToolbar);
        mBarStatus = this.findViewById(R.id.mBarStatus);
        mStatusView.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
        mBarStatus.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
        mihead.setImageURI(mAvataUrl);
        mIndicator = this.findViewById(R.id.mIndicator);
        mContainer = this.findViewById(R.id.mContainer);
        mLoadingLayout = this.findViewById(R.id.loading_layout);
        findViewById(R.id.mShareText).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "mine_medal_share_click");
                // Before the first successful load there is nothing to share, so the click only
                // tracks and returns.
                if (getMedalData(MedalActivity.this) == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                List<Medal> medals = getUnlockedMedals(MedalActivity.this);
                MedalActivity.this.share(medals);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mToastUtils = ToastUtils.getInstance();
        mHint = this.findViewById(R.id.mHint);

        this.findViewById(R.id.mRealContent).bringToFront();
        // Retry requests the data again; the loading layout switches to content or error once the
        // response arrives.
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                medal();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.mRule).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "mine_medal_rule_click");
                Intent intent = new Intent(getApplicationContext(), RecoWebActivity.class);
                // The rules page is a bundled asset, opened in the web activity with sharing
                // turned off.
                intent.putExtra("url", "file:///android_asset/medal.html");
                intent.putExtra("share", false);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The loading state, adapter and pager are set up before the request, so onMedalData finds
        // the adapter ready when the response arrives.
        onLoading();
        mMedalPagerAdapter = new MedalPagerAdapter(getSupportFragmentManager());
        mContainer.setAdapter(mMedalPagerAdapter);
        medal();
    }

    /**
     * Builds the launch intent. A null avatar adds no extra, leaving mAvataUrl null in the new
     * activity.
     */
    public static Intent seeMedal(final Context context, final String avatar) {
        return MedalActivityAutoBundle.builder()
                .mAvataUrl(avatar)
                .build(context);
    }

    /**
     * Builds the tab strip from mMedalData, so it must run after the data is set. The tabs and the
     * pager adapter are fed the same cleaned list.
     */
    private void initMagic() {
        final List<MedalType> medalTypeList = mMedalData.getResult();
        MagicIndicator magicIndicator = mIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return medalTypeList == null ? 0 : medalTypeList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                TriangularPagerIndicator indicator = new TriangularPagerIndicator(context);
                // A zero line height leaves only the triangle marker visible under the selected
                // tab.
                indicator.setLineHeight(0);
                indicator.setLineColor(Color.parseColor("#FFFFFFFF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                int padding = UIUtil.dip2px(context, 40);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setText(medalTypeList.get(index).getTypeName());
                titleView.setNormalColor(Color.parseColor("#FFFFFFFF"));
                titleView.setSelectedColor(Color.parseColor("#FFF5DAA4"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Only the first two tabs send analytics events, but tapping any tab moves
                        // the pager to the page with the same index.
                        if (index == 0) {
                            MobclickAgent.onEvent(getApplicationContext(), "mine_medal_normal_click");
                        } else if (index == 1) {
                            MobclickAgent.onEvent(getApplicationContext(), "mine_medal_special_click");
                        }
                        mContainer.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scrolling to the indicator so that swipes move the highlight as well as
        // taps.
        ViewPagerHelper.bind(magicIndicator, mContainer);
    }

    @Override
    public boolean getToolbarShow() {
        return false;
    }

    public void onLoading() {
        mLoadingLayout.showLoading();
        mToolbar.setVisibility(View.GONE);
    }

    /**
     * Handles the first load and every reload, rebuilding both the pages and the tabs from the new
     * data each time.
     */
    public void onMedalData(MedalData data) {
        mLoadingLayout.showContent();
        mToolbar.setVisibility(View.GONE);
        mMedalData = data;
        // A null medal type gets no page in the pager, so it gets no tab and no medals either.
        if (data.getResult() != null) {
            data.getResult().removeAll(Collections.singleton(null));
        }
        // The rank is multiplied by 100 before the percent sign, so a rank of 0.35 reads as 35.
        // The font tags color both numbers.
        String text = "共获得<font color='#f5daa4'>" + data.getMedalNum() + "</font>枚勋章，超过了<font color='#f5daa4'>" + data.getMedalRank() * 100
                + "%</font>的人";
        mHint.setText(Html.fromHtml(text, 0));
        // mPosition and mY come from itemOnclick, so after a reload the pager and the page's
        // scroll go back to where the last medal tap happened. Both are 0 before any tap.
        mMedalPagerAdapter.setData(data.getResult(), mAvataUrl, mPosition, mY);
        // Runs after the null types are removed, so the tab count matches the pages.
        initMagic();
        mContainer.setCurrentItem(mPosition);
        // Updates the indicator directly so its highlight matches the restored page.
        mIndicator.onPageSelected(mPosition);
    }


    /**
     * Static accessor used by the share click. It returns null before the first load and after
     * onDestroy.
     */
    public static MedalData getMedalData(MedalActivity activity) {
        return activity.mMedalData;
    }

    /**
     * Walks type, then group, then medal in list order and keeps every medal whose status is not
     * 0. For example, statuses 0, 1 and 2 in one group give the last two medals.
     */
    private List<Medal> unlockMedal() {
        List<Medal> medals = new ArrayList<>();
        for (int i = 0; i < mMedalData.getResult().size(); i++) {
            MedalType medalType = mMedalData.getResult().get(i);
            for (int j = 0; j < medalType.getResult().size(); j++) {
                MedalGroup medalGroup = medalType.getResult().get(j);
                for (int k = 0; k < medalGroup.getResult().size(); k++) {
                    Medal medal = medalGroup.getResult().get(k);
                    if (medal.getStatus() != 0) {
                        medals.add(medal);
                    }
                }
            }
        }
        return medals;
    }

    public static List getUnlockedMedals(MedalActivity activity) {
        return activity.unlockMedal();
    }

    public void onMedalError(String msg) {
        mLoadingLayout.showError();
        // The toolbar is shown only in the error state; loading and content both hide it.
        mToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches v1/medal and is called from onCreate, the retry button and every resume after the
     * first. Success goes to onMedalData; failure logs the message and shows the error layout.
     */
    public void medal() {
        QieNetClient2.getIns().put().GET("v1/medal",
                new QieEasyListener2<MedalData>(this) {
                    @Override
                    public void onFailure(@NotNull QieResult<MedalData> result) {
                        super.onFailure(result);
                        Log.e("medal_info", "onFailure" + result.getMsg());
                        onMedalError(result.getMsg());
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<MedalData> result) {
                        onMedalData(result.getData());
                    }
                });
    }

    public void onShareImageError(String msg) {
        mToastUtils.showNewToast(msg);
    }

    /**
     * Inflates share_medal, attaches it to mShareParent, fills it with the nickname, the counts,
     * the medal images and the avatar, then snapshots it. The layout root must be a ScrollView for
     * the cast to succeed.
     */
    public void onShareImageSuccess(final List<MedalWithImg> images) {
        FrameLayout shareParent = findViewById(R.id.mShareParent);
        ViewGroup group = (ViewGroup) LayoutInflater.from(getApplicationContext()).inflate(R.layout.share_medal, shareParent, false);
        shareParent.addView(group, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //填充
        mShareView = new ShareView(group);
        mShareView.setName(UserInfoManager.Companion.getInstance().getUserInfoElemS("nickname"));
        // Same achievement text as the header hint, rebuilt from the stored data.
        String text = "共获得<font color='#f5daa4'>" + mMedalData.getMedalNum() + "</font>枚勋章，超过了<font color='#f5daa4'>" + mMedalData.getMedalRank() * 100
                + "%</font>的人";
        mShareView.setAchive(Html.fromHtml(text, 0));
        mShareView.updateDate(images);
        mShareView.setHead(mAvataUrl);
        onBuildSuccess(BitmapUtil.shotScrollView((ScrollView) group), group);
    }

    /**
     * Shows the share dialog with the finished bitmap. It then frees the share view and detaches
     * the inflated layout, so a later share starts with an empty parent.
     */
    public void onBuildSuccess(final Bitmap bitmap, final View container) {
        Dialog dialog = new ShareDialog(this, new ShareDialog.ShareCallBack() {
            @Override
            public Bitmap image() {
                return bitmap;
            }
        });

        dialog.setOwnerActivity(this);
        dialog.show();

        if(mShareView != null){
            mShareView.destroy();
        }

        FrameLayout shareParent = findViewById(R.id.mShareParent);

        if (shareParent != null) {
            shareParent.removeView(container);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can complete shares that return from other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initSystemBarTintManager() {

    }

    /**
     * Turns a medal list into downloaded images and then into the share screen. A new call cancels
     * any one still pending.
     */
    public void share(List<Medal> medals) {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.just(medals).flatMap(new Function<List<Medal>, ObservableSource<List<MedalWithImg>>>() {
            @Override
            public ObservableSource<List<MedalWithImg>> apply(List<Medal> medals) throws Exception {
                // Starts one download per medal and zips them, so the result waits for all
                // downloads and keeps medal order. A single failure ends in the error toast.
                if (medals != null && medals.size() > 0) {
                    MedalImageDownLoader medalImageDownLoader = new MedalImageDownLoader();
                    List<Observable<MedalWithImg>> download = new ArrayList<>();
                    for (int i = 0; i < medals.size(); i++) {
                        Observable<MedalWithImg> medalWithImgObservable = medalImageDownLoader.download(medals.get(i));
                        download.add(medalWithImgObservable);
                    }
                    Observable<List<MedalWithImg>> zip = Observable.zip(download, new Function<Object[], List<MedalWithImg>>() {
                        @Override
                        public List<MedalWithImg> apply(Object[] objects) throws Exception {
                            List<MedalWithImg> medalWithImgs = new ArrayList<MedalWithImg>();
                            for (Object object : objects) {
                                medalWithImgs.add((MedalWithImg) object);
                            }
                            return medalWithImgs;
                        }
                    });
                    return zip;
                }
                // With no medals, a placeholder entry with no image and an empty-list message is
                // shared instead.
                List<MedalWithImg> medalWithImgs = new ArrayList<MedalWithImg>();
                Medal medal = new Medal();
                medal.setName("空空如也");
                medal.setUnlockCondition("一枚奖牌都没有~");
                medalWithImgs.add(new MedalWithImg(null, medal, 1));
                return Observable.just(medalWithImgs);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MedalWithImg>>() {
            @Override
            public void accept(List<MedalWithImg> medalWithImgs) throws Exception {
                onShareImageSuccess(medalWithImgs);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onShareImageError("当前网络繁忙，请稍后重试");
                RxUtil.OnErrorLogger.accept(throwable);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the share pipeline so it cannot reach this finished activity, and clears the data
        // so getMedalData reports null.
        if (disposable != null) {
            disposable.dispose();
        }
        mMedalData = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows onCreate, which has already requested data. Later resumes fetch
        // the data again.
        if (mFirst) {
            mFirst = false;
        } else {
            medal();
        }
    }

    @Override
    public AppBarLayout appbar() {
        return mAppBar;
    }

    private float mY = 0;
    private int mPosition;

    @Override
    public void itemOnclick(float y) {
        mPosition = mContainer.getCurrentItem();
        mY = y;

    }

}
