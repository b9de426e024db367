/*
 * Binds rows of uploaded videos in one of two modes, set by the constructor's mType: 0 shows
 * review or transcoding status text, and 1 shows a formatted play count. Each call to convert sets
 * the cover, title, duration and date, and registers taps on the more icon. It then sets the row's
 * top margin: 18dp for row 0, and the margin captured on the first bind for every other row. The
 * status view's original text colors are kept in its tag so that recycled views can be restored.
 */
package com.tencent.tv.qie.upload.view.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.upload.R
import com.tencent.tv.qie.upload.bean.UploadPublishingVideoBean
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.NumberUtils

class UploadContributeAdapter(
    private var mType: Int
) :
    BaseQuickAdapter<UploadPublishingVideoBean.VideoDetailBean, BaseViewHolder>(
        R.layout.upload_item_contribute
              ) {

    /**
     * Stays null if the first bound item's params are not RecyclerView.LayoutParams, and then rows
     * other than 0 keep whatever margin they already have.
     */
    private var mDefaultTopMargin: Int? = null

    override fun convert(helper: BaseViewHolder?, item: UploadPublishingVideoBean.VideoDetailBean?) {

        // This is read before the row-0 branch changes the margin, so the stored value is the
        // layout's own margin, not the 18dp override.
        if (mDefaultTopMargin == null) mDefaultTopMargin = (helper?.itemView?.layoutParams as? RecyclerView.LayoutParams)?.topMargin
        // Views are recycled, so non-first rows must reset the margin explicitly; otherwise a view
        // that once held row 0 would keep the 18dp gap.
        if (helper?.layoutPosition == 0) {
            val params = helper.itemView.layoutParams as RecyclerView.LayoutParams
            params.topMargin = DisPlayUtil.dip2px(mContext, 18f)
            helper.itemView.layoutParams = params
        } else if (helper != null && mDefaultTopMargin != null) {
            val params = helper.itemView.layoutParams as RecyclerView.LayoutParams
            params.topMargin = mDefaultTopMargin!!
            helper.itemView.layoutParams = params
        }
        helper?.getView<SimpleDraweeView>(R.id.iv_cover)?.setImageURI(item?.videoIcon)
        helper?.setText(R.id.tv_video_name, item?.title)
        helper?.setText(R.id.tv_duration, item?.videoFormatTime)
        helper?.setText(R.id.tv_date, item?.createTime)
        // Taps on the more icon reach the adapter's child-click listener instead of the row click.
        helper?.addOnClickListener(R.id.iv_more)

        // Any mType other than 0 or 1 binds only the common fields and leaves visibilities as they
        // were.
        if (mType == 0) {
            helper?.setText(R.id.tv_check_status, item?.videoDesc)
            helper?.getView<TextView>(R.id.tv_play_num)?.visibility = View.GONE
            helper?.getView<TextView>(R.id.tv_check_status)?.visibility = View.VISIBLE
            helper?.getView<ImageView>(R.id.iv_more)?.visibility = View.VISIBLE
            // The first bind stores the view's normal colors in its tag, and every bind reapplies
            // them, so a view once painted for a failed review returns to its normal color.
            helper?.getView<TextView>(R.id.tv_check_status)?.apply {
                if (tag == null) tag = textColors
                setTextColor(tag as ColorStateList)
            }
            //callbackStatus 为 "2" 时显示审核状态，否则显示转码中
            if (item?.callbackStatus == "2") {
                // "0" is under review, "1" passed, "2" failed with the reject reason in the
                // highlight color, and "3" waiting for upload; any other value leaves the
                // videoDesc text set above.
                when (item.isPass) {
                    "0"  -> helper?.setText(R.id.tv_check_status, "审核中")
                    "1"  -> helper?.setText(R.id.tv_check_status, "已通过")
                    "2"  -> {
                        helper?.getView<TextView>(R.id.tv_check_status)?.apply {
                            setTextColor(ContextCompat.getColor(mContext, R.color.FE6432))
                            text = "审核失败：${item.reject}"
                        }
                    }
                    "3"  -> helper?.setText(R.id.tv_check_status, "待上传")
                    else -> {}
                }
            } else {
                helper?.setText(R.id.tv_check_status, "转码中")
            }
        } else if (mType == 1) {
            // A null clickNum is passed through to NumberUtils.formatLargeNum as is.
            helper?.setText(R.id.tv_play_num, NumberUtils.formatLargeNum(item?.clickNum))
            helper?.getView<TextView>(R.id.tv_play_num)?.visibility = View.VISIBLE
            helper?.getView<TextView>(R.id.tv_check_status)?.visibility = View.GONE
            helper?.getView<ImageView>(R.id.iv_more)?.visibility = View.VISIBLE
        }
    }
}
