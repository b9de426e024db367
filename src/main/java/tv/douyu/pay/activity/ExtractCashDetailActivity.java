/*
 * Shows a paged list of cash extraction detail records loaded through ExtractCashModel. initView
 * sets up the adapter, its empty view and a load-more listener. initData creates the model and
 * observes its results. initLogic requests the current page, which starts at 1. Each page request
 * depends on the model created in initData. The observer uses the shared page counter to decide
 * whether a result replaces the list or is appended to it.
 */
package tv.douyu.pay.activity;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseBackActivity;

import tv.douyu.pay.adapter.ExtractCashDetailAdapter;
import tv.douyu.pay.model.ExtractCashModel;

public class ExtractCashDetailActivity extends BaseBackActivity {
    @BindView(R.id.rv_detail)
    RecyclerView mRvDetail;
    private ExtractCashDetailAdapter adapter;
    private ExtractCashModel model;
    /**
     * One-based number of the most recently requested page; the observer reads it to tell the
     * first page from later ones.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_cash_detail);
    }

    @Override
    protected void initView() {
        super.initView();
        // The base runs this hook inside setContentView: bind here, before the views are used.
        ButterKnife.bind(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new ExtractCashDetailAdapter();
        adapter.bindToRecyclerView(mRvDetail);
        mRvDetail.setLayoutManager(layoutManager);
        // Shown when the adapter holds no items, for example when page 1 returns an empty list.
        adapter.setEmptyView(R.layout.view_extract_cash_detail_empty);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with page 1 shown, reaching the end requests page 2; if that fails, the
                // observer steps back to 1, so the retry asks for page 2 again.
                page++;
                loadDetailPage(page);
            }
        }, mRvDetail);
    }

    @Override
    protected void initData() {
        super.initData();
        model = ViewModelProviders.of(this).get(ExtractCashModel.class);
        // A result with a non-zero error leaves the list unchanged.
        model.getExtractCashDetail().observe(this, result -> {
            if (result.getError() == 0) {
                // Page 1 replaces the whole list; later pages append to it.
                if (page == 1) {
                    adapter.setNewData(result.getData());
                } else {
                    adapter.addData(result.getData());
                }
                // A non-empty page re-enables load-more for the next page; an empty page ends
                // paging so no further requests are made.
                if (!result.getData().isEmpty()) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else if (page > 1) {
                // A failed later page fails load-more and steps page back for the retry.
                page--;
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        loadDetailPage(page);
    }

    /**
     * Requires model, which is only set in initData.
     */
    private void loadDetailPage(int p) {
        model.loadExtractCashDetail(p);
    }
}
