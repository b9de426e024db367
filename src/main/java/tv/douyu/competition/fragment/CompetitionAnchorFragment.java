/*
 * Shows the anchor list of a competition detail page and keeps it in step with
 * CompetitionAnchorEvent messages from the default EventBus. Each event sets the adapter's live
 * flag and shows either the RecyclerView or the no-data view. onCreateView and setUserVisibleHint
 * go through FragmentAspectj join points, and the real view setup runs in onCreateViewAdvice. That
 * method binds the views and, on the first global layout, records the content height and the app
 * bar scroll range. onViewCreated uses those two values in an app bar offset listener to re-center
 * the empty view. The host activity must implement AnchorCallback, and callback is read in
 * onViewCreated and onDestroyView.
 */
package tv.douyu.competition.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.competition.adapter.AnchorAdapter;
import tv.douyu.competition.adapter.CompetitionAnchorAdapter;
import tv.douyu.competition.bean.AnchorInfoBean;
import tv.douyu.competition.bean.CompetitionDetailBean;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.view.eventbus.CompetitionAnchorEvent;

/**
 * 赛程详情--主播
 */
public class CompetitionAnchorFragment extends SoraFragment {

    /**
     * Created in initView; onEventMainThread and the click listener rely on it already existing.
     */
    private CompetitionAnchorAdapter adapter;

    /**
     * Holds the last non-null list from an event; item clicks index into it by adapter position.
     */
    private List<AnchorInfoBean> anchorList;
    private CompetitionDetailBean detail;

    /**
     * Height of the fragment's root view, captured once on the first global layout.
     */
    int contentHeight;
    /**
     * Total scroll range of the host's app bar at that same moment; it stays 0 if no callback was
     * attached then.
     */
    int appbarScrollRange;

    /**
     * Becomes true after the first global layout, so later layouts do not overwrite the two
     * measurements.
     */
    boolean layoutMeasured = Boolean.FALSE;


