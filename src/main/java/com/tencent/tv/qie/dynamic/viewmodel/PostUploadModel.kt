/*
 * A view model that uploads the media for a post and then publishes the post. bosTokenInfo asks
 * the server for an upload token and one key per file. Each local file then goes through
 * compressFile: GIFs are rebuilt at half size on a pool thread, other images go through Luban, and
 * videos are sent as they are. The upload helpers report progress, success and failure to the
 * registered UploadInterface. The isPublishing flag is set when a run starts and is cleared by the
 * failure and completion callbacks; publish then sends the uploaded URLs with the post text.
 */
package com.tencent.tv.qie.dynamic.viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.pridelix.wcs.android.api.BosFileUploader
import com.pridelix.wcs.android.api.FileUploader
import com.pridelix.wcs.android.entity.OperationMessage
import com.pridelix.wcs.android.listener.FileUploaderListener
import com.pridelix.wcs.android.listener.SliceUploaderBase64Listener
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.QieBaseBean
import com.tencent.tv.qie.base.UploadToken
import com.tencent.tv.qie.dynamic.bean.CircleItemBean
import com.tencent.tv.qie.dynamic.interfaces.UploadInterface
import com.tencent.tv.qie.dynamic.utils.gifencoder.GifImageDecoder
import com.tencent.tv.qie.dynamic.utils.gifencoder.GifUtil
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.StringUtils
import com.tencent.tv.qie.util.download.DownloadUtil
import com.tencent.tv.qie.util.download.UpZipThreadPool
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import com.tencent.tv.qie.util.MD5
import tv.douyu.base.util.ToastUtil
import tv.douyu.misc.util.FileUtil
import tv.douyu.misc.util.MediaBean
import tv.douyu.user.manager.UserInfoManager

/**
 * 动态发布：上传图片、视频并提交发布
 */
class PostUploadModel : BaseViewModel() {
    /**
     * Set to true by the public bosTokenInfo and set back to false by the failure and success
     * callbacks of compression, upload and publish, so callers can read whether a run is still in
     * flight.
     */
    var isPublishing = false

    //动态发布图片压缩缓存目录
    val postPhotoDir = "postPhotoDir"
    /**
     * Receives every progress, success and failure report; when it is null, the `?.` calls mean
     * results are silently dropped.
     */
    private var mUploadInterface: UploadInterface? = null

    /**
     * The JVM getter is renamed because the default name getCircles would clash with the
     * getCircles() function that fills this LiveData.
     */
    @get:JvmName("getCircles_2")
    val circles: MutableLiveData<QieResult<List<CircleItemBean>>> by lazy { createCirclesLiveData() }

