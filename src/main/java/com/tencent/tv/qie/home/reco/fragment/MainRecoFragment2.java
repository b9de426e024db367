/*
 * Drives the home recommendation feed: a RecyclerView inside a two-level pull-to-refresh layout,
 * plus a floating bottom banner ad and a delayed popup ad. initViewModel observes the view model's
 * competition and invite-ad results, then starts the first load through requestData and, unless
 * the banner was closed this session, getInviteAd. requestData reads the shared page and
 * cold_start fields and sends the ids of rows already shown to the recommend endpoint; its
 * callback either replaces the adapter data (page 1) or appends to it (page 2). The invite-ad
 * result fills mBottomAdBean and the static popup list, then runs getBottomAd followed by
 * getDialogAd, which falls back to getLeguessTips. The click listeners registered in
 * onViewCreatedForKotlin route items to players, web pages, anchor dialogs or main-tab switches,
 * and they depend on the views that initView looks up through initViews.
 */
package com.tencent.tv.qie.home.reco.fragment;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.torvevia.task.MainActivityJumpEvent;
import com.torvevia.task.TaskCenterActivity;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import com.tencent.tv.qie.home.live.activity.RecoLiveActivity;
import com.tencent.tv.qie.home.reco.HomePageDialogManger;
import com.tencent.tv.qie.home.reco.activity.RecoAnchorListActivity;
import com.tencent.tv.qie.home.reco.adapter.MainRecoAdapter;
import com.tencent.tv.qie.home.reco.bean.Anchor;
import com.tencent.tv.qie.home.reco.bean.InviteAdBean;
import com.tencent.tv.qie.home.reco.bean.QieSecondFloorBean;
import com.tencent.tv.qie.home.reco.bean.Special;
import com.tencent.tv.qie.home.reco.callback.CompetitionDiffCallBack;
import com.tencent.tv.qie.home.reco.entry.HomeRecoEntry;
import com.tencent.tv.qie.home.reco.item.CompetitionItem;
import com.tencent.tv.qie.home.reco.item.RecoAnchorItem;
import com.tencent.tv.qie.home.reco.util.SpaceRecoDecoration;
import com.tencent.tv.qie.home.reco.viewmodel.RecoViewModel;
import com.tencent.tv.qie.home.reco.widget.RecoLoadMoreView;
import com.tencent.tv.qie.mainpage.IndexRecoGuessBean;
import com.tencent.tv.qie.mainpage.IndexRecoNewsBean;
import com.tencent.tv.qie.mainpage.MainBaseItem;
import com.tencent.tv.qie.mainpage.MainListItem;
import com.tencent.tv.qie.mainpage.NewRecoLiveBean;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.model.bean.RecoAdBean;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.tencent.tv.qie.web.RecoWebActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.TwoLevelSmoothRefreshLayout;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import tv.douyu.base.util.ChannelUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.CustomTwoLevelHeader;
import tv.douyu.base.view.LoadingStatusLayout;
import tv.douyu.login.util.InterestingSelectHelper;
import tv.douyu.misc.util.ShardPreUtils;
import tv.douyu.model.bean.AnchorDataBean;
import tv.douyu.model.bean.LiveBean;
import tv.douyu.user.manager.UserInfoManager;

public class MainRecoFragment2 extends SoraFragment {

    public static final int TYPE_COMPETITION = 350;
    public static final int TYPE_RANK = 360;
    /**
     * Static refresh request: onResume checks it and, when it is set, reloads page 1 and clears
     * it, so one set causes one reload.
     */
    public static boolean sNEED_FRESH_DATA = false;
    /**
     * Popup ad list taken from the latest invite-ad result. Because it is static, every instance
     * shares it, and getDialogAd only ever uses element 0.
     */
    private static List<RecoAdBean> mDialogAdBeanList;
    RecyclerView mDataList;
    TwoLevelSmoothRefreshLayout mRefreshLayout;
    LoadingStatusLayout mLoadingLayout;
    /**
     * Created together with the fragment, but it only gets attached to mDataList in
     * onViewCreatedForKotlin.
     */
    private MainRecoAdapter mHomeRecoAdapter = new MainRecoAdapter();
    private SpaceRecoDecoration mSpaceRecoDecoration = new SpaceRecoDecoration();
    /**
     * 1 means a full reload that replaces the adapter data; 2 means load-more, which appends. The
     * failure callback resets 2 back to 1, while a successful load-more leaves it at 2 until the
     * next refresh sets 1.
     */
    private int page = 1;
    /**
     * Starts at 1 so that the first requestData of this instance sends the daily launch count.
     * requestData sets it to 0 after enqueueing, so every later request sends 0.
     */
    private int cold_start = 1;
    /**
     * requestData clears these three lists and, on page 2 only, refills them from the rows already
     * in the adapter. They are then sent comma-joined as room_ids, new_ids and guess_ids.
     */
    private ArrayList<String> room_ids = new ArrayList<>();
    private ArrayList<String> new_ids = new ArrayList<>();
    private ArrayList<String> guess_ids = new ArrayList<>();
    private RecoViewModel mRecoViewModel;
    AppCompatImageView mIvStop;
    SimpleDraweeView mIvAd;
    View mOldUserView;
    RelativeLayout mRlAd;
    private HomePageDialogManger mDialogManger;
    /**
     * Holds the lowestAd of the last successful invite-ad result. The banner click, close and
     * tracking code read it, so it stays null until that result arrives.
     */
    private InviteAdBean.InviteLowestAdBean mBottomAdBean;
    /**
     * Set by closeFloatAd. While it is true, initViewModel skips the invite-ad request, so a
     * banner closed in this instance is not fetched again.
     */
    private boolean mIsShowBottomAdFlag;

