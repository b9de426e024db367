/*
 * Grid adapter that binds each ShareBtnBean to the given item layout, setting the share_icon image
 * and the share_name text.
 */
package com.tencent.tv.qie.worldcup.share

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.R

/**
 * 友盟分享/授权一体化adapter
 */
class ShareAdapter(val datas: List<ShareBtnBean>, val res: Int) : BaseQuickAdapter<ShareBtnBean, BaseViewHolder>(res, datas) {
    override fun convert(helper: BaseViewHolder?, item: ShareBtnBean?) {
        // A null item leaves the recycled views exactly as they were.
        if (item != null) {
            helper?.setImageResource(R.id.share_icon, item.icon)
            helper?.setText(R.id.share_name, item.name)
        }
    }

}