    companion object {
        /**
         * Decodes the GIF at half its recorded size, re-encodes it into postPhotoDir under the
         * same file name, and uploads the result through the token-based upload. For example, a
         * 400x300 bean becomes 200x150, and the bean's size is updated before upload. An
         * exception, or a decode that gives zero frames, reports "压缩失败" and clears isPublishing.
         */
        private fun compressGifForUpload(
            model: PostUploadModel,
            file: File,
            bean: MediaBean,
            type: String,
            token: UploadToken,
            key: String
        ) {
            try {
                val sharedGifPath =
                            DownloadUtil.getDirPath(model.postPhotoDir) + File.separator + file.name
                val gifDecoder = GifImageDecoder()
                val width = (bean.width * 0.5).toInt() //这里压缩大小
                val height = (bean.height * 0.5).toInt() //这里压缩大小
                gifDecoder.read(FileInputStream(file),width , height)
                val frameCount = gifDecoder.frameCount
                // A GIF with no decoded frames is reported as a compression failure.
                if (frameCount > 0) {
                    // The delay read from frame index 1 is passed as the single frame duration for
                    // the re-encoded GIF.
                    val gifInDuration = gifDecoder.getDelay(1)
                    val bitList: MutableList<Bitmap> = gifDecoder.bitmaps
                    // The callback runs after encoding and is what carries the new path into the
                    // upload, so the bean's size is only changed once an output file exists.
                    GifUtil.generateGIF(bitList, sharedGifPath, gifInDuration) { _, outPath ->
                        bean.width = width
                        bean.height = height
                        model.upload(token, bean, key, outPath, type)
                    }
                } else {
                    model.mUploadInterface?.onFailure("压缩失败", "" + type)
                    model.isPublishing = false
                }
            } catch (e: Exception) {
                model.mUploadInterface?.onFailure("压缩失败", "" + type)
                model.isPublishing = false
            }
        }

        /**
         * Returns true only for a non-empty name that does not end in ".gif" in any letter case:
         * "a.jpg" gives true, while "a.GIF", "" and null give false. It serves as the Luban
         * filter.
         */
        fun isNotGifName(name: String?): Boolean {
            if (!StringUtils.isEmpty(name)) {
                if (!(name!!.lowercase(Locale.getDefault())).endsWith(".gif")) {
                    return true
                }
            }
            return false
        }

        /**
         * Same test as isNotGifName, applied to a path. It is used as the filter in luBanFile.
         */
        fun isNotGifPath(path: String?): Boolean {
            if (!StringUtils.isEmpty(path)) {
                if (!(path!!.lowercase(Locale.getDefault())).endsWith(".gif")) {
                    return true
                }
            }
            return false
        }

        /**
         * Same half-size GIF rebuild as compressGifForUpload, but it uploads through FileUploader,
         * passing the source path as the original so the re-encoded copy can be told apart. Unlike
         * that function, a zero-frame decode reports nothing here; only an exception calls
         * onFailure.
         */
        private fun luBanGifForUpload(
            model: PostUploadModel,
            file: File,
            bean: MediaBean,
            type: String,
            context: Context,
            key: String
        ) {
            try {
                val sharedGifPath: String =
                            DownloadUtil.getDirPath(model.postPhotoDir) + File.separator + file.name
                val gifDecoder = GifImageDecoder()
                val width = (bean.width * 0.5).toInt() //这里压缩大小
                val height = (bean.height * 0.5).toInt() //这里压缩大小
                gifDecoder.read(FileInputStream(file),width , height)
                val frameCount = gifDecoder.frameCount
                if (frameCount > 0) {
                    val gifInDuration = gifDecoder.getDelay(1)
                    val bitList: MutableList<Bitmap> = gifDecoder.bitmaps
                    GifUtil.generateGIF(bitList, sharedGifPath, gifInDuration) { _, outPath ->
                        bean.width = width
                        bean.height = height
                        model.upload(context, File(outPath), file.path, key, type)
                    }
                }
            } catch (e: Exception) {
                model.mUploadInterface?.onFailure("压缩失败", type)
                model.isPublishing = false
            }
        }

        /**
         * The lazy delegate of circles calls this, so the LiveData is created on first access.
         */
        fun createCirclesLiveData(): @JvmSuppressWildcards MutableLiveData<@JvmWildcard QieResult<List<CircleItemBean>>> {
            return MutableLiveData()
        }
    }

    /**
     * 上传文件或图片
     *
     * @param cacheFile 要上传的文件
     * @param mediaBeanList 视频地址或图片地址列表
     * @param type video 或 img
     * @param resourceType 作为 business 参数提交
     */
    fun bosTokenInfo(context: Context, cacheFile: File, mediaBeanList: ArrayList<MediaBean>, type: String, resourceType:String) {
        // Marks the run as started; every later failure or completion path clears this flag.
        isPublishing = true
        // A video always requests one upload slot. For images, the count is the list size.
        var uploadNum = 1
        val typeBuilder = StringBuilder()
        if (TextUtils.equals("video", type)) {
            val filenames = MD5.calculateMD5(cacheFile)
            typeBuilder.append("mp4")
        } else {
            // Builds a comma-separated list of the bean types, for example "jpg,gif,png", with no
            // trailing comma after the last entry.
            uploadNum = mediaBeanList.size
            for (i in 0 until mediaBeanList.size) {
                typeBuilder.append(if (i == mediaBeanList.size - 1) mediaBeanList[i]?.type.toString() else "${mediaBeanList[i]?.type},")
            }
        }
        // The joined types are sent as resource_type, and the caller's resourceType is sent as the
        // business parameter.
        bosTokenInfo(context, mediaBeanList, uploadNum, type, typeBuilder.toString(), resourceType)
    }

