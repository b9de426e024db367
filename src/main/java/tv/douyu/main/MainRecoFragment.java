/*
 * Builds the home recommendation screen: a top banner pager, a grid RecyclerView of blocks built
 * from the index response, pull-to-refresh, a bottom ad strip and a delayed popup ad. Index
 * results arrive either through RecoViewModel's LiveData or the static requestData call, and both
 * end in showRecoResult, which builds HomeRecoEntry rows on an io thread and hands them to the
 * adapter on the main thread. buildEntries also fills shownLiveMap and overflowLiveMap per block
 * type, and the change buttons rotate through them in updateLiveList. Static fields let static
 * code reach the current instance and let a recreated view replay the last result.
 */
package tv.douyu.main;

import android.app.Activity;
import androidx.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.RxUtil;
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
import me.dkzwm.widget.srl.utils.PixelUtl;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import com.tencent.tv.qie.app.QieApplication;
import tv.douyu.base.util.ChannelUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.BicycleLoadingLayout;
import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.base.view.LoadingStatusLayout;
import tv.douyu.competition.bean.CompetitionBean;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.manager.HomePageDialogManger;
import tv.douyu.control.manager.MmkvManager;
import tv.douyu.guess.mvc.activity.GuessMallWebActivity;
import tv.douyu.home.index.live.activity.RecoLiveActivity;
import tv.douyu.home.training.MiniProgramManager;
import tv.douyu.home.training.TrainingViewModel;
import tv.douyu.main.auth.AuthorDialogFragment;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.InterestingSelectHelper;
import tv.douyu.misc.util.ShardPreUtils;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.InviteAdBean;
import tv.douyu.model.bean.LiveBean;
import tv.douyu.model.bean.RecoAdBean;
import tv.douyu.model.bean.RecoBean;
import tv.douyu.pay.activity.PayCenterActivity;
import tv.douyu.rank.activity.QieStarRankActivity;
import com.tencent.tv.qie.home.reco.activity.RecoAnchorListActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.DemandPlayerActivity;
import tv.douyu.view.activity.RecoWebActivity;
import tv.douyu.view.dialog.MyAlertDialog;
import com.tencent.tv.qie.home.reco.bean.Anchor;
import com.tencent.tv.qie.home.reco.item.RecoAnchorItem;
import com.tencent.tv.qie.home.reco.bean.RecoAnchor;
import com.tencent.tv.qie.home.reco.item.RecoSpecialItem;

/**
 * 首页推荐Fragment
 */
public class MainRecoFragment extends SoraFragment {

    /**
     * Points at the instance whose view was most recently created in onCreateView. Static code
     * reaches the fragment only through getRecoFragment, which also requires isAdded, so a
     * detached or collected fragment yields null instead of a stale view.
     */
    private static WeakReference<MainRecoFragment> fragmentRef;

    /**
     * Page id compared in seeNewPage. A match opens parent page 4 through mainCallBack, while
     * RANK_MORE_PAGE opens the rank activity without a data type extra.
     */
    static final int GAME_MORE_PAGE = 350;
    static final int RANK_MORE_PAGE = 360;
    /**
     * Popup ads from the latest invite-ad result. The field is static, so it outlives a single
     * fragment instance, and showHomePageDialogAd only looks at the first element.
     */
    private static List<RecoAdBean> popAds;


    /**
     * 是否需要在 onResume 时重新请求首页数据
     */
    public static boolean sNEED_FRESH_DATA = false;
    /**
     * Cleared by a slide block whose banner list is empty. Nothing in this class sets it back to
     * true.
     */
    public static boolean HAS_BANNER = true;

    public static final int ON_LIVE = 1;
    public static final int END = 2;
    public static final int NOT_START = 3;
    public static final int ON_PREPARE = 4;
    /**
     * Game type codes that openMatchDetail compares against to choose its analytics label.
     * buildEntries uses the literal "1" for the double-team layout instead of these constants.
     */
    public static final String SINGLE_TEAM = "2";
    public static final String DOUBLE_TEAM = "1";

