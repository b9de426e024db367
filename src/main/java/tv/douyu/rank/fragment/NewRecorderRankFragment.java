/*
 * Shows one ranking list in a RecyclerView that switches to an empty layout when there are no
 * rows. The type argument picks the list: 0 reads RankBean.getList and 1 reads getList_all.
 * newInstance puts the type and bean into the fragment arguments, and onCreate reads them back.
 * initView creates the lists and adapter and onCreateView fills them through updateData; each
 * later RankListEvent on the default EventBus replaces the bean and refills them. The fragment
 * registers on the bus in onCreate, unregisters in onDestroyView, and registers again whenever a
 * new view is created.
 */
package tv.douyu.rank.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeto.lib.xdanmuku.bean.RankBean;
import com.evmeto.lib.xdanmuku.bean.RankListBean;
import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.danmuku.event.RankListEvent;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.rank.adapter.NewRankListAdapter;

public class NewRecorderRankFragment extends SoraFragment {


    @BindView(R.id.rank_list)
    EmptyRecyclerView mRankList;
    @BindView(R.id.tint_empty_img)
    ImageView mEmptyImg;
    @BindView(R.id.rank_empty_layout)
    LinearLayout mRankEmptyLayout;
    @BindView(R.id.ll_main)
    LinearLayout mLlMain;
    /**
     * Rows handed to the adapter. It is the same instance every time, cleared and refilled.
     */
    private List<RankListBean> rankListBeans;
    private NewRankListAdapter adapter;

    /**
     * Avatar URLs, index-aligned with rankListBeans.
     */
    private List<String> avatarUrls;


    /**
     * 0: weekly list, 1: all-time list
     */
    private int type = -1;

    private RankBean rankBean;
    private EventBus eventBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("mType");
        rankBean = (RankBean) getArguments().getSerializable("rank_bean");
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = onCreateView(inflater, container, null, R.layout.fragment_week_rank);
        ButterKnife.bind(this, rootView);
        // updateData needs rankListBeans, avatarUrls and the adapter that initView creates. It
        // fills the first page before any event arrives.
        updateData();
        // onDestroyView unregisters, so a view recreated for the same instance must register
        // again. The check avoids a second registration on the first view, which onCreate already
        // registered.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        return rootView;

    }

    public static NewRecorderRankFragment newInstance(int type, RankBean rankBean) {
        NewRecorderRankFragment fragment = new NewRecorderRankFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones onCreate reads back.
        bundle.putInt("mType", type);
        bundle.putSerializable("rank_bean", rankBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Transparent so the page shows whatever container holds it.
        mLlMain.setBackgroundColor(Color.TRANSPARENT);
        rankListBeans = new ArrayList<>();
        avatarUrls = new ArrayList<>();
        adapter = new NewRankListAdapter(mActivity);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(mActivity);
        // The RecyclerView shows rank_empty_layout instead of rows whenever the adapter is empty.
        mRankList.setEmptyView(mRankEmptyLayout);
        mRankList.setLayoutManager(linearLayoutManager);
        mRankList.setAdapter(adapter);
    }



    /**
     * EventBus delivers this on the main thread through the onEventMainThread naming convention.
     * Events without a bean are ignored; otherwise the new bean replaces the old one and the
     * current list is rebuilt.
     */
    public void onEventMainThread(RankListEvent event){
        if(event.rankBean != null){
            rankBean = event.rankBean;
            updateData();
        }
    }

    private void updateData(){

        switch (type) {
            case 0:
                // Clearing first stops the lists from growing on each event. A null source list
                // leaves both empty, so the adapter gets no rows and the empty layout appears.
                rankListBeans.clear();
                avatarUrls.clear();

                if (rankBean.getList() != null) {
                    rankListBeans.addAll(rankBean.getList());
                    for (RankListBean rankBeanListV2:rankListBeans) {
                        RecorderAPI.getUSerAvatarUrl(rankBeanListV2.getUid());
                        // Adds one URL per row, built from the row's uid, so row i always uses URL
                        // i.
                        avatarUrls.add(RecorderAPI.getUSerAvatarUrl(rankBeanListV2.getUid()));
                    }
                }
                adapter.setData(rankListBeans, avatarUrls);
                break;
            case 1:
                rankListBeans.clear();
                avatarUrls.clear();
                // Same steps as case 0, taking rows from the all-time list.
                if (rankBean.getList_all() != null) {
                    rankListBeans.addAll(rankBean.getList_all());
                    for (RankListBean rankBeanListV2:rankListBeans) {
                        RecorderAPI.getUSerAvatarUrl(rankBeanListV2.getUid());
                        avatarUrls.add(RecorderAPI.getUSerAvatarUrl(rankBeanListV2.getUid()));
                    }
                }
                adapter.setData(rankListBeans, avatarUrls);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventBus.unregister(this);
    }
}
