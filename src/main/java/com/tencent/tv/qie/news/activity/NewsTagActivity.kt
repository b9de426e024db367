/*
 * Lists the news items for one tag. The tag name and id come from the intent, and NewsTagModel
 * loads items for that id with the tab and stab extras. The model's newsList LiveData feeds both
 * NewsListAdapter and a count line. On a null result or a non-zero error code, the list shows an
 * error layout whose refresh button repeats the request. onCreate sets the layout, and initViews
 * binds the lateinit views before anything else uses them.
 */
package com.tencent.tv.qie.news.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.news.adapter.NewsListAdapter
import com.tencent.tv.qie.news.bean.NormalNewsBean
import com.tencent.tv.qie.news.model.NewsTagModel
import com.tencent.tv.qie.util.ViewModelProviders

import tv.douyu.base.view.LoadingLayout

class NewsTagActivity : SoraActivity() {
    private lateinit var btn_back: ImageView
    private lateinit var tool_bar: Toolbar
    private lateinit var collapsing_toolbar: CollapsingToolbarLayout
    private lateinit var app_bar: AppBarLayout
    private lateinit var news_title: TextView
    private lateinit var news_total: TextView
    private lateinit var news_list: RecyclerView
    private lateinit var content_ll: LinearLayout
    private lateinit var loading_layout: LoadingLayout
    private val adapter : NewsListAdapter by lazy { NewsListAdapter() }
    private val model:NewsTagModel by lazy { ViewModelProviders.of(this).get(NewsTagModel::class.java) }
    /**
     * Comes from the "tag_id" extra, is empty if that extra is absent, and is reused by
     * reloadList.
     */
    private lateinit var tagId: String
    var tab: String? = null
    var stab: String? = null

    private fun initViews() {
        btn_back = findViewById(R.id.btn_back)
        tool_bar = findViewById(R.id.tool_bar)
        collapsing_toolbar = findViewById(R.id.collapsing_toolbar)
        app_bar = findViewById(R.id.app_bar)
        news_title = findViewById(R.id.news_title)
        news_total = findViewById(R.id.news_total)
        news_list = findViewById(R.id.news_list)
        content_ll = findViewById(R.id.content_ll)
        loading_layout = findViewById(R.id.loading_layout)
    }

    override fun initView() {
        initViews()
        news_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        news_list.setHasFixedSize(true)
        adapter.init(lifecycle, news_list, model.newsDao, "标签")
        tab = intent.getStringExtra("tab") ?: ""
        stab = intent.getStringExtra("stab") ?: ""
        val tag_name = intent.getStringExtra("tag_name")
        // Shows the tag name with a leading #, so a name of "abc" is displayed as "#abc".
        news_title.text = "#$tag_name"
        tagId = intent.getStringExtra("tag_id") ?: ""

        model.initData(tagId, tab, stab)
        model.newsList.observe(this) {
            // Any null emission or non-zero error is treated as a failure. A successful result
            // whose data is null changes nothing on screen.
            if (it == null || it.error != 0) {
                adapter.setEmptyView(R.layout.loading_error_layout)
                adapter.emptyView.findViewById<View>(R.id.btn_refresh_data).setOnClickListener { reloadList(this, it) }
            } else {
                (it.data as List<NormalNewsBean>?)?.let {
                    adapter.setNewData(it)
                    // The count is the size of the list just received, formatted into the news_tag
                    // string; 12 items pass "12".
                    news_total.text = getString(R.string.news_tag, it.size.toString())
                }
            }
        }

        btn_back.setOnClickListener { onBackClicked(this, it) }
    }

    private fun onBackClicked(newsTagActivity: NewsTagActivity, it: View) {
        // Navigation happens first, and then the click is reported to analytics.
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun reloadList(newsTagActivity: NewsTagActivity, it: View) {
        // Swaps the error view for the empty view while the same request runs again. The result
        // arrives through the observer set up in initView.
        adapter.setEmptyView(R.layout.news_list_empty_view)
        model.initData(tagId, tab, stab)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_tag)
    }

    override fun getToolbarShow(): Boolean = false

}
