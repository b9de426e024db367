package com.tencent.tv.qie.news.adapter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.tencent.tv.qie.net.HttpResultListener
import com.tencent.tv.qie.news.bean.NewsUpBean
import com.tencent.tv.qie.news.bean.NormalNewsBean

/**
 * Result of a like (or, with isCai, dislike) request for one news item. On success the item's
 * count flips locally: not yet liked becomes liked with count + 1, liked becomes unliked with
 * count - 1. Then updateCount gets the new like state so the row can redraw.
 */
abstract class ZanCallback(
    private val bean: NormalNewsBean,
    private val view: View?,
    private val isCai: Boolean
) : HttpResultListener<String>(null as LifecycleOwner?) {

    override fun onSuccess(data: String?) {
        val newsData = bean.data ?: return
        if (isCai) {
            val down = newsData.news_down
            if (down != null) {
                if (down.is_down == 0) {
                    down.num++
                    down.is_down = 1
                } else {
                    down.num--
                    down.is_down = 0
                }
            }
        } else {
            val up = newsData.news_up
            if (up != null) {
                if (up.is_up == 0) {
                    up.num++
                    up.is_up = 1
                } else {
                    up.num--
                    up.is_up = 0
                }
            }
        }
        updateCount(newsData.news_up)
    }

    abstract fun updateCount(newBean: NewsUpBean?)
}
