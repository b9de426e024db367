/*
 * Toggles a news item's like state after the like request succeeds, then redraws the like TextView
 * through the adapter and saves the item with the adapter's newsDao off the main thread.
 */
package com.tencent.tv.qie.news.adapter

import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.tencent.tv.qie.net.HttpResultListener
import com.tencent.tv.qie.news.bean.NormalNewsBean

import org.jetbrains.anko.doAsync

class ZanResultListener : HttpResultListener<String> {

    private lateinit var bean: NormalNewsBean
    private lateinit var adapter: NewsListAdapter
    private lateinit var view: View

    constructor(bean: NormalNewsBean, adapter: NewsListAdapter, view: View) : super(null as LifecycleOwner?) {
        this.bean = bean
        this.adapter = adapter
        this.view = view
    }


    override fun onSuccess(data: String?) {
        val newsUpBean = bean?.data?.news_up

        // For example, num 12 with is_up 0 becomes 13 and 1, and a later success turns it back to
        // 12 and 0.
        if(newsUpBean != null && newsUpBean.is_up == 0){
            newsUpBean.num ++
            newsUpBean.is_up = 1
        }else{
            val newsUpBean1 = bean!!.data!!.news_up

            newsUpBean1.num --
            newsUpBean1.is_up = 0
        }
        // view must be a TextView, or this cast throws.
        adapter.setZan(view as TextView, null, bean)
        doAsync {
            val dao = adapter.newsDao
            dao?.updateNews(bean)
        }
    }
}
