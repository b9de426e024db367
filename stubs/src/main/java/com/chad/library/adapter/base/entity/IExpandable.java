/*
 * Stand-in for BaseRecyclerViewAdapterHelper (BRVAH 2.x) IExpandable: an item whose sub items the
 * adapter inserts below it when expanded.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
