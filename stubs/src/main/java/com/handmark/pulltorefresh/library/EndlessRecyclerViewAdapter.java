/*
 * Stand-in for the endless adapter that PtrRecyclerView wraps its adapter in (it was part of the
 * app's pull-to-refresh module): adds a footer row after the wrapped rows; when the footer is
 * bound it asks for the next page once, until onDataReady says whether more pages follow. With no
 * more pages the footer goes away, or shows an end hint when setShowEmptyDataHint(true).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps another adapter and appends at most one footer row after its rows. While more pages may
 * come, the footer needs at least one row and at least pageSize rows; after onDataReady(false) it
 * shows only with the end hint on. Binding the footer shows the progress bar or the end text and,
 * unless a request is already pending, posts one load-more request; onDataReady clears that
 * pending flag.
 */
public class EndlessRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;

    public interface RequestToLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final Context mContext;
    private final RecyclerView.Adapter mWrapped;
    private final RequestToLoadMoreListener mListener;
    private final int mPageSize;
    private boolean mKeepOnAppending = true;
    private boolean mDataPending;
    private boolean mShowEmptyDataHint;

    public EndlessRecyclerViewAdapter(Context context, RecyclerView.Adapter wrapped, RequestToLoadMoreListener listener) {
        this(context, wrapped, listener, 0);
    }

    public EndlessRecyclerViewAdapter(Context context, RecyclerView.Adapter wrapped, RequestToLoadMoreListener listener, int pageSize) {
        mContext = context;
        mWrapped = wrapped;
        // Any change of the wrapped rows redraws the list, footer included.
        mWrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
        mListener = listener;
        mPageSize = pageSize;
    }

    /** The page asked for has arrived; keepOnAppending says whether another may follow. */
    public void onDataReady(boolean keepOnAppending) {
        mDataPending = false;
        mKeepOnAppending = keepOnAppending;
        notifyDataSetChanged();
    }

    public void setShowEmptyDataHint(boolean show) {
        mShowEmptyDataHint = show;
        notifyDataSetChanged();
    }

    private boolean hasFooter() {
        int count = mWrapped.getItemCount();
        if (mKeepOnAppending) {
            return count > 0 && count >= mPageSize;
        }
        return mShowEmptyDataHint && count > 0;
    }

    public boolean isFooter(int position) {
        return hasFooter() && position == mWrapped.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mWrapped.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : mWrapped.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return mWrapped.onCreateViewHolder(parent, viewType);
        }
        int height = (int) (48 * mContext.getResources().getDisplayMetrics().density);
        FrameLayout footer = new FrameLayout(mContext);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        footer.addView(new ProgressBar(mContext), new FrameLayout.LayoutParams(height / 2, height / 2, Gravity.CENTER));
        TextView end = new TextView(mContext);
        end.setText("没有更多了");
        footer.addView(end, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isFooter(position)) {
            mWrapped.onBindViewHolder(holder, position);
            return;
        }
        FrameLayout footer = (FrameLayout) holder.itemView;
        footer.getChildAt(0).setVisibility(mKeepOnAppending ? View.VISIBLE : View.GONE);
        footer.getChildAt(1).setVisibility(mKeepOnAppending ? View.GONE : View.VISIBLE);
        if (mKeepOnAppending && !mDataPending) {
            mDataPending = true;
            holder.itemView.post(mListener::onLoadMoreRequested);
        }
    }
}
