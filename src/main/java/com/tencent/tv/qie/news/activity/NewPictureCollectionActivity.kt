/*
 * Shows a full-screen, swipeable gallery of images and lets the user save the image on screen to
 * device storage. The images come either from PhotoCollectionModel for a news item or from a list
 * passed in the launching intent. onCreate binds the views, wires the save actions and then reads
 * the intent; initViewPager builds the pager and page indicator only once a non-empty list exists.
 * mImgIndex is shared state: the page listener writes it and both save paths read it. Saving first
 * probes the URL: GIFs are downloaded as raw bytes, and other images are fetched as decoded
 * bitmaps through Fresco and re-encoded as JPEG.
 */
package com.tencent.tv.qie.news.activity

import android.Manifest
import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SystemBarInsetsHelper
import tv.douyu.misc.util.Dlog
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import com.tencent.tv.qie.news.bean.NormalNewsBean
import com.tencent.tv.qie.news.model.PhotoCollectionModel
import com.tencent.tv.qie.news.util.ImgType
import com.tencent.tv.qie.news.view.PhotoSaveWindow
import com.tencent.tv.qie.news.widght.MultiTouchViewPager
import com.tencent.tv.qie.news.widght.PhotoCollectionControl
import com.tencent.tv.qie.room.common.bean.ImgCommonBean
import com.tencent.tv.qie.util.StringUtils
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.addImageToGallery
import com.umeng.analytics.MobclickAgent

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList

import me.relex.photodraweeview.PhotoDraweeView

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import tv.douyu.base.view.ImageLoadingDrawable
import tv.douyu.misc.util.FileUtil
import tv.douyu.misc.util.showPermissionDialog

/**
 * Opened through the router by this path; callers supply extras such as type, news_id, img_list
 * and img_index, which initdata reads.
 */
@Route(path = "/app/new_picture_collection")
class NewPictureCollectionActivity : AppCompatActivity() {
    /**
     * The view fields are lateinit and bound in initViews, so nothing may touch them before
     * onCreate has called it.
     */
    private lateinit var view_pager: MultiTouchViewPager
    private lateinit var tv_page: TextView
    private lateinit var iv_download: ImageView
    private lateinit var view_shadow: View
    private lateinit var photo_control: PhotoCollectionControl
    private lateinit var rl_container: RelativeLayout

    /**
     * Created on first access, which happens in initdata when type is 0; the project's
     * ViewModelProviders helper supplies it.
     */
    private val photoModel by lazy { createPhotoModel(this) }
    /**
     * Created in initView and null until then, which is why every use goes through a safe call.
     */
    private var saveWindow: PhotoSaveWindow? = null

    //返回的数据
    private var mImgList: List<ImgCommonBean>? = null

    //0新闻预览进来  1图集预览进来
    private var type = 0
    //当前显示的图片index
    private var mImgIndex = 0
    /**
     * In news mode each tap passes the current value to photo_control.showControl and then flips
     * it, so the first tap passes false.
     */
    private var showControl = false
    private var tag: String? = null

