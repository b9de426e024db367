/*
 * Shows live rooms for one category taken from the launching intent. initView reads the
 * FollowRecoItem, sets the status-bar spacer and title, and wires the back and search buttons. It
 * then places a HomeLiveChildFragment configured with the category id into the container. Callers
 * start this screen through jumpClassifyAct, with an intent that already carries the category
 * bundle.
 */
package com.tencent.tv.qie.usercenter.follow.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.home.live.fragment.HomeLiveChildFragment
import com.tencent.tv.qie.search.activity.SearchActivity
import com.tencent.tv.qie.usercenter.follow.bean.FollowRecoItem
import com.tencent.tv.qie.util.QieActivityManager

class FollowCateActivity : SoraActivity() {

    private lateinit var mStatusView: View
    private lateinit var mIvBack: AppCompatImageView
    private lateinit var mTvActTitle: TextView
    private lateinit var mIvSearch: AppCompatImageView
    private lateinit var ll_nav: LinearLayout
    private lateinit var fl_container: FrameLayout

    override fun getToolbarShow(): Boolean {
        return false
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

    override fun initView() {
        initViews()

        val bundle = intent.getBundleExtra("cate_bundle")
        // The intent must carry a "cate_bundle" bundle holding a FollowRecoItem under "cate_info".
        // If either is absent, casting null to the non-null type throws.
        val cateData = (bundle?.getSerializable("cate_info")) as FollowRecoItem

        // Requires mStatusView's parent to be a LinearLayout, and sets its height to the
        // status-bar height.
        var llp = mStatusView.layoutParams as LinearLayout.LayoutParams
        llp.height = ImmersionBar.getStatusBarHeight(this@FollowCateActivity)
        mStatusView.layoutParams = llp
        mStatusView.visibility = View.VISIBLE

        mTvActTitle.text = cateData.title

        mIvBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mIvSearch.setOnClickListener {
            val intent = Intent(this@FollowCateActivity, SearchActivity::class.java)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Arguments for the list fragment: the category id as the parent tag, room type 1 and an
        // empty child tag.
        val data = Bundle()
        data.putString("parent_tag_id", cateData.cateId)
        data.putInt("room_type", 1)
        data.putString("child_tag_id", "")

        val homeLiveChildFragment = HomeLiveChildFragment()
        homeLiveChildFragment.arguments = data
        // replace removes whatever fragment fl_container held before adding this one.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, homeLiveChildFragment).commit()
    }

    companion object {
        /**
         * Delegates to QieActivityManager, passing the given intent with this class as the target.
         */
        fun jumpClassifyAct(intent: Intent) {
            QieActivityManager.startAct(intent, FollowCateActivity::class.java)
        }
    }
}
