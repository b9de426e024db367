/*
 * Shows the daily guessing ranking: each time the fragment becomes visible it records an analytics
 * event and fetches rank data, then fills the list and toggles a short-list notice. View creation
 * and visibility changes are routed through the FragmentAspectj analytics aspect, using join point
 * descriptions built once when the class loads. onCreateView hands a closure to the aspect, which
 * runs createFragmentView to inflate the layout. initView then binds the views, which must happen
 * before the load callback touches them.
 */
package tv.douyu.guess.mvc.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.umeng.analytics.MobclickAgent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.EMDDefaultCallBack;
import tv.douyu.guess.mvc.adapter.GuessRankAadapter;
import tv.douyu.guess.mvc.bean.GuessRankBean;

/**
 * @Description :日榜排行榜
 */
public class GuessRankDailyFragment extends SoraFragment {
    private static JoinPoint.StaticPart onCreateViewPart = null;
    private static JoinPoint.StaticPart setUserVisibleHintPart = null;

    @BindView(R.id.rank_list)
    EmptyRecyclerView mRankList;
    @BindView(R.id.rank_empty_layout)
    LinearLayout mRankEmptyLayout;
    @BindView(R.id.rank_nomore)
    View mRankNoMore;

    static {
        // Runs at class load, so both static join point parts exist before any instance builds a
        // JoinPoint from them.
        initJoinPoints();
    }

    // Join points used by the analytics aspect around onCreateView and setUserVisibleHint
    private static void initJoinPoints() {
        Factory factory = new Factory("GuessRankDailyFragment.java", GuessRankDailyFragment.class);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "tv.douyu.guess.mvc.fragment.GuessRankDailyFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 43);
        setUserVisibleHintPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint", "tv.douyu.guess.mvc.fragment.GuessRankDailyFragment",
                "boolean", "isVisibleToUser", "", "void"), 79);
    }

    public static GuessRankDailyFragment newInstance() {
        return new GuessRankDailyFragment();
    }

    static final View createFragmentView(GuessRankDailyFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        // Passes null in place of the saved state and lets the base class inflate
        // fragment_guess_rank; the aspect reaches this body through the closure.
        return fragment.onCreateView(inflater, container, null, R.layout.fragment_guess_rank);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateViewPart, this, this, new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            // The aspect runs the real view creation through the closure
            Object[] closureArgs = {this, inflater, container, savedInstanceState, point};
            return (View) aspectj.fragmentOnCreateViewMethod(new GuessRankDailyFragment$AjcClosure1(closureArgs)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the aspect or the view creation leaves unchanged, not wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    protected void initView() {
        // The current base binds no views: bind them here, before initView uses them.
        ButterKnife.bind(this, getView());
        // Hands empty-state display to the list, so the fragment never toggles mRankEmptyLayout
        // itself.
        mRankList.setEmptyView(mRankEmptyLayout);
    }

    private void loadRankData() {
        APIHelper.getSingleton().getGuessRankData(this, new EMDDefaultCallBack<GuessRankBean>() {
            @Override
            public void onSuccess(GuessRankBean bean) {
                // The notice shows only for one to three entries: 2 entries shows it, while 0
                // hides it and leaves the empty layout to the list, and 10 hides it too.
                if (bean.getDay().size() > 0 && bean.getDay().size() < 4) {
                    mRankNoMore.setVisibility(View.VISIBLE);
                } else {
                    mRankNoMore.setVisibility(View.GONE);
                }

                // A new adapter and layout manager are built on every successful load, replacing
                // the previous ones instead of updating them.
                GuessRankAadapter adapter = new GuessRankAadapter(mActivity);
                adapter.setData(bean.getDay());
                mRankList.setLayoutManager(new LinearLayoutManager(mActivity));
                mRankList.setAdapter(adapter);
            }

            // Failures are ignored, so the list keeps whatever it showed before.
            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            JoinPoint point = Factory.makeJP(setUserVisibleHintPart, this, this, Conversions.booleanObject(isVisibleToUser));
            try {
                // Loads on every switch to visible, not only the first, so the ranking is fetched
                // again each time the fragment is shown.
                if( isVisibleToUser ){
                    MobclickAgent.onEvent(getContext(),"video_guessing_ranking_click");
                    loadRankData();
                }
                super.setUserVisibleHint(isVisibleToUser);
            } finally {
                // In finally so the aspect hears of the visibility change even when the event, the
                // load or the super call throws.
                FragmentAspectj.aspectOf().setUserVisibleHintMethod(point);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions pass without a throws clause; callers write
        // throw rethrow(...) so the compiler sees the method end, though this never returns.
        throw (T) thrown;
    }

}
