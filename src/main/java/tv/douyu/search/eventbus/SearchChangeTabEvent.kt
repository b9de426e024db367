/*
 * Immutable carrier holding a single integer tab type and nothing else.
 */
package tv.douyu.search.eventbus

class SearchChangeTabEvent(val type: Int)
