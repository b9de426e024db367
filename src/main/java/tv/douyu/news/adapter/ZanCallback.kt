/*
 * On a successful like request, toggles the bean's like state locally, redraws the like view, then
 * saves the bean off the main thread.
 */
package tv.douyu.news.adapter

import android.view.View
import android.widget.TextView
import org.jetbrains.anko.doAsync
import tv.douyu.control.api.DefaultStringCallback
import tv.douyu.news.bean.NormalNewsBean

/**
 * 点赞返回
 */
class ZanCallback(internal val adapter: NewsListAdapter, internal val bean: NormalNewsBean, private val view: View) : DefaultStringCallback() {
    override fun onSuccess(data: String?) {
        // An is_up of 0 becomes 1 and num rises, e.g. from 10 to 11; any other value becomes 0 and
        // num falls.
        if (bean?.data?.news_up?.is_up == 0) {
            bean.data.news_up.num++
            bean?.data?.news_up?.is_up = 1
        } else {
            bean.data.news_up.num--
            bean?.data?.news_up?.is_up = 0
        }
        // The view must be a TextView or this cast throws.
        adapter.bindZanAndComment(view as TextView, null, bean)
        doAsync(task = ZanUpdateTask(this))
    }
}
