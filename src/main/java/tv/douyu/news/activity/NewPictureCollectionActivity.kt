/*
 * Shows a full-screen, swipeable viewer of news images and lets the user save the current image to
 * device storage. When type is 0, the image list is fetched through PhotoCollectionModel by news
 * id and observed as LiveData; otherwise the list and the start index come from the launching
 * intent. Both paths end in setupPager, which picks either the collection control panel or a page
 * counter, installs DraweePagerAdapter and keeps mImgIndex in step with the selected page. Saving
 * runs off the main thread: isGif inspects the downloaded bytes, getImage writes GIFs unchanged,
 * and downloadImg decodes other images through the Fresco pipeline and re-encodes them as JPEG.
 * Each successful save requests a media scan and dismisses the save window.
 */
package tv.douyu.news.activity

import android.annotation.TargetApi
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.appcompat.app.AppCompatActivity
import android.transition.Fade
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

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
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.umeng.analytics.MobclickAgent
import com.torvevia.task.R as TaskR

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import me.relex.photodraweeview.OnPhotoTapListener
import me.relex.photodraweeview.PhotoDraweeView

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import tv.douyu.base.view.ImageLoadingDrawable
import tv.douyu.misc.util.Dlog
import tv.douyu.misc.util.FileUtil
import tv.douyu.news.bean.ImgCommonBean
import tv.douyu.news.bean.NormalNewsBean
import tv.douyu.news.model.PhotoCollectionModel
import tv.douyu.news.util.ImgType
import tv.douyu.news.view.PhotoSaveWindow
import tv.douyu.news.widght.MultiTouchViewPager
import tv.douyu.news.widght.PhotoCollectionControl

