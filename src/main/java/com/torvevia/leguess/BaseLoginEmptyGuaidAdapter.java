/*
 * Base list adapter that swaps its empty view between four states: no data, load error, loading
 * and not logged in. showLoading stores a retry action, shows an animated loading view and then
 * runs the action. showError shows an error view whose retry button replays the stored action
 * through showLoading, so showLoading must have run first for retry to do anything. Each state
 * change refreshes the list so the new empty view appears.
 */
package com.torvevia.leguess;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvevia.tv.leguess.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.util.ARouterNavigationManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseLoginEmptyGuaidAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Only showLoading sets this field, so it stays null until then. The retry click in showError
     * checks it before calling showLoading.
     */
    @Nullable
    public Function0<Unit> retryAction;

    public BaseLoginEmptyGuaidAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NotNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Log.e("fl_info","onViewAttachedToWindow");
    }

    public final void setNewData(@NotNull Context context, List<? extends T> data) {
        // The no-data layout is installed before the data. If the list is empty, it then replaces
        // any earlier loading or error view.
        setEmptyView(View.inflate(context, R.layout.layout_fl_empty, null));
        setNewData((List<T>) data);
    }

    public final void showError(@NotNull Context context) {
        setEmptyView(View.inflate(context, R.layout.view_loading_layout_error, null));
        View emptyView = getEmptyView();
        View btnRetry = emptyView.findViewById(R.id.retry_button);
        btnRetry.setOnClickListener((view) -> {
            if (this.retryAction != null) {
                showLoading(context, this.retryAction);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        notifyDataSetChanged();
    }

    public final void showLoading(@NotNull Context context, @NotNull Function0<Unit> retryAction) {
        this.retryAction = retryAction;
        setEmptyView(View.inflate(context, R.layout.view_loading_layout_loading, null));
        View emptyView = getEmptyView();
        ((LottieAnimationView) emptyView.findViewById(R.id.iv_loading)).playAnimation();
        notifyDataSetChanged();
        // The action runs after the loading view is shown. A load that calls showError or
        // setNewData before returning replaces the loading view at once.
        retryAction.invoke();
    }

    public final void showLogin(@NotNull Context context) {
        // Clearing the data first makes the empty view, and so the login prompt, visible.
        setNewData(null);
        View v = View.inflate(context, R.layout.layout_fl_no_login, null);
        TextView btnLogin = v.findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(v1 -> {
            ARouterNavigationManager.Companion.getInstance().login("彩经分析");
            SensorsDataAutoTrackHelper.trackViewOnClick(v1);
        });
        setEmptyView(v);
        notifyDataSetChanged();
    }
}
