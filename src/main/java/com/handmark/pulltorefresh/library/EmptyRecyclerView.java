/*
 * A RecyclerView that keeps a separate empty view in step with its adapter: while the adapter has
 * no items the empty view is shown and this list is set GONE, otherwise the reverse. setAdapter
 * moves the shared observer from the old adapter to the new one and checks visibility at once, so
 * later data changes keep the two views in step. Vertical flings are also slowed by a settable
 * factor.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;
    /**
     * Multiplies only the vertical fling velocity; at the default 0.6 a fling of 1000 px/s becomes
     * 600.
     */
    private double flingScale = 0.6;
    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Shows the empty view instead of the list while the adapter has no items
    public AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Adapter adapter = getAdapter();
            // Does nothing until both an adapter and an empty view are set; setEmptyView triggers
            // no check itself, so visibility follows the next data change or setAdapter call.
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    EmptyRecyclerView.this.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    EmptyRecyclerView.this.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            // Payload updates get the same empty check as plain range changes.
            onItemRangeChanged(positionStart,itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            try {
                oldAdapter.unregisterAdapterDataObserver(emptyObserver);
            } catch (IllegalStateException ignored) {
                // The observer was not registered on this adapter (e.g. it was set via swapAdapter).
            }
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Registering an observer fires no callback, so this sets the first visibility; with a
        // null adapter it does nothing.
        emptyObserver.onChanged();
    }

    public void setflingScale(double sc){
        flingScale = sc;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The cast truncates toward zero, e.g. 1001 * 0.6 = 600.6 becomes 600; horizontal velocity
        // passes through unscaled.
        return super.fling(velocityX, (int) (velocityY * flingScale));
    }
}