    /**
     * Dispatches on linktype: "1" plays a room, "2" opens linkContent in RecoWebActivity, and "3"
     * picks an in-app target by the code in linkContent. Unknown types or codes do nothing except
     * log the click event. The parameter shadows the field of the same name.
     */
    private void adJump(InviteAdBean.InviteLowestAdBean mBottomAdBean) {
        if (mBottomAdBean == null) {
            return;
        }
        MobclickAgent.onEvent(getContext(), "6_home_rec_bottom_banner_click", mBottomAdBean.name);
        if ("1".equals(mBottomAdBean.linktype)) {
            //直播间
            SwitchUtil.play(mBottomAdBean.showStyle, mBottomAdBean.linkContent, mBottomAdBean.cateType, "广告跳转", -1);
        } else if ("2".equals(mBottomAdBean.linktype)) {
            //链接
            if (!TextUtils.isEmpty(mBottomAdBean.linkContent)) {
                // An empty linkContent skips the web page entirely instead of opening a blank one.
                Bundle bundle = new Bundle();
                bundle.putString("url", mBottomAdBean.linkContent);
                SwitchUtil.startActivityForResult(mActivity, RecoWebActivity.class, bundle);
            }
        } else if ("3".equals(mBottomAdBean.linktype)) {
            // 3 跳转 0-充值界面 1-任务中心 2-充值 3-首次充值 6-榜单网页 9-切换主页标签
            if ("0".equals(mBottomAdBean.linkContent)) {
                PayCenterActivity.Companion.jump(null, new Intent().putExtra("entranceSource", "首页底部广告"));
            } else if ("1".equals(mBottomAdBean.linkContent)) {
                TaskCenterActivity.jump(null);
            } else if ("2".equals(mBottomAdBean.linkContent)) {
                PayCenterActivity.Companion.jump(null, new Intent().putExtra("intent_type", 1).putExtra("entranceSource", "首页底部广告"));
            } else if ("3".equals(mBottomAdBean.linkContent)) {
                PayCenterActivity.Companion.jump(null, new Intent().putExtra("frist_recharge", 1).putExtra("entranceSource", "首页底部广告"));
            } else if ("6".equals(mBottomAdBean.linkContent)) {
                Intent intent = new Intent(getContext(), RecoWebActivity.class);
                // The rank page URL is built from the node base URL, and the isRank extra is
                // passed along with it.
                intent.putExtra("url", QieNetClient.NODE_BASE_URL + "/cms/special/ac/invite");
                intent.putExtra("isRank", "isRank");
                startActivity(intent);
            } else if ("9".equals(mBottomAdBean.linkContent)) {
                QieBaseEventBus.post("event_change_main_tab", 3);
            }
        }
        // An isOne value of "1" makes the banner single-use: after any click it is closed, which
        // also stores the per-icon closed flag.
        if ("1".equals(mBottomAdBean.isOne)) {
            closeFloatAd();
        }
    }

    /**
     * Only "5" (tab 1) and "4" (tab 2) post a tab change; every other number leaves index at -1
     * and posts nothing. A non-numeric string would make parseInt throw, but the shown callers
     * pass only "4" or "5".
     */
    private void changeMainActivityTab(String linkType) {
        int index = -1;
        int type = Integer.parseInt(linkType);
        switch (type) {
            case 5:
                index = 1;
                break;
            case 4:
                index = 2;
                break;
        }
        if (index == -1) return;
        QieBaseEventBus.post("event_change_main_tab", index);
    }

    /**
     * When the cid_upload_status preference is true, the cid comes from InterestingSelectHelper.
     * Otherwise a logged-in user's own cid is used, and a logged-out user falls back to
     * InterestingSelectHelper again. For example, with the flag false and a user logged in,
     * UserInfoManager's cid is returned.
     */
    public static String cid() {
        return ShardPreUtils.getInstant().getBoolPreferenceByParamName("cid_upload_status", false) ? InterestingSelectHelper.getInstance().getCid(SoraApplication.getInstance()) : (
                UserInfoManager.Companion.getInstance().isLogin() ?
                        UserInfoManager.Companion.getInstance().getCid() : InterestingSelectHelper.getInstance().getCid(SoraApplication.getInstance()));
    }

