/*
 * Loads short-video categories from a JSON string, then loads the video ids for a tag and, from
 * those ids, the matching news items. Each stage publishes to its own MediatorLiveData for
 * observers. The id request starts the detail request only when at least one id comes back. The
 * detail list is filtered by the content and cover types that NewsListAdapter knows, then wrapped
 * in NormalNewsBean. Failures of either request go to mErrorStatus.
 */
package tv.douyu.home.shortvideo.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.alibaba.fastjson.JSON
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import org.apache.commons.lang.text.StrBuilder
import org.jetbrains.anko.doAsync
import tv.douyu.home.shortvideo.bean.ShortVideoTypeBean
import tv.douyu.news.adapter.NewsListAdapter
import tv.douyu.news.bean.NewsIdsBean
import tv.douyu.news.bean.NewsListBean
import tv.douyu.news.bean.NormalNewsBean
import tv.douyu.retrofit.entity.ErrorStatus
import tv.douyu.retrofit.http.HttpMethods
import tv.douyu.user.manager.UserInfoManger

class ShortVideoViewModel : BaseViewModel() {
    private val mRepo by lazy { HttpMethods.getInstance() }//基础网络框架
    val shortVideoType: MediatorLiveData<List<ShortVideoTypeBean>> by lazy { MediatorLiveData<List<ShortVideoTypeBean>>() }
    val videoIds: MediatorLiveData<NewsIdsBean> by lazy { MediatorLiveData<NewsIdsBean>() }
    val videoList: MediatorLiveData<List<NormalNewsBean>> by lazy { MediatorLiveData<List<NormalNewsBean>>() }
    val mErrorStatus: MediatorLiveData<ErrorStatus> by lazy { MediatorLiveData<ErrorStatus>() }

    fun loadShortVideoType(str: String) {
        // Parses on the calling thread and assigns with the value setter, so this must be called
        // on the main thread.
        shortVideoType.value = JSON.parseArray(str, ShortVideoTypeBean::class.java)

    }

    fun loadVideoIds(tagId: String, isDown: Int, isFirst: Int = 0) {
        QieNetClient.getIns()
                .put("tag_id", tagId)
                .put("is_down", isDown.toString())
                .put("is_first", isFirst.toString())
                .GET("qie_news/qie_news/svideo_index", object : QieEasyListener<NewsIdsBean>(this) {
                    override fun onQieSuccess(result: QieResult<NewsIdsBean>) {
                        // The success handler moves to a background thread, which is why videoIds
                        // is published with postValue rather than value.
                        doAsync {

                            videoIds.postValue(result.data)
                            // Joins the ids with commas; for ids [12, 34] the builder holds
                            // "12,34," and the trailing comma is removed to give "12,34".
                            val sb = StrBuilder()
                            result.data.ids.forEach { sb.append(it).append(",") }
                            if (sb.endsWith(",")) sb.deleteCharAt(sb.length() - 1)
                            // An empty id list yields an empty string, so no detail request is
                            // sent.
                            if (sb.toString().isNotEmpty()) {
                                loadVideoByIds(sb.toString())
                            }

                        }
                    }

                    override fun onFailure(result: QieResult<NewsIdsBean>) {
                        // Reports errors of this request; the detail request reports its own
                        // failures the same way.
                        mErrorStatus.value = ErrorStatus(result.error, result.msg)
                    }
                })
    }

    private fun loadVideoByIds(ids: String) {
        QieNetClient.getIns()
                .put("token", UserInfoManger.getInstance().token)
                .put("ids", ids)
                .put("tab", "999")
                .put("stab", "")
                .POST("qie_news/qie_news/more_news?", object : QieEasyListener<List<NewsListBean>>(this) {
                    override fun onQieSuccess(result: QieResult<List<NewsListBean>>) {
                        // A null data list makes filterAndPackData return null, so observers can
                        // receive null here.
                        videoList.value = filterAndPackData(result.data)
                    }

                    override fun onFailure(result: QieResult<List<NewsListBean>>) {
                        mErrorStatus.value = ErrorStatus(result.error, result.msg)
                    }
                })
    }

    /**
     * 过滤显示的列表,数据 封装成 NormalNewsBean
     */
    private fun filterAndPackData(originList: List<NewsListBean>?): ArrayList<NormalNewsBean>? {
        // Stays null only when the input is null; an empty input gives an empty list instead.
        var packData: ArrayList<NormalNewsBean>? = null


        if (originList != null) {
            val filterList = ArrayList<NewsListBean>()
            // Keeps an item only if both its content type and its cover type are known to the
            // adapter, in the original order.
            originList.forEach {
                //也要过滤 封面的类型
                if (filter(it.type) && filterCover(it.cover_type)) {
                    filterList.add(it)
                }
            }

            packData = ArrayList<NormalNewsBean>()
            // One timestamp is taken before the loop, so every item in a batch has the same
            // updateTime.
            val currentTime = System.currentTimeMillis()
            filterList.forEach {

                var newsListBean = NormalNewsBean(it)
                //封装的实体类
                newsListBean.tab = "999"
                newsListBean.updateTime = currentTime
                packData.add(newsListBean)
            }
        }
        return packData
    }

    /**
     * 过滤 封面的 显示类型
     */
    fun filterCover(type: Int): Boolean {
        // True when the adapter's existType contains this cover type.
        return NewsListAdapter.existType.contains(type)
    }


    /**
     * 过滤 当前新闻 类型
     */
    fun filter(type: Int): Boolean {
        // True when the adapter's existContentType contains this content type.
        return NewsListAdapter.existContentType.contains(type)
    }
}
