/*
 * Loads the list of short-video category titles and publishes it through a single LiveData. When
 * the network is connected, initData requests the titles from the server. A non-empty response is
 * posted and also cached as JSON in NewsSP. A failed request, or having no connection, falls back
 * to the cached list if one exists. Every published result goes through setValue, which turns null
 * or empty data into error -1.
 */
package tv.douyu.news.model

import androidx.lifecycle.MediatorLiveData
import com.alibaba.fastjson.JSON
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.news.bean.ShortVideoTitleBean
import tv.douyu.news.db.NewsSP
import tv.douyu.user.manager.UserInfoManger

class AllShortVideoModel:BaseViewModel() {

    private val newsTabsLazy by lazy {
        MediatorLiveData<QieResult<List<ShortVideoTitleBean>>>()
    }

    val newsTabs: MediatorLiveData<QieResult<List<ShortVideoTitleBean>>>
        get() = newsTabsLazy

    fun initData() {
        requestShortVideoTitles()
    }

    private fun requestShortVideoTitles() {
        if (Network.isConnected(SoraApplication.getInstance())) {
            QieNetClient.getIns().put("token", UserInfoManger.getInstance().token).POST("qie_news/qie_news/video_cate", object : QieHttpResultListener<QieResult<ArrayList<ShortVideoTitleBean>>>(httpListenerList) {
                override fun onQieSuccess(qieResult: QieResult<ArrayList<ShortVideoTitleBean>>) {
                    // A null or empty response is neither posted nor cached, so observers get no
                    // update and the previous cache is kept.
                    if (!qieResult.data.isNullOrEmpty()) {
                        setValue(0, null, qieResult.data)
                        NewsSP.saveShortVideoTitle(JSON.toJSONString(qieResult.data))
                    }
                }

                override fun onFailure(code: Int, msg: String?) {
                    NewsSP.getShortVideoTitle()?.let { setValue(0, null, it)  }
                }
            })
        } else {
            NewsSP.getShortVideoTitle()?.let { setValue(0, null, it) }
        }
    }


    fun setValue(errorCode: Int, msg: String?, data: List<ShortVideoTitleBean>?) {
        val result = QieResult<List<ShortVideoTitleBean>>()
        result.error = errorCode
        result.msg = msg
        result.data = data
        // For example, setValue(0, null, emptyList()) posts a result with error -1 even though the
        // caller passed 0.
        if (data == null||data.isEmpty()) {
            result.error = -1
        }
        // postValue hands the update to the main thread, so this works on whichever thread the
        // network callback or the cache fallback runs.
        newsTabs.postValue(result)
    }
}
