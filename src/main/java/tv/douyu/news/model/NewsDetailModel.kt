/*
 * Loads one news article from the network or from a stored copy of the same JSON and turns it into
 * list items with numeric type codes, plus separate share, image-gallery and comment results, each
 * wrapped in an HttpResult on its own MediatorLiveData. Callers start with initData or
 * loadH5Detail, which record newsId and useCache, request comments, and then choose the network or
 * database path. Both paths end in parseNewsDetail or parseNewsH5Detail, which run on a background
 * thread and publish with postValue. Success carries error 0; failures carry a nonzero code and a
 * message.
 */
package tv.douyu.news.model

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import org.jetbrains.anko.doAsync
import com.tencent.tv.qie.app.QieApplication
import tv.douyu.control.api.APIHelper
import tv.douyu.misc.util.Dlog
import tv.douyu.misc.util.UserInfoManager
import tv.douyu.news.bean.CommentBean
import tv.douyu.news.bean.HeaderTypeBean
import tv.douyu.news.bean.ImgCommonBean
import tv.douyu.news.bean.ImgTypeBean
import com.tencent.tv.qie.news.bean.MatchInfoBean
import tv.douyu.news.bean.MultipleItem
import tv.douyu.news.bean.NewsDetailData
import tv.douyu.news.bean.NewsH5DetailsBean
import com.tencent.tv.qie.news.bean.NewsShareBean
import com.tencent.tv.qie.news.bean.NewsStatementBean
import tv.douyu.news.bean.RelatedAD
import com.tencent.tv.qie.news.bean.RelatedGameInfoBean
import tv.douyu.news.bean.RelatedNewsTypeBean
import tv.douyu.news.bean.TagBean
import tv.douyu.news.bean.TextTypeBean
import tv.douyu.news.bean.TitleTypeBean
import com.tencent.tv.qie.demandvideo.other.VideoTypeBean
import tv.douyu.news.db.NewsDao
import tv.douyu.news.viewbean.NewsDetailADItem
import tv.douyu.news.viewbean.NewsDetailH5Item
import tv.douyu.news.viewbean.NewsDetailImgItem
import tv.douyu.news.viewbean.NewsDetailMatchItem
import tv.douyu.news.viewbean.NewsDetailRelatedHeaderItem
import tv.douyu.news.viewbean.NewsDetailRelatedNewsItem
import com.tencent.tv.qie.news.viewbean.NewsDetailStatementItem
import tv.douyu.news.viewbean.NewsDetailTagsItem
import tv.douyu.news.viewbean.NewsDetailTextItem
import tv.douyu.news.viewbean.NewsDetailTitleItem
import tv.douyu.news.viewbean.NewsDetailVideoItem
import com.tencent.tv.qie.net.retrofit.entity.HttpResult

/**
 * Each LiveData holder is created on first access to its public getter.
 */
class NewsDetailModel : BaseViewModel() {
    private val newsDetailDelegate = lazy { MediatorLiveData<HttpResult<List<MultipleItem>>>() }
    private val newsH5DetailDelegate = lazy { MediatorLiveData<HttpResult<List<MultipleItem>>>() }
    private val newsShareDelegate = lazy { MediatorLiveData<HttpResult<NewsShareBean>>() }
    private val newsImageCollectionDelegate = lazy { MediatorLiveData<HttpResult<List<ImgCommonBean>>>() }
    private val newsCommentsDelegate = lazy { MediatorLiveData<HttpResult<CommentBean>>() }
    /**
     * Resolved once on first use. When the database accessor returns null, newsDao stays null and
     * both database loaders return without adding a source or posting anything.
     */
    private val newsDaoDelegate = lazy { QieApplication.getQieDatabase()?.newsDao() }
    /**
     * Set by initData and loadH5Detail before any load starts, and reading it earlier throws. The
     * database callbacks read this field, not their own argument, so they act on the id set most
     * recently.
     */
    lateinit var newsId: String
    /**
     * The database callbacks use this flag to tell a first cache miss, which retries over the
     * network, from a miss after that retry, which ends in error 10010.
     */
    private var useCache = false;

    val newsComments: MediatorLiveData<HttpResult<CommentBean>>
        get() = newsCommentsDelegate.value

    val newsDao: NewsDao?
        get() = newsDaoDelegate.value