    @BindView(R.id.rv_anchor)
    RecyclerView mRvAnchor;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.ns_no_data)
    NestedScrollView mNsNoData;
    private EventBus eventBus;
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    /**
     * Join point descriptors are built once in the static initializer and shared by every
     * instance; each call pairs one with its own arguments.
     */
    private static  final JoinPoint.StaticPart onCreateViewPoint;
    private static final JoinPoint.StaticPart setUserVisibleHintPoint;
    static {
        Factory factory = new Factory("CompetitionAnchorFragment.java",CompetitionAnchorFragment.class);
        onCreateViewPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "tv.douyu.competition.fragment.CompetitionAnchorFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 65);
        setUserVisibleHintPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUserVisibleHint", "tv.douyu.competition.fragment.CompetitionAnchorFragment", "boolean", "isVisibleToUser", "", "void"), 165);
    }

    /**
     * Set in onAttach and cleared in onDetach; it supplies the AppBarLayout used for the
     * measurements and the offset listener.
     */
    AnchorCallback callback;

    // Body of onCreateView, run through the aspect's around advice
    static final View onCreateViewAdvice(final CompetitionAnchorFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        // Inflates through SoraFragment's four-argument helper and passes null rather than
        // savedInstanceState.
        final View view = fragment.onCreateView(inflater, container, null, R.layout.fragment_competition_anchor);
        // Fills mRvAnchor, mLlEmpty and mNsNoData through CompetitionAnchorFragment_ViewBinding
        // before the view is returned.
        ButterKnife.bind(fragment, view);

        // The listener stays registered and fires on every layout, but the flag limits its work to
        // the first pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!fragment.layoutMeasured) {
                    fragment.contentHeight = view.getHeight();
                    if (fragment.callback != null) {
                        // Without a callback the range keeps its previous value, and the flag is
                        // still set, so it is not measured again.
                        fragment.appbarScrollRange = fragment.callback.appbar().getTotalScrollRange();
                    }
                    fragment.layoutMeasured = Boolean.TRUE;
                }
            }
        });

        return view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // The join point and the closure carry the same values; the aspect's around advice
            // decides when the closure runs onCreateViewAdvice and returns its View.
            JoinPoint point = Factory.makeJP(onCreateViewPoint, this, this, new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] args = {this, inflater, container, savedInstanceState, point};
            return (View) aspectj.fragmentOnCreateViewMethod(new CompetitionAnchorFragment$AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Every Throwable, checked ones included, leaves unchanged instead of being wrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-registers when the view is rebuilt after onDestroyView unregistered; the check avoids
        // registering the same subscriber twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The cast requires ll_empty's parent to be a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.findViewById(R.id.ll_empty).getLayoutParams();

                // verticalOffset runs from 0 (expanded) to minus the scroll range (collapsed).
                // With height 1000, range 300, empty view 100 and offset 0, the top margin is
                // (1000-300)/2-100=250; fully collapsed, it is 1000/2-100=400.
                layoutParams.setMargins(layoutParams.leftMargin,
                        (contentHeight - (appbarScrollRange + verticalOffset)) / 2 -
                                view.findViewById(R.id.ll_empty).getHeight(),
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin);
                // The params are set back so the new margin is applied.
                view.findViewById(R.id.ll_empty).setLayoutParams(layoutParams);

                view.findViewById(R.id.ll_empty).invalidate();
            }
        };
        // Needs an attached callback; the field keeps this exact instance so onDestroyView can
        // remove it.
        callback.appbar().addOnOffsetChangedListener(offsetChangedListener);
    }

    public static CompetitionAnchorFragment newInstance() {
        return new CompetitionAnchorFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host without AnchorCallback fails at attach time, before any lifecycle step reads
        // callback.
        if (!(activity instanceof AnchorCallback)) {
            throw new IllegalArgumentException("Activity must implement AnchorCallback.");
        }
        callback = (AnchorCallback) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    public void onEventMainThread(CompetitionAnchorEvent event) {
        this.detail = event.detail;
        // Only playStatus "1" marks the match live; any other value, null included, clears the
        // flag. event.detail must be non-null.
        if ("1".equals(event.detail.playStatus)) {
            adapter.isLiving(true);
        } else {
            adapter.isLiving(false);
        }
        // A null list leaves visibility, adapter data and anchorList as they were.
        if (event.detail.anchorList != null) {
            // An empty list still replaces anchorList but leaves the adapter's old data in place,
            // hidden behind the no-data view.
            anchorList = event.detail.anchorList;
            if (anchorList.isEmpty()) {
                mRvAnchor.setVisibility(View.GONE);
                mNsNoData.setVisibility(View.VISIBLE);
            } else {
                mRvAnchor.setVisibility(View.VISIBLE);
                mNsNoData.setVisibility(View.GONE);
                // The adapter gets the same list instance as anchorList, which keeps click
                // positions and list entries aligned.
                adapter.setData(event.detail.anchorList);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvAnchor.setLayoutManager(layoutManager);

        adapter = new CompetitionAnchorAdapter(mActivity);
        mRvAnchor.setAdapter(adapter);

        adapter.setOnItemClickListener(new AnchorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(mActivity, "match_detailpage_anchor_player_btn_click");
                Intent intent = new Intent();
                // Room id, category type and show style all come from the clicked entry;
                // SwitchUtil.play also receives a source label and the position.
                intent.putExtra("roomId", anchorList.get(position).roomId);
                intent.putExtra("cate_type", anchorList.get(position).cateType);
                SwitchUtil.play(anchorList.get(position).showStyle, intent, "赛程页主播", position);
            }

            // Long clicks are ignored.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            // The boolean is boxed so it can sit in the join point's argument array.
            JoinPoint point = Factory.makeJP(setUserVisibleHintPoint, this, this, Conversions.booleanObject(isVisibleToUser));
            try {
                super.setUserVisibleHint(isVisibleToUser);
                return;
            }
            finally {
                // Because this is in finally, the aspect is notified after super returns, and also
                // when super throws.
                FragmentAspectj.aspectOf().setUserVisibleHintMethod(point);
            }
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onViewCreated, so the app bar no longer moves this view's
        // empty layout.
        callback.appbar().removeOnOffsetChangedListener(offsetChangedListener);
        // Ends the registration made in onCreate or onViewCreated. No further CompetitionAnchorEvent
        // reaches this fragment until its view is created again.
        eventBus.unregister(this);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable propagates as is. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