    /**
     * The fields from here through entryPosition are read from the intent and only feed the
     * tracking properties built in getSensorsHelper.
     */
    private var newsId: String? = null
    private var stabName: String? = null
    private var showType: String? = null
    private var entrySource: String? = null
    /**
     * Set to -1 when the launching intent has no entrancePosition extra.
     */
    private var entryPosition: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android only accepts requestFeature before
        // content is added to the window.
        initWindowTransitions()
        setContentView(R.layout.activity_picture_collection)
        // Binds the lateinit views, which the inset calls and initView below depend on.
        initViews()
        // 启用 Android 15 EdgeToEdge 兼容模式
        SystemBarInsetsHelper.enableAndroid15EdgeToEdge(window)
        SystemBarInsetsHelper.applySystemBarInsetsAsPadding(photo_control, false, true)
        SystemBarInsetsHelper.applySystemBarInsetsAsPadding(tv_page, false, true)
        SystemBarInsetsHelper.applySystemBarInsetsAsPadding(iv_download, false, true)
        // Registers the save listeners before any data arrives; they read mImgList only when the
        // user triggers a save.
        initView()
        initdata()
    }

    private fun initViews(){
        view_pager = findViewById(R.id.view_pager)
        tv_page = findViewById(R.id.tv_page)
        iv_download = findViewById(R.id.iv_download)
        view_shadow = findViewById(R.id.view_shadow)
        photo_control = findViewById(R.id.photo_control)
        rl_container = findViewById(R.id.rl_container)
    }

    /**
     * Fetches the model through the project's helper, using this activity as the scope.
     */
    private fun createPhotoModel(activity: AppCompatActivity): PhotoCollectionModel {
        return ViewModelProviders.of(activity).get(PhotoCollectionModel::class.java)
    }

    /**
     * Enables content transitions so the window fades in over 300 ms when the activity opens.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun initWindowTransitions() {
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        val fade = Fade()
        fade.duration = 300
        window.enterTransition = fade
    }

    /**
     * Type 0 loads the images for news_id asynchronously. Any other type takes the list and start
     * index straight from the intent. If the resulting list is empty, the pager is never set up.
     */
    private fun initdata() {
        type = intent.getIntExtra("type", 0)
        newsId = intent.getStringExtra("news_id")
        stabName = intent.getStringExtra("stab_name")
        showType = intent.getStringExtra("Show_Type")
        entrySource = intent.getStringExtra("entranceSource")
        entryPosition = intent.getIntExtra("entrancePosition", -1)
        tag = intent.getStringExtra("tag")
        if (type == 0) {
            SensorsManager.trackBegin("newsView")
            // news_id is required in this mode; a missing extra makes the non-null assertion
            // throw.
            photoModel.loadPhotos(newsId!!)
            // Results arrive through the LiveData observer, tied to this activity's lifecycle, and
            // are handed to onPhotosLoaded.
            photoModel.newsPhoto.observe(this) { result -> onPhotosLoaded(this, result) }
        } else {
            // The img_list extra must be present here, because a null value fails the cast to a
            // non-null List.
            mImgList = intent.getSerializableExtra("img_list") as List<ImgCommonBean>
            mImgIndex = intent.getIntExtra("img_index", 0)
            if (mImgList?.isNotEmpty() == true) {
                initViewPager()
            }
        }
    }

    /**
     * Only a non-null result with error 0 is accepted. The data is stored even when empty, but the
     * pager is built only for a non-empty list. Any other result leaves the screen without pages.
     */
    private fun onPhotosLoaded(activity: NewPictureCollectionActivity, result: HttpResult<*>?) {
        if (result != null && result.error == 0) {
            val data = result.data as List<ImgCommonBean>?
            activity.mImgList = data
            // 检查图片列表是否为空
            if (data != null && data.isNotEmpty()) {
                activity.initViewPager()
            }
        }
    }

    /**
     * The save popup's button and the download icon start the same flow. On a background thread,
     * isGif downloads the current image to check its format. GIFs go to getImage so the raw bytes,
     * and with them the animation, are kept. Other formats first pass the storage permission
     * dialog and then go to downloadImg. The image saved is whichever mImgIndex points to when the
     * worker reads it.
     */
    private fun initView() {
        MobclickAgent.onEvent(this, "feeds_picture_click")
        saveWindow = PhotoSaveWindow(this)
        saveWindow?.setOnSaveClickListener {
            MobclickAgent.onEvent(this, "feeds_picture_download_click")
            doAsync {
                if (isGif(mImgList!![mImgIndex].imgurl!!)) {
                    try {
                        getImage(mImgList!![mImgIndex].imgurl!!)
                    } catch (e: Exception) {
                        Toast.makeText(this@NewPictureCollectionActivity, "保存图片失败啦,无法下载图片", Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                    }
                }else{
                    //* 下载前检查本机存储访问权限
                    var permissionList = ArrayList<String>()
                    var permissionMsg = "上传或下载图片、视频，需要访问您的本机存储"
                    permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
                    permissionList.add(Manifest.permission.READ_MEDIA_VIDEO)
                    showPermissionDialog(
                        this@NewPictureCollectionActivity,
                        permissionMsg,
                        "",
                        permissionList
                    ) { _, any ->
                        if (any as? Boolean == true) {
                            downloadImg(mImgIndex)
                        }
                    }
                }
            }
        }
        // Hides the dim overlay that onPhotoLongPress showed together with the popup.
        saveWindow?.setOnDissmissListener { view_shadow.visibility = View.GONE }
        iv_download.setOnClickListener { v ->
            MobclickAgent.onEvent(this, "feeds_picture_download_click")
            doAsync {
                if (isGif(mImgList!![mImgIndex].imgurl!!)) {
                    try {
                        getImage(mImgList!![mImgIndex].imgurl!!)
                    } catch (e: Exception) {
                        Toast.makeText(this@NewPictureCollectionActivity, "保存图片失败啦,无法下载图片", Toast.LENGTH_SHORT).show()
                        e.printStackTrace()
                    }
                }else{
                    //* 下载前检查本机存储访问权限
                    var permissionList = ArrayList<String>()
                    var permissionMsg = "上传或下载图片、视频，需要访问您的本机存储"
                    permissionList.add(Manifest.permission.READ_MEDIA_IMAGES)
                    permissionList.add(Manifest.permission.READ_MEDIA_VIDEO)
                    showPermissionDialog(
                        this@NewPictureCollectionActivity,
                        permissionMsg,
                        "",
                        permissionList
                    ) { _, any ->
                        if (any as? Boolean == true) {
                            downloadImg(mImgIndex)
                        }
                    }
                }
            }
            // Reports the click to the analytics auto-tracker after the background work has been
            // scheduled.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * News mode hides the download icon and page text and shows photo_control, starting at page 1
     * with the first image, because mImgIndex is still 0 there. Other modes show "index+1/size"
     * text; for example, img_index 2 with 5 images shows "3/5".
     */
    private fun initViewPager() {
        if (type == 0) {
            iv_download.visibility = View.GONE
            tv_page.visibility = View.GONE
            photo_control.visibility = View.VISIBLE
            val size = mImgList!!.size
            photo_control.setInfo(1, size, mImgList!![0])
        } else {
            iv_download.visibility = View.VISIBLE
            tv_page.visibility = View.VISIBLE
            photo_control.visibility = View.GONE
            tv_page.text = (mImgIndex + 1).toString() + "/" + mImgList!!.size
        }
        view_pager.adapter = DraweePagerAdapter()
        // Keeps up to six pages on each side of the current one alive, so nearby images stay
        // loaded while the user swipes.
        view_pager.offscreenPageLimit = 6
        // Jumps to the start page without animation. The listener is added afterwards, so this
        // jump does not trigger onPageSelected, and the indicator text set above stands.
        view_pager.setCurrentItem(mImgIndex, false)
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps mImgIndex in step with the visible page so later saves act on the image on
            // screen, and refreshes the page indicator to match.
            override fun onPageSelected(position: Int) {
                mImgIndex = position
                val page = position + 1
                if (type == 0) {
                    val size = mImgList!!.size
                    photo_control.setInfo(page, size, mImgList!![position])
                } else {
                    tv_page.text = page.toString() + "/" + mImgList!!.size
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Dims the page and shows the save popup anchored to the root container. Returning false
     * leaves the long click unconsumed.
     */
    private fun onPhotoLongPress(
        activity: NewPictureCollectionActivity,
        view: View
     ): Boolean {
        activity.view_shadow.visibility = View.VISIBLE
        activity.saveWindow?.show(activity.rl_container)
        return false
    }

    /**
     * Fetches the decoded image through Fresco's pipeline, which can be served from its caches.
     * The subscriber runs on the thread that delivers the result, via CallerThreadExecutor, so
     * every UI step is posted with runOnUiThread. The bitmap is written as a quality-100 JPEG
     * named demoapp_news_ plus the current milliseconds, for example
     * demoapp_news_1700000000000.jpg.
     */
    private fun downloadImg(position: Int) {
        val uri = Uri.parse(mImgList!![position].imgurl)
        val request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, null)

        // Each local helper below closes the save popup and shows a toast reporting success or
        // failure.
        fun showSaveSuccess(activity: NewPictureCollectionActivity) {
            activity.dismissSaveWindow()
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show()
        }

        fun showSaveFailure(activity: NewPictureCollectionActivity) {
            activity.dismissSaveWindow()
            Toast.makeText(activity, "保存图片失败啦,无法下载图片", Toast.LENGTH_SHORT).show()
        }

        fun showSaveFailureOnNull(activity: NewPictureCollectionActivity) {
            activity.dismissSaveWindow()
            Toast.makeText(activity, "保存图片失败啦,无法下载图片", Toast.LENGTH_SHORT).show()
        }

        fun showSaveFailureOnIo(activity: NewPictureCollectionActivity) {
            activity.dismissSaveWindow()
            Toast.makeText(activity, "保存图片失败啦,无法下载图片", Toast.LENGTH_SHORT).show()
        }

        object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                if (bitmap == null) {
                    runOnUiThread {
                        showSaveFailureOnNull(this@NewPictureCollectionActivity)
                    }
                    return
                }
                // FileUtil.createDir supplies the directory path; the folder is created here if it
                // does not exist yet.
                var appDir = File(FileUtil.createDir(SoraApplication.getInstance(), "示例应用资讯图片"))
                if (!appDir.exists()) {
                    appDir.mkdir()
                }
                // The millisecond timestamp gives each save a distinct name unless two saves land
                // in the same millisecond.
                val fileName = "demoapp_news_" + System.currentTimeMillis() + ".jpg"
                val file = File(appDir, fileName)
                try {
                    // use closes the stream even when compress or flush throws; an IOException
                    // then reaches the catch below.
                    FileOutputStream(file).use { fos ->
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.flush()
                    }
                    runOnUiThread {
                        showSaveSuccess(this@NewPictureCollectionActivity)
                    }
                } catch (e: IOException) {
                    runOnUiThread {
                        showSaveFailureOnIo(this@NewPictureCollectionActivity)
                    }
                    e.printStackTrace()
                    return
                }

                // 最后通知图库更新
                val uri = Uri.fromFile(file)
                // The media scanner broadcast and addImageToGallery both run only after the write
                // succeeded.
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                // Asks the media scanner to index the new file so it appears in the system
                // gallery.
                sendBroadcast(intent)

                // Also registers the file through the project's gallery helper.
                addImageToGallery(SoraApplication.getInstance(), file, fileName)
            }

            /**
             * Any pipeline failure, such as a network or decode error, closes the popup and shows
             * the failure toast.
             */
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                runOnUiThread {
                    showSaveFailure(this@NewPictureCollectionActivity)
                }
            }
        }.also {
            // Subscribing starts delivery; the subscriber object exists only to be passed here.
            dataSource.subscribe(it,CallerThreadExecutor.getInstance())
        }
    }

    /**
     * Reads the stream in 1024-byte chunks until read returns -1, holding the whole body in
     * memory. For example, a 2500-byte body is read as 1024, 1024 and 452 bytes. Both streams are
     * closed only after a full read.
     */
    @Throws(Exception::class)
    private fun getByte(`is`: InputStream): ByteArray {
        val buffer = ByteArray(1024)
        var len = -1
        var outputStream = ByteArrayOutputStream()
        while (`is`.read(buffer).also { len = it } != -1) {
            outputStream.write(buffer, 0, len)
        }
        outputStream.close()
        `is`.close()
        return outputStream.toByteArray()
    }

    /**
     * The work runs in its own doAsync with an exception handler. Any exception inside the block
     * is logged, then the popup is closed and the failure toast shown, instead of reaching the
     * caller. A response other than 200 writes nothing and shows no message.
     */
    @Throws(Exception::class)
    fun getImage(url: String) {
        doAsync({ e ->
            e.printStackTrace()
            runOnUiThread {
                dismissSaveWindow()
                Toast.makeText(this@NewPictureCollectionActivity, "保存图片失败啦,无法下载图片", Toast.LENGTH_SHORT).show()
            }
        }) {
            val appDir = File(FileUtil.createDir(SoraApplication.getInstance(), "示例应用资讯图片"))
            val fileName = "demoapp_news_" + System.currentTimeMillis() + ".gif"
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                conn.requestMethod = "GET"
                // Sets a six-second connect timeout; the read timeout is left at its default.
                conn.connectTimeout = 6 * 1000
                if (conn.responseCode == 200) {
                    val inputStream = conn.inputStream
                    val bytes = getByte(inputStream!!)
                    // Logs the format ImgType detects from the downloaded bytes.
                    Dlog.i("${ImgType.getType(bytes)}**************************")
                    val file = File(appDir, fileName)
                    // Writes the bytes unchanged, so the saved GIF keeps its animation frames.
                    FileOutputStream(file).use { fos ->
                        fos.write(bytes)
                    }
                    // 通知图库更新
                    val data = Uri.fromFile(file)
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data)
                    this@NewPictureCollectionActivity.sendBroadcast(intent)

                    addImageToGallery(SoraApplication.getInstance(), file, fileName)
                    // Switches back to the main thread to close the popup and confirm the save.
                    uiThread {
                        dismissSaveWindow()
                        Toast.makeText(this@NewPictureCollectionActivity, "保存成功", Toast.LENGTH_SHORT).show()
                    }
                }
            } finally {
                // Releases the connection on success, on a non-200 response and on failure alike.
                conn.disconnect()
            }
        }
    }

    /**
     * Downloads the full body and lets ImgType.getType sniff the format from the bytes; only the
     * result "GIF" counts. A non-200 status or any exception returns false, which sends the save
     * down the bitmap path. Because it does network I/O, callers run it off the main thread.
     */
    private fun isGif(imgUrl: String): Boolean {
        // 判断是否为gif格式
        var imgFormat: String
        return try {
            val url = URL(imgUrl)
            val urlConnection = url.openConnection()
            val httpUrlConnection = urlConnection as HttpURLConnection
            httpUrlConnection.requestMethod = "GET"
            httpUrlConnection.connectTimeout = 6000
            if (httpUrlConnection.responseCode == 200) {
                //得到输入流
                val inputStream = httpUrlConnection.inputStream
                val bytes = getByte(inputStream)
                imgFormat = ImgType.getType(bytes)
                "GIF" == imgFormat
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 跟踪页面信息
     */
    private fun getSensorsHelper(): SensorsManager.SensorsHelper {
        var helper = SensorsManager.SensorsHelper()
        helper.put("entranceSource",entrySource)
            .put("entrancePosition",entryPosition)
            .put("type","图集")
            .put("contentType","")
            .put("contentID",newsId)
            .put("Data_Source", if (NormalNewsBean.parseId(newsId) == 0 ) "示例资讯" else "直播吧")
            .put("Show_Type",showType)
            .put("Content_SubType",stabName)
        // let is called without a safe call, so put still runs with a null title when the list or
        // its first item is missing.
        mImgList?.getOrNull(0)?.title.let { helper.put("contentTitle", it) }
        tag.let { helper.put("Tag",it) }
        return helper
    }

    /**
     * 窗口销毁时 在对应的回调里添加调用 trackEnd() 方法
     */
    override fun onDestroy() {
        super.onDestroy()
        if (type == 0) {
            SensorsManager.trackEnd("newsView", getSensorsHelper().mProperties)
        }
    }

    /**
     * Creates one zoomable PhotoDraweeView per page, and destroyItem removes it again. getCount
     * dereferences mImgList, so the adapter may only be attached after the list is set, as
     * initViewPager does.
     */
    inner class DraweePagerAdapter : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return mImgList!!.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val photoDraweeView = PhotoDraweeView(container.context)
            val controller = Fresco.newDraweeControllerBuilder()
            // An item with an empty URL gets a controller with no image request, so that page
            // loads nothing.
            if (mImgList != null
                    && mImgList!![position] != null
                    && StringUtils.isNotEmpty(mImgList!![position].imgurl)) {
                val imageLoader = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(mImgList!![position].imgurl))
                    .setProgressiveRenderingEnabled(true)
                    .build()
                controller.setImageRequest(imageLoader)
            }
            // Lets animated images such as GIFs play as soon as they are set.
            controller.setAutoPlayAnimations(true)
            controller.setOldController(photoDraweeView.controller)
            controller.setControllerListener(object : BaseControllerListener<ImageInfo>() {
                // Once the final image is set, its real size is passed to the view so zoom and fit
                // use it; for example, a 1080x1920 image updates the view with those two values. A
                // null ImageInfo leaves the view as it is.
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    if (imageInfo == null) {
                        return
                    }
                    // 图片加载完成后按实际尺寸更新缩放视图
                    photoDraweeView.update(imageInfo.width, imageInfo.height)
                }
            })
            photoDraweeView.setEnableDraweeMatrix(false)
            photoDraweeView.controller = controller.build()
            // A long press on any page opens the save popup through onPhotoLongPress.
            photoDraweeView.setOnLongClickListener { view -> onPhotoLongPress(this@NewPictureCollectionActivity, view) }
            photoDraweeView.hierarchy?.setProgressBarImage(ImageLoadingDrawable(), ScalingUtils.ScaleType.CENTER_INSIDE)
            photoDraweeView.hierarchy?.setFailureImage(R.drawable.ic_placeholder, ScalingUtils.ScaleType.FIT_CENTER)
            // In news mode a tap toggles the control overlay; in other modes a tap closes the
            // screen like the back button.
            photoDraweeView.setOnPhotoTapListener { _, _, _ ->
                if (type == 0) {
                    photo_control.showControl(showControl)
                    showControl = !showControl
                } else {
                    onBackPressed()
                }
            }
            // A failure while adding the view is only logged, and the view is still returned to
            // the pager.
            try {
                container.addView(photoDraweeView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return photoDraweeView
        }

        /**
         * instantiateItem returns the page view itself, so a reference comparison is enough to
         * match them.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

    /**
     * Does nothing if the popup was never created.
     */
    private fun dismissSaveWindow() {
        saveWindow?.dismiss()
    }

}
