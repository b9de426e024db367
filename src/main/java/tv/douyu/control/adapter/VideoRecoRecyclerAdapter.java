/*
 * Turns one RecoVideoBean into a flat list of typed rows for a RecyclerView: an optional
 * auto-turning banner, an optional swipeable grid of category tags, then one block per video
 * category. setData rebuilds the list of (view type, payload) pairs and keeps the bean for banner
 * clicks. getItemViewType, onCreateViewHolder and onBindViewHolder all key off each pair's first
 * value and cast its second to the matching payload type. Click handlers check the network, log
 * MobclickAgent events and start player, rank or category screens, so the Context passed in must
 * be an Activity for the casts there to succeed.
 */
package tv.douyu.control.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.RecoVideoBean;
import com.tencent.tv.qie.demandvideo.index.RecoVideoBinnerBean;
import tv.douyu.model.bean.RecoVideoListBean;
import tv.douyu.model.bean.RecoVideoMenuBean;
import com.tencent.tv.qie.demandvideo.index.VideoCategoryItemListBean;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import tv.douyu.view.activity.VideoOtherRecoActivity;
import com.tencent.tv.qie.demandvideo.rank.VideoRankTabActivity;
import tv.douyu.view.view.NoScrollGridView;
import tv.douyu.view.view.ScaleRelativeLayout;
import tv.douyu.view.view.faceinput.FaceVPAdapter;

/**
 * Also serves as the banner's item-click listener; bind passes this adapter to each
 * ConvenientBanner.
 */
public class VideoRecoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, OnItemClickListener {

    /**
     * These values serve both as the first element of each item pair and as RecyclerView view
     * types, so they must stay distinct.
     */
    private final int bannerType = 0;
    private final int menuType = 1;
    private final int videoType = 2;

    private Context context;

    private ToastUtils toastUtils;
    private Map<String, List<VideoCategoryItemListBean>> categoryListMap;
    private LayoutInflater inflater;
    /**
     * Rows times columns gives 8 tags per menu page; getPageCount and createMenuPage both rely on
     * this product.
     */
    private int menuRows = 2; //分类标签行数
    private int menuColumns = 4; //分类标签列数

    /**
     * Payload type depends on the key: a banner list for bannerType, a menu list for menuType, and
     * a single RecoVideoListBean for each videoType row.
     */
    private List<Pair<Integer, Object>> items = new ArrayList<>();

