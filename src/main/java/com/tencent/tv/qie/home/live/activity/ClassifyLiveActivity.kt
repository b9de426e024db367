/*
 * Opens one live category under a title bar and fills the body with a HomeLiveTabFragment for that
 * category. The category comes from one of two intent shapes. A "cate_bundle" bundle holding a
 * GameTypeBean under "cate_info" is used as it is. Otherwise a bean is built from the "cate_id"
 * and "cate_name" string extras, with roomSrcType set to "0". The chosen bean becomes the page
 * title and the fragment's "tab_bean" argument.
 */
package com.tencent.tv.qie.home.live.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.home.live.bean.GameTypeBean
import com.tencent.tv.qie.home.live.fragment.HomeLiveTabFragment
import com.tencent.tv.qie.search.activity.SearchActivity
import com.tencent.tv.qie.util.QieActivityManager

/**
 * 频道分类页
 */
@Route(path = "/app/classify_live")
class ClassifyLiveActivity : SoraActivity() {
    companion object {
        /**
         * The caller builds the whole intent. Extras for either input shape must already be in it,
         * because this method adds nothing.
         */
        fun jumpClassifyAct(intent: Intent) {
            QieActivityManager.startAct(intent, ClassifyLiveActivity::class.java)
        }
    }

    private lateinit var mStatusView: View
    private lateinit var mIvBack: AppCompatImageView
    private lateinit var mTvActTitle: TextView
    private lateinit var mIvSearch: AppCompatImageView
    private lateinit var ll_nav: LinearLayout
    private lateinit var fl_container: FrameLayout


    override fun initSystemBarTintManager() {
        super.initSystemBarTintManager()
        // Runs the parent setup first and then re-applies the status bar with the background
        // colour. This call must stay after super, or the colour set here would not be the one
        // left in place.
        mImmersionBar.statusBarColor(R.color.color_background).init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classify_live)
    }

    private fun initViews() {
        mStatusView = findViewById(R.id.mStatusView)
        mIvBack = findViewById(R.id.mIvBack)
        mTvActTitle = findViewById(R.id.mTvActTitle)
        mIvSearch = findViewById(R.id.mIvSearch)
        ll_nav = findViewById(R.id.ll_nav)
        fl_container = findViewById(R.id.fl_container)


    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initView() {
        initViews()

        //获取参数
        val cateBundle = intent.getBundleExtra("cate_bundle")
        // When the bundle exists but "cate_info" is missing or is not a GameTypeBean, cateBean
        // ends up null. The title is then cleared and the fragment gets a null tab_bean.
        val cateBean = if (cateBundle != null) {
            cateBundle.getSerializable("cate_info")?.run {
                if (this is GameTypeBean){
                    this
                }else{
                    null
                }
            }
        } else {
            val bean = GameTypeBean()
            // Missing extras become empty strings. For example, an intent with only cate_name set
            // gives a bean with tagId "" and that name.
            bean.tagId = intent.getStringExtra("cate_id")?:""
            bean.tagName = intent.getStringExtra("cate_name")?:""
            bean.roomSrcType = "0"
            bean
        }

        //resize status bar
        val params = mStatusView.layoutParams as LinearLayout.LayoutParams
        params.height = ImmersionBar.getStatusBarHeight(this)
        mStatusView.layoutParams = params
        mStatusView.visibility = View.VISIBLE

        mTvActTitle.text = cateBean?.tagName

        mIvBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mIvSearch.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


        // need_change_color is passed as false to the embedded fragment, which reads both
        // arguments.
        val fragment = HomeLiveTabFragment().apply {
            arguments = Bundle().apply {
                putSerializable("tab_bean",cateBean)
                putBoolean("need_change_color",false)
            }
        }
        // replace removes any fragment already in fl_container before adding this one. commit is
        // asynchronous, so the fragment attaches after initView returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container,fragment)
            .commit()

    }


}
