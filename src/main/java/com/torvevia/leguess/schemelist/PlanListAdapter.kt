/*
 * Binds each scheme item into the GuessSchemeView of the item_scheme layout. It passes along
 * showType and the adapter's inRoom, nick and anchorType.
 */
package com.torvevia.leguess.schemelist

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torvevia.leguess.bean.GuessSchemeBean
import com.torvevia.leguess.view.GuessSchemeView
import com.torvevia.tv.leguess.R

class PlanListAdapter(val showType: Boolean =true) : BaseQuickAdapter<GuessSchemeBean, BaseViewHolder>(R.layout.item_scheme) {

    /**
     * Copied into a row only when that row is bound. Changing it later affects only rows bound
     * afterwards.
     */
    var inRoom = false

    var nick = ""

    var anchorType = ""

    override fun convert(helper: BaseViewHolder?, item: GuessSchemeBean?) {
        if (helper != null) {
            helper.getView<GuessSchemeView>(R.id.scheme_view).also {
                // Each item is passed with a fixed page-label string and the adapter-wide showType
                // flag.
                it.setData(item,"方案列表页",showType)
                it.inRoom = inRoom
                it.nick = nick
                it.anchorType = anchorType
            }
        }
    }
}