    public VideoRecoRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        categoryListMap = new HashMap<>();
        toastUtils = ToastUtils.getInstance();

    }


    /**
     * Rebuilds the rows in a fixed order (banner, menu, then one row per video block), skipping
     * any null or empty part, so the banner is at position 0 only when present. The bean itself
     * must not be null. notifyDataSetChanged rebinds every visible row.
     */
    public void setData(RecoVideoBean bean) {

        categoryListMap.clear();
        items.clear();

        //按照Banner-分类-视频的顺序塞入数据，需要哪一个塞哪一个
        if (bean.getBanner() != null && bean.getBanner().size() >= 1) {
            Pair pair = new Pair(bannerType, bean.getBanner());
            items.add(pair);
        }

        if (bean.getType_menu() != null && bean.getType_menu().size() > 0) {
            Pair pair = new Pair(menuType, bean.getType_menu());
            items.add(pair);
        }

        if (bean.getVideo_list() != null && bean.getVideo_list().size() > 0) {
            for (int i = 0; i < bean.getVideo_list().size(); i++) {
                Pair pair = new Pair(videoType, bean.getVideo_list().get(i));
                items.add(pair);
            }

        }
        // Kept so onItemClick can map a banner page index back to its entry; banner clicks before
        // the first setData would find it null.
        this.videoBean = bean;
        notifyDataSetChanged();
    }

    private RecoVideoBean videoBean;


    @Override
    public int getItemViewType(int position) {
        // The Integer key is unboxed here and compared against the type constants in create and
        // bind.
        return items.get(position).first;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // An unknown view type yields null, which onBindViewHolder tolerates by returning early.
        RecyclerView.ViewHolder vh = null;
        if (viewType == bannerType) {
            View view = inflater.inflate(R.layout.list_silde_item, parent, false);
            vh = new BannerViewHolder(view);
        } else if (viewType == menuType) {
            View view = inflater.inflate(R.layout.view_video_scroll, parent, false);
            vh = new VideoMenuHolder(view);
        } else if (viewType == videoType) {
            View view = inflater.inflate(R.layout.reco_video_list_item, parent, false);
            vh = new LiveViewHolder(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        if (getItemViewType(position) == bannerType) {//Banner
            // The banner payload is the whole list, so the ConvenientBanner owns paging and this
            // row is a single item.
            final List<RecoVideoBinnerBean> binnerBeen = (List<RecoVideoBinnerBean>) items.get(position).second;
            ((BannerViewHolder) holder).banner.setPages(
                    new CBViewHolderCreator<BannerHolder>() {
                        @Override
                        public BannerHolder createHolder() {
                            return new BannerHolder();
                        }
                    }, binnerBeen);
            //只有一个Item时不显示指示器
            if ((binnerBeen.size() != 1)) {
                ((BannerViewHolder) holder).banner.setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            }
            ((BannerViewHolder) holder).banner.setOnItemClickListener(this);


        } else if (getItemViewType(position) == menuType) {//Menu
            ((VideoMenuHolder) holder).dotsContainer.removeAllViews();
            // Dots are cleared first because a recycled holder still carries the dots of its
            // previous bind. Each page gets one 5dp dot with a 5dp left margin, and the first dot
            // is selected. For example, 10 tags give 2 pages and 2 dots.
            final List<RecoVideoMenuBean> itemList = (List<RecoVideoMenuBean>) items.get(position).second;
            //初始化vp
            List<View> pageList = new ArrayList<>();
            // getPageCount is re-evaluated on each pass; its result does not change within the
            // loop.
            for (int pageItem = 0; pageItem < getPageCount(itemList.size()); pageItem++) {
                pageList.add(createMenuPage(pageItem, itemList));
                LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams((int) Util.dip2px(context, 5), (int) Util.dip2px(context, 5));
                vlp.setMargins((int) Util.dip2px(context, 5), 0, 0, 0);
                ((VideoMenuHolder) holder).dotsContainer.addView(createDot(pageItem), vlp);
            }
            FaceVPAdapter mPagerAdapter = new FaceVPAdapter(pageList);
            ((VideoMenuHolder) holder).pager.setAdapter(mPagerAdapter);
            if (((VideoMenuHolder) holder).dotsContainer.getChildCount() > 0) {
                ((VideoMenuHolder) holder).dotsContainer.getChildAt(0).setSelected(true);
            }


        } else if (getItemViewType(position) == videoType) {//Video
            // A video row shows the category title, a "more" or "rank" link and a grid of up to
            // four videos.
            final RecoVideoListBean recoBean = (RecoVideoListBean) items.get(position).second;

            ((LiveViewHolder) holder).gameTitle.setText(recoBean.getCategory().getCategory_name());
            // Category id "0" marks the ranking block: the label reads "排行榜" and a click opens the
            // rank tabs instead of the category screen.
            if (recoBean.getCategory().getCategory_id().equals("0")) {
                ((LiveViewHolder) holder).customText.setText("排行榜");
            } else {
                ((LiveViewHolder) holder).customText.setText("更多");
                if (!TextUtils.isEmpty(recoBean.getCategory().getCategory_icon())) {
                    Uri.parse(recoBean.getCategory().getCategory_icon());

                }
            }
            ((LiveViewHolder) holder).recoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a network only a toast is shown and no analytics event is sent.
                    if (!SoraApplication.getInstance().isNetworkAvailable()) {
                        ToastUtils.getInstance().toast(com.torvevia.task.R.string.network_disconnect);
                    } else {
                        if (recoBean.getCategory().getCategory_id().equals("0")) {//分类id为0时跳转排行榜
                            MobclickAgent.onEvent(context, "home_video_rank");
                            SwitchUtil.startActivity((Activity) context, VideoRankTabActivity.class);
                        } else {
                            MobclickAgent.onEvent(context, "record_video_tab_more_click", recoBean.getCategory().getCategory_name());
                            MobclickAgent.onEvent(context, "home_video_more_click", recoBean.getCategory().getCategory_name());
                            openCategory(recoBean.getCategory().getCategory_id(), recoBean.getCategory().getCategory_name());

                        }
                    }
                }
            });


            // Grid size is picked from the list length: 4 or more shows the first 4, 2 or 3 shows
            // the first 2, fewer than 2 hides the title row, grid and main layout and returns
            // before any adapter is set. For example, 3 videos show 2.
            VideoGridAdapter adapter = null;
            //如果数量≥=4，截取→4
            if (recoBean.getCategory().getList().size() >= 4) {
                adapter = new VideoGridAdapter(
                        recoBean.getCategory().getList().subList(0, 4));
                ((LiveViewHolder) holder).mainLayout.setVisibility(View.VISIBLE);
                //如果数量4>x>=2，截取→2
            } else if (recoBean.getCategory().getList().size() < 4 && recoBean.getCategory().getList().size() >= 2) {
                adapter = new VideoGridAdapter(recoBean.getCategory().getList().subList(0, 2));
                ((LiveViewHolder) holder).mainLayout.setVisibility(View.VISIBLE);
            } else if (recoBean.getCategory().getList().size() < 2) {
                ((LiveViewHolder) holder).mainLayout.setVisibility(View.GONE);
                ((LiveViewHolder) holder).gameGrid.setVisibility(View.GONE);
                ((LiveViewHolder) holder).recoLayout.setVisibility(View.GONE);
                return;
            }

            ((LiveViewHolder) holder).gameGrid.setVisibility(View.VISIBLE);
            ((LiveViewHolder) holder).recoLayout.setVisibility(View.VISIBLE);
            ((LiveViewHolder) holder).gameGrid.setAdapter(adapter);


            ((LiveViewHolder) holder).gameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positionGV, long id) {
                    MobclickAgent.onEvent(context, "record_video_details_open", "0");
                    MobclickAgent.onEvent(context, "home_video_click", recoBean.getCategory().category_name);
                    if (!SoraApplication.getInstance().isNetworkAvailable()) {
                        ToastUtils.getInstance().toast(context.getResources().getString(com.torvevia.task.R.string.network_disconnect));
                    } else {

                        // The grid shows a prefix of the full list, so the grid position equals
                        // the index into getList().
                        DemandPlayerActivity.jump("首页视频", positionGV, recoBean.getCategory().getList().get(positionGV).getVideo_id());
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 打开分类
     *
     * @param categoryId
     * @param category_name
     */
    private void openCategory(String categoryId, String category_name) {
        // Passes the category id and name as Bundle extras to VideoOtherRecoActivity.
        Bundle bundle = new Bundle();
        bundle.putString("category_id", categoryId);
        bundle.putString("category_name", category_name);
        SwitchUtil.startActivity((Activity) context, VideoOtherRecoActivity.class, bundle);
    }

    @Override
    public void onItemClick(int position) {
        MobclickAgent.onEvent(context, "record_video_tab_banner_click", String.valueOf(position));
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(com.torvevia.task.R.string.network_disconnect);
        } else {
            List<RecoVideoBinnerBean> binnerBeen = videoBean.banner;
            if (null != binnerBeen && !TextUtils.isEmpty(binnerBeen.get(position).getVideo_id())) {
                MobclickAgent.onEvent(context, "home_video_subject_banner_click", String.valueOf(position));
                DemandPlayerActivity.jump("视频Banner", position, binnerBeen.get(position).getVideo_id());
            }
        }

    }

    @Override
    public void onClick(View view) {

    }

    //计算分类标签的页数
    private int getPageCount(int itemCount) {
        // Ceiling division by tags per page: 17 tags give 2 + 1 = 3 pages, 16 give 2, and 0 give
        // 0, which leaves the pager with no pages and no dots.
        return itemCount / (menuColumns * menuRows)
                + (itemCount % (menuColumns * menuRows) > 0 ? 1 : 0);
    }

    /******************分类标签start*************/
    private View createMenuPage(final int pageItem, final List<RecoVideoMenuBean> itemList) {
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.layout_recyclerview, null);

        RecyclerView typeRecyclerView = (RecyclerView) view.findViewById(R.id.RecyclerView);
        typeRecyclerView.setBackgroundColor(context.getResources().getColor(R.color.white));

        //在这里处理配置页面所需要展示的数据
        final List<RecoVideoMenuBean> pageItems = new ArrayList<>();
        // For page 1 of 10 tags, startIndex is 8 and endIndex is min(16, 10) = 10, so the page
        // holds tags 8 and 9.
        int startIndex = pageItem * (menuColumns * menuRows);
        int endIndex = (pageItem + 1) * (menuColumns * menuRows) > itemList.size() ? itemList.size() : (pageItem + 1) * (menuColumns * menuRows);

        // An out-of-range page returns the bare inflated view with no layout manager or adapter.
        if (endIndex > startIndex && startIndex < itemList.size() && endIndex <= itemList.size()) {
            pageItems.addAll(itemList.subList(startIndex, endIndex));

            //创建RecyclerView的LayoutManager，这里表格是显示4列,所以使用GridLayoutManager
            typeRecyclerView.setLayoutManager(new GridLayoutManager(context, menuColumns));

            VideoTypeAdapter adapter = new VideoTypeAdapter(this.context);
            adapter.setVideoGVBean(pageItems);
            typeRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new VideoTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // The position is relative to this page's slice, so pageItems, not itemList,
                    // is indexed.
                    MobclickAgent.onEvent(context, "record_video_tab_classify_click", pageItems.get(position).getZh_name());
                    MobclickAgent.onEvent(context, "home_video_channel_click");
                    openCategory(pageItems.get(position).getId(), pageItems.get(position).getZh_name());
                }
            });


        }
        return view;
    }

    /**
     * Each dot's view id is set to its page index.
     */
    private ImageView createDot(int count) {
        ImageView dot = (ImageView) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_face_group_dot, null)
                .findViewById(R.id.face_dot);
        dot.setImageResource(R.drawable.bg_video_point);
        dot.setId(count);
        return dot;
    }

    class VideoMenuHolder extends RecyclerView.ViewHolder {
        private ViewPager pager;
        private LinearLayout dotsContainer;

        public VideoMenuHolder(View view) {
            super(view);
            pager = (ViewPager) view.findViewById(R.id.video_viewpager);
            dotsContainer = (LinearLayout) view.findViewById(R.id.face_dots_container);
            pager.setOnPageChangeListener(new PageChange());
        }

        class PageChange implements ViewPager.OnPageChangeListener {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pageCount) {
                // Deselects every dot, then selects the one at the new page index; this assumes
                // one dot per page, as bind creates them together.
                for (int i = 0; i < dotsContainer.getChildCount(); i++) {
                    dotsContainer.getChildAt(i).setSelected(false);
                }
                dotsContainer.getChildAt(pageCount).setSelected(true);
            }
        }
    }


    /********************分类标签end**********************/
    class BannerViewHolder extends RecyclerView.ViewHolder {

        private ScaleRelativeLayout scaleLayout;
        private ConvenientBanner banner;

        /**
         * Holds the carousel; auto-turning starts here, once per holder, at one page every 3000
         * ms.
         */
        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = (ConvenientBanner) itemView.findViewById(R.id.banner_pager);
            banner.startTurning(3000);

        }
    }

    /**
     * Views for one video block; ll_main is hidden together with the grid and title row when fewer
     * than 2 videos exist.
     */
    class LiveViewHolder extends RecyclerView.ViewHolder {
        private TextView gameTitle;
        private NoScrollGridView gameGrid;
        private LinearLayout recoLayout;
        private LinearLayout mainLayout;
        private TextView customText;

        public LiveViewHolder(View itemView) {
            super(itemView);
            recoLayout = (LinearLayout) itemView.findViewById(R.id.reco_layout);
            gameTitle = (TextView) itemView.findViewById(R.id.reco_game_txt);
            customText = (TextView) itemView.findViewById(R.id.tv_custom);
            gameGrid = (NoScrollGridView) itemView.findViewById(R.id.game_gv);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.ll_main);
        }
    }

    /**
     * ConvenientBanner creates one of these per page through the creator in onBindViewHolder and
     * then calls UpdateUI with that page's entry.
     */
    class BannerHolder implements Holder<RecoVideoBinnerBean> {
        private SimpleDraweeView bannerImage;
        private TextView titleView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_banner_item, null);
            bannerImage = (SimpleDraweeView) view.findViewById(R.id.banner_img);
            titleView = (TextView) view.findViewById(R.id.scroll_title);
            return view;
        }


        @Override
        public void UpdateUI(Context context, int position, RecoVideoBinnerBean data) {
            // With an empty icon URL neither the image nor the title is touched, so both keep
            // whatever they showed before.
            if (!TextUtils.isEmpty(data.getApp_icon())) {
                Uri uri = Uri.parse(data.getApp_icon());
                bannerImage.setImageURI(uri);
                titleView.setText(data.getTitle());
            }

        }
    }

}
