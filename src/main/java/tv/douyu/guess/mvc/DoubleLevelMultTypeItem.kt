/*
 * Pairs a list entry's view type and optional payload with a mutable grid column span.
 */
package tv.douyu.guess.mvc

import tv.douyu.base.util.MultiTypeItem

/**
 * 竞猜专辑mult item
 */
class DoubleLevelMultTypeItem<T>(val type:Int,val data:T?,var itemSpan:Int):MultiTypeItem<T>(type,data){
    companion object {
        val TYPE_TITLE_2=11
        val SPAN_TITLE=2
        val SPAN_DATA=1
    }
}
