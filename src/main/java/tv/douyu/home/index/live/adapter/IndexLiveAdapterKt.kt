/*
 * Integer view-type codes; IndexLiveItemDecoration compares the adapter's view type for each item
 * against TYPE_LIVE.
 */
package tv.douyu.home.index.live.adapter

const val TYPE_MORE = 0
const val TYPE_CATE = 1
const val TYPE_LIVE = 2
const val TYPE_MORE_CATE = 3
const val TYPE_MORE_LIVE = 4
