/*
 * Shows a drop-down popup that lists media folders, with an extra first entry that gathers recent
 * photos, videos or both, depending on type. show stores type and the gif flag, notifies the
 * listener, builds the RecyclerView adapter over mUserList, inserts the gathered entry and anchors
 * the popup below the given view. Tapping a row stores its name in selectName, which highlights
 * the matching row on the next bind, and passes the bean to the listener. Other folders come from
 * whatever is put into the public mUserList, and updateData pushes that list into the adapter.
 */
package com.tencent.tv.qie.dynamic.widget

import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.dynamic.R
import com.tencent.tv.qie.media.MediaUtils
import com.tencent.tv.qie.util.QieActivityManager
import net.lucode.hackware.magicindicator.buildins.UIUtil
import tv.douyu.base.adapter.AbstractCommonSingleTypeAdapter
import tv.douyu.base.adapter.RecyclerViewHolder
import tv.douyu.misc.util.FileUtil
import tv.douyu.misc.util.MediaBean

/**
 * 相册文件夹选择弹窗
 */
class PhotoFolderPopupWindow : PopupWindow {
    private val listener: DialogFragmentListener
    private val context: AppCompatActivity
    var adapter: AbstractCommonSingleTypeAdapter<MediaBean>? = null
    var mUserList = ArrayList<MediaBean>()
    var isShow = false
    var type: Int = 0
    var isAddLately = false
    var isGif = true
    var selectName = "最近项目"
    /**
     * Public back-reference slot for callers. Nothing in this class reads or writes it.
     */
    var popupWindow: PhotoFolderPopupWindow? = null
    var rcvWeekStar: RecyclerView? = null

    interface DialogFragmentListener {
        fun selectItem(mediaBean: MediaBean?)
        fun show()
        fun dismiss()
    }

    /**
     * Builds the "recent" entry. Type 1 uses all photos from FileUtil, with isGif passed through.
     * Type 2 uses local videos. Any other type appends videos to the photo list. The isAddLately
     * guard inserts the entry at index 0 only once per popup instance, so a later show with a
     * different type keeps the first entry.
     */
    private fun addLately() {
        val mediaBean = MediaBean()
        mediaBean.name = "最近项目"
        if (type == 1) {
            FileUtil.getAllPhotoInfo(context, isGif) { mvList, mavMap ->
                val photoCount = mvList!!.size
                // When there are no photos, the bean keeps its default path, list and count.
                if (photoCount > 0) {
                    mediaBean.fistImgPath = mvList[0]?.path
                    mediaBean.list = mvList
                    mediaBean.count = photoCount
                }
            }
        } else if (type == 2) {
            val localVideos =  MediaUtils.getLocalVideos(context)
            if (localVideos != null) {
                mediaBean.fistImgPath = localVideos[0]?.path
                mediaBean.list = localVideos
                mediaBean.count = localVideos.size
            }
        } else {
            FileUtil.getAllPhotoInfo(context, isGif) { mvList, mavMap ->
                if (mvList != null) {
                    mediaBean.fistImgPath = mvList.firstOrNull()?.path
                    mediaBean.list = mvList
                    mediaBean.count = mvList.size
                }
            }
            val localVideos =  MediaUtils.getLocalVideos(context)
            if (localVideos != null) {
                mediaBean.list.addAll(localVideos)
                mediaBean.count += localVideos.size
            }
        }
        if (!isAddLately) {
            mUserList.add(0, mediaBean)
            isAddLately = true
        }
    }

    /**
     * A width of -1 is MATCH_PARENT and the height is 421dp converted to pixels. The layout is
     * inflated with the activity returned by QieActivityManager, not with the context argument.
     */
    constructor(context: AppCompatActivity, listener: DialogFragmentListener) : super(-1, UIUtil.dip2px(context, 421.0)) {
        this.context = context
        this.listener = listener
        setContentView(View.inflate(QieActivityManager.getInstance().currentActivity(), R.layout.photo_select_dialog_fragment, null))
        rcvWeekStar = contentView.findViewById(R.id.rcv_type_list)
        isOutsideTouchable = true
    }


    private fun onViewCreated() {
        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rcvWeekStar?.layoutManager = manager
        // A new adapter is built on every show, so the row binding always sees the current
        // selectName and listener.
        adapter = object : AbstractCommonSingleTypeAdapter<MediaBean>(context, R.layout.photo_folder_item, manager) {
            override fun convert(holder: RecyclerViewHolder?, t: MediaBean?) {
                val sdvPic = holder?.getView(R.id.sdv_pic) as SimpleDraweeView?
                //更新布局背景色
                holder?.setBackGround(R.id.cl_root, if (selectName == t?.name) R.color.f8f8f7 else R.color.white)
                Glide.with(context)
                        .load(t?.fistImgPath)
                        .into(sdvPic!!)
                holder?.setText(R.id.tv_name, t?.name)
                holder?.setText(R.id.tv_num, "" + t?.count)
                holder?.convertView?.setOnClickListener {
                    // selectName is set before the callback runs, so a rebind made from selectItem
                    // already highlights the tapped row.
                    selectName = t?.name.toString()
                    listener?.selectItem(t)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
        addLately()
        adapter?.setmDatas(mUserList)
        rcvWeekStar?.adapter = adapter
        // This is registered again on every show, and it is the path by which a normal dismissal
        // reaches listener.dismiss.
        setOnDismissListener {
            listener?.dismiss()
        }
    }


    /**
     * PopupWindow.dismiss does nothing when the window is not showing, so the OnDismissListener
     * would not fire. In that case the listener is called directly, which gives exactly one
     * dismiss callback either way.
     */
    fun dismissWindow() {
        val wasShowing = isShowing
        dismiss()
        isShow = false
        if (!wasShowing) listener?.dismiss()
    }

    /**
     * The order matters: type and isGif must be set before onViewCreated, because addLately reads
     * them while building the first entry.
     */
    fun show(view: View, type: Int, isGif: Boolean = true) {
        this.type = type
        this.isGif = isGif
        listener?.show()
        onViewCreated()
        showAsDropDown(view)
        isShow = true
    }

    /**
     * This only resets the adapter's data. Whether the list is redrawn depends on setmDatas.
     */
    fun updateData() {
        adapter?.setmDatas(mUserList)
    }
}
