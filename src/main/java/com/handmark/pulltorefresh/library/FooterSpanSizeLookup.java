/*
 * Makes footer positions fill a whole grid row: any position the endless adapter reports as its
 * footer takes spanSize columns, every other position one.
 */
package com.handmark.pulltorefresh.library;

import androidx.recyclerview.widget.GridLayoutManager;

public class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private EndlessRecyclerViewAdapter adapter;
    private int spanSize = 1;

    /**
     * spanSize is normally the grid's span count, so the footer covers every column.
     */
    public FooterSpanSizeLookup(EndlessRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.spanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isFooter(position) ? spanSize : 1;
    }
}
