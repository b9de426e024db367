/*
 * Binds each SchemeListItemBean to an item_scheme row. convert copies the item's fields into a
 * fresh GuessSchemeBean, pushes the adapter's settings into the row's GuessSchemeView, and then
 * hands the view that copy. The constructor flags are fixed for each adapter, while inRoom, nick,
 * anchorType and entry can be changed later.
 */
package com.torvevia.leguess

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torvevia.leguess.bean.GuessSchemeBean
import com.torvevia.leguess.bean.SchemeListItemBean
import com.torvevia.leguess.view.GuessSchemeView
import com.torvevia.tv.leguess.R

class SchemeListAdapter(private val recorder: Boolean = false, private val showStatus: Boolean = false, private val showHeader: Boolean = true) :
        BaseQuickAdapter<SchemeListItemBean, BaseViewHolder>(R.layout.item_scheme) {
    var inRoom = false
    var nick = ""
    var anchorType = ""
    /**
     * Stays null until setEntry is called, and is passed unchanged to setData.
     */
    private var entry: String? = null

    fun setEntry(entry: String) {
        this.entry = entry
    }


    override fun convert(holder: BaseViewHolder?, bean: SchemeListItemBean?) {
        // With a null bean every copied field is null; the view receives this copy, never the list
        // item itself.
        val newBean = GuessSchemeBean().apply {
            id = bean?.id
            title = bean?.title
            match_info = bean?.match_info
            publish_time = bean?.publish_time
            is_win = bean?.is_win
            is_buy = bean?.is_buy
            price = bean?.price
            is_return = bean?.is_return
            quality = bean?.quality
            source = bean?.source
            buy_time = bean?.buy_time
            match_type = bean?.match_type
            hongcai_url = bean?.hongcai_url
            category = bean?.category
        }
        holder?.apply {
            getView<GuessSchemeView?>(R.id.scheme_view)?.apply {
                // These are read at bind time, so changes to the adapter properties reach only
                // rows bound afterwards.
                inRoom = this@SchemeListAdapter.inRoom
                nick = this@SchemeListAdapter.nick
                anchorType = this@SchemeListAdapter.anchorType
                // The constructor's recorder flag is passed through to the view's isRecoder
                // property.
                isRecoder = recorder
                showStatus = this@SchemeListAdapter.showStatus
                showHeader = this@SchemeListAdapter.showHeader
                setData(newBean, this@SchemeListAdapter.entry, false)
            }

        }
    }

}
