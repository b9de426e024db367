/*
 * An adapter that hands every call on to another adapter, so a subclass can override only what it
 * needs. Its constructor puts an observer on the wrapped adapter that repeats each change as a
 * notify call on this adapter's own observers. Observer registration and unregistration are
 * themselves forwarded, so an observer added to the wrapper ends up on the wrapped adapter and
 * hears its changes directly.
 */
package com.handmark.pulltorefresh.library;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

public class RecyclerViewAdapterWrapper extends RecyclerView.Adapter {
    private final RecyclerView.Adapter wrappedAdapter;

    public RecyclerViewAdapterWrapper(RecyclerView.Adapter adapter) {
        // The adapter must be non-null: it is used at once to register the relay observer.
        wrappedAdapter = adapter;
        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Relayed as a single-item move; itemCount is not passed on.
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.wrappedAdapter.onBindViewHolder(holder,position);
    }

    @Override
    public int getItemCount() {
        return this.wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {return this.wrappedAdapter.getItemViewType(position);}

    @Override
    public void setHasStableIds(boolean hasStableIds) {this.wrappedAdapter.setHasStableIds(hasStableIds);}

    @Override
    public long getItemId(int position) {return this.wrappedAdapter.getItemId(position);}

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {wrappedAdapter.onViewRecycled(holder);}

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {return wrappedAdapter.onFailedToRecycleView(holder);}

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {wrappedAdapter.onViewAttachedToWindow(holder);}

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {wrappedAdapter.onViewDetachedFromWindow(holder);}

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {wrappedAdapter.registerAdapterDataObserver(observer);}

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {wrappedAdapter.unregisterAdapterDataObserver(observer);}

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {wrappedAdapter.onAttachedToRecyclerView(recyclerView);}

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {wrappedAdapter.onDetachedFromRecyclerView(recyclerView);}

    public RecyclerView.Adapter getWrappedAdapter() {
        return  wrappedAdapter;
    }
}
