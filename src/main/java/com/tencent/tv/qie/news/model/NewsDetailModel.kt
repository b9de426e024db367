/*
 * Loads one news article for a detail screen, from the network or from a cached copy of the same
 * JSON, and turns it into an ordered list of MultipleItem rows for display. initData (block
 * layout) and loadH5Detail (HTML layout) store the id and cache flag, request comments, then use
 * connectivity and the flag to choose loadNewsDetail or a database read. Both sources hand the raw
 * JSON string to convertNewsDetail or convertNewsH5Detail on a background thread. Those methods
 * publish share info, the image gallery and the item list through separate MediatorLiveData
 * fields. The network path also saves the JSON to the DAO, and the database path rewrites the
 * stored time.
 */
package com.tencent.tv.qie.news.model

import androidx.lifecycle.MediatorLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.litesuits.common.assist.Network
import com.tencent.tv.qie.app.QieApplication
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.misc.util.Dlog
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import com.tencent.tv.qie.news.bean.CommentBean
import com.tencent.tv.qie.news.bean.HeaderTypeBean
import com.tencent.tv.qie.news.bean.ImgTypeBean
import com.tencent.tv.qie.news.bean.MatchInfoBean
import com.tencent.tv.qie.news.bean.MultipleItem
import com.tencent.tv.qie.news.bean.NewsDetailData
import com.tencent.tv.qie.news.bean.NewsH5DetailsBean
import com.tencent.tv.qie.news.bean.NewsShareBean
import com.tencent.tv.qie.news.bean.NewsStatementBean
import com.tencent.tv.qie.news.bean.RelatedAD
import com.tencent.tv.qie.news.bean.RelatedGameInfoBean
import com.tencent.tv.qie.news.bean.RelatedNewsTypeBean
import com.tencent.tv.qie.news.bean.TagBean
import com.tencent.tv.qie.news.bean.TextTypeBean
import com.tencent.tv.qie.news.bean.TitleTypeBean
import com.tencent.tv.qie.news.bean.VideoTypeBean
import com.tencent.tv.qie.news.db.NewsDao
import com.tencent.tv.qie.news.viewbean.NewsDetailADItem
import com.tencent.tv.qie.news.viewbean.NewsDetailH5Item
import com.tencent.tv.qie.news.viewbean.NewsDetailImgItem
import com.tencent.tv.qie.news.viewbean.NewsDetailMatchItem
import com.tencent.tv.qie.news.viewbean.NewsDetailRelatedHeaderItem
import com.tencent.tv.qie.news.viewbean.NewsDetailRelatedNewsItem
import com.tencent.tv.qie.news.viewbean.NewsDetailStatementItem
import com.tencent.tv.qie.news.viewbean.NewsDetailTagsItem
import com.tencent.tv.qie.news.viewbean.NewsDetailTextItem
import com.tencent.tv.qie.news.viewbean.NewsDetailTitleItem
import com.tencent.tv.qie.news.viewbean.NewsDetailVideoItem
import com.tencent.tv.qie.room.common.bean.ImgCommonBean
import org.jetbrains.anko.doAsync
import tv.douyu.user.manager.UserInfoManager

class NewsDetailModel :BaseViewModel(){

    /**
     * Set by initData and loadH5Detail before any load starts, so reading it earlier throws
     * UninitializedPropertyAccessException. The database callbacks read it when the cached value
     * arrives, so a newer call with another id changes which id they retry.
     */
    lateinit var newsId:String


