/*
 * Wraps a single immutable Int, type, as the event's only data.
 */
package com.tencent.tv.qie.search.event

class SearchChangeTabEvent (val type:Int)
