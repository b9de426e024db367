/*
 * Builds the rows of a home recommendation feed as one grid of mixed row types. Each BaseMultiItem
 * carries a view type and a payload. The constructor maps each type to a layout. convert hands
 * every row to bindItem, which switches on the type and casts the payload to the list or single
 * bean that type expects. onAttachedToRecyclerView sets span sizes, so full-width sections and
 * narrower tiles share one GridLayoutManager. Click handlers log analytics events, usually check
 * the network, and then open players, web pages or activities, or post EventBus jump events. Inner
 * pager holders draw banner, ad, news and competition pages; the competition holder also sends
 * subscribe and cancel requests and redraws its button in place.
 */
package tv.douyu.control.adapter.home.reco;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.DateUtils;
import tv.douyu.misc.util.DoubleClickChecker;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

import tv.douyu.control.manager.PhoneInfoManager;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.competition.bean.CompetitionBean;
import tv.douyu.competition.mvp.ui.activity.MatchDetailActivity;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.control.manager.Dot.DotManager;
import tv.douyu.guess.mvc.activity.GuessMallWebActivity;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.GameBean;
import tv.douyu.model.bean.LiveBean;
import tv.douyu.model.bean.RecoAdBean;
import tv.douyu.model.bean.RecoBean;
import tv.douyu.news.adapter.NewsListAdapter;
import tv.douyu.news.bean.RecoNewsBean;
import tv.douyu.pay.activity.PayCenterActivity;
import tv.douyu.rank.activity.QieStarRankActivity;
import tv.douyu.rank.bean.RankItemBean;
import tv.douyu.user.activity.TaskCenterActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.ContributeActivity;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import tv.douyu.view.activity.LiveActivity;
import tv.douyu.view.activity.RecoWebActivity;
import tv.douyu.view.activity.TaobaoWebViewActivity;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.HomeFragmentJumpEvent;
import tv.douyu.view.eventbus.MainActivityJumpEvent;
import tv.douyu.view.eventbus.SubscribeCompetitionEvent;
import tv.douyu.view.fragment.RecoFragment;
import tv.douyu.view.view.SpacesItemDecoration;
import tv.douyu.view.view.VerticalConvenientBanner;
import com.tencent.tv.qie.home.reco.bean.LiveItem;

/**
 * The payload of each item must match its type, as bindItem casts it without checks: a list of
 * RecoBean for TYPE_SLIDE, a SeeMoreItem for TYPE_SEE_MORE, a LiveItem for TYPE_LIVE and
 * TYPE_PORTRAIT, and so on. A mismatch throws ClassCastException when that row is bound.
 */
public class HomeRecoAdapter extends BaseMultiItemQuickAdapter {

    /**
     * View type keys: each one selects a layout in the constructor, a branch in bindItem and a
     * span size in onAttachedToRecyclerView. Values must stay distinct, and TYPE_STAR_RANK and
     * TYPE_AD are numbered out of order, so compare by name, not by value.
     */
    public static final int TYPE_SLIDE = 0x01;///轮播图
    public static final int TYPE_COMPETITION = 0x02;///赛事
    public static final int TYPE_NEWS = 0x03;///快讯
    public static final int TYPE_SEE_MORE = 0x04;///查看更多
    public static final int TYPE_LIVE = 0x05;
    public static final int TYPE_PORTRAIT = 0x06; //都是竖向房间
    public static final int TYPE_STAR = 0x07; //签约主播头像
    public static final int TYPE_STAR_RANK = 0x09; //新版星秀榜
    public static final int TYPE_AD = 0x08; //广告
    public static final int TYPE_NEW_COMPETITION = 0X0A; //新版赛事

    /**
     * Category id that marks the hot-game see-more row. That row shows a built-in icon, and its
     * click posts a main-screen jump event instead of opening a live list.
     */
    private String hotGameCateId = "homechannel_hotgame"; //key，游戏直播部分cateid
    /**
     * Category id of the star-rank section. A see-more row with this id shows the rank logo and
     * opens the star rank page. The field is public, static and not final, so other code can read
     * or reassign it.
     */
    public static String STAR_RANK_ID = "homechannel_ranklist"; //key，新版星秀榜cateId

    /**
     * Handed to every RecoCompetitionAdapter and to the anchor live dialog, so it must belong to
     * the screen that hosts this list.
     */
    private final FragmentManager fragmentManager;
    /**
     * Several click paths cast this to Activity (startActivity helpers, the finishing check before
     * the notify dialog), so the adapter has to be built with an Activity context for those paths
     * to work.
     */
    private final Context context;

    /**
     * Called by the base adapter for each row being bound. The cast requires every element in the
     * data list to be a BaseMultiItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (BaseMultiItem) item);
    }

    /**
     * Starts with no data; rows arrive through setNewData. The fragment manager and context are
     * kept for later binding and clicks.
     */
    public HomeRecoAdapter(Context context, FragmentManager fragmentManager) {
        super(null);

        this.fragmentManager = fragmentManager;
        this.context = context;

        // Each call ties a view type to the layout that is inflated for it. bindItem then looks up
        // the view ids of that layout through the holder.
        addItemType(TYPE_SLIDE, R.layout.list_silde_item);
        addItemType(TYPE_COMPETITION, R.layout.competition_silde_item);
        addItemType(TYPE_NEWS, R.layout.news_silde_item);
        addItemType(TYPE_SEE_MORE, R.layout.item_home_reco_see_more);
        addItemType(TYPE_LIVE, R.layout.item_room_preview_cl);
        addItemType(TYPE_PORTRAIT, R.layout.item_portrait_room_preview);
        addItemType(TYPE_STAR, R.layout.item_star_rank_avatar);
        addItemType(TYPE_STAR_RANK, R.layout.item_reco_rank_star);
        addItemType(TYPE_AD, R.layout.item_reco_ad);
        addItemType(TYPE_NEW_COMPETITION, R.layout.item_reco_competition);
    }

    /**
     * Only delegates to the base class; kept as a hook.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Remembers which item is the header row before the list is replaced, so updateComp can find
     * and swap that row later. headerItem may be null, in which case updateComp does nothing.
     */
    public void setNewData(@Nullable List<BaseMultiItem> data, BaseMultiItem headerItem) {
        this.headerItem = headerItem;
        super.setNewData(data);
    }
    private BaseMultiItem headerItem;

