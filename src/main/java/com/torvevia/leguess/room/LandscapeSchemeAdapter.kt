package com.torvevia.leguess.room

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torvevia.leguess.bean.GuessSchemeBean
import com.torvevia.leguess.view.GuessSchemeView
import com.torvevia.tv.leguess.R

/**
 * Scheme rows of the landscape room side panel. Public lists (is_public other than "1") also show
 * each scheme's type tag (竞彩/北单).
 */
class LandscapeSchemeAdapter : BaseQuickAdapter<GuessSchemeBean, BaseViewHolder>(R.layout.item_scheme) {

    private var isPublic = false

    fun setPublic(isPublic: Boolean) {
        this.isPublic = isPublic
    }

    override fun convert(helper: BaseViewHolder?, item: GuessSchemeBean?) {
        helper?.getView<GuessSchemeView>(R.id.scheme_view)?.also {
            it.inRoom = true
            it.setData(item, "直播间方案", isPublic)
        }
    }
}
