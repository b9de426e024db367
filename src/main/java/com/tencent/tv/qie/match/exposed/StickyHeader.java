package com.tencent.tv.qie.match.exposed;

/**
 * Marks a list item that stays pinned at the top while the items below it scroll.
 */
public interface StickyHeader {
}
