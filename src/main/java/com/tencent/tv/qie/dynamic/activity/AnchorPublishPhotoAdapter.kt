/*
 * Binds each string path into a square cell of a photo grid. The value equal to
 * AnchorPublishDynamicActivity.defaultPath becomes an add-photo cell with no delete button, and
 * any other path loads that image and shows the delete button. Tapping a picture first checks the
 * image and video read permissions; the action only goes on once they are granted, either at once
 * or through PermissionResultCallback after a dialog. The adapter and the activity share
 * defaultPhotos, photosMap and publishList, which are reached through the activity class.
 */
package com.tencent.tv.qie.dynamic.activity

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.hjq.permissions.XXPermissions
import com.tencent.tv.qie.dynamic.R
import tv.douyu.base.BaseCallback
import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.misc.util.PerMissionUtil

class AnchorPublishPhotoAdapter(
    manager: GridLayoutManager,
    private val itemWidth: Int,
    private val activity: AnchorPublishDynamicActivity,
    context: Context,
    layoutId: Int
) : AbstractCommonSingleTypeAdapter<String>(context, layoutId, manager) {
    override fun convert(viewHolder: RecyclerViewHolder?, item: String) {
        // The cell's layout params are replaced on every bind, so each cell is square whatever the
        // item layout says; an itemWidth of 300 gives a 300×300 cell.
        viewHolder?.convertView?.layoutParams = FrameLayout.LayoutParams(itemWidth, itemWidth)
        val ivPhoto: ImageView? = viewHolder?.getView(R.id.sdv_pic)
        ivPhoto?.tag = item
        // The add cell is found by string equality with the placeholder path, so a real photo with
        // that same path would also show as the add cell.
        if (item == AnchorPublishDynamicActivity.defaultPath) {
            //添加图片
            viewHolder?.setViewVisablity(R.id.iv_delete, View.GONE)
            // Both branches use ivPhoto!!, so binding throws if the item layout has no sdv_pic
            // view.
            Glide.with(context).load(R.drawable.icon_add_photo).thumbnail(0.5f).into(ivPhoto!!)
        } else {
            viewHolder?.setViewVisablity(R.id.iv_delete, View.VISIBLE)
            Glide.with(context).load(item).thumbnail(0.2f).into(ivPhoto!!)
            // The first bind of a photo with an entry in photosMap appends that entry to
            // publishList; binding the same item again leaves publishList as it is.
            if (AnchorPublishDynamicActivity.photosMap[item] != null &&
                !AnchorPublishDynamicActivity.publishList.contains(AnchorPublishDynamicActivity.photosMap[item]!!)
            ) {
                AnchorPublishDynamicActivity.publishList.add(
                    AnchorPublishDynamicActivity.photosMap[item]!!
                )
            }
        }
        // The listeners are set on every bind, so each lambda uses the item bound at that time and
        // not one from an earlier bind.
        viewHolder?.setOnClickListener(R.id.sdv_pic) {
            val permissions: MutableList<String> = ArrayList()
            // Both permissions go into one list, so isGranted is true only when every one of them
            // is granted.
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
            if (XXPermissions.isGranted(activity, permissions)) {
                activity?.gotoAnchorMediaOperation(activity, item, viewHolder)
            } else {
                // PermissionResultCallback gets the same activity, item and holder, so granting
                // later leads to the same gotoAnchorMediaOperation call as the granted branch.
                PerMissionUtil.showCustomPermissionDialog(
                    activity,
                    "上传或下载图片、视频，需要访问您的本机存储",
                    "",
                    permissions,
                    PermissionResultCallback(
                        activity,
                        item,
                        viewHolder
                    )
                )
            }
        }
        // Only defaultPhotos is changed here; publishList and photosMap keep any entry added for
        // this path.
        viewHolder?.setOnClickListener(R.id.iv_delete) {
            AnchorPublishDynamicActivity.defaultPhotos.remove(item)
            activity?.updateData()
        }
    }

    open class PermissionResultCallback(
        private val activity: AnchorPublishDynamicActivity?,
        private val item: String?,
        private val viewHolder: RecyclerViewHolder?
    ) :
        BaseCallback<List<String>, Boolean> {
        // This version's callback gets the granted list and whether all were granted.
        override fun callBack(t: List<String>?, e: Boolean?) = onRequestPermission(e == true)

        fun onGranted() {
            activity?.gotoAnchorMediaOperation(activity, item, viewHolder)
        }

        // The explaining dialog was already shown by showCustomPermissionDialog before the request.
        fun onDenied() {
        }

        /**
         * A true result runs onGranted. A false one runs onDenied.
         */
        fun onRequestPermission(hasPermission: Boolean) {
            if (hasPermission) {
                onGranted()
            } else {
                onDenied()
            }
        }

    }
}