    /**
     * Stops both upload paths: pending FileUploader requests for this context and any running
     * multipart upload.
     */
    fun cancelUpload(context: Context) {
        FileUploader.cancelRequests(context)
        abortMultipartUpload()
    }

    /**
     * Posts both success and failure results into circles, so observers see every outcome.
     */
    fun getCircles() {
        QieNetClient2.getIns().put().GET(
            "v2/community/get_circles",
            object : QieEasyListener2<List<CircleItemBean>>(httpListenerList) {
                override fun onQieSuccess(data: QieResult<List<CircleItemBean>>) {
                    circles.value = data
                }

                override fun onFailure(data: QieResult<List<CircleItemBean>>) {
                    super.onFailure(data)
                    circles.value = data
                }
            })
    }

    fun setUploadInterface(mUploadInterface: UploadInterface) {
        this.mUploadInterface = mUploadInterface
    }

    /**
     * Builds a JSON object of post fields and posts it as the custom_key string. Type "2" adds an
     * images array of size, URL and type. Type "3" adds video_id. Any other type carries only the
     * common fields.
     */
    fun publish(
        activity: Activity,
        title: String,
        content: String,
        images: ArrayList<MediaBean>,
        videoId: String,
        type: String,
        circleId: String,
        tid: String
    ) {
        var custom_key = JSONObject()
        if (TextUtils.equals("2", type)) {
            if (images.isNotEmpty()) {
                val array = JSONArray()
                for (bean in images) {
                    val item = JSONObject()
                    item.put("width", bean.width)
                    item.put("height", bean.height)
                    item.put("url", bean.url)
                    // GIF entries keep their own type, and every other image is labelled "img".
                    item.put("type", if (bean.isGif) bean.type else "img")
                    array.put(item)
                }
                custom_key.put("images", array)
            }
        } else if (TextUtils.equals("3", type)) {
            custom_key.put("video_id", videoId)
        }
        custom_key.put("type", type)
        custom_key.put("title", title)
        custom_key.put("content", content)
        custom_key.put("circle", circleId)
        custom_key.put("tid", tid)
        QieNetClient2.getIns().put("custom_key", custom_key.toString()).POST_CUSTOM(
            "v2/community/publish",
            object : QieEasyListener2<QieBaseBean>(httpListenerList) {
                override fun onQieSuccess(data: QieResult<QieBaseBean>) {
                    // The interface hears about every server reply, but the activity is closed
                    // only when the reply code is 0. The server message is toasted either way.
                    mUploadInterface?.onPublishSuccess(data, type)
                    if (data.data?.code == 0) {
                        activity.finish()
                    }
                    ToastUtil.getInstance().toast(data.data?.message)
                    isPublishing = false
                    Log.e("upload", "video_id: $videoId, type: $type, circleId: $circleId, tid: $tid")
                }

                override fun onFailure(code: Int, message: String) {
                    mUploadInterface?.onFailure(message, type)
                    ToastUtil.getInstance().toast(message)
                    isPublishing = false
                }
            })
    }


