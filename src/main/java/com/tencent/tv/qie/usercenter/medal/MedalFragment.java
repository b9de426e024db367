/*
 * Shows one medal type as an Epoxy list and reports item clicks to the host activity.
 * MedalFragmentAutoBundle.bind fills mMedalTypes, avataUrl and mY from the arguments. With data, a
 * one-shot layout listener scrolls the list by mY. Without data, a one-shot layout listener
 * measures the root and the app bar's scroll range, and an offset listener on the host's app bar
 * keeps recentring the empty block as the bar moves. onDestroyView detaches that offset listener.
 */
package com.tencent.tv.qie.usercenter.medal;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.usercenter.medal.bean.MedalType;
import com.tencent.tv.qie.usercenter.medal.medaldetail.MedalDetailActivity;
import com.umeng.analytics.MobclickAgent;
import com.yatatsu.autobundle.AutoBundleField;

/**
 * Shows the medals of one medal type. The host activity must implement CallBack, and onAttach
 * casts it. When the result list is empty or missing, it shows a no-data view centred in the
 * space the app bar leaves free.
 */
public class MedalFragment extends SoraFragment {

    @AutoBundleField
    MedalType mMedalTypes;
    EpoxyRecyclerView mEpoxy;
    @AutoBundleField(required = false)
    String avataUrl;
     /**
      * The pager adapter sets this only for the fragment at the selected index and passes 0 to
      * every other page; it is applied once with scrollBy after the first layout.
      */
     @AutoBundleField(required = false)
    float mY;//跳转过来的Y坐标
    private MedalController mController;
    /**
     * Lets the empty-view measuring body run once, even if the layout listener fires again before
     * it is removed.
     */
    private boolean mFirstLayout = false;
    View mNoData;
    /**
     * Root view height, taken on the first layout; it stays 0 until then, so an earlier offset
     * callback computes from 0.
     */
    private int mContentHeight;
    /**
     * The app bar's total scroll range, captured with mContentHeight and reused by the offset
     * listener.
     */
    private int mMaxOffset;
    /**
     * Kept so onDestroyView can remove the same instance from the host's app bar.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;


    private CallBack mCallBack;


    /**
     * appbar supplies the bar whose range and offsets position the empty view; itemOnclick
     * receives the list's vertical scroll offset in pixels at click time.
     */
    public interface CallBack {
        AppBarLayout appbar();

        void itemOnclick(float y);
    }


    @Override
    public boolean useAutoBundle() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement CallBack fails here with ClassCastException.
        mCallBack = (CallBack) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_medal);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the layout listener and onDestroyView can tell the host is gone.
        mCallBack = null;
    }

    @Override
    public void initView() {
        super.initView();
        initViews(getView());
    }

    private void initViews(View view) {
        mEpoxy = view.findViewById(R.id.mEpoxy);
        mNoData = view.findViewById(R.id.mNoData);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty result takes the no-data branch.
        if (mMedalTypes.getResult() != null && mMedalTypes.getResult().size() > 0) {
            mController = new MedalController((item) -> {
                MobclickAgent.onEvent(getContext(), "mine_medal_single_click", item.getName());
                startActivity(MedalDetailActivity.seeMedalDetail(item.getEid(),
                        item.getGroupId(), avataUrl, getContext()), MedalDetailActivity.animation(getContext()));
                // The scroll offset is read after the detail activity is started.
                mCallBack.itemOnclick(mEpoxy.computeVerticalScrollOffset());
            });
            // Clears any child views before the layout manager and controller are installed.
            mEpoxy.removeAllViews();
            mEpoxy.setLayoutManager(new LinearLayoutManager(getContext()));
            mEpoxy.setController(mController);
            mController.setData(mMedalTypes.getResult());
            // The listener removes itself on its first call, so the list scrolls by mY (truncated
            // to int) only once, after the controller's data has been laid out.
            if (mEpoxy != null && mEpoxy.getViewTreeObserver() != null && mEpoxy.getViewTreeObserver().isAlive())
                mEpoxy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mEpoxy != null) {
                            mEpoxy.scrollBy(0, (int) mY);
                            mEpoxy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });

        } else {
            mEpoxy.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
            // Reset so the measuring listener below runs its body for this view.
            mFirstLayout = false;

            if (view != null)
                if (view.getViewTreeObserver() != null && view.getViewTreeObserver().isAlive())
                    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (!mFirstLayout) {
                                mContentHeight = view.getHeight();
                                if (mCallBack != null)
                                    mMaxOffset = mCallBack.appbar().getTotalScrollRange();
                                FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) view.findViewById(R.id.ll_empty).getLayoutParams();
                                // Centres the block in the height below the expanded bar and then
                                // lifts it by its own height. Example: height 1200, range 400 and
                                // block 100 give (1200-400)/2-100 = 300.
                                linearParams.topMargin = (mContentHeight - mMaxOffset) / 2 - view.findViewById(R.id.ll_empty).getHeight();
                                view.findViewById(R.id.ll_empty).setLayoutParams(linearParams);
                                mFirstLayout = true;
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });

            mOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) view.findViewById(R.id.ll_empty).getLayoutParams();
                    // verticalOffset goes from 0 (expanded) down to minus the range (collapsed).
                    // With the numbers above, -400 gives (1200-0)/2-100 = 500, so the block moves
                    // down as the bar collapses. Integer division drops any half pixel.
                    linearParams.topMargin = (mContentHeight - (mMaxOffset + verticalOffset)) / 2 - view.findViewById(R.id.ll_empty).getHeight();
                    view.findViewById(R.id.ll_empty).setLayoutParams(linearParams);
                }
            };
            // Needs mCallBack to be set, and is paired with the removal in onDestroyView.
            mCallBack.appbar().addOnOffsetChangedListener(mOffsetListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Only the empty branch creates the listener, and the host may already be detached, so
        // both are checked.
        if (mOffsetListener != null && mCallBack != null)
            mCallBack.appbar().removeOnOffsetChangedListener(mOffsetListener);
        mOffsetListener = null;
        super.onDestroyView();
    }
}