    /**
     * Receives the block-layout list and its errors. It also gets network failures of H5 requests
     * and every result of both database readers, including the 10010 result for a missing cache
     * entry.
     */
    val newsDetail: MediatorLiveData<HttpResult<List<MultipleItem>>> by lazy {
        MediatorLiveData<HttpResult<List<MultipleItem>>>()
    }
    /**
     * Posted only by convertNewsH5Detail, so an H5 screen also needs newsDetail to see failures.
     */
    val newsH5Detail: MediatorLiveData<HttpResult<List<MultipleItem>>> by lazy {
        MediatorLiveData<HttpResult<List<MultipleItem>>>()
    }
    /**
     * Posted by setShareInfo on every successful parse of either layout, before the item list is
     * posted.
     */
    val newsShare: MediatorLiveData<HttpResult<NewsShareBean>> by lazy {
        MediatorLiveData<HttpResult<NewsShareBean>>()
    }
    /**
     * Filled only from the block layout's "img" content entries, with one image per entry. The H5
     * converter never posts here.
     */
    val newsImageCollection: MediatorLiveData<HttpResult<List<ImgCommonBean>>> by lazy {
        MediatorLiveData<HttpResult<List<ImgCommonBean>>>()
    }
    /**
     * Updated by loadNewsComments independently of the detail request, so it can arrive before or
     * after the article.
     */
    val newsComments: MediatorLiveData<HttpResult<CommentBean>> by lazy {
        MediatorLiveData<HttpResult<CommentBean>>()
    }

    /**
     * Holds the flag from the latest entry call. The database callbacks read it later to decide
     * between a network retry and an error result.
     */
    private var use_cache = false

    /**
     * Null when getQieDatabase() returns null; every use is null-safe, so saving, updating and
     * cache reads are then skipped without any result being posted.
     */
    val newsDao: NewsDao? by lazy {
                QieApplication.getQieDatabase()?.newsDao()
    }

    /**
     * 1.获取网络
     * 2.如果有网络
     *      use_cache = false 从网络加载
     *      use_cache = true  从缓存加载
     *3.无网络
     *      加载缓存
     */
    fun initData(newsId: String, use_cache: Boolean) {
        this.newsId = newsId
        this.use_cache = use_cache
        // Comments are requested before the network check, so the request goes out even when
        // offline or when the article comes from the cache.
        loadNewsComments(newsId)
        // Connectivity decides the source: online with use_cache false goes to the network, and
        // any other case reads the cache first.
        val networkIsOK = Network.isConnected(SoraApplication.getInstance())
        if (networkIsOK) {
            if (!use_cache) {
                loadNewsDetail(newsId, false)
            } else {
                loadNewsDetailFromDB(newsId)
            }
        } else {
            // Offline always reads the cache. A missing entry then retries through initData with
            // use_cache false, and that second pass ends in the 10010 result if still offline.
            loadNewsDetailFromDB(newsId)
        }
    }


