/*
 * Binds MediaBean items into a square-celled photo picker grid, where the item whose path equals
 * AnchorPublishDynamicActivity.defaultPath acts as a camera entry. convert derives each cell's
 * number, checkbox state, enabled state and tint from two inputs: the shared selection list
 * AnchorPublishDynamicActivity.photos and activity.photoIsFull(). Checkbox taps go to
 * togglePhotoSelection, which edits activity.defaultPhotos and then redraws either single cells or
 * the whole grid. Image taps go to handlePhotoClick, which starts the camera permission check or
 * opens PreviewPhotoActivity.
 */
package com.tencent.tv.qie.dynamic.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.dynamic.R
import com.tencent.tv.qie.util.IntentUtil
import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.misc.util.MediaBean
import tv.douyu.misc.util.PerMissionUtil

class PhotoGridAdapter(
    manager: GridLayoutManager,
    private val itemWidth: Int,
    private val activity: PhotosActivity,
    context: Context?,
    layoutId: Int
) : AbstractCommonSingleTypeAdapter<MediaBean>(
    context,
    layoutId,
    manager as GridLayoutManager?
) {

    @SuppressLint("CheckResult")
    override fun convert(holder: RecyclerViewHolder?, bean: MediaBean?) {
        holder?.convertView?.run {
            // Forces every cell to a square of itemWidth on both sides, replacing the layout
            // params of the inflated view.
            layoutParams = FrameLayout.LayoutParams(
                itemWidth,
                itemWidth
            )
        }

        val ivPic = holder!!.getView(R.id.sdv_pic) as ImageView
        val flSelectNum = holder.getView(R.id.fl_select_num) as FrameLayout?
        val tvNum = holder.getView(R.id.tv_num) as TextView?
        val cbItem = holder.getView(R.id.cb_item) as ImageView?

        if (bean?.path == AnchorPublishDynamicActivity.defaultPath) {//相机入口
            flSelectNum?.visibility = View.GONE

            // When the picker is full, the camera entry shows the closed icon and stops taking
            // clicks. Otherwise it is re-enabled, because a recycled view keeps its earlier
            // enabled state.
            var resId = R.drawable.icon_camera_open
            if (activity.photoIsFull()) {
                ivPic.isEnabled = false
                ivPic.isClickable = false
                resId = R.drawable.icon_camera_close
            } else {
                ivPic.isEnabled = true
                ivPic.isClickable = true
            }

            val builder = Glide.with(context).load(resId)
                .thumbnail(0.5f)
            builder.into(ivPic)
        } else {

            val builder = Glide.with(context)
                    .load(bean?.path)
                    .thumbnail(0.2f)
            builder.into(ivPic)

            flSelectNum?.visibility = View.VISIBLE
        }

        if (AnchorPublishDynamicActivity.photos.contains(bean?.path)) {
            cbItem?.isSelected = true
            // Numbers follow 1-based selection order: a path at index 2 of photos shows "3".
            val number = AnchorPublishDynamicActivity.photos.indexOf(bean?.path) + 1
            tvNum?.text = "${number}"
            tvNum?.visibility = View.VISIBLE
        } else {
            cbItem?.isSelected = false
            tvNum?.visibility = View.GONE
        }
            // A full picker locks every unselected checkbox and greys its image with a white 50%
            // filter, skipping adapter position 0. Otherwise the filter is cleared so a recycled
            // cell drops an earlier tint.
            if (activity.photoIsFull() && !cbItem!!.isSelected) {
                cbItem.isEnabled = false
                cbItem.isClickable = false

                if (holder?.adapterPosition != 0) {
                    ivPic.setColorFilter(context.resources.getColor(R.color.color_white_percent_50))
                }

            } else {
                cbItem?.isEnabled = true
                cbItem?.isClickable = true
                ivPic.setColorFilter(0)
            }

        // Runs after the block above, so a selected photo always ends with the black 50% tint.
        if (AnchorPublishDynamicActivity.photos.contains(bean?.path)) {
            ivPic.setColorFilter(context.resources.getColor(R.color.color_black_percent_50))
        }
        cbItem?.setOnClickListener {
            togglePhotoSelection(activity, bean, this, holder,it)
        }
        holder.setOnClickListener(R.id.sdv_pic) {
            handlePhotoClick(bean, activity, cbItem, holder,it)
        }

    }

    companion object {
        /**
         * The camera entry triggers the camera permission check. A photo opens
         * PreviewPhotoActivity, unless the picker is full and this photo is unselected; then the
         * tap is only tracked.
         */
        fun handlePhotoClick(
            bean: MediaBean?,
            activity: PhotosActivity,
            cbItem: ImageView?,
            holder: RecyclerViewHolder,
            v:View?
        ) {
            if (bean?.path == AnchorPublishDynamicActivity.defaultPath) {
                PerMissionUtil.checkCameraPermission(activity)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            } else {
                if (activity.photoIsFull()) {
                    if (!cbItem!!.isSelected) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                }
                val bundle = Bundle().apply {
                    putInt("type", 2)
                    // Subtracts one because the grid holds one cell ahead of the photoPaths
                    // entries, so adapter position 5 previews photoPaths index 4.
                    putInt("position", holder.adapterPosition - 1)
                    putStringArrayList(
                        "photoPaths",
                        activity.photoPaths
                    )
                    putBoolean("isGif", activity.isGif)
                }
                IntentUtil.startActivityForResult(
                    activity,
                    PreviewPhotoActivity::class.java,
                    bundle,
                    3
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }

        /**
         * Adds or removes this cell's path in activity.defaultPhotos, redraws the affected cells,
         * then asks the activity to update its preview layout.
         */
        fun togglePhotoSelection(
            activity: PhotosActivity,
            bean: MediaBean?,
            adapter: PhotoGridAdapter,
            holder: RecyclerViewHolder,
            v:View?
        ) {

            if (activity.defaultPhotos.contains(bean?.path)) {
                // The size is read before the removal. At 9 the whole grid is redrawn so locked
                // cells unlock. Otherwise only the paths still in defaultPhotos are redrawn, to
                // renumber them, each at its photoPaths index plus one.
                val size = AnchorPublishDynamicActivity.photos.size
                activity.defaultPhotos.remove(bean?.path)

                if (size == 9) {
                    adapter.notifyDataSetChanged()
                } else {
                    activity.defaultPhotos.forEach{
                        adapter.notifyItemChanged(activity.photoPaths?.indexOf(it)!! + 1)
                    }
                }
            } else {
                activity.defaultPhotos.add("${bean?.path }")
            }
            // Reaching 9 entries locks every unselected cell, which needs a full redraw; below
            // that only the tapped cell changes.
            if (AnchorPublishDynamicActivity.photos.size == 9) {
                adapter.notifyDataSetChanged()
            } else {
                adapter.notifyItemChanged(holder.adapterPosition)
            }

            activity.updatePreviewLayout()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

}
