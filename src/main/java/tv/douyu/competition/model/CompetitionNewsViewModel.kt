/*
 * Loads a game's news lists from the HTTP repository, drops unsupported entries, and publishes the
 * result through dataResult, sending failures to mErrorStatus. Each load registers its
 * subscription with autoDispose. On success, filtering runs in a doAsync block before the list is
 * posted. The prospect and play loads share cachedNews and rebuild it on each load; the collection
 * load posts its filtered list directly. All three write the same dataResult, so the latest posted
 * list replaces the earlier one.
 */
package tv.douyu.competition.model

import android.arch.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel
import org.jetbrains.anko.doAsync
import tv.douyu.news.adapter.NewsListAdapter
import tv.douyu.news.bean.NewsListBean
import tv.douyu.news.bean.NormalNewsBean
import tv.douyu.retrofit.entity.ErrorStatus
import tv.douyu.retrofit.http.HttpMethods

class CompetitionNewsViewModel : BaseViewModel() {
    private val repoLazy = lazy { HttpMethods.getInstance() }
    private val mRepo by repoLazy

    private val cachedNews = ArrayList<NormalNewsBean>()

    /**
     * Starts as an empty list, so observers get a non-null value before any load finishes.
     */
    private val dataResultLazy = lazy {
        //初始化
        val data = MediatorLiveData<MutableList<NormalNewsBean>>()
        data.value = mutableListOf()
        data
    }

    val dataResult by dataResultLazy

    private val errorStatusLazy = lazy {
        //初始化
        MediatorLiveData<ErrorStatus>()
    }

    val mErrorStatus by errorStatusLazy


    fun loadQianZhan(gameId: String) {
        // An error code of 0 is taken as success; any other code is forwarded with the server
        // message.
        autoDispose(mRepo.loadProspectNews(gameId).subscribe({ result ->
            if (result.error == 0) {
                doAsync {
                    // This block runs on doAsync's background thread, which is why results are
                    // published with postValue instead of setting value.
                    val joinList = filterAndPackData(result.data.join)
                    val hotList = filterAndPackData(result.data.hot)

                    // cachedNews is shared with loadPlayNews. Observers receive a copy of it,
                    // so the next load can clear and refill it.
                    synchronized(cachedNews) {
                        cachedNews.clear()
                        joinList?.run { cachedNews.addAll(this) }
                        // The marker bean is added only if at least one hot entry survives
                        // filtering. For example, 3 join and 2 hot entries give 6 items: 3 join,
                        // the marker, then 2 hot. A null join list adds nothing but the list is
                        // still posted.
                        if (hotList?.isNotEmpty() == true) {
                            cachedNews.add(NormalNewsBean().apply {
                                isHotNewsGroup = true
                            })
                            cachedNews.addAll(hotList)
                        }

                        dataResult.postValue(ArrayList(cachedNews))
                    }

                }

            } else {
                mErrorStatus.value = (ErrorStatus(result.error, result.msg))
            }
        }, {
            it.printStackTrace()
            // Stream errors are reported as code 100 with the throwable's message, which may be
            // null.
            mErrorStatus.value = (ErrorStatus(100, it.message))
        }))
    }

    fun loadPlayNews(gameId: String) {
        autoDispose(mRepo.loadPlayNews(gameId).subscribe({ result ->
            if (result.error == 0) {
                doAsync {
                    val joinList = filterAndPackData(result.data.join)
                    val hotList = filterAndPackData(result.data.hot)

                    // Same rebuild as in loadQianZhan; the shared lock keeps the two loads from
                    // interleaving their clear and add steps.
                    synchronized(cachedNews) {
                        cachedNews.clear()
                        joinList?.run { cachedNews.addAll(this) }
                        if (hotList?.isNotEmpty() == true) {
                            cachedNews.add(NormalNewsBean().apply {
                                isHotNewsGroup = true
                            })
                            cachedNews.addAll(hotList)
                        }

                        dataResult.postValue(ArrayList(cachedNews))
                    }

                }

            } else {
                mErrorStatus.value = (ErrorStatus(result.error, result.msg))
            }
        }, {
            it.printStackTrace()
            mErrorStatus.value = (ErrorStatus(100, it.message))
        }))
    }

    fun loadCompetitionCollection(gameId: String) {
        autoDispose(mRepo.loadCompetitionCollection(gameId).subscribe({ result ->
            if (result.error == 0) {
                doAsync {
                    // A null data list is posted as null, while the other loads always post a
                    // list.
                    val list = filterAndPackData(result.data)
                    dataResult.postValue(list)
                }

            } else {
                mErrorStatus.value = (ErrorStatus(result.error, result.msg))
            }
        }, {
            it.printStackTrace()
            mErrorStatus.value = (ErrorStatus(100, it.message))
        }))
    }

    /**
     * Returns null only for null input; an empty or fully filtered input gives an empty list.
     * Every kept entry is wrapped in a NormalNewsBean and stamped with one timestamp taken before
     * the loop.
     */
    fun filterAndPackData(list: List<NewsListBean>?): MutableList<NormalNewsBean>? {
        if (list == null) return null
        return list.filter { filter(it.type) && filterCover(it.cover_type) }
                .run {
                    val mList = mutableListOf<NormalNewsBean>()
                    val updateTime = System.currentTimeMillis()
                    forEach {
                        mList.add(NormalNewsBean(it).apply {
                            this.updateTime = updateTime
                        })
                    }
                    mList
                }
    }

    fun filterCover(type: Int): Boolean {
        // An entry is kept only if both this cover-type check and the content-type check pass.
        return NewsListAdapter.existType.contains(type)
    }

    fun filter(type: Int): Boolean {
        return NewsListAdapter.existContentType.contains(type)
    }

}
