/*
 * Stand-in for BaseRecyclerViewAdapterHelper (BRVAH 2.x) OnItemDragListener: told when a row's
 * drag starts, each time it passes another row, and when it is dropped.
 */
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
