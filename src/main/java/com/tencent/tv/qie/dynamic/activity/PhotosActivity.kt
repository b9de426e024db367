/*
 * Lets the user pick photos for a dynamic post from a 4-column grid whose first cell is the
 * camera. The selection lives in AnchorPublishDynamicActivity's static lists, and the result is
 * just RESULT_OK with no data. loadPhotos fills the grid from the whole library or one folder and
 * keeps photoMap from path to media bean. onCompleteClick copies the selected beans into
 * photosMap. updatePreviewLayout, called from initLogic and after every result, sets the buttons
 * from the selection count.
 */
package com.tencent.tv.qie.dynamic.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.dynamic.R
import com.tencent.tv.qie.dynamic.widget.PhotoFolderPopupWindow
import com.tencent.tv.qie.media.MediaUtils
import com.tencent.tv.qie.util.IntentUtil
import net.lucode.hackware.magicindicator.buildins.UIUtil
import tv.douyu.base.adapter.GridSpacingItemDecoration
import tv.douyu.misc.util.FileUtil
import tv.douyu.misc.util.MediaBean
import tv.douyu.misc.util.PerMissionUtil
import java.io.File

/**
 * 相册选图: a grid of the device's photos with the camera entry first. Selected paths go
 * straight into AnchorPublishDynamicActivity.defaultPhotos, at most 9. The title opens the folder
 * list; the bottom bar previews the selection. With the "isGif" extra, GIFs are listed too (the
 * community post flow).
 */
class PhotosActivity : SoraActivity() {

    /** Whether GIF images are offered. */
    var isGif = false

    /** Paths of the photos shown, in grid order after the camera cell. */
    var photoPaths: ArrayList<String>? = null

    /** The shared selection list of the publish screen. */
    val defaultPhotos: ArrayList<String>
        get() = AnchorPublishDynamicActivity.defaultPhotos

