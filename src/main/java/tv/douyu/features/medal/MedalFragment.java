/*
 * Shows one medal category page. When the category has medals, it fills an Epoxy list through
 * MedalController and scrolls the list by mY after the first layout. Each tap logs an event, opens
 * the medal detail screen and reports the list's scroll offset to the host. With no medals, it
 * centres the empty block in the space left below the host's app bar and keeps it centred as the
 * bar collapses or expands. The host reference lives from onAttach to onDetach, and the offset
 * listener added in onViewCreated is removed in onDestroyView.
 */
package tv.douyu.features.medal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;
import com.yatatsu.autobundle.AutoBundleField;

import tv.douyu.base.android.BaseFragment;
import tv.douyu.features.medal_detail.MedalDetailActivity;
import tv.douyu.model.bean.MedalType;
import com.tencent.tv.qie.usercenter.medal.MedalController;

/**
 * Hosts one medal-type page; the host activity must implement CallBack. Shows the medal list, or
 * the empty view when the list is empty or missing.
 */
public class MedalFragment extends BaseFragment<MedalView,MedalPresenter> implements MedalView {
    /**
     * Bound to the list view; stays hidden when the category has no medals.
     */
    @BindView(R.id.mEpoxy)
    EpoxyRecyclerView mEpoxy;
    @BindView(R.id.mNoData)
    View mNoData;
    //适配器
    private MedalController medalController;
    //回调
    private CallBack callBack;
    //是否有margin
    private boolean marginApplied = false;
    //viewHeight高度
    private int viewHeight;
    //appbarScrollRange
    private int appbarScrollRange;
    //appbar偏移监听
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;
    /**
     * Required argument whose list picks the branch taken in onViewCreated.
     */
    @AutoBundleField
    MedalType mMedalTypes;

    /**
     * Optional argument passed on to the detail screen; stays null when absent.
     */
    @AutoBundleField(required = false)
    String avataUrl;
    /**
     * Optional initial scroll in pixels, 0 when absent, applied once after the list's first
     * layout.
     */
    @AutoBundleField(required = false)
    float mY;

    //回调接口
    interface CallBack{
        //点击事件
        void itemOnclick(float orentation);
        //appbar
        AppBarLayout appbar();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity does not implement CallBack.
        callBack = (CallBack) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that layout code running after detach sees null instead of a dead activity.
        callBack = null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_medal;
    }

    @Override
    protected boolean useAutoBundle() {
        return true;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty list takes the empty-view branch.
        if (mMedalTypes.getList() == null || mMedalTypes.getList().size() <= 0){
            mEpoxy.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
            // Heights are known only after layout, so the margin is set in the first global layout
            // pass, and the listener then removes itself.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (!marginApplied){
                        viewHeight = view.getHeight();
                        if (callBack != null){
                            // Without a host, the scroll range keeps its previous value, which is
                            // 0 on a fresh fragment.
                            appbarScrollRange = callBack.appbar().getTotalScrollRange();
                        }
                        FrameLayout.LayoutParams params
                                = (FrameLayout.LayoutParams) view.findViewById(R.id.ll_empty).getLayoutParams();
                        // Places the block half way down the height left below the app bar, less
                        // its own height; e.g. view 1000, range 200 and block 100 give
                        // (1000-200)/2-100 = 300.
                        params.topMargin =  (viewHeight - (appbarScrollRange + 0))/2 - view.findViewById(R.id.ll_empty).getHeight();
                        view.findViewById(R.id.ll_empty).setLayoutParams(params);
                        marginApplied = true;
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
            // The listener reuses viewHeight and appbarScrollRange from the first layout pass, so
            // it is only meaningful after that pass has run.
            offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    FrameLayout.LayoutParams params
                            = (FrameLayout.LayoutParams) view.findViewById(R.id.ll_empty).getLayoutParams();
                    // AppBarLayout offsets run from 0 down to minus the range; e.g. at -200 with
                    // the numbers above, (1000-0)/2-100 = 400, so the block moves down as the bar
                    // collapses.
                    params.topMargin =  (viewHeight - (appbarScrollRange + verticalOffset))/2 - view.findViewById(R.id.ll_empty).getHeight();
                    view.findViewById(R.id.ll_empty).setLayoutParams(params);
                }
            };
            // Kept in a field so onDestroyView can unregister it from the host's app bar.
            callBack.appbar().addOnOffsetChangedListener(offsetChangedListener);
        }else {
            //图片的点击事件
            medalController = new MedalController((medal -> {
                // Logs the medal's name as the event value.
                MobclickAgent.onEvent(getContext(),"mine_medal_single_click",medal.getName());
                Intent intent=MedalDetailActivity.seeMedalDetail(medal.getEid(), avataUrl, getContext());
                startActivity(intent, MedalDetailActivity.animation(getContext()));
                // Hands the current pixel scroll offset to the host, widened from int to float.
                callBack.itemOnclick(mEpoxy.computeVerticalScrollOffset());
            }));
            mEpoxy.removeAllViews();
            mEpoxy.setLayoutManager(new LinearLayoutManager(getContext()));
            mEpoxy.setController(medalController);
            //设置值
            medalController.setData(mMedalTypes.getList());
            // The scroll is deferred until items are laid out; the null check covers a view whose
            // bindings were already cleared.
            mEpoxy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mEpoxy != null) {
                        mEpoxy.scrollBy(0, (int) mY);
                        mEpoxy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // The listener exists only in the empty branch, and the host is gone after onDetach, so
        // both checks are needed.
        if (offsetChangedListener != null && callBack != null) {
            callBack.appbar().removeOnOffsetChangedListener(offsetChangedListener);
        }
        offsetChangedListener = null;
        super.onDestroyView();
    }

    @Override
    public MedalPresenter createPresenter() {
        return new MedalPresenter();
    }
}
