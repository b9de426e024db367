/*
 * Background task for Anko's doAsync that writes the bean held in the reference through the DAO; a
 * null DAO skips the write.
 */
package tv.douyu.news.adapter

import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoAsyncContext
import tv.douyu.news.bean.NormalNewsBean
import tv.douyu.news.db.NewsDao

/**
 * 后台更新新闻数据
 */
internal class JumpDetailTask(val newsDao: NewsDao?, val bean: Ref.ObjectRef<NormalNewsBean>) : (AnkoAsyncContext<NewsListAdapter>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<NewsListAdapter>) {
        newsDao?.updateNews(bean.element)
    }
}
