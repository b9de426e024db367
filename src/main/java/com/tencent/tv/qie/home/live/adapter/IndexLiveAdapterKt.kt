/*
 * View type ids that IndexLiveAdapter uses for layouts, spans and binding.
 */
package com.tencent.tv.qie.home.live.adapter

const val TYPE_MORE = 0
const val TYPE_CATE = 1
const val TYPE_MORE_CATE = 3
const val TYPE_LIVE = 2
const val TYPE_MORE_LIVE = 4
