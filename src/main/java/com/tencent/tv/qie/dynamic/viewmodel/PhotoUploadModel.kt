/*
 * Drives a photo post in two phases. First, accessUploadToken asks the server for one upload token
 * per picked file, and each file is compressed with Luban and sent with its token through
 * FileUploader. Later, publish posts the text together with the uploaded image URLs. Results of
 * every phase reach the UploadInterface registered through setUploadVideoInterface. isPublishing
 * is raised when tokens are requested and lowered on each failure and when publish gets a
 * response, but a successful file upload leaves it raised.
 */
package com.tencent.tv.qie.dynamic.viewmodel

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.pridelix.wcs.android.api.FileUploader
import com.pridelix.wcs.android.entity.OperationMessage
import com.pridelix.wcs.android.listener.FileUploaderListener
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
import com.tencent.tv.qie.util.download.DownloadUtil
import com.tencent.tv.qie.util.event.QieBaseEventBus

import java.io.File
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

import tv.douyu.base.util.ToastUtil
import tv.douyu.misc.util.FileUtil
import tv.douyu.misc.util.MediaBean
import tv.douyu.user.manager.UserInfoManager

class PhotoUploadModel : BaseViewModel() {

    /**
     * Every callback goes through a null-safe call, so when no listener is set, all results,
     * failures included, are dropped.
     */
    private var mUploadInterface: UploadInterface? = null

    /**
     * 准备发布中
     */
    var isPublishing = false


    /**
     * 获取上传视频token
     *
     * @param mediaBeans
     */
    fun accessUploadToken(context: Context, mediaBeans: ArrayList<MediaBean>,type:String){
        // The flag is raised before the request is sent, and each failure branch below clears it.
        isPublishing = true
        // nums tells the server how many tokens to issue. The success branch indexes the returned
        // list by file position, so a null list, or one shorter than mediaBeans, throws.
        QieNetClient.getIns()
            .put("token", UserInfoManager.instance.token)
            .put("nums", "" + mediaBeans.size)
            .put("type", type)
            .GET("api/video_app/get_token_by_nums", object : QieEasyListener<List<UploadToken>>(
                httpListenerList
            ) {
                override fun onFailure(code: Int, message: String) {
                    if (mUploadInterface != null) {
                        mUploadInterface?.onFailure(message, type)
                    }
                    isPublishing = false
                }

                override fun onQieSuccess(result: QieResult<List<UploadToken>>) {
                    // An error of 0 means the tokens were issued. Any other value is shown as a
                    // toast and reported as a failure, with an empty message when msg is null.
                    if (result.error == 0) {
                        for (i in 0 until mediaBeans.size) {
                            val mediaBean = mediaBeans[i]
                            mediaBean.url = null
                            val file = File(mediaBean.path)
                            // A separate compress-then-upload chain starts for each file, using
                            // the token at the same index, so the interface receives one callback
                            // per file rather than one for the whole batch.
                            luBanFile(context, file,result.data!![i],type)
                        }
                    } else {
                        ToastUtil.getInstance().toast(result.msg)
                        mUploadInterface?.onFailure(result.msg ?: "", type)
                        isPublishing = false
                    }
                }
            })
    }


