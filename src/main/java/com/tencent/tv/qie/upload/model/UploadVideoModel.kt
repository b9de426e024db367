/*
 * Submits an uploaded video's details and loads the upload category menu through QieNetClient.
 * commitVideo sends the metadata together with the token, and the tags are joined by getTagStr.
 * getCategory stores a successful response in categories, which callers read later.
 */
package com.tencent.tv.qie.upload.model

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.HttpResultListener
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.upload.bean.UploadCategoryListBean

class UploadVideoModel : BaseViewModel() {
    var categories: QieResult<UploadCategoryListBean>? = null

    fun commitVideo(video_id: String, type_id: String, title: String,
                    video_desc: String, tag: ArrayList<String>, img_url: String, listener: QieEasyListener<String>) {
        QieNetClient.getIns().putToken().put("video_id", video_id)
                .put("type_id", type_id)
                .put("title", title)
                .put("video_desc", video_desc)
                .put("tag", getTagStr(tag))
                .put("img_url", img_url)
                .POST("api/video_app/update_video_info", listener)
    }

    companion object {
        /**
         * Keeps at most the first two tags, joined by a comma with none at the end. For example,
         * ["a","b","c"] gives "a,b", ["a"] gives "a", and an empty list gives "".
         */
        fun getTagStr(tag: ArrayList<String>): String {
            val builder = StringBuilder()
            var size = tag.size
            if (size > 2) size = 2

            for (i in 0 until size) {
                if (i < size - 1) {
                    builder.append(tag[i]).append(",")
                } else {
                    builder.append(tag[i])
                }
            }
            return builder.toString()
        }
    }

    fun getCategory() {
        QieNetClient.getIns().put().GET("api/video_app/get_type_free_menu",
            object : HttpResultListener<QieResult<UploadCategoryListBean>>(httpListenerList) {
                override fun onSuccess(result: QieResult<UploadCategoryListBean>) {
                    categories = result
                }

                // On failure, categories keeps its previous value, which is null if no load has
                // succeeded.
                override fun onFailure(errorCode: Int, error: String) {

                }
            })
    }

}
