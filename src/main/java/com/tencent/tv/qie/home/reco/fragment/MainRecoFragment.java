/*
 * Builds and runs the home recommendation page. An index response, a list of typed sections, is
 * turned into a flat list of HomeRecoEntry rows for HomeRecoAdapter; the "slide" section feeds a
 * looping top banner, and a separate invite-ad response drives a bottom ad strip and a delayed
 * popup ad. Index data arrives either through the RecoViewModel observers set up in initViewModel
 * or through the static requestData. requestData caches its result in INDEX and delivers it to
 * whichever fragment getRecoFragment resolves from the weak reference set in onCreateView.
 * buildNewData runs on an io thread and passes per-section shown and overflow room lists to the
 * main thread, where change buttons rotate them through showChange and DiffUtil.
 */
package com.tencent.tv.qie.home.reco.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.joker.pager.BannerPager;
import com.joker.pager.PagerOptions;
import com.joker.pager.adapter.BannerViewPagerAdapter;
import com.joker.pager.holder.ViewHolder;
import com.torvevia.task.MainActivityJumpEvent;
import com.torvevia.task.TaskCenterActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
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
import com.tencent.tv.qie.home.reco.adapter.HomeRecoAdapter;
import com.tencent.tv.qie.home.reco.adapter.RankAdapter;
import com.tencent.tv.qie.home.reco.bean.Anchor;
import com.tencent.tv.qie.home.reco.bean.CompetitionBean;
import com.tencent.tv.qie.home.reco.bean.Index;
import com.tencent.tv.qie.home.reco.bean.InviteAdBean;
import tv.douyu.model.bean.AnchorDataBean;
import tv.douyu.model.bean.LiveBean;
import com.tencent.tv.qie.home.reco.bean.RecoAnchor;
import com.tencent.tv.qie.home.reco.bean.RecoBean;
import com.tencent.tv.qie.home.reco.bean.Special;
import com.tencent.tv.qie.home.reco.callback.CompetitionDiffCallBack;
import com.tencent.tv.qie.home.reco.callback.LiveMatchDiffCallBack;
import com.tencent.tv.qie.home.reco.entry.HomeRecoEntry;
import com.tencent.tv.qie.home.reco.item.CompetitionItem;
import com.tencent.tv.qie.home.reco.item.RecoAnchorItem;
import com.tencent.tv.qie.home.reco.item.RecoSpecialItem;
import com.tencent.tv.qie.home.reco.listener.AbstractColorChangeListener;
import com.tencent.tv.qie.home.reco.util.RecoDataUtil;
import com.tencent.tv.qie.home.reco.util.SpaceRecoDecoration;
import com.tencent.tv.qie.home.reco.viewmodel.RecoViewModel;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.model.bean.RecoAdBean;
import com.tencent.tv.qie.room.model.bean.RecoNewAdBean;
import com.tencent.tv.qie.starrank.activity.QieStarRankActivity;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.RxUtil;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.web.RecoWebActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.util.PixelUtl;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import tv.douyu.base.util.ChannelUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.BicycleLoadingLayout;
import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.base.view.LoadingStatusLayout;
import tv.douyu.control.manager.MmkvManager;
import tv.douyu.misc.util.InterestingSelectHelper;
import tv.douyu.misc.util.ShardPreUtils;
import tv.douyu.user.manager.UserInfoManager;

/**
 * Adapter, decoration and per-section room maps live in instance fields. The index cache, loading
 * flag, popup ad list and self-reference are static, so requestData and postRun can work when no
 * instance is at hand.
 */
public class MainRecoFragment extends SoraFragment {
    /**
     * Read and reset in onResume. When true, the next resume of a fragment whose view model exists
     * requests the index again and clears the flag, so any code can force exactly one reload by
     * setting it.
     */
    public static boolean sNEED_FRESH_DATA = false;
    /**
     * 底部广告是否已关闭
     */
    private boolean mIsShowBottomAdFlag;
    /**
     * item尺寸修饰器
     */
    private SpaceRecoDecoration mSpaceRecoDecoration;

    /**
     * Shows the placeholder, empty and error states. onNewDataReady hides it; onIndexLoaded
     * switches it to the error state with a retry handler only while the adapter holds no rows.
     */
    @BindView(com.tencent.tv.qie.live.R.id.mLoadingLayout)
    public LoadingStatusLayout mLoadingLayout;

    /**
     * Bottom ad image. Its tag holds the icon URL loaded last, which showBottomAd compares with
     * the next icon to decide between keeping and reloading the image.
     */
    @BindView(R.id.sv_ad)
    public SimpleDraweeView mIvAd;

    /**
     * Close control of the bottom ad; initView binds it to onBottomAdCloseClick.
     */
    @BindView(R.id.iv_stop)
    public AppCompatImageView mIvStop;
    /**
     * Container of the bottom ad. controllerListener makes it INVISIBLE when the image fails,
     * getBottomAd and closeFloatAd make it GONE, and showBottomAd makes it VISIBLE. initView binds
     * clicks on it to onBottomAdClick.
     */
    @BindView(R.id.rl_invite)
    public RelativeLayout mRlAd;

    /**
     * Row list, laid out in onViewCreatedForKotlin with a 10-span grid. postRun also uses this
     * view to delay work onto the main thread, so delayed work needs it bound.
     */
    @BindView(R.id.mDataList)
    public androidx.recyclerview.widget.RecyclerView mDataList;

    /**
     * Pull-to-refresh wrapper. Pulling requests the index again with the current cid, and
     * refreshComplete ends the spinner both in onNewDataReady and on the failure path of
     * onIndexLoaded.
     */
    @BindView(R.id.mRefreshLayout)
    public CustomSmoothRefreshLayout mRefreshLayout;

    /**
     * Holder of the top banner, made visible by showBanner. buildNewData also posts updateBanner
     * through this view so the banner is rebuilt on the main thread.
     */
    @BindView(R.id.mTopBanner)
    public View mTopBanner;

    /**
     * Its scroll events go to dispatchScrollChange, which forwards them to the listener given to
     * setOnScrollListener.
     */
    @BindView(R.id.mScrollView)
    public NestedScrollView mScrollView;

    /**
     * Game-type values of CompetitionBean. buildNewData compares a match's game type with
     * DOUBLE_TEAM only; any other value, "2" included, yields a COMPETITION_SIGNLE item.
     */
    public static final String SINGLE_TEAM = "2";

    public static final String DOUBLE_TEAM = "1";
    /**
     * 比赛
     */
    public static final int TYPE_COMPETITION = 350;

    /**
     * 排行榜
     */
    public static final int TYPE_RANK = 360;
    /**
     * Created in initViewModel. refresh, onResume and onVisibleToUserChanged check it for null,
     * while the retry and pull-to-refresh handlers assume it already exists.
     */
    private RecoViewModel mRecoViewModel;

    /**
     * Host activity, set in onAttach only when it implements MainRecoCallBack and cleared in
     * onDetach. Every call through it checks for null first.
     */
    private MainRecoCallBack mMainRecoCallBack;

    /**
     * 底部广告
     */
    private InviteAdBean.InviteLowestAdBean mBottomAdBean;

    /**
     * 弹框广告
     */
    private static List<RecoAdBean> mDialogAdBeanList;


    /**
     * 当前推荐页的弱引用
     */
    private static WeakReference<MainRecoFragment> recoFragment;

    /**
     * 是否有Banner,用以适配
     */
    public static boolean HAS_BANNER = true;

    /**
     * 请求回来的数据，用以做缓存
     */
    private static QieResult<List<Index>> INDEX;

    /**
     * Set true when requestData starts and left true after success; only a failure resets it to
     * false. initViewModel reads it: true means replay the cached INDEX, if any, instead of
     * sending a request, so after a failed request a new fragment asks again.
     */
    private static boolean DATA_LOADING = false;

    /**
     * 直播中
     */
    public static final int ON_LIVE = 1;

    /**
     * 已结束
     */
    public static final int END = 2;

    /**
     * 未开始
     */
    public static final int NOT_START = 3;

    public static final int ON_PREPARE = 4;

    /**
     * Implemented by the host activity. In this file onSeeOtherPage receives a special's type
     * parsed as 4 or 5. onSeeParentPage receives 3, from the bottom ad's code "9" or a jump event
     * of 3, or 4, from the competition "more" entry.
     */
    public interface MainRecoCallBack {

        /**
         * 专题跳转到其他页面
         *
         * @param cateId
         */
        void onSeeOtherPage(int cateId);

        /**
         * 切换到父页面的tab
         *
         * @param cateId
         */
        void onSeeParentPage(int cateId);
    }

