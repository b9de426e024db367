/*
 * Serves as the base for multi-item list adapters. It swaps the empty view between a loading
 * placeholder, an empty-result state and an error layout, and it takes grid span sizes from each
 * item's getSpan. bindToRecyclerView installs the placeholder and the span lookup. setNewData
 * changes the placeholder into the empty state when the list has no items. showError replaces the
 * empty view with a retry layout; its button restores the placeholder and calls the error
 * listener. addData ends load-more when a page comes back empty.
 */
package com.tencent.tv.qie.demandvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.adapter.BaseItemEntry;

public abstract class BaseLoadingQuickAdapter<T extends BaseItemEntry> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    private final int STATUS_ERROR = -1;
    private int STATUS_IDOL = 0;
    private int status = STATUS_IDOL;
    @Nullable
    private Function0<Unit> onErrorClickListener;

    public BaseLoadingQuickAdapter() {
        // Starts with no data; items arrive later through setNewData or addData.
        super(null);
    }

    /**
     * Must run before setNewData or showError, because both use getEmptyView(), which this method
     * sets first.
     */
    public void bindToRecyclerView(@Nullable RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        this.setEmptyView();
        this.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            public final int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return BaseLoadingQuickAdapter.resolveSpanSize(BaseLoadingQuickAdapter.this, gridLayoutManager, position);
            }
        });
    }

    /**
     * The loading placeholder shows a stretched default image with the tips hidden. It also resets
     * status to idle.
     */
    private final void setEmptyView() {
        this.status = this.STATUS_IDOL;
        this.setEmptyView(R.layout.layout_base_loading_empty);
        ImageView imageView = (ImageView) this.getEmptyView().findViewById(R.id.empty_image);
        imageView.setImageResource(R.drawable.bg_reco_page_default);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        TextView emptyTips = (TextView) this.getEmptyView().findViewById(R.id.empty_tips);
        emptyTips.setVisibility(View.GONE);
    }

    /**
     * On null or empty input, this changes the current empty view in place to a centered icon with
     * visible tips. It assumes that view is the placeholder layout, which contains empty_image and
     * empty_tips.
     */
    public void setNewData(@Nullable List<T> list) {
        super.setNewData(list);
        this.status = this.STATUS_IDOL;
        if (list == null || list.isEmpty()) {
            ImageView imageView = (ImageView) this.getEmptyView().findViewById(R.id.empty_image);
            imageView.setImageResource(R.drawable.icon_empty);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            TextView emptyTips = (TextView) this.getEmptyView().findViewById(R.id.empty_tips);
            emptyTips.setVisibility(View.VISIBLE);
        }
    }

    public void addData(@NotNull Collection<? extends T> newData) {
        // Finishes the pending load-more first. For an empty page it then calls loadMoreEnd, so
        // the list stops asking for more. The data is still passed on even when it is empty.
        this.loadMoreComplete();
        if (newData.isEmpty()) {
            this.loadMoreEnd();
        }

        super.addData(newData);
    }

    @Nullable
    public final Function0<Unit> getOnErrorClickListener() {
        return this.onErrorClickListener;
    }

    public final void setOnErrorClickListener(@Nullable Function0<Unit> listener) {
        this.onErrorClickListener = listener;
    }

    /**
     * Sets the error status and swaps in the error layout. Its refresh button is wired through
     * handleErrorClick.
     */
    public final void showError() {
        this.status = this.STATUS_ERROR;
        this.setEmptyView(R.layout.loading_error_layout);
        TextView btnRefresh = (TextView) this.getEmptyView().findViewById(R.id.btn_refresh_data);
        btnRefresh.setOnClickListener(v -> handleErrorClick(BaseLoadingQuickAdapter.this, v));
    }

    public void setOnLoadMoreListener(@Nullable BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener, @Nullable RecyclerView recyclerView) {
        // Turns load-more on before the listener is registered, so an adapter that had it off
        // starts requesting pages.
        this.setEnableLoadMore(true);
        super.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
    }

    /**
     * Returns 0 for positions outside the data or for null items, and otherwise the item's own
     * span. For example, with 3 items, position 3 gives 0, while an item whose getSpan is 2 gives
     * 2.
     */
    private static final int resolveSpanSize(BaseLoadingQuickAdapter adapter, GridLayoutManager grid, int position) {
        return position >= adapter.getData().size() ? 0 : (adapter.getData().get(position) == null ? 0 : ((BaseItemEntry) adapter.getData().get(position)).getSpan());
    }

    private static final void handleErrorClick(BaseLoadingQuickAdapter adapter, View v) {
        // Puts the placeholder back before calling the listener, so the retry shows the loading
        // image and not the error layout.
        adapter.setEmptyView();
        Function0 listener = adapter.onErrorClickListener;
        if (listener != null) {
            listener.invoke();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
