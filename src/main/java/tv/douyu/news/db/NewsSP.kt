/*
 * Caches news list ids, tab lists and short video titles as raw JSON strings in the multi-process
 * "news" SharedPreferences. Save methods store the string as given, and read methods parse it with
 * fastjson. They return null when nothing is stored, the text is blank or parsing fails.
 */
package tv.douyu.news.db

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSON
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.news.bean.NewsIdsBean
import tv.douyu.news.bean.NewsTabBean
import tv.douyu.news.bean.ShortVideoTitleBean

/**
 * 新闻数据缓存
 */
object NewsSP {

    val NEWS_SP = "news"
    /**
     * Fetched again from the application on each access rather than kept in a field.
     */
    val sp: SharedPreferences?
        get() = SoraApplication.getInstance().getSharedPreferences(NEWS_SP, Context.MODE_MULTI_PROCESS)

    fun getIds(tab: String?, stab: String?): NewsIdsBean? {
        var data: NewsIdsBean? = null
        // A null or blank tab returns null without reading.
        if (!tab.isNullOrBlank()) {
            // The key is tab, underscore, then stab; a null stab gives e.g. "news_null" through
            // the string template.
            val str = sp?.getString("$tab" + "_" + "$stab", null)
            if (str.isNullOrBlank()) return data
            try {
                data = JSON.parseObject<NewsIdsBean?>(str, NewsIdsBean::class.java)
            } catch (e: Exception) {

            }
        }
        return data
    }

    fun saveIds(str: String, tab: String?, stab: String?) {
        // A blank tab skips the write, so getIds would also never read such a key.
        if (!tab.isNullOrBlank()) {
            sp?.edit()?.putString("$tab" + "_" + "$stab", str)?.apply()
        }
    }

    fun getTabs(): List<NewsTabBean>? {
        var data: List<NewsTabBean>? = null
        val str = sp?.getString("tabs", null)
        if (str.isNullOrBlank()) return data
        try {
            // The stored string must be a JSON array matching NewsTabBean, or this returns null.
            data = JSON.parseArray(str, NewsTabBean::class.java)
        } catch (e: Exception) {

        }
        return data
    }

    fun saveTabs(str: String) {
        // apply writes asynchronously, so a read right after sees the in-memory value.
        sp?.edit()?.putString("tabs", str)?.apply()
    }

    fun getShortVideoTitle(): List<ShortVideoTitleBean>? {
        var beans: List<ShortVideoTitleBean>? = null
        val str = sp?.getString("short_video", null)
        if (!str.isNullOrBlank()) {
            try {
                beans = JSON.parseArray(str, ShortVideoTitleBean::class.java)
            } catch (e: Exception) {

            }
        }
        return beans
    }

    fun saveShortVideoTitle(str: String) {
        sp?.edit()?.putString("short_video", str)?.apply()
    }
}
