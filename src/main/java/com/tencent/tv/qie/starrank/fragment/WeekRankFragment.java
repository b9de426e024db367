/*
 * Shows one ranking list, capped at 20 rows, in a RecyclerView. The integer type from the
 * arguments picks three things: which list of the shared rank result is shown, whether a fans
 * footer is added, and which analytics event fires on resume. onCreate reads the type and
 * onCreateView inflates and finds the views. initView then builds the adapter with that type and
 * subscribes to the sticky "update_rank_list" bus channel, so it relies on both having run first.
 * Each posted CommonDataRankBean replaces the list contents wholesale.
 */
package com.tencent.tv.qie.starrank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evmeto.lib.xdanmuku.bean.CommonDataRankBean;
import com.evmeto.lib.xdanmuku.bean.CommonDataRankListBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.starrank.adapter.RankListAdapter;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/recorder/week_rank")
public class WeekRankFragment extends SoraFragment {

    RecyclerView rankList;
    private List<CommonDataRankListBean> rankListData;
    private RankListAdapter adapter;
    private LinearLayout llContainer;
    /**
     * Stays -1 until onCreate reads the argument; -1 matches no case below, so no list, footer or
     * analytics event follows from it.
     */
    private int type = -1;

    private void initEvent() {

        // Show at most the first 20 entries of the list matching this fragment's type; sticky, so a
        // page the pager makes after the result was posted still gets it
        LiveEventBus.get("update_rank_list", CommonDataRankBean.class).observeSticky(this, bean -> {
            // Types 0, 2 and 4 take the week list, 1, 3 and 5 the fans list, and 6 to 8 the total
            // list; any other type ignores the update. Example: a fans list of 35 entries fills
            // the rows with its first 20, and one of 12 with all 12.
            switch (type){
                case 0:
                case 2:
                case 4:
                    // Cleared before filling so that a repeat post replaces the rows rather than
                    // appending to them.
                    rankListData.clear();
                    rankListData.addAll(bean.week.size() > 20 ? bean.week.subList(0, 20) : bean.week);
                    adapter.setNewData(rankListData);
                    break;
                case 1:
                case 3:
                case 5:
                    rankListData.clear();
                    rankListData.addAll(bean.fans.size() > 20 ? bean.fans.subList(0, 20) : bean.fans);
                    adapter.setNewData(rankListData);
                    break;
                case 6:
                case 7:
                case 8:
                    rankListData.clear();
                    rankListData.addAll(bean.total.size() > 20 ? bean.total.subList(0, 20) : bean.total);
                    adapter.setNewData(rankListData);
                    break;
                default:
                    break;
            }

        });
    }

    private void initViews(View rootView) {
        // initView uses rankList, so it must be found here first.
        rankList = (RecyclerView) rootView.findViewById(R.id.rank_list);
        llContainer = (LinearLayout) rootView.findViewById(R.id.ll_container);
    }

    /**
     * Puts the type in the arguments bundle, where onCreate reads it back.
     */
    public static WeekRankFragment newInstance(int type) {
        WeekRankFragment fragment = new WeekRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public String getClsName() {
        return "贡献排行榜";
    }

    @Override
    public void initView() {
        rankListData = new ArrayList<>();
        // The adapter takes the type here, so type must already have been read in onCreate.
        adapter = new RankListAdapter(type);
        rankList.setLayoutManager(new LinearLayoutManager(getContext()));
        rankList.setAdapter(adapter);
        adapter.setEmptyView(R.layout.record_rank_empty, rankList);
        // Only the fans-list types get the explanatory footer.
        if (type == 1 || type == 3 || type == 5) {
            adapter.addFooterView(LayoutInflater.from(mActivity).inflate(R.layout.item_fans_group_shuoming, null));
        }
        // The observer is bound to this fragment's lifecycle, so updates stop when it is
        // destroyed. Registered once the list exists: a result posted earlier arrives at once.
        initEvent();

        LiveEventBus.get("EVENT_THEME_CHANGE", RoomThemeInfoBean.class).observe(this, new Observer<RoomThemeInfoBean>() {
            @Override
            public void onChanged(@Nullable RoomThemeInfoBean themeInfoBean) {
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates fragment_week_rank through the base class's four-argument overload with no
        // saved state, then binds the two views.
        View rootView = onCreateView(inflater, container, null, com.tencent.tv.qie.live.R.layout.fragment_week_rank);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the bundle made by newInstance; if the key is absent, getInt yields 0 and the
        // week list is shown.
        type = getArguments().getInt("type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only types 1 and 2 log an analytics event, once on each resume.
        if (type == 1) {
            MobclickAgent.onEvent(getContext(), "contribution_all_open");
        } else if (type == 2) {
            MobclickAgent.onEvent(getContext(), "contribution_weekend_open");
        }
    }
}