    /**
     * Replaces the stored header row without reloading the whole list. indexOf finds the old
     * header by equals; setData writes the new item at that position and refreshes that row.
     * Example: header at index 0 with a new competition payload means setData(0, new) runs, and
     * the next call searches for the new item. If the old header is not in the list, nothing
     * changes and the stale reference is kept.
     */
    public void updateComp(BaseMultiItem headerItem) {
        if (this.headerItem != null) {
            List items = getData();
            int pos = items.indexOf(this.headerItem);
            if (pos != -1) {
                setData(pos, headerItem);
                this.headerItem = headerItem;
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected void bindItem(BaseViewHolder helper, final BaseMultiItem item) {
        // Dispatch on the row type. Each branch casts item.data() to the payload for that type and
        // hands it to a bind helper. Unknown types fall into the empty default and leave the
        // recycled view as it was.
        switch (item.getItemType()) {
            case TYPE_SLIDE:
                // The same list object is captured by the click listener below, so the page index
                // i passed to onItemClick indexes into this list.
                final List<RecoBean> slideItems = (List<RecoBean>) item.data();
                ConvenientBanner cb = helper.getView(R.id.banner_pager);
                // Pages are rebuilt from the current list on every bind, so a recycled banner
                // shows the new data.
                cb.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerHolder();
                    }
                }, slideItems);
                // Guarded so a rebind does not restart the auto-scroll timer; pages advance every
                // 3000 ms.
                if (!cb.isTurning())
                    cb.startTurning(3000);
                // A single banner gets no indicator dots. Any other count, including an empty
                // list, sets the two indicator drawables and centers them.
                if (slideItems != null && slideItems.size() != 1) {
                    cb.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
                    cb.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                }
                cb.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // The tracking point is recorded before the network check, so a click made
                        // while offline is still logged. The banner id is sent as the target.
                        DotManager.setPoint(System.currentTimeMillis() + "",
                                RecoFragment.pt + "",
                                "v_banner", "f_home_reco", "0", slideItems.get(i).getId());
                        if (!SoraApplication.getInstance().isNetworkAvailable()) {
                            new ToastUtils(context).toast(tv.douyu.base.R.string.network_disconnect);
                            return;
                        }

                        // The banner type picks the target. "1" treats the id as a web URL, "2"
                        // treats the id as a room id, and "3" opens the video given by videoId.
                        // Any other type, or an empty one, does nothing after the tracking point.
                        String type = slideItems.get(i).getType();
                        if (!TextUtils.isEmpty(type) && type.equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", slideItems.get(i).getId());
                            SwitchUtil.startActivityForResult((Activity) context, RecoWebActivity.class, bundle);
                            MobclickAgent.onEvent(SoraApplication.getInstance(), "home_banner_click", slideItems.get(i).getId());
                        } else if (!TextUtils.isEmpty(type) && type.equals("2")) {
                            // The LiveBean only carries the id into the bundle. Its cate type
                            // comes from a freshly built bean, not from the banner data.
                            LiveBean liveBean = new LiveBean();
                            liveBean.setId(slideItems.get(i).getId());
                            Bundle bundle = new Bundle();
                            bundle.putString("roomId", liveBean.getId());
                            bundle.putString("cate_type", liveBean.getCateType());
                            String showStyle = slideItems.get(i).showStyle;
                            // showStyle from the banner tells SwitchUtil.play how to open the
                            // room; the page index i goes along as the source position.
                            SwitchUtil.play(showStyle, bundle, "首页Banner", i);
                            MobclickAgent.onEvent(SoraApplication.getInstance(), "home_banner_click", liveBean.getId());
                        } else if (!TextUtils.isEmpty(type) && type.equals("3")) {
                            //视频
                            MobclickAgent.onEvent(SoraApplication.getInstance(), "home_banner_click", slideItems.get(i).videoId);
                            DemandPlayerActivity.jump("首页Banner", i, slideItems.get(i).videoId);
                        }
                    }
                });
                break;
            // A null or empty list skips binding, so the recycled view keeps whatever it showed
            // before.
            case TYPE_NEW_COMPETITION:
                List<CompetitionBean> comBeanList = (List<CompetitionBean>) item.data();
                if (comBeanList != null && !comBeanList.isEmpty())  {
                    bindCompetitionList(comBeanList, helper);
                }
                break;
            case TYPE_NEWS:
                final List<RecoNewsBean> recoNewsBeans = (List<RecoNewsBean>) item.data();
                // The news list goes straight to the vertical pager; bindNews sets it up and
                // handles the icon click.
                bindNews(recoNewsBeans, helper);
                break;
            case TYPE_SEE_MORE:
                // The icon is chosen in a fixed order. The hot-game id and the star-rank id get
                // built-in drawables; otherwise an empty icon URL clears the image and a non-empty
                // one is loaded.
                final SeeMoreItem seeMoreItem = (SeeMoreItem) item.data();
                helper.setText(R.id.reco_game_txt, seeMoreItem.getTitle());
                SimpleDraweeView picture = (SimpleDraweeView) helper.getView(R.id.reco_game_iv);
                if (TextUtils.equals(seeMoreItem.getCateId(), hotGameCateId)) {
                    picture.setImageURI(Uri.parse("res://tv.douyu/" + R.drawable.ic_home_reco_hot_game));
                } else if (STAR_RANK_ID.equals(seeMoreItem.getCateId())) {
                    picture.setImageURI(Uri.parse("res://tv.douyu/" + R.drawable.ic_home_star_rank_cate_logo));
                } else if (TextUtils.isEmpty(seeMoreItem.getNIconUrl())) {
                    // Setting a null Uri clears any image left from a recycled row.
                    picture.setImageURI((Uri) null);
                } else {
                    picture.setImageURI(Uri.parse(seeMoreItem.getNIconUrl()));
                }
                Timber.d("lookSeeMore----> %s", seeMoreItem.getCateId());
                //星秀榜分类打开星秀榜页，其他分类打开直播列表
                if (STAR_RANK_ID.equals(seeMoreItem.getCateId()))
                    helper.getView(R.id.tv_custom).setOnClickListener(v -> openStarRank(seeMoreItem, v));
                else
                    helper.getView(R.id.tv_custom).setOnClickListener(v -> onSeeMoreClick(seeMoreItem, v));
                break;
            case TYPE_LIVE:
                // LiveItem carries the room bean plus a category name. The name is only used as
                // the analytics label when the tile is clicked.
                LiveItem liveItem = (LiveItem) item.data();
                bindLive(liveItem.getLiveBean(), liveItem.getCateName(), helper);
                break;
            case TYPE_PORTRAIT:
                LiveItem portraitItem = (LiveItem) item.data();
                // Portrait tiles use bindLivePreview, which loads the square cover and has its own
                // click handler.
                bindLivePreview(portraitItem.getLiveBean(), helper);
                break;
            case TYPE_STAR:
                StarItem starItem = (StarItem) item.data();
                bindStar(starItem, helper);
                break;
            case TYPE_AD:
                // The ad-shown event fires on every bind, so scrolling the row back into view
                // counts again.
                List<RecoAdBean> adBeans = (List<RecoAdBean>) item.data();
                bindAd(adBeans, helper);
                MobclickAgent.onEvent(context, "home_ad_show");
                break;
            case TYPE_STAR_RANK:
                List<RankItemBean> rankItemBeans = (List<RankItemBean>) item.data();
                // The list goes to a nested horizontal RecyclerView; see bindStarRank.
                bindStarRank(rankItemBeans, helper);
                break;
            default:
        }
    }

    /**
     * Logs the see-more title, then starts the rank page directly. There is no network check and
     * no tracking point, unlike onSeeMoreClick.
     */
    private void openStarRank(SeeMoreItem seeMoreItem, View v) {
        MobclickAgent.onEvent(context, "home_rec_more_click", seeMoreItem.getTitle());
        Intent intent = new Intent(context, QieStarRankActivity.class);
        context.startActivity(intent);
    }

    /**
     * The order is analytics event, tracking point, network check, then navigation. When offline,
     * both events are still recorded but only a toast is shown.
     */
    private void onSeeMoreClick(SeeMoreItem seeMoreItem, View v) {
        MobclickAgent.onEvent(context, "home_rec_more_click", seeMoreItem.getTitle());
        DotManager.setPoint(System.currentTimeMillis() + "",
                RecoFragment.pt + "",
                "v_more",
                "f_home_reco", "0", seeMoreItem.getCateId());
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            new ToastUtils(context).toast(tv.douyu.base.R.string.network_disconnect);
            return;
        }
        if (TextUtils.equals(seeMoreItem.getCateId(), hotGameCateId)) {
            // The hot-game section switches a tab in the main screen through EventBus instead of
            // opening a live list.
            EventBus.getDefault().post(new MainActivityJumpEvent(1));
        } else {
            openLiveList(seeMoreItem.getTitle(), seeMoreItem.getCateId(), seeMoreItem.getRoomSrcType());
        }
    }

    /**
     * Builds a GameBean with the section title as tag name and the category id as tag id. It is
     * passed serialized under "gameBean", with the room source type alongside, to the live list
     * screen.
     */
    private void openLiveList(String title, String cateId, String roomType) {
        GameBean gameBean = new GameBean();
        gameBean.setTagName(title);
        gameBean.setTag_id(cateId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("gameBean", gameBean);
        bundle.putString("room_type", roomType);
        SwitchUtil.startActivity((Activity) context, LiveActivity.class, bundle);
    }

    /**
     * Ad pager row. The list is held in a final local because the click listener reads it by page
     * index.
     */
    private void bindAd(List<RecoAdBean> adBeans, BaseViewHolder helper) {
        final List<RecoAdBean> ads = adBeans;
        ConvenientBanner cb = helper.getView(R.id.ad_pager);
        cb.setPages(new CBViewHolderCreator<ADPagerHolder>() {

            @Override
            public ADPagerHolder createHolder() {
                return new ADPagerHolder();
            }
        }, ads);

        // As with the slide banner, the timer is only started once per view; pages turn every 3000
        // ms.
        if (!cb.isTurning()) {
            cb.startTurning(3000);
        }

        // Looping and dots are only turned on for more than one ad. Example: 2 ads gives dots and
        // wraparound, while 1 ad gives neither, so the single page cannot be swiped sideways.
        if (ads != null && ads.size() > 1) {
            int[] indictorStyle = new int[2];
            indictorStyle[0] = R.drawable.ic_page_indicator;
            indictorStyle[1] = R.drawable.ic_page_indicator_focused;
            cb.setPageIndicator(indictorStyle);
            cb.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            cb.setCanLoop(true);
        } else {
            cb.setCanLoop(false); //个数只有一个时，不允许左右滑动
        }
        cb.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The click event is labeled with the ad's link content, or with an empty string
                // when there is none.
                MobclickAgent.onEvent(context, "home_ad_click", !TextUtils.isEmpty(ads.get(i).linkContent) ? ads.get(i).linkContent : "");
                handleAdClick(ads.get(i));
            }
        });
    }

    /**
     * linktype chooses the action. "1" plays a room whose id is in linkContent, "2" opens
     * linkContent as a web page, and "3" treats linkContent as an internal command code. Any other
     * linktype does nothing.
     */
    private void handleAdClick(RecoAdBean bean) {
        if ("1".equals(bean.linktype)) {
            String showStyle = bean.showStyle;
            SwitchUtil.play(showStyle, bean.linkContent, bean.cateType, "广告跳转", -1);
        } else if ("2".equals(bean.linktype)) {
            //淘宝地址处理
            if (!TaobaoWebViewActivity.isJumpTaoBao(bean.linkContent, context)) {
                // Reached only when isJumpTaoBao returns false; that call decides whether it has
                // handled the link itself.
                Bundle bundle = new Bundle();
                bundle.putString("url", bean.linkContent);
                SwitchUtil.startActivityForResult((Activity) context, RecoWebActivity.class, bundle);
            }
        } else if ("3".equals(bean.linktype)) {
            //唯一区别是linkcontent代表不同的指令
            if ("0".equals(bean.linkContent)) {
                // The command codes differ only in extras. "0" opens the pay center plainly, "2"
                // adds intent_type 1, and "3" adds frist_recharge 0. "1" opens the task center,
                // "4" the guess mall, and "9" posts a main-screen jump event. Other codes do
                // nothing.
                PayCenterActivity.Companion.jump(null, new Intent()
                        .putExtra("entranceSource", "广告跳转"));
            } else if ("1".equals(bean.linkContent)) {
                TaskCenterActivity.jump(null);
            } else if ("2".equals(bean.linkContent)) {
                PayCenterActivity.Companion.jump(null, new Intent()
                        .putExtra("intent_type", 1)
                        .putExtra("entranceSource", "广告跳转"));
            } else if ("3".equals(bean.linkContent)) {
                PayCenterActivity.Companion.jump(null, new Intent()
                        .putExtra("frist_recharge", 0)
                        .putExtra("entranceSource", "广告跳转"));
            } else if ("4".equals(bean.linkContent)) {
                GuessMallWebActivity.jump();
            } else if ("9".equals(bean.linkContent)) {
                EventBus.getDefault().post(new MainActivityJumpEvent(3));
            }
        }
    }

    //新版星秀榜
    private void bindStarRank(List<RankItemBean> rankItemBeans, BaseViewHolder helper) {
        // A new horizontal layout manager and adapter are made on every bind, so the nested list
        // always reflects the current rank data.
        LinearLayoutManager QRManager = new LinearLayoutManager(context);
        QRManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        RecyclerView rwBanner = helper.getView(R.id.rv_star_rank);
        rwBanner.setLayoutManager(QRManager);
        // The nested RecyclerView survives recycling, so the spacing is added only once. Without
        // the count check, each rebind would stack another decoration and widen the gaps: three
        // binds would give triple spacing.
        if (rwBanner.getItemDecorationCount() == 0) {
            rwBanner.addItemDecoration(new SpacesItemDecoration(Util.dip2px(context, 8), Util.dip2px(context, 2)));
        }

        RecoStarRankAdapter adapter = new RecoStarRankAdapter();
        adapter.bindToRecyclerView(rwBanner);
        adapter.setNewData(rankItemBeans);
    }

    //签约头像
    private void bindStar(StarItem starItem, BaseViewHolder helper) {
        // Draws one ranked anchor avatar. starItem.getPosition() is the rank slot that picks the
        // border and medal, and data supplies the uid, name, live flag and room.
        RankItemBean data = starItem.getRankItem();
        SimpleDraweeView imageView = helper.getView(R.id.image);
        TextView tvLive = helper.getView(R.id.tv_live);
        RelativeLayout rlBg = helper.getView(R.id.rl_avatar);
        TextView tvTitle = helper.getView(R.id.tv_star_name);
        ImageView iv = helper.getView(R.id.iv_rank_no);
        // The avatar is loaded from a fixed avatar endpoint keyed by the anchor's uid.
        imageView.setImageURI(Uri.parse("http://uc.qietv.douyucdn.cn/avatar.php?uid=" + data.uId));
        tvTitle.setText(data.nickname);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "home_leaderboard_room_click");
                // The adapter position is read at click time, not at bind time, so it is still
                // correct after rows shift.
                SwitchUtil.play(data.showStyle, data.roomid, data.cateType, "星秀榜", helper.getAdapterPosition());
            }
        });
        // Fresh rounding params on each bind. The default branch applies them with no border,
        // which removes a colored border left on a recycled view by ranks 0 to 2.
        RoundingParams roundingParams = RoundingParams.asCircle();
        // Ranks 0 to 2 get a circular avatar with a 3 px gold, silver or copper border and a medal
        // icon. Other positions get a plain circular avatar and hide the medal.
        switch (starItem.getPosition()) {
            case 0:
                roundingParams.setBorder(context.getResources().getColor(tv.douyu.base.R.color.color_gold), 3);
                roundingParams.setRoundAsCircle(true);
                imageView.getHierarchy().setRoundingParams(roundingParams);
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.ic_rank_no1);
                break;
            case 1:
                roundingParams.setBorder(context.getResources().getColor(tv.douyu.base.R.color.color_silver), 3);
                roundingParams.setRoundAsCircle(true);
                imageView.getHierarchy().setRoundingParams(roundingParams);
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.ic_rank_no2);
                break;
            case 2:
                roundingParams.setBorder(context.getResources().getColor(tv.douyu.base.R.color.color_copper), 3);
                roundingParams.setRoundAsCircle(true);
                imageView.getHierarchy().setRoundingParams(roundingParams);
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.ic_rank_no3);
                break;
            default:
                imageView.getHierarchy().setRoundingParams(roundingParams);
                iv.setVisibility(View.GONE);
                break;
        }
        // Only isLive equal to 1 shows the live label; any other value hides it.
        if (data.isLive == 1) {
            tvLive.setVisibility(View.VISIBLE);
        } else {
            tvLive.setVisibility(View.GONE);
        }
    }

    /**
     * Ticker of news headlines. Manual paging and dots are off, the pager loops, and pages advance
     * every 3500 ms once turning has started.
     */
    private void bindNews(List<RecoNewsBean> recoNewsBeans, BaseViewHolder helper) {
        VerticalConvenientBanner cb = helper.getView(R.id.banner_pager);
        cb.setManualPageable(false);
        cb.setPointViewVisible(false);
        cb.setCanLoop(true);
        if (!cb.isTurning()) {
            cb.startTurning(3500);
        }

        // The date shown is today's date in the DateUtils English format, not a date taken from
        // the news items.
        helper.setText(R.id.news_date, DateUtils.formatDateToEN(System.currentTimeMillis()));
        // The pages are rebuilt on every bind from the given list; each page uses a
        // RecoNewsHolder.
        cb.setPages(() -> createNewsHolder(), recoNewsBeans);
        helper.getView(R.id.news_icon).setOnClickListener(v -> {
            onNewsIconClick(v);
        });
    }

    /**
     * Returns the inner, non-static holder because its click handler needs the adapter's context.
     */
    private Object createNewsHolder() {
        return new RecoNewsHolder();
    }

    /**
     * Posts a home-fragment jump event to switch to the news tab, then logs the icon click.
     */
    private void onNewsIconClick(View v) {
        EventBus.getDefault().post(new HomeFragmentJumpEvent(2));
        MobclickAgent.onEvent(context, "feeds_recommend_icon_click");
    }

    /**
     * Competition pager that does not loop and shows centered indicator dots. Its see-more text
     * posts the same jump as the list footer.
     */
    private void bindCompetitionBanner(List<CompetitionBean> competitionBeans, BaseViewHolder base) {
        final List<CompetitionBean> beans = competitionBeans;
        ConvenientBanner cb = base.getView(R.id.banner_pager);

        cb.setPageIndicator(new int[]{
                R.drawable.page_indicator,
                R.drawable.page_indicator_focused});

        cb.setPages(new CBViewHolderCreator<CompetitionBannerHolder>() {
            @Override
            public CompetitionBannerHolder createHolder() {
                return new CompetitionBannerHolder();
            }
        }, beans);
        cb.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        cb.setCanLoop(false);
        base.getView(R.id.tv_seemore).setOnClickListener(v -> {
            onCompetitionMoreClick(v);
        });
    }

    /**
     * Shared by the see-more text and the list footer. It posts the main-screen jump event for the
     * competition section and logs the click.
     */
    private void onCompetitionMoreClick(View v) {
        EventBus.getDefault().post(new MainActivityJumpEvent(2));
        MobclickAgent.onEvent(context, "home_match_more_click");
    }

    /**
     * Competition row shown as a horizontal list. Each bind makes a new RecoCompetitionAdapter
     * with a trailing "more" footer.
     */
    private void bindCompetitionList(List<CompetitionBean> beans, BaseViewHolder base) {
        LinearLayoutManager QRManager = new LinearLayoutManager(context);
        QRManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        RecyclerView rwCompetition = base.getView(R.id.rv_competition);
        rwCompetition.setLayoutManager(QRManager);

        // Same once-only decoration guard as the star-rank list, so spacing does not grow on
        // rebind.
        if (rwCompetition.getItemDecorationCount() == 0) {
            rwCompetition.addItemDecoration(new SpacesItemDecoration(Util.dip2px(context, 6), Util.dip2px(context, 1)));
        }

        // The fragment manager is passed through so the nested adapter can show fragments or
        // dialogs from this screen.
        RecoCompetitionAdapter adapter = new RecoCompetitionAdapter(fragmentManager);
        adapter.bindToRecyclerView(rwCompetition);
        rwCompetition.setAdapter(adapter);

        // Inflated against the list's parent without attaching, so the footer gets layout params
        // from that parent type.
        View footView = LayoutInflater.from(context).inflate(R.layout.item_competition_more,
                (ViewGroup) rwCompetition.getParent(), false);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer sends the same jump as the see-more text and also logs a see-more
                // click labeled with the competition section name.
                onCompetitionMoreClick(v); //跳转到赛事首页
                MobclickAgent.onEvent(context, "home_rec_more_click", "赛事");
            }
        });
        // Index -1 appends the footer at the end. The horizontal orientation makes it sit after
        // the last card in the row.
        adapter.addFooterView(footView, -1, LinearLayout.HORIZONTAL);
        // Data is set after the footer, so the footer already trails the cards on the first
        // layout.
        adapter.setNewData(beans);
    }

    /**
     * Tile for a live room or a video. It sets the text, badges, cover image and click. The type
     * "2" decides whether the author and online count or the click count and time are shown.
     */
    private void bindLive(LiveBean liveBean, String cate_name, BaseViewHolder base) {
        TextView name = base.getView(R.id.room_name);
        TextView author = base.getView(R.id.author);
        TextView online = base.getView(R.id.online);
        TextView clickCount = base.getView(R.id.clickcd);
        TextView onTime = base.getView(live.gl.R.id.time);
        TextView icon_flag = base.getView(R.id.icon_flag);
        ImageView mLivePlayView = base.getView(R.id.iv_video_flag);
        SimpleDraweeView previewIv = base.getView(R.id.preview_iv);
        SimpleDraweeView mIvRank = base.getView(R.id.mIvRank);

        // A room without a name, nick, online count or preview src is not filled in. Its text,
        // image and click are cleared and binding stops.
        if (TextUtils.isEmpty(liveBean.getName())
                || TextUtils.isEmpty(liveBean.getNick())
                || TextUtils.isEmpty(liveBean.getOnline())
                || TextUtils.isEmpty(liveBean.getSrc())) {
            name.setText("");
            author.setText("");
            online.setText("");
            previewIv.setImageURI((Uri) null);
            base.itemView.setOnClickListener(null);
            return;
        }
        // Debug log of the raffle flag for this room.
        Timber.d("updateLive---->  %s", liveBean.raffling + "");

        name.setText(liveBean.getName());
        author.setText(liveBean.getNick());
        online.setText(liveBean.getOnline());
        // A non-null goldRank shows its weekly list image as a rank badge; otherwise the badge is
        // hidden.
        if (liveBean.goldRank != null) {
            mIvRank.setImageURI(liveBean.goldRank.listWeekImgUrl);
            mIvRank.setVisibility(View.VISIBLE);
        } else {
            mIvRank.setVisibility(View.GONE);
        }

        // The time text is only overwritten when present, so a recycled view may keep an older
        // value; it is visible only for type "2".
        if (liveBean.getVideo_format_time() != null) {
            onTime.setText(liveBean.getVideo_format_time());
        }
        // Online must be an integer string here, as Integer.valueOf throws on anything else.
        // Counts above 10000 are shown in units of ten thousand with one decimal: 12345 gives
        // 1.2345, formatted as "1.2" plus the unit. Exactly 10000 is not above the limit and is
        // shown as "10000".
        if (Integer.valueOf(liveBean.getOnline()) > 10000) {
            online.setText(String.format("%2.1f", Integer.valueOf(liveBean.getOnline()) / 10000.00) + "万");
            clickCount.setText(String.format("%2.1f", Integer.valueOf(liveBean.getOnline()) / 10000.00) + "万");
        } else {
            online.setText(liveBean.getOnline());
            clickCount.setText(liveBean.getOnline());
        }

        //添加摇奖标识
        if (liveBean.raffling == 1) {
            icon_flag.setVisibility(View.GONE);
            base.setVisible(R.id.iv_lottery_draw, true);
            base.setVisible(R.id.iv_fufei, false);
        } else {
            base.setVisible(R.id.iv_lottery_draw, false);
            //付费房间、方言显示处理
            if (liveBean.show_type == 1) {
                base.setVisible(R.id.iv_fufei, true);
                base.setVisible(R.id.icon_flag, false);
            } else {
                base.setVisible(R.id.iv_fufei, false);
                if (!TextUtils.isEmpty(liveBean.fangyan)) {
                    // The dialect label event fires on every bind of a tile that has one.
                    MobclickAgent.onEvent(context, "live_video_dialect_label", liveBean.fangyan);
                    icon_flag.setText(liveBean.fangyan);
                    icon_flag.setBackgroundResource(tv.douyu.base.R.drawable.icon_live_flag_small_pink);
                    icon_flag.setVisibility(View.VISIBLE);
                } else {
                    icon_flag.setVisibility(View.GONE);
                }
            }
        }
        // Type "2" is laid out as a video: the play flag, click count and time are shown, and the
        // author and online count are hidden. Every other type restores the live layout, so a
        // recycled view switches cleanly either way.
        if (liveBean.getType() != null && liveBean.getType().equals("2")) {
            mLivePlayView.setVisibility(View.VISIBLE);
            name.setText(liveBean.getName());

            author.setVisibility(View.GONE);
            online.setVisibility(View.GONE);
            clickCount.setVisibility(View.VISIBLE);
            onTime.setVisibility(View.VISIBLE);
        } else {
            mLivePlayView.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);
            author.setVisibility(View.VISIBLE);
            online.setVisibility(View.VISIBLE);
            clickCount.setVisibility(View.GONE);
            onTime.setVisibility(View.GONE);
        }
        // The cover uses src, which the guard above requires to be non-empty.
        previewIv.setImageURI(Uri.parse(liveBean.getSrc()));
        // The lambda captures this bean and holder, so the click uses the data from the latest
        // bind.
        base.itemView.setOnClickListener(v -> onLiveClick(cate_name, liveBean, base, v));
    }

    /**
     * The open event is logged before the network check. When offline only a toast follows;
     * otherwise the hot-click event is logged and the tile opens. Type "2" opens the video player
     * with the room id as the video id; any other type opens the room through SwitchUtil.play with
     * its show style.
     */
    private void onLiveClick(String cate_name, LiveBean liveBean, BaseViewHolder base, View v) {
        MobclickAgent.onEvent(context, "home_live_open", cate_name);
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            new ToastUtils(context).toast(tv.douyu.base.R.string.network_disconnect);
            return;
        }
        MobclickAgent.onEvent(context, "home_today_hot_click", liveBean.getId());

        if ("2".equals(liveBean.getType())) {
            DemandPlayerActivity.jump("首页推荐", base.getAdapterPosition(), liveBean.getId());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("roomId", liveBean.getId());
            bundle.putString("cate_type", liveBean.getCateType());
            String showStyle = liveBean.showStyle;
            SwitchUtil.play(showStyle, bundle, "首页推荐", base.getAdapterPosition());
        }
    }

    /**
     * Portrait tile. Unlike bindLive, a bean with a missing field returns without clearing
     * anything, so the recycled view keeps its previous text, image and click listener.
     */
    private void bindLivePreview(LiveBean liveBean, BaseViewHolder base) {
        TextView icon_flag = base.getView(R.id.icon_flag);
        SimpleDraweeView previewIv = base.getView(R.id.preview_iv);

        // Name, nick, online and src must all be non-empty before anything is bound.
        if (TextUtils.isEmpty(liveBean.getName())
                || TextUtils.isEmpty(liveBean.getNick())
                || TextUtils.isEmpty(liveBean.getOnline()))
            return;
        if (TextUtils.isEmpty(liveBean.getNick()))
            return;
        if (TextUtils.isEmpty(liveBean.getSrc()))
            return;

        //添加摇奖标识
        if (liveBean.raffling == 1) {
            icon_flag.setVisibility(View.GONE);
            base.setVisible(R.id.iv_lottery_draw, true);
        } else {
            base.setVisible(R.id.iv_lottery_draw, false);
            if (!TextUtils.isEmpty(liveBean.fangyan)) {
                MobclickAgent.onEvent(context, "live_video_dialect_label", liveBean.fangyan);
                icon_flag.setText(liveBean.fangyan);
                icon_flag.setBackgroundResource(tv.douyu.base.R.drawable.icon_live_flag_small_pink);
                icon_flag.setVisibility(View.VISIBLE);
            } else {
                icon_flag.setVisibility(View.GONE);
            }
        }

        base.setText(R.id.room_name, liveBean.getName());
        base.setText(R.id.author, liveBean.getNick());
        base.setText(R.id.online, liveBean.getOnline());
        // Same ten-thousand unit rule as bindLive: 25000 becomes "2.5" with the unit, and any
        // value up to 10000 is shown raw.
        if (Integer.valueOf(liveBean.getOnline()) > 10000) {
            base.setText(R.id.online, String.format("%2.1f", Integer.valueOf(liveBean.getOnline()) / 10000.00) + "万");
        } else {
            base.setText(R.id.online, liveBean.getOnline());
        }
        // The portrait tile loads the square cover URL, not the src that the guard checked.
        previewIv.setImageURI(Uri.parse(liveBean.getRoomSrcSquare()));
        base.itemView.setOnClickListener(v -> onLivePreviewClick(liveBean, base, v));
    }

    /**
     * Offline clicks only show a toast. Otherwise the room opens with its own show style and cate
     * type, and the click position is read at click time.
     */
    private void onLivePreviewClick(LiveBean liveBean, BaseViewHolder base, View v) {
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            new ToastUtils(context).toast(tv.douyu.base.R.string.network_disconnect);
            return;
        }
        String showStyle = liveBean.showStyle;
        SwitchUtil.play(showStyle, liveBean.getId(), liveBean.getCateType(), "首页推荐", base.getAdapterPosition());
    }

    /**
     * The RecyclerView must already have a GridLayoutManager when this adapter is attached; the
     * cast fails on any other layout manager. Span sizes depend on the view type only.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a grid of 10 spans, a size of 10 fills a row, 5 puts two live or portrait
                // tiles side by side, and 2 fits five star avatars per row. Any type not listed,
                // star rank and the new competition row included, takes 10.
                switch (getItemViewType(position)) {
                    case TYPE_SLIDE:
                        return 10;
                    case TYPE_LIVE:
                        return 5;
                    case TYPE_COMPETITION:
                        return 10;
                    case TYPE_NEWS:
                        return 10;
                    case TYPE_PORTRAIT:
                        return 5;
                    case TYPE_STAR:
                        return 2;
                    case TYPE_AD:
                        return 10;
                    case TYPE_SEE_MORE:
                        return 10;
                    default:
                        return 10;
                }
            }
        });
    }

    /**
     * Pager page for one competition. The FrameLayout made in createView is reused, and its single
     * child is rebuilt on every update.
     */
    class CompetitionBannerHolder implements Holder<CompetitionBean> {
        FrameLayout container;

        @Override
        public View createView(Context context) {
            container = new FrameLayout(context);
            return container;
        }

        @Override
        public void UpdateUI(Context contex, final int index, CompetitionBean bean) {
            // Clears the previous card so the container never holds more than one item view.
            container.removeAllViews();
            View itemView = createItemView(contex, bean, index);
            container.addView(itemView);
        }

        /**
         * Builds one competition card. game_type picks the layout and title prefix, play_status
         * picks the button text and clicks, and the captured bean is changed in place when a
         * subscription succeeds.
         */
        private View createItemView(Context context, final CompetitionBean bean, int index) {
            View view;
            String titlePrefix = "";
            TextView timeTextView;
            TextView liveTextView;
            // Game type "1" is a two-team match with logos and names. Every other type uses the
            // single layout, where type "3" prefixes the time with the program title and the rest
            // use the team name.
            if (TextUtils.equals(bean.getGame_type(), "1")) {
                view = View.inflate(context, R.layout.competition_item_double, null);
                TextView titleTextView = (TextView) view.findViewById(R.id.competition_title);
                SimpleDraweeView firstTeamIconTextView = (SimpleDraweeView) view.findViewById(R.id.team_logo_1);
                TextView firstTeamNameTextView = (TextView) view.findViewById(R.id.team_name_1);
                SimpleDraweeView secondTeamIconTextView = (SimpleDraweeView) view.findViewById(R.id.team_logo_2);
                TextView secondTeamNameTextView = (TextView) view.findViewById(R.id.team_name_2);
                timeTextView = (TextView) view.findViewById(R.id.competition_time);
                liveTextView = (TextView) view.findViewById(R.id.competition_state);
                titleTextView.setText(bean.getCategory_name());

                // Any exception while setting the team logos is swallowed, so the card still shows
                // its names and time and the logo views keep whatever they had.
                try {
                    firstTeamIconTextView.setImageURI(Uri.parse(bean.getTeam1_icon()));
                    secondTeamIconTextView.setImageURI(Uri.parse(bean.getTeam2_icon()));
                } catch (Exception e) {

                }
                firstTeamNameTextView.setText(bean.getTeam1_name());
                secondTeamNameTextView.setText(bean.getTeam2_name());
            } else {
                view = View.inflate(context, R.layout.competition_item_single, null);
                TextView titleTextView = (TextView) view.findViewById(R.id.competition_title);
                timeTextView = (TextView) view.findViewById(R.id.competition_time);
                liveTextView = (TextView) view.findViewById(R.id.competition_state);
                if (TextUtils.equals(bean.getGame_type(), "3")) {
                    if (!TextUtils.isEmpty(bean.getProgram_title())) {
                        titlePrefix = bean.getProgram_title() + " / ";
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.getGame_team_name())) {
                        titlePrefix = bean.getGame_team_name() + " / ";
                    }
                }
                titleTextView.setText(bean.getCategory_name());
            }

            final TextView yuyueButton = liveTextView;
            // DateUtils.getDateName is tried first. If it gives an empty name, the yyyy-MM-dd
            // start date is reformatted as month and day; if parsing fails, the stack trace is
            // printed and date keeps what getDateName returned.
            SimpleDateFormat yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd");
            if (!TextUtils.isEmpty(bean.getStart_date())) {
                String date = DateUtils.getDateName(bean.getStart_date());
                if (TextUtils.isEmpty(date)) {
                    try {
                        Date tempDate = yyyy_MM_dd.parse(bean.getStart_date());
                        date = new SimpleDateFormat("MM月dd日").format(tempDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                timeTextView.setVisibility(View.VISIBLE);
                timeTextView.setText(titlePrefix + date + "  " + bean.getStart_time());
            } else {
                // INVISIBLE instead of GONE keeps the space of the time line, so cards with and
                // without a date stay aligned.
                timeTextView.setVisibility(View.INVISIBLE);
            }

            // For type "3", status 2 or 4 opens the first anchor's contribute page. Any other
            // status plays the first anchor's room with show style "1". With no anchors a toast is
            // shown instead; only status 1 is logged.
            if (TextUtils.equals(bean.getGame_type(), "3")) {//一路看主播
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.getPlay_status() == 2
                                || bean.getPlay_status() == 4) {
                            if (bean.getAnchor_data() != null && !bean.getAnchor_data().isEmpty())
                                openContributePage(bean.getAnchor_data().get(0).getUid());
                            else
                                new ToastUtils(HomeRecoAdapter.this.context).toast(HomeRecoAdapter.this.context.getResources().getString(R.string.no_anchor));
                        } else {
                            if (bean.getAnchor_data() != null && !bean.getAnchor_data().isEmpty())
                                SwitchUtil.play("1", bean.getAnchor_data().get(0).getRoom_id(),
                                        bean.getAnchor_data().get(0).getCate_type(), "首页赛程", index);
                            else
                                new ToastUtils(HomeRecoAdapter.this.context).toast(HomeRecoAdapter.this.context.getResources().getString(R.string.no_anchor));

                            if (bean.getPlay_status() == 1) {
                                MobclickAgent.onEvent(HomeRecoAdapter.this.context, "home_match_click", "" + index);
                            }
                        }

                    }
                });
            } else {
                // Other game types open match details; the finish flag is true only for play
                // status 2.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.getPlay_status() == 2) {
                            openMatchDetail(bean.getGame_id(), true);
                        } else {
                            openMatchDetail(bean.getGame_id(), false);
                        }

                    }
                });
            }
            // The button text and colors are set before any listener is attached;
            // updateYuyueButton is called again after a subscription change to redraw them.
            updateYuyueButton(context, bean, bean.getIs_yuyue(), yuyueButton, false);

            // Button click by play status: 1 shows the anchor list dialog, except for type "3",
            // where the button is not clickable; 2 and 4 make it not clickable; 3 toggles the
            // subscription. Other statuses leave the listener as is.
            switch (bean.getPlay_status()) {
                case 1:
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null anchor list shows a toast instead of the dialog; the click is
                            // logged either way.
                            if (bean.getAnchor_data() != null)
                                DialogUtils.getInstance().showAnchorLiveDialog(HomeRecoAdapter.this.context, fragmentManager, "0", bean.getAnchor_data());
                            else
                                new ToastUtils(HomeRecoAdapter.this.context).toast(R.string.no_anchor);
                            MobclickAgent.onEvent(HomeRecoAdapter.this.context, "home_match_click", "" + index);
                        }
                    };
                    if (TextUtils.equals(bean.getGame_type(), "3")) {//一路看不弹列表
                        yuyueButton.setOnClickListener(null);
                        yuyueButton.setClickable(false);
                    } else {
                        yuyueButton.setOnClickListener(onClickListener);
                        yuyueButton.setClickable(true);
                    }

                    break;
                case 2:
                    yuyueButton.setOnClickListener(null);
                    yuyueButton.setClickable(false);
                    break;
                case 3:
                    yuyueButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Subscribing needs a login; a user who is not logged in is sent to
                            // the login screen and nothing else happens.
                            if (!UserInfoManger.getInstance().isLogin()) {
                                LoginActivity.jumpf("赛事预约", "RecoRecyclerAdapter");
                            } else {
                                // The button is disabled while the request runs so repeat taps do
                                // not send duplicate requests; both callbacks turn it back on.
                                v.setClickable(false);
                                if (bean.getIs_yuyue() == 1) {//取消预约
                                    // The start date and time are joined with a space and checked
                                    // by isPriorTime; a match that has already started gets a
                                    // toast instead of a request.
                                    if (DateUtils.isPriorTime(bean.getStart_date() + " " + bean.getStart_time())) {
                                        new ToastUtils(HomeRecoAdapter.this.context).toast(HomeRecoAdapter.this.context.getResources().getString(R.string.cancle_subscribe_competition_finish));
                                    } else {
                                        APIHelper.getSingleton().subscribeCancle(this,
                                                UserInfoManger.getInstance().getToken(),
                                                bean.getGame_id(), new InfoCallback() {

                                                    @Override
                                                    public void onSuccess(String response) {
                                                        super.onSuccess(response);
                                                        // On success the bean is changed in place and the
                                                        // button redrawn from it. A
                                                        // SubscribeCompetitionEvent is posted so other
                                                        // screens showing this game can update.
                                                        bean.setIs_yuyue(0);
                                                        updateYuyueButton(HomeRecoAdapter.this.context, bean, bean.getIs_yuyue(), yuyueButton, false);
                                                        v.setClickable(true);
                                                        new ToastUtils(HomeRecoAdapter.this.context).toast(R.string.competition_cancel_arrange);

                                                        EventBus.getDefault().post(new SubscribeCompetitionEvent(bean.getGame_id(), false));
                                                    }

                                                    @Override
                                                    public void onFailure(String code, String msg) {
                                                        super.onFailure(code, msg);
                                                        new ToastUtils(HomeRecoAdapter.this.context).toast(msg);
                                                        v.setClickable(true);
                                                    }
                                                });
                                        MobclickAgent.onEvent(HomeRecoAdapter.this.context, "home_match_btn_click", "已预约");
                                    }
                                } else {//预约
                                    if (DateUtils.isPriorTime(bean.getStart_date() + " " + bean.getStart_time())) {
                                        new ToastUtils(HomeRecoAdapter.this.context).toast(HomeRecoAdapter.this.context.getResources().getString(R.string.subscribe_competition_finish));
                                    } else {
                                        // Subscribing only goes ahead when notifications are
                                        // enabled. Otherwise the button is turned back on and a
                                        // dialog suggests enabling notifications.
                                        if (PhoneInfoManager.getInstance(HomeRecoAdapter.this.context).isNotificationEnabled(HomeRecoAdapter.this.context)) {
                                            // The push token is sent with the game id and the user
                                            // token.
                                            APIHelper.getSingleton().subscribeCompetition(this,
                                                    UserInfoManger.getInstance().getToken(),
                                                    bean.getGame_id(), PushUtil.getInstance().getToken(), new InfoCallback() {

                                                        @Override
                                                        public void onSuccess(String response) {
                                                            super.onSuccess(response);
                                                            v.setClickable(true);
                                                            // is_yuyue becomes 1 before the redraw, so
                                                            // updateYuyueButton shows the subscribed style.
                                                            bean.setIs_yuyue(1);
                                                            new ToastUtils(HomeRecoAdapter.this.context).toast(R.string.competition_arranged);
                                                            updateYuyueButton(HomeRecoAdapter.this.context, bean, bean.getIs_yuyue(),
                                                                    yuyueButton, false);
                                                            EventBus.getDefault().post(new SubscribeCompetitionEvent(bean.getGame_id(), true));
                                                        }

                                                        @Override
                                                        public void onFailure(String code, String msg) {
                                                            super.onFailure(code, msg);
                                                            v.setClickable(true);
                                                            new ToastUtils(HomeRecoAdapter.this.context).toast(msg);
                                                        }
                                                    });
                                            MobclickAgent.onEvent(HomeRecoAdapter.this.context, "home_match_btn_click", "预约");
                                        } else {
                                            v.setClickable(true);
                                            // The dialog is skipped if the host activity is
                                            // finishing.
                                            if (!((Activity) HomeRecoAdapter.this.context).isFinishing()) {
                                                MyAlertDialog dg = new MyAlertDialog(HomeRecoAdapter.this.context);
                                                dg.setMessage(HomeRecoAdapter.this.context.getString(R.string.open_notify_tip));
                                                dg.show();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                    break;
                case 4:
                    yuyueButton.setOnClickListener(null);
                    yuyueButton.setClickable(false);
                    break;
            }

            return view;
        }

        /**
         * Sets the text, color and background by play status. 3 shows subscribe or subscribed from
         * isYuyue, 1 shows live or text live when live_type is "1", and 4 shows the prepared
         * state. Any other status shows replay, collection or finished. Every call here passes
         * isMyChannel false, so that last case depends on whether video_info is non-empty.
         */
        private void updateYuyueButton(Context context, CompetitionBean bean, int isYuyue,
                                       TextView yuyueButton, boolean isMyChannel) {
            if (bean.getPlay_status() == 3) {
                if (isYuyue == 1) {
                    yuyueButton.setText(context.getResources().getString(R.string.competition_ordered));
                    yuyueButton.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.text_color_grey));
                    yuyueButton.setBackground(context.getResources().getDrawable(R.drawable.subscribe_yet));
                } else {
                    yuyueButton.setText(context.getResources().getString(R.string.competition_order));
                    yuyueButton.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.blue_light));
                    yuyueButton.setBackground(context.getResources().getDrawable(R.drawable.blue_stroke_bg));
                }
            } else if (bean.getPlay_status() == 1) {
                if ("1".equals(bean.getLive_type())) {//图文直播
                    yuyueButton.setText(context.getResources().getString(R.string.competition_tuwen));
                    yuyueButton.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.text_color_white));
                    yuyueButton.setBackground(context.getResources().getDrawable(R.drawable.blue_corner_bg));
                } else {
                    yuyueButton.setText(context.getResources().getString(R.string.competition_playing));
                    yuyueButton.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.text_color_white));
                    yuyueButton.setBackground(context.getResources().getDrawable(R.drawable.on_live));
                }
            } else if (bean.getPlay_status() == 4) {
                yuyueButton.setText(context.getResources().getString(R.string.competition_prepared));
                yuyueButton.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.text_color_black_light));
                yuyueButton.setBackground(null);
            } else {
                //回放
                if (isMyChannel) {
                    yuyueButton.setText(context.getResources().getString(R.string.re_play));
                    yuyueButton.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.text_color_white));
                    yuyueButton.setBackground(context.getResources().getDrawable(R.drawable.collection));
                } else {
                    if (bean.getVideo_info() != null && !bean.getVideo_info().isEmpty()) {
                        yuyueButton.setText(context.getResources().getString(R.string.collection));
                        yuyueButton.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.text_color_white));
                        yuyueButton.setBackground(context.getResources().getDrawable(R.drawable.collection));
                    } else {
                        yuyueButton.setText(context.getResources().getString(R.string.competition_finish));//已结束
                        yuyueButton.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.text_color_black_light));
                        yuyueButton.setBackground(null);
                    }
                }

            }
        }

        /**
         * Starts the contribute page for a user id. This holder is an inner class, so context is
         * the adapter's field and must be an Activity.
         */
        private void openContributePage(String uid) {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", uid);
            SwitchUtil.startActivity((Activity) context, ContributeActivity.class, bundle);
        }

        /**
         * Opens match details for the game id; play_is_finish tells the detail page whether the
         * match has ended.
         */
        private void openMatchDetail(String game_id, boolean finish) {
            Bundle bundle = new Bundle();
            bundle.putString("game_id", game_id);
            bundle.putBoolean("play_is_finish", finish);
            SwitchUtil.startActivity((Activity) context, MatchDetailActivity.class, bundle);
        }
    }

    /**
     * Page of the news ticker. The views are created once in createView and reused by UpdateUI for
     * each headline.
     */
    class RecoNewsHolder implements Holder<RecoNewsBean> {
        private View rootView;
        private TextView title;

        @Override
        public View createView(Context context) {
            rootView = View.inflate(context, R.layout.reco_news_item, null);
            title = (TextView) rootView.findViewById(R.id.reco_news_title);
            return rootView;
        }

        /**
         * Sets the headline and a new click listener on every update, so each click uses the index
         * and bean of the page now shown.
         */
        @Override
        public void UpdateUI(Context contex, int index, RecoNewsBean bean) {
            title.setText(bean.title);
            title.setOnClickListener(v -> onNewsClick(index, bean, v));
        }

        private void onNewsClick(int index, RecoNewsBean bean, View v) {
            // Only runs when DoubleClickChecker.check() returns true. The news type string must be
            // an integer, as Integer.valueOf parses it.
            if (DoubleClickChecker.check()) {
                NewsListAdapter.Companion.newsJump(context, index, bean.news_id, Integer.valueOf(bean.type),
                        null, "快讯");
                MobclickAgent.onEvent(context, "feeds_recommend_kuaixun_click");
                MobclickAgent.onEvent(context, "home_rec_info_click");
                // After 800 ms a home-fragment jump event is posted, so the feed switches to its
                // news tab shortly after the news page opens.
                title.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new HomeFragmentJumpEvent(2));
                    }
                }, 800);
            }
        }

    }

    /**
     * Static ad page holder: it only needs its image view and loads each ad's icon URL in
     * UpdateUI.
     */
    static class ADPagerHolder implements Holder<RecoAdBean> {
        private SimpleDraweeView imageIcon;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_reco_ad, null);
            imageIcon = (SimpleDraweeView) view.findViewById(R.id.image);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, RecoAdBean data) {
            Uri imageIconUri = Uri.parse(data.icon);
            imageIcon.setImageURI(imageIconUri);

        }
    }


    /**
     * Static banner page holder: it loads each banner's src into the banner image when the page is
     * updated.
     */
    static class BannerHolder implements Holder<RecoBean> {
        private SimpleDraweeView bannerImage;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_slide_home_banner, null);
            bannerImage = (SimpleDraweeView) view.findViewById(R.id.banner_img);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, RecoBean data) {
            Uri imageUri = Uri.parse(data.getSrc());
            bannerImage.setImageURI(imageUri);
        }
    }
}
