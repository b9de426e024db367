/*
 * Shows one pager page per recommended-anchor tag. onCreate binds the layout, hooks up the back
 * button, installs an empty AnchorFragmentPagerAdapter, observes the model's tag data and then
 * asks the model to load it. Each answer either fills the adapter and the indicator together or,
 * on an error or an empty tag list, only shows a toast.
 */
package com.tencent.tv.qie.home.reco.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.home.reco.adapter.AnchorFragmentPagerAdapter
import com.tencent.tv.qie.home.reco.fragment.RecoAnchorListFragment
import com.tencent.tv.qie.home.reco.viewmodel.RecoAnchorListModel
import com.tencent.tv.qie.util.ViewModelProviders
import net.lucode.hackware.magicindicator.MagicIndicator
import tv.douyu.base.util.IndicatorUtil
import tv.douyu.base.util.ToastUtils

/**
 * 主播推荐: one tab per recommended-anchor tag (app_api/v13/recommend_anchor_tag), each a
 * RecoAnchorListFragment for that tag.
 */
class RecoAnchorListActivity : SoraActivity() {

    /**
     * Created on first use in onCreate through the project's ViewModelProviders helper, scoped to
     * this activity.
     */
    private val model by lazy { ViewModelProviders.of(this).get(RecoAnchorListModel::class.java) }
    private lateinit var pager: ViewPager
    private lateinit var indicator: MagicIndicator
    private lateinit var pagerAdapter: AnchorFragmentPagerAdapter

    override fun getToolbarShow(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reco_anchor_list)
        pager = findViewById(R.id.vp_reco_anchor)
        indicator = findViewById(R.id.magic_indicator)
        findViewById<TextView>(R.id.txt_title).text = "主播推荐"
        findViewById<View>(R.id.iv_btn_back).setOnClickListener {
            finish()
            // The click is reported for tracking after finish(), which only schedules the close.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        pagerAdapter = AnchorFragmentPagerAdapter(supportFragmentManager, this)
        pager.adapter = pagerAdapter
        model.recoAnchorTagData.observe(this) { result ->
            val tags = result?.data
            // A null result, a non-zero error, or a null or empty list all end here. The toast
            // falls back to the fixed text when the result or its msg is null.
            if (result == null || result.error != 0 || tags.isNullOrEmpty()) {
                ToastUtils.getInstance().toast(result?.msg ?: "加载失败")
                return@observe
            }
            // Pages follow the tag order, and a null tag_id is passed on as an empty string.
            val fragments = tags.map { RecoAnchorListFragment.getInstance(it.tag_id ?: "") as Fragment }
            pagerAdapter.setData(tags, fragments)
            // Labels share that order, so tab i names page i; a null tagName shows as an empty
            // label.
            IndicatorUtil.buildThreeLevelIndicator(pager, indicator, tags.map { it.tagName ?: "" })
        }
        model.getRecoAnchorTag()
    }
}
