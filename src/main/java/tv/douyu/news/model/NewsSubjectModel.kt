/*
 * Loads one news subject by id and publishes each outcome through the subjectBean LiveData.
 * initData must run first because it stores the id and the tab/stab values that the request and
 * the filtering read. It then checks connectivity and either posts an offline error or requests
 * the subject. A successful response is filtered on a background thread, posted with code 0, and
 * then written to the news database. Failures and empty responses are posted as error results with
 * no data.
 */
package tv.douyu.news.model

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.base.SoraApplication
import org.jetbrains.anko.doAsync
import com.tencent.tv.qie.app.QieApplication
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultCallback
import tv.douyu.news.bean.NewsSubjectBean
import tv.douyu.news.db.NewsDao
import com.tencent.tv.qie.net.retrofit.entity.HttpResult

class NewsSubjectModel : ViewModel(){

    /**
     * Created on first read of subjectBean, and every postResult call posts into this same
     * instance.
     */
    private val subjectBeanLazy = lazy {
        MediatorLiveData<HttpResult<NewsSubjectBean>>()
    }

    /**
     * The database accessor may return null, so newsDao is nullable and is passed on as null to
     * both the filtering and the save.
     */
    private val newsDaoLazy = lazy {
        QieApplication.getQieDatabase()?.newsDao()
    }

    val subjectBean: MediatorLiveData<HttpResult<NewsSubjectBean>>
        get() = subjectBeanLazy.value

    val newsDao: NewsDao?
        get() = newsDaoLazy.value

    /**
     * Only initData sets this value, and fetchFromNetwork reads it, so running a request before
     * initData throws UninitializedPropertyAccessException.
     */
    lateinit var newsId: String

    var tab: String? = null
    var stab: String? = null

    fun initData(newsId: String, tab: String?, stab: String?) {
        this.newsId = newsId
        this.tab = tab
        this.stab = stab
        val isNetworkAvailable = Network.isConnected(SoraApplication.getInstance<SoraApplication>())
        if (isNetworkAvailable) {
            fetchFromNetwork()
        } else {
            // When there is no connection, no request is made; an error result of 10001 with a
            // message and no data is posted.
            postResult(10001, "请检查网络连接", null)
        }
    }


    private fun fetchFromNetwork() {
        APIHelper.getSingleton().loadSubjectList(this, newsId, object : DefaultCallback<NewsSubjectBean>() {
            override fun onSuccess(data: NewsSubjectBean?) {
                // A null body or a null or empty special_list is reported as error -2 with no
                // message and no data.
                if (data == null || data.special_list.isNullOrEmpty()) {
                    postResult(-2,null, null)
                    return
                }
                // Filtering and the database save run off the main thread. The result is posted
                // before the save, so observers do not wait for the write.
                doAsync {
                    val list = NewsListModel.filterAndPackData(data.special_list, newsDao, tab, stab)
                    data.list = list
                    postResult(0, null, data)
                    // 缓存到数据库
                    newsDao?.saveNewsList(list)

                }
            }

            override fun onFailure(errorCode: String?, msg: String?) {
                // A null errorCode becomes -1; any other value is parsed as a decimal integer.
                postResult(if (errorCode != null) Integer.parseInt(errorCode) else -1, msg, null)
            }
        })
    }

    /**
     * Uses postValue, so the doAsync block and the network callbacks can publish from any thread.
     * If several posts come before the main thread runs, only the last one is delivered.
     */
    fun postResult(i: Int, s: String?, bean: NewsSubjectBean?) {
        val result = HttpResult<NewsSubjectBean>()
        result.error = i
        result.msg = s
        result.data = bean

        subjectBean.postValue(result)
    }

}