    /**
     * 构建新的数据源
     *
     * @param data
     * @return
     */
    private List<HomeRecoEntry> buildNewData(List<Index> data) {
        //一次Index重新加载会清空您之前的所有数据，所以原来的缓存的数据全部清空
        // These locals are filled on this thread and handed to the fields on the main thread below.
        final Map<String, List<LiveBean>> mMapWithLiveBeans = new HashMap<>();
        // Both maps are keyed by section type. This one holds the rooms currently on screen; the
        // other holds the overflow beyond the first page. A section without overflow gets no entry
        // in the overflow map.
        final Map<String, List<LiveBean>> mMapShowedWithLiveBeans = new HashMap<>();
        // Rows in display order. The third constructor argument depends on the row kind: 0 for
        // titles, 1 for the big special, 9 or 8 for small specials, 10 and 11 alternating for
        // cards, 2 to 5 for buttons, 3 for ads, 6 for the rank row and 7 for horizontal groups.
        final List<HomeRecoEntry> datas = new ArrayList<>();
        // An index with a null type is skipped; the indexes after it are still built.
        for (int i = 0; i < data.size(); i++) {
            final Index index = data.get(i);
            if (index.getType() == null) {
                continue;
            }
            // A section type matched by no case adds no rows and leaves the maps untouched.
            switch (index.getType()) {
                //广告
                case "ad_info":
                    // The whole ad array becomes a single row; unlike most sections there is no
                    // length check.
                    List<RecoNewAdBean> recoNewAdBeans = RecoDataUtil.buildArray((JSONArray) index.getData(), RecoNewAdBean.class);
                    datas.add(new HomeRecoEntry(recoNewAdBeans, HomeRecoEntry.Companion.getRECO_AD(), 3));
                    break;
                //精彩专题
                case "special":
                    List<Special> specials = RecoDataUtil.buildArray((JSONArray) index.getData(), Special.class);
                    // With fewer than three specials the whole section is dropped, title included.
                    if (specials.size() < 3) {//需要判断是否符合条件长度
                        break;
                    }
                    // Only the first three specials are used. j=0 becomes the big card with value
                    // 1, j=1 a small card with 9, and j=2 a small card with 8; specials beyond
                    // three are not kept anywhere.
                    List<Special> mTempSpec = specials.subList(0, 3);
                    datas.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                    for (int j = 0; j < mTempSpec.size(); j++) {
                        Timber.d("specialRun--->  %s", "" + j);
                        if (j == 0) {
                            HomeRecoEntry homeRecoEntry = new HomeRecoEntry(mTempSpec.get(j), HomeRecoEntry.Companion.getRECO_SPECIAL_BIG(), 1);
                            homeRecoEntry.setLiveTitle(index.getTitle());
                            homeRecoEntry.setPosition(j);
                            homeRecoEntry.setLiveTitle(index.getTitle());
                            datas.add(homeRecoEntry);
                        } else {
                            int type = 8;
                            if (j == 1) {
                                type = 9;
                            }
                            HomeRecoEntry homeRecoEntry = new HomeRecoEntry(mTempSpec.get(j), HomeRecoEntry.Companion.getRECO_SPECIAL_SMALL(), type);
                            homeRecoEntry.setLiveTitle(index.getTitle());
                            homeRecoEntry.setPosition(j);
                            homeRecoEntry.setLiveTitle(index.getTitle());
                            datas.add(homeRecoEntry);
                        }
                    }
                    break;
                //今天热门，直播间和比赛混排
                case "today_hot":
                    List<LiveBean> liveBeans = RecoDataUtil.buildArray((JSONArray) index.getData(), LiveBean.class);
                    // today_hot needs at least four beans; a null or shorter list drops the
                    // section, title included.
                    if (liveBeans == null || liveBeans.size() < 4) {
                        break;
                    }
                    // Example: 7 beans show indexes 0 to 3 and the overflow map gets indexes 4 to
                    // 6; exactly 4 beans are all shown and leave no overflow entry, so no change
                    // button follows.
                    List<LiveBean> showData = new ArrayList<>();
                    if (liveBeans.size() < 4) {
                        showData.addAll(liveBeans.subList(0, 2));
                    } else if (liveBeans.size() > 4) {
                        showData.addAll(liveBeans.subList(0, 4));
                        // The overflow is a subList view over the parsed list, not a separate
                        // copy.
                        mMapWithLiveBeans.put(index.getType(), liveBeans.subList(4, liveBeans.size()));
                    } else {
                        showData.addAll(liveBeans);
                    }
                    // Recording the shown page lets showChange rotate it against the overflow
                    // later.
                    mMapShowedWithLiveBeans.put(index.getType(), showData);
                    datas.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                    for (int j = 0; j < showData.size(); j++) {
                        LiveBean liveBean = showData.get(j);
                        if (liveBean != null) {
                            // Data type 1 gives a room row and 2 a match row; a null bean or any
                            // other type adds no row, so the section can show fewer than four
                            // cards. Card values alternate by index: even j gives 10, odd j gives
                            // 11.
                            if (liveBean.getDataType() == 1) {
                                HomeRecoEntry homeRecoCateBeanEntry = new HomeRecoEntry(showData.get(j), HomeRecoEntry.Companion.getRECO_LIVE_ROOM(), (j + 1) % 2 == 0 ? 11 : 10);
                                homeRecoCateBeanEntry.setLiveType(index.getType());
                                homeRecoCateBeanEntry.setLiveTitle(index.getTitle());
                                datas.add(homeRecoCateBeanEntry);
                            } else if (liveBean.getDataType() == 2) {
                                // Match rows get neither a live title nor a position, unlike room
                                // rows; onRecoItemClick later passes the entry's title to the
                                // anchor dialog.
                                HomeRecoEntry homeRecoCateBeanEntry = new HomeRecoEntry(showData.get(j), HomeRecoEntry.Companion.getRECO_LIVE_MATCH(), (j + 1) % 2 == 0 ? 11 : 10);
                                homeRecoCateBeanEntry.setLiveType(index.getType());
                                datas.add(homeRecoCateBeanEntry);
                            }
                        }
                    }
                    // The single full-width change button appears only when there is overflow,
                    // that is, with more than four beans.
                    if (liveBeans.size() > 4) {
                        HomeRecoEntry recoEntry = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON(), 2);
                        recoEntry.setLiveType(index.getType());
                        datas.add(recoEntry);
                    }
                    break;
                //精彩推荐
                case "recommend":
                    // recommend follows the today_hot paging rules, but every card becomes a room
                    // row whatever its data type, and each row records its index j as the position
                    // later sent to the player.
                    List<LiveBean> recommendBeans = RecoDataUtil.buildArray((JSONArray) index.getData(), LiveBean.class);
                    if (recommendBeans == null || recommendBeans.size() < 4) {
                        break;
                    }
                    List<LiveBean> showRecommendData = new ArrayList<>();
                    if (recommendBeans.size() < 4) {
                        showRecommendData.addAll(recommendBeans.subList(0, 2));
                    } else if (recommendBeans.size() > 4) {
                        showRecommendData.addAll(recommendBeans.subList(0, 4));
                        mMapWithLiveBeans.put(index.getType(), recommendBeans.subList(4, recommendBeans.size()));
                    } else {
                        showRecommendData.addAll(recommendBeans);
                    }
                    mMapShowedWithLiveBeans.put(index.getType(), showRecommendData);
                    datas.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                    for (int j = 0; j < showRecommendData.size(); j++) {
                        HomeRecoEntry homeRecoCateBeanEntry = new HomeRecoEntry(showRecommendData.get(j), HomeRecoEntry.Companion.getRECO_LIVE_ROOM(), (j + 1) % 2 == 0 ? 11 : 10);
                        homeRecoCateBeanEntry.setPosition(j);
                        homeRecoCateBeanEntry.setLiveType(index.getType());
                        homeRecoCateBeanEntry.setLiveTitle(index.getTitle());
                        datas.add(homeRecoCateBeanEntry);
                    }
                    // With overflow, a half-width see-more button and a half-width change button
                    // are added side by side, both tagged with the section type that
                    // onRecoItemClick reads.
                    if (recommendBeans.size() > 4) {
                        HomeRecoEntry recoEntryA = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON_HALF(), 4);
                        HomeRecoEntry recoEntryB = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON_HALF(), 5);
                        recoEntryA.setLiveType(index.getType());
                        recoEntryB.setLiveType(index.getType());
                        datas.add(recoEntryA);
                        datas.add(recoEntryB);
                    }
                    break;
                // today_hot_v2 pages by eight instead of four, and always ends with some see-more
                // button.
                case "today_hot_v2":
                    List<LiveBean> liveBeansV2 = RecoDataUtil.buildArray((JSONArray) index.getData(), LiveBean.class);
                    if (liveBeansV2 == null || liveBeansV2.size() < 4) {
                        break;
                    }
                    List<LiveBean> showDataV2 = new ArrayList<>();
                    // More than eight beans: the first eight are shown and the rest become
                    // overflow for the change button.
                    if (liveBeansV2.size() > 8) {
                        showDataV2.addAll(liveBeansV2.subList(0, 8));
                        mMapWithLiveBeans.put(index.getType(), liveBeansV2.subList(8, liveBeansV2.size()));
                    } else {
                        // With four to eight beans the count is rounded down to an even number,
                        // and the dropped bean is neither shown nor kept: 7 beans show 6, 5 show
                        // 4, 8 show all 8.
                        int count = liveBeansV2.size() / 2 * 2;
                        showDataV2.addAll(liveBeansV2.subList(0, count));
                    }