    /**
     * Attached only when the banner image view has no controller yet, so the container's
     * visibility follows the result of the first image load.
     */
    private ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
            // A null ImageInfo leaves the visibility unchanged.
            if (imageInfo != null) {
                if (mRlAd != null) {
                    mRlAd.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (mRlAd != null) {
                // INVISIBLE rather than GONE, so the banner area keeps its layout space after a
                // failed load.
                mRlAd.setVisibility(View.INVISIBLE);
            }
        }


        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

        }
    };

    /**
     * The analytics event fires even if the view is null, but the persisted flag (keyed by the
     * ad's icon) and the session flag are only set when mRlAd exists. It reads mBottomAdBean.icon,
     * so it assumes an ad has been received.
     */
    private void closeFloatAd() {
        MobclickAgent.onEvent(mActivity, "home_bottom_ad_close");
        if (mRlAd != null) {
            mRlAd.setVisibility(View.GONE);
            MmkvManager.Companion.getInstance().setRecoBottomAdFlag(mBottomAdBean.icon, true);
            mIsShowBottomAdFlag = true;
        }
    }


    /**
     * The banner appears only if the dialog manager approves it, lowestAd exists, and the current
     * time is inside the ad's window. starttime and endtime are in seconds, so they are multiplied
     * by 1000 before comparing with currentTimeMillis; a start of "100" means 100000 ms.
     */
    private void getBottomAd(InviteAdBean inviteAdBean) {
        if (null == inviteAdBean) {
            return;
        }

        // The manager is created lazily here, in getDialogAd and in showBottomAd, because
        // onDestroyView releases it and sets it to null.
        if (mDialogManger == null) {
            mDialogManger = HomePageDialogManger.getInstance(mActivity);
        }

        boolean bottomFlag = mDialogManger.checkShowBottomAd(inviteAdBean);

        // A rejected or missing banner is explicitly hidden. A banner that is merely outside its
        // time window, or whose times fail to parse, keeps its current visibility.
        if (inviteAdBean.lowestAd == null || !bottomFlag) {
            mRlAd.setVisibility(View.GONE);
            return;
        }
        try {
            if (System.currentTimeMillis() < Long.parseLong(inviteAdBean.lowestAd.starttime) * 1000
                    || System.currentTimeMillis() > Long.parseLong(inviteAdBean.lowestAd.endtime) * 1000) {
                return;
            }
            showBottomAd(inviteAdBean);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    /**
     * Takes only the first popup ad. An empty list or a rejection by the manager falls back to
     * getLeguessTips right away. An approved ad is checked again 2000 ms later for channel and
     * time, and a mismatch there returns without the fallback.
     */
    private void getDialogAd() {
        if (mDialogAdBeanList == null || mDialogAdBeanList.isEmpty()) {
            getLeguessTips();
            return;
        }

        RecoAdBean mDialogAdBean = mDialogAdBeanList.get(0);

        if (mDialogManger == null) {
            mDialogManger = HomePageDialogManger.getInstance(mActivity);
        }

        if (mDialogManger.checkShowDialogAd(mDialogAdBean)) {

            // Posted on mDataList, so the channel and time checks, and the dialog itself, run 2 s
            // after this call on the main thread.
            mDataList.postDelayed(() -> {
                String adAndroid = mDialogAdBean.channel;
                String curChannel = ChannelUtil.getChannel(getContext());
                // The ad passes when its channel is "android" or "all", or when it equals a
                // non-empty channel of the current build. Any other value stops here.
                if (!("android".equals(adAndroid)) && !("all".equals(adAndroid)) && !(!TextUtils.isEmpty(curChannel) && curChannel.equals(adAndroid))) {
                    return;
                }
                try {
                    if (System.currentTimeMillis() < Long.parseLong(mDialogAdBean.starttime) * 1000
                            || System.currentTimeMillis() > Long.parseLong(mDialogAdBean.endtime) * 1000) {
                        return;
                    }
                    // The manager is given the flag and the ad before showHomePageAdDialog. The ad
                    // id is then saved as a time tag, which checkShowDialogAd is handed on later
                    // calls.
                    mDialogManger.setAdDialogShow(true);
                    mDialogManger.setDialogAdBean(mDialogAdBean);
                    mDialogManger.showHomePageAdDialog();
                    mDialogManger.saveTimeTag(mDialogAdBean.id);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }, 2000L);
        } else {
            getLeguessTips();
        }
    }

    private void getInviteAd() {
        mRecoViewModel.getInviteAd();
    }

    /**
     * Logged-out users get no tips.
     */
    private void getLeguessTips() {
        if (UserInfoManager.Companion.getInstance().hasLogin()) {
            ARouterNavigationManager.Companion.getInstance().getLeguessTipsManager().setData(0, getActivity());
        }
    }

    /**
     * Joins with commas and no trailing separator. For example, ["12","34","56"] gives "12,34,56",
     * a single item gives just that item, and an empty list gives an empty string.
     */
    private String getTagStr(ArrayList<String> tags) {
        StringBuffer stringBuffer = new StringBuffer();
        int tempSize = tags.size();
        for (int i = 0; i < tempSize; i++) {
            if (i < tempSize - 1) {
                stringBuffer.append(tags.get(i));
                stringBuffer.append(",");
            } else {
                stringBuffer.append(tags.get(i));
            }
        }
        return stringBuffer.toString();
    }

    @Override
    public String getTitle() {
        return "推荐";
    }

    /**
     * Looks up the views first, because everything after this uses them. It then asks pull_ad for
     * the second-floor config and sets the header and refresh behaviour synchronously; the async
     * answer may later swap in a header that enables the two-level floor.
     */
    @Override
    public void initView() {
        super.initView();
        initViews(requireView());

        // A one-element array, because the anonymous listener can only capture effectively final
        // locals. It carries the pull_ad result to onTwoLevelRefreshing.
        QieSecondFloorBean[] stoodds = {null};
        QieNetClient2.getIns().put().GET("v2/home/pull_ad", new QieEasyListener2<QieSecondFloorBean>() {
            @Override
            public void onQieSuccess(@NotNull QieResult<QieSecondFloorBean> result) {
                stoodds[0] = result.getData();

                // Only status 1 enables the second floor. This callback is also the only place
                // that turns two-level refresh back on after it is disabled below.
                if (result.getData().status == 1) {
                    CustomTwoLevelHeader mFooter = new CustomTwoLevelHeader(mActivity);
                    mRefreshLayout.setHeaderView(mFooter);
                    mFooter.setDisableTowLevelFloor(false);
                    mRefreshLayout.setDisableTwoLevelRefresh(false);
                }
            }
        });

        Timber.d("onMainRecoCreated--->");
        // The default header keeps the two-level floor disabled until the pull_ad response, if
        // any, replaces it.
        CustomTwoLevelHeader mHeader = new CustomTwoLevelHeader(mActivity);
        mHeader.setDisableTowLevelFloor(true);
        mRefreshLayout.setHeaderView(mHeader);
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setEnableKeepRefreshView(true);
        mRefreshLayout.setRatioToKeepHeader(0.1f);
        mRefreshLayout.setRatioOfHeaderToRefresh(0.12f);
        mRefreshLayout.setDurationOfBackToKeepTwoLevel(1000);
        mRefreshLayout.setDurationToCloseTwoLevel(0);
        mRefreshLayout.setRatioToKeepTwoLevelHeader(1.0f);
        mRefreshLayout.setRatioOfHeaderToHintTwoLevel(0.25f);
        mRefreshLayout.setRatioOfHeaderToTwoLevel(0.25f);
        // Starts disabled so the second floor cannot open before its URL is known in stoodds[0].
        mRefreshLayout.setDisableTwoLevelRefresh(true);
        mRefreshLayout.setOnRefreshListener(new TwoLevelSmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                // A pull-down always reloads from page 1, which replaces the adapter data on
                // success.
                MainRecoFragment2.this.page = 1;
                MainRecoFragment2.this.requestData();
                new SensorsManager.SensorsHelper().track("Home_SlideDown");
            }

            @Override
            public void onLoadingMore() {

            }

            @Override
            public void onTwoLevelRefreshing() {
                mRefreshLayout.setEnableInterceptEventWhileLoading(true);
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // stoodds[0] is non-null here only because two-level refresh can be
                        // enabled solely by the successful pull_ad callback that assigns it.
                        ARouterNavigationManager.Companion.getInstance()
                                .gotoWebActivity(stoodds[0].url, true);
                        mRefreshLayout.refreshComplete(1000);
                    }
                }, 400);
            }
        });
        mRefreshLayout.addOnStatusChangedListener(new SmoothRefreshLayout.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(byte oldStatus, byte status) {
                // Status 5 is the point where the interception enabled in onTwoLevelRefreshing is
                // switched off.
                if (status == 5) {
                    mRefreshLayout.setEnableInterceptEventWhileLoading(false);
                }
            }
        });

        // Closing always hides the banner and stores the per-icon closed flag. Only ads with
        // isGone "1" also report a close event and store a separate per-icon gone flag.
        mIvStop.setOnClickListener(view -> {
            closeFloatAd();
            if ("1".equals(mBottomAdBean.isGone)) {
                new SensorsManager.SensorsHelper()
                        .put("contentTitle", mBottomAdBean.name)
                        .put("contentType", mBottomAdBean.cateType)
                        .put("contentTarget", mBottomAdBean.linkContent)
                        .put("isClick", false)
                        .put("isClose", true)
                        .track("Homepage_BottomBanner");

                MmkvManager.Companion.getInstance().setRecoBottomAdGone(mBottomAdBean.icon, true);
            }
        });

        // externalMark "1" marks ads whose clicks are reported to SensorsHelper. The jump itself
        // happens for every ad.
        mRlAd.setOnClickListener(view -> {
            if ("1".equals(mBottomAdBean.externalMark)) {
                new SensorsManager.SensorsHelper()
                        .put("contentTitle", mBottomAdBean.name)
                        .put("contentType", mBottomAdBean.cateType)
                        .put("contentTarget", mBottomAdBean.linkContent)
                        .put("isClick", true)
                        .put("isClose", false)
                        .track("Homepage_BottomBanner");
            }

            adJump(mBottomAdBean);

        });
    }

    /**
     * Registers both observers before the first requests so their results are never missed. It
     * then shows the placeholder if there is nothing to display, loads page 1, and fetches ads
     * unless the banner was already closed in this instance.
     */
    @Override
    public void initViewModel() {
        mRecoViewModel = ViewModelProviders.of(this).get(RecoViewModel.class);
        mRecoViewModel.competitionMediatorLiveData().observe(this, result -> {
            // Only error 0 updates the competition rows; failures leave the old data on screen.
            if (result.getError() == 0) {
                refreshCompetition(result.getData());
            }

        });

        mRecoViewModel.inviteAdBeanMediatorLiveData().observe(this, result -> {
            //弹窗広告
            if (result.getError() == 0 && result.getData() != null) {
                // Both fields are stored before getBottomAd and getDialogAd run, because
                // showBottomAd's tracking reads the mBottomAdBean field rather than its argument.
                mBottomAdBean = result.getData().lowestAd;
                mDialogAdBeanList = result.getData().popAd;
                getBottomAd(result.getData());
                getDialogAd();
            } else {
                // A failed or empty ad response still tries to show the guess tips.
                getLeguessTips();
            }
        });

        if (mHomeRecoAdapter.getData().isEmpty()) {
            mLoadingLayout.setPlaceholderImage(R.drawable.bg_reco_page_default);
        }
        requestData();
        if (!mIsShowBottomAdFlag) {
            getInviteAd();
        }

        QieBaseEventBus.observe(this, new EventObserver() {
            @Override
            @EventObserve("event_bottom_bar_refresh")
            public void onReceive(String key, @Nullable Object obj) {
                // A bottom-bar tap on tab index 0 while this page is visible scrolls to the top.
                // autoRefresh is then posted 20 ms later so the scroll happens before the refresh
                // starts.
                int index = (Integer) obj;
                if (mRefreshLayout != null && index == 0 && isVisibleToUser()) {
                    mDataList.scrollToPosition(0);
                    mDataList.postDelayed(() -> mRefreshLayout.autoRefresh(), 20);
                }
            }
        });


    }

    /**
     * The base class inflates fragment_new_reco; no saved state is passed to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Dlog.d("========--MainRecoFragment onCreateView");
        return onCreateView(inflater, container, null, R.layout.fragment_new_reco);
    }

    /**
     * Releases the dialog manager before the view goes away. Nulling it makes the lazy getInstance
     * checks fetch a fresh one for the next view.
     */
    @Override
    public void onDestroyView() {
        if (mDialogManger != null) {
            mDialogManger.release();
            mDialogManger = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Timber.d("recoRun---onDetach-->");
    }

    /**
     * A jump event with value 3 switches the main screen to tab 3; other values are ignored.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(MainActivityJumpEvent event) {
        if (event.getJump() == 3) {
            QieBaseEventBus.post("event_change_main_tab", 3);
        }
    }

    /**
     * Runs on every resume after initViewModel has created the view model, refreshing the hot
     * matches each time. A pending sNEED_FRESH_DATA also reloads page 1 and is cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mRecoViewModel != null) {
            mRecoViewModel.hotMatch();

            if (sNEED_FRESH_DATA) {
                page = 1;
                requestData();
                sNEED_FRESH_DATA = false;
            }
        }

    }

    /**
     * Sets up the list using mDataList, which initView assigned. The grid has 10 spans, so the
     * adapter can size each row as a fraction of the width.
     */
    @Override
    public void onViewCreatedForKotlin(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreatedForKotlin(rootView, savedInstanceState);

        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(getContext(), 10, GridLayoutManager.VERTICAL, false);
        mDataList.setLayoutManager(gridLayoutManager);
        mDataList.addItemDecoration(mSpaceRecoDecoration);
        mHomeRecoAdapter.bindToRecyclerView(mDataList);
        mHomeRecoAdapter.setEmptyView(R.layout.empty_view_goal);
        mHomeRecoAdapter.setLoadMoreView(new RecoLoadMoreView());
        mHomeRecoAdapter.setPageType(getTitle());
        // Every load-more asks for page 2; requestData then adds the ids of rows already shown,
        // and a successful load calls loadMoreEnd.
        mHomeRecoAdapter.setOnLoadMoreListener(() -> {
            page = 2;
            requestData();
        }, mDataList);

        // Each branch picks its action by the row's view type and then casts the adapter item to
        // HomeRecoEntry.
        mHomeRecoAdapter.setOnItemClickListener((adapter, view, position) -> {
            int itemViewType = adapter.getItemViewType(position);
            if (itemViewType == HomeRecoEntry.Companion.getRECO_LIVE_MATCH()) {
                HomeRecoEntry mHomeRecoEntry = (HomeRecoEntry) adapter.getItem(position);
                LiveBean mLiveBean = (LiveBean) mHomeRecoEntry.data();
                // Match rows without anchors do nothing, so the anchor dialog is never opened
                // empty.
                if (mLiveBean.getAnchorData() == null || mLiveBean.getAnchorData().size() == 0)
                    return;
                MobclickAgent.onEvent(getContext(),"6_home_rec_todayhot_click",  TextUtils.isEmpty(mLiveBean.gameId)? mLiveBean.getOwnerId():mLiveBean.gameId);
                AuthorDialogFragment mAuthorDialogFragment =
                        AuthorDialogFragment.seeInMain((ArrayList<AnchorDataBean>) mLiveBean.getAnchorData(),
                                2, mHomeRecoEntry.getLiveTitle());
                mAuthorDialogFragment.show(getChildFragmentManager(),
                        AuthorDialogFragment.class.getName());
            } else if (itemViewType == HomeRecoEntry.Companion.getRECO_LIVE_ROOM()) {
                HomeRecoEntry mHomeRecoEntry = (HomeRecoEntry) adapter.getItem(position);
                LiveBean mLiveBean = (LiveBean) mHomeRecoEntry.data();
                MobclickAgent.onEvent(getContext(), "home_live_open");
                // When the network is unavailable, the user gets a toast and the room is not
                // opened or logged further.
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    ToastUtils.getInstance().toast(R.string.network_disconnect);
                    return;
                }
                String type = mLiveBean.getType();

                // Type "2" goes to the on-demand video player. Every other type is played as a
                // live room with a bundle of room and category ids.
                if ("2".equals(type)) {
                    DemandPlayerActivity.jump("首页推荐", position, mLiveBean.getId());
                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", mLiveBean.getId());
                    bundle.putString("cate_type", mLiveBean.getCateType());
                    bundle.putString("cate_id", mLiveBean.getCateId());
                    // Rows of the tyns_cate section also pass live_type 2 to the player.
                    if ("tyns_cate".equals(mHomeRecoEntry.getLiveType())) {
                        bundle.putInt("live_type", 2);
                    }
                    // The theme version is added only when hasTheme is 1 and themeInfo exists,
                    // formatted as "<theme_id>_<version>".
                    if (mLiveBean.hasTheme == 1 && mLiveBean.themeInfo != null) {
                        bundle.putString("theme_ver", mLiveBean.themeInfo.theme_id + "_" + mLiveBean.themeInfo.version);
                    }
                    SwitchUtil.play(mLiveBean.showStyle, bundle, String.format(Locale.ENGLISH, "%s-%s", "首页推荐", mHomeRecoEntry.getLiveTitle()), mHomeRecoEntry.getPosition());

                }

                // The click event name depends on the row's live type; other types send no section
                // event.
                if ("today_hot".equals(mHomeRecoEntry.getLiveType())) {
                    MobclickAgent.onEvent(getContext(), "6_home_rec_todayhot_click", TextUtils.isEmpty(mLiveBean.gameId) ? mLiveBean.getOwnerId() : mLiveBean.gameId);
                } else if ("recommend".equals(mHomeRecoEntry.getLiveType())) {
                    MobclickAgent.onEvent(getContext(), "6_home_rec_recommend_click", String.valueOf(mHomeRecoEntry.getPosition()));
                } else if ("tyns_cate".equals(mHomeRecoEntry.getLiveType())) {
                    MobclickAgent.onEvent(getContext(), "6_home_rec_goddess_click", String.valueOf(mHomeRecoEntry.getPosition()));
                } else if ("like_cate".equals(mHomeRecoEntry.getLiveType())) {
                    MobclickAgent.onEvent(getContext(), "6_home_rec_like_click", String.valueOf(mHomeRecoEntry.getPosition()));
                }
            } else if (itemViewType == HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON()
                    || itemViewType == HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON_HALF()) {
                HomeRecoEntry mHomeRecoEntry = (HomeRecoEntry) adapter.getItem(position);
                if (mHomeRecoEntry.getLiveType() != null) {
                    // This branch only animates the refresh icon and logs the section's button
                    // name. Types other than the three named ones are reported as the
                    // user-preference module.
                    ImageView mRefresh = view.findViewById(R.id.mRefresh);
                    mRefresh.startAnimation(
                            AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation));
                    String button_name = "用户偏好模块";
                    if ("today_hot".equals(mHomeRecoEntry.getLiveType())) {
                        button_name = "今天热门";
                    } else if ("recommend".equals(mHomeRecoEntry.getLiveType())) {
                        button_name = "精彩推荐";
                    } else if ("tyns_cate".equals(mHomeRecoEntry.getLiveType())) {
                        button_name = "体育女神";
                    }

                    String finalButton_name = button_name;
                    MobclickAgent.onEvent(getContext(), "6_home_rec_replace_click", finalButton_name);
                }
            } else if (itemViewType == HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON()
                    || itemViewType == HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON_HALF()) {
                HomeRecoEntry mHomeRecoEntry = (HomeRecoEntry) adapter.getItem(position);
                if (mHomeRecoEntry.getLiveType() != null) {
                    // Only recommend and today_hot_v2 open RecoLiveActivity. Other types log the
                    // click without navigating.
                    switch (mHomeRecoEntry.getLiveType()) {
                        case "recommend":
                            RecoLiveActivity.Companion.jump("频道分类_推荐", 2);
                            break;

                        case "today_hot_v2":
                            RecoLiveActivity.Companion.jump(mHomeRecoEntry.getLiveTitle(), 2);
                            break;
                        default:
                            break;
                    }
                    String button_name = "用户偏好模块";
                    if ("recommend".equals(mHomeRecoEntry.getLiveType())) {
                        button_name = "精彩推荐";
                    } else if ("tyns_cate".equals(mHomeRecoEntry.getLiveType())) {
                        button_name = "体育女神";
                    }

                    String finalButton_name1 = button_name;
                    MobclickAgent.onEvent(getContext(), "6_home_rec_more_click", finalButton_name1);
                }
            } else if (itemViewType == HomeRecoEntry.Companion.getRECO_SPECIAL_BIG()
                    || itemViewType == HomeRecoEntry.Companion.getRECO_SPECIAL_SMALL()) {
                HomeRecoEntry s = (HomeRecoEntry) adapter.getItem(position);
                Special mSpecial = (Special) s.data();
                // The type codes match seeSpecial: "1" anchor dialog, "2" live room, "3" web page,
                // "4"/"5" tab switch. The subject event below is skipped when case "2" returns on
                // a lost network.
                switch (mSpecial.getType()) {
                    case "1":
                        AuthorDialogFragment mAuthorDialogFragment =
                                AuthorDialogFragment.seeInMain(
                                        (ArrayList<AnchorDataBean>) ((Special) s.data()).getAnchorData(),
                                        2, s.getLiveTitle());
                        mAuthorDialogFragment.show(getChildFragmentManager(),
                                AuthorDialogFragment.class.getName());
                        break;
                    case "2":
                        Special mSpecial1 = (Special) s.data();
                        MobclickAgent.onEvent(getContext(), "home_live_open", "");
                        if (!SoraApplication.getInstance().isNetworkAvailable()) {
                            ToastUtils.getInstance().toast(R.string.network_disconnect);
                            return;
                        }
                        MobclickAgent.onEvent(getContext(), "home_today_hot_click",
                                mSpecial1.getRoomId());

                        Bundle bundle = new Bundle();
                        bundle.putString("roomId", mSpecial1.getRoomId());
                        bundle.putString("cate_type", mSpecial1.getCateType());
                        SwitchUtil.play(mSpecial1.getShowStyle(), bundle, String.format(Locale.ENGLISH, "%s-%s", "首页推荐", s.getLiveTitle()), s.getPosition());
                        break;
                    case "3":
                        Intent intent = new Intent(mActivity, RecoWebActivity.class);
                        intent.putExtra("url", mSpecial.getLinkUrl());
                        startActivity(intent);
                        break;
                    case "4":
                        changeMainActivityTab(mSpecial.getType());
                        break;
                    case "5":
                        changeMainActivityTab(mSpecial.getType());
                        break;
                }
                MobclickAgent.onEvent(getContext(), "6_home_rec_subject_click",  mSpecial.getTitle());
            }
        });
        // The adapter calls back into these methods for clicks inside its nested items; several of
        // them do nothing.
        mHomeRecoAdapter.setMOnClickListener(new MainRecoAdapter.ChildClickListener() {
            @Override
            public void seeAnchor(@NotNull RecoAnchorItem mRecoAnchorItem, @NotNull String title, @NotNull Integer position) {
                // Item type 1 plays that anchor's room; type 2 opens the full anchor list. Other
                // types do nothing.
                if (1 == mRecoAnchorItem.getItemType()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", mRecoAnchorItem.getRecoAnchor().getRoomId());
                    bundle.putString("cate_type", mRecoAnchorItem.getRecoAnchor().getCateType());
                    SwitchUtil.play(mRecoAnchorItem.getRecoAnchor().getShowStyle(), bundle, String.format(Locale.ENGLISH, "%s-%s", "首页推荐", title), position);
                } else if (2 == mRecoAnchorItem.getItemType()) {
                    startActivity(new Intent(getContext(), RecoAnchorListActivity.class));
                }
            }

            @Override
            public void seeNewPage(@org.jetbrains.annotations.Nullable Integer position) {

            }

            @Override
            public void seeRoom(@org.jetbrains.annotations.Nullable String html, @org.jetbrains.annotations.Nullable Anchor anchor) {

            }

            @Override
            public void seeCompetition(@org.jetbrains.annotations.Nullable CompetitionItem competitionItem) {


            }

            @Override
            public void seeRank(@org.jetbrains.annotations.Nullable Anchor anchor) {
            }

            // Same routing as the special-item branch of the item-click listener, but it sends no
            // subject click event afterwards.
            @Override
            public void seeSpecial(@NotNull Special mSpecial, @NotNull String title, @NotNull Integer position) {
                //1 主播列表弹窗 2 直播间 3 H5网页 4、5 切换主页标签
                switch (mSpecial.getType()) {
                    case "1":
                        AuthorDialogFragment mAuthorDialogFragment =
                                AuthorDialogFragment.seeInMain(
                                        (ArrayList<AnchorDataBean>) mSpecial.getAnchorData(),
                                        2, title);
                        mAuthorDialogFragment.show(getChildFragmentManager(),
                                AuthorDialogFragment.class.getName());
                        break;
                    case "2":

                        MobclickAgent.onEvent(getContext(), "home_live_open", "");
                        if (!SoraApplication.getInstance().isNetworkAvailable()) {
                            ToastUtils.getInstance().toast(R.string.network_disconnect);
                            return;
                        }
                        MobclickAgent.onEvent(getContext(), "home_today_hot_click",
                                mSpecial.getRoomId());

                        Bundle bundle = new Bundle();
                        bundle.putString("roomId", mSpecial.getRoomId());
                        bundle.putString("cate_type", mSpecial.getCateType());
                        SwitchUtil.play(mSpecial.getShowStyle(), bundle, String.format(Locale.ENGLISH, "%s-%s", "首页推荐", title), position);
                        break;
                    case "3":
                        Intent intent = new Intent(mActivity, RecoWebActivity.class);
                        intent.putExtra("url", mSpecial.getLinkUrl());
                        startActivity(intent);
                        break;
                    case "4":
                        changeMainActivityTab(mSpecial.getType());
                        break;
                    case "5":
                        changeMainActivityTab(mSpecial.getType());
                        break;
                }
            }
        });

        // Child clicks are only logged with their position.
        mHomeRecoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Timber.d("onItemChildClick---->  %s", position + "");
            }
        });
        Dlog.d("========--MainRecoFragment onViewCreatedForKotlin end");
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause);
    }

    /**
     * Each view is shifted by the negative of the offset, so an offset of -120 moves it down by
     * 120 px. This keeps it in place while the app bar scrolls.
     */
    public void onAppBarScrolling(int verticalOffset) {
        if (mOldUserView != null) {
            mOldUserView.setTranslationY(-verticalOffset);
        }
        if (mRlAd != null) {
            mRlAd.setTranslationY(-verticalOffset);
        }
    }

    /**
     * Must run on the main thread, since its callbacks touch the views. page decides between
     * reload and append, and the three id lists are rebuilt on every call so each request starts
     * clean.
     */
    public void requestData() {
        Dlog.d("========--MainRecoFragment requestData");
        room_ids.clear();
        guess_ids.clear();
        new_ids.clear();
        // On load-more, the ids of rows already shown are collected: room_list rows with itemType
        // "1", plus every news and guess row.
        if (page == 2) {
            List<MainBaseItem> data = mHomeRecoAdapter.getData();
            if (data != null) {
                for (MainBaseItem item : data) {
                    if (TextUtils.equals(item.type, "room_list")) {
                        NewRecoLiveBean bean = (NewRecoLiveBean) item.data;
                        if ("1".equals(bean.itemType)) {
                            room_ids.add(bean.roomId);
                        }
                    } else if (TextUtils.equals(item.type, "news")) {
                        IndexRecoNewsBean mIndexRecoNewsBean = (IndexRecoNewsBean) item.data;
                        new_ids.add(mIndexRecoNewsBean.newsId);
                    } else if (TextUtils.equals(item.type, "guess")) {
                        IndexRecoGuessBean mIndexRecoGuessBean = (IndexRecoGuessBean) item.data;
                        guess_ids.add(mIndexRecoGuessBean.id);
                    }
                }
            }
        }

        // Only the first request of an instance counts launches. A missing date reads as 0, which
        // is not today, so the first launch of a day stores now with count 1 and sends 1. A later
        // launch the same day with a stored count of 2 stores and sends 3.
        if (cold_start == 1) {
            long mLaunchTime = MmkvManager.Companion.getInstance().getMMKV().getLong("COLD_START_DATE",0);
            if (!DateUtils.isSameDay(new Date(mLaunchTime))) {
//              新的一天第一次启动
                MmkvManager.Companion.getInstance().getMMKV().putLong("COLD_START_DATE",System.currentTimeMillis());
                MmkvManager.Companion.getInstance().getMMKV().putInt("COLD_START_TIMES",1);
            }else {
                int mLaunchTimes = MmkvManager.Companion.getInstance().getMMKV().getInt("COLD_START_TIMES", 0);
                mLaunchTimes = mLaunchTimes + 1;
                cold_start = mLaunchTimes;
                MmkvManager.Companion.getInstance().getMMKV().putInt("COLD_START_TIMES",mLaunchTimes);
            }
        }

        // Query parameters: cold_start, page and the three comma-joined id lists, which are empty
        // strings on page 1.
        QieNetClient2.getIns().put("cold_start", cold_start + "").put("page", page + "").put("room_ids", getTagStr(room_ids)).put("new_ids", getTagStr(new_ids)).put("guess_ids", getTagStr(guess_ids))
                .GET("v1/app/recommend?", new QieEasyListener2<List<MainListItem>>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<MainListItem>> result) {
                        // The parser is handed the current adapter data along with the new items.
                        List<MainBaseItem> mainBaseItems = MainListItem.parseList(result.getData(), mHomeRecoAdapter.getData());

                        mLoadingLayout.setGone();
                        mRefreshLayout.refreshComplete(500);
                        // Before appending, the live/news/guess counts of the old and new data are
                        // compared for the Home_SlideUp event.
                        if (page == 2) {
                            int[] oldNum = getDataNum(mHomeRecoAdapter.getData());
                            int[] newNum = getDataNum(mainBaseItems);
                            new SensorsManager.SensorsHelper()
                                    .put("Page_Number", page)
                                    .put("Live_Number", oldNum[0])
                                    .put("News_Number", oldNum[1])
                                    .put("Guess_Number", oldNum[2])
                                    .put("Loading_Live", newNum[0])
                                    .put("Loading_News", newNum[1])
                                    .put("Loading_Guess", newNum[2])
                                    .track("Home_SlideUp");
                            mHomeRecoAdapter.addData(mainBaseItems);
                            // Appending is followed by loadMoreEnd, so the adapter stops offering
                            // more after one successful load-more.
                            mHomeRecoAdapter.loadMoreEnd();
                        } else {
                            mHomeRecoAdapter.setNewData(mainBaseItems);
                        }
                        Dlog.d("========--MainRecoFragment receiveData");
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<List<MainListItem>> result) {
                        mRefreshLayout.refreshComplete(500);
                        // The error view with its retry action appears only when nothing is on
                        // screen. Retry restores the placeholder and reloads page 1.
                        if (mHomeRecoAdapter.getData().isEmpty()) {
                            mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null);
                            mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR,
                                    new LoadingStatusLayout.OnRefreshDataInterface() {
                                        @Override
                                        public void onRefreshData() {
                                            mLoadingLayout.setPlaceholderImage(R.drawable.bg_reco_page_default);
                                            page = 1;
                                            requestData();
                                        }
                                    });
                        }
                        // A failed load-more puts page back to 1 and ends the adapter's loading
                        // state so it can be tried again.
                        if (page == 2) {
                            page = 1;
                            mHomeRecoAdapter.loadMoreComplete();
                        }
                        Timber.d("onFailure--->  %s", result.getMsg());
                    }
                });
        // Runs right after enqueueing, before any response, so later calls in this instance send
        // cold_start 0.
        cold_start = 0;
    }

    /**
     * 获取直播、资讯和竞猜数据量
     */
    public int[] getDataNum(List<MainBaseItem> mainBaseItems) {
        // Index 0 counts room_list rows with itemType "1", index 1 counts news and index 2 counts
        // guess. For example, two live rooms and one news row give {2, 1, 0}. A null list gives
        // all zeros.
        int[] dataNum = {0, 0, 0};
        if (mainBaseItems != null) {
            for (MainBaseItem item : mainBaseItems) {
                if (TextUtils.equals(item.type, "room_list")) {
                    NewRecoLiveBean bean = (NewRecoLiveBean) item.data;
                    if ("1".equals(bean.itemType)) {
                        dataNum[0]++;
                    }
                }
                if (TextUtils.equals(item.type, "news")) {
                    dataNum[1]++;
                }
                if (TextUtils.equals(item.type, "guess")) {
                    dataNum[2]++;
                }
            }
        }
        return dataNum;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * Must run before any use of these fields; initView calls it first.
     */
    private void initViews(View rootView) {
        mDataList = rootView.findViewById(R.id.mDataList);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        mIvAd = rootView.findViewById(R.id.sv_ad);
        mIvStop = rootView.findViewById(R.id.iv_stop);
        mRlAd = rootView.findViewById(R.id.rl_invite);
        mOldUserView = rootView.findViewById(R.id.view_old_user);

        mLoadingLayout = rootView.findViewById(R.id.mLoadingLayout);
    }

    /**
     * An empty icon returns before anything is shown. Ads with externalMark "1" report an exposure
     * event from the fields of mBottomAdBean, which the observer has just set to this same
     * lowestAd. A view without a controller gets one with controllerListener; an existing
     * controller reuses its tag to tell whether the icon changed.
     */
    private void showBottomAd(InviteAdBean data) {
        if (TextUtils.isEmpty(data.lowestAd.icon)) {
            return;
        }
        if ("1".equals(data.lowestAd.externalMark)) {
            new SensorsManager.SensorsHelper()
                    .put("contentTitle", mBottomAdBean.name)
                    .put("contentType", mBottomAdBean.cateType)
                    .put("contentTarget", mBottomAdBean.linkContent)
                    .put("isClick", false)
                    .put("isClose", false)
                    .track("Homepage_BottomBanner");
        }
        mRlAd.setVisibility(View.VISIBLE);

        if (mIvAd.getController() != null) {

            MobclickAgent.onEvent(getContext(),"6_home_rec_bottom_banner_show");
            // The tag set when the icon was last loaded is the URL. The same URL needs no reload;
            // a different one is loaded and stored as the new tag.
            if (mIvAd.getTag().equals(data.lowestAd.icon)) {
                if (mRlAd.getVisibility() != View.VISIBLE) {
                    mRlAd.setVisibility(View.VISIBLE);
                }
            } else {
                mIvAd.setImageURI(data.lowestAd.icon);
                mIvAd.setTag(data.lowestAd.icon);
                if (mRlAd.getVisibility() != View.VISIBLE) {
                    mRlAd.postDelayed(() -> {
                        mRlAd.setVisibility(View.VISIBLE);
                    }, 2000);
                }
            }

        } else {
            // The first load goes through controllerListener, so the container's visibility
            // follows whether the image loads or fails.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(Uri.parse(data.lowestAd.icon))
                    .build();
            mIvAd.setController(draweeController);
            mIvAd.setTag(data.lowestAd.icon);
        }
        if (mDialogManger == null) {
            mDialogManger = HomePageDialogManger.getInstance(mActivity);
        }
        // Every shown banner saves its icon URL as a time tag with the dialog manager, which later
        // decides in checkShowBottomAd whether to show it again.
        mDialogManger.saveTimeTag(data.lowestAd.icon);

    }

    /**
     * Copies the current rows into a new list and points every competition-type row at the new
     * match list. DiffUtil then compares the old and new lists through CompetitionDiffCallBack,
     * with move detection on, and sends the resulting change notifications to the adapter.
     */
    private void refreshCompetition(List<CompetitionItem> mCompetitionBeans) {
        List<MainBaseItem> oldItems = mHomeRecoAdapter.getData();
        List<MainBaseItem> newItems = new ArrayList<>(oldItems);
        for (MainBaseItem item : newItems) {
            if (item.getItemType() == HomeRecoEntry.Companion.getRECO_COMPETITION()) {
                item.data = mCompetitionBeans;
            }
        }
        CompetitionDiffCallBack competitionDiffCallBack = new CompetitionDiffCallBack(oldItems, newItems);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(competitionDiffCallBack, true);
        diffResult.dispatchUpdatesTo(mHomeRecoAdapter);

    }
}
