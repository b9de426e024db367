/*
 * A rank list fragment reachable by router path. It is filled only by EventBus events:
 * RankListEvent shows at most the first 20 entries, and RefreshRankEvent shows them all. The type
 * argument picks getList() for 0 or getList_all() for 1. Both handlers write into the lists and
 * adapter that initView creates, along with a parallel list of avatar URLs. Registration runs from
 * onCreate to onDestroy. onResume logs an analytics event that depends on the type.
 */
package tv.douyu.rank.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.evmeto.lib.xdanmuku.bean.RankListBean;
import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.danmuku.event.RankListEvent;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderAPI;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.rank.adapter.RankListAdapter;
import tv.douyu.view.eventbus.RefreshRankEvent;

@Route(path = "/recorder/week_rank")
public class WeekRankFragment extends SoraFragment {
    @BindView(R.id.rank_list)
    EmptyRecyclerView rankList;
    @BindView(R.id.rank_empty_layout)
    LinearLayout rankEmptyLayout;
    @BindView(R.id.tv_empty)
    TintTextView tvEmpty;
    @BindView(R.id.tint_empty_img)
    TintImageView tintEmptyImg;

    private RankListAdapter adapter;
    private List<RankListBean> rankBeans;
    private List<String> avatarUrls;
    /**
     * The -1 default matches neither case in the handlers, so such a fragment ignores all rank
     * events.
     */
    private int type = -1;

    /**
     * This writes the "type" key that onCreate reads back.
     */
    public static WeekRankFragment newInstance(int type) {
        WeekRankFragment fragment = new WeekRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation goes to the base class's four-argument overload with the shared rank layout.
        View fragment = onCreateView(inflater, container, null, R.layout.fragment_week_rank);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        // This reads the key written by newInstance and assumes the arguments are present.
        type = getArguments().getInt("type");
    }


    @Override
    protected void initView() {
        // Both event handlers clear and refill these three objects, so an event handled before
        // initView runs would find them null.
        rankBeans = new ArrayList<>();
        avatarUrls = new ArrayList<>();
        adapter = new RankListAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rankList.setLayoutManager(layoutManager);
        rankList.setEmptyView(rankEmptyLayout);
        rankList.setAdapter(adapter);
        //主题动态修改
        LiveEventBus
                .get("EVENT_THEME_CHANGE", RoomThemeInfoBean.class)
                .observe(this, new Observer<RoomThemeInfoBean>() {
                    @Override
                    public void onChanged(@Nullable RoomThemeInfoBean roomThemeInfoBean) {
                    }
                });

    }

    @Override
    protected String getClsName() {
        return "贡献排行榜";
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * For types 0 and 1 the entries are capped at 20. With 35 entries, subList(0, 20) gives 20
     * rows; with 12, all 12 are copied. addAll copies the elements out of the sublist view, so
     * rankBeans does not depend on the event's list afterwards.
     */
    public void onEventMainThread(RankListEvent event) {
        if (event.rankBean != null) {
            switch (type) {
                case 0:
                    rankBeans.clear();
                    avatarUrls.clear();
                    if (event.rankBean.getList() != null) {
                        if (event.rankBean.getList().size() > 20) {
                            rankBeans.addAll(event.rankBean.getList().subList(0, 20));
                        } else {
                            rankBeans.addAll(event.rankBean.getList());
                        }
                        for (RankListBean data : rankBeans) {
                            RecorderAPI.getUSerAvatarUrl(data.getUid());
                            avatarUrls.add(RecorderAPI.getUSerAvatarUrl(data.getUid()));
                        }
                    }
                    // This is called even when the source list is null, which clears the adapter
                    // and lets the empty layout show.
                    adapter.setData(rankBeans, avatarUrls);
                    break;
                case 1:
                    rankBeans.clear();
                    avatarUrls.clear();
                    if (event.rankBean.getList_all() != null) {
                        if (event.rankBean.getList_all().size() > 20) {
                            rankBeans.addAll(event.rankBean.getList_all().subList(0, 20));
                        } else {
                            rankBeans.addAll(event.rankBean.getList_all());
                        }
                        for (RankListBean data : rankBeans) {
                            RecorderAPI.getUSerAvatarUrl(data.getUid());
                            avatarUrls.add(RecorderAPI.getUSerAvatarUrl(data.getUid()));
                        }
                    }
                    adapter.setData(rankBeans, avatarUrls);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * This is the same as the RankListEvent handler but without the 20-entry cap. With 35 entries,
     * all 35 rows are shown. A null bean is ignored.
     */
    public void onEventMainThread(RefreshRankEvent event) {
        if (event.rankBean != null) {
            switch (type) {
                case 0:
                    rankBeans.clear();
                    avatarUrls.clear();
                    if (event.rankBean.getList() != null) {
                        rankBeans.addAll(event.rankBean.getList());
                        for (RankListBean data : rankBeans) {
                            RecorderAPI.getUSerAvatarUrl(data.getUid());
                            avatarUrls.add(RecorderAPI.getUSerAvatarUrl(data.getUid()));
                        }
                    }
                    // Avatar URLs are added in entry order, so index i in avatarUrls belongs to
                    // index i in rankBeans.
                    adapter.setData(rankBeans, avatarUrls);
                    break;
                case 1:
                    rankBeans.clear();
                    avatarUrls.clear();
                    if (event.rankBean.getList_all() != null) {
                        rankBeans.addAll(event.rankBean.getList_all());
                        for (RankListBean data : rankBeans) {
                            RecorderAPI.getUSerAvatarUrl(data.getUid());
                            avatarUrls.add(RecorderAPI.getUSerAvatarUrl(data.getUid()));
                        }
                    }
                    adapter.setData(rankBeans, avatarUrls);
                    break;

                default:
                    break;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs an analytics open event for types 0 and 1. Other types log nothing.
        if (type == 1) {
            MobclickAgent.onEvent(getContext(), "contribution_all_open");
        } else if (type == 0) {
            MobclickAgent.onEvent(getContext(), "contribution_weekend_open");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here and not in onDestroyView means events can still reach the handlers
        // between the two callbacks and update the adapter.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
