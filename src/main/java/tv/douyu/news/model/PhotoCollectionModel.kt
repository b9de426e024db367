/*
 * Fetches a news item's photo gallery over the network and publishes it as LiveData. A POST
 * carries token, device token and news id; on success parsePhotos parses the JSON off the main
 * thread, pairing each "img" entry with the next "text" entry into an ImgCommonBean. Success lists
 * and parse failures both reach observers of newsPhoto through postResult, told apart by the error
 * field.
 */
package tv.douyu.news.model

import androidx.lifecycle.MediatorLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import org.jetbrains.anko.doAsync
import tv.douyu.control.api.APIHelper
import tv.douyu.misc.util.UserInfoManager
import tv.douyu.news.bean.ImgCommonBean
import com.tencent.tv.qie.net.retrofit.entity.HttpResult

class PhotoCollectionModel : BaseViewModel() {

    fun loadPhotos(newsId: String) {
        requestPhotos(newsId)
    }

    private fun requestPhotos(newsId: String) {
        QieNetClient.getIns().put("token", UserInfoManager.getInstance().token)
                .put("device_token", APIHelper.getDeviceTokenNotNull())
                .put("news_id", newsId)
                .POST("qie_news/qie_news/news_detail", object : QieEasyListener<String>(this) {
                    // Parsing runs in a background block, which is why postResult uses postValue.
                    override fun onQieSuccess(result: QieResult<String>) {
                        doAsync {
                            parsePhotos(result.data)
                        }
                    }

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                    }
                })
    }

    private fun parsePhotos(json: String?) {
        val list = mutableListOf<ImgCommonBean>()

        try {
            val dataObj = JSON.parseObject(json)
            // A missing title becomes an empty string.
            val title: String = if (dataObj.getString("title") != null) {
                dataObj.getString("title")
            } else {
                ""
            }

            // A missing "content" array gives null here, which fails the non-null type and lands
            // in the catch below.
            val jsonArray: JSONArray = dataObj.getJSONArray("content")
            // index counts entries taken for the current item: one image then one text brings it
            // to 2, completing the item.
            var index = 0
            var bean: ImgCommonBean? = null

            // An "img" entry followed by a "text" entry makes up one item
            jsonArray.indices
                    .map { jsonArray.getJSONObject(it) }
                    .forEach { jo ->
                        if (index == 0 && bean == null) {
                            bean = ImgCommonBean()
                        }

                        // The title is set at the start of each pass, so a bean parsed from an
                        // "img" entry receives it on the next entry, before it is added.
                        bean?.run { this.title = title }

                        if (jo.getString("type") == null) {
                            return@forEach
                        } else {
                            when (jo.getString("type")) {
                                "img" -> {
                                    index++
                                    val imgObj = jo.getJSONObject("img")
                                    // Only the first key is read; its string value is parsed into
                                    // a bean that replaces the placeholder made above.
                                    val keys = imgObj.keys
                                    val iterator = keys.iterator()
                                    while (iterator.hasNext()) {
                                        val key = iterator.next()
                                        val imgJsonObj = imgObj.getString(key)
                                        bean = JSON.parseObject(imgJsonObj, ImgCommonBean::class.java)
                                        break
                                    }
                                }

                                "text" -> {
                                    // Example: content [img, text] leaves index at 1 after the
                                    // image and 2 here, so desc comes from "info", the bean is
                                    // added and state resets; a text with no image before it only
                                    // reaches 1 and adds nothing then.
                                    index++
                                    if (index == 2) {
                                        bean?.run { desc = jo.getString("info") }

                                        if (bean == null) {
                                            throw NullPointerException()
                                        } else {
                                            list.add(bean!!)
                                            index = 0
                                            bean = null
                                        }
                                    }
                                }
                            }
                        }
                    }
            // Error 0 with the list means success; an empty content array posts an empty list.
            postResult(0, null, list)
        } catch (e: Exception) {
            // Any exception posts a fixed error code and message with no data, never a partial
            // list.
            postResult(-12343, "服务器异常 稍后请重新尝试", null)
            e.printStackTrace()
        }
    }

    private val newsPhotoLazy = lazy { MediatorLiveData<HttpResult<List<ImgCommonBean>>>() }

    val newsPhoto: MediatorLiveData<HttpResult<List<ImgCommonBean>>>
        get() = newsPhotoLazy.value

    private fun postResult(error: Int, msg: String?, list: List<ImgCommonBean>?) {
        val result = HttpResult<List<ImgCommonBean>>()
        result.error = error
        result.msg = msg
        result.data = list
        newsPhoto.postValue(result)
    }

}
