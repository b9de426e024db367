/*
 * Shows a paged list of recent guesses. View creation goes through the statistics aspect. initView
 * then builds the presenter, adapter and scroll listener and requests page 1. The view callbacks
 * fill or append to the adapter, or swap in the empty layout. The page counter and loading flag
 * are shared between the scroll listener and those callbacks: loading starts true, is cleared by
 * stopLoading or showError, and is set again each time a scroll to the last row requests the next
 * page.
 */
package tv.douyu.guess.mvp.ui.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.guess.mvc.adapter.GuessRecentlyAdapter;
import tv.douyu.guess.mvp.bean.GuessRecentBean;
import tv.douyu.guess.mvp.presenter.GuessRecentPresenter;
import tv.douyu.guess.mvp.view.GuessRecentView;

public class NewGuessRecentFragment extends SoraFragment implements GuessRecentView {

    //onCreateView的AspectJ切点，供统计切面使用
    private static JoinPoint.StaticPart onCreateViewJoinPoint = null;

    @BindView(R.id.rv_bet_detail)
    RecyclerView mRvBetDetail;

    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;

    /**
     * One-based page number sent to the presenter. It is advanced before each next-page request
     * and stepped back in showError so the failed page is asked for again.
     */
    private int page = 1;

    private GuessRecentlyAdapter adapter;

    //是否正在加载
    private boolean loading = true;

    private GuessRecentPresenter presenter;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static description of onCreateView's signature, which makeJP in onCreateView
     * combines with the runtime arguments.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("NewGuessRecentFragment.java", NewGuessRecentFragment.class);
        onCreateViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "tv.douyu.guess.mvp.ui.fragment.NewGuessRecentFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 44);
    }

    public static NewGuessRecentFragment newInstance() {
        return new NewGuessRecentFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The join point holds only the three call arguments, while the closure state puts the
            // fragment first and the join point last to match CreateViewClosure's indices.
            JoinPoint joinPoint = Factory.makeJP(onCreateViewJoinPoint, this, this, new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] args = {this, inflater, container, savedInstanceState, joinPoint};
            // The aspect receives the closure and runs it to get the view that createView builds,
            // so the layout is only inflated through this path.
            return (View) aspectj.fragmentOnCreateViewMethod(new CreateViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from the aspect escape without a throws clause; the throw keyword
            // is there because the helper never returns.
            throw rethrowUnchecked(throwable);
        }
    }

    static final View createView(NewGuessRecentFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Inflates fragment_bet_detail through SoraFragment's overload, passing null instead of
        // the saved state.
        View view = fragment.onCreateView(inflater, container, null, R.layout.fragment_bet_detail);
        // Bind before initView, which sets up mRvBetDetail and then loads the first page.
        ButterKnife.bind(fragment, view);
        return view;
    }


    @Override
    protected void initView() {
        presenter = new GuessRecentPresenter(this, this);
        adapter = new GuessRecentlyAdapter(mActivity);
        adapter.fragmentManager = getChildFragmentManager();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvBetDetail.setLayoutManager(layoutManager);
        mRvBetDetail.setAdapter(adapter);
        mRvBetDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, with 20 items and the last visible position at 19, 19 + 1 equals
                // 20, so if no load is running the page goes to 2 and the next request fires. The
                // flag keeps repeated onScrolled calls from requesting the same page twice.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = adapter.getItemCount();
                if (lastVisibleItem + 1 == totalItemCount) {
                    if (!loading) {
                        loading = true;
                        page++;
                        loadRecentHistory();
                    }
                }
            }
        });
        // Page 1 is requested with loading already true, so scrolling cannot start a second
        // request until stopLoading or showError clears it.
        loadRecentHistory();
    }

    private void loadRecentHistory() {
        presenter.getGuessRecentHistory(page);
    }

    @Override
    public void setItemView(List<GuessRecentBean> list) {
        // Replaces the adapter data and swaps the empty layout out for the list.
        mRlNoData.setVisibility(View.GONE);
        mRvBetDetail.setVisibility(View.VISIBLE);
        adapter.setData(list);
    }

    @Override
    public void addItemView(List<GuessRecentBean> list) {
        // Appends a later page without touching visibility.
        adapter.addData(list);
    }

    @Override
    public void loadComplete(boolean complete) {
        adapter.loadComplete(complete);
    }

    @Override
    public void showEmptyView() {
        mRlNoData.setVisibility(View.VISIBLE);
        mRvBetDetail.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errMsg) {
        // Steps back only above 1, so the page never drops to 0. For example, if page 3 fails it
        // becomes 2, and the next scroll to the bottom asks for 3 again.
        if (page > 1) {
            page--;
        }
        loading = false;
    }

    @Override
    public void startLoading() {
    }

    @Override
    public void stopLoading() {
        // Clearing the flag lets the next scroll to the last row load more.
        loading = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //不声明受检异常而重新抛出切面中的异常
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
