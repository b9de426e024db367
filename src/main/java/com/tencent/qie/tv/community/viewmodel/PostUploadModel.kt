/*
 * Runs the community post flow: it asks the server for upload tokens, compresses and uploads the
 * chosen images or a video with those tokens, then publishes a post that references the uploaded
 * media, and it also loads the circle list into LiveData. communityGetTokens is the entry point;
 * its success callback starts the slice upload for a video, or calls luBanFile for each local
 * image, which hands the compressed file to the plain upload. Each stage reports to the registered
 * UploadInterface, which must be set first for any result to reach the caller. The isPublishing
 * flag is raised when token fetching starts and lowered by failures, finished slice uploads and
 * publish responses.
 */
package com.tencent.qie.tv.community.viewmodel

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.pridelix.wcs.android.api.FileUploader
import com.pridelix.wcs.android.entity.OperationMessage
import com.pridelix.wcs.android.listener.FileUploaderListener
import com.pridelix.wcs.android.listener.SliceUploaderBase64Listener
import com.tencent.tv.qie.dynamic.bean.CircleItemBean
import com.tencent.tv.qie.dynamic.utils.gifencoder.GifImageDecoder
import com.tencent.tv.qie.dynamic.utils.gifencoder.GifUtil
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.QieBaseBean
import com.tencent.tv.qie.base.UploadToken
import com.tencent.tv.qie.dynamic.interfaces.UploadInterface
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.StringUtils
import com.tencent.tv.qie.util.download.UpZipThreadPool
import org.json.JSONArray
import org.json.JSONObject
import com.tencent.tv.qie.util.MD5
import tv.douyu.base.util.ToastUtil
import tv.douyu.misc.util.FileUtil
import tv.douyu.misc.util.MediaBean
import tv.douyu.user.manager.UserInfoManager
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.HashSet

class PostUploadModel : BaseViewModel() {

    // The delegate's getter would be named getCircles on the JVM and clash with getCircles().
    @get:JvmName("circlesData")
    private val circles by lazy { MutableLiveData<QieResult<List<CircleItemBean>>>() }

    /**
     * Receives token, progress, upload, publish and failure events. Every callback reaches it
     * null-safely, so if it is never set, results are dropped silently.
     */
    var mUploadInterface: UploadInterface? = null
        private set

    /**
     * Set to true at the start of communityGetTokens and cleared on the terminal paths below.
     * Callers read it through isPublishing() and may override it through setPublishing().
     */
    private var isPublishing:Boolean = false

    fun setPublishing(isPublishing:Boolean){
        this.isPublishing = isPublishing
    }

    fun isPublishing():Boolean{
        return isPublishing
    }

    /**
     * Returns the same LiveData instance that getCircles_2 writes to, so observers registered here
     * see every later load.
     */
    fun getCircles():MutableLiveData<QieResult<List<CircleItemBean>>>{
        return circles
    }

    fun setUploadInterface(uploadListener: UploadInterface) {
        mUploadInterface = uploadListener
    }

