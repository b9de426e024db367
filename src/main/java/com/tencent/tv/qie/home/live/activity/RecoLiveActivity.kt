/*
 * Shows live rooms in three swipeable pages titled "全部", "最新" and "热门", with a tab indicator above
 * them. Each page is a HomeLiveChildFragment whose "room_type" argument is 0, 3 or 4. The page at
 * a given index lines up with the title at the same index. The "selectPos" extra picks the page
 * shown first, and the pager jumps there without animation once the adapter and indicator are set
 * up.
 */
package com.tencent.tv.qie.home.live.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.common.FragmentPagerAdapter
import com.tencent.tv.qie.home.live.fragment.HomeLiveChildFragment
import com.tencent.tv.qie.search.activity.SearchActivity
import com.tencent.tv.qie.util.QieActivityManager
import net.lucode.hackware.magicindicator.MagicIndicator
import tv.douyu.base.util.IndicatorUtil

class RecoLiveActivity : SoraActivity() {
    companion object {
        /**
         * selectPos defaults to 0, the first page. For example, jump(entrance, 2) opens the "热门"
         * page.
         */
        fun jump(entrance: String?, selectPos: Int = 0) {
            val intent = Intent().apply {
                putExtra("selectPos", selectPos)
                putExtra("entranceSource", entrance)
            }
            QieActivityManager.startAct(intent, RecoLiveActivity::class.java)
        }

    }

    private lateinit var mStatusView: View
    private lateinit var mIvBack: AppCompatImageView
    private lateinit var mMagicIndicator: MagicIndicator
    private lateinit var mIvSearch: AppCompatImageView
    private lateinit var ll_nav: LinearLayout
    private lateinit var mVpContainer: ViewPager
    private val mTitles = listOf("全部", "最新", "热门")
    /**
     * The order must match mTitles, because the adapter pairs the two lists by index.
     */
    private var mFragments = ArrayList<Fragment>()
    private val mPagerAdapter by lazy {
        FragmentPagerAdapter(supportFragmentManager, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_classify)
    }

    private fun initViews() {
        mStatusView = findViewById(R.id.mStatusView)
        mIvBack = findViewById(R.id.mIvBack)
        mMagicIndicator = findViewById(R.id.mMagicIndicator)
        mIvSearch = findViewById(R.id.mIvSearch)
        ll_nav = findViewById(R.id.ll_nav)
        mVpContainer = findViewById(R.id.mVpContainer)


    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    private var mSelectPos = 0

    /**
     * initViews runs first so that the lateinit views exist before the listeners and the adapter
     * use them.
     */
    override fun initView() {
        initViews()

        mSelectPos = intent.getIntExtra("selectPos", 0)

        //resize status bar
        val params = mStatusView.layoutParams as RelativeLayout.LayoutParams
        params.height = ImmersionBar.getStatusBarHeight(this)
        mStatusView.layoutParams = params
        mStatusView.visibility = View.VISIBLE

        mIvBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mIvSearch.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mFragments.add(HomeLiveChildFragment().apply {
            arguments = Bundle().apply {
                putInt("room_type", 0)
            }
        })
        mFragments.add(HomeLiveChildFragment().apply {
            arguments = Bundle().apply {
                putInt("room_type", 3)
            }
        })
        mFragments.add(HomeLiveChildFragment().apply {
            arguments = Bundle().apply {
                putInt("room_type", 4)
            }
        })
        // The adapter is attached first and then given its titles and fragments. The page count
        // must exist before the indicator is built and before setCurrentItem runs.
        mVpContainer.adapter = mPagerAdapter
        mPagerAdapter.setData(mTitles, mFragments)

        // Built after setData so that the indicator sees the three titles and follows the pager's
        // page changes.
        initIndicator()

        // false jumps straight to the page with no scroll animation. ViewPager clamps an
        // out-of-range position, so 5 lands on the last page.
        mVpContainer.setCurrentItem(mSelectPos,false)


    }

    private fun initIndicator() {
        IndicatorUtil.buildOneLevelIndicator(mVpContainer, mMagicIndicator, mTitles)
    }


}