    private var photoMap: Map<String, MediaBean> = HashMap()
    private var adapter: PhotoGridAdapter? = null
    private var popupWindow: PhotoFolderPopupWindow? = null
    private lateinit var rcvPhotos: RecyclerView
    private lateinit var blackLayer: View
    private lateinit var tvPreview: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isGif = intent.getBooleanExtra("isGif", false)
        setContentView(R.layout.activity_photos)
    }

    override fun initView() {
        super.initView()
        rcvPhotos = findViewById(R.id.rcv_photos)
        blackLayer = findViewById(R.id.black_layer)
        tvPreview = findViewById(R.id.tv_preview)
        initToolbar()
        val layoutManager = GridLayoutManager(this, 4)
        rcvPhotos.layoutManager = layoutManager
        rcvPhotos.addItemDecoration(GridSpacingItemDecoration(4, UIUtil.dip2px(this, 1.0), false))
        // Each cell is a quarter of the screen width; 1080 px gives 270 px cells.
        val itemWidth = resources.displayMetrics.widthPixels / 4
        adapter = PhotoGridAdapter(layoutManager, itemWidth, this, this, R.layout.item_photo_grid)
        rcvPhotos.adapter = adapter
        tvPreview.setOnClickListener { onPreviewClick(it) }
    }

    override fun initLogic() {
        super.initLogic()
        loadPhotos()
        updatePreviewLayout()
    }

    private fun initToolbar() {
        setTxtTitle("")
        txtTitleCenter.text = "最近项目"
        txtTitleCenter.visibility = View.VISIBLE
        txtTitleCenter.setOnClickListener { onTitleCenterClick(it) }
        btnRight.text = "完成"
        btnRight.visibility = View.VISIBLE
        btnRight.setOnClickListener { onCompleteClick(it) }
    }

    /** Shows all photos, or those of one folder when a folder was picked. */
    private fun loadPhotos(folder: List<MediaBean>? = null) {
        // With no folder, the whole library comes from getAllPhotoInfo's callback, whose list is
        // appended only when non-null.
        val photos = folder ?: ArrayList<MediaBean>().also { all ->
            FileUtil.getAllPhotoInfo(this, isGif) { list, _ -> if (list != null) all.addAll(list) }
        }
        // associateBy keeps the last bean when a path repeats.
        photoMap = photos.associateBy { it.path }
        photoPaths = ArrayList(photos.map { it.path })
        val data = ArrayList<MediaBean>()
        // The camera cell goes first, so grid position n holds photo n - 1; photoPaths leaves the
        // camera out.
        data.add(MediaBean(AnchorPublishDynamicActivity.defaultPath))
        data.addAll(photos)
        adapter?.setmDatas(data)
    }

    /**
     * Counts AnchorPublishDynamicActivity.photos, not defaultPhotos, and reports full at 9 or
     * more.
     */
    fun photoIsFull(): Boolean = AnchorPublishDynamicActivity.photos.size >= MAX_PHOTOS

    /** The bottom bar shows how many photos are picked; preview and complete need at least one. */
    fun updatePreviewLayout() {
        // With 3 picked the bar reads "预览(3)" and "完成(3/9)"; with none, both buttons are disabled.
        val count = AnchorPublishDynamicActivity.photos.size
        tvPreview.isEnabled = count > 0
        tvPreview.text = if (count > 0) "预览($count)" else "预览"
        btnRight.isEnabled = count > 0
        btnRight.text = if (count > 0) "完成($count/$MAX_PHOTOS)" else "完成"
    }

    private fun onTitleCenterClick(view: View) {
        // The popup and its folder list are built only on the first click; later clicks open or
        // close it.
        if (popupWindow == null) {
            popupWindow = PhotoFolderPopupWindow(this, object : PhotoFolderPopupWindow.DialogFragmentListener {
                override fun selectItem(mediaBean: MediaBean?) {
                    txtTitleCenter.text = mediaBean?.name
                    // A null bean or list reloads the whole library.
                    loadPhotos(mediaBean?.list)
                    popupWindow?.dismiss()
                }

                override fun show() {
                    txtTitleCenter.isSelected = true
                    blackLayer.visibility = View.VISIBLE
                }

                override fun dismiss() {
                    txtTitleCenter.isSelected = false
                    blackLayer.visibility = View.GONE
                }
            })
            val folders = MediaUtils.getMediaFolders(this, MediaUtils.TYPE_IMAGE)
            if (!isGif) {
                // Outside GIF mode each folder drops its GIFs and is recounted, so folders holding
                // only GIFs are filtered out below.
                folders.forEach { folder -> folder.list.removeAll { it.isGif }; folder.count = folder.list.size }
            }
            popupWindow!!.mUserList = ArrayList(folders.filter { it.count > 0 })
            popupWindow?.show(toolbar, 1, isGif)
        } else if (popupWindow!!.isShow) {
            popupWindow?.dismissWindow()
        } else {
            popupWindow?.show(toolbar, 1, isGif)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onPreviewClick(view: View) {
        // Preview opens only when something is selected, starting at the first item, and its
        // result returns through onActivityResult.
        if (AnchorPublishDynamicActivity.photos.isNotEmpty()) {
            val bundle = Bundle().apply {
                putInt("type", 1)
                putInt("position", 0)
                putBoolean("isGif", isGif)
            }
            IntentUtil.startActivityForResult(this, PreviewPhotoActivity::class.java, bundle, AnchorPublishDynamicActivity.requestCode)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCompleteClick(view: View) {
        // Only selected paths in the current listing get a bean in photosMap; a path picked while
        // another folder was shown gets none.
        AnchorPublishDynamicActivity.photos.forEach { path ->
            photoMap[path]?.let { AnchorPublishDynamicActivity.photosMap[path] = it }
        }
        setResult(Activity.RESULT_OK)
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PerMissionUtil.REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK) {
            // The camera wrote to the image cache, which getAllPhotoInfo lists first.
            val fileName = PerMissionUtil.getFileName()
            // The shot's path is added to defaultPhotos only while fewer than 9 are picked, then
            // the grid reloads so the shot appears.
            if (fileName != null && !photoIsFull()) {
                defaultPhotos.add(File(FileUtil.imageCache(this), fileName).absolutePath)
            }
            loadPhotos()
        } else {
            // Any other result, such as one from preview, may have changed the selection, so the
            // grid redraws.
            adapter?.notifyDataSetChanged()
        }
        updatePreviewLayout()
    }

    companion object {
        const val MAX_PHOTOS = 9
    }
}
