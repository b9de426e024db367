/*
 * Loads the news list for one tag into newsList, which observers watch. initData stores the tag
 * and tab filters, then either requests the list or posts an offline error. Every outcome arrives
 * as an HttpResult: error 0 with data, -2 for an empty response, 10001 offline, or the server's
 * code.
 */
package tv.douyu.news.model

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.base.SoraApplication
import org.jetbrains.anko.doAsync
import com.tencent.tv.qie.app.QieApplication
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultListCallback
import tv.douyu.news.bean.NormalNewsBean
import tv.douyu.news.db.NewsDao
import com.tencent.tv.qie.net.retrofit.entity.HttpResult

class NewsTagModel: ViewModel() {

    private val newsListLazy = lazy { MediatorLiveData<HttpResult<List<NormalNewsBean>>>() }
    val newsList: MediatorLiveData<HttpResult<List<NormalNewsBean>>> by newsListLazy
    /**
     * Null when the database getter returns null; filtering then gets a null DAO and the list is
     * not saved.
     */
    private val newsDaoLazy = lazy { QieApplication.getQieDatabase()?.newsDao()}

    val newsDao: NewsDao? by newsDaoLazy

    /**
     * initData must set this before fetchFromNetwork reads it, or access throws.
     */
    lateinit var tag_id:String
    var tab:String? = null
    var stab:String? = null

    public fun initData(tag_id:String, tab:String?, stab:String?) {
        this.tag_id = tag_id
        this.tab = tab
        this.stab = stab
        if (Network.isConnected(SoraApplication.getInstance())) {
            fetchFromNetwork()
        } else {
            publishResult(10001, "请检查网络连接", null)
        }
    }

    private fun fetchFromNetwork() {
        APIHelper.getSingleton().loadNewsByTag(this, tag_id, object:DefaultListCallback(){

            override fun onSuccess(data: List<Any>?) {
                if(data != null && data.isNotEmpty())
                    // Filtering and saving run on a worker thread, so publishResult must post
                    // rather than set the value.
                    doAsync {
                        val list = NewsListModel.filterAndPackData(data, newsDao, tab, stab)
                        // Posted before saving, so observers do not wait for the database write.
                        publishResult(0, null, list)
                        newsDao?.saveNewsList(list)
                    }
                else
                    publishResult(-2, null, null)
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                // A null code becomes -1.
                publishResult(errorCode?.toInt() ?: -1, msg, null )
            }
        })
    }

    private fun publishResult(error:Int, msg:String?, list:List<NormalNewsBean>?) {
        val result = HttpResult<List<NormalNewsBean>>()
        result.error = error
        result.msg = msg
        result.data = list
        newsList.postValue(result)
    }


}