    /**
     * 1.获取网络
     * 2.如果有网络
     *      use_cache = false 从网络加载
     *      use_cache = true  从缓存加载
     *3.无网络
     *      加载缓存
     */
    fun loadH5Detail(newsId: String, use_cache: Boolean) {
        // Same decision as initData, but the network path passes loadH5News = true and the cache
        // path uses the H5 database reader.
        this.newsId = newsId
        this.use_cache = use_cache
        loadNewsComments(newsId)
        val networkIsOK = Network.isConnected(SoraApplication.getInstance())
        if (networkIsOK) {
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
     * 1.从网络加载
     * 1.5 保存到数据库
     * 2.网络错误
     */
    private fun loadNewsDetail(news_id: String, loadH5News: Boolean) {
        // Sends token, device_token and news_id in one POST. The response body is kept as a raw
        // JSON string so that the same text can be parsed here and stored for later cache reads.
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("device_token", QieNetClient.getDVCode())
            .put("news_id",news_id)
            .POST("qie_news/qie_news/news_detail", object : QieEasyListener<String>(this) {
                override fun onQieSuccess(result: QieResult<String>) {

                    // Parsing and the DAO write run off the calling thread. The save follows the
                    // conversion and runs even when parsing failed, because both converters catch
                    // every Throwable. The row stores the raw JSON with the current time.
                    doAsync {
                        if (!loadH5News) {
                            convertNewsDetail(result.data)
                        } else { //h5
                            convertNewsH5Detail(result.data)
                        }
                        //保存在数据库
                        newsDao?.saveNewsDetail(NewsDetailData(news_id, result.data, System.currentTimeMillis()))
                    }

                }

                // Failures of both layouts are posted to newsDetail with the server's error code
                // and message and a null list.
                override fun onFailure(result: QieResult<String>) {
                    super.onFailure(result)
                    setNewsDetail(result.error, result.msg, null)
                }

            })

    }

    //从数据库缓存加载
    private fun loadNewsDetailFromDB(newsId: String) {
        try {

            // Only obtaining the DAO LiveData and registering it with addSource are inside this
            // try. The callback runs later, outside it.
            val newsDetailLiverData = newsDao?.getNewsDetail(newsId)

            newsDetailLiverData?.let {
                // The mediator forwards the DAO value only while newsDetail has an active
                // observer, so a cache read waits until the screen observes.
                newsDetail.addSource(it) {

                    // Removing the source inside its own callback makes this a one-shot read.
                    // Later changes to the row, including the time update below, do not trigger
                    // another conversion.
                    newsDetail.removeSource(newsDetailLiverData)
                    if (it == null) {
                        if (use_cache) {
                            // No cached row. With use_cache true, loading restarts with use_cache
                            // false, which sends a second comment request and then goes to the
                            // network if connected. If still offline, it comes back here and posts
                            // 10010.
                            initData(this.newsId, false)
                        } else {
                            // Reached when the cache was the only option, for example offline on
                            // the second pass, so the screen gets error 10010 with no message or
                            // data.
                            setNewsDetail(10010, null, null)
                        }
                    } else {
                        // A cached row is parsed like a network response on a background thread,
                        // then saved back with its time set to the moment of this read.
                        doAsync {
                            convertNewsDetail(it.data)
                            it.time = System.currentTimeMillis()
                            newsDao?.updateNewsDetail(it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            //读取缓存失败时忽略
        }
    }

    /**
     * Mirrors loadNewsDetailFromDB, but it converts with convertNewsH5Detail and restarts through
     * loadH5Detail. The source is still registered on newsDetail, so the H5 screen must observe
     * newsDetail for a cached read to start.
     */
    private fun loadNewsH5DetailFromDB(newsId: String) {
        try {

            val newsDetailLiverData = newsDao?.getNewsDetail(newsId)

            newsDetailLiverData?.let {
                newsDetail.addSource(it) {

                    newsDetail.removeSource(newsDetailLiverData)
                    if (it == null) {
                        if (use_cache) {
                            loadH5Detail(this.newsId, false)
                        } else {
                            // A missing H5 cache entry is reported on newsDetail, not
                            // newsH5Detail.
                            setNewsDetail(10010, null, null)
                        }
                    } else {
                        doAsync {
                            convertNewsH5Detail(it.data)
                            it.time = System.currentTimeMillis()
                            newsDao?.updateNewsDetail(it)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            //读取缓存失败时忽略
        }
    }

    private fun convertNewsDetail(data: String) {

        // Share info and the image list are posted before the item list is built. Observers of
        // newsShare and newsImageCollection may therefore update before newsDetail does.
        // Items keep their append order: title, body blocks, statement, tags, match, ad, then the
        // related-news header followed by one entry per related article.
        val dataList = ArrayList<MultipleItem>()
        try {
            // setShareInfo parses the whole string itself, so malformed JSON throws here and lands
            // in the JSONException branch before any item is built. setImageList catches its own
            // errors and cannot stop the list.
            setShareInfo(data);
            setImageList(data);
            val rootData = JSON.parseObject(data)
            val title = rootData.getString("title")
            if (title != null) {
                val bean = TitleTypeBean()
                bean.setTitle(rootData.getString("title"))
                bean.setSource(rootData.getString("source"))
                bean.setUpdateTime(rootData.getLong("update_time"))
                val titleItem = NewsDetailTitleItem(bean)
                dataList.add(MultipleItem(12, titleItem))
            }

            // A response without "content" makes content null, and content.size then throws. The
            // Throwable branch posts -12343 with that exception's message instead of a partial
            // list.
            val content = rootData.getJSONArray("content")
            // Counts "img" entries only, starting from -1 so that the first image gets index 0.
            // For content [text, img, video, img], the images get indexes 0 and 1, matching
            // positions in newsImageCollection as long as each "img" object has at least one key.
            var imgIndex = -1
            for (i in 0 until content.size) {
                val contentData = content.getJSONObject(i)
                val type = contentData.getString("type")
                 // Entries whose type is not "text", "img" or "video", or is missing, are skipped
                 // without adding a row.
                 when (type) {
                    "text" -> {
                        val bean = TextTypeBean()
                        bean.setInfo(contentData.getString("info"))
                        bean.setType(contentData.getString("type"))
                        val textItem = NewsDetailTextItem(bean)
                        dataList.add(MultipleItem(11, textItem))
                    }

                    "img" -> {
                        imgIndex++
                        val bean = ImgTypeBean()
                        bean.setDesc(contentData.getString("desc"))
                        val imgdata = contentData.getJSONObject("img")
                        // Every key under "img" is kept with its own parsed ImgCommonBean. Being a
                        // HashMap, the map does not preserve the JSON key order.
                        val imgMap = HashMap<String, ImgCommonBean>()
                        val imgKeys = imgdata.keys
                        for (key in imgKeys) {
                            imgMap[key] = JSON.parseObject(imgdata.getString(key), ImgCommonBean::class.java)
                        }
                        bean.setImg(imgMap)
                        bean.setType(contentData.getString("type"))
                        bean.setIndex(imgIndex)
                        val imgItem = NewsDetailImgItem(bean)
                        dataList.add(MultipleItem(3, imgItem))
                    }
                    "video" -> {
                        val bean = VideoTypeBean()
                        bean.setDesc(contentData.getString("desc"))
                        bean.setDuration(contentData.getString("duration"))
                        var imgdata = contentData.getJSONObject("img")
                        val imgMap = HashMap<String, ImgCommonBean>()
                        for (key in imgdata.keys) {
                            imgMap[key] = JSON.parseObject(imgdata.getString(key), ImgCommonBean::class.java)
                        }
                        bean.setImg(imgMap)
                        bean.setType(contentData.getString("type"))
                        bean.setTitle(contentData.getString("title"))
                        bean.setVid(contentData.getString("vid"))
                        bean.setPlayUrl(contentData.getString("play_url"))
                        val videoItem = NewsDetailVideoItem(bean)
                        dataList.add(MultipleItem(13, videoItem))
                    }
                }
            }

            val statement = rootData.getString("statement")

            // A statement row needs a non-empty "statement"; "redirect" is copied as-is and may be
            // null.
            if (!statement.isNullOrEmpty()) {
                val data = NewsStatementBean()
                data.setStatement(rootData.getString("statement"))
                data.setRedirect(rootData.getString("redirect"))
                dataList.add(MultipleItem(16, NewsDetailStatementItem(data)))
            }


            // "tags" is read as a string and parsed again as a list, so a missing or empty array
            // adds no tag row.
            val tagList = JSON.parseArray(rootData.getString("tags"), TagBean::class.java)
            if (tagList != null && !tagList.isEmpty()) {
                dataList.add(MultipleItem(10, NewsDetailTagsItem(tagList)))
            }
            // Match parsing has its own try: if "matchInfo" is missing, matchInfo is null and the
            // first getString throws. That exception is only printed, and the ad and related-news
            // rows are still built.
            try {
                val relatedGameInfo = rootData.getJSONObject("related_game_info")
                if (relatedGameInfo != null) {
                    val matchInfo = relatedGameInfo.getJSONObject("matchInfo")
                    val bean = MatchInfoBean()
                    bean.setStartTime(matchInfo.getString("startTime"))
                    bean.setMatchType(matchInfo.getString("matchType"))
                    bean.setMatchDesc(matchInfo.getString("matchDesc"))
                    bean.setLeftName(matchInfo.getString("leftName"))
                    bean.setRightName(matchInfo.getString("rightName"))
                    bean.setLeftBadge(matchInfo.getString("leftBadge"))
                    bean.setRightBadge(matchInfo.getString("rightBadge"))
                    bean.setLeftGoal(matchInfo.getString("leftGoal"))
                    bean.setRightGoal(matchInfo.getString("rightGoal"))
                    bean.setLiveType(matchInfo.getString("liveType"))
                    // "start_time", when present, replaces the value read from "startTime".
                    bean.setStartTime(matchInfo.getString("start_time") ?: bean.getStartTime())
                    bean.setCategoryName(matchInfo.getString("categoryName"))
                    bean.setLiveTypeDesc(matchInfo.getString("liveTypeDesc"))
                    bean.setMid(matchInfo.getString("mid"))
                    val dataBean = RelatedGameInfoBean()
                    dataBean.setMatchInfo(bean)
                    val item = NewsDetailMatchItem(dataBean)
                    dataList.add(MultipleItem(4, item))
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val ad = rootData.getJSONObject("related_ad")
                if(ad != null){
                    var data = RelatedAD()
                    // getIntValue yields 0 for a missing ad_type or pos, while getLong gives null
                    // for a missing "starttime". Any other failure in this block is printed and
                    // only the ad row is skipped.
                    data.ad_type = ad.getIntValue("ad_type")
                    data.pos = ad.getIntValue("pos")
                    data.show_style = ad.getString("show_style")
                    data.name = ad.getString("name")
                    data.icon = ad.getString("icon")
                    data.linktype= ad.getString("linktype")
                    data.endtime= ad.getString("endtime")
                    data.c_id= ad.getString("c_id")
                    data.link_content= ad.getString("link_content")
                    data.starttime= ad.getLong("starttime")
                    data.article= ad.getString("article")
                    val item = NewsDetailADItem(data)
                    dataList.add(MultipleItem(19, item))
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
            // The header row is added only when at least one related article parses, followed by
            // one row per article in server order. Three articles give four rows: the header and
            // three entries.
            val relatedNewsBeanList = JSON.parseArray(rootData.getString("related_news"), RelatedNewsTypeBean::class.java)
            if (relatedNewsBeanList != null && !relatedNewsBeanList.isEmpty()) {
                val bean = HeaderTypeBean()
                bean.setType("related_news")
                dataList.add(MultipleItem(6, NewsDetailRelatedHeaderItem(bean)))
                for (i in 0 until relatedNewsBeanList.size) {
                    dataList.add(MultipleItem(7, NewsDetailRelatedNewsItem(relatedNewsBeanList[i])))
                }
            }
            // Error code 0 with a null message marks success. The list may be empty if the JSON
            // has none of the optional parts.
            setNewsDetail(0, null, dataList)
        } catch (e: JSONException) {
            // Malformed JSON gets a fixed user-facing message. Any other Throwable, such as the
            // missing-content case, passes its own message, which may be null. Both use -12343.
            setNewsDetail(-12343, "服务器异常 稍后请重新尝试", null)
        } catch (t: Throwable) {
            setNewsDetail(-12343, t.message, null)
            return
        }
    }

    /**
     * Builds the HTML variant: title, one HTML row, statement, tags, match, then related news.
     * There is no ad row and no image gallery, and the result goes to newsH5Detail.
     */
    private fun convertNewsH5Detail(data: String) {
        val dataList = ArrayList<MultipleItem>()

        try {
            // Share info is posted first, as in the block layout. setImageList is not called, so
            // newsImageCollection keeps whatever it held before.
            setShareInfo(data)
            val rootData = JSON.parseObject(data)
            val title = rootData.getString("title")
            if (title != null) {
                val bean = TitleTypeBean()
                bean.setTitle(rootData.getString("title"))
                bean.setSource(rootData.getString("source"))
                bean.setUpdateTime(rootData.getLong("update_time"))
                val titleItem = NewsDetailTitleItem(bean)
                dataList.add(MultipleItem(12, titleItem))
            }
            //富文本
            Dlog.i("html_content" + rootData.getString("html_content"))
            val bean = NewsH5DetailsBean()
            // The HTML row is always added, even when "html_content" is missing and the bean holds
            // null.
            bean.setHtmlStr(rootData.getString("html_content"))
            val textItem = NewsDetailH5Item(bean)
            dataList.add(MultipleItem(17, textItem))

            Dlog.i(
                "TYPE_NEWS_DETAIL_H5\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014"
            )

            val statement = rootData.getString("statement")

            if (!statement.isNullOrEmpty()) {
                val data = NewsStatementBean()
                data.setStatement(rootData.getString("statement"))
                data.setRedirect(rootData.getString("redirect"))
                dataList.add(MultipleItem(16, NewsDetailStatementItem(data)))
            }


            val tagList = JSON.parseArray(rootData.getString("tags"), TagBean::class.java)
            if (tagList != null && !tagList.isEmpty()) {
                dataList.add(MultipleItem(10, NewsDetailTagsItem(tagList)))
            }
            try {
                val relatedGameInfo = rootData.getJSONObject("related_game_info")
                if (relatedGameInfo != null) {
                    val matchInfo = relatedGameInfo.getJSONObject("matchInfo")
                    val bean = MatchInfoBean()
                    bean.setStartTime(matchInfo.getString("startTime"))
                    bean.setMatchType(matchInfo.getString("matchType"))
                    bean.setMatchDesc(matchInfo.getString("matchDesc"))
                    bean.setLeftName(matchInfo.getString("leftName"))
                    bean.setRightName(matchInfo.getString("rightName"))
                    bean.setLeftBadge(matchInfo.getString("leftBadge"))
                    bean.setRightBadge(matchInfo.getString("rightBadge"))
                    bean.setLeftGoal(matchInfo.getString("leftGoal"))
                    bean.setRightGoal(matchInfo.getString("rightGoal"))
                    bean.setLiveType(matchInfo.getString("liveType"))
                    bean.setStartTime(matchInfo.getString("start_time") ?: bean.getStartTime())
                    bean.setCategoryName(matchInfo.getString("categoryName"))
                    bean.setLiveTypeDesc(matchInfo.getString("liveTypeDesc"))
                    bean.setMid(matchInfo.getString("mid"))
                    val dataBean = RelatedGameInfoBean()
                    dataBean.setMatchInfo(bean)
                    val item = NewsDetailMatchItem(dataBean)
                    dataList.add(MultipleItem(4, item))
                }            }catch (e:Exception){e.printStackTrace()}
            //页面底部相关新闻
            val relatedNewsBeanList = JSON.parseArray(rootData.getString("related_news"), RelatedNewsTypeBean::class.java)
            if (relatedNewsBeanList != null && !relatedNewsBeanList.isEmpty()) {
                val bean = HeaderTypeBean()
                bean.setType("related_news")
                dataList.add(MultipleItem(6, NewsDetailRelatedHeaderItem(bean)))
                for (i in 0 until relatedNewsBeanList.size) {
                    dataList.add(MultipleItem(7, NewsDetailRelatedNewsItem(relatedNewsBeanList[i])))
                }
            }
            // Code 0 with the built list. Exceptions use the same -12343 codes as the block
            // converter, but are posted to newsH5Detail.
            setNewsH5Detail(0, null, dataList)

        } catch (e: JSONException) {
            setNewsH5Detail(-12343, "服务器异常 稍后请重新尝试", null)
        } catch (t: Throwable) {
            setNewsH5Detail(-12343, t.message, null)
            return
        }
    }

    /**
     * postValue is used because this runs from doAsync blocks as well as from main-thread
     * callbacks. If two posts land before the main thread runs, observers receive only the last
     * one.
     */
    private fun setNewsDetail(error: Int, msg: String?, data: List<MultipleItem>?) {
        val result = HttpResult<List<MultipleItem>>().apply {
            setError(error)
            setMsg(msg)
            setData(data)
        }
        newsDetail.postValue(result)
    }

    /**
     * Same wrapping as setNewsDetail, targeting newsH5Detail.
     */
    private fun setNewsH5Detail(error: Int, msg: String?, data: List<MultipleItem>?) {
        val result = HttpResult<List<MultipleItem>>().apply {
            setError(error)
            setMsg(msg)
            setData(data)
        }
        newsH5Detail.postValue(result)
    }

    /**
     * Public so the screen can reload comments without refetching the article. Each call sends a
     * new request, and nothing cancels an earlier one.
     */
    fun loadNewsComments(news_id: String) {
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("news_id",news_id)
            .POST("qie_news/qie_news/comment_list", object : QieEasyListener<CommentBean>(this) {
                override fun onQieSuccess(result: QieResult<CommentBean>) {
                    // The server's own error code is discarded on success: the result is
                    // re-wrapped with code 0 and no message.
                    setComments(0, null, result.data)

                }

                override fun onFailure(result: QieResult<CommentBean>) {
                    super.onFailure(result)
                    setComments(result.error, result.msg, null)
                }

            })
    }

    private fun setComments(error: Int, msg: String?, data: CommentBean?) {
        val result = HttpResult<CommentBean>().apply {
            setError(error)
            setMsg(msg)
            setData(data)
        }
        // Unlike the other setters, this assigns value directly, which LiveData allows only on the
        // main thread. The listener callbacks that call it must therefore run on the main thread.
        newsComments.value = result

    }

    /**
     * Parses the JSON independently of the caller's parse, so it can be called alone. Its
     * exceptions propagate to the converter's catch blocks.
     */
    private fun setShareInfo(data: String) {
        val newsShareBean = NewsShareBean().also {
            val shareInfo = JSON.parseObject(data)
            it.setShareUrl(shareInfo.getString("shareUrl"))
            it.setShareIcon(shareInfo.getString("shareImg"))
            it.setShareText(shareInfo.getString("shareText"))
            it.setNewsTitle(shareInfo.getString("title"))
            // Tags are parsed a second time here so that the share payload carries its own list; a
            // missing "tags" leaves it null.
            it.tags = JSON.parseArray(shareInfo.getString("tags"), TagBean::class.java)
            it.setType(shareInfo.getString("tab"))
        }
        // The one-argument overload builds the bean, and this three-argument overload wraps and
        // posts it with code 0.
        setShareInfo(0, null, newsShareBean)

    }

    private fun setShareInfo(error: Int, msg: String?, data: NewsShareBean?) {
        val result = HttpResult<NewsShareBean>().apply {
            setError(error)
            setMsg(msg)
            setData(data)
        }
        // Posted from the converters' background threads, hence postValue.
        newsShare.postValue(result)


    }

    //首先读取到content中的图片列表 然后再set到livedata中
    private fun setImageList(data: String) {
        try {
            // Reads "content" again from a fresh parse. A missing array throws at
            // imgJsonArray.size and is only printed, so no gallery is posted.
            var imgJsonArray = JSON.parseObject(data).getJSONArray("content")
            val imgList = ArrayList<ImgCommonBean>()

            for (i in 0 until imgJsonArray.size) {
                val anyData = imgJsonArray.getJSONObject(i)
                // Only "img" entries contribute; "video" entries have an "img" map too but are
                // skipped.
                if (anyData.getString("type") == "img") {
                    val bean = ImgTypeBean()
                    bean.setDesc(anyData.getString("desc"))
                    val imgdata = anyData.getJSONObject("img")
                    // 每张图片只取第一个尺寸
                    for (key in imgdata.keys) {
                        // Takes the first entry that the key iteration yields and then breaks, so
                        // each image adds exactly one bean. An empty "img" object adds none and
                        // shifts later positions relative to imgIndex.
                        imgList.add(JSON.parseObject(imgdata.getString(key), ImgCommonBean::class.java))
                        break
                    }
                }
            }
            // An article without images posts an empty list with code 0 rather than nothing.
            setImgCollectiong(0, null, imgList)
        } catch (e: Exception) {
            // A failure here posts nothing, so observers keep the previous gallery while the item
            // list is still built.
            e.printStackTrace()
        }
    }

    /**
     * Wraps the list in an HttpResult and posts it, callable from the background conversion
     * thread.
     */
    private fun setImgCollectiong(error: Int, msg: String?, data: List<ImgCommonBean>?) {
        val result = HttpResult<List<ImgCommonBean>>().apply {
                setError(error)
                setMsg(msg)
                setData(data)
            }
        newsImageCollection.postValue(result)
    }
}