                    mMapShowedWithLiveBeans.put(index.getType(), showDataV2);
                    datas.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                    for (int j = 0; j < showDataV2.size(); j++) {
                        LiveBean liveBean = showDataV2.get(j);
                        if (liveBean != null) {
                            if (liveBean.getDataType() == 1) {
                                HomeRecoEntry homeRecoCateBeanEntry = new HomeRecoEntry(showDataV2.get(j), HomeRecoEntry.Companion.getRECO_LIVE_ROOM(), (j + 1) % 2 == 0 ? 11 : 10);
                                homeRecoCateBeanEntry.setLiveType(index.getType());
                                homeRecoCateBeanEntry.setLiveTitle(index.getTitle());
                                datas.add(homeRecoCateBeanEntry);
                            } else if (liveBean.getDataType() == 2) {
                                HomeRecoEntry homeRecoCateBeanEntry = new HomeRecoEntry(showDataV2.get(j), HomeRecoEntry.Companion.getRECO_LIVE_MATCH(), (j + 1) % 2 == 0 ? 11 : 10);
                                homeRecoCateBeanEntry.setLiveType(index.getType());
                                datas.add(homeRecoCateBeanEntry);
                            }
                        }
                    }
                    //处理展开更多，V2单独一个样式处理
                    if (liveBeansV2.size() > 8) {
                        // Only with overflow does today_hot_v2 get a change button, paired with a
                        // half-width see-more button.
                        HomeRecoEntry recoEntryA = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON_HALF(), 4);
                        HomeRecoEntry recoEntryB = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON_HALF(), 5);
                        recoEntryB.setLiveType(index.getType());
                        recoEntryA.setLiveType(index.getType());
                        datas.add(recoEntryA);
                        datas.add(recoEntryB);
                    } else {
                        // Without overflow a single full-width see-more button is added, so this
                        // section has nothing to rotate.
                        HomeRecoEntry recoEntry = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON(), 2);
                        recoEntry.setLiveType(index.getType());
                        datas.add(recoEntry);
                    }
                    break;
                //热门赛事
                case "hot_match":
                    // hot_match needs at least three parsed matches, otherwise the section is
                    // dropped.
                    List<CompetitionBean> hotTions = RecoDataUtil.buildArray((JSONArray) index.getData(), CompetitionBean.class);
                    if (hotTions == null || hotTions.size() < 3) {
                        break;
                    }
                    List<CompetitionItem> competitionItems = new ArrayList<>();
                    List<CompetitionBean> competitionBeans = RecoDataUtil.buildArray((JSONArray) index.getData(), CompetitionBean.class);
                    for (CompetitionBean recoMatchBean : competitionBeans) {
                        // Game type "1" gives a two-team item; every other value gives a
                        // single-team item.
                        if (TextUtils.equals(recoMatchBean.getGameType(), DOUBLE_TEAM)) {
                            competitionItems.add(new CompetitionItem(CompetitionItem.Companion.getCOMPETITION_DOUBLE(), recoMatchBean));
                        } else {
                            competitionItems.add(new CompetitionItem(CompetitionItem.Companion.getCOMPETITION_SIGNLE(), recoMatchBean));
                        }
                    }
                    // All matches go into one horizontal row; refreshCompetition later replaces
                    // this row's data when the hot-match request returns.
                    datas.add(new HomeRecoEntry(competitionItems, HomeRecoEntry.Companion.getRECO_COMPETITION(), 7));
                    break;
                //明星主播榜
                case "anchor_rank":
                    List<Anchor> mAnchor = RecoDataUtil.buildArray((JSONArray) index.getData(), Anchor.class);
                    // At least one anchor is required; the title row comes first and the rank row
                    // then receives the full parsed list.
                    if (mAnchor == null || mAnchor.size() < 1) {
                        break;
                    }
                    datas.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                    datas.add(new HomeRecoEntry(RecoDataUtil.buildArray((JSONArray) index.getData(), Anchor.class), HomeRecoEntry.Companion.getRECO_RANK(), 6));
                    break;
                //推荐主播
                case "recommend_anchor":
                    // No size check here: the title is always added, each anchor becomes an item
                    // of kind 1, and one trailing item of kind 2 without an anchor is appended,
                    // which seeAnchor turns into opening RecoAnchorListActivity.
                    datas.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                    List<RecoAnchor> anchors = RecoDataUtil.buildArray((JSONArray) index.getData(), RecoAnchor.class);
                    List<RecoAnchorItem> recoAnchorItemList = new ArrayList<>();
                    for (RecoAnchor recoAnchor : anchors) {
                        recoAnchorItemList.add(new RecoAnchorItem(1, recoAnchor));
                    }
                    recoAnchorItemList.add(new RecoAnchorItem(2, null));
                    HomeRecoEntry homeRecoEntry = new HomeRecoEntry(recoAnchorItemList, HomeRecoEntry.Companion.getRECO_ANCHOR(), 7);
                    homeRecoEntry.setLiveTitle(index.getTitle());
                    datas.add(homeRecoEntry);
                    break;

                // like_cate pages like recommend, drops the section below four beans, and makes
                // every card a room row.
                case "like_cate":
                    List<LiveBean> likeBeans = RecoDataUtil.buildArray((JSONArray) index.getData(), LiveBean.class);
                    if (likeBeans.size() < 4) {
                        break;
                    }
                    List<LiveBean> showLikeData = new ArrayList<>();
                    if (likeBeans.size() < 4) {
                        showLikeData.addAll(likeBeans.subList(0, 2));
                    } else if (likeBeans.size() > 4) {
                        showLikeData.addAll(likeBeans.subList(0, 4));
                        mMapWithLiveBeans.put(index.getType(), likeBeans.subList(4, likeBeans.size()));
                    } else {
                        showLikeData.addAll(likeBeans);
                    }
                    mMapShowedWithLiveBeans.put(index.getType(), showLikeData);
                    datas.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                    for (int j = 0; j < showLikeData.size(); j++) {
                        HomeRecoEntry homeRecoCateBeanEntry = new HomeRecoEntry(showLikeData.get(j), HomeRecoEntry.Companion.getRECO_LIVE_ROOM(), (j + 1) % 2 == 0 ? 11 : 10);
                        homeRecoCateBeanEntry.setPosition(j);
                        homeRecoCateBeanEntry.setLiveType(index.getType());
                        homeRecoCateBeanEntry.setLiveTitle(index.getTitle());
                        datas.add(homeRecoCateBeanEntry);
                    }
                    if (likeBeans.size() > 4) {
                        HomeRecoEntry recoEntryA = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON_HALF(), 4);
                        HomeRecoEntry recoEntryB = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON_HALF(), 5);
                        // Only like_cate and tyns_cate give their see-more entry a category id,
                        // which a see-more click passes to RecoCallBack.seeType.
                        recoEntryA.setCateId(index.getCateId());
                        recoEntryA.setLiveType(index.getType());
                        recoEntryB.setLiveType(index.getType());
                        datas.add(recoEntryA);
                        datas.add(recoEntryB);
                    }
                    break;
                //专题v2
                case "special_v2":
                    // special_v2 has no size check: the title is always added, the first special
                    // becomes an item of kind 1 and the rest kind 2, all inside one horizontal
                    // row.
                    datas.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                    List<Special> specialsV2 = RecoDataUtil.buildArray((JSONArray) index.getData(), Special.class);
                    List<RecoSpecialItem> recoSpecialItemList = new ArrayList<>();
                    for (int i2 = 0; i2 < specialsV2.size(); i2++) {
                        int type = (i2 == 0) ? 1 : 2;
                        recoSpecialItemList.add(new RecoSpecialItem(specialsV2.get(i2), type));
                    }
                    HomeRecoEntry recoEntry = new HomeRecoEntry(recoSpecialItemList, HomeRecoEntry.Companion.getRECO_NEW_SPECIAL(), 7);
                    recoEntry.setLiveTitle(index.getTitle());
                    datas.add(recoEntry);
                    break;

                // tyns_cate uses the same paging and buttons as like_cate; its room rows later
                // make onRecoItemClick add live_type 2 to the play bundle.
                case "tyns_cate":
                    List<LiveBean> cateBeans = RecoDataUtil.buildArray((JSONArray) index.getData(), LiveBean.class);
                    if (cateBeans == null || cateBeans.size() < 4) {
                        break;
                    }
                    List<LiveBean> showCateData = new ArrayList<>();
                    if (cateBeans.size() < 4) {
                        showCateData.addAll(cateBeans.subList(0, 2));
                    } else if (cateBeans.size() > 4) {
                        showCateData.addAll(cateBeans.subList(0, 4));
                        mMapWithLiveBeans.put(index.getType(), cateBeans.subList(4, cateBeans.size()));
                    } else {
                        showCateData.addAll(cateBeans);
                    }
                    mMapShowedWithLiveBeans.put(index.getType(), showCateData);
                    datas.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                    for (int j = 0; j < showCateData.size(); j++) {
                        HomeRecoEntry homeRecoCateBeanEntry = new HomeRecoEntry(showCateData.get(j), HomeRecoEntry.Companion.getRECO_LIVE_ROOM(), (j + 1) % 2 == 0 ? 11 : 10);
                        homeRecoCateBeanEntry.setPosition(j);
                        homeRecoCateBeanEntry.setLiveType(index.getType());
                        homeRecoCateBeanEntry.setLiveTitle(index.getTitle());
                        datas.add(homeRecoCateBeanEntry);
                    }
                    if (cateBeans.size() > 4) {
                        HomeRecoEntry recoEntryA = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON_HALF(), 4);
                        HomeRecoEntry recoEntryB = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON_HALF(), 5);
                        recoEntryA.setCateId(index.getCateId());
                        recoEntryA.setLiveType(index.getType());
                        recoEntryB.setLiveType(index.getType());
                        datas.add(recoEntryA);
                        datas.add(recoEntryB);
                    }
                    break;

                case "slide":
                    List<RecoBean> banners = RecoDataUtil.buildArray((JSONArray) index.getData(), RecoBean.class);
                    // The slide section adds no rows. Because this method runs on an io thread,
                    // the banner update is posted to the main thread through mTopBanner and uses
                    // the list captured here when the post runs.
                    mTopBanner.post(() ->updateBanner(banners));
                    break;
            }
        }
        Timber.d("buildData--->  %s", datas);
        // Handing the maps over on the main thread means showChange, which runs in click handlers
        // on that thread, sees them only once fully built. The old maps are replaced, not merged,
        // so earlier overflow is discarded on every rebuild.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            this.mMapWithLiveBeans = mMapWithLiveBeans;
            this.mMapShowedWithLiveBeans = mMapShowedWithLiveBeans;
        });
        return datas;
    }

    /**
     * Preference key of the boolean that cid() reads to choose where the cid comes from.
     */
    private final static String CID_SUCCESS_UPLOAD_KEY = "cid_upload_status";

    /**
     * 获取cid
     *
     * @return
     */
    public static String cid() {
        // Once this flag is true the interest helper's cid is always used. Before that, a
        // logged-in user's own cid wins and a guest falls back to the helper. requestData still
        // guards the result against null.
        boolean isUploadSuccess = ShardPreUtils.getInstant().getBoolPreferenceByParamName(CID_SUCCESS_UPLOAD_KEY, false);
        String cid = "";
        if (isUploadSuccess) {
            cid = InterestingSelectHelper.getInstance().getCid(SoraApplication.getInstance());
        } else {
            if (UserInfoManager.Companion.getInstance().isLogin()) {
                cid = UserInfoManager.Companion.getInstance().getCid();
            } else {
                cid = InterestingSelectHelper.getInstance().getCid(SoraApplication.getInstance());
            }
        }
        return cid;
    }

    /**
     * The decoration is created with the fragment, so initView can add the same instance to each
     * newly bound list.
     */
    public MainRecoFragment() {
        super();
        mSpaceRecoDecoration = new SpaceRecoDecoration();
    }


    /**
     * Lives as long as the fragment instance, so its rows can outlast a destroyed view.
     * onIndexLoaded and initViewModel check whether it is empty to choose the error and
     * placeholder states.
     */
    private HomeRecoAdapter mHomeRecoAdapter = new HomeRecoAdapter();

    /**
     * 获取RECOFragment
     *
     * @return
     */
    public static MainRecoFragment getRecoFragment() {
        // Returns the fragment only while it is still referenced and added to an activity;
        // requestData and postRun drop their work whenever this returns null.
        if (recoFragment != null && recoFragment.get() != null && recoFragment.get().isAdded()) {
            return recoFragment.get();
        }
        return null;
    }

    /**
     * One color per banner, in banner order. bannerColors hands out this same list, which
     * updateBanner clears and refills, so any holder of it sees the new colors.
     */
    private List<Integer> mColors = new ArrayList<>();

    public List<Integer> bannerColors() {
        return mColors;
    }


    /**
     * Drives the bottom ad's visibility from the image load: a failure hides the container but
     * keeps its space, a final image shows it, and intermediate images change nothing.
     */
    private ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (mRlAd != null) {
                mRlAd.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            // Without image info the container keeps its current visibility.
            if (imageInfo == null) {
                return;
            }
            if (mRlAd != null) {
                mRlAd.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 构建bannerholder
     *
     * @return
     */
    private ViewHolder createBannerHolder() {
        // Passed as the page factory in showBanner; each call inflates a fresh page view bound by
        // BannerPagerHolder.
        View itemView = View.inflate(getContext(), R.layout.layout_home_reco_top_banner_item, null);
        return new BannerPagerHolder(itemView);
    }


    /**
     * banner点击
     *
     * @param banners
     * @param location
     * @param position
     */
    private void onBannerClick(List<RecoBean> banners, int location, int position) {
        // The event label is one-based: position 0 is reported as page 1, position 2 as page 3.
        MobclickAgent.onEvent(getContext(), "6_home_rec_banner_click", String.format(Locale.ENGLISH, "第%d张", position + 1));
        // banner 点击跳转逻辑
        System.currentTimeMillis();

        // Without network the click shows a toast and returns, so neither the jump nor the Sensors
        // event happens.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(com.tencent.tv.qie.R.string.network_disconnect);
            return;
        }
        // position comes from the banner pager and indexes the list captured when showBanner built
        // the pages.
        RecoBean recoBean = banners.get(position);
        String type = recoBean.getType();

        // Type "1" opens the id as a web URL, "2" plays it as a room, "3" and "5" open the replay
        // player; any other type navigates nowhere but can still be tracked below.
        if (!TextUtils.isEmpty(type) && "1".equals(type)) {
            // 跳转到网页
            Bundle bundle = new Bundle();
            bundle.putString("url", recoBean.getId());
            SwitchUtil.startActivityForResult(getActivity(), RecoWebActivity.class, bundle);
            MobclickAgent.onEvent(SoraApplication.getInstance(), "home_banner_click", recoBean.getId());
        } else if (!TextUtils.isEmpty(type) && "2".equals(type)) {
            // 跳转到直播间
            LiveBean liveBean = new LiveBean();
            // The bean only carries the banner id into the play bundle.
            liveBean.setId(recoBean.getId());
            Bundle bundle = new Bundle();
            bundle.putString("roomId", liveBean.getId());
            bundle.putString("cate_type", liveBean.getCateType());
            SwitchUtil.play(recoBean.showStyle, bundle, "首页Banner", position);
            MobclickAgent.onEvent(SoraApplication.getInstance(), "home_banner_click", liveBean.getId());
        } else if (!TextUtils.isEmpty(type) && "3".equals(type)) {
            // 跳转到回放
            MobclickAgent.onEvent(SoraApplication.getInstance(), "home_banner_click", recoBean.getId());
            DemandPlayerActivity.jump("首页Banner", position, recoBean.getId());
        } else if ("5".equals(type)) {
            // 跳转到回放
            MobclickAgent.onEvent(SoraApplication.getInstance(), "home_banner_click", recoBean.getId());
            DemandPlayerActivity.jump("首页Banner", position, recoBean.getId());
        }
        //SensorsData事件track
        if ("1".equals(recoBean.externalMark)) {
            // Runs for every type that got past the network check, whether or not a jump happened,
            // when externalMark is "1".
            new SensorsManager.SensorsHelper().put("contentTitle", recoBean.getName()).put("contentType", recoBean.getType()).put("contentTarget", recoBean.getId()).put("isClick", true).track("Homepage_TopBanner");
        }
    }


    /**
     * 显示底部广告
     */
    private void showRlAd() {
        // Used as the delayed runnable when showBottomAd swaps the icon while the strip is hidden.
        mRlAd.setVisibility(View.VISIBLE);
    }

    /**
     * 底部广告跳转
     *
     * @param adBean
     */
    private void adJump(InviteAdBean.InviteLowestAdBean adBean) {
        // A null bean does nothing at all, not even closing the strip.
        if (adBean != null) {
            MobclickAgent.onEvent(getContext(), "6_home_rec_bottom_banner_click", adBean.name);
            //1 直播间 2 跳转网页 3 原生跳转(0跳转到充值页面,1跳转到任务中心,2跳转到账户充值,3:跳转到首充福利,6:跳转rank页面,9:跳转到竞猜)
            if ("1".equals(adBean.linktype)) {
                // 跳转到直播间
                SwitchUtil.play(adBean.showStyle, adBean.linkContent, adBean.cateType, "广告跳转", -1);
            } else if ("2".equals(adBean.linktype)) {
                // An empty link opens nothing, yet the strip is still closed below.
                if (!TextUtils.isEmpty(adBean.linkContent)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", adBean.linkContent);
                    SwitchUtil.startActivityForResult(mActivity, RecoWebActivity.class, bundle);
                }
            } else if ("3".equals(adBean.linktype)) {
                // Native link codes not handled here cause no jump, but the strip is still closed
                // below.
                if ("0".equals(adBean.linkContent)) {
                    PayCenterActivity.Companion.jump(null, new Intent().putExtra("entranceSource", "首页底部广告"));
                } else if ("1".equals(adBean.linkContent)) {
                    TaskCenterActivity.jump(null);
                } else if ("2".equals(adBean.linkContent)) {//account recharge
                    PayCenterActivity.Companion.jump(null, new Intent().putExtra("intent_type", 1).putExtra("entranceSource", "首页底部广告"));
                } else if ("3".equals(adBean.linkContent)) {//首充福利
                    PayCenterActivity.Companion.jump(null, new Intent().putExtra("frist_recharge", 1).putExtra("entranceSource", "首页底部广告"));
                } else if ("6".equals(adBean.linkContent)) {//rank
                    Intent intent = new Intent(getContext(), RecoWebActivity.class);
                    // The rank code opens a web page built from NODE_BASE_URL, with an extra
                    // marking it as a rank page.
                    intent.putExtra("url", QieNetClient.NODE_BASE_URL + "/cms/special/ac/invite");
                    intent.putExtra("isRank", "isRank");
                    startActivity(intent);
                } else if ("9".equals(adBean.linkContent)) {//跳转竞猜
                    if (mMainRecoCallBack != null) {
                        // Code "9" asks the host to switch to its tab 3, the same request a
                        // MainActivityJumpEvent of 3 makes.
                        mMainRecoCallBack.onSeeParentPage(3);
                    }
                }
            }
            // Every click on a non-null ad closes the strip and stores its closed flag, whether or
            // not a jump happened.
            closeFloatAd();
        }
    }

    /**
     * Top banner pager inside mTopBanner, filled by showBanner and started or stopped by the
     * lifecycle and visibility methods.
     */
    @BindView(R.id.mGuessBanner)
    public BannerPager mGuessBanner;
    /**
     * External listener set by setOnPageChangeListener and cleared by clearOnPageChangeListener.
     * It gets top-banner events with real positions, and events from pagers inside the list
     * unchanged.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * Rebuilds the top banner from the slide section. It runs from a post, so the bound view may
     * already be gone; it then does nothing and mColors keeps its old values.
     */
    private void updateBanner(List<RecoBean> banners) {
        if (mGuessBanner == null || null == mGuessBanner.getViewPager()) {
            return;
        }
        // Old pages are cleared only when the pager already has an adapter, that is, after an
        // earlier build.
        if (mGuessBanner.getViewPager().getAdapter() != null) {
            // 清空数据
            mGuessBanner.clearPages();
        }
        mColors.clear();
        for (RecoBean recoBean : banners) {
            int color;
            try {
                // A missing or malformed bgColor makes parseColor throw; the catch logs it and
                // falls back to a fixed gray, so mColors always ends with exactly one entry per
                // banner.
                color = Color.parseColor(recoBean.bgColor);
            } catch (Exception e) {
                e.printStackTrace();
                color = Color.parseColor("#cecece");
            }
            mColors.add(color);
        }

        // An empty list marks the page as bannerless and tells the scroll listener it is past its
        // maximum. That cast requires the listener given to setOnScrollListener to be an
        // AbstractColorChangeListener. HAS_BANNER is never set back to true in this file.
        if (!banners.isEmpty()) {
            showBanner(banners);
        } else {
            HAS_BANNER = false;
            if (mOnScrollChangeListener != null) {
                AbstractColorChangeListener changeListener = (AbstractColorChangeListener) mOnScrollChangeListener;
                changeListener.onScrollOutMax();
            }
        }
    }

    /**
     * 关闭底部广告
     */
    private void closeFloatAd() {
        // The close event is logged even when the view is unbound. The rest needs mRlAd and also a
        // non-null mBottomAdBean, whose icon keys the stored flag.
        MobclickAgent.onEvent(mActivity, "home_bottom_ad_close");
        if (mRlAd != null) {
            // After hiding, the closed flag is stored for this icon and mIsShowBottomAdFlag is
            // set, which makes initViewModel skip the invite-ad request for the rest of this
            // instance's life.
            mRlAd.setVisibility(View.GONE);
            //view界面隐藏
            MmkvManager.Companion.getInstance().setRecoBottomAdFlag(mBottomAdBean.icon, true);
            //title界面隐藏显示状态
            mIsShowBottomAdFlag = true;
        }
    }

    /**
     * 展示弹框广告
     *
     * @param adBean
     */
    private void showDialogAd(final RecoAdBean adBean) {
        //渠道 android 安卓端 all 全部
        //开始时间
        //结束时间

        String chanel = adBean.channel;
        // Channel filter: "android" and "all" pass for every build; any other value must equal
        // this build's channel exactly, so an empty current channel rejects it.
        String currentChanle = ChannelUtil.getChannel(getContext());
        if (!("android".equals(chanel) || "all".equals(chanel))) {//是多渠道
            if (TextUtils.isEmpty(currentChanle) || !currentChanle.equals(chanel)) {//当前渠道不存在支持范围
                return;
            }
        }

        try {
            // Start and end times arrive in seconds and are scaled to milliseconds, so "100"
            // becomes 100000. The ad shows only while the current time is inside the window, both
            // bounds included; a non-numeric time throws and the catch skips the dialog.
            long starttime = Long.parseLong(adBean.starttime) * 1000;
            long endtime = Long.parseLong(adBean.endtime) * 1000;
            long curtime = System.currentTimeMillis();
            if (curtime < starttime || curtime > endtime) { //各种校验 是否在规定时间内
                return;
            }
            // The manager is flagged, given the bean and asked to show the dialog; the ad id is
            // then stored as its time tag.
            mDialogManger.setAdDialogShow(true);
            mDialogManger.setDialogAdBean(adBean);
            mDialogManger.showHomePageAdDialog();
            mDialogManger.saveTimeTag(adBean.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭底部广告
     *
     * @param view
     */
    @SensorsDataInstrumented
    private void onBottomAdCloseClick(View view) {
        //广告关闭
        closeFloatAd();
        //SensorsData事件track
        if ("1".equals(mBottomAdBean.isGone)) {
            // Only ads whose isGone is "1" are tracked as closed and get a second per-icon flag
            // through setRecoBottomAdGone, beyond the one closeFloatAd stores.
            new SensorsManager.SensorsHelper().put("contentTitle", mBottomAdBean.name).put("contentType", mBottomAdBean.cateType).put("contentTarget", mBottomAdBean.linkContent).put("isClick", false).put("isClose", true).track("Homepage_BottomBanner");
            MmkvManager.Companion.getInstance().setRecoBottomAdGone(mBottomAdBean.icon, true);
        }
        // Reports the click to the Sensors auto-tracker after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Created lazily by the ad methods and released, then nulled, in onDestroyView, so it is
     * created again on the next ad load.
     */
    private HomePageDialogManger mDialogManger;

    /**
     * 取得底部广告
     *
     * @param bean
     */
    private void getBottomAd(InviteAdBean bean) {
        // A null response leaves the strip exactly as it was.
        if (null == bean) {
            return;
        }
        if (mDialogManger == null) {
            mDialogManger = HomePageDialogManger.getInstance(mActivity);
        }
        // checkShowBottomAd decides whether this ad may appear; when it may not, or there is no
        // lowest ad, the strip is hidden.
        boolean canBeShow = mDialogManger.checkShowBottomAd(bean);
        //有底部广告并且可以显示
        if (null != bean.lowestAd && canBeShow) {
            try {
                // Same seconds-to-milliseconds window check as the popup. Outside the window, or
                // on a parse error, the method returns without hiding the strip.
                long starttime = Long.parseLong(bean.lowestAd.starttime) * 1000;
                long endtime = Long.parseLong(bean.lowestAd.endtime) * 1000;
                long curtime = System.currentTimeMillis();
                if (curtime < starttime || curtime > endtime) { //各种校验 是否在规定时间内
                    return;
                }
                showBottomAd(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mRlAd.setVisibility(View.GONE);
        }
    }

    /**
     * 显示底部广告
     *
     * @param bean
     */
    private void showBottomAd(InviteAdBean bean) {
        // An empty icon URL shows nothing and saves no time tag.
        if (TextUtils.isEmpty(bean.lowestAd.icon)) {
            return;
        }
        //SensorsData事件track
        if ("1".equals(bean.lowestAd.externalMark)) {
            // Tracking reads mBottomAdBean, which onInviteAdLoaded set to this same lowest ad just
            // before calling.
            new SensorsManager.SensorsHelper().put("contentTitle", mBottomAdBean.name).put("contentType", mBottomAdBean.cateType).put("contentTarget", mBottomAdBean.linkContent).put("isClick", false).put("isClose", false).track("Homepage_BottomBanner");
        }
        mRlAd.setVisibility(View.VISIBLE);
        // The first load builds a controller wired to controllerListener, so a failed image hides
        // the strip again; the tag records the icon for later comparison.
        if (mIvAd.getController() == null) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(Uri.parse(bean.lowestAd.icon)).build();
            mIvAd.setController(controller);
            mIvAd.setTag(bean.lowestAd.icon);
        } else {
            // Later loads log a show event and keep the existing controller.
            MobclickAgent.onEvent(getContext(), "6_home_rec_bottom_banner_show");
            // The tag is read as a String, so it must have been set by an earlier load through
            // this method.
            if (((String) mIvAd.getTag()).equals(bean.lowestAd.icon)) {
                if (mRlAd.getVisibility() != View.VISIBLE) {
                    mRlAd.setVisibility(View.VISIBLE);
                }
            } else {
                // A different icon replaces the image and the tag; if the strip is not visible, it
                // is shown 2000 ms later through postRun.
                mIvAd.setImageURI(bean.lowestAd.icon);
                mIvAd.setTag(bean.lowestAd.icon);
                if (mRlAd.getVisibility() != View.VISIBLE) {
                    postRun(this::showRlAd, 2000);
                }
            }
        }
        if (mDialogManger == null) {
            mDialogManger = HomePageDialogManger.getInstance(mActivity);
        }
        // The icon URL is saved as the bottom ad's time tag.
        mDialogManger.saveTimeTag(bean.lowestAd.icon);
    }

    /**
     * Chooses between the popup ad and the guess tips. With no popup list, or when
     * checkShowDialogAd refuses the first ad, the tips are requested instead, so at most one of
     * the two starts here.
     */
    private void getDialogAd() {
        //没有弹框广告时请求竞猜提示
        if (null == mDialogAdBeanList || mDialogAdBeanList.isEmpty()) {
            getLeguessTips();
            return;
        }
        //只展示第一个广告
        RecoAdBean adBean = mDialogAdBeanList.get(0);
        if (mDialogManger == null) {
            mDialogManger = HomePageDialogManger.getInstance(mActivity);
        }

        boolean canBeShow = mDialogManger.checkShowDialogAd(adBean);
        if (canBeShow) {
            // The dialog appears 2000 ms later through postRun, so it is skipped if by then no
            // added fragment with a bound list exists.
            postRun(()->{
                showDialogAd(adBean);
            },2000);
        } else {
            getLeguessTips();
        }
    }

    private void getInviteAd() {
        // The answer arrives through inviteAdBeanMediatorLiveData and is handled by
        // onInviteAdLoaded.
        mRecoViewModel.getInviteAd();
    }

    /**
     * 竞猜提示
     */
    private void getLeguessTips() {
        //请求竞猜提示接口 如果不成功就算了
        if (UserInfoManager.Companion.getInstance().hasLogin() ) {
            // Only logged-in users trigger the tips request; its outcome is not checked here.
            ARouterNavigationManager.Companion.getInstance().getLeguessTipsManager().setData(0, getActivity());
        }
    }

    /**
     * Static so code without an instance can delay work. It resolves the current fragment through
     * the weak reference on each call and posts on its list, so the runnable runs on the main
     * thread and is dropped when no added fragment has a bound list.
     */
    public static void postRun(Runnable runnable, long delayMillis){
        //推荐页不存在时不执行
        if (getRecoFragment() == null || getRecoFragment().mDataList == null){
            return;
        }
        getRecoFragment().mDataList.postDelayed(runnable, delayMillis);
    }

    @SensorsDataInstrumented
    private void onBottomAdClick(View view) {
        // Tracks the click when externalMark is "1"; adJump then navigates and closes the strip.
        if ("1".equals(mBottomAdBean.externalMark)) {
            new SensorsManager.SensorsHelper().put("contentTitle", mBottomAdBean.name).put("contentType", mBottomAdBean.cateType).put("contentTarget", mBottomAdBean.linkContent).put("isClick", true).put("isClose", false).track("Homepage_BottomBanner");
        }
        adJump(mBottomAdBean);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onCompetitionLoaded(QieResult<List<CompetitionItem>> result) {
        // Only a result with error 0 updates the rows; failures leave the competition row as it
        // was.
        if (result.getError() == 0) {
            List<CompetitionItem> competitionItems = result.getData();
            refreshCompetition(competitionItems);
        }
    }

    /**
     * Static, so banner pages hold no reference to the fragment.
     */
    public static class BannerPagerHolder extends ViewHolder<RecoBean> {
        private SimpleDraweeView mImage;

        public BannerPagerHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
        }

        @Override
        public void onBindView(View view, RecoBean data, int position) {
            // Each page loads its banner's src as the image.
            mImage.setImageURI(data.getSrc());
        }
    }

    /**
     * 处理邀请信息返回
     *
     * @param result
     */
    private void onInviteAdLoaded(QieResult<InviteAdBean> result) {
        // Both ads are stored before use, since showBottomAd and the click handlers read
        // mBottomAdBean. The popup list is static, so later instances see it too.
        if (result.getError() == 0 && result.getData() != null) {
            mBottomAdBean = result.getData().lowestAd;
            mDialogAdBeanList = result.getData().popAd;
            getBottomAd(result.getData());
            getDialogAd();
        } else {
            // A failed or empty response falls back to the guess tips directly.
            getLeguessTips();
        }
    }

    /**
     * Host listener set through setRecoCallBack; told about index success, retries and see-more
     * clicks of sections without their own list screen.
     */
    private RecoCallBack mRecoCallBack;


    /**
     * Runs on the io scheduler: builds the rows and emits them once. The stream never completes,
     * and a thrown exception reaches the error logger instead of onNewDataReady.
     */
    private void buildNewDataInBackground(QieResult result, ObservableEmitter<Object> e) throws Exception {
        List<HomeRecoEntry> datas = buildNewData((List<Index>) result.getData());
        e.onNext(datas);
    }

    private void onIndexLoaded(QieResult<List<Index>> result) {
        // On success the callbacks fire before the rows are built, so onLoadedData runs while the
        // adapter still shows the previous rows.
        if (result.getError() == 0) {
            if (mRecoCallBack != null) {
                mRecoCallBack.onLoadRecoSuccess();
            }
            if (mRecoCallBack != null) {
                mRecoCallBack.onLoadedData();
            }
            // Rows are built on an io thread and delivered to onNewDataReady on the main thread.
            Observable.create((e) -> buildNewDataInBackground(result, e)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onNewDataReady, RxUtil.OnErrorLogger);
        } else {
            mRefreshLayout.refreshComplete();
            // A failure with rows already on screen keeps them and shows no message. Only an empty
            // list switches to the empty state and then to the error state with a retry handler.
            if (mHomeRecoAdapter.getData().isEmpty()) {
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null);
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR, new LoadingStatusLayout.OnRefreshDataInterface() {
                    @Override
                    public void onRefreshData() {
                        // Retry restores the placeholder, requests the index with the current cid
                        // and tells the host.
                        mLoadingLayout.setPlaceholderImage(R.drawable.bg_reco_page_default);
                        mRecoViewModel.index(cid());
                        if (mRecoCallBack != null) {
                            mRecoCallBack.onRetryClicked();
                        }
                    }
                });
            }
        }
        Timber.d("onReceiveReco--->  %s", result);
    }

    private void onNewDataReady(Object datas) throws Exception {
        // Replaces the adapter rows wholesale, hides the loading layout and ends any
        // pull-to-refresh.
        mHomeRecoAdapter.setNewData((List<HomeRecoEntry>) datas);
        mLoadingLayout.setGone();
        mRefreshLayout.refreshComplete();
        Dlog.d("========--MainRecoFragment onIndexLoaded");
    }


    /**
     * 请求数据
     */
    public static void requestData() {
        // Static, so it can start before any fragment exists. DATA_LOADING turns true at once
        // while INDEX may still be empty; a fragment whose initViewModel runs during the request
        // sends nothing and relies on this callback finding it through getRecoFragment.
        Dlog.d("========--MainRecoFragment requestData");
        DATA_LOADING = true;
        String cid = cid();
        // A null cid is sent as an empty parameter.
        cid = cid == null ? "" : cid;
        QieNetClient.getIns().put("cid", cid).GET("app_api/v13/index?", new QieHttpResultListener<QieResult<List<Index>>>() {

            @Override
            public void onFailure(@NotNull QieResult<List<Index>> error) {
                Timber.d("onFailure--->  %s", error.getMsg());
                // Only the error code and message are copied, so the cached failure carries no
                // data.
                QieResult<List<Index>> defaultIndex = new QieResult<>();
                defaultIndex.setError(error.getError());
                defaultIndex.setMsg(error.getMsg());
                INDEX = defaultIndex;
                if (getRecoFragment() != null) {
                    getRecoFragment().onIndexLoaded(defaultIndex);
                }
                // Clearing the flag makes the next initViewModel request again instead of
                // replaying this failure.
                DATA_LOADING = false;
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<List<Index>> t) {
                // The success is cached so a fragment created later replays it in initViewModel;
                // the flag stays true, so that fragment sends no second request.
                INDEX = t;
                if (getRecoFragment() != null) {
                    getRecoFragment().onIndexLoaded(t);
                }
                Timber.d("requestData---->%s", getRecoFragment());
                DATA_LOADING = true;
                Dlog.d("========--MainRecoFragment receiveData");
            }
        });
    }

    private void showBanner(List<RecoBean> banners) {
        mTopBanner.setVisibility(View.VISIBLE);
        // Pages turn every 3000 ms with no page padding, the normal and selected indicator
        // drawables, and the dp10 dimension as the indicator's bottom margin.
        PagerOptions options = new PagerOptions.Builder(getContext())
                .setTurnDuration(3000)
                .setPagePadding(0)
                .setIndicatorDrawable(R.drawable.indicator_normal, R.drawable.indicator_selected)
                .setIndicatorMarginBottom(getResources().getDimensionPixelOffset(R.dimen.dp10))
                .build();
        // The page factory is called per page; the same list is also captured by the listeners
        // below.
        mGuessBanner.setPagerOptions(options).setPages(banners, this::createBannerHolder);

        mGuessBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (mOnPageChangeListener != null) {
                    // The pager's raw position runs past the banner count, so scroll events are
                    // mapped to the real index before forwarding; this requires the adapter to be
                    // a BannerViewPagerAdapter.
                    BannerViewPagerAdapter adapter = (BannerViewPagerAdapter) mGuessBanner.getViewPager().getAdapter();
                    mOnPageChangeListener.onPageScrolled(adapter.toRealPosition(i), v, i1);
                }
            }

            @Override
            public void onPageSelected(int i) {
                // The pager position loops past the banner count, so it is mapped to the real index.
                i = ((BannerViewPagerAdapter) mGuessBanner.getViewPager().getAdapter()).toRealPosition(i);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(i);
                }
                // Each selected page whose externalMark is "1" is tracked as an exposure, with
                // isClick false.
                RecoBean mRecoBean = banners.get(i);
                //SensorsData事件track
                if ("1".equals(mRecoBean.externalMark)) {
                    new SensorsManager.SensorsHelper().put("contentTitle", mRecoBean.getName()).put("contentType", mRecoBean.getType()).put("contentTarget", mRecoBean.getId()).put("isClick", false).track("Homepage_TopBanner");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(i);
                }
            }
        });

        // Clicks index into the same captured list, so a click always matches the banners that
        // were built.
        mGuessBanner.setOnItemClickListener((location, position) -> onBannerClick(banners, location, position));
        // Auto-turning starts as soon as the pages are set.
        mGuessBanner.startTurning();
    }

    public void runBanner() {
        if (mGuessBanner != null) {
            // Returns early when already looping, so a running loop is not restarted.
            if (mGuessBanner.isStartLoop()) {
                return;
            }
            mGuessBanner.startTurning();
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.mOnPageChangeListener = onPageChangeListener;
    }

    public void stopBanner() {
        if (mGuessBanner != null) {
            mGuessBanner.stopTurning();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement MainRecoCallBack leaves the callback null, and every host
        // request in this file is then skipped.
        if (activity instanceof MainRecoCallBack) {
            mMainRecoCallBack = (MainRecoCallBack) activity;
        }
    }

    /**
     * Overflow rooms per section type, not yet on screen; buildNewData replaces the map and
     * showChange rewrites its entries.
     */
    private Map<String, List<LiveBean>> mMapWithLiveBeans = new HashMap<>();
    /**
     * Rooms currently on screen per section type; showChange reads these lists and may append to
     * them in place.
     */
    private Map<String, List<LiveBean>> mMapShowedWithLiveBeans = new HashMap<>();

    /**
     * 换一换刷新
     *
     * @param liveTitle
     * @param liveBeans
     * @param changeBeans
     */
    private void showChange(String liveTitle, List<LiveBean> liveBeans, List<LiveBean> changeBeans) {
        // Without overflow nothing happens, so pressing change in such a section leaves the rows
        // untouched.
        if (changeBeans == null || changeBeans.size() == 0) {
            return;
        }
        // liveTitle holds the section type here; today_hot_v2 pages by eight, every other section
        // by four.
        boolean isLoadMore2 = "today_hot_v2".equals(liveTitle);
        // The shown list must hold a full page, or no rotation happens.
        if (liveBeans.size() < (isLoadMore2 ? 8 : 4)) {
            return;
        }
        List<HomeRecoEntry> datas = mHomeRecoAdapter.getData();
        // Only the list is copied; its entries are shared with the adapter's list, so the updates
        // below also change the rows the adapter holds.
        List<HomeRecoEntry> mRefreshEntry = new ArrayList<>(datas);
        List<LiveBean> mShowLiveBeans = new ArrayList<>();

        // With at least a page of overflow, the next page is shown and the rest of the overflow is
        // appended behind the old shown rooms, which become the new overflow. Example with four:
        // shown A B C D and overflow E F G H I J give shown E F G H and overflow A B C D I J.
        if (changeBeans.size() >= (isLoadMore2 ? 8 : 4)) {
            mShowLiveBeans.addAll(changeBeans.subList(0, isLoadMore2 ? 8 : 4));
            liveBeans.addAll(changeBeans.subList(isLoadMore2 ? 8 : 4, changeBeans.size()));
            mMapShowedWithLiveBeans.put(liveTitle, mShowLiveBeans);
            mMapWithLiveBeans.put(liveTitle, liveBeans);

        } else {
            // With less than a page of overflow, all of it comes first and is topped up from the
            // front of the old page. Example: shown A B C D and overflow E F give divider 2, shown
            // E F A B and overflow C D.
            int divider = (isLoadMore2 ? 8 : 4) - changeBeans.size();
            List<LiveBean> put = liveBeans.subList(0, divider);

            mShowLiveBeans.addAll(changeBeans);
            mShowLiveBeans.addAll(put);

            List<LiveBean> last = liveBeans.subList(divider, liveBeans.size());
            mMapShowedWithLiveBeans.put(liveTitle, mShowLiveBeans);
            mMapWithLiveBeans.put(liveTitle, last);
        }

        // count walks the new page. Each room or match row of this section takes the next bean in
        // list order, so the section must not have more such rows than the page holds.
        int count = 0;
        for (int i = 0; i < mRefreshEntry.size(); i++) {
            HomeRecoEntry entry = mRefreshEntry.get(i);
            if ((entry.getItemType() == HomeRecoEntry.Companion.getRECO_LIVE_ROOM() || entry.getItemType() == HomeRecoEntry.Companion.getRECO_LIVE_MATCH()) && liveTitle != null && liveTitle.equals(entry
                    .getLiveType())) {
                // Only today_hot picks the row kind from each bean's data type; a bean of another
                // type keeps the row's old kind but still replaces its data. Every other section,
                // today_hot_v2 included, turns its rows into room rows.
                if ("today_hot".equals(liveTitle)) {
                    if (mShowLiveBeans.get(count).getDataType() == 1) {
                        entry.setItemType(HomeRecoEntry.Companion.getRECO_LIVE_ROOM());
                    } else if (mShowLiveBeans.get(count).getDataType() == 2) {
                        entry.setItemType(HomeRecoEntry.Companion.getRECO_LIVE_MATCH());
                    }
                } else {
                    entry.setItemType(HomeRecoEntry.Companion.getRECO_LIVE_ROOM());
                }
                entry.setData(mShowLiveBeans.get(count));
                count++;
            }
        }
        // detectMoves is true and the diff callback also receives the section type; the result is
        // pushed into the adapter as fine-grained updates rather than a full refresh.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new LiveMatchDiffCallBack(datas, mRefreshEntry, liveTitle), true);

        result.dispatchUpdatesTo(mHomeRecoAdapter);
    }

    /**
     * 显示隐藏动画
     *
     * @param b
     */
    private void showOrHidenAni(boolean b) {
        if (mHomeRecoAdapter == null) {
            return;
        }
        // Acts only when the last row is the rank row and its view is laid out. The nested list
        // R.id.mList is then looked up, and its RankAdapter is told whether to run its end
        // animation and redrawn; any missing piece makes the method return quietly.
        if (mHomeRecoAdapter.getItemViewType(mHomeRecoAdapter.getData().size() - 1) == HomeRecoEntry.Companion.getRECO_RANK()) {
            View view = mDataList.getLayoutManager().findViewByPosition(mHomeRecoAdapter.getData().size() - 1);
            if (view == null) {
                return;
            }
            RecyclerView mRecyclerView = view.findViewById(R.id.mList);
            if (mRecyclerView == null) {
                return;
            }
            RankAdapter rankAdapter = ((RankAdapter) mRecyclerView.getAdapter());
            if (rankAdapter == null) {
                return;
            }
            rankAdapter.setNeedEndAni(b);
            rankAdapter.notifyDataSetChanged();
        }
    }

    private void startCompetitionDetailsActivity(String gameId, String competitiongameType, boolean isLivePlayed) {
        // The event label depends on game type "2" or "1"; any other type logs nothing but still
        // jumps.
        if (!TextUtils.isEmpty(competitiongameType) && TextUtils.equals(competitiongameType, "2")) {
            //赛会
            MobclickAgent.onEvent(getContext(), "match_detailpage_open", "赛会");
        } else if (!TextUtils.isEmpty(competitiongameType) && TextUtils.equals(competitiongameType, "1")) {
            MobclickAgent.onEvent(getContext(), "match_detailpage_open", "对阵");
        }
        // Navigation to the match detail uses only the game id.
        ARouterNavigationManager.Companion.getInstance().jumpToMatchDetail(gameId);
    }

    private void onRecoItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches a row click by the view type at that position.
        if (adapter.getItemViewType(position) == HomeRecoEntry.Companion.getRECO_LIVE_MATCH()) {
            //热门赛事
            HomeRecoEntry homeRecoEntry = (HomeRecoEntry) adapter.getItem(position);
            // Match rows open the anchor dialog; with no anchor data the click does nothing, not
            // even the event.
            LiveBean liveBean = (LiveBean) homeRecoEntry.data();
            if (liveBean.getAnchorData() == null || liveBean.getAnchorData().size() == 0) {
                return;
            }
            // The event carries the game id, or the owner id when the game id is empty.
            MobclickAgent.onEvent(getContext(), "6_home_rec_todayhot_click", TextUtils.isEmpty(liveBean.gameId) ? liveBean.getOwnerId() : liveBean.gameId);
            // Match rows built by buildNewData carry no live title, so the dialog gets whatever
            // title the entry holds.
            AuthorDialogFragment.seeInMain((ArrayList<AnchorDataBean>) liveBean.getAnchorData(), 2, homeRecoEntry.getLiveTitle()).show(getChildFragmentManager(), AuthorDialogFragment.class.getName());
        } else if (adapter.getItemViewType(position) == HomeRecoEntry.Companion.getRECO_LIVE_ROOM()) {
            //跳转直播间
            HomeRecoEntry homeRecoEntry = (HomeRecoEntry) adapter.getItem(position);
            LiveBean liveBean = (LiveBean) homeRecoEntry.data();
            MobclickAgent.onEvent(getContext(), "home_live_open");
            // The open event is logged before the network check, so it is sent even when the jump
            // is refused.
            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                ToastUtils.getInstance().toast(com.tencent.tv.qie.R.string.network_disconnect);
                return;
            }
            // Type "2" opens the replay player with the adapter position. Anything else plays a
            // room with the entry's stored position, which buildNewData sets only for special rows
            // and for recommend, like_cate and tyns_cate rooms.
            if ("2".equals(liveBean.getType())) {
                DemandPlayerActivity.jump("首页推荐", position, liveBean.getId());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("roomId", liveBean.getId());
                bundle.putString("cate_type", liveBean.getCateType());
                bundle.putString("cate_id", liveBean.getCateId());
                // tyns_cate rooms add live_type 2 to the bundle.
                if ("tyns_cate".equals(homeRecoEntry.getLiveType())) {
                    bundle.putInt("live_type", 2);
                }
                if (liveBean.hasTheme == 1 && liveBean.themeInfo != null) {
                    // Only with hasTheme 1 and theme info present; id and version are joined with
                    // an underscore, so id 7 and version 3 give "7_3".
                    bundle.putString("theme_ver", liveBean.themeInfo.theme_id + "_" + liveBean.themeInfo.version);
                }
                SwitchUtil.play(liveBean.showStyle, bundle, String.format(Locale.ENGLISH, "%s-%s", "首页推荐", homeRecoEntry.getLiveTitle()), homeRecoEntry.getPosition());
            }
            // Per-section click events; rooms of today_hot_v2 log no section event here.
            if ("today_hot".equals(homeRecoEntry.getLiveType())) {
                MobclickAgent.onEvent(getContext(), "6_home_rec_todayhot_click", TextUtils.isEmpty(liveBean.gameId) ? liveBean.getOwnerId() : liveBean.gameId);
            } else if ("recommend".equals(homeRecoEntry.getLiveType())) {
                MobclickAgent.onEvent(getContext(), "6_home_rec_recommend_click", String.valueOf(homeRecoEntry.getPosition()));
            } else if ("tyns_cate".equals(homeRecoEntry.getLiveType())) {
                MobclickAgent.onEvent(getContext(), "6_home_rec_goddess_click", String.valueOf(homeRecoEntry.getPosition()));
            } else if ("like_cate".equals(homeRecoEntry.getLiveType())) {
                MobclickAgent.onEvent(getContext(), "6_home_rec_like_click", String.valueOf(homeRecoEntry.getPosition()));
            }

        } else if (adapter.getItemViewType(position) == HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON() || adapter.getItemViewType(position) == HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON_HALF()) {
            // A change button without a section type is ignored.
            HomeRecoEntry homeRecoEntry = (HomeRecoEntry) adapter.getItem(position);
            String liveTitle = homeRecoEntry.getLiveType();
            if (liveTitle == null) {
                return;
            }
            ImageView bicycle = view.findViewById(R.id.mRefresh);
            // The tapped button must contain R.id.mRefresh, whose icon plays a scale animation
            // while the rows rotate.
            bicycle.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation));
            //更换直播间
            showChange(liveTitle, mMapShowedWithLiveBeans.get(liveTitle), mMapWithLiveBeans.get(liveTitle));
            // The label defaults to the tyns_cate one; today_hot and recommend get their own, and
            // any other type gets the user-preference label.
            String eventStr = "体育女神";
            if ("today_hot".equals(homeRecoEntry.getLiveType())) {
                eventStr = "今天热门";
            } else if ("recommend".equals(homeRecoEntry.getLiveType())) {
                eventStr = "精彩推荐";
            } else if (!"tyns_cate".equals(homeRecoEntry.getLiveType())) {
                eventStr = "用户偏好模块";
            }
            MobclickAgent.onEvent(getContext(), "6_home_rec_replace_click", eventStr);

        } else if (adapter.getItemViewType(position) == HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON() || adapter.getItemViewType(position) == HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON_HALF()) {
            // A see-more button without a section type is ignored.
            HomeRecoEntry homeRecoEntry = (HomeRecoEntry) adapter.getItem(position);
            String liveTitle = homeRecoEntry.getLiveType();
            if (liveTitle == null) {
                return;
            }
            // recommend and today_hot_v2 open RecoLiveActivity; other sections ask the host
            // through seeType with the entry's category id, which only like_cate and tyns_cate
            // set.
            if (liveTitle.equals("recommend")) {
                RecoLiveActivity.Companion.jump("频道分类_推荐", 2);
            } else if (liveTitle.equals("today_hot_v2")) {
                RecoLiveActivity.Companion.jump(homeRecoEntry.getLiveTitle(), 2);
            } else {
                if (mRecoCallBack != null) {
                    //查看更多按钮处理
                    mRecoCallBack.seeType(homeRecoEntry.getCateId());
                }
            }
            // This label check has no today_hot_v2 case, so that section is logged with the
            // user-preference label.
            String eventStr = "体育女神";
            if ("recommend".equals(homeRecoEntry.getLiveType())) {
                eventStr = "精彩推荐";
            } else if (!"tyns_cate".equals(homeRecoEntry.getLiveType())) {
                eventStr = "用户偏好模块";
            }
            MobclickAgent.onEvent(getContext(), "6_home_rec_more_click", eventStr);

        } else if (adapter.getItemViewType(position) == HomeRecoEntry.Companion.getRECO_SPECIAL_BIG() || adapter.getItemViewType(position) == HomeRecoEntry.Companion.getRECO_SPECIAL_SMALL()) {
            //专题
            HomeRecoEntry homeRecoEntry = (HomeRecoEntry) adapter.getItem(position);
            Special mTemp = (Special) homeRecoEntry.data();
            // Special types: "3" opens the link in a web page, "1" the anchor dialog, "2" a room,
            // "4" and "5" ask the host to show another page with that number; other types do
            // nothing here.
            switch (mTemp.getType()) {
                case "3":
                    Intent intent = new Intent(mActivity, RecoWebActivity.class);
                    intent.putExtra("url", mTemp.getLinkUrl());
                    startActivity(intent);
                    break;
                case "1":
                    //主播专栏
                    HomeRecoEntry mTemp1 = (HomeRecoEntry) adapter.getItem(position);
                    AuthorDialogFragment.seeInMain((ArrayList<AnchorDataBean>) ((Special) mTemp1.data()).getAnchorData(), 2, mTemp1.getLiveTitle()).show(getChildFragmentManager(),
                            AuthorDialogFragment.class.getName());
                    break;
                case "2":
                    //专栏
                    HomeRecoEntry mHomeRecoEntry = (HomeRecoEntry) adapter.getItem(position);
                    Special special = (Special) mHomeRecoEntry.data();
                    MobclickAgent.onEvent(getContext(), "home_live_open", "");
                    // Without network the method returns before the subject event at the end is
                    // logged.
                    if (!SoraApplication.getInstance().isNetworkAvailable()) {
                        ToastUtils.getInstance().toast(com.tencent.tv.qie.R.string.network_disconnect);
                        return;
                    }
                    MobclickAgent.onEvent(getContext(), "home_today_hot_click", special.getRoomId());
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", special.getRoomId());
                    bundle.putString("cate_type", special.getCateType());
                    SwitchUtil.play(special.getShowStyle(), bundle, String.format(Locale.ENGLISH, "%s-%s", "首页推荐", mHomeRecoEntry.getLiveTitle()), mHomeRecoEntry.getPosition());
                    break;
                case "4":
                    if (mMainRecoCallBack != null) {
                        // The type string itself, parsed as 4 or 5, is what the host receives.
                        mMainRecoCallBack.onSeeOtherPage(Integer.parseInt(mTemp.getType()));
                    }
                    break;
                case "5":
                    if (mMainRecoCallBack != null) {
                        mMainRecoCallBack.onSeeOtherPage(Integer.parseInt(mTemp.getType()));
                    }
                    break;
            }
            // Logged for every special type except a "2" click that failed the network check.
            MobclickAgent.onEvent(getContext(), "6_home_rec_subject_click", mTemp.getTitle());
        }
    }

    @Override
    public void onViewCreatedForKotlin(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreatedForKotlin(view, savedInstanceState);
        // Ten spans; the span each row takes is not set in this file.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 10);
        mDataList.setLayoutManager(layoutManager);
        mDataList.setHasFixedSize(true);
        // Pager events from inside the list are forwarded unchanged, unlike the top banner's,
        // which showBanner maps to real positions.
        mHomeRecoAdapter.setMOnPagerChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(i, v, i1);
                }
            }

            @Override
            public void onPageSelected(int i) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(i);
                }
            }
        });
        // Binding attaches the adapter to the freshly bound list.
        mHomeRecoAdapter.bindToRecyclerView(mDataList);
        // Scroll events of the outer scroll view go through dispatchScrollChange, so a listener
        // set later still receives them.
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            dispatchScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        //设置item通用点击事件

        mHomeRecoAdapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
            onRecoItemClick(baseQuickAdapter, view1, position);
        });

        //item点击事件
        mHomeRecoAdapter.setMOnClickListener(new HomeRecoAdapter.ChildClickListener() {
            @Override
            public void seeSpecial(@NotNull Special specialBean, @NotNull String title, @NotNull Integer position) {
                // Same special handling as onRecoItemClick, with title and position supplied by
                // the adapter and without the subject event at the end.
                switch (specialBean.getType()) {
                    case "3":
                        Intent intent = new Intent(mActivity, RecoWebActivity.class);
                        intent.putExtra("url", specialBean.getLinkUrl());
                        startActivity(intent);
                        break;
                    case "1":
                        //主播专栏
                        AuthorDialogFragment.seeInMain((ArrayList<AnchorDataBean>) specialBean.getAnchorData(), 2, title).show(getChildFragmentManager(),
                                AuthorDialogFragment.class.getName());
                        break;
                    case "2":
                        //专栏
                        MobclickAgent.onEvent(getContext(), "home_live_open", "");
                        if (!SoraApplication.getInstance().isNetworkAvailable()) {
                            ToastUtils.getInstance().toast(com.tencent.tv.qie.R.string.network_disconnect);
                            return;
                        }
                        MobclickAgent.onEvent(getContext(), "home_today_hot_click", specialBean.getRoomId());
                        Bundle spBundle = new Bundle();
                        spBundle.putString("roomId", specialBean.getRoomId());
                        spBundle.putString("cate_type", specialBean.getCateType());
                        SwitchUtil.play(specialBean.getShowStyle(), spBundle, String.format(Locale.ENGLISH, "%s-%s", "首页推荐", title), position);
                        break;
                    case "4":
                        if (mMainRecoCallBack != null) {
                            mMainRecoCallBack.onSeeOtherPage(Integer.parseInt(specialBean.getType()));
                        }
                        break;
                    case "5":
                        if (mMainRecoCallBack != null) {
                            mMainRecoCallBack.onSeeOtherPage(Integer.parseInt(specialBean.getType()));
                        }
                        break;
                }
            }

            @Override
            public void seeAnchor(@NotNull RecoAnchorItem recoAnchor, @NotNull String title, @NotNull Integer position) {
                // Kind 1 items play their anchor's room; the trailing kind 2 item added by
                // buildNewData opens the full anchor list.
                if (1 == recoAnchor.getItemType()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", recoAnchor.getRecoAnchor().getRoomId());
                    bundle.putString("cate_type", recoAnchor.getRecoAnchor().getCateType());
                    SwitchUtil.play(recoAnchor.getRecoAnchor().getShowStyle(), bundle, String.format(Locale.ENGLISH, "%s-%s", "首页推荐", title), position);
                } else if (2 == recoAnchor.getItemType()) {
                    Intent recoRoomActivity = new Intent(getContext(), RecoAnchorListActivity.class);
                    startActivity(recoRoomActivity);
                }
            }

            @Override
            public void seeCompetition(@Nullable CompetitionItem item) {
                // Play status 1 gets the live label and every other status the non-live label;
                // status 2 is what is passed as isLivePlayed.
                String recoCompetitionClick = item.data().getPlayStatus() == 1 ? "直播中" : "非直播中";
                MobclickAgent.onEvent(getContext(), "6_home_rec_game_click", recoCompetitionClick);
                startCompetitionDetailsActivity(item.data().getGameId(), item.data().getGameType(), item.data().getPlayStatus() == 2);
            }

            @Override
            public void seeNewPage(@Nullable Integer cate) {
                //右下角，去更多分类
                if (cate == TYPE_COMPETITION) {
                    // TYPE_COMPETITION asks the host for tab 4 and TYPE_RANK opens the star rank
                    // screen; any other value does nothing.
                    MobclickAgent.onEvent(getContext(), "6_home_rec_game_click", "更多");
                    if (mMainRecoCallBack != null) {
                        mMainRecoCallBack.onSeeParentPage(4);
                    }
                } else if (cate == TYPE_RANK) {
                    MobclickAgent.onEvent(getContext(), "6_home_rec_rank_click", "更多");
                    Intent intent = new Intent(getContext(), QieStarRankActivity.class);
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void seeRoom(@Nullable String liveTitle, @Nullable Anchor data) {
                MobclickAgent.onEvent(getContext(), "home_live_open", "");
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    ToastUtils.getInstance().toast(com.tencent.tv.qie.R.string.network_disconnect);
                    return;
                }
                // Cate type "2" opens the replay player at position 0; any other type plays the
                // room with position 0.
                MobclickAgent.onEvent(getContext(), "home_today_hot_click", data.getRoomId());
                //跳转直播间
                if ("2".equals(data.getCateType())) {
                    DemandPlayerActivity.jump("首页推荐", 0, data.getRoomId());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", data.getRoomId());
                    bundle.putString("cate_type", data.getCateType());
                    SwitchUtil.play(data.getShowStyle(), bundle, String.format(Locale.ENGLISH, "%s-%s", "首页推荐", liveTitle), 0);
                }
            }

            @Override
            public void seeRank(@Nullable Anchor anchor) {
                // Data types 0, 1 and 2 each get their own label; any other type logs a null label
                // but still opens the rank screen with that type.
                String event = null;
                if (anchor.getDataType() == 0) {
                    event = "明星主播榜";
                } else if (anchor.getDataType() == 1) {
                    event = "综合土豪榜";
                } else if (anchor.getDataType() == 2) {
                    event = "乐答收益榜";
                }
                MobclickAgent.onEvent(getContext(), "6_home_rec_rank_click", event);
                Intent intent = new Intent(getContext(), QieStarRankActivity.class);
                intent.putExtra(QieStarRankActivity.Companion.getTAG_DATA_TYPE(), anchor.getDataType());
                getActivity().startActivity(intent);
            }
        });

        //设置itemchild通用点击事件
        mHomeRecoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are only logged; real handling goes through the item and
                // ChildClickListener callbacks.
                Timber.d("onItemChildClick---->  %s", position + "");
            }
        });
        Dlog.d("========--MainRecoFragment onViewCreatedForKotlin end");
    }

    @Override
    public String getTitle() {
        return "推荐";
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dlog.d("========--MainRecoFragment onCreateView");
        // The weak reference is taken before the layout is built, so requestData and postRun can
        // reach this instance once it is added.
        recoFragment = new WeakReference<>(MainRecoFragment.this);
        // The base class inflates fragment_new_reco; the saved state is not passed on.
        return this.onCreateView(inflater, container, null, R.layout.fragment_new_reco);
    }

    @Override
    public void initView() {
        super.initView();
        Timber.d("onMainRecoCreated--->");
        // A new list is bound on each view creation, so adding the shared decoration here adds it
        // once per list.
        mDataList.addItemDecoration(mSpaceRecoDecoration);
        // Nested scrolling is switched off on the list.
        mDataList.setNestedScrollingEnabled(false);
        BicycleLoadingLayout view = new BicycleLoadingLayout(getContext());
        // The loading header gets 16 dp of top and bottom padding.
        view.setPadding(0, PixelUtl.dp2px(mActivity, 16), 0, PixelUtl.dp2px(mActivity, 16));
        mRefreshLayout.setHeaderView(view);
        // Only pull-down refresh is used: load more and overscroll are off, and the header stays
        // pinned while loading.
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setEnableKeepRefreshView(true);
        mRefreshLayout.setEnablePinRefreshViewWhileLoading(true);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadingMore() {

            }

            @Override
            public void onRefreshing() {
                //刷新逻辑
                mRecoViewModel.index(cid());
            }
        });
        mIvStop.setOnClickListener(this::onBottomAdCloseClick);
        mRlAd.setOnClickListener(this::onBottomAdClick);
    }


    @Override
    public void initViewModel() {
        // The view model is scoped to this fragment.
        mRecoViewModel = ViewModelProviders.of(this).get(RecoViewModel.class);
        mRecoViewModel.indexMediatorLiveData().observe(this, this::onIndexLoaded);
        mRecoViewModel.competitionMediatorLiveData().observe(this, this::onCompetitionLoaded);
        mRecoViewModel.inviteAdBeanMediatorLiveData().observe(this, this::onInviteAdLoaded);
        // The placeholder is set only when no rows exist yet, so a recreated view keeps its old
        // rows visible.
        if (mHomeRecoAdapter.getData().isEmpty()) {
            mLoadingLayout.setPlaceholderImage(R.drawable.bg_reco_page_default);
        }

        // With no request running a new one is sent. Otherwise the cached INDEX is replayed; while
        // the static request is still in flight INDEX can be null and nothing happens here.
        if (!DATA_LOADING) {
            mRecoViewModel.index(cid());
        } else {
            if (INDEX != null) {
                onIndexLoaded(INDEX);
            }
            Timber.d("onIndexLoaded----> %s", INDEX);
        }

        // The invite-ad request is skipped once the strip has been closed on this instance.
        if (!mIsShowBottomAdFlag) {
            getInviteAd();
        }
    }

    public void refresh() {
        // Does nothing before initViewModel has created the view model.
        if (mRecoViewModel != null) {
            mRecoViewModel.index(cid());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the external listeners on detach stops banner and scroll events from reaching
        // the old host.
        clearOnPageChangeListener();
        mMainRecoCallBack = null;
        Timber.d("recoRun---onDetach-->");
    }


    public void setRecoCallBack(RecoCallBack recoCallBack) {
        mRecoCallBack = recoCallBack;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hot matches reload on every resume; a full index reload happens only when
        // sNEED_FRESH_DATA was set, and clears it.
        if (mRecoViewModel != null) {
            //热门比赛从新加载
            mRecoViewModel.hotMatch();
            if (sNEED_FRESH_DATA) {
                mRecoViewModel.index(cid());
                sNEED_FRESH_DATA = false;
            }
        }
        // Restarts the banner loop unless it is already running.
        if (!mGuessBanner.isStartLoop()) {
            mGuessBanner.startTurning();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog manager is released before the view is torn down, and is created again by the
        // next ad load.
        if (mDialogManger != null) {
            mDialogManger.release();
            mDialogManger = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner loop stops on pause and restarts in onResume.
        stopBanner();
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause);
        // When visible with a view model, hot matches reload and the loop resumes; in every other
        // case, including becoming visible before initViewModel, the loop stops.
        if (isVisibleToUser && mRecoViewModel != null) {
            mRecoViewModel.hotMatch();
            runBanner();
        } else {
            stopBanner();
        }
    }

    public void clearOnPageChangeListener() {
        mOnPageChangeListener = null;
        mOnScrollChangeListener = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void onEventMainThread(MainActivityJumpEvent event) {
        // A jump event of 3 asks the host for tab 3, the same request as the bottom ad's code "9".
        if (event.getJump() == 3) {
            if (mMainRecoCallBack != null) {
                mMainRecoCallBack.onSeeParentPage(3);
            }
        }

    }

    /**
     * Host callbacks: onLoadRecoSuccess then onLoadedData on each successful index result,
     * onRetryClicked after the error-state retry, and seeType from see-more buttons of sections
     * without their own list screen.
     */
    public interface RecoCallBack {

        void onRetryClicked();

        void onLoadRecoSuccess();

        void onLoadedData();

        void seeType(int cateId);
    }

    /**
     * Must be an AbstractColorChangeListener whenever the banner list can come back empty, because
     * updateBanner casts it.
     */
    private NestedScrollView.OnScrollChangeListener mOnScrollChangeListener;

    public void setOnScrollListener(NestedScrollView.OnScrollChangeListener onScrollChangeListener) {
        this.mOnScrollChangeListener = onScrollChangeListener;
    }

    private void dispatchScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }


    /**
     * Replaces the data of every competition row with the new items. As in showChange, entries are
     * shared between the copy and the adapter's list, and the diff result is pushed with
     * detectMoves true.
     */
    private void refreshCompetition(List<CompetitionItem> competitionItems) {
        List<HomeRecoEntry> datas = mHomeRecoAdapter.getData();
        List<HomeRecoEntry> mRefreshEntry = new ArrayList<>(datas);
        for (HomeRecoEntry entry : mRefreshEntry) {
            if (entry.getItemType() == HomeRecoEntry.Companion.getRECO_COMPETITION()) {
                entry.setData(competitionItems);
            }
        }
        CompetitionDiffCallBack callBack = new CompetitionDiffCallBack(datas, mRefreshEntry);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callBack, true);
        result.dispatchUpdatesTo(mHomeRecoAdapter);
    }
}
