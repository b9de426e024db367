/*
 * Holds the observable state for short-video screens: the tab list, each fetched batch of video
 * IDs, the resulting video list and error reports. loadShortVideoType turns a JSON string into the
 * tab list synchronously. Video loading runs in two steps. loadVideoIds fetches an ID batch,
 * publishes it, and joins the IDs into a comma-separated string. loadVideoByIds then posts that
 * string, filters the returned items by content and cover type, and publishes them wrapped as
 * NormalNewsBean. Failures from either request are published to mErrorStatus.
 */
package com.tencent.tv.qie.shortvideo.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.alibaba.fastjson.JSON
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.net.retrofit.entity.ErrorStatus
import com.tencent.tv.qie.news.adapter.NewsListAdapter
import com.tencent.tv.qie.news.bean.NewsIdsBean
import com.tencent.tv.qie.news.bean.NewsListBean
import com.tencent.tv.qie.news.bean.NormalNewsBean
import com.tencent.tv.qie.shortvideo.bean.ShortVideoTypeBean
import org.jetbrains.anko.doAsync
import tv.douyu.user.manager.UserInfoManager

class ShortVideoViewModel : BaseViewModel() {
    companion object {
        private fun createVideoIdsLiveData(): MediatorLiveData<NewsIdsBean>{
            return MediatorLiveData<NewsIdsBean>()
        }

        private fun createVideoListLiveData(): MediatorLiveData<List<NormalNewsBean>>{
            // Starts with an empty list, so observers of videoList never receive an initial null.
            return MediatorLiveData<List<NormalNewsBean>>().apply { value = mutableListOf() }
        }

        private fun createShortVideoTypeLiveData(): MediatorLiveData<List<ShortVideoTypeBean>>{
            return MediatorLiveData<List<ShortVideoTypeBean>>()
        }
        private fun createErrorStatusLiveData(): MediatorLiveData<ErrorStatus>{
            return MediatorLiveData<ErrorStatus>()
        }
    }



    val videoIds by lazy { createVideoIdsLiveData()}


    /**
     * 视频列表数据
     */
    val videoList by lazy { createVideoListLiveData() }
    /**
     * 短视频分类信息
     */
    val shortVideoType by lazy { createShortVideoTypeLiveData() }

    /**
     * 错误信息
     */
    val mErrorStatus by lazy { createErrorStatusLiveData() }


    /**
     * The tab value "999" sent here matches the tab stamped onto each packed item in
     * filterAndPackData.
     */
    private fun loadVideoByIds(ids: String) {
        QieNetClient.getIns()
                            .put("token", UserInfoManager.getInstance().token)
                            .put("ids", ids)
                            .put("tab", "999")
                            .put("stab", "")
                            .POST("qie_news/qie_news/more_news?", object : QieEasyListener<List<NewsListBean>>(this) {
                    override fun onFailure(result: QieResult<List<NewsListBean>?>) {
                        // Every failure of this request is reported with code 100 and the server
                        // message, whatever the actual error was.
                        mErrorStatus.value = ErrorStatus(100, result.msg)
                    }

                    override fun onQieSuccess(result: QieResult<List<NewsListBean>?>) {
                        // Filtering runs off the main thread, so the result is delivered with
                        // postValue. A null data field posts nothing.
                        doAsync {
                            result.data?.let {newsList ->
                                videoList.postValue(filterAndPackData(newsList))
                            }
                        }
                    }

                })


    }

    /**
     * Returns null only for a null list. Otherwise, an item is kept only when both its type and
     * its cover_type are known to NewsListAdapter. Every kept item gets the same timestamp, taken
     * once per batch.
     */
    private fun filterAndPackData(newsList: List<NewsListBean>?): List<NormalNewsBean>? {
        if (newsList == null) {
            return null
        }
        val filterList = mutableListOf<NewsListBean>()
        val iterator = newsList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (filter(item.type) && filterCover(item.cover_type)) {
                filterList.add(item)
            }
        }
        val packList = mutableListOf<NormalNewsBean>()
        val currentTimeMillis = System.currentTimeMillis()
        for ( item in filterList) {
            val normalNewsBean = NormalNewsBean(item)
            normalNewsBean.tab = "999"
            normalNewsBean.updateTime = currentTimeMillis
            packList.add(normalNewsBean)
        }
        return packList
    }

    fun filter(type: Int): Boolean {
        return NewsListAdapter.existContentType.contains(type)
    }

    private fun filterCover(type: Int): Boolean {
        return NewsListAdapter.existType.contains(type)
    }

    fun loadShortVideoType(json: String){
        // Assigning value is the synchronous LiveData setter, so this must be called on the main
        // thread.
        shortVideoType.value = JSON.parseArray(json, ShortVideoTypeBean::class.java)
    }


    /**
     * All parameters are sent as strings, and isFirst defaults to 0 when the caller omits it.
     */
    fun loadVideoIds(tagId: String, isDown: Int, isFirst: Int = 0) {
        QieNetClient.getIns()
            .put("tag_id", tagId)
            .put("is_down", isDown.toString())
            .put("is_first", isFirst.toString())
            .GET("qie_news/qie_news/svideo_index", object : QieEasyListener<NewsIdsBean>(this) {
                override fun onFailure(result: QieResult<NewsIdsBean?>) {
                    // Unlike loadVideoByIds, this request passes the server's own error code
                    // through.
                    mErrorStatus.value = ErrorStatus(result.error, result.msg)
                }

                override fun onQieSuccess(result: QieResult<NewsIdsBean?>) {

                    doAsync {
                        // The whole ID bean is published before the follow-up request, and the
                        // double-bang on the next line throws if data is null.
                        videoIds.postValue(result.data)
                        val newsIds = result.data!!.ids
                        val ids = StringBuilder()
                        // The IDs are joined with commas and the trailing comma is removed, so
                        // [11, 12, 13] becomes "11,12,13".
                        for (id in newsIds) {
                            ids.append(id).append(",")
                        }
                        if (ids.endsWith(",")) {
                            ids.deleteCharAt(ids.length - 1)
                        }
                        // An empty ID list sends no second request and leaves videoList unchanged.
                        if (ids.toString().isNotEmpty()) {
                            loadVideoByIds(ids.toString())
                        }
                    }
                }
            })
    }

}