    /**
     * Chooses how a file is prepared before upload. When isImage is false, the path is uploaded
     * unchanged. GIFs are handed to the thread pool and this method returns at once. Other images
     * go through Luban into postPhotoDir; files under the ignoreBy(100) threshold in KB are left
     * as they are.
     */
    private fun compressFile(context: Context, key: String, media: MediaBean, token: UploadToken,
                             type: String, isImage: Boolean) {
        if (isImage) {
            val file = File(media.path)
            if (media.isGif) {
                UpZipThreadPool.getInstance().executorService.submit { compressGifForUpload(this, file, media, type, token, key) }
                return
            }
            Luban.with(context)
                    .load(File(media.path))
                    .ignoreBy(100)
                    .setTargetDir(DownloadUtil.getDirPath(postPhotoDir))
                    .filter{ name -> isNotGifName(name) }
                    .setCompressListener(object : OnCompressListener{
                        override fun onStart() {
                        }

                        override fun onSuccess(file: File?) {
                            // Luban may hand back the original file, which is why the upload
                            // success callback deletes the uploaded file only when its path
                            // differs from bean.path.
                            upload(token, media, key, file!!.path, type)
                        }

                        override fun onError(e: Throwable?) {
                            mUploadInterface?.onFailure("压缩失败", type)
                            isPublishing = false
                        }
                    }).launch()
        } else {
            upload(token, media, key, media.path, type);
        }
    }

