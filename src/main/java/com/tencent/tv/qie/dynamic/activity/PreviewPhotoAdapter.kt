/*
 * Shows the preview page's photo paths as a thumbnail strip and marks the item at
 * activity.mPosition as selected. Tapping a thumbnail moves the activity's vp_photo pager to the
 * page whose pagerAdapter.mMedals entry equals that path.
 */
package com.tencent.tv.qie.dynamic.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.dynamic.R
import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.view.view.roundedimageview.RoundedImageView

class PreviewPhotoAdapter(
    private val activity: PreviewPhotoActivity,
    manager: LinearLayoutManager?,
    layoutId: Int
) : AbstractCommonSingleTypeAdapter<String>(
    activity,
    layoutId,
    manager
) {


    @SuppressLint("CheckResult")
    override fun convert(holder: RecyclerViewHolder?, s: String?) {
        val sdvPic = holder?.getView(R.id.sdv_pic) as RoundedImageView

        val builder = Glide.with(activity)
            .load(s)
        builder.into(sdvPic)

        // Recomputed on every bind, so only the thumbnail at the current pager position stays
        // highlighted.
        sdvPic?.isSelected = activity.mPosition == holder?.adapterPosition

        holder?.setOnClickListener(R.id.sdv_pic) {
            jumpToPhoto(this, holder, activity,it)
        }
    }

    companion object {
        fun jumpToPhoto(
            photoAdapter: PreviewPhotoAdapter,
            holder: RecyclerViewHolder?,
            activity: PreviewPhotoActivity,
            v:View?
        ) {
            val path = photoAdapter.getmDatas().get(holder?.adapterPosition!!)

            // The page is found by matching the path, not by adapter position, and the jump skips
            // smooth scrolling.
            activity.vp_photo.setCurrentItem(
                activity.pagerAdapter?.mMedals?.indexOf(
                    path
                )!!, false
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

}