    /**
     * Comments are requested on every call, whatever the detail source. The detail comes from the
     * network only when the device is connected and use_cache is false, and from the database
     * otherwise. Example: offline, use_cache true, no stored row; the miss calls initData with
     * false, which, still offline, reads the database again, posts 10010 and requests comments a
     * second time.
     */
    fun initData(newsId: String, use_cache: Boolean) {
        this.newsId = newsId
        this.useCache = use_cache
        loadNewsComments(newsId)
        if (Network.isConnected(SoraApplication.getInstance())) {
            if (!use_cache) {
                loadNewsDetail(newsId, false)
            } else {
                loadNewsDetailFromDB(newsId)
            }
        } else {
            loadNewsDetailFromDB(newsId)
        }
    }

    /**
     * Same choice as initData, but the network path parses with parseNewsH5Detail and the database
     * path uses loadNewsH5DetailFromDB.
     */
    fun loadH5Detail(newsId: String, use_cache: Boolean) {
        this.newsId = newsId
        this.useCache = use_cache
        loadNewsComments(newsId)
        if (Network.isConnected(SoraApplication.getInstance())) {
            if (!use_cache) {
                loadNewsDetail(newsId, true)
            } else {
                loadNewsH5DetailFromDB(newsId)
            }
        } else {
            loadNewsH5DetailFromDB(newsId)
        }
    }

    /**
     * Handles only the first emission of the stored row, because the observer removes its source
     * as soon as it fires. A MediatorLiveData subscribes to sources only while it has active
     * observers, so nothing runs until newsDetail is observed. Exceptions while attaching are
     * swallowed without posting a result.
     */
    private fun loadNewsDetailFromDB(newsId: String) {
        try {
            var source = newsDao?.getNewsDetail(newsId)
            if (source != null) {
                newsDetail.addSource(source, object : Observer<NewsDetailData> {
                    override fun onChanged(data: NewsDetailData?) {
                        newsDetail.removeSource(source!!)
                        // On the network restart useCache is false, so a second miss falls through
                        // to the 10010 result instead of looping.
                        if (data == null && useCache) {
                            initData(this@NewsDetailModel.newsId, false)
                        } else if (data != null) {
                            // Parsing and the write run off the main thread; the row's time is set
                            // to now after parsing, so the stored timestamp records this read.
                            this@NewsDetailModel.doAsync {
                                parseNewsDetail(data!!.data!!)
                                // 刷新数据库
                                data!!.time = System.currentTimeMillis()
                                newsDao?.updateNewsDetail(data)
                            }
                        } else {
                            postNewsDetail(10010, null, null)
                        }
                    }
                })
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Mirrors loadNewsDetailFromDB, including the one-shot observation through newsDetail and the
     * retry rule, but parses with parseNewsH5Detail and retries through loadH5Detail. A missing
     * row posts 10010 to newsDetail; a parsed row is published on newsH5Detail.
     */
    private fun loadNewsH5DetailFromDB(newsId: String) {
        try {
            var source = newsDao?.getNewsDetail(newsId)
            if (source != null) {
                newsDetail.addSource(source, object : Observer<NewsDetailData> {
                    override fun onChanged(data: NewsDetailData?) {
                        newsDetail.removeSource(source!!)
                        if (data == null && useCache) {
                            loadH5Detail(this@NewsDetailModel.newsId, false)
                        } else if (data != null) {
                            this@NewsDetailModel.doAsync {
                                parseNewsH5Detail(data!!.data!!)
                                // 刷新数据库
                                data!!.time = System.currentTimeMillis()
                                newsDao?.updateNewsDetail(data)
                            }
                        } else {
                            postNewsDetail(10010, null, null)
                        }
                    }
                })
            }
        } catch (e: Exception) {

        }
    }

    /**
     * On success it parses in the background and then saves the raw string with the current time.
     * Both parsers catch their own failures, so the copy is saved even when parsing posted an
     * error. Failures go to newsDetail whatever isH5 is.
     */
    private fun loadNewsDetail(newsId: String, isH5: Boolean) {
        QieNetClient.getIns()
                .put("token", UserInfoManager.getInstance().getToken())
                .put("device_token", APIHelper.getDeviceTokenNotNull())
                .put("news_id", newsId)
                .POST("qie_news/qie_news/news_detail", object : QieEasyListener<String>(this) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        doAsync {
                            if (!isH5)
                                parseNewsDetail(result.getData())
                            else
                                parseNewsH5Detail(result.getData())
                            newsDao?.saveNewsDetail(NewsDetailData(newsId, result.getData(), System.currentTimeMillis()))
                        }
                    }

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        postNewsDetail(result.getError(), result.getMsg(), null)
                    }
                })
    }