    /**
     * Same flow as the image branch of compressFile, but it uploads with FileUploader under the
     * given key and keeps the source path so that any compressed copy can be deleted afterwards.
     */
    private fun luBanFile(context: Context, bean: MediaBean, key: String, type: String) {
        val file = File(bean.path)
        if (bean.isGif) {
            UpZipThreadPool.getInstance().executorService.submit { luBanGifForUpload(
                this,
                file,
                bean,
                type,
                context,
                key
            ) }
            return
        }
        Luban.with(context)
            .load(File(bean.path))
            .ignoreBy(100)
            .setTargetDir(DownloadUtil.getDirPath(postPhotoDir))
            .filter{ path: String? ->
                isNotGifPath(
                    path
                )
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(compressedFile: File) {
                    upload(context, compressedFile, file.path, key, type)
                }

                override fun onError(e: Throwable) {
                    mUploadInterface?.onFailure("压缩失败", type)
                    isPublishing = false
                }
            }).launch()
    }

    /**
     * Sends one file to the bucket using the token's endpoint, keys and session token, under the
     * server-issued key. On success it deletes the uploaded file if it was a compressed copy
     * rather than bean.path. It then stores the returned URL as both url and videoId on the shared
     * token and passes the token, serialised with fastjson, to the interface.
     */
    private fun upload(
        token: UploadToken,
        bean: MediaBean,
        key: String,
        path: String,
        type: String
    ) {
        BosFileUploader.upload(
            token.endpoint,
            token.ak,
            token.sk,
            token.st,
            token.bucket,
            key,
            path,
            type,
            object : BosFileUploader.BosUploadInterface() {
                override fun onProgress(
                    progress: Long,
                    total: Long
                ) {
                    super.onProgress(progress, total)
                    // Progress is passed on as raw uploaded and total byte counts, with no file
                    // identity.
                    mUploadInterface?.onProgress(null, progress, total, type)
                }

                override fun onSuccess(
                    filePath: String,
                    url: String
                ) {
                    super.onSuccess(filePath, url)
                    Log.e("yd", "uploadFile   onSuccess")
                    if (!TextUtils.equals(bean.path, filePath)) {
                        FileUtil.deleteFile(filePath)
                    }
                    token.url = url
                    token.videoId = url
                    val data = JSON.toJSONString(token)
                    mUploadInterface?.onSuccess(0, data, type, bean.path, url)
                    isPublishing = false
                }

                override fun onUploadFailure(
                    failureReason: String
                ) {
                    super.onUploadFailure(failureReason)
                    mUploadInterface?.onFailure(failureReason, type)
                    isPublishing = false
                    ToastUtil.getInstance().toast("上传失败:$failureReason")
                }
            })
    }


    /**
     * Slice upload through FileUploader. Progress that reaches the total clears isPublishing, and
     * the succeed and failure callbacks clear it as well.
     */
    private fun upload(context: Context, file: File, key: String, type:String) {
        FileUploader.sliceUpload(
            file.path,
            context,
            key,
            file,
            null,
            object : SliceUploaderBase64Listener() {
                override fun onProgress(
                    uploaded: Long,
                    total: Long
                ) {
                    mUploadInterface?.onProgress(null, uploaded, total, type)
                    if (uploaded >= total) isPublishing = false
                }

                override fun onSliceUploadFailured(failedBlocks: HashSet<String>?) {
                    // Lists each failed block name on its own line for the failure message.
                    val errMsg = StringBuilder()
                    for (s in failedBlocks!!) {
                        errMsg.append("$s\r\n")
                    }
                    failedBlocks.toString()
                    mUploadInterface?.onFailure(errMsg.toString(), type)
                    isPublishing = false
                }

                override fun onSliceUploadSucceed(result: String?) {
                    mUploadInterface?.onSuccess(0, result, type, file.path, file.path)
                    isPublishing = false
                }
            })
    }


    /**
     * Uploads a file under the given key. originalPath is the source file, and file may be a
     * compressed copy of it.
     */
    private fun upload(context: Context, file: File, originalPath: String, key: String, type: String) {
        FileUploader.upload(
            context,
            key,
            file,
            null,
            object : FileUploaderListener() {
                override fun onFailure(error: OperationMessage?) {
                    val errMsg = StringBuilder()
                    for (s in error?.message!!) {
                        errMsg.append("$s\r\n")
                    }
                    mUploadInterface?.onFailure(errMsg.toString(), type)
                    isPublishing = false
                }

                override fun onSuccess(code: Int, result: JSONObject?) {
                    //上传成功后删除压缩后的数据
                    if (file.path != originalPath) {
                        FileUtil.deleteFile(file.path)
                        Log.e("yd", "upload : 图片上传完成${file.path}" )
                    }
                    mUploadInterface?.onSuccess(code, result.toString(), type, originalPath, file.path)
                }
            })
    }

    /**
     * Requests the upload token. type, num, resource_type and business are taken from the public
     * overload, along with the user's login token.
     */
    private fun bosTokenInfo(
        context: Context,
        mediaBeanList: ArrayList<MediaBean>,
        uploadNum: Int,
        type: String,
        resourceType:String,
        business: String) {
        QieNetClient2.getIns().put("token", UserInfoManager.getInstance().token)
            .put("type", type)
            .put("num", uploadNum.toString())
            .put("resource_type", resourceType)
            .put("business", business)
            .GET("v1/bos/token-info",
                object : QieEasyListener2<UploadToken>(httpListenerList) {
                    override fun onQieSuccess(data: QieResult<UploadToken>) {
                        // Work continues only when the reply has data and error is 0; the token's
                        // first filename becomes its default videoId.
                        if (data.data != null && data.error == 0) {
                            val token = data.data
                            token.videoId = token.filenames[0]
                            mUploadInterface?.onHttpResultSuccess(data, type)
                            for (i in 0 until token.filenames.size) {
                                if (!mediaBeanList[i].path.startsWith("http") && !mediaBeanList[i].path.startsWith("https")) {
                                    compressFile(context, token.filenames[i], mediaBeanList[i], token,
                                        type, TextUtils.equals("img", type))
                                }
                            }
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        mUploadInterface?.onFailure(message, type)
                        isPublishing = false
                    }
                })
    }

    /**
     * Cancels one upload by its id.
     */
    fun abortMultipartUpload(upload_id: String) {
        BosFileUploader.cancelUpload(upload_id)
    }
    /**
     * 上传过程中，取消上传
     */
    fun abortMultipartUpload() {
        BosFileUploader.abortMultipartUpload()
    }

}
