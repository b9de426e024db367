/*
 * Builds the home recommendation list from one sorted SparseArray holding a banner list, a
 * competition list and one entry per game section; each entry's key sets both its row order and
 * its view type. setData rebuilds the array, getItemViewType maps keys to four layouts, and
 * onBindViewHolder fills each row and wires its clicks. Clicks check the network, log analytics
 * and open players, web pages, pay or task pages, or post EventBus jumps. Competition slides come
 * from createCompetitionView, whose state button subscribes or cancels through APIHelper and
 * restyles itself with updateCompetitionState.
 */
package tv.douyu.control.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengRegistrar;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.competition.bean.CompetitionBean;
import tv.douyu.competition.mvp.ui.activity.CompetitionDetailActivity;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.control.manager.Dot.DotManager;
import tv.douyu.control.manager.PhoneInfoManager;
import tv.douyu.guess.mvc.activity.GuessMallWebActivity;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.DateUtils;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.misc.util.ToastUtils;
import tv.douyu.model.bean.GameBean;
import tv.douyu.model.bean.LiveBean;
import tv.douyu.model.bean.RecoBean;
import tv.douyu.model.bean.RecoGameBean;
import tv.douyu.pay.activity.PayCenterActivity;
import tv.douyu.portraitlive.ui.activity.PortraitPlayerActivity;
import tv.douyu.rank.activity.QieStarRankActivity;
import tv.douyu.user.activity.TaskCenterActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.ContributeActivity;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import tv.douyu.view.activity.LiveActivity;
import tv.douyu.view.activity.PlayerActivity;
import tv.douyu.view.activity.RecoWebActivity;
import tv.douyu.view.activity.TaobaoWebViewActivity;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.MainActivityJumpEvent;
import tv.douyu.view.eventbus.SubscribeCompetitionEvent;
import tv.douyu.view.fragment.RecoFragment;
import tv.douyu.view.view.NoScrollGridView;