    /**
     * Comments go out through postNewsComments, which uses setValue, so these callbacks must
     * arrive on the main thread.
     */
    fun loadNewsComments(newsId: String) {
        QieNetClient.getIns()
                .put("token", UserInfoManager.getInstance().getToken())
                .put("news_id", newsId)
                .POST("qie_news/qie_news/comment_list", object : QieEasyListener<CommentBean>(this@NewsDetailModel) {
                    override fun onQieSuccess(result: QieResult<CommentBean>) {
                        postNewsComments(0, null, result.data)
                    }

                    override fun onFailure(result: QieResult<CommentBean>) {
                        super.onFailure(result)
                        postNewsComments(result.error, result.msg, null)
                    }
                })
    }

    /**
     * This runs inside the callers' try blocks, so malformed JSON ends in their error result.
     */
    private fun parseNewsShare(string: String) {
        val newsShareBean = NewsShareBean()
        var dataObj = JSON.parseObject(string)
        newsShareBean.shareUrl = dataObj.getString("shareUrl")
        newsShareBean.shareIcon = dataObj.getString("shareImg")
        newsShareBean.shareText = dataObj.getString("shareText")
        newsShareBean.newsTitle = dataObj.getString("title")
        // When the tags key is absent the string is null and fastjson's parseArray returns null,
        // so tags stays null rather than empty.
        newsShareBean.tags = JSON.parseArray(dataObj.getString("tags"), TagBean::class.java)
        newsShareBean.type = dataObj.getString("tab")
        // Published before the caller builds its list, so a later failure in the caller leaves
        // this success posted.
        postNewsShare(0, null, newsShareBean)
    }

    val newsShare: MediatorLiveData<HttpResult<NewsShareBean>>
        get() = newsShareDelegate.value