    /**
     * Requests one upload token per media item, then starts the uploads. A video asks for one
     * token, sends the file's MD5 and uses resource_type mp4. Otherwise nums is the list size and
     * resource_type joins each bean's type with commas: beans of type jpg and gif give nums 2 and
     * resource_type "jpg,gif", with file_md5 left empty. The file argument is read only in the
     * video case.
     */
    fun communityGetTokens(context: Context, file: File, mediaBeans: ArrayList<MediaBean>, type: String) {
        isPublishing = true
        var md5 = ""

        var token_num = 0
        val sb = StringBuilder()
        if (TextUtils.equals("video", type)) {
            token_num = 1
            md5 = MD5.calculateMD5(file)
            sb.append("mp4")
        } else {
            // Walks the list once and adds a comma after every type except the last. An empty list
            // skips the loop, so it sends nums 0 and an empty resource_type.
            var aa = 0
            val count = mediaBeans.size
            if (count > 0) {
                while (true) {
                    aa++
                    if (aa - 1 == mediaBeans.size - 1) {
                        sb.append(mediaBeans[aa - 1]?.type.toString())
                    } else {
                        sb.append(mediaBeans[aa - 1]?.type.toString() + ",")
                    }
                    if (aa >= count) {
                        break
                    }
                }
            }
            token_num = mediaBeans.size
        }
        val helper = QieNetClient.getIns()
                .put("token", UserInfoManager.getInstance().token)
                .put("file_md5", md5)
                .put("nums", token_num.toString() + "")
                .put("type", type)
                .put("resource_type", sb.toString())
        
        helper.GET("api/community_video/get_tokens", object : QieEasyListener<UploadToken>(httpListenerList) {
            override fun onQieSuccess(result: QieResult<UploadToken>) {
                // A nonzero error code only shows the server message. In both cases the interface
                // receives the raw result afterwards.
                if (result.error == 0) {

                    if (TextUtils.equals("video", type)) {
                        upload(context, file, result.data.tokens[0].toString()+"",type)
                    } else {
                        // Tokens are matched to beans by list position, so the third bean always
                        // uses tokens[2]. A bean whose path already starts with http is skipped,
                        // and its token goes unused rather than moving to the next bean.
                        var index = 0
                        val count = mediaBeans.size
                        if (count > 0) {
                            while (true) {
                                index++
                                val bean = mediaBeans[index - 1]
                                if (!bean.path.startsWith("http")) {
                                    bean.url = null
                                    luBanFile(context, bean, result.data.tokens[index - 1].toString(), type)
                                }
                                if (index >= count) {
                                    break
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.getInstance().toast(result.msg)
                }
                if(mUploadInterface != null){
                    mUploadInterface!!.onHttpResultSuccess(result,type)
                }
            }

            override fun onFailure(code: Int, errorMsg: String?) {
                // A failed token request ends the publishing state before any media has been
                // touched.
                mUploadInterface?.onFailure(errorMsg, type)
                isPublishing = false
            }
        })

    }

    /**
     * 压缩图片文件后上传（GIF 按原尺寸一半重新生成，其他图片用 Luban 压缩）
     *
     * @param key  上传凭证
     * @param type 资源类型，用于上传结果回调
     */
    internal fun luBanFile(context: Context, bean: MediaBean, key: String, type: String) {
        val file = File(bean.path)
        // GIFs are decoded and re-encoded at half size on a pool thread, so a 400x300 GIF becomes
        // 200x150. Integer truncation turns a 401-pixel side into 200.
        if (bean.isGif) {
            UpZipThreadPool.getInstance().executorService.submit {
                try {
                    val outputFilePath = FileUtil.createDir() + File.separator + file.name
                    val inputFilePath = FileUtil.createDir() + File.separator + "temp" + file.name

                    val decoder = GifImageDecoder()
                    val width: Int = (bean.width * 0.5).toInt()
                    val height: Int = (bean.height * 0.5).toInt()
                    decoder.read(FileInputStream(file), width, height)
                    // With no decoded frames, the compression is reported as failed.
                    if (decoder.frameCount > 0) {
                        // The bean's dimensions are overwritten before the upload, so a later
                        // publish sends the reduced size. The original path travels with the new
                        // file so that results report it.
                        GifUtil.generateGIF(decoder.bitmaps, outputFilePath, decoder.getDelay(1)) { is_finish, generatedPath ->
                            bean.width = width
                            bean.height = height
                            upload(context, File(generatedPath), file.path, key, type)
                        }
                    } else {
                        // This failure and the one in the catch block below both clear
                        // isPublishing, because no upload follows them.
                        mUploadInterface?.onFailure("压缩失败", type)
                        isPublishing = false
                    }
                } catch (e: Exception) {
                    mUploadInterface?.onFailure("压缩失败", type)
                    isPublishing = false
                }
            }

        } else {
            // Other images go through the Luban compressor into the directory from
            // FileUtil.createDir(). ignoreBy(100) sets a 100 KB threshold below which compression
            // is skipped, and the filter excludes empty and .gif paths from compression.
            Luban.with(context)//
                    .load(File(bean.path))
                    .setTargetDir(FileUtil.createDir()).ignoreBy(100)
                    .filter({ path ->
                        !StringUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif")
                    })
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {
                        }

                        override fun onSuccess(compressedFile: File) {
                            upload(context, compressedFile, file.path, key, type)
                        }

                        override fun onError(e: Throwable) {
                            mUploadInterface?.onFailure("压缩失败", type)
                            isPublishing = false
                        }
                    }).launch()
        }

    }

    /**
     * 分片上传文件
     *
     * @param key  上传凭证
     * @param type 资源类型，用于上传结果回调
     */
    internal fun upload(context: Context, file: File, key: String, type: String) {
        // Used only for the video token. Success reports the uploaded file's own path and passes
        // type as both the first and the last type argument.
        FileUploader.sliceUpload(file.path, context, key, file, null, object : SliceUploaderBase64Listener() {
            override fun onSliceUploadSucceed(response: String?) {
                mUploadInterface?.onSuccess(0, response, type, file.path, type)
                isPublishing = false
            }

            override fun onSliceUploadFailured(errorMessages: HashSet<String>?) {
                val sb = StringBuilder()
                for (message in errorMessages!!) {
                    sb.append("$message\r\n")
                }

                mUploadInterface?.onFailure(sb.toString(), type)
                isPublishing = false
            }

            override fun onProgress(uploaded: Long, total: Long) {
                mUploadInterface?.onProgress(null, uploaded, total, type)
                // Progress that reaches the total clears isPublishing, even before the success
                // callback arrives.
                if (uploaded >= total) {
                    isPublishing = false
                }
            }

        })
    }

    /**
     * 上传压缩后的文件，path 为压缩前的原路径；两者不同时上传成功后删除压缩文件
     */
    private fun upload(context: Context, file: File, path: String, key: String, type: String) {
        // Uploads an image with its own token in one request. A successful upload does not clear
        // isPublishing here; the flag stays set until publish responds or a failure occurs.
        FileUploader.upload(context, key, file, null, object : FileUploaderListener() {
            override fun onSuccess(status: Int, responseJson: JSONObject?) {
                // The compressed copy is deleted only when it differs from the original path. An
                // original that was uploaded as is therefore stays on disk.
                if (file.path != path) {
                    FileUtil.deleteFile(file.path)
                    Log.e("yd", "upload : 图片上传完成${file.path}")
                }
                // The original path, not the compressed file's path, is reported, which lets the
                // caller tie the result back to the bean's path.
                mUploadInterface?.onSuccess(status, responseJson.toString(), type, path, type)
            }

            override fun onFailure(operationMessage: OperationMessage?) {
                val sb = StringBuilder()
                // All messages are joined with CRLF into one failure string for the interface.
                for (message in operationMessage?.message!!) {
                    sb.append("$message\r\n")
                }
                mUploadInterface?.onFailure(sb.toString(), type)
                isPublishing = false
            }
        })
    }

    fun cancelUpload(context: Context) {
        // Cancels the uploader's requests for this context. isPublishing is left unchanged.
        FileUploader.cancelRequests(context)
    }

    /**
     * @param title    标题
     * @param content  内容
     * @param images   图片列表
     * @param video_id 视频id
     * @param type     发布类型（2=图片,3=视频）
     * @param circleId 圈子id
     * @param tid      话题ID
     */
    fun publish(activity: Activity,title: String, content: String, images: ArrayList<MediaBean>, video_id: String, type: String, circleId: String,tid:String) {
        // Builds one JSON body and sends its text as the custom_key value. For type 2, each image
        // becomes an object with width, height, url and type. Non-GIFs are tagged img, while GIFs
        // keep their bean type. An empty list leaves out images entirely. Type 3 adds only
        // video_id, and any other type sends just the common fields.
        var jsonObject = JSONObject()
        if(TextUtils.equals("2",type)){
            if(images.isNotEmpty()){
                var array = JSONArray()
                images.forEach({
                    var obj = JSONObject()
                    obj.put("width",it.width)
                    obj.put("height",it.height)
                    obj.put("url",it.url)
                    obj.put("type",if (!it.isGif) "img" else it.type)
                    array.put(obj)
                })
                jsonObject.put("images",array)
            }
        }else if(TextUtils.equals("3",type)){
            jsonObject.put("video_id", video_id)
        }

        jsonObject.put("type",type)
        jsonObject.put("title",title)
        jsonObject.put("content",content)
        jsonObject.put("circle",circleId)
        jsonObject.put("tid",tid)

        val helper = QieNetClient2.getIns()
                .put("custom_key", jsonObject.toString())

        helper.POST_CUSTOM("v2/community/publish",object : QieEasyListener2<QieBaseBean>(httpListenerList) {
            override fun onQieSuccess(result: QieResult<QieBaseBean>) {
                mUploadInterface?.onPublishSuccess(result, type)
                // The activity is closed only when the response body carries code 0. The toast,
                // the interface callback and the flag reset happen for every response.
                if(result.data != null && result.data.code == 0){
                    activity.finish()
                }
                ToastUtil.getInstance().toast(result.data?.message)
                isPublishing = false
                Log.e("upload","video_id: ${video_id}, type: ${type}, circleId: ${circleId}, tid: ${tid}")
            }

            override fun onFailure(code: Int, errorMsg: String?) {
                // On a network failure the interface is told, the message is shown and the flag is
                // cleared, and the activity stays open.
                mUploadInterface?.onFailure(errorMsg, type)
                ToastUtil.getInstance().toast(errorMsg)
                isPublishing = false
            }
        })
    }

    /**
     * Loads the circle list into circles. Failure results are written there too, so observers must
     * check the QieResult rather than assume success.
     */
    fun getCircles_2() {
        val helper = QieNetClient2.getIns()
                .put()

        helper.GET("v2/community/get_circles", object : QieEasyListener2<List<CircleItemBean>>(httpListenerList){
            override fun onQieSuccess(result: QieResult<List<CircleItemBean>>) {
                circles.value = result
            }

            override fun onFailure(result: QieResult<List<CircleItemBean>>) {
                super.onFailure(result)
                circles.value = result
            }
        })
    }

}
