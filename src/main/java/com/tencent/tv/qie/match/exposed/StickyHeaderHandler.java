package com.tencent.tv.qie.match.exposed;

import java.util.List;

/**
 * Gives the sticky layout manager the adapter's items, so it can find the StickyHeader ones.
 */
public interface StickyHeaderHandler {
    List<?> getAdapterData();
}