    private fun luBanFile(context: Context, mFile: File, uploadToken: UploadToken,type:String) {
        // Files at or below the ignoreBy threshold of 100 (in KB), and paths the filter rejects
        // (empty or ending in .gif), are not compressed. Luban then returns the source file
        // itself, which is why upload compares paths before deleting.
        Luban.with(context)
            .load(mFile) //传入要压缩的图片
            .ignoreBy(100) //忽略不压缩图片的大小
            .setTargetDir(DownloadUtil.getDirPath("postPhotoDir"))
            .filter { path -> !StringUtils.isEmpty(path) && !path!!.lowercase(Locale.getDefault()).endsWith(".gif") }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() { // 压缩开始前调用
                }

                override fun onSuccess(file: File) { // 压缩成功后调用，返回压缩后的图片文件
                    // The original path travels with the compressed file, so the listener is told
                    // where the picture came from rather than about the temporary copy.
                    upload(context, file, mFile.path, uploadToken,type)
                }

                override fun onError(e: Throwable) { // 当压缩过程出现问题时调用
                    if (mUploadInterface != null) {
                        mUploadInterface?.onFailure("压缩失败", type)
                    }
                    isPublishing = false
                }
            }).launch()

    }

    /**
     * 上传文件到wangsu
     *
     * @param file 需要上传的文件
     * @param path 原始路径
     */
    private fun upload(context: Context, file: File, path: String, uploadToken: UploadToken,type:String) {
        FileUploader.upload(
            context,
            uploadToken.token,
            file,
            null,
            object : FileUploaderListener() {
                override fun onSuccess(code: Int, json: JSONObject?) {
                    // The uploaded copy is removed when it is not the original. The listener gets
                    // the original path, passed for both path arguments.
                    if (file.path != path) FileUtil.deleteFile(file.path)
                    if (mUploadInterface != null) {
                        mUploadInterface?.onSuccess(code, json.toString(), type, path, path)
                    }
                }

                override fun onFailure(info: OperationMessage?) {
                    val sb = StringBuilder()
                    // This throws when info or its message is null, and in that case the failure
                    // callback is never reached.
                    val momo = info?.message!!
                    // Each character is followed by \r\n, so the message ab becomes a\r\nb\r\n.
                    for (j in 0 until momo.length) {
                        sb.append(momo[j] + "\r\n")
                    }
                    if (mUploadInterface != null) {
                        mUploadInterface?.onFailure(sb.toString(), type)
                    }
                    isPublishing = false
                }
            })
    }

    /**
     * Builds {"images":{"image_list":[...],"width":w,"height":h},"content":...} and sends it whole
     * as the custom_key value. The images object is left out entirely when the list is empty, and
     * one width and height cover the whole list.
     */
    fun publish(
        activity: Activity,
        content: String, images: List<String>, width: Int, height: Int
    ) {
        val json = JSONObject()
        if (images.isNotEmpty()) {
            val imageJson = JSONObject()
            val jsonArray = JSONArray()
            for (url in images){
                jsonArray.put(url)
            }
            imageJson.put("image_list", jsonArray)
            imageJson.put("width", width)
            imageJson.put("height", height)
            json.put("images", imageJson)
        }
        json.put("content", content)
        QieNetClient2.getIns()
            .put("custom_key", json.toString())
            .POST_CUSTOM("v2/news/publish", object : QieEasyListener2<QieBaseBean>(
                httpListenerList
            ) {
                override fun onFailure(code: Int, message: String) {
                    if (mUploadInterface != null) {
                        mUploadInterface?.onFailure(message, "img")
                    }
                    ToastUtil.getInstance().toast(message)
                    isPublishing = false
                }

                override fun onQieSuccess(result: QieResult<QieBaseBean>) {
                    // This runs before the result code is checked, so the interface hears of every
                    // response that reaches here, whether or not the post was accepted.
                    mUploadInterface?.onHttpResultSuccess(null, "")
                    // Only code 0 broadcasts the publish event, opens the timeline for the current
                    // user and finishes the calling activity. The message toast and the flag reset
                    // happen in either case.
                    if (result.data?.code == 0) {
                        QieBaseEventBus.post("QIE_EVENT_DYNAMIC_PUBLISH_SUCCESS", null)
                        ARouter.getInstance().build("/dynamic/time_line_activity")
                            .withBoolean("isRecorder", true)
                            .withString("uid", UserInfoManager.instance.uid)
                            .withString("entry", "发布动态")
                            .navigation(activity)
                        activity.finish()
                    }
                    ToastUtil.getInstance().toast(result.data?.message)
                    isPublishing = false
                }
            })
    }

    fun setUploadVideoInterface(uploadInterface: UploadInterface) {
        mUploadInterface = uploadInterface
    }


    /**
     * Cancels pending FileUploader requests for that context and leaves isPublishing as it is.
     */
    fun cancelUpload(context: Context) {
        FileUploader.cancelRequests(context)
    }
}