public class RecoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Keys and view types share one scale: the banner sits at key 0, the competition list at 100
     * and game sections from 200 up, so SparseArray's sorted keys put the banner first,
     * competitions second and games last.
     */
    private final int bannerType = 0;
    private final int competitionType = 100;
    private final int liveType = 200;
    /**
     * Never used as a key; getItemViewType returns it for a game section whose cate_id equals
     * rankCateId, so those sections bind as star-rank rows.
     */
    private final int rankType = 400;
    /**
     * A game section with this cate_id shows a fixed bundled icon, and its header click posts an
     * EventBus jump instead of opening the live list.
     */
    private String hotGameCateId = "homechannel_hotgame";
    private String rankCateId = "homechannel_ranklist";

    private LayoutInflater inflater;
    private Map<String, String> params;
    private Context context;
    /**
     * Row data by key; a row's position is its index among the sorted keys, so keyAt(position) and
     * valueAt(position) give that row's key and entry.
     */
    private SparseArray<Object> items ;

    /**
     * Click handlers below cast context to Activity, so those paths need an Activity here.
     */
    public RecoRecyclerAdapter(Context context) {
        items = new SparseArray<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
        params = new HashMap<>();
    }

    public void setData(List<RecoBean> list
            , List<CompetitionBean> competitionBeanList
            , List<RecoGameBean> gameBeanList) {
        // Clearing first means a section left out of this call disappears instead of keeping old
        // data.
        items.clear();
        if (list != null && list.size() >= 1) {
            items.append(bannerType, list);// 0
        }

        // The competition row needs at least two entries here, while notifyCompetitionChanged
        // accepts one; with fewer the row is left out.
        if (null != competitionBeanList && competitionBeanList.size() >= 2) {

            items.append(competitionType, competitionBeanList);// 100
        }

        if (null != gameBeanList && gameBeanList.size() > 0) {
            int size = gameBeanList.size();
            // Each section gets key 200 + i, so three sections get keys 200, 201 and 202 and keep
            // their list order; append fits because keys arrive in ascending order.
            for (int i = 0; i < size; i++) {
                items.append(i + liveType, gameBeanList.get(i)); // 200
            }

        }

        notifyDataSetChanged();
    }
    /**
     * Rebinds every row from the current items, which re-runs the time- and login-dependent ad
     * checks in onBindViewHolder.
     */
    public void refreshUI(){
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Integer division drops the index within a band: key 203 gives 203 / 100 * 100 = 200, key
        // 100 stays 100 and key 0 stays 0.
        int type = items.keyAt(position) / 100 * 100;
        // All game sections share the 200 band; only the cate_id tells a rank section apart, so
        // the bean is read and checked.
        if (type == liveType) {
            RecoGameBean bean = (RecoGameBean) items.valueAt(position);
            if (rankCateId.equals(bean.getCate_id())) {
                type = rankType;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type outside the four known ones leaves the holder null, and onBindViewHolder
        // skips null holders.
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        if (viewType == bannerType) { // 0
            view = inflater.inflate(R.layout.list_silde_item, parent, false);
            viewHolder = new BannerViewHolder(view);
        } else if (viewType == liveType) { // 200
            view = inflater.inflate(R.layout.reco_game_list_item, parent, false);
            viewHolder = new LiveViewHolder(view);
        } else if (viewType == competitionType) { // 100
            view = inflater.inflate(R.layout.competition_silde_item, parent, false);
            viewHolder = new CompetitionViewHolder(view);
        } else if (viewType == rankType) { // 400
            view = inflater.inflate(R.layout.item_star_rank, parent, false);
            viewHolder = new StarRankViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            if (getItemViewType(position) == bannerType) { // 0
                // The banner list is looked up by its key rather than by position; key 0 sorts
                // before all others, so when present it is the row at position 0.
                final List<RecoBean> banners = (List<RecoBean>) items.get(bannerType);
                ((BannerViewHolder) holder).banner.setPages(new CBViewHolderCreator<BannerHolder>() {
                    @Override
                    public BannerHolder createHolder() {
                        return new BannerHolder();
                    }
                }, banners);

                // Page indicators are set up only when there is more than one banner; a single
                // banner gets none.
                if (banners != null && banners.size() != 1) {
                    ((BannerViewHolder) holder).banner.setPageIndicator(new int[]{R.drawable.ic_page_indicator,
                            R.drawable.ic_page_indicator_focused});
                    ((BannerViewHolder) holder).banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                }
                ((BannerViewHolder) holder).banner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        MobclickAgent.onEvent(context, "home_bannner_open", String.valueOf(position));
                        // Analytics are recorded before the network check, so a click is counted
                        // even when nothing opens.
                        DotManager.setPoint(
                                System.currentTimeMillis() + "",
                                RecoFragment.pt + "",
                                "v_banner",
                                "f_home_reco",
                                "0", banners.get(position).getId());

                        if (!SoraApplication.getInstance().isNetworkAvailable()) {
                            // Offline, a toast is shown and nothing opens.
                            new ToastUtils(context).toast(R.string.network_disconnect);
                        } else {
                            // type chooses the target: "1" opens the banner id as a web URL, "2"
                            // treats the id as a room id and picks the portrait player when
                            // showStyle is "2", and "3" plays the banner's videoId; any other type
                            // opens nothing.
                            String type = banners.get(position).getType();
                            if (!TextUtils.isEmpty(type) && type.equals("1")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", banners.get(position).getId());
                                SwitchUtil.startActivityForResult((Activity) context, RecoWebActivity.class, bundle);
                            } else if (!TextUtils.isEmpty(type) && type.equals("2")) {
                                LiveBean bean = new LiveBean();
                                bean.setId(banners.get(position).getId());
                                Bundle bundle = new Bundle();
                                bundle.putString("roomId", bean.getId());
                                if ("2".equals(banners.get(position).showStyle)) {
                                    SwitchUtil.startActivity((Activity) context, PortraitPlayerActivity.class,bundle);
                                } else {
                                    SwitchUtil.startActivity((Activity) context, PlayerActivity.class,bundle);
                                }
                            } else if (!TextUtils.isEmpty(type) && type.equals("3")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("video_id", banners.get(position).videoId);
                                SwitchUtil.startActivity((Activity) context, DemandPlayerActivity.class,bundle);
                            }
                        }
                    }
                });
            } else if (getItemViewType(position) == liveType) { // 200
                // valueAt(position) works because position indexes the sorted keys; the bean is
                // final so the listeners below can read it when clicked.
                final RecoGameBean game = (RecoGameBean) items.valueAt(position);
                ((LiveViewHolder) holder).titleText.setText(game.getTitle());
                // The bottom spacer is hidden only on the last row, e.g. with 5 rows only on the
                // holder at layout position 4.
                if (holder.getLayoutPosition() == getItemCount() - 1) {
                    ((LiveViewHolder) holder).emptyView.setVisibility(View.GONE);
                } else {
                    ((LiveViewHolder) holder).emptyView.setVisibility(View.VISIBLE);
                }
                // The hot-game section uses a fixed bundled image; other sections use their icon
                // URL, or clear the image when none is given so a recycled holder drops the
                // previous icon.
                if (TextUtils.equals(game.getCate_id(), hotGameCateId)) {
                    ((LiveViewHolder) holder).iconView.setImageURI(Uri.parse("res://tv.douyu/2130838312"));
                } else {
                    if (TextUtils.isEmpty(game.getN_icon_url())) {
                        ((LiveViewHolder) holder).iconView.setImageURI((Uri) null);
                    } else {
                        ((LiveViewHolder) holder).iconView.setImageURI(Uri.parse(game.getN_icon_url()));
                    }
                }
                ((LiveViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(context, "home_click_live_more", game.getTitle());
                            DotManager.setPoint(
                                    System.currentTimeMillis() + "",
                                    RecoFragment.pt + "",
                                    "v_more",
                                    "f_home_reco",
                                    "0",
                                    game.getCate_id());

                            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                                new ToastUtils(context).toast(R.string.network_disconnect);
                            } else {
                                // The hot-game header posts MainActivityJumpEvent(1) on the
                                // default EventBus; other headers open the live list for their
                                // cate_id and room source type.
                                if (TextUtils.equals(game.getCate_id(), hotGameCateId)) {
                                    EventBus.getDefault().post(new MainActivityJumpEvent(1));
                                } else {
                                    startLiveActivity(game.getTitle(), game.getCate_id(), game.getRoomSrcType());
                                }
                            }
                        }
                    }
                );
                // With no ad info the ad is hidden. Link type "3" with content "3" shows only for
                // a logged-in user whose first-recharge status is 1, and every other ad goes
                // through showAd's time window. The catch covers showAd's number parsing: an
                // unparsable time throws after showAd has already hidden the ad, so the row stays
                // without one.
                if (game.getAdInfo() != null) {
                    try {
                        if ("3".equals(game.getAdInfo().linktype) && "3".equals(game.getAdInfo().linkContent)) {
                            if (UserInfoManger.getInstance().hasLogin() && (UserInfoManger.getInstance().getFirstRechargeStatus() == 1)) {
                                showAd((LiveViewHolder) holder, game);
                            } else {
                                ((LiveViewHolder) holder).adLayout.setVisibility(View.GONE);
                            }
                        } else {
                            showAd((LiveViewHolder) holder, game);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ((LiveViewHolder) holder).adLayout.setVisibility(View.GONE);
                }
                ((LiveViewHolder) holder).adLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "home_ad_click");
                        if (null != game.getAdInfo()) {
                            onAdClick(game);
                        }
                    }
                });


                // roomSrcType "2" selects the portrait grid adapter. Both grids open the portrait
                // player for a room with showStyle "2" and the landscape player otherwise.
                if (!TextUtils.isEmpty(game.getRoomSrcType()) && "2".equals(game.getRoomSrcType())) {
                    // A new adapter is built on every bind, so the grid shows the section bound
                    // now, not one from a recycled holder.
                    PortraitLiveGridAdapter adapter = new PortraitLiveGridAdapter(context, game.getRoomlist());
                    ((LiveViewHolder) holder).gridView.setAdapter(adapter);
                    ((LiveViewHolder) holder).gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                                new ToastUtils(context).toast(R.string.network_disconnect);
                            } else {
                                if ("2".equals(game.getRoomlist().get(position).showStyle)) { // 个播
                                    startActivityLiveRoom((Activity) context, game.getRoomlist().get(position).getId(), "2");
                                } else {
                                    startActivityLiveRoom((Activity) context, game.getRoomlist().get(position).getId(), "1");
                                }
                            }
                        }
                    });
                } else {
                    LiveGridAdapter adapter = new LiveGridAdapter(context, game.getRoomlist());
                    ((LiveViewHolder) holder).gridView.setAdapter(adapter);
                    ((LiveViewHolder) holder).gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                                new ToastUtils(context).toast(R.string.network_disconnect);
                            } else {
                                if ("2".equals(game.getRoomlist().get(position).showStyle)) { // 个播
                                    startActivityLiveRoom((Activity) context, game.getRoomlist().get(position).getId(), "2");
                                } else {
                                    startActivityLiveRoom((Activity) context, game.getRoomlist().get(position).getId(), "1");
                                }
                            }
                        }
                    });
                }
            } else if (getItemViewType(position) == competitionType) { // 100
                // The competition list is looked up by key 100; it is the second row when a banner
                // row exists and the first otherwise.
                List<CompetitionBean> competitionBeans = (List<CompetitionBean>) items.get(competitionType);
                CompetitionViewHolder viewHolder = (CompetitionViewHolder) holder;
                viewHolder.banner.setPageIndicator(new int[]{R.drawable.page_indicator,
                        R.drawable.page_indicator_focused});

                viewHolder.banner.setPages(new CBViewHolderCreator<CompetitionBannerHolder>() {
                    @Override
                    public CompetitionBannerHolder createHolder() {
                        return new CompetitionBannerHolder();
                    }
                }, competitionBeans);

                viewHolder.banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                // Looping is turned off, so paging stops at the first and last competition.
                viewHolder.banner.setCanLoop(false);

                viewHolder.seeMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike a section header, the see-more link skips the network check; it
                        // posts MainActivityJumpEvent(2) and logs the click.
                        EventBus.getDefault().post(new MainActivityJumpEvent(2));
                        MobclickAgent.onEvent(context, "home_match_more_click");
                    }
                });

            } else if (getItemViewType(position) == rankType) {
                // Rank sections are game beans that getItemViewType reclassified, so the entry is
                // still a RecoGameBean; its rank list feeds a new horizontal RecoStarRankAdapter
                // on each bind.
                RecoGameBean bean = (RecoGameBean) items.valueAt(position);
                StarRankViewHolder starRankViewHolder = (StarRankViewHolder) holder;
                LinearLayoutManager manager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
                starRankViewHolder.mRvRank.setLayoutManager(manager);
                RecoStarRankAdapter adapter = new RecoStarRankAdapter(this.context);
                starRankViewHolder.mRvRank.setAdapter(adapter);
                starRankViewHolder.mTvRankTitle.setText(bean.getTitle());
                adapter.setDatas(bean.getRankList());
                starRankViewHolder.mTvMoreRank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(context, "home_leaderboard_more_click");
                        //更多
                        Intent intent = new Intent(context, QieStarRankActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
        }

    }

    /**
     * 广告点击处理
     */
    private void onAdClick(RecoGameBean game) {
        // linktype picks the kind of target: "1" treats linkContent as a room id and opens it with
        // the ad's own showStyle, "2" treats it as a URL, and "3" treats it as a code for an
        // in-app page.
        if ("1".equals(game.getAdInfo().linktype)) {  //房间号
            startActivityLiveRoom((Activity) context, game.getAdInfo().linkContent, game.getAdInfo().showStyle);
        } else if ("2".equals(game.getAdInfo().linktype)) {  //H5
            // isJumpTaoBao decides from the URL and context; only when it returns false does the
            // URL open in RecoWebActivity.
            boolean isJumpTaoBao = TaobaoWebViewActivity.isJumpTaoBao(game.getAdInfo().linkContent, context);
            if (!isJumpTaoBao) {
                Bundle param = new Bundle();
                param.putString("url", game.getAdInfo().linkContent);
                SwitchUtil.startActivityForResult((Activity) context, RecoWebActivity.class, param);
            }

        } else if ("3".equals(game.getAdInfo().linktype)) {
            // Codes under link type "3": "0" opens the pay center, "1" the task center, "2" the
            // pay center with intent_type 1, "3" the pay center with frist_recharge false, and "4"
            // the guess mall page at APIHelper.GUESS_MALL_URL. All but "3" show the login dialog
            // instead when the user is not logged in, and an unknown code does nothing.
            if ("0".equals(game.getAdInfo().linkContent)) {
                if (!UserInfoManger.getInstance().hasLogin()) {
                    DialogUtils.getInstance().showLoginDialog(context);
                } else {
                    Intent intent = new Intent(context, PayCenterActivity.class);
                    context.startActivity(intent);
                }
            } else if ("1".equals(game.getAdInfo().linkContent)) {
                if (!UserInfoManger.getInstance().hasLogin()) {
                    DialogUtils.getInstance().showLoginDialog(context);
                } else {
                    Intent intent = new Intent(context, TaskCenterActivity.class);
                    context.startActivity(intent);
                }
            } else if ("2".equals(game.getAdInfo().linkContent)) {
                if (!UserInfoManger.getInstance().hasLogin()) {
                    DialogUtils.getInstance().showLoginDialog(context);
                } else {
                    Intent intent = new Intent(context, PayCenterActivity.class);
                    intent.putExtra("intent_type", 1);
                    context.startActivity(intent);
                }
            } else if ("3".equals(game.getAdInfo().linkContent)) {
                Intent intent = new Intent(context, PayCenterActivity.class);
                intent.putExtra("frist_recharge", false);
                context.startActivity(intent);
            } else if ("4".equals(game.getAdInfo().linkContent)) {
                if (!UserInfoManger.getInstance().hasLogin()) {
                    DialogUtils.getInstance().showLoginDialog(context);
                } else {
                    Intent intent = new Intent(context, GuessMallWebActivity.class);
                    intent.putExtra("url", APIHelper.GUESS_MALL_URL);
                    context.startActivity(intent);
                }
            }

        }
    }

    /**
     * Shows the ad only inside its time window, with both ends included. starttime and endtime are
     * in seconds, so they are scaled to milliseconds: "1500" becomes 1500000 ms. Outside the
     * window the ad is hidden.
     */
    private void showAd(final LiveViewHolder liveViewHolder, RecoGameBean game) {
        // Hidden first so a recycled holder never keeps an ad from its last bind when the window
        // check fails or the parse throws.
        liveViewHolder.adLayout.setVisibility(View.GONE);
        // 投放时间处理
        if (System.currentTimeMillis() >= Long.parseLong(game.getAdInfo().starttime) * 1000
                && System.currentTimeMillis() <= Long.parseLong(game.getAdInfo().endtime) * 1000) {
            MobclickAgent.onEvent(context, "home_ad_show");
            liveViewHolder.adLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(game.getAdInfo().icon)) {
                // With no icon URL, the image view keeps whatever it showed before.
                liveViewHolder.adImage.setImageURI(game.getAdInfo().icon);
            }
        }
    }

    /**
     * Builds one competition slide: game type "1" gets a two-team layout and every other type a
     * single-line layout. Both fill a title and start time; tapping the view opens a room, a
     * contribution page or the detail page; and the state label is styled and given a click action
     * from play_status. index is the slide position and is used only in analytics events.
     */
    private View createCompetitionView(final CompetitionBean competitionBean, final int index) {
        TextView competition_state = null;
        View view = null;
        if (TextUtils.equals(competitionBean.getGame_type(), "1")) {
            view = View.inflate(context, R.layout.competition_item_double, null);
            TextView competition_title = (TextView) view.findViewById(R.id.competition_title);
            SimpleDraweeView team_1_logo = (SimpleDraweeView) view.findViewById(R.id.team_logo_1);
            TextView team_1_name = (TextView) view.findViewById(R.id.team_name_1);
            SimpleDraweeView team_2_logo = (SimpleDraweeView) view.findViewById(R.id.team_logo_2);
            TextView team_2_name = (TextView) view.findViewById(R.id.team_name_2);
            TextView competition_time = (TextView) view.findViewById(R.id.competition_time);
            competition_state = (TextView) view.findViewById(R.id.competition_state);
            competition_title.setText(competitionBean.getCategory_name());

            // Uri.parse throws on a null string. The empty catch leaves that logo unset, and each
            // team is tried on its own.
            try {
                team_1_logo.setImageURI(Uri.parse(competitionBean.getTeam1_icon()));
            } catch (Exception e) {

            }
            try {
                team_2_logo.setImageURI(Uri.parse(competitionBean.getTeam2_icon()));
            } catch (Exception e) {

            }

            team_1_name.setText(competitionBean.getTeam1_name());
            team_2_name.setText(competitionBean.getTeam2_name());

            // Date text comes from DateUtils.getDateName first; only when that is empty is the
            // yyyy-MM-dd start date parsed and shown as month and day. A parse failure prints the
            // stack trace and keeps getDateName's result. With no start date, the time text is
            // made invisible but still takes up its space.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            if (!TextUtils.isEmpty(competitionBean.getStart_date())) {
                String date = DateUtils.getDateName(competitionBean.getStart_date());
                if (TextUtils.isEmpty(date)) {
                    try {
                        Date start_time = formatter.parse(competitionBean.getStart_date());//将字符串转为date类型
                        date = new SimpleDateFormat("MM月dd日").format(start_time);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                }
                competition_time.setVisibility(View.VISIBLE);
                competition_time.setText(date + "  " + competitionBean.getStart_time());
            } else {
                competition_time.setVisibility(View.INVISIBLE);
            }

        } else {
            view = View.inflate(context, R.layout.competition_item_single, null);
            TextView competition_title = (TextView) view.findViewById(R.id.competition_title);
            TextView competition_time = (TextView) view.findViewById(R.id.competition_time);
            competition_state = (TextView) view.findViewById(R.id.competition_state);
            // The prefix before the date is the program title for type "3" and the team name for
            // other types, each followed by " / ", or nothing when that text is empty.
            String start = "";
            if (TextUtils.equals(competitionBean.getGame_type(), "3")) {
                if (!TextUtils.isEmpty(competitionBean.getProgram_title())) {
                    start = competitionBean.getProgram_title() + " / ";
                }
            } else {
                if (!TextUtils.isEmpty(competitionBean.getGame_team_name())) {
                    start = competitionBean.getGame_team_name() + " / ";
                }
            }

            competition_title.setText(competitionBean.getCategory_name());

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            if (!TextUtils.isEmpty(competitionBean.getStart_date())) {
                String date = DateUtils.getDateName(competitionBean.getStart_date());
                if (TextUtils.isEmpty(date)) {
                    try {
                        Date start_time = formatter.parse(competitionBean.getStart_date());//将字符串转为date类型
                        date = new SimpleDateFormat("MM月dd日").format(start_time);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                }
                competition_time.setVisibility(View.VISIBLE);
                competition_time.setText(start + date + "  " + competitionBean.getStart_time());
            } else {
                competition_time.setVisibility(View.INVISIBLE);
            }
        }

        // Type "3" slides act on the first anchor: play_status 2 or 4 opens that anchor's
        // contribution page, and any other status opens the anchor's room in landscape, logging
        // the click when the status is 1. Without anchor data a toast is shown. Other types open
        // the detail page, flagged finished for status 2.
        if (TextUtils.equals(competitionBean.getGame_type(), "3")) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (competitionBean.getPlay_status() == 2 || competitionBean.getPlay_status() == 4) {
                        if (competitionBean.getAnchor_data() != null && !competitionBean.getAnchor_data().isEmpty()) {
                            startContribute(competitionBean.getAnchor_data().get(0).getUid());
                        } else {
                            new ToastUtils(context).toast(context.getResources().getString(R.string.no_anchor));
                        }
                    } else {
                        if (competitionBean.getAnchor_data() != null && !competitionBean.getAnchor_data().isEmpty()) {
                            startActivityLiveRoom((Activity) context, competitionBean.getAnchor_data().get(0).getRoom_id(), "1");
                        } else {
                            new ToastUtils(context).toast(context.getResources().getString(R.string.no_anchor));
                        }
                        if (competitionBean.getPlay_status() == 1) {
                            MobclickAgent.onEvent(context, "home_match_click", "" + index);
                        }
                    }
                }
            });
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (competitionBean.getPlay_status() == 2) {
                        startCompetitionDetail(competitionBean.getGame_id(), true);
                    } else {
                        startCompetitionDetail(competitionBean.getGame_id(), false);
                    }
                }
            });
        }
        // The label is styled before the switch, so every status, including those the switch does
        // not list, gets its text and colors.
        updateCompetitionState(competitionBean, competitionBean.getIs_yuyue(), competition_state, false);
        // Only statuses 1 and 3 give the label a click action; 2 and 4 clear it, and other values
        // leave it untouched.
        switch (competitionBean.getPlay_status()) {
            case 1: //进行中

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (competitionBean.getAnchor_data() != null) {
                            // The dialog lists all anchors and is told whether the match is live;
                            // without anchor data a toast is shown instead.
                            DialogUtils.getInstance().showAnchorSelectDialog(context, competitionBean.getAnchor_data(), "0", competitionBean.getPlay_status() == 1 ? true : false);
                        } else {
                            new ToastUtils(context).toast(R.string.no_anchor);
                        }
                        MobclickAgent.onEvent(context, "home_match_click", "" + index);
                    }
                };

                // For type "3" the label stays inert; the slide click set above opens the room
                // instead.
                if (TextUtils.equals(competitionBean.getGame_type(), "3")) {
                    competition_state.setOnClickListener(null);
                    competition_state.setClickable(false);
                } else {
                    competition_state.setOnClickListener(onClickListener);
                    competition_state.setClickable(true);
                }
                break;
            case 2: //已结束
                competition_state.setOnClickListener(null);
                competition_state.setClickable(false);
                break;
            case 3:
                // A final copy is needed because competition_state is assigned in both layout
                // branches, so the anonymous classes below cannot capture it directly.
                final TextView competition_state_copy = competition_state;
                competition_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // A user who is not logged in is sent to the login page, with this
                        // adapter's name passed as the origin.
                        if (!UserInfoManger.getInstance().isLogin()) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("mFromActivityName", "RecoRecyclerAdapter");
                            context.startActivity(intent);
                        } else {
                            // The label is disabled while a request is in flight, so repeated taps
                            // send no duplicate requests; every path below, including both
                            // callbacks, enables it again.
                            view.setClickable(false);
                            if (competitionBean.getIs_yuyue() == 1) { //取消预约
                                // If the start date and time, joined as "date time", is already
                                // past by DateUtils.isPriorTime, the change is rejected with a
                                // toast and no request is sent.
                                if (DateUtils.isPriorTime(competitionBean.getStart_date() + " " + competitionBean.getStart_time())) {
                                    new ToastUtils(context).toast(context.getResources().getString(R.string.cancle_subscribe_competition_finish));
                                    view.setClickable(true);
                                } else {
                                    // this is the click listener, passed to APIHelper along with
                                    // the user token and game id.
                                    APIHelper.getSingleton().subscribeCancle(this, UserInfoManger.getInstance().getToken(), competitionBean.getGame_id(), new InfoCallback() {
                                        @Override
                                        public void onSuccess(String data) {
                                            super.onSuccess(data);

                                            // The bean is updated before restyling, so the label
                                            // and the next tap see the cancelled state;
                                            // SubscribeCompetitionEvent then carries the game id
                                            // and false.
                                            competitionBean.setIs_yuyue(0);
                                            updateCompetitionState(competitionBean, competitionBean.getIs_yuyue(), competition_state_copy,false);

                                            view.setClickable(true);
                                            new ToastUtils(context).toast(R.string.competition_cancel_arrange);
                                            EventBus.getDefault().post(new SubscribeCompetitionEvent(competitionBean.getGame_id(), false));
                                        }

                                        @Override
                                        public void onFailure(String code, String msg) {
                                            super.onFailure(code, msg);
                                            new ToastUtils(context).toast(msg);
                                            view.setClickable(true);
                                        }
                                    });

                                    MobclickAgent.onEvent(context, "home_match_btn_click", "已预约");
                                }
                            } else { //预约赛程

                                // The same past-start check as for cancelling, with its own toast.
                                if (DateUtils.isPriorTime(competitionBean.getStart_date() + " " + competitionBean.getStart_time())) {
                                    new ToastUtils(context).toast(context.getResources().getString(R.string.subscribe_competition_finish));
                                    view.setClickable(true);
                                } else {
                                    // Subscribing needs system notifications enabled, and the
                                    // Umeng registration id is sent with the request. With
                                    // notifications off, an alert shows the open_notify_tip
                                    // message, skipped when the activity is finishing.
                                    if (PhoneInfoManager.getInstance(context).isNotificationEnabled(context)) {
                                        APIHelper.getSingleton().subscribeCompetition(this, UserInfoManger.getInstance().getToken(), competitionBean.getGame_id(),
                                                UmengRegistrar.getRegistrationId(context), new InfoCallback() {
                                                    @Override
                                                    public void onSuccess(String data) {
                                                        super.onSuccess(data);
                                                        view.setClickable(true);

                                                        // The bean is updated before restyling, so the label
                                                        // and the next tap read it as subscribed.
                                                        competitionBean.setIs_yuyue(1);

                                                        new ToastUtils(context).toast(R.string.competition_arranged);
                                                        updateCompetitionState(competitionBean, competitionBean.getIs_yuyue(), competition_state_copy,false);
                                                        EventBus.getDefault().post(new SubscribeCompetitionEvent(competitionBean.getGame_id(), true));
                                                    }

                                                    @Override
                                                    public void onFailure(String code, String msg) {
                                                        super.onFailure(code, msg);
                                                        view.setClickable(true);
                                                        new ToastUtils(context).toast(msg);

                                                    }
                                                });
                                        MobclickAgent.onEvent(context, "home_match_btn_click", "预约");

                                    } else { //通知未开启
                                        view.setClickable(true);
                                        if (!((Activity) context).isFinishing()) {
                                            MyAlertDialog myAlertDialog = new MyAlertDialog(context);
                                            myAlertDialog.setMessage(context.getString(R.string.open_notify_tip));
                                            myAlertDialog.show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
                break;
            case 4: //准备中
                competition_state.setOnClickListener(null);
                competition_state.setClickable(false);
                break;
        }

        return view;
    }

    /**
     * Sets the label text, color and background from play_status. Status 3 shows subscribed or
     * subscribe according to is_yuyue, 1 shows the text-live style when live_type is "1" and the
     * live style otherwise, and 4 shows prepared. Other statuses show replay when isTeamInfo is
     * set, otherwise collection when video info exists and finished when it does not. Callers here
     * pass the bean's own is_yuyue.
     */
    private void updateCompetitionState(CompetitionBean competitionBean, int is_yuyue, TextView competition_state, boolean isTeamInfo) {
        if (competitionBean.getPlay_status() == 3) {
            if (is_yuyue == 1) {
                competition_state.setText(context.getResources().getString(R.string.competition_ordered));
                competition_state.setTextColor(context.getResources().getColor(R.color.text_color_grey));
                competition_state.setBackground(context.getResources().getDrawable(R.drawable.subscribe_yet));
            } else {
                competition_state.setText(context.getResources().getString(R.string.competition_order));
                competition_state.setTextColor(context.getResources().getColor(R.color.blue_light));
                competition_state.setBackground(context.getResources().getDrawable(R.drawable.blue_stroke_bg));
            }
        } else if (competitionBean.getPlay_status() == 1) {
            if ("1".equals(competitionBean.getLive_type())) {
                competition_state.setText(context.getResources().getString(R.string.competition_tuwen));
                competition_state.setTextColor(context.getResources().getColor(R.color.text_color_white));
                competition_state.setBackground(context.getResources().getDrawable(R.drawable.blue_corner_bg));
            } else {
                competition_state.setText(context.getResources().getString(R.string.competition_playing));
                competition_state.setTextColor(context.getResources().getColor(R.color.text_color_white));
                competition_state.setBackground(context.getResources().getDrawable(R.drawable.on_live));
            }
        } else if (competitionBean.getPlay_status() == 4) {
            competition_state.setText(context.getResources().getString(R.string.competition_prepared));
            competition_state.setTextColor(context.getResources().getColor(R.color.text_color_black_light));
            competition_state.setBackground(null);
        } else if (isTeamInfo) {
            competition_state.setText(context.getResources().getString(R.string.re_play));
            competition_state.setTextColor(context.getResources().getColor(R.color.text_color_white));
            competition_state.setBackground(context.getResources().getDrawable(R.drawable.collection));
        } else {
            if (competitionBean.getVideo_info() != null && !competitionBean.getVideo_info().isEmpty()) {
                competition_state.setText(context.getResources().getString(R.string.collection));
                competition_state.setTextColor(context.getResources().getColor(R.color.text_color_white));
                competition_state.setBackground(context.getResources().getDrawable(R.drawable.collection));
            } else {
                competition_state.setText(context.getResources().getString(R.string.competition_finish));
                competition_state.setTextColor(context.getResources().getColor(R.color.text_color_black_light));
                competition_state.setBackground(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Page holder for banner slides: createView inflates the page once and keeps its image view,
     * which UpdateUI then fills from the banner's src URI.
     */
    class BannerHolder implements Holder<RecoBean> {
        private SimpleDraweeView imageView;

        @Override
        public View createView(Context context) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_slide_home_banner, null);
            imageView = (SimpleDraweeView) inflate.findViewById(R.id.banner_img);
            return inflate;
        }

        @Override
        public void UpdateUI(Context context, int position, RecoBean data) {
            Uri resource = Uri.parse(data.getSrc());
            imageView.setImageURI(resource);
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private ConvenientBanner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = (ConvenientBanner) itemView.findViewById(R.id.banner_pager);
            // Auto-turning starts when the holder is created, not on each bind, switching pages
            // every 3000 ms.
            banner.startTurning(3000);
        }
    }

    class CompetitionViewHolder extends RecyclerView.ViewHolder {
        private ConvenientBanner banner;
        private View seeMore;

        public CompetitionViewHolder(View itemView) {
            super(itemView);
            banner = (ConvenientBanner) itemView.findViewById(R.id.banner_pager);
            seeMore = itemView.findViewById(R.id.tv_seemore);
        }
    }

    /**
     * Holds one game section's views, found by id once at creation: header layout, title, icon,
     * room grid, bottom spacer and ad block.
     */
    class LiveViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout;
        private NoScrollGridView gridView;
        private TextView titleText;
        private SimpleDraweeView iconView;
        private View emptyView;
        private RelativeLayout adLayout;
        private SimpleDraweeView adImage;

        public LiveViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.reco_layout);
            titleText = (TextView) itemView.findViewById(R.id.reco_game_txt);
            gridView = (NoScrollGridView) itemView.findViewById(R.id.game_gv);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.reco_game_iv);
            emptyView = itemView.findViewById(R.id.rl_empty);
            adLayout = (RelativeLayout) itemView.findViewById(R.id.rl_ad);
            adImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_ad);
        }
    }

    /**
     * isFinish is sent as play_is_finish; the slide click passes true only for play_status 2.
     */
    private void startCompetitionDetail(String gameId, boolean isFinish) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", gameId);
        bundle.putBoolean("play_is_finish", isFinish);
        SwitchUtil.startActivity((Activity) context, CompetitionDetailActivity.class,bundle);
    }

    /**
     * 贡献
     *
     * @param uid 主播id
     */
    private void startContribute(String uid) {
        // uid is sent as user_id; the slide click passes the first anchor's uid.
        Bundle bundle = new Bundle();
        bundle.putString("user_id", uid);
        SwitchUtil.startActivity((Activity) context, ContributeActivity.class,bundle);
    }

    /**
     * 跳转到播放器
     */
    public static void startActivityLiveRoom(Activity activity, String room_id, String show_style) {
        Bundle params = new Bundle();
        params.putString("roomId", room_id);
        if ("2".equals(show_style)) { // 个播
            SwitchUtil.startActivity(activity, PortraitPlayerActivity.class, params);
        } else if ("1".equals(show_style)) {
            SwitchUtil.startActivity(activity, PlayerActivity.class, params);
        }
    }

    /**
     * 跳转到直播列表
     */
    private void startLiveActivity(String title, String tag_id, String roomType) {
        // The GameBean carries only the section title and cate_id as its tag name and id, and is
        // passed serialized with the room type to LiveActivity.
        GameBean gameBean = new GameBean();
        gameBean.setTagName(title);
        gameBean.setTag_id(tag_id);
        Bundle bundle = new Bundle();
        bundle.putSerializable("gameBean", gameBean);
        bundle.putString("room_type", roomType);
        SwitchUtil.startActivity((Activity) context, LiveActivity.class,bundle);
    }

    /**
     * Each competition page is a bare FrameLayout; UpdateUI removes the old child before adding a
     * freshly built slide, so a reused page never shows two slides.
     */
    class CompetitionBannerHolder implements Holder<CompetitionBean> {
        private FrameLayout frameLayout;

        @Override
        public View createView(Context context) {
            frameLayout = new FrameLayout(context);
            return frameLayout;
        }

        @Override
        public void UpdateUI(Context context, int position, CompetitionBean data) {
            frameLayout.removeAllViews();
            // position becomes createCompetitionView's index, which only feeds analytics events.
            frameLayout.addView(createCompetitionView(data, position));
        }
    }

    class StarRankViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_rank_title)
        TextView mTvRankTitle;
        @InjectView(R.id.tv_more)
        TextView mTvMoreRank;
        @InjectView(R.id.rv_rank_list)
        RecyclerView mRvRank;

        public StarRankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Updates only the competition row. With no row stored, a non-empty list is inserted and
     * announced at its sorted index, e.g. index 1 behind a banner; with a row stored, the list is
     * replaced and that row rebinds. A null or empty list with no row stored changes nothing.
     */
    public void notifyCompetitionChanged(List<CompetitionBean> competitionBeanList) {
        if (null == items.get(competitionType)) { // 没数据
            if (competitionBeanList != null && competitionBeanList.size() > 0) {
                items.put(competitionType, competitionBeanList);
                notifyItemInserted(items.indexOfKey(competitionType));
            }
        } else {
            items.put(competitionType, competitionBeanList);
            notifyItemChanged(items.indexOfKey(competitionType));
        }

    }
}