    /**
     * Builds the gallery: one ImgCommonBean per content entry of type img, taken from the first
     * key the img object's iterator yields. Other or null types are skipped. Example: text, img
     * with two size keys, video, img with one key gives two beans. A parse error is printed and
     * nothing is posted, so newsImageCollection keeps its previous value and parseNewsDetail
     * carries on.
     */
    private fun parseImageCollection(string: String) {
        try {
            val dataObj = JSON.parseObject(string)
            val contentArray = dataObj.getJSONArray("content")
            val newsDetailArray = ArrayList<ImgCommonBean>()
            val c = contentArray.size
            var type: String?
            for (index in 0 until c) {
                val trunk = contentArray.getJSONObject(index)
                type = trunk.getString("type")
                type?.let {
                    when (type) {
                        "img" -> {
                            val img = ImgTypeBean()
                            img.desc = trunk.getString("desc")
                            val array = trunk.getJSONObject("img")
                            val keySet = array.keys.iterator()
                            // An img object with no keys adds nothing, so the list can be shorter
                            // than the number of img entries.
                            if (keySet.hasNext()) {
                                newsDetailArray.add(JSON.parseObject(array.getString(keySet.next()), ImgCommonBean::class.java))
                            }
                        }
                    }
                }
            }
            postNewsImageCollection(0, null, newsDetailArray)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Publishes the share and gallery results first, then builds the list in a fixed order: title,
     * content entries in server order, statement, tags, match, ad, then related news with its
     * header. Share parsing has no try of its own, so malformed JSON there ends the whole method
     * with error -12343.
     */
    internal fun parseNewsDetail(string: String) {
        val newsDetailArray = ArrayList<MultipleItem>()
        try {
            parseNewsShare(string)
            parseImageCollection(string)
            val dataObj = JSON.parseObject(string)
            if (dataObj.getString("title") != null) {
                var title = TitleTypeBean()
                title.title = dataObj.getString("title")
                title.source = dataObj.getString("source")
                title.updateTime = dataObj.getLong("update_time")
                newsDetailArray.add(MultipleItem(12, NewsDetailTitleItem(title)))
            }

            val contentArray = dataObj.getJSONArray("content")
            val c = contentArray.size
            var type: String?
            var index: Int = -1
            for (i in 0 until c) {
                val dataobj = contentArray.getJSONObject(i)
                type = dataobj.getString("type")
                type?.let {
                    // Entries of any other type are ignored.
                    when (type) {
                        "img" -> {
                            index++
                            var img = ImgTypeBean()
                            img.desc = dataobj.getString("desc")
                            val array = dataobj.getJSONObject("img")
                            val map = HashMap<String, ImgCommonBean>()
                            // Keeps every key, unlike the gallery, which keeps only the first.
                            for (key in array.keys) {
                                map.put(key, JSON.parseObject(array.getString(key), ImgCommonBean::class.java))
                            }
                            img.img = map
                            img.type = dataobj.getString("type")
                            img.index = index
                            newsDetailArray.add(MultipleItem(3, NewsDetailImgItem(img)))
                        }
                        "video" -> {
                            var video = VideoTypeBean()
                            video.desc = dataobj.getString("desc")
                            video.duration = dataobj.getString("duration")
                            val array = dataobj.getJSONObject("img")
                            val map = HashMap<String, ImgCommonBean>()
                            for (key in array.keys) {
                                map.put(key, JSON.parseObject(array.getString(key), ImgCommonBean::class.java))
                            }
                            video.img = map
                            video.type = dataobj.getString("type")
                            video.title = dataobj.getString("title")
                            video.vid = dataobj.getString("vid")
                            video.playUrl = dataobj.getString("play_url")
                            newsDetailArray.add(MultipleItem(13, NewsDetailVideoItem(video)))
                        }
                        "text" -> {
                            var text = TextTypeBean()
                            text.info = dataobj.getString("info")
                            text.type = dataobj.getString("type")
                            newsDetailArray.add(MultipleItem(11, NewsDetailTextItem(text)))
                        }
                    }
                }
            }


            // isNullOrEmpty covers both an absent key and an empty string, so the statement item
            // appears only with text.
            if (!dataObj.getString("statement").isNullOrEmpty()) {
                var statement = NewsStatementBean()
                statement.statement = dataObj.getString("statement")
                statement.redirect = dataObj.getString("redirect")
                newsDetailArray.add(MultipleItem(16, NewsDetailStatementItem(statement)))
            }

            val tags = JSON.parseArray(dataObj.getString("tags"), TagBean::class.java)
            if (tags != null && !tags.isEmpty())
                newsDetailArray.add(MultipleItem(10, NewsDetailTagsItem(tags)))

            // Its own try means a malformed related_game_info, such as a missing matchInfo that
            // makes the next getString throw, drops only the match item and keeps the rest of the
            // list.
            try {
                val relatedGameInfo = dataObj.getJSONObject("related_game_info")
                if (relatedGameInfo != null) {
                    val matchInfo = relatedGameInfo.getJSONObject("matchInfo")
                    val matchInfoBean = MatchInfoBean()
                    matchInfoBean.startTime = matchInfo.getString("startTime")
                    matchInfoBean.matchType = matchInfo.getString("matchType")
                    matchInfoBean.matchDesc = matchInfo.getString("matchDesc")
                    matchInfoBean.leftName = matchInfo.getString("leftName")
                    matchInfoBean.rightName = matchInfo.getString("rightName")
                    matchInfoBean.leftBadge = matchInfo.getString("leftBadge")
                    matchInfoBean.rightBadge = matchInfo.getString("rightBadge")
                    matchInfoBean.leftGoal = matchInfo.getString("leftGoal")
                    matchInfoBean.rightGoal = matchInfo.getString("rightGoal")
                    matchInfoBean.liveType = matchInfo.getString("liveType")
                    // A non-null start_time replaces the startTime read above; otherwise the
                    // earlier value stays.
                    matchInfoBean.startTime = matchInfo.getString("start_time") ?: matchInfoBean.startTime
                    matchInfoBean.categoryName = matchInfo.getString("categoryName")
                    matchInfoBean.liveTypeDesc = matchInfo.getString("liveTypeDesc")
                    matchInfoBean.mid = matchInfo.getString("mid")

                    val relatedGameInfoBean = RelatedGameInfoBean()
                    relatedGameInfoBean.matchInfo = (matchInfoBean)
                    newsDetailArray.add(MultipleItem(4, NewsDetailMatchItem(relatedGameInfoBean)))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Isolated the same way, so a bad related_ad drops only the ad item. getIntValue gives
            // 0 for a missing ad_type or pos.
            try {
                val relatedAD = dataObj.getJSONObject("related_ad")
                if (relatedAD != null) {
                    val relatedADBean = RelatedAD()
                    relatedADBean.ad_type = relatedAD.getIntValue("ad_type")
                    relatedADBean.pos = relatedAD.getIntValue("pos")
                    relatedADBean.show_style = relatedAD.getString("show_style")
                    relatedADBean.name = relatedAD.getString("name")
                    relatedADBean.icon = relatedAD.getString("icon")
                    relatedADBean.linktype = relatedAD.getString("linktype")
                    relatedADBean.endtime = relatedAD.getString("endtime")
                    relatedADBean.c_id = relatedAD.getString("c_id")
                    relatedADBean.link_content = relatedAD.getString("link_content")
                    relatedADBean.starttime = relatedAD.getLong("starttime")
                    relatedADBean.article = relatedAD.getString("article")
                    newsDetailArray.add(MultipleItem(19, NewsDetailADItem(relatedADBean)))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // The header is added once and only when at least one related item parsed; each
            // related news follows in server order.
            val relatedNewsArray = JSON.parseArray(dataObj.getString("related_news"), RelatedNewsTypeBean::class.java)
            if (relatedNewsArray != null && !relatedNewsArray.isEmpty()) {
                var head = HeaderTypeBean()
                head.type = "related_news"
                newsDetailArray.add(MultipleItem(6, NewsDetailRelatedHeaderItem(head)))
                for (i in 0 until relatedNewsArray.size) {
                    newsDetailArray.add(MultipleItem(7, NewsDetailRelatedNewsItem(relatedNewsArray.get(i))))
                }
            }
            postNewsDetail(0, null, newsDetailArray)
        } catch (ex: JSONException) {
            // Both failure kinds use -12343. A JSON error gets a fixed message; any other
            // Throwable, such as a null-pointer failure when content is missing, passes its own
            // message, which may be null.
            postNewsDetail(-12343, "服务器异常 稍后请重新尝试", null)
        } catch (ex: Throwable) {
            postNewsDetail(-12343, ex.message, null)
        }
    }

    /**
     * Publishes the share result but no gallery, replaces the content loop with one item holding
     * html_content as given, and has no ad section. Results go to newsH5Detail.
     */
    internal fun parseNewsH5Detail(string: String) {
        val newsDetailArray = ArrayList<MultipleItem>()
        try {
            parseNewsShare(string)
            val dataObj = JSON.parseObject(string)
            if (dataObj.getString("title") != null) {
                var title = TitleTypeBean()
                title.title = dataObj.getString("title")
                title.source = dataObj.getString("source")
                title.updateTime = dataObj.getLong("update_time")
                newsDetailArray.add(MultipleItem(12, NewsDetailTitleItem(title)))
            }
            Dlog.i("html_content" + dataObj.getString("html_content"))
            var h5 = NewsH5DetailsBean()
            h5.htmlStr = dataObj.getString("html_content")
            newsDetailArray.add(MultipleItem(17, NewsDetailH5Item(h5)))
            Dlog.i("TYPE_NEWS_DETAIL_H5\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014")
            if (!dataObj.getString("statement").isNullOrEmpty()) {
                var statement = NewsStatementBean()
                statement.statement = dataObj.getString("statement")
                statement.redirect = dataObj.getString("redirect")
                newsDetailArray.add(MultipleItem(16, NewsDetailStatementItem(statement)))
            }
            val tags = JSON.parseArray(dataObj.getString("tags"), TagBean::class.java)
            if (tags != null && !tags.isEmpty())
                newsDetailArray.add(MultipleItem(10, NewsDetailTagsItem(tags)))

            try {
                val relatedGameInfo = dataObj.getJSONObject("related_game_info")
                if (relatedGameInfo != null) {
                    val matchInfo = relatedGameInfo.getJSONObject("matchInfo")
                    val matchInfoBean = MatchInfoBean()
                    matchInfoBean.startTime = matchInfo.getString("startTime")
                    matchInfoBean.matchType = matchInfo.getString("matchType")
                    matchInfoBean.matchDesc = matchInfo.getString("matchDesc")
                    matchInfoBean.leftName = matchInfo.getString("leftName")
                    matchInfoBean.rightName = matchInfo.getString("rightName")
                    matchInfoBean.leftBadge = matchInfo.getString("leftBadge")
                    matchInfoBean.rightBadge = matchInfo.getString("rightBadge")
                    matchInfoBean.leftGoal = matchInfo.getString("leftGoal")
                    matchInfoBean.rightGoal = matchInfo.getString("rightGoal")
                    matchInfoBean.liveType = matchInfo.getString("liveType")
                    matchInfoBean.startTime = matchInfo.getString("start_time") ?: matchInfoBean.startTime
                    matchInfoBean.categoryName = matchInfo.getString("categoryName")
                    matchInfoBean.liveTypeDesc = matchInfo.getString("liveTypeDesc")
                    matchInfoBean.mid = matchInfo.getString("mid")

                    val relatedGameInfoBean = RelatedGameInfoBean()
                    relatedGameInfoBean.matchInfo = (matchInfoBean)
                    newsDetailArray.add(MultipleItem(4, NewsDetailMatchItem(relatedGameInfoBean)))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val relatedNewsArray = JSON.parseArray(dataObj.getString("related_news"), RelatedNewsTypeBean::class.java)
            if (relatedNewsArray != null && !relatedNewsArray.isEmpty()) {
                var head = HeaderTypeBean()
                head.type = "related_news"
                newsDetailArray.add(MultipleItem(6, NewsDetailRelatedHeaderItem(head)))
                for (i in 0 until relatedNewsArray.size) {
                    newsDetailArray.add(MultipleItem(7, NewsDetailRelatedNewsItem(relatedNewsArray.get(i))))
                }
            }
            postNewsH5Detail(0, null, newsDetailArray)
        } catch (ex: JSONException) {
            postNewsH5Detail(-12343, "服务器异常 稍后请重新尝试", null)
        } catch (ex: Throwable) {
            postNewsH5Detail(-12343, ex.message, null)
        }
    }

    /**
     * Each post helper wraps a code, message and payload in a new HttpResult. postValue works from
     * any thread, but several posts before the main thread runs deliver only the last.
     */
    private fun postNewsDetail(error: Int, msg: String?, data: List<MultipleItem>?) {
        var httpResult = HttpResult<List<MultipleItem>>()
        httpResult.error = error
        httpResult.msg = msg
        httpResult.data = data
        newsDetail.postValue(httpResult)
    }

    private fun postNewsH5Detail(error: Int, msg: String?, data: List<MultipleItem>?) {
        var httpResult = HttpResult<List<MultipleItem>>()
        httpResult.error = error
        httpResult.msg = msg
        httpResult.data = data
        newsH5Detail.postValue(httpResult)
    }

    /**
     * Called only with error 0 from parseNewsShare, so newsShare never carries a failure.
     */
    private fun postNewsShare(error: Int, msg: String?, data: NewsShareBean?) {
        var httpResult = HttpResult<NewsShareBean>()
        httpResult.error = error
        httpResult.msg = msg
        httpResult.data = data
        newsShare.postValue(httpResult)
    }

    /**
     * Also posted only with error 0; a gallery parse error posts nothing.
     */
    private fun postNewsImageCollection(error: Int, msg: String?, data: List<ImgCommonBean>?) {
        var httpResult = HttpResult<List<ImgCommonBean>>()
        httpResult.error = error
        httpResult.msg = msg
        httpResult.data = data
        newsImageCollection.postValue(httpResult)
    }

    /**
     * setValue delivers synchronously and requires the main thread.
     */
    private fun postNewsComments(error: Int, msg: String?, data: CommentBean?) {
        var httpResult = HttpResult<CommentBean>()
        httpResult.error = error
        httpResult.msg = msg
        httpResult.data = data
        newsComments.setValue(httpResult)
    }

    /**
     * Receives detail lists, network failures for both article kinds, and the 10010 miss from both
     * database loaders.
     */
    val newsDetail: MediatorLiveData<HttpResult<List<MultipleItem>>>
        get() = newsDetailDelegate.value

    val newsH5Detail: MediatorLiveData<HttpResult<List<MultipleItem>>>
        get() = newsH5DetailDelegate.value

    /**
     * Filled only by parseImageCollection, which parseNewsH5Detail never calls.
     */
    val newsImageCollection: MediatorLiveData<HttpResult<List<ImgCommonBean>>>
        get() = newsImageCollectionDelegate.value
}
