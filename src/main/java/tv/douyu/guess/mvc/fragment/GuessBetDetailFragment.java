/*
 * Pages through the user's guess records. onCreateView builds the list, adds a scroll listener and
 * requests page 1, and loadRecord requests whatever page is current. The loading flag links the
 * two, blocking further page requests while one is in flight. Page 1 replaces the adapter data and
 * switches between list and empty view, later pages only append, and a failure rolls the page
 * number back.
 */
package tv.douyu.guess.mvc.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;

import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.guess.mvc.adapter.GuessBetDetailAdapter;
import tv.douyu.guess.mvc.bean.MyRecordDetailBean;

/**
 * 我的竞猜里的“竞猜明细”页：分页加载自己的全部竞猜记录，滑到底部加载下一页，没有记录时显示空页
 */
public class GuessBetDetailFragment extends SoraFragment {

    private RecyclerView mRvBetDetail;
    private View mRlNoData;
    private GuessBetDetailAdapter adapter;
    /**
     * 1-based page number, sent as a string. The scroll listener raises it before each request,
     * and it is lowered again if that request fails.
     */
    private int page = 1;
    private boolean loading = true;

    public static GuessBetDetailFragment newInstance() {
        return new GuessBetDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateView(inflater, container, null, R.layout.fragment_bet_detail);
        mRvBetDetail = view.findViewById(R.id.rv_bet_detail);
        mRlNoData = view.findViewById(R.id.rl_no_data);
        adapter = new GuessBetDetailAdapter(getContext());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvBetDetail.setLayoutManager(layoutManager);
        mRvBetDetail.setAdapter(adapter);
        mRvBetDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires when the last item is on screen. With 20 items, a last visible index of 19
                // gives 19 + 1 == 20, so page goes from 1 to 2. onScrolled runs many times per
                // scroll, which is why !loading is needed to avoid duplicate requests.
                if (!loading && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    page++;
                    loadRecord();
                }
            }
        });
        loadRecord();
        return view;
    }

    private void loadRecord() {
        loading = true;
        APIHelper.getSingleton().getMyGuessRecord(this, String.valueOf(page), new DefaultCallback<MyRecordDetailBean>() {
            @Override
            public void onSuccess(MyRecordDetailBean bean) {
                loading = false;
                // A null bean, a null list or an empty list all count as empty.
                boolean empty = bean == null || bean.recordBeanList == null || bean.recordBeanList.isEmpty();
                if (page == 1) {
                    mRlNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
                    mRvBetDetail.setVisibility(empty ? View.GONE : View.VISIBLE);
                    if (!empty) {
                        adapter.setData(bean.recordBeanList);
                    }
                } else if (!empty) {
                    adapter.addData(bean.recordBeanList);
                }
                adapter.loadComplete(empty);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Undoes the increment from the scroll listener so the next scroll asks for the
                // same page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                loading = false;
            }
        });
    }
}
