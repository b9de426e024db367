/*
 * Background task that writes the liked bean through the adapter's DAO; a null DAO skips it.
 */
package tv.douyu.news.adapter

import org.jetbrains.anko.AnkoAsyncContext

/**
 * 后台更新点赞后的新闻数据
 */
internal class ZanUpdateTask(private val callback: ZanCallback) : (AnkoAsyncContext<ZanCallback>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<ZanCallback>) {
        callback.adapter.newsDao?.updateNews(callback.bean)
    }
}
