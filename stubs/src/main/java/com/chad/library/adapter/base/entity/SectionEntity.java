/*
 * Stand-in for BaseRecyclerViewAdapterHelper (BRVAH 2.x) SectionEntity: a row of a sectioned list,
 * either a header with its title or an item holding t.
 */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