class NewPictureCollectionActivity : AppCompatActivity() {
    /**
     * Set either from the model result or from the intent, and null until then; the pager, the
     * adapter and both save actions dereference it with !!, so they run only after setupPager has
     * been reached with a non-empty list.
     */
    private var mImgList: List<ImgCommonBean>? = null
    /**
     * Index of the page now shown. onPageSelected updates it, and both save actions read it to
     * pick the image to store.
     */
    private var mImgIndex: Int = 0
    private var saveWindow: PhotoSaveWindow? = null
    /**
     * Read from the "type" extra. 0 selects the model-loaded mode with the control panel and
     * tracking; any other value selects the intent-supplied list with a page counter and
     * tap-to-close.
     */
    private var type: Int = 0//0 图集，1 组图
    private var newsId: String? = null
    /**
     * Passed to showControl on each photo tap and then inverted, so successive taps pass false,
     * true, false and so on.
     */
    private var controlVisible = false
    private var entranceSource: String? = null
    private var entrancePosition: Int? = null
    private var tag: String? = null
    private var stabName: String? = null
    private var showType: String? = null
    /**
     * Resolved on first use in initData; the ViewModel store keeps the same instance for this
     * activity across configuration changes.
     */
    private val photoModel: PhotoCollectionModel by lazy {
        ViewModelProviders.of(this).get(PhotoCollectionModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is added, so setupTransition has to run
        // before setContentView.
        setupTransition()
        setContentView(R.layout.activity_picture_collection)
        initView()
        initData()
    }

    private fun initView() {
        MobclickAgent.onEvent(this, "feeds_picture_click")
        saveWindow = PhotoSaveWindow(this)
        saveWindow?.setOnSaveClickListener(object : PhotoSaveWindow.OnSaveClickListener {
            override fun onSaveClick() {
                MobclickAgent.onEvent(this@NewPictureCollectionActivity, "feeds_picture_download_click")
                // Runs on a background thread because isGif opens a network connection and reads
                // the whole image before the save path is chosen.
                doAsync {
                    // GIFs are written byte for byte so the animation is kept; any other image
                    // goes through downloadImg, which stores a re-encoded JPEG.
                    if (isGif(mImgList!![mImgIndex].imgurl)) {
                        try {
                            getImage(mImgList!![mImgIndex].imgurl)
                        } catch (e: Exception) {
                            Toast.makeText(this@NewPictureCollectionActivity, "保存图片失败啦,无法下载图片", Toast.LENGTH_SHORT).show()
                            e.printStackTrace()
                        }
                    } else {
                        downloadImg(mImgIndex)
                    }
                }

            }
        })
        // Hides the shadow overlay that the long-press handler in DraweePagerAdapter shows before
        // it opens this window.
        saveWindow?.setOnDissmissListener(object : PhotoSaveWindow.OnDismissListener {
            override fun onDismiss() {
                val shadowView = findViewById<View>(R.id.view_shadow)
                shadowView.visibility = View.GONE
            }
        })
        // The download button runs the same save logic for the visible image; setupPager shows it
        // only when type is not 0.
        findViewById<ImageView>(R.id.iv_download).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MobclickAgent.onEvent(this@NewPictureCollectionActivity, "feeds_picture_download_click")
                doAsync {

                    if (isGif(mImgList!![mImgIndex].imgurl)) {
                        try {
                            getImage(mImgList!![mImgIndex].imgurl)
                        } catch (e: Exception) {
                            Toast.makeText(this@NewPictureCollectionActivity, "保存图片失败啦,无法下载图片", Toast.LENGTH_SHORT).show()
                            e.printStackTrace()
                        }
                    } else {
                        downloadImg(mImgIndex)
                    }
                }
            }

        })
    }

    private fun initData() {
        type = intent.getIntExtra("type", 0)
        newsId = intent.getStringExtra("news_id")
        stabName = intent.getStringExtra("stab_name")
        showType = intent.getStringExtra("Show_Type")
        entranceSource = intent.getStringExtra("entranceSource")
        // Defaults to -1 when the extra is absent; the value is only reported in onDestroy.
        entrancePosition = intent.getIntExtra("entrancePosition", -1)
        tag = intent.getStringExtra("tag")
        if (type == 0) {
            // Tracking begun here under "newsView" is ended in onDestroy under the same name, and
            // both happen only when type is 0.
            SensorsManager.trackBegin("newsView")
            // The !! requires a "news_id" extra in this mode. Results arrive through newsPhoto,
            // which is observed with this activity as lifecycle owner.
            photoModel.loadPhotos(newsId!!)
            photoModel.newsPhoto.observe(this, Observer { result ->
                if (result != null && result.error == 0) {
                    mImgList = result.data
                    if (mImgList != null && !mImgList!!.isEmpty()) {
                        setupPager()
                    }
                }
            })
        } else {
            // In this mode the caller passes the list as a Serializable extra, together with a
            // starting index that defaults to 0.
            mImgList = intent.getSerializableExtra("img_list") as List<ImgCommonBean>
            mImgIndex = intent.getIntExtra("img_index", 0)
            if (mImgList != null && !mImgList!!.isEmpty()) {
                setupPager()
            }
        }

    }

    private fun setupPager() {
        if (type == 0) {
            findViewById<ImageView>(R.id.iv_download).visibility = View.GONE
            findViewById<TextView>(R.id.tv_page).visibility = View.GONE
            findViewById<PhotoCollectionControl>(R.id.photo_control).visibility = View.VISIBLE
            // The control starts at page 1 with the first item, since mImgIndex stays 0 in this
            // mode.
            findViewById<PhotoCollectionControl>(R.id.photo_control).setInfo(1, mImgList!!.size, mImgList?.get(0))
        } else {
            findViewById<ImageView>(R.id.iv_download).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_page).visibility = View.VISIBLE
            findViewById<PhotoCollectionControl>(R.id.photo_control).visibility = View.GONE
            // The counter is one-based: with mImgIndex 2 and five images it reads "3/5".
            findViewById<TextView>(R.id.tv_page).text = "${mImgIndex + 1}/${mImgList!!.size}"
        }

        findViewById<MultiTouchViewPager>(R.id.view_pager)?.adapter = DraweePagerAdapter()
        // Keeps up to six pages on each side of the current one attached, so their images stay
        // loaded while swiping back and forth.
        findViewById<MultiTouchViewPager>(R.id.view_pager)?.offscreenPageLimit = 6
        // Jumps to the starting page without animation; the counter or control for that page was
        // already set above.
        findViewById<MultiTouchViewPager>(R.id.view_pager)?.setCurrentItem(mImgIndex, false)
        findViewById<MultiTouchViewPager>(R.id.view_pager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mImgIndex = position

                if (type == 0) {
                    // The control gets the one-based page number, the total, and the bean for the
                    // newly selected page.
                    findViewById<PhotoCollectionControl>(R.id.photo_control).setInfo(mImgIndex + 1, mImgList!!.size, mImgList?.get(position))
                } else {
                    findViewById<TextView>(R.id.tv_page)?.let {
                        findViewById<TextView>(R.id.tv_page).text = "${mImgIndex + 1}/${mImgList!!.size}"
                    }
                }
            }
        })
    }

    private fun downloadImg(position: Int) {
        // Requests the decoded image for this position from the Fresco pipeline. Callbacks run via
        // CallerThreadExecutor on whatever thread delivers the result, so all UI work below is
        // posted with runOnUiThread.
        val source = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mImgList!![position].imgurl))
        val imageRequest = source.setProgressiveRenderingEnabled(true).build()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null)
        dataSource.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                runOnUiThread {
                    dismissSaveWindow()
                    Toast.makeText(this@NewPictureCollectionActivity, "保存图片失败啦,无法下载图片", Toast.LENGTH_SHORT).show()
                }
            }

            // A null bitmap is reported as a failure and nothing is written.
            override fun onNewResultImpl(bitmap: Bitmap?) {
                if (bitmap == null) {
                    runOnUiThread {
                        dismissSaveWindow()
                        Toast.makeText(this@NewPictureCollectionActivity, "保存图片失败啦,无法下载图片", Toast.LENGTH_SHORT).show()
                    }
                    return
                }
                val dir = "星河资讯图片"
                // Images go into a named subfolder of the directory that FileUtil.createDir()
                // returns, and mkdir is tried if that folder is still missing.
                val rootDir = FileUtil.createDir(FileUtil.createDir() + File.separator + dir)
                if (!rootDir.exists()) {
                    rootDir.mkdir()
                }
                // The millisecond timestamp in the file name keeps successive saves from
                // overwriting each other.
                val savePath = "xinghe_news_${System.currentTimeMillis()}.jpg"
                val file = File(rootDir, savePath)
                try {
                    FileOutputStream(file).use { fos ->
                        assert(bitmap != null)
                        // Quality 100 is the highest JPEG setting. The decoded bitmap is
                        // re-encoded, so transparency in the source image is not kept.
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.flush()
                    }
                    runOnUiThread {
                        dismissSaveWindow()
                        Toast.makeText(this@NewPictureCollectionActivity, "保存成功", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: IOException) {
                    runOnUiThread {
                        dismissSaveWindow()
                        Toast.makeText(this@NewPictureCollectionActivity, "保存图片失败啦,无法下载图片", Toast.LENGTH_SHORT).show()
                    }
                    e.printStackTrace()
                    return
                }
                // Send broadcast to update gallery
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                sendBroadcast(intent)
            }
        }, CallerThreadExecutor.getInstance())
    }

    fun getImage(path: String) {
        // Error handler for the block below: any exception there, such as a malformed URL, a
        // connection failure or a write error, is logged and reported with the failure toast on
        // the UI thread.
        doAsync({ e ->
            e.printStackTrace()
            runOnUiThread {
                dismissSaveWindow()
                Toast.makeText(this@NewPictureCollectionActivity, "保存图片失败啦,无法下载图片", Toast.LENGTH_SHORT).show()
            }
        }) {
            val dir = "星河资讯图片"
            val rootDir = FileUtil.createDir(FileUtil.createDir() + File.separator + dir)
            val savePath = "xinghe_news_${System.currentTimeMillis()}.gif"
            val url = URL(path)
            val conn = url.openConnection() as HttpURLConnection
            try {
                conn.requestMethod = "GET"
                conn.connectTimeout = 6 * 1000
                // Only a 200 response is read and saved.
                if (conn.responseCode == 200) {
                    val inputStream = conn.inputStream
                    //得到图片的二进制数据，以二进制封装得到数据，具有通用性
                    val data = getByte(inputStream)

                    // Logs the type that ImgType detects from the downloaded bytes.
                    Dlog.i(ImgType.getType(data) + "**************************")

                    // The .gif file is written with the exact bytes received, so the animation
                    // frames are preserved.
                    val file = File(rootDir, savePath)
                    FileOutputStream(file).use { fos ->
                        fos.write(data)
                    }

                    // Send broadcast to update gallery
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file))
                    sendBroadcast(intent)

                    uiThread {
                        dismissSaveWindow()
                        Toast.makeText(this@NewPictureCollectionActivity, "保存成功", Toast.LENGTH_SHORT).show()
                    }

                }
            } finally {
                // Runs whether the write succeeds or throws, before any exception reaches the
                // doAsync error handler.
                conn.disconnect()
            }

        }

    }

    //将得到的数据转换为ByteArrayOutputStream，然后再转换为字节数组，每次读取1024字节
    private fun getByte(inputStream: InputStream): ByteArray {
        // Copies the stream in chunks of at most 1024 bytes until read returns -1; for example, a
        // 2500-byte body could arrive as 1024, 1024 and 452.
        val buffer = ByteArray(1024)
        var len = inputStream.read(buffer)
        val byteArrayOutputStream = ByteArrayOutputStream()
        while (len != -1) {
            byteArrayOutputStream.write(buffer, 0, len)
            len = inputStream.read(buffer)
        }
        byteArrayOutputStream.close()
        // Also closes the caller's stream, so callers must not read from it afterwards.
        inputStream.close()
        return byteArrayOutputStream.toByteArray()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun setupTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            // A 300 ms fade is used as the window's enter transition, only on API 21 and above.
            val explode = Fade()
            explode.duration = 300
            window.enterTransition = explode
        }
    }

    fun dismissSaveWindow(){
        saveWindow?.dismiss()
    }

    /**
     * Classifies the image by its content, through ImgType on the full downloaded bytes, rather
     * than by URL. A non-200 status or any exception yields false, which sends the caller to the
     * JPEG path.
     */
    private fun isGif(url: String): Boolean {
        try {
            val url = URL(url)
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connectTimeout = 6 * 1000
            if (conn.responseCode == 200) {
                val inputStream = conn.inputStream
                //得到图片的二进制数据，以二进制封装得到数据，具有通用性
                val data = getByte(inputStream)
                return "GIF".equals(ImgType.getType(data))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    inner class DraweePagerAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page's key object is the view itself, returned by instantiateItem, so identity
            // comparison is enough.
            return view === `object`
        }

        override fun getCount(): Int {
            // Only valid once mImgList is set; setupPager installs this adapter only after that
            // check.
            return mImgList!!.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container?.removeView(`object` as View)
        }

        override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
            val view = PhotoDraweeView(viewGroup.context)
            val controller = Fresco.newDraweeControllerBuilder()

            // Progressive rendering lets JPEGs show coarser passes while they load.
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mImgList!![position].imgurl)).setProgressiveRenderingEnabled(true)
                    .build()
            controller.setImageRequest(imageRequest)

            // Animated images such as GIFs start playing as soon as they are ready.
            controller.autoPlayAnimations = true
            // Passing the view's current controller lets the builder reuse it instead of
            // allocating anew.
            controller.oldController = view.controller
            controller.controllerListener = object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    super.onFinalImageSet(id, imageInfo, animatable)
                    // The zoom matrix stays disabled while the image loads; once the final image
                    // is set, it is enabled and sized to the real image dimensions so the zoom
                    // bounds match.
                    view.setEnableDraweeMatrix(true)
                    imageInfo?.let { view.update(it.width, it.height) }
                }
            }

            view.setEnableDraweeMatrix(false)
            view.controller = controller.build()

            // A long press shows the shadow and the save window. Returning false leaves the event
            // unconsumed.
            view.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View?): Boolean {
                    val shadowView = findViewById<View>(R.id.view_shadow)
                    shadowView.visibility = View.VISIBLE
                    saveWindow?.show(findViewById<RelativeLayout>(R.id.rl_container))
                    return false
                }
            })

            view.hierarchy?.setProgressBarImage(ImageLoadingDrawable(), ScalingUtils.ScaleType.CENTER_INSIDE)
            view.hierarchy?.setFailureImage(TaskR.drawable.ic_placeholder, ScalingUtils.ScaleType.FIT_CENTER)
            view.setOnPhotoTapListener(object : OnPhotoTapListener {
                override fun onPhotoTap(view: View?, x: Float, y: Float) {
                    // In type 0, a tap toggles the control panel; in any other mode, a tap closes
                    // the viewer.
                    if (type == 0) {
                        findViewById<PhotoCollectionControl>(R.id.photo_control).showControl(controlVisible)
                        controlVisible = !controlVisible
                    } else {
                        onBackPressed()
                    }
                }
            })


            try {
                viewGroup.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return view
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the tracking begun in initData. Data_Source picks one of two labels depending on
        // whether NormalNewsBean.parseId(newsId) returns 0, and contentTitle is null when the list
        // is unloaded or empty.
        if (type == 0) {
            SensorsManager.trackEnd("newsView", SensorsManager.SensorsHelper()
                    .put("entranceSource", entranceSource)
                    .put("entrancePosition", entrancePosition)
                    .put("type", "图集")
                    .put("contentType", "")
                    .put("contentID", newsId)
                    .put("Data_Source", if (NormalNewsBean.parseId(newsId) == 0) "云帆资讯" else "直播吧")
                    .put("Show_Type", showType)
                    .put("Content_SubType", stabName)
                    .put("contentTitle", mImgList?.getOrNull(0)?.title)
                    .put("Tag", tag)
                    .mProperties)
        }
    }
}
