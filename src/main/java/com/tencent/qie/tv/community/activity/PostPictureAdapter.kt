/*
 * Binds each cell of the publish screen's square picture grid, where the cell's string is the
 * add-picture placeholder (`defaultPath`), the video marker (`postMov`) or a picture path. It
 * sizes the cell and shows a GIF badge from `photosMap`, then picks the image source and
 * delete-button visibility by which of those three the string is. Tapping the image goes to
 * `activity.selectPotoWay` once media-read permissions are granted. Delete removes the string from
 * `defaultPhotos` and asks the activity to rebuild the grid through `updateData`.
 */
package com.tencent.qie.tv.community.activity

import android.content.Context
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.hjq.permissions.XXPermissions
import com.tencent.qie.tv.community.R
import com.tencent.tv.qie.dynamic.activity.AnchorPublishDynamicActivity

import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.misc.util.MediaBean
import tv.douyu.misc.util.PerMissionUtil

/**
 * `itemWidth` is used for both sides of every cell; `activity` supplies `selectType`, `videoPath`
 * and the pick and refresh callbacks.
 */
class PostPictureAdapter(manager:GridLayoutManager, private val itemWidth:Int, private val activity: PublishPostActivity, context: Context, layoutId: Int) :
        AbstractCommonSingleTypeAdapter<String>(context, layoutId,manager) {

    override fun convert(holder: RecyclerViewHolder?, s: String) {
        // Replaces the layout's own size, so an `itemWidth` of 300 gives a 300x300 cell.
        holder?.convertView?.layoutParams = FrameLayout.LayoutParams(itemWidth,itemWidth)

        //地址
        val ivPic = holder?.getView<ImageView>(R.id.sdv_pic)
        ivPic?.tag = s
        //gif标志
        val bean = AnchorPublishDynamicActivity.photosMap[s] as MediaBean?
        holder?.setViewVisablity(R.id.iv_gif,if(bean?.isGif == true) View.VISIBLE else View.GONE)
        // Placeholder cell: there is nothing to delete, so only the fixed add-picture drawable is
        // shown.
        if (s == AnchorPublishDynamicActivity.defaultPath) {
            //默认显示的图片
            holder?.setViewVisablity(R.id.iv_delete,View.GONE)
            Glide.with(context).load(R.drawable.icon_pic_post).thumbnail(0.5f).into(ivPic!!)
        } else if(s == AnchorPublishDynamicActivity.postMov){
            // For `selectType` values other than 2 and 0, neither branch runs and the cell keeps
            // the image and delete state it already had.
            if(activity.selectType == 2){
                //视频动态
                //显示delete按钮
                val localThumnailImg = ThumbnailUtils.createVideoThumbnail(activity.videoPath, MediaStore.Video.Thumbnails.MINI_KIND)
                // Remote videos load a frame through Glide from the URL, while local files use the
                // bitmap from `ThumbnailUtils`.
                if(activity.videoPath.startsWith("http")){
                    Glide.with(context).load(activity.videoPath).thumbnail(0.5f).into(ivPic!!)
                }else{
                    ivPic?.setImageBitmap(localThumnailImg)
                }
                holder?.setViewVisablity(R.id.iv_delete,View.VISIBLE)
            }else if(activity.selectType == 0){
                holder?.setViewVisablity(R.id.iv_delete,View.GONE)
                Glide.with(context).load(R.drawable.icon_mov_post).thumbnail(0.5f).into(ivPic!!)
            }
        } else {
            //显示delete按钮
            holder?.setViewVisablity(R.id.iv_delete,View.VISIBLE)

            //显示图片
            val thumb = Glide.with(context).load(s).thumbnail(0.2f)
            thumb.into(ivPic!!)
            // `bean` is non-null only when `photosMap` has an entry for this path; each bind of
            // such a cell appends it to `publishList`.
            bean?.let { AnchorPublishDynamicActivity.publishList.add(it) }
        }

        //配置监听
        holder?.setOnClickListener(R.id.sdv_pic){

            // Both media-read permissions are checked together; if they are not granted, the
            // dialog asks for them and the pick continues only when `allGranted` is true.
            if(XXPermissions.isGranted(activity, arrayListOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"))){
                //已经处理过权限 直接显示
                activity.selectPotoWay(activity, s,holder)
            }else{
                //没有权限
                PerMissionUtil.showCustomPermissionDialog(activity, "上传或下载图片、视频，需要访问您的本机存储",
                    "", arrayListOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")) { mPermissionList, allGranted ->
                    if (allGranted == true) {
                        activity.selectPotoWay(activity, s, holder)
                    }
                }
            }

        }

        // The adapter's own list is not edited here; `updateData` is expected to rebuild it from
        // `defaultPhotos`.
        holder?.setOnClickListener(R.id.iv_delete){
            AnchorPublishDynamicActivity.defaultPhotos.remove(s)
            activity.updateData()
        }
    }
}
