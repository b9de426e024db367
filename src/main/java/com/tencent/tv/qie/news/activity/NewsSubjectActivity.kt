/*
 * Shows one news subject as a vertical list. The subject id and the tab and stab values come from
 * the intent, and NewsSubjectModel loads them. Whatever the model's subjectBean LiveData emits is
 * rendered through NewsListAdapter. A null or failed result swaps in an error layout whose refresh
 * button repeats the request with the same arguments. A "newsView" analytics timer starts when the
 * views are set up and ends in onDestroy, which attaches properties gathered from the intent.
 */
package com.tencent.tv.qie.news.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.news.adapter.NewsListAdapter
import com.tencent.tv.qie.news.bean.NewsSubjectBean
import com.tencent.tv.qie.news.bean.NormalNewsBean
import com.tencent.tv.qie.news.model.NewsSubjectModel
import com.tencent.tv.qie.util.ViewModelProviders

class NewsSubjectActivity : SoraActivity() {
    /**
     * Comes from the "news_id" extra, or is empty when that extra is absent. It is reused on every
     * reload and reported as contentID on destroy.
     */
    lateinit var newsId: String
    var tab: String? = null
    var stab: String? = null
    private var entrySource: String? = null
    private var entryPosition: Int? = null
    private var stabName: String? = null
    private var tabName: String? = null
    private var newsBean: NormalNewsBean? = null
    private var showType: String? = null
    private lateinit var btn_back: ImageView
    private lateinit var txt_title: TextView
    private lateinit var image_right: ImageView
    private lateinit var news_list: RecyclerView
    private val adapter: NewsListAdapter by lazy { NewsListAdapter() }
    private val model: NewsSubjectModel by lazy { ViewModelProviders.of(this).get(NewsSubjectModel::class.java) }

    private fun initViews() {
        btn_back = findViewById(R.id.btn_back)
        txt_title = findViewById(R.id.txt_title)
        image_right = findViewById(R.id.image_right)
        news_list = findViewById(R.id.news_list)
    }

    override fun initView() {
        // Must run first, because every lateinit view used below is bound here, and reading one
        // before that throws.
        initViews()
        SensorsManager.trackBegin("newsView")

        news_list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        news_list.setHasFixedSize(true)
        adapter.init(lifecycle, news_list, model.newsDao, "专题")
        newsId = intent.getStringExtra("news_id") ?: ""
        tab = intent.getStringExtra("tab") ?: ""
        stab = intent.getStringExtra("stab") ?: ""
        entrySource = intent.getStringExtra("entranceSource")
        // Without this extra the value stays -1, and that -1 is what onDestroy reports as
        // entrancePosition.
        entryPosition = intent.getIntExtra("entrancePosition", -1)
        stabName = intent.getStringExtra("stab_name")
        tabName = intent.getStringExtra("tab_name")
        showType = intent.getStringExtra("Show_Type")
        newsBean = intent.getSerializableExtra("NormalNewsBean") as NormalNewsBean?

        model.initData(newsId, tab, stab)
        model.subjectBean.observe(this) {
            // A null emission or any non-zero error code counts as a failure. On success, a null
            // bean or null list leaves the adapter's current rows as they are.
            if (it == null || it.error != 0) {
                adapter.setEmptyView(R.layout.loading_error_layout)
                // Inside this listener, it is the clicked refresh button, not the emitted result.
                adapter.emptyView.findViewById<View>(R.id.btn_refresh_data).setOnClickListener {
                    reloadSubject(this, it)
                }
            } else {
                (it.data as NewsSubjectBean?)?.let { bean ->
                    bean.list?.let {
                        adapter.setNewData(it)
                    }
                }
            }
        }

        btn_back.setOnClickListener {
            onBackClicked(this, it)
        }
        image_right.setOnClickListener {
            trackViewClick(it)
        }
    }

    private fun reloadSubject(activity: NewsSubjectActivity, it: View) {
        // Shows the empty-view layout while the request runs again with the original id, tab and
        // stab. The new result reaches the screen through the observer registered in initView.
        adapter.setEmptyView(R.layout.news_list_empty_view)
        model.initData(newsId, tab, stab)
    }

    private fun onBackClicked(newsSubjectActivity: NewsSubjectActivity, it: View) {
        // Navigation happens first, and then the click is reported to analytics.
        onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_subject)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The properties come from intent extras read in initView and from the passed
        // NormalNewsBean. A missing bean sends null for the title and the tags.
        SensorsManager.SensorsHelper()
            .put("entranceSource", entrySource)
            .put("entrancePosition", entryPosition)
            .put("type", "图文专题")
            .put("contentType", tabName)
            .put("contentID", newsId)
            .put("contentTitle", newsBean?.data?.title)
            .put("Data_Source", "腾讯体育")
            .put("Show_Type", showType)
            .put("Content_SubType", stabName)
            .put("Tag", newsBean?.data?.getTagArray())
            .let {
                // Closes the timer that trackBegin opened in initView, matched by the same
                // "newsView" key.
                SensorsManager.trackEnd("newsView", it.mProperties)
            }
    }

    override fun getToolbarShow(): Boolean = false

    companion object {
        private fun trackViewClick(it: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

}