    /**
     * The last index result from requestData. On failure it is a synthesized result carrying the
     * error code. initViewModel replays it instead of requesting again when dataLoaded is true.
     */
    private static QieResult<List<Index>> lastRecoResult;
    /**
     * Set to true as soon as requestData starts and again on success, and reset to false on
     * failure. While it is true, initViewModel skips requestIndex. If the view is created while
     * that request is still in flight, lastRecoResult may still be null, and rows appear only when
     * the callback reaches showRecoResult through getRecoFragment.
     */
    private static boolean dataLoaded = Boolean.FALSE;
    /**
     * Receives banner page events, with positions already converted to real indices. It also
     * receives page events from pagers inside the adapter. The parent sets it, and onDetach clears
     * it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Receives mScrollView scroll changes. When the banner list is empty it is cast to
     * ColorChangeListener, so any listener set here must implement that interface as well.
     */
    private NestedScrollView.OnScrollChangeListener scrollChangeListener;
    /**
     * Parent hooks for load success, retry and "see type" navigation. Every call site checks for
     * null first, so the fragment also works without a callback.
     */
    private RecoCallBack recoCallBack;
    /**
     * Assigned only in onAttach, and only when the host activity implements MainRecoCallBack. It
     * is nulled in onDetach, so every use checks for null.
     */
    private MainRecoCallBack mainCallBack;
    @BindView(R.id.iv_stop)
    AppCompatImageView iv_stop;
    @BindView(R.id.mDataList)
    RecyclerView mDataList;
    @BindView(R.id.mGuessBanner)
    BannerPager mGuessBanner;
    /**
     * Bottom ad image. Its view tag holds the icon URL that was last loaded, and bindBottomAd
     * compares against it to tell a repeat of the same ad from a new one.
     */
    @BindView(R.id.sv_ad)
    SimpleDraweeView mIvAd;
    @BindView(2131755508)
    LoadingStatusLayout mLoadingLayout;
    @BindView(2131756512)
    CustomSmoothRefreshLayout mRefreshLayout;
    /**
     * Container of the bottom ad. Its visibility is changed by the Fresco listener, showBottomAd,
     * bindBottomAd and hideBottomAd.
     */
    @BindView(R.id.rl_invite)
    RelativeLayout mRlAd;
    /**
     * Outer scroll container. initView turns off nested scrolling on mDataList, so the list
     * scrolls together with this view, and its scroll events are forwarded to
     * scrollChangeListener.
     */
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    /**
     * Wrapper around the banner pager. setupBanner makes it visible, and buildEntries posts banner
     * work through it so that work runs on the main thread.
     */
    @BindView(R.id.mTopBanner)
    View mTopBanner;
    private RecoViewModel recoViewModel;
    private TrainingViewModel trainingViewModel;
    /**
     * Created with the fragment rather than the view. onViewCreatedForKotlin binds it to each new
     * RecyclerView, and showRecoResult replaces its data wholesale.
     */
    private HomeRecoAdapter recoAdapter = new HomeRecoAdapter();
    /**
     * One color per banner page, in page order, parsed from bg_color with a grey fallback.
     * bannerColors() exposes this same list to the parent so it can tint by page index.
     */
    private List<Integer> bannerColors = new ArrayList<>();
    private SpaceRecoDecoration spaceDecoration = new SpaceRecoDecoration();
    private boolean needRefresh = true;
    /**
     * Attached only when bindBottomAd builds the first controller, so on first load the strip
     * becomes visible only after the image has actually loaded. A failure sets INVISIBLE rather
     * than GONE, which keeps the strip's layout space.
     */
    private ControllerListener imageControllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
            if (imageInfo != null && mRlAd != null) {
                mRlAd.setVisibility(View.VISIBLE);
            }
        }

        // Intermediate images are ignored, so the strip is not shown for a partial or placeholder
        // frame.
        @Override
        public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (mRlAd != null) {
                mRlAd.setVisibility(View.INVISIBLE);
            }
        }
    };
    /**
     * Beans not currently on screen, keyed by block type string such as "recommend". The next
     * press of the change button draws from these. The map is rebuilt on every buildEntries call
     * and swapped with shownLiveMap by updateLiveList.
     */
    private Map<String, List<LiveBean>> overflowLiveMap = new HashMap<>();
    /**
     * Beans currently shown for each block type, in row order. buildEntries writes this map on an
     * io thread and the change button reads it on the main thread, so both sides synchronize on
     * the fragment.
     */
    private Map<String, List<LiveBean>> shownLiveMap = new HashMap<>();
    /**
     * Obtained lazily wherever it is needed. onDestroyView releases it and nulls it, so the next
     * use fetches a new instance.
     */
    private HomePageDialogManger dialogManager;
    //----------------------------底部广告
    private boolean bottomAdClosed;
    /**
     * Bottom ad from the latest invite-ad result. The close and click handlers on the strip read
     * it.
     */
    private InviteAdBean.InviteLowestAdBean lowestAd;

    @Override
    public String getTitle() {
        return "推荐";
    }

    void setRecoCallBack(RecoCallBack recoCallBack) {
        this.recoCallBack = recoCallBack;
    }

    /**
     * Does nothing until initViewModel has created the view model. The cid is read fresh on every
     * call.
     */
    void requestReco() {
        if (recoViewModel != null) {
            recoViewModel.requestIndex(cid());
        }
    }

    void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    void setScrollChangeListener(NestedScrollView.OnScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    /**
     * Called from onDetach so that banner, adapter pager and scroll events stop reaching parent
     * objects after detachment.
     */
    void clearListeners() {
        pageChangeListener = null;
        scrollChangeListener = null;
    }

    /**
     * Returns the live list, not a copy. Each slide block clears and refills it on the main
     * thread, so a caller holding it sees the new colors.
     */
    public List<Integer> bannerColors() {
        return bannerColors;
    }

    /**
     * Turns index blocks into a flat list of adapter rows in response order. Blocks that fail
     * their size threshold contribute nothing, and unknown types are ignored. The method is
     * synchronized on the fragment because showRecoResult runs it on an io thread while
     * updateLiveList reads the same maps under the same lock. Apart from the banner, every block
     * yields a title row followed by its content rows. The third HomeRecoEntry argument is passed
     * through to the entry unchanged.
     */
    private synchronized List<HomeRecoEntry> buildEntries(List<Index> data) {
        // Both maps are cleared first, so a block type missing from the new response leaves no
        // stale beans behind for its change button.
        overflowLiveMap.clear();
        shownLiveMap.clear();

        List<HomeRecoEntry> entries = new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            Index index = data.get(i);
            // A block with no type is skipped; the blocks after it are still built.
            if (index.getType() == null) continue;
            switch (index.getType()) {

                // The banner list is parsed here on the worker thread, but every view and
                // bannerColors update is posted to the main thread. The banner is never part of
                // the returned entries.
                case "slide": {//banner
                    final List<RecoBean> recoBeans = RecoDataUtil.parseList((JSONArray) index.getData(), RecoBean.class);
                    mTopBanner.post(() -> {
                        if (mGuessBanner != null && mGuessBanner.getViewPager() != null) {
                            // Old pages are cleared only when the pager already has an adapter,
                            // which is the refresh case.
                            if (mGuessBanner.getViewPager().getAdapter() != null) {
                                mGuessBanner.clearPages();
                            }
                            bannerColors.clear();
                            for (final RecoBean bean : recoBeans) {
                                try {
                                    // Color.parseColor throws on a malformed or missing value.
                                    // Catching it and adding grey keeps bannerColors the same
                                    // length as the pages, so page index i always has a color.
                                    bannerColors.add(Color.parseColor(bean.bg_color));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    bannerColors.add(Color.parseColor("#cecece"));
                                }
                            }
                            if (!recoBeans.isEmpty()) {
                                setupBanner(recoBeans);
                            } else {
                                // With no banners, mTopBanner keeps its current visibility. The
                                // empty state is only recorded in HAS_BANNER and reported through
                                // onBannerEmpty.
                                HAS_BANNER = false;
                                if (scrollChangeListener != null) {
                                    ((ColorChangeListener) scrollChangeListener).onBannerEmpty();
                                }
                            }
                        }
                    });
                    break;
                }
                // Needs at least three matches. Each match becomes a double-team item when
                // game_type is "1" and a single item otherwise, and all of them share one
                // RECO_COMPETITION row whose data updateCompetition later replaces.
                case "hot_match": {
                    List<CompetitionBean> dataList = RecoDataUtil.parseList((JSONArray) index.getData(), CompetitionBean.class);
                    if (dataList != null && dataList.size() >= 3) {
                        List<CompetitionItem> competitionList = new ArrayList<>();
                        List<CompetitionBean> beanList = RecoDataUtil.parseList((JSONArray) index.getData(), CompetitionBean.class);
                        for (CompetitionBean bean : beanList) {
                            if (TextUtils.equals(bean.getGame_type(), "1")) {
                                CompetitionItem doubleItem = new CompetitionItem(CompetitionItem.Companion.getCOMPETITION_DOUBLE(), bean);
                                competitionList.add(doubleItem);
                            } else {
                                CompetitionItem sigleItem = new CompetitionItem(CompetitionItem.Companion.getCOMPETITION_SIGNLE(), bean);
                                competitionList.add(sigleItem);
                            }
                        }
                        entries.add(new HomeRecoEntry(competitionList, HomeRecoEntry.Companion.getRECO_COMPETITION(), 7));
                    }

                    break;
                }
                // Needs at least three specials, and only the first three are shown after a title
                // row. The first is a big cell with third argument 1. The next two are small cells
                // with 9 and then 8.
                case "special": {//专题推荐
                    final List<Special> specials = RecoDataUtil.parseList((JSONArray) index.getData(), Special.class);
                    if (specials.size() >= 3) {
                        final List<Special> viewSpecials = specials.subList(0, 3);
                        entries.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                        for (int j = 0; j < viewSpecials.size(); j++) {
                            Timber.d("specialRun--->  %s", "" + j);
                            if (j == 0) {
                                HomeRecoEntry entry = new HomeRecoEntry(viewSpecials.get(j), HomeRecoEntry.Companion.getRECO_SPECIAL_BIG(), 1);
                                entry.setLiveTitle(index.getTitle());
                                entry.setPosition(j);
                                entry.setLiveTitle(index.getTitle());
                                entries.add(entry);
                            } else {
                                HomeRecoEntry entry = new HomeRecoEntry(viewSpecials.get(j), HomeRecoEntry.Companion.getRECO_SPECIAL_SMALL(), j == 1 ? 9 : 8);
                                entry.setLiveTitle(index.getTitle());
                                entry.setPosition(j);
                                entry.setLiveTitle(index.getTitle());
                                entries.add(entry);
                            }
                        }
                    }
                    break;
                }
                // Needs at least four beans. With exactly four, all are shown. With more, the
                // first four are shown and the rest go to overflow; for example, 7 beans give
                // shown 0 to 3, overflow 4 to 6, and a full-width change button.
                case "today_hot": {//今天热门
                    final List<LiveBean> todayHot = RecoDataUtil.parseList((JSONArray) index.getData(), LiveBean.class);
                    if (todayHot != null && todayHot.size() >= 4) {
                        List<LiveBean> shown = new ArrayList<>();
                        if (todayHot.size() < 4) {
                            shown.addAll(todayHot.subList(0, 2));
                        } else if (todayHot.size() > 4) {
                            shown.addAll(todayHot.subList(0, 4));
                            overflowLiveMap.put(index.getType(), todayHot.subList(4, todayHot.size()));
                        } else {
                            shown.addAll(todayHot);
                        }
                        shownLiveMap.put(index.getType(), shown);
                        entries.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                        for (int j = 0; j < shown.size(); j++) {
                            LiveBean liveBean = shown.get(j);
                            if (liveBean != null) {
                                // Data type 1 makes a live room row and 2 makes a match row. A
                                // bean of any other type stays in the shown list but gets no row.
                                // The third argument is 10 for even j and 11 for odd j, so j = 0,
                                // 1, 2, 3 gives 10, 11, 10, 11.
                                if (liveBean.getDataType() == 1) {
                                    HomeRecoEntry entry = new HomeRecoEntry(shown.get(j), HomeRecoEntry.Companion.getRECO_LIVE_ROOM(), (j + 1) % 2 == 0 ? 11 : 10);
                                    entry.setLiveType(index.getType());
                                    entry.setLiveTitle(index.getTitle());
                                    entries.add(entry);
                                } else if (liveBean.getDataType() == 2) {
                                    HomeRecoEntry entry = new HomeRecoEntry(shown.get(j), HomeRecoEntry.Companion.getRECO_LIVE_MATCH(), (j + 1) % 2 == 0 ? 11 : 10);
                                    entry.setLiveType(index.getType());
                                    entries.add(entry);
                                }
                            }
                        }
                        if (todayHot.size() > 4) {
                            HomeRecoEntry entry = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON(), 2);
                            entry.setLiveType(index.getType());
                            entries.add(entry);
                        }
                    }
                    break;
                }
                // Uses the same four-item split as today_hot, but every shown bean becomes a live
                // room row with its index in the block. When there is overflow, a half-width
                // see-more button and a half-width change button are added side by side.
                case "recommend": {//精彩推荐
                    final List<LiveBean> recommend = RecoDataUtil.parseList((JSONArray) index.getData(), LiveBean.class);
                    if (recommend != null && recommend.size() >= 4) {
                        List<LiveBean> shown = new ArrayList<>();
                        if (recommend.size() < 4) {
                            shown.addAll(recommend.subList(0, 2));
                        } else if (recommend.size() > 4) {
                            shown.addAll(recommend.subList(0, 4));
                            overflowLiveMap.put(index.getType(), recommend.subList(4, recommend.size()));
                        } else {
                            shown.addAll(recommend);
                        }
                        shownLiveMap.put(index.getType(), shown);
                        entries.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                        for (int j = 0; j < shown.size(); j++) {
                            HomeRecoEntry entry = new HomeRecoEntry(shown.get(j), HomeRecoEntry.Companion.getRECO_LIVE_ROOM(), (j + 1) % 2 == 0 ? 11 : 10);
                            entry.setPosition(j);
                            entry.setLiveType(index.getType());
                            entry.setLiveTitle(index.getTitle());
                            entries.add(entry);
                        }
                        if (recommend.size() > 4) {
                            HomeRecoEntry seeMoreEntry = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON_HALF(), 4);
                            HomeRecoEntry changeEntry = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON_HALF(), 5);
                            seeMoreEntry.setLiveType(index.getType());
                            changeEntry.setLiveType(index.getType());
                            entries.add(seeMoreEntry);
                            entries.add(changeEntry);
                        }
                    }
                    break;
                }
                // Added with no size check. The whole parsed ad list goes into a single row.
                case "ad_info": {//广告
                    entries.add(new HomeRecoEntry(RecoDataUtil.parseList((JSONArray) index.getData(), RecoAdBean.class), HomeRecoEntry.Companion.getRECO_AD(), 3));
                    break;
                }
                // Needs at least three anchors and adds a title plus one rank row.
                // setRankNeedAnimation only finds this row when it is the last entry in the list.
                case "anchor_rank": {//排行榜  Array
                    final List<Anchor> anchors = RecoDataUtil.parseList((JSONArray) index.getData(), Anchor.class);
                    if (anchors != null && anchors.size() >= 3) {
                        //排行榜入口
                        entries.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                        entries.add(new HomeRecoEntry(RecoDataUtil.parseList((JSONArray) index.getData(), Anchor.class), HomeRecoEntry.Companion.getRECO_RANK(), 6));
                    }
                    break;
                }
                // Same layout as recommend, except that the see-more entry also carries the
                // block's cate id, which the click handler passes to recoCallBack.seeType.
                case "tyns_cate": {//分区   Array
                    final List<LiveBean> recommend = RecoDataUtil.parseList((JSONArray) index.getData(), LiveBean.class);
                    if (recommend != null && recommend.size() >= 4) {
                        List<LiveBean> shown = new ArrayList<>();
                        if (recommend.size() < 4) {
                            shown.addAll(recommend.subList(0, 2));
                        } else if (recommend.size() > 4) {
                            shown.addAll(recommend.subList(0, 4));
                            overflowLiveMap.put(index.getType(), recommend.subList(4, recommend.size()));
                        } else {
                            shown.addAll(recommend);
                        }
                        shownLiveMap.put(index.getType(), shown);
                        entries.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                        for (int j = 0; j < shown.size(); j++) {
                            HomeRecoEntry entry = new HomeRecoEntry(shown.get(j), HomeRecoEntry.Companion.getRECO_LIVE_ROOM(), (j + 1) % 2 == 0 ? 11 : 10);
                            entry.setPosition(j);
                            entry.setLiveType(index.getType());
                            entry.setLiveTitle(index.getTitle());
                            entries.add(entry);
                        }
                        if (recommend.size() > 4) {
                            HomeRecoEntry seeMoreEntry = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON_HALF(), 4);
                            HomeRecoEntry changeEntry = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON_HALF(), 5);
                            seeMoreEntry.setCateId(index.getCate_id());
                            seeMoreEntry.setLiveType(index.getType());
                            changeEntry.setLiveType(index.getType());
                            entries.add(seeMoreEntry);
                            entries.add(changeEntry);
                        }
                    }
                    break;
                }
                // Has no minimum. Each anchor becomes an item of type 1, and a single type-2 item
                // is always appended, which seeAnchor treats as the link to the full anchor list.
                // With an empty parsed list, the row holds only that trailing item.
                case "recommend_anchor": {//新秀主播
                    entries.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                    final List<RecoAnchor> anchors = RecoDataUtil.parseList((JSONArray) index.getData(), RecoAnchor.class);
                    List<RecoAnchorItem> anchorList = new ArrayList<>();
                    for (RecoAnchor anchor : anchors) {
                        anchorList.add(new RecoAnchorItem(1, anchor));
                    }
                    anchorList.add(new RecoAnchorItem(2, null));

                    HomeRecoEntry recoEntry = new HomeRecoEntry(anchorList, HomeRecoEntry.Companion.getRECO_ANCHOR(), 7);
                    recoEntry.setLiveTitle(index.getTitle());
                    entries.add(recoEntry);
                    break;
                }
                // Has no minimum. The first special gets span count 1 and every later one gets 2,
                // all inside one RECO_NEW_SPECIAL row after the title.
                case "special_v2": {
                    entries.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                    final List<Special> specials = RecoDataUtil.parseList((JSONArray) index.getData(), Special.class);
                    List<RecoSpecialItem> specialList = new ArrayList<>();
                    for (int j = 0; j < specials.size(); j++) {
                        int spanCount = j == 0 ? 1 : 2;
                        specialList.add(new RecoSpecialItem(specials.get(j), spanCount));
                    }
                    HomeRecoEntry recoEntry = new HomeRecoEntry(specialList, HomeRecoEntry.Companion.getRECO_NEW_SPECIAL(), 7);
                    recoEntry.setLiveTitle(index.getTitle());
                    entries.add(recoEntry);
                    break;
                }
                // Shows up to eight beans. When there are more than eight, the first eight are
                // shown and the rest overflow. Otherwise the count is trimmed to an even number
                // with size / 2 * 2, so 7 beans show 6 and the seventh is dropped with no
                // overflow, while 11 beans show 8 and leave 3 in overflow.
                case "today_hot_v2": {
                    final List<LiveBean> todayHot = RecoDataUtil.parseList((JSONArray) index.getData(), LiveBean.class);
                    if (todayHot != null && todayHot.size() >= 4) {
                        List<LiveBean> shown = new ArrayList<>();
                        if (todayHot.size() > 8) {
                            shown.addAll(todayHot.subList(0, 8));
                            overflowLiveMap.put(index.getType(), todayHot.subList(8, todayHot.size()));
                        } else {
                            shown.addAll(todayHot.subList(0, todayHot.size() / 2 * 2));
                        }
                        shownLiveMap.put(index.getType(), shown);
                        entries.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                        for (int j = 0; j < shown.size(); j++) {
                            LiveBean liveBean = shown.get(j);
                            if (liveBean != null) {
                                if (liveBean.getDataType() == 1) {
                                    HomeRecoEntry entry = new HomeRecoEntry(shown.get(j), HomeRecoEntry.Companion.getRECO_LIVE_ROOM(), (j + 1) % 2 == 0 ? 11 : 10);
                                    entry.setLiveType(index.getType());
                                    entry.setLiveTitle(index.getTitle());
                                    entries.add(entry);
                                } else if (liveBean.getDataType() == 2) {
                                    HomeRecoEntry entry = new HomeRecoEntry(shown.get(j), HomeRecoEntry.Companion.getRECO_LIVE_MATCH(), (j + 1) % 2 == 0 ? 11 : 10);
                                    entry.setLiveType(index.getType());
                                    entries.add(entry);
                                }
                            }
                        }
                        // With eight or fewer beans, one full-width see-more button is added. With
                        // more, half-width see-more and change buttons are added, because only
                        // then is there overflow to rotate.
                        if (todayHot.size() <= 8) {
                            HomeRecoEntry entry = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON(), 2);
                            entry.setLiveType(index.getType());
                            entries.add(entry);
                        } else {
                            HomeRecoEntry seeEntry = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON_HALF(), 4);
                            HomeRecoEntry changeEntry = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON_HALF(), 5);
                            changeEntry.setLiveType(index.getType());
                            seeEntry.setLiveType(index.getType());
                            entries.add(seeEntry);
                            entries.add(changeEntry);
                        }
                    }
                    break;
                }
                // Same four-item split and buttons as tyns_cate, including the cate id on the
                // see-more entry.
                case "like_cate": {
                    final List<LiveBean> recommend = RecoDataUtil.parseList((JSONArray) index.getData(), LiveBean.class);
                    if (recommend != null && recommend.size() >= 4) {
                        List<LiveBean> shown = new ArrayList<>();
                        if (recommend.size() < 4) {
                            shown.addAll(recommend.subList(0, 2));
                        } else if (recommend.size() > 4) {
                            shown.addAll(recommend.subList(0, 4));
                            overflowLiveMap.put(index.getType(), recommend.subList(4, recommend.size()));
                        } else {
                            shown.addAll(recommend);
                        }
                        shownLiveMap.put(index.getType(), shown);
                        entries.add(new HomeRecoEntry(index.getTitle(), HomeRecoEntry.Companion.getRECO_TITLE(), 0));
                        for (int j = 0; j < shown.size(); j++) {
                            HomeRecoEntry entry = new HomeRecoEntry(shown.get(j), HomeRecoEntry.Companion.getRECO_LIVE_ROOM(), (j + 1) % 2 == 0 ? 11 : 10);
                            entry.setPosition(j);
                            entry.setLiveType(index.getType());
                            entry.setLiveTitle(index.getTitle());
                            entries.add(entry);
                        }
                        if (recommend.size() > 4) {
                            HomeRecoEntry seeMoreEntry = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON_HALF(), 4);
                            HomeRecoEntry changeEntry = new HomeRecoEntry(null, HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON_HALF(), 5);
                            seeMoreEntry.setCateId(index.getCate_id());
                            seeMoreEntry.setLiveType(index.getType());
                            changeEntry.setLiveType(index.getType());
                            entries.add(seeMoreEntry);
                            entries.add(changeEntry);
                        }
                    }
                    break;
                }
            }
        }
        Timber.d("buildData--->  %s", entries);
        return entries;
    }

    /**
     * Every RECO_COMPETITION entry receives the new list in place. The shallow copy and the
     * adapter's list are then diffed with move detection, and the result is dispatched to the
     * adapter.
     */
    private void updateCompetition(List<CompetitionItem> competitionList) {
        List<HomeRecoEntry> older = recoAdapter.getData();
        List<HomeRecoEntry> newer = new ArrayList<>(older);
        for (HomeRecoEntry entry : newer) {
            if (entry.getItemType() == HomeRecoEntry.Companion.getRECO_COMPETITION()) {
                entry.setData(competitionList);
            }
        }
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new CompetitionDiffCallBack(older, newer), true);
        result.dispatchUpdatesTo(recoAdapter);
    }

    /**
     * Swaps the shown page of one block for the next one. The page size is 8 for today_hot_v2 and
     * 4 for every other type. Nothing happens without overflow or when shown is smaller than a
     * page. Example with recommend and 10 beans: shown A0 to A3 and overflow A4 to A9. One press
     * shows A4 to A7, and overflow becomes A0 to A3 plus A8 and A9.
     */
    private void updateLiveList(String liveType, List<LiveBean> shown, @Nullable List<LiveBean> overflow) {
        if (overflow == null || overflow.size() == 0) {
            return;
        }
        boolean isDouble = "today_hot_v2".equals(liveType);
        // This check guarantees that shown.subList(0, newNeedSize) below stays within bounds,
        // because newNeedSize is never larger than the page size.
        boolean subListValid = isDouble ? shown.size() >= 8 : shown.size() >= 4;
        if (!subListValid) return;
        List<HomeRecoEntry> older = recoAdapter.getData();
        List<HomeRecoEntry> newer = new ArrayList<>(older);
        List<LiveBean> newList = new ArrayList<>();
        // Enough overflow for a full page. The page is taken from the head of overflow, and the
        // rest of overflow is appended to the old shown list, which then becomes the new overflow.
        if (overflow.size() >= (isDouble ? 8 : 4)) {//剩余数量足够，整组替换
            newList.addAll(overflow.subList(0, isDouble ? 8 : 4));
            shown.addAll(overflow.subList(isDouble ? 8 : 4, overflow.size()));
            shownLiveMap.put(liveType, newList);
            overflowLiveMap.put(liveType, shown);
        } else {//剩余不足，用当前展示的补齐
            int newNeedSize = (isDouble ? 8 : 4) - overflow.size();
            List<LiveBean> shownHead = shown.subList(0, newNeedSize);
            newList.addAll(overflow);
            newList.addAll(shownHead);
            List<LiveBean> newOverflow = shown.subList(newNeedSize, shown.size());
            shownLiveMap.put(liveType, newList);
            overflowLiveMap.put(liveType, newOverflow);
        }
        // Walks the rows of this block in list order and assigns newList beans by a counter. This
        // relies on the block having exactly as many room and match rows as newList has beans.
        int oldPosition = 0;
        for (int i = 0; i < newer.size(); i++) {
            HomeRecoEntry entry = newer.get(i);
            if ((entry.getItemType() == HomeRecoEntry.Companion.getRECO_LIVE_ROOM() || entry.getItemType() == HomeRecoEntry.Companion.getRECO_LIVE_MATCH()) && (liveType != null && liveType.equals(entry.getLiveType()))) {
                // Only today_hot can mix rooms and matches, so only its rows switch type to follow
                // the new bean's data type. Every other type is forced to a live room row.
                if ("today_hot".equals(liveType)) {
                    if (newList.get(oldPosition).getData_type() == 1) {
                        entry.setItemType(HomeRecoEntry.Companion.getRECO_LIVE_ROOM());
                    } else if (newList.get(oldPosition).getData_type() == 2) {
                        entry.setItemType(HomeRecoEntry.Companion.getRECO_LIVE_MATCH());
                    }
                } else entry.setItemType(HomeRecoEntry.Companion.getRECO_LIVE_ROOM());
                entry.setData(newList.get(oldPosition));
                oldPosition += 1;
            }
        }
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new LiveMatchDiffCallBack(older, newer, liveType), true);
        result.dispatchUpdatesTo(recoAdapter);
    }

    /**
     * Sets up auto-turning every 3000 ms. Positions reported by the pager are converted with
     * toRealPosition before they are forwarded, so the parent's listener gets indices into banners
     * and bannerColors.
     */
    private void setupBanner(List<RecoBean> banners) {
        mTopBanner.setVisibility(View.VISIBLE);
        PagerOptions options = new PagerOptions.Builder(getContext()).setTurnDuration(3000).setPagePadding(0).setIndicatorDrawable(com.torvevia.task.R.drawable.indicator_normal, com.torvevia.task.R.drawable.indicator_selected).setIndicatorMarginBottom(getResources().getDimensionPixelOffset(com.torvevia.task.R.dimen.dp10)).build();
        mGuessBanner.setPagerOptions(options).setPages(banners, () -> {
            View view = View.inflate(getContext(), R.layout.layout_home_reco_top_banner_item, null);
            return new BannerPagerHolder(view);
        });
        mGuessBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    BannerViewPagerAdapter adapter = (BannerViewPagerAdapter) mGuessBanner.getViewPager().getAdapter();
                    pageChangeListener.onPageScrolled(adapter.toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    BannerViewPagerAdapter adapter = (BannerViewPagerAdapter) mGuessBanner.getViewPager().getAdapter();
                    pageChangeListener.onPageSelected(adapter.toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // realPosition indexes the banners list captured when the pages were set. The network is
        // checked before any navigation. Type 1 opens the id as a web URL, 2 plays a room, 3 plays
        // a video, and 4 opens the mini program dialog or first fetches the info that its observer
        // needs.
        mGuessBanner.setOnItemClickListener((position, realPosition) -> {
            MobclickAgent.onEvent(getContext(), "6_home_rec_banner_click", String.format(Locale.ENGLISH, "第%d张", realPosition + 1));
            long clickTime = System.currentTimeMillis();
            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                ToastUtils.getInstance().toast(com.torvevia.task.R.string.network_disconnect);
                return;
            }
            String type = banners.get(realPosition).getType();
            if (!TextUtils.isEmpty(type) && type.equals("1")) {//banner跳转h5页面
                Bundle bundle = new Bundle();
                bundle.putString("url", banners.get(realPosition).getId());
                SwitchUtil.startActivityForResult(getActivity(), RecoWebActivity.class, bundle);
                MobclickAgent.onEvent(SoraApplication.getInstance(), "home_banner_click", banners.get(realPosition).getId());
            } else if (!TextUtils.isEmpty(type) && type.equals("2")) {//banner直播跳转直播页面
                LiveBean liveBean = new LiveBean();
                liveBean.setId(banners.get(realPosition).getId());
                Bundle bundle = new Bundle();
                bundle.putString("roomId", liveBean.getId());
                bundle.putString("cate_type", liveBean.getCateType());
                SwitchUtil.play(banners.get(realPosition).showStyle, bundle, "首页Banner", realPosition);
                MobclickAgent.onEvent(SoraApplication.getInstance(), "home_banner_click", liveBean.getId());
            } else if (!TextUtils.isEmpty(type) && type.equals("3")) {//banner点播跳转点播
                MobclickAgent.onEvent(SoraApplication.getInstance(), "home_banner_click", banners.get(realPosition).videoId);
                DemandPlayerActivity.jump("首页Banner", realPosition, banners.get(realPosition).videoId);
            } else if ("4".equals(type)) {
                if (MiniProgramManager.Companion.getInstance().getMiniInfo() != null) {
                    showMiniProgramDialog();
                } else {
                    // The training info observer in initViewModel stores the result and then shows
                    // the dialog, so the user still sees the dialog after this fetch.
                    trainingViewModel.getTrainingInfo();
                }
            }
        });
        mGuessBanner.startTurning();
    }

    /**
     * Both buttons dismiss the dialog and log the choice. Only the positive button opens the mini
     * program through MiniProgramManager, which must already hold its info.
     */
    private void showMiniProgramDialog() {
        MyAlertDialog miniDialog = new MyAlertDialog(mActivity);
        miniDialog.setNegativeBtn("取消");
        miniDialog.setPositiveBtn("允许");
        miniDialog.setMessage("即将打开\"星河在线培训\"小程序");
        miniDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                miniDialog.dismiss();
                MiniProgramManager.Companion.getInstance().openMiniProgram();
                MobclickAgent.onEvent(SoraApplication.getInstance(), "6_authorize_mp_click", "允许");
            }

            @Override
            public void negativeEvent() {
                miniDialog.dismiss();
                MobclickAgent.onEvent(SoraApplication.getInstance(), "6_authorize_mp_click", "取消");

            }
        });
        miniDialog.setCancelable(true);
        miniDialog.show();
    }

    /**
     * A jump value of 3 asks the host for parent page 3, the same request that link_content "9" of
     * the bottom ad makes. Every other value is ignored.
     */
    public void onEventMainThread(MainActivityJumpEvent event) {
        if (event.getJump() == 3) {
            if (mainCallBack != null) mainCallBack.onSeeParentPage(3);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        clearListeners();
        mainCallBack = null;
        Timber.d("recoRun---onDetach-->");
    }

    /**
     * Turns off the rank list's end animation while paused. onResume turns it back on, but only if
     * the fragment still has a view.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getView() != null) {
            setRankNeedAnimation(Boolean.FALSE);
        }
    }

    /**
     * Acts only when the last adapter row is the rank row and that row is currently laid out. In
     * that case it flips the flag on the nested list's adapter and redraws the list.
     */
    private void setRankNeedAnimation(boolean is) {
        if (recoAdapter != null && recoAdapter.getItemViewType(recoAdapter.getData().size() - 1) == HomeRecoEntry.Companion.getRECO_RANK()) {
            View view = mDataList.getLayoutManager().findViewByPosition(recoAdapter.getData().size() - 1);
            if (view != null) {
                RecyclerView itemList = view.findViewById(R.id.mList);
                if (itemList != null) {
                    RankAdapter anchorAdapter;
                    if ((anchorAdapter = (RankAdapter) itemList.getAdapter()) != null) {
                        anchorAdapter.setNeedEndAni(is);
                        anchorAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * All observers are tied to the fragment's lifecycle. Competition and invite-ad results are
     * used only when their error code is 0. On first load the index is requested through the view
     * model; otherwise lastRecoResult from requestData is replayed. The placeholder image is set
     * only while there are no rows.
     */
    @Override
    protected void initViewModel() {
        recoViewModel = ViewModelProviders.of(this).get(RecoViewModel.class);
        trainingViewModel = ViewModelProviders.of(this).get(TrainingViewModel.class);
        recoViewModel.getIndexData().observe(this, result -> {
            showRecoResult(result);
        });

        recoViewModel.getCompetitionData().observe(this, result -> {
            if (result.getError() == 0) {
                updateCompetition(result.getData());
            }
        });

        recoViewModel.getInviteAdData().observe(this, result -> {
            if (result.getError() == 0) {
                if (result.getData() != null) {
                    lowestAd = result.getData().lowest_ad;
                    // Both ad fields are stored before showing anything, because the click and
                    // close handlers and showHomePageDialogAd read them later.
                    popAds = result.getData().popAd;
                    showBottomAd(result.getData());
                    showHomePageDialogAd();
                }
            }
        });
        if (recoAdapter.getData().isEmpty()) {
            mLoadingLayout.setPlaceholderImage(com.torvevia.task.R.drawable.bg_reco_page_default);
        }
        if (!dataLoaded) {
            recoViewModel.requestIndex(cid());
        } else {
            if (lastRecoResult != null) {
                showRecoResult(lastRecoResult);
            }
            Timber.d("onIndexLoaded----> %s", lastRecoResult);
        }
        trainingViewModel.getTrainingInfoResp().observe(this, result -> {
            if (result.getError() == 0) {
                MiniProgramManager.Companion.getInstance().setMiniInfo(result.getData());
                showMiniProgramDialog();
            }
        });
    }

    //显示index数据
    private void showRecoResult(QieResult<List<Index>> result) {
        if (result.getError() == 0) {//请求成功
            if (recoCallBack != null) {
                if (recoCallBack != null) {
                    recoCallBack.onLoadRecoSuccess();
                }
                recoCallBack.onLoadedData();
            }
            Observable.create((ObservableEmitter<List<HomeRecoEntry>> emitter) -> emitter.onNext(buildEntries(result.getData()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entries -> {
                recoAdapter.setNewData(entries);
                mLoadingLayout.setGone();
                mRefreshLayout.refreshComplete();
                Dlog.d("========--MainRecoFragment onIndexLoaded");
            }, RxUtil.OnErrorLogger);
        } else {
            mRefreshLayout.refreshComplete();
            if (recoAdapter.getData().isEmpty()) {
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_EMPTY, null);
                mLoadingLayout.setLoadingStatus(LoadingStatusLayout.Status.LOADING_ERROR, new LoadingStatusLayout.OnRefreshDataInterface() {
                    @Override
                    public void onRefreshData() {
                        mLoadingLayout.setPlaceholderImage(com.torvevia.task.R.drawable.bg_reco_page_default);
                        recoViewModel.requestIndex(cid());
                        if (recoCallBack != null) {
                            recoCallBack.onRetryClicked();
                        }
                    }
                });
            }
        }
        Timber.d("onReceiveReco--->  %s", result);
    }

    /**
     * The strip is shown only when the manager allows it, lowest_ad exists and the current time
     * falls within the start and end bounds inclusive. Those bounds are seconds multiplied into
     * milliseconds, so "100" becomes 100000. A parse error is caught and leaves the strip as it
     * was. An ad that is not allowed hides the strip with GONE.
     */
    private void showBottomAd(InviteAdBean adBean) {
        if (adBean != null) {
            if (dialogManager == null) {
                dialogManager = HomePageDialogManger.getInstance(mActivity);
            }
            boolean isShow = dialogManager.checkShowBottomAd(adBean);
            if ((adBean.lowest_ad != null) && isShow) {
                try {
                    long startTime = Long.parseLong(adBean.lowest_ad.starttime) * 1000L;
                    long clickTime = System.currentTimeMillis();
                    long endTime = Long.parseLong(adBean.lowest_ad.endtime) * 1000L;
                    if (clickTime >= startTime && clickTime <= endTime) {
                        bindBottomAd(adBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                mRlAd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first bind builds a Fresco controller, so the strip waits for the image listener before
     * it appears. Later binds show an unchanged URL at once. A new URL is swapped in, and the
     * strip is shown 2000 ms later through postRun. Either way, the icon URL is saved as a time
     * tag at the end.
     */
    private void bindBottomAd(InviteAdBean adBean) {
        if (!TextUtils.isEmpty(adBean.lowest_ad.icon)) {
            if (mIvAd.getController() == null) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(imageControllerListener).setUri(Uri.parse(adBean.lowest_ad.icon)).build();
                mIvAd.setController(controller);
                mIvAd.setTag(adBean.lowest_ad.icon);
            } else {
                // This show event is logged only on binds after the first, because the first bind
                // takes the controller-building branch above.
                MobclickAgent.onEvent(getContext(), "6_home_rec_bottom_banner_show");
                if (mIvAd.getTag().equals(adBean.lowest_ad.icon)) {
                    if (mRlAd.getVisibility() != View.VISIBLE) {
                        mRlAd.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIvAd.setImageURI(adBean.lowest_ad.icon);
                    mIvAd.setTag(adBean.lowest_ad.icon);
                    if (mRlAd.getVisibility() != View.VISIBLE) {
                        postRun(() -> mRlAd.setVisibility(View.VISIBLE), 2000);
                    }
                }
            }
            if (dialogManager == null) {
                dialogManager = HomePageDialogManger.getInstance(mActivity);
            }
            dialogManager.saveTimeTag(adBean.lowest_ad.icon);
        }
    }

    /**
     * Static, so it can run before any fragment exists. The result is kept in lastRecoResult and
     * delivered only to an added instance. dataLoaded is set before the call so that a view
     * created during the request does not send a second one. A null cid is sent as an empty
     * string.
     */
    public static void requestData() {
        Dlog.d("========--MainRecoFragment requestData");
        dataLoaded = Boolean.TRUE;
        final String cid = cid();
        QieNetClient.getIns().put("cid", cid == null ? "" : cid).GET("app_api/v13/index?", new QieHttpResultListener<QieResult<List<Index>>>(null) {
            @Override
            protected void onQieSuccess(@NotNull QieResult<List<Index>> result) {
                lastRecoResult = result;
                if (getRecoFragment() != null) {
                    getRecoFragment().showRecoResult(result);
                }
                Timber.d("requestData---->%s", getRecoFragment());
                dataLoaded = Boolean.TRUE;
                Dlog.d("========--MainRecoFragment receiveData");
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                Timber.d("onFailure--->  %s", errorMsg);
                // A failure is wrapped as a QieResult with the error code, so showRecoResult
                // handles it through the same error branch it uses for view model failures.
                QieResult<List<Index>> failRes = new QieResult<>();
                failRes.setError(errorCode);
                failRes.setMsg(errorMsg);
                lastRecoResult = failRes;
                if (getRecoFragment() != null) {
                    getRecoFragment().showRecoResult(failRes);
                }
                dataLoaded = Boolean.FALSE;
            }
        });
    }

    /**
     * Refreshes only the invite and bottom ads. The index data is not requested here.
     */
    private void refreshReco() {
        recoViewModel.requestInviteAd();
    }

    /**
     * Considers only the first popup ad. After the manager check, work waits 2000 ms on the
     * current instance's list through postRun. The ad's channel must be "android", "all" or the
     * app's own channel, and the time window is checked as in showBottomAd. When shown, the ad's
     * id is saved as a time tag.
     */
    private void showHomePageDialogAd() {
        if (popAds == null || popAds.isEmpty()) return;
        final RecoAdBean ad = popAds.get(0);
        if (dialogManager == null) {
            dialogManager = HomePageDialogManger.getInstance(mActivity);
        }
        boolean isShow = dialogManager.checkShowDialogAd(ad);
        if (isShow) {
            postRun(() -> {
                String showChannel = ad.channel;
                String currentChannel = ChannelUtil.getChannel(getContext());
                boolean isShowChannel = showChannel.equals("android") || showChannel.equals("all") || (!TextUtils.isEmpty(currentChannel) && currentChannel.equals(showChannel));
                if (isShowChannel) {
                    try {
                        long startTime = Long.parseLong(ad.starttime) * 1000;
                        long clickTime = System.currentTimeMillis();
                        long endTime = Long.parseLong(ad.endtime) * 1000;
                        if (clickTime >= startTime && clickTime <= endTime) {
                            dialogManager.setAdDialogShow(Boolean.TRUE);
                            dialogManager.setDialogAdBean(ad);
                            dialogManager.showHomePageAdDialog();
                            dialogManager.saveTimeTag(ad.id);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 2000);
        }
    }

    /**
     * Type "2" logs one label and "1" logs the other, while any other type logs nothing.
     * Navigation to the match detail is the same in every case.
     */
    private void openMatchDetail(String gameId, String gameType, boolean isReplay) {
        if (!TextUtils.isEmpty(gameType) && TextUtils.equals(gameType, SINGLE_TEAM)) {
            MobclickAgent.onEvent(getContext(), "match_detailpage_open", "赛会");
        } else if (!TextUtils.isEmpty(gameType) && TextUtils.equals(gameType, DOUBLE_TEAM)) {
            MobclickAgent.onEvent(getContext(), "match_detailpage_open", "对阵");
        }
        ARouterNavigationManager.Companion.getInstance().jumpToMatchDetail(gameId);
    }


    /**
     * 获取弱引用中的Fragment，不存在或未添加时返回null
     */
    public static MainRecoFragment getRecoFragment() {
        if (fragmentRef != null) {
            MainRecoFragment recoFragment = fragmentRef.get();
            if (recoFragment != null && recoFragment.isAdded()) {
                return recoFragment;
            }
        }
        return null;
    }


    /**
     * Posts to mDataList of whichever instance getRecoFragment returns, not necessarily this one.
     * The runnable is silently dropped when no fragment is added or its list is not bound.
     */
    public static void postRun(Runnable r, long d) {
        if (getRecoFragment() != null) {
            MainRecoFragment recoFragment = getRecoFragment();
            if (recoFragment.mDataList != null) {
                recoFragment.mDataList.postDelayed(r, d);
            }
        }
    }

    /**
     * Once the "cid_upload_status" preference is true, the locally selected cid is used even for
     * logged-in users. Otherwise a logged-in user's own cid takes precedence over the local one.
     */
    public static String cid() {
        if (ShardPreUtils.getInstant().getBoolPreferenceByParamName("cid_upload_status", Boolean.FALSE)) {
            return InterestingSelectHelper.getInstance().getCid(QieApplication.getInstance());
        } else {
            if (UserInfoManger.getInstance().isLogin()) {
                return UserInfoManger.getInstance().getCid();
            } else {
                return InterestingSelectHelper.getInstance().getCid(QieApplication.getInstance());
            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainRecoCallBack) {
            mainCallBack = (MainRecoCallBack) activity;
        }
    }

    /**
     * Registers this instance before inflating, so a pending requestData callback and postRun
     * target the newest view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dlog.d("========--MainRecoFragment onCreateView");
        fragmentRef = new WeakReference<>(this);
        return onCreateView(inflater, container, null, R.layout.fragment_new_reco);
    }

    /**
     * Invite ads are re-requested on each resume until the user closes the strip. sNEED_FRESH_DATA
     * triggers one index request and is then cleared, so later resumes skip it.
     */
    @Override
    public void onResume() {
        if (!bottomAdClosed) {
            refreshReco();
        }
        super.onResume();
        if (recoViewModel != null) {
            recoViewModel.refreshOnVisible();
            if (sNEED_FRESH_DATA) {
                recoViewModel.requestIndex(cid());
                sNEED_FRESH_DATA = Boolean.FALSE;
            }
        }

        //重置排行榜动画
        setRankNeedAnimation(true);
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResume) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResume);
        // Refreshes whenever the page becomes visible, in addition to the refreshOnVisible call
        // made in onResume.
        if (isVisibleToUser && recoViewModel != null) recoViewModel.refreshOnVisible();
    }

    /**
     * The dialog manager is released before super.onDestroyView. Since the field is nulled, code
     * running later re-obtains a manager.
     */
    @Override
    public void onDestroyView() {
        if (dialogManager != null) {
            dialogManager.release();
            dialogManager = null;
        }
        super.onDestroyView();
    }

    /**
     * Nested scrolling is turned off so that the outer NestedScrollView scrolls the list.
     * Load-more is disabled. A pull calls requestIndex, and showRecoResult ends the refresh with
     * refreshComplete on both success and failure.
     */
    @Override
    protected void initView() {
        super.initView();
        Timber.d("onMainRecoCreated--->");
        mDataList.addItemDecoration(spaceDecoration);
        mDataList.setNestedScrollingEnabled(false);
        BicycleLoadingLayout headerView = new BicycleLoadingLayout(getContext());
        headerView.setPadding(0, PixelUtl.dp2px(mActivity, 16), 0, PixelUtl.dp2px(mActivity, 16));
        //下拉刷新
        mRefreshLayout.setHeaderView(headerView);
        mRefreshLayout.setDisableLoadMore(true);
        mRefreshLayout.setEnableOverScroll(false);
        mRefreshLayout.setEnableKeepRefreshView(true);
        mRefreshLayout.setEnablePinRefreshViewWhileLoading(true);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshComplete(boolean isSuccessful) {
            }

            @Override
            public void onRefreshBegin(boolean isRefresh) {
                recoViewModel.requestIndex(cid());
            }
        });

        //底部关闭按钮
        iv_stop.setOnClickListener(view -> {
            hideBottomAd();
            if (lowestAd.is_gone.equals("1")) {
                MmkvManager.Companion.getInstance().setRecoBottomAdGone(lowestAd.icon, true);
            }
        });
        //底部广告栏点击
        mRlAd.setOnClickListener(view -> {
            onBottomAdClick(lowestAd);
        });
    }

    //底部广告栏
    private void onBottomAdClick(InviteAdBean.InviteLowestAdBean invite_lowest_ad) {
        if (invite_lowest_ad != null) {
            MobclickAgent.onEvent(getContext(), "6_home_rec_bottom_banner_click", invite_lowest_ad.name);
            if ("1".equals(invite_lowest_ad.linktype)) {
                SwitchUtil.play(invite_lowest_ad.showStyle, invite_lowest_ad.link_content, invite_lowest_ad.cateType, "广告跳转", -1);
            } else if ("2".equals(invite_lowest_ad.linktype)) {
                if (!TextUtils.isEmpty(invite_lowest_ad.link_content)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", invite_lowest_ad.link_content);
                    SwitchUtil.startActivityForResult(mActivity, RecoWebActivity.class, bundle);
                }
            } else if ("3".equals(invite_lowest_ad.linktype)) {
                if ("0".equals(invite_lowest_ad.link_content)) {
                    PayCenterActivity.Companion.jump(null, new Intent().putExtra("entranceSource", "首页底部广告"));
                } else if ("1".equals(invite_lowest_ad.link_content)) {
                    TaskCenterActivity.jump(null);
                } else if ("2".equals(invite_lowest_ad.link_content)) {
                    PayCenterActivity.Companion.jump(null, new Intent().putExtra("intent_type", 1).putExtra("entranceSource", "首页底部广告"));
                } else if ("3".equals(invite_lowest_ad.link_content)) {//首冲
                    PayCenterActivity.Companion.jump(null, new Intent().putExtra("frist_recharge", 1).putExtra("entranceSource", "首页底部广告"));
                } else if ("4".equals(invite_lowest_ad.link_content)) {
                    GuessMallWebActivity.jump();
                } else if ("6".equals(invite_lowest_ad.link_content)) {//排行榜界面广告
                    Intent intent = new Intent(getContext(), RecoWebActivity.class);
                    intent.putExtra("url", APIHelper.NODE_BASE_URL + "/cms/special/ac/invite");
                    intent.putExtra("isRank", "isRank");
                    startActivity(intent);
                } else if ("9".equals(invite_lowest_ad.link_content)) {
                    if (mainCallBack != null) mainCallBack.onSeeParentPage(3);
                }
            }
            hideBottomAd();
        }
    }

    /**
     * The close event is logged even when the strip view is gone. The per-icon flag and
     * bottomAdClosed are set only when the view exists.
     */
    private void hideBottomAd() {
        MobclickAgent.onEvent(mActivity, "home_bottom_ad_close");
        if (null != mRlAd) {
            mRlAd.setVisibility(View.GONE);
            MmkvManager.Companion.getInstance().setRecoBottomAdFlag(lowestAd.icon, true);
            bottomAdClosed = true;
        }
    }

    @Override
    protected void onViewCreatedForKotlin(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreatedForKotlin(view, savedInstanceState);

        // The grid has 10 spans in a vertical layout. The adapter is bound to this new
        // RecyclerView after its pager listener is set.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 10, GridLayoutManager.VERTICAL, false);
        mDataList.setLayoutManager(layoutManager);
        mDataList.setHasFixedSize(true);
        recoAdapter.setMOnPagerChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        recoAdapter.bindToRecyclerView(mDataList);
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollChangeListener != null) {
                scrollChangeListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
        // Clicks are routed by the row's view type. Rows of other types, such as titles, ads, rank
        // and competition rows, have no branch here; their nested views go through
        // setMOnClickListener below.
        recoAdapter.setOnItemClickListener((adapter, view1, position) -> {

            int itemType = adapter.getItemViewType(position);
            if (itemType == HomeRecoEntry.Companion.getRECO_LIVE_MATCH()) {//比赛item点击
                final HomeRecoEntry entry = (HomeRecoEntry) adapter.getItem(position);
                final LiveBean liveBean = (LiveBean) entry.data();
                // A match row with no related anchors ignores the click. Otherwise the click is
                // logged by game id, or by owner id when the game id is empty, and a dialog opens
                // to pick an anchor.
                if (liveBean.getAnchorData() == null || liveBean.getAnchorData().size() == 0) {
                    return;
                }
                MobclickAgent.onEvent(getContext(), "6_home_rec_todayhot_click", TextUtils.isEmpty(liveBean.gameId) ? liveBean.getOwnerId() : liveBean.gameId);
                //有关联主播时弹出主播选择
                AuthorDialogFragment seeAuthor = AuthorDialogFragment.seeInMain((ArrayList) liveBean.getAnchorData(), 2, entry.getLiveTitle());
                seeAuthor.show(getChildFragmentManager(), AuthorDialogFragment.class.getName());
            } else if (itemType == HomeRecoEntry.Companion.getRECO_LIVE_ROOM()) {//直播间item点击
                final HomeRecoEntry entry = (HomeRecoEntry) adapter.getItem(position);
                final LiveBean liveBean = (LiveBean) entry.data();
                MobclickAgent.onEvent(getContext(), "home_live_open");
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    ToastUtils.getInstance().toast(com.torvevia.task.R.string.network_disconnect);
                    return;
                }
                // A bean of type "2" opens the video player with the adapter position. Others play
                // a room, and goddess-channel rows add live_type 2. A theme is passed as
                // "id_version", so theme 5 at version 3 becomes "5_3".
                if ("2".equals(liveBean.getType())) {
                    DemandPlayerActivity.jump("首页推荐", position, liveBean.getId());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", liveBean.getId());
                    bundle.putString("cate_type", liveBean.getCateType());
                    bundle.putString("cate_id", liveBean.getCateId());
                    if ("tyns_cate".equals(entry.getLiveType())) {//女神频道
                        bundle.putInt("live_type", 2);
                    }
                    //有皮肤传入皮肤id和版本号
                    if (liveBean.hasTheme == 1 && liveBean.themeInfo != null) {
                        bundle.putString("theme_ver", liveBean.themeInfo.theme_id + "_" + liveBean.themeInfo.version);
                    }
                    SwitchUtil.play(liveBean.showStyle, bundle, String.format(Locale.ENGLISH, "%s-%s", "首页推荐", entry.getLiveTitle()), entry.getPosition());
                }

                if ("today_hot".equals(entry.getLiveType())) {
                    MobclickAgent.onEvent(getContext(), "6_home_rec_todayhot_click", TextUtils.isEmpty(liveBean.gameId) ? liveBean.getOwnerId() : liveBean.gameId);
                } else if ("recommend".equals(entry.getLiveType())) {
                    MobclickAgent.onEvent(getContext(), "6_home_rec_recommend_click", String.valueOf(entry.getPosition()));
                } else if ("tyns_cate".equals(entry.getLiveType())) {
                    MobclickAgent.onEvent(getContext(), "6_home_rec_goddess_click", String.valueOf(entry.getPosition()));
                } else if ("like_cate".equals(entry.getLiveType())) {
                    MobclickAgent.onEvent(getContext(), "6_home_rec_like_click", String.valueOf(entry.getPosition()));
                }
            } else if (itemType == HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON() || itemType == HomeRecoEntry.Companion.getRECO_CHANGE_BUTTON_HALF()) {//换一换按钮点击
                final HomeRecoEntry entry = (HomeRecoEntry) adapter.getItem(position);
                String liveType = entry.getLiveType();
                if (liveType != null) {
                    ImageView refresh = view1.findViewById(R.id.mRefresh);
                    refresh.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation));
                    // The rotation runs under the same lock as buildEntries, so it never reads
                    // maps that a background build is clearing and refilling.
                    synchronized (MainRecoFragment.this) {
                        updateLiveList(liveType, shownLiveMap.get(liveType), overflowLiveMap.get(liveType));
                    }
                    String title = "";
                    if ("today_hot".equals(entry.getLiveType())) {
                        title = "今天热门";
                    } else if ("recommend".equals(entry.getLiveType())) {
                        title = "精彩推荐";
                    } else if ("tyns_cate".equals(entry.getLiveType())) {
                        title = "体育女神";
                    } else {
                        title = "用户偏好模块";
                    }
                    MobclickAgent.onEvent(getContext(), "6_home_rec_replace_click", title);
                }
            } else if (itemType == HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON() || itemType == HomeRecoEntry.Companion.getRECO_SEE_MORE_BUTTON_HALF()) {//查看更多按钮点击
                final HomeRecoEntry entry = (HomeRecoEntry) adapter.getItem(position);
                String liveType = entry.getLiveType();
                if (liveType != null) {
                    // recommend and today_hot_v2 open the live list activity. Every other type
                    // asks the parent to switch to the category with the entry's cate id, which
                    // only tyns_cate and like_cate set.
                    if (liveType.equals("recommend")) {//精彩推荐
                        RecoLiveActivity.Companion.jump("频道分类_推荐", 2);
                    } else if (liveType.equals("today_hot_v2")) {//更多今天热门
                        RecoLiveActivity.Companion.jump(entry.getLiveTitle(), 2);
                    } else {//其他分区
                        if (recoCallBack != null) {
                            recoCallBack.seeType(entry.getCateId());
                        }
                    }
                    String title = "";
                    if ("recommend".equals(entry.getLiveType())) {
                        title = "精彩推荐";
                    } else if ("tyns_cate".equals(entry.getLiveType())) {
                        title = "体育女神";
                    } else {
                        title = "用户偏好模块";
                    }
                    MobclickAgent.onEvent(getContext(), "6_home_rec_more_click", title);
                }
            } else if (itemType == HomeRecoEntry.Companion.getRECO_SPECIAL_BIG() || itemType == HomeRecoEntry.Companion.getRECO_SPECIAL_SMALL()) {
                final Special special = (Special) ((HomeRecoEntry) adapter.getItem(position)).data();
                // Type 1 opens the anchor picker, 2 plays a room after the network check, 3 opens
                // the link URL, 4 and 5 forward the type number as a page id, and 6 opens the mini
                // program flow. The subject click event below is logged even for unknown types,
                // but not when case 2 returns early.
                switch (special.getType()) {
                    case "1":
                        final HomeRecoEntry entry = (HomeRecoEntry) adapter.getItem(position);
                        AuthorDialogFragment seeAuthor = AuthorDialogFragment.seeInMain((ArrayList) special.getAnchor_data(), 2, entry.getLiveTitle());
                        seeAuthor.show(getChildFragmentManager(), AuthorDialogFragment.class.getName());
                        break;
                    case "2":
                        final HomeRecoEntry liveEntry = (HomeRecoEntry) adapter.getItem(position);
                        final Special liveSpecial = (Special) liveEntry.data();
                        MobclickAgent.onEvent(getContext(), "home_live_open", "");
                        if (!SoraApplication.getInstance().isNetworkAvailable()) {
                            ToastUtils.getInstance().toast(com.torvevia.task.R.string.network_disconnect);
                            return;
                        } else {
                            MobclickAgent.onEvent(getContext(), "home_today_hot_click", liveSpecial.getRoom_id());
                            Bundle bundle = new Bundle();
                            bundle.putString("roomId", liveSpecial.getRoom_id());
                            bundle.putString("cate_type", liveSpecial.getCate_type());
                            SwitchUtil.play(liveSpecial.getShow_style(), bundle, String.format(Locale.ENGLISH, "%s-%s", "首页推荐", liveEntry.getLiveTitle()), liveEntry.getPosition());
                        }
                        break;
                    case "3":
                        Intent intent = new Intent(mActivity, RecoWebActivity.class);
                        intent.putExtra("url", special.getLink_url());
                        startActivity(intent);
                        break;
                    case "4":
                        if (mainCallBack != null) mainCallBack.onSeeOtherPage(Integer.parseInt(special.getType()));
                        break;
                    case "5":
                        if (mainCallBack != null) mainCallBack.onSeeOtherPage(Integer.parseInt(special.getType()));
                        break;
                    case "6":
                        if (MiniProgramManager.Companion.getInstance().getMiniInfo() != null) {
                            showMiniProgramDialog();
                        } else {
                            trainingViewModel.getTrainingInfo();
                        }
                        break;
                }
                MobclickAgent.onEvent(getContext(), "6_home_rec_subject_click", special.getTitle());
            }
        });
        // Handles clicks inside nested rows such as the new special grid, anchor rows, rank,
        // competition cards and "more" links.
        recoAdapter.setMOnClickListener(new HomeRecoAdapter.ChildClickListener() {
            @Override
            public void seeSpecial(@NotNull Special special, @NotNull String liveTitle, @NotNull Integer position) {
                switch (special.getType()) {
                    case "1":
                        AuthorDialogFragment seeAuthor = AuthorDialogFragment.seeInMain((ArrayList) special.getAnchor_data(), 2, liveTitle);
                        seeAuthor.show(getChildFragmentManager(), AuthorDialogFragment.class.getName());
                        break;
                    case "2":
                        MobclickAgent.onEvent(getContext(), "home_live_open", "");
                        if (!SoraApplication.getInstance().isNetworkAvailable()) {
                            ToastUtils.getInstance().toast(com.torvevia.task.R.string.network_disconnect);
                            return;
                        } else {
                            MobclickAgent.onEvent(getContext(), "home_today_hot_click", special.getRoom_id());
                            Bundle bundle = new Bundle();
                            bundle.putString("roomId", special.getRoom_id());
                            bundle.putString("cate_type", special.getCate_type());
                            SwitchUtil.play(special.getShow_style(), bundle, String.format(Locale.ENGLISH, "%s-%s", "首页推荐", liveTitle), position);
                        }
                        break;
                    case "3":
                        Intent intent = new Intent(mActivity, RecoWebActivity.class);
                        intent.putExtra("url", special.getLink_url());
                        startActivity(intent);
                        break;
                    case "4":
                        if (mainCallBack != null) mainCallBack.onSeeOtherPage(Integer.parseInt(special.getType()));
                        break;
                    case "5":
                        if (mainCallBack != null) mainCallBack.onSeeOtherPage(Integer.parseInt(special.getType()));
                        break;
                    case "6":
                        if (MiniProgramManager.Companion.getInstance().getMiniInfo() != null) {
                            showMiniProgramDialog();
                        } else {
                            trainingViewModel.getTrainingInfo();
                        }
                        break;
                }
            }

            @Override
            public void seeAnchor(@NotNull RecoAnchorItem item, @NotNull String liveTitle, @NotNull Integer position) {
                // Type 1 is an anchor and plays its room. Type 2 is the trailing item that
                // buildEntries appends and opens the full anchor list.
                if (1 == item.getItemType()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", item.getRecoAnchor().getRoomId());
                    bundle.putString("cate_type", item.getRecoAnchor().getCateType());
                    SwitchUtil.play(item.getRecoAnchor().getShowStyle(), bundle, String.format(Locale.ENGLISH, "%s-%s", "首页推荐", liveTitle), position);
                } else if (2 == item.getItemType()) {
                    startActivity(new Intent(getContext(), RecoAnchorListActivity.class));
                }
            }

            @Override
            public void seeRoom(@Nullable String liveTitle, @Nullable Anchor anchor) {
                MobclickAgent.onEvent(getContext(), "home_live_open", "");
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    ToastUtils.getInstance().toast(com.torvevia.task.R.string.network_disconnect);
                    return;
                } else {
                    MobclickAgent.onEvent(getContext(), "home_today_hot_click", anchor.getRoomId());
                    // An anchor whose cate type is "2" opens the video player instead of a live
                    // room, always with position 0.
                    if ("2".equals(anchor.getCateType())) {
                        DemandPlayerActivity.jump("首页推荐", 0, anchor.getRoomId());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("roomId", anchor.getRoomId());
                        bundle.putString("cate_type", anchor.getCateType());
                        SwitchUtil.play(anchor.getShowStyle(), bundle, String.format(Locale.ENGLISH, "%s-%s", "首页推荐", liveTitle), 0);
                    }
                }
            }

            @Override
            public void seeCompetition(@Nullable CompetitionItem competitionItem) {
                // Play status 1 is logged as live. Status 2 is passed to openMatchDetail as the
                // replay flag.
                String gameType = competitionItem.data().getPlay_status() == 1 ? "直播中" : "非直播中";
                MobclickAgent.onEvent(getContext(), "6_home_rec_game_click", gameType);
                openMatchDetail(competitionItem.data().getGame_id(), competitionItem.data().getGame_type(), competitionItem.data().getPlay_status() == 2 ? true : false);
            }

            @Override
            public void seeRank(@Nullable Anchor rankData) {
                // Data types 0, 1 and 2 each get a label, and any other type logs a null label.
                // The data type is also passed to the rank activity to choose its tab.
                String typeStr = null;
                if (rankData.getDataType() == 0) typeStr = "明星主播榜";
                else if (rankData.getDataType() == 1) typeStr = "综合土豪榜";
                else if (rankData.getDataType() == 2) typeStr = "乐答收益榜";
                MobclickAgent.onEvent(getContext(), "6_home_rec_rank_click", typeStr);
                Intent intent = new Intent(getContext(), QieStarRankActivity.class);
                intent.putExtra(QieStarRankActivity.Companion.getTAG_DATA_TYPE(), rankData.getDataType());
                getActivity().startActivity(intent);
            }

            @Override
            public void seeNewPage(@Nullable Integer pageId) {
                // pageId is unboxed when compared against the int constants.
                if (pageId == GAME_MORE_PAGE) {
                    MobclickAgent.onEvent(getContext(), "6_home_rec_game_click", "更多");
                    if (mainCallBack != null) {
                        mainCallBack.onSeeParentPage(4);
                    }
                } else if (pageId == RANK_MORE_PAGE) {
                    MobclickAgent.onEvent(getContext(), "6_home_rec_rank_click", "更多");
                    Intent intent = new Intent(getContext(), QieStarRankActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
        recoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Timber.d("onItemChildClick---->  %s", "" + position);
            }
        });
        Dlog.d("========--MainRecoFragment onViewCreatedForKotlin end");
    }

    /**
     * Implemented by the parent that hosts this fragment and passed in through setRecoCallBack.
     * seeType receives the cate id of a see-more entry.
     */
    interface RecoCallBack {
        void onLoadRecoSuccess();//加载成功

        void onLoadedData();//加载成功

        void seeType(int cateId);

        void onRetryClicked();
    }

    /**
     * Implemented by the host activity and picked up in onAttach. The page ids are the numbers
     * passed at each call site in this class.
     */
    public interface MainRecoCallBack {
        void onSeeOtherPage(int pageId);

        void onSeeParentPage(int pageId);
    }

    /**
     * One holder per banner page. It only loads the bean's src URL into the image view, and clicks
     * are handled by the pager's item click listener.
     */
    private static class BannerPagerHolder extends ViewHolder<RecoBean> {
        private SimpleDraweeView bannerImage;

        public BannerPagerHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(live.gl.R.id.image);
        }

        @Override
        public void onBindView(View view, RecoBean bean, int position) {
            bannerImage.setImageURI(bean.getSrc());
        }
    }

    /**
     * Fragment switch to user visible
     *
     * @param isVisibleToUser is visible to user
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

}
