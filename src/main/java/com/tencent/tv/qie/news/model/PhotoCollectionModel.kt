/*
 * Loads a photo collection's detail by news id and turns it into ImgCommonBean items published
 * through newsPhoto. loadPhotos sends the request with the user token and device code. On success,
 * covertPhotoDetail parses the raw JSON string on a background thread and posts either the item
 * list or an error result.
 */
package com.tencent.tv.qie.news.model

import androidx.lifecycle.MediatorLiveData
import com.alibaba.fastjson.JSON
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import com.tencent.tv.qie.room.common.bean.ImgCommonBean
import org.jetbrains.anko.doAsync
import tv.douyu.user.manager.UserInfoManager

class PhotoCollectionModel : BaseViewModel() {
    val newsPhoto: MediatorLiveData<HttpResult<List<ImgCommonBean>>> by lazy {
        MediatorLiveData<HttpResult<List<ImgCommonBean>>>()
    }

    /**
     * 解析结果,发布imgContents
     * result: String 待解析的字符串
     */
    private fun covertPhotoDetail(result: String) {
        // Each entry pairs one image with the text item that follows it.
        val imgContents = ArrayList<ImgCommonBean>()
        try {
            var imgCommonBean: ImgCommonBean? = null
            var title = ""
            val info = JSON.parseObject(result)
            if (null != info.getString("title")) {
                title = info.getString("title")
            }
            val content = info.getJSONArray("content")
            var index = 0
            // index counts the items in the current pair. It is 0 at the start, 1 after the first
            // img or text item, and 2 completes the pair; other types leave it unchanged. For
            // example, [img, text] gives one item whose fields come from the img, with the title
            // and with the text's info as desc.
            for (i in content.indices) {
                val item = content.getJSONObject(i)
                if (index == 0 && null == imgCommonBean) {
                    imgCommonBean = ImgCommonBean()
                }
                if (null != imgCommonBean) {
                    imgCommonBean.title = title
                }
                val type = item.getString("type")
                if (type == "img") {
                    index += 1
                    val itemImg = item.getJSONObject("img")
                    // Only the first key's value is parsed; any other keys are ignored.
                    for (key in itemImg.keys) {
                        imgCommonBean = JSON.parseObject(itemImg.getString(key), ImgCommonBean::class.java)
                        break
                    }
                } else if (type == "text") {
                    index += 1
                    // An item is added only when a text item brings index to exactly 2.
                    if (index == 2) {
                        if (null != imgCommonBean) {
                            imgCommonBean.desc = item.getString("info")
                        }
                        imgContents.add(imgCommonBean!!)
                        index = 0
                        imgCommonBean = null
                    }
                }
            }

            // Posts the list even when it is empty, for example when content holds no img/text
            // pair.
            setImgCollectiong(0, null, imgContents)
        } catch (e: Exception) {
            setImgCollectiong(-12343, "服务器异常 稍后请重新尝试", null)
            e.printStackTrace()
        }

    }

    /**
     * 加载图片
     * id:String
     */
    fun loadPhotos(id: String) {
        loadPhotoInfo(id)
    }

    //加载图片信息
    private fun loadPhotoInfo(id: String) {
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("device_token", QieNetClient.getDVCode())
            .put("news_id", id)
            .POST("qie_news/qie_news/news_detail", object : QieEasyListener<String>(this) {
                override fun onFailure(result: QieResult<String>) {
                    // Only super handles failure; this class posts nothing to newsPhoto here.
                    super.onFailure(result)
                }

                override fun onQieSuccess(t: QieResult<String>) {
                    doAsync { covertPhotoDetail(t.data) }
                }

            })
    }

    private fun setImgCollectiong(error: Int, msg: String?, data: List<ImgCommonBean>?) {
        val result = HttpResult<List<ImgCommonBean>>()
        result.error = error
        result.msg = msg
        result.data = data
        newsPhoto.postValue(result)
    }

}
