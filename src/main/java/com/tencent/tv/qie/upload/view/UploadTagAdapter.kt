/*
 * Binds each tag string on the upload screen to a row whose close button removes that tag from the
 * activity's tags, redraws the list, and shows the hint view once no tags remain.
 */
package com.tencent.tv.qie.upload.view

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.upload.R

class UploadTagAdapter(private val activity: UploadVideoActivity, layoutResId: Int, data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.upload_tag_tv, item)
        helper?.setOnClickListener(R.id.upload_tag_close) { v: View? ->
            (activity.tags as MutableCollection<String?>).remove(item)
            notifyDataSetChanged()
            activity.tvTagHit.visibility = if (activity.tags.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
