/*
 * A fragment that shows one ranking list from a RankBean. It gets the bean first through its
 * arguments and then from each RankListEvent posted on the default EventBus. The type argument
 * picks the source: 0 uses getList() and 1 uses getList_all(). updateList copies the chosen
 * entries and a parallel list of avatar URLs into the adapter. It relies on initView having
 * already created the lists and the adapter. The bean is kept in a field, so a recreated view
 * redraws the latest data.
 */
package tv.douyu.rank.fragment;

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

import tv.douyu.rank.adapter.RankListAdapter;

public class RecorderRankFragment extends SoraFragment {
    private EventBus eventBus;
    @BindView(R.id.rank_list)
    EmptyRecyclerView mRankList;
    @BindView(R.id.tint_empty_img)
    ImageView mEmptyImg;
    @BindView(R.id.rank_empty_layout)
    LinearLayout mRankEmptyLayout;
    private RankListAdapter adapter;
    private List<RankListBean> rankBeans;
    private List<String> avatarUrls;
    private RankBean rankBean;
    /**
     * The -1 default falls to the default branch of updateList, so an unknown type leaves the list
     * empty.
     */
    private int type = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This expects the arguments written by newInstance, and the keys here must match the ones
        // used there.
        type = getArguments().getInt("mType");
        rankBean = (RankBean) getArguments().getSerializable("rank_bean");
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragment = onCreateView(inflater, container, null, R.layout.fragment_week_rank);
        ButterKnife.bind(this, fragment);
        // onDestroyView unregisters while the fragment instance lives on, so a recreated view
        // registers again here; the check stops onCreate's registration from being repeated on the
        // first pass.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // For types 0 and 1 this dereferences rankBean, so the "rank_bean" argument must be
        // non-null.
        updateList();
        return fragment;
    }

    /**
     * The only place that writes the "mType" and "rank_bean" keys read back in onCreate.
     */
    public static RecorderRankFragment newInstance(int mType, RankBean rankBean) {
        RecorderRankFragment fragment = new RecorderRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mType", mType);
        bundle.putSerializable("rank_bean", rankBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        rankBeans = new ArrayList<>();
        avatarUrls = new ArrayList<>();
        adapter = new RankListAdapter(mActivity);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRankList.setEmptyView(mRankEmptyLayout);
        mRankList.setLayoutManager(manager);
        mRankList.setAdapter(adapter);
    }


    /**
     * An event with a null bean is ignored. Otherwise the new bean replaces the stored one, so
     * later redraws show it too.
     */
    public void onEventMainThread(RankListEvent event) {
        if (event.rankBean != null) {
            this.rankBean = event.rankBean;
            updateList();
        }
    }

    /**
     * Both lists are cleared before refilling, so repeated calls replace the rows instead of
     * appending. Avatar URLs are built in entry order and stay index-aligned: with 3 entries, URL
     * i belongs to entry i.
     */
    private void updateList() {
        switch (type) {
            case 0:
                rankBeans.clear();
                avatarUrls.clear();
                if (rankBean.getList() != null) {
                    rankBeans.addAll(rankBean.getList());
                    for (RankListBean data : rankBeans) {
                        RecorderAPI.getUSerAvatarUrl(data.getUid());
                        avatarUrls.add(RecorderAPI.getUSerAvatarUrl(data.getUid()));
                    }
                }
                // This runs even when the source list is null, so the adapter gets two empty lists
                // and the empty layout can show.
                adapter.setData(rankBeans, avatarUrls);
                break;
            case 1:
                rankBeans.clear();
                avatarUrls.clear();
                if (rankBean.getList_all() != null) {
                    rankBeans.addAll(rankBean.getList_all());
                    for (RankListBean rankListBean : rankBeans) {
                        RecorderAPI.getUSerAvatarUrl(rankListBean.getUid());
                        avatarUrls.add(RecorderAPI.getUSerAvatarUrl(rankListBean.getUid()));
                    }
                }
                adapter.setData(rankBeans, avatarUrls);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the registration in onCreate or onCreateView, so events stop arriving
        // while there is no view.
        eventBus.unregister(this);
    }
}
