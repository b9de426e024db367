/*
 * Shows the user's followed content as swipeable tabs, with a MagicIndicator title strip bound to
 * a ViewPager of fragments. initView first looks up the views and sizes a status-bar spacer. It
 * then attaches the page adapter, fills mTitles and mFragments through buildFollowFragments, and
 * only then builds the indicator, which reads those same lists. On a login-change event both lists
 * are emptied and rebuilt and the navigator is refreshed, so the tabs follow login state and the
 * follow flag.
 */
package com.tencent.tv.qie.usercenter.follow.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.usercenter.follow.fragment.FollowRecoFragment
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.QieBaseEventBus
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import tv.douyu.control.adapter.DynamicTabAdapter
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.MiddleScaleTransitionPagerTitleView

/**
 * 描述：我的关注界面
 */
class FollowActivity : SoraActivity() {

    /**
     * Assigned only in initViews, so any use before initView runs throws for an uninitialized
     * lateinit property.
     */
    private lateinit var iv_user_back: AppCompatImageView
    private lateinit var mMagicIndicator: MagicIndicator
    private lateinit var mVpFollow: ViewPager
    private lateinit var mAdapter: DynamicTabAdapter
    private lateinit var ll_title: LinearLayout
    /**
     * The navigator built in initIndicator holds this same list object, so clearing and refilling
     * it changes the titles it shows.
     */
    private val mTitles: MutableList<String> by lazy { ArrayList<String>() }
    private val mFragments: MutableList<SoraFragment> by lazy { ArrayList<SoraFragment>() }
    private lateinit var top_view: View

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follow)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Rebuilds in place on every login change. Clearing first keeps repeated events from
        // piling up duplicate tabs, and notifying the navigator recreates the title strip from the
        // new counts.
        QieBaseEventBus.observe<Any>(this, "event_user_login_change") {
            mFragments.clear()
            mTitles.clear()
            buildFollowFragments()
            mMagicIndicator.navigator?.notifyDataSetChanged()
        }
    }

    private fun initViews() {
        top_view = findViewById(R.id.top_view)
        iv_user_back = findViewById(R.id.iv_user_back)
        mMagicIndicator = findViewById(R.id.mMagicIndicator)
        ll_title = findViewById(R.id.ll_title)
        mVpFollow = findViewById(R.id.mVpFollow)
    }

    override fun initView() {
        initViews()

        // The cast requires top_view's parent to be a LinearLayout. Its height becomes the
        // status-bar height, so the content below starts under the bar.
        val llp = top_view.layoutParams as LinearLayout.LayoutParams
        llp.height = ImmersionBar.getStatusBarHeight(this@FollowActivity)
        top_view.layoutParams = llp
        top_view.visibility = View.VISIBLE

        iv_user_back.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The adapter must exist before buildFollowFragments runs, because that method calls its
        // notifyDataSetChanged.
        mAdapter = DynamicTabAdapter(supportFragmentManager, mFragments)
        mVpFollow.adapter = mAdapter
        buildFollowFragments()
        initIndicator(mTitles)

    }

    /**
     * Builds two tabs when the user is logged in and the user info's follow value is anything but
     * "0", and a single tab otherwise. Either way the first tab is a FollowRecoFragment.
     */
    private fun buildFollowFragments() {
        if (UserInfoManager.instance.hasLogin() && UserInfoManager.instance
                .getUserInfoElemS("follow") != "0"
        ) {
            mTitles.add("直播")
            mTitles.add("动态")
            mFragments.add(FollowRecoFragment())
            val bundle = Bundle()
            bundle.putString("title", "动态")
            bundle.putString("uid", "")
            val fragment = ARouter.getInstance()
                .build("/dynamic/anchor_dynamic_fragment")
                .with(bundle)
                .navigation()
            // The router result may be null. In that case only one fragment is added while two
            // titles exist, and the tab count follows mFragments.
            if (fragment != null) mFragments.add(fragment as SoraFragment)
        } else {
            mTitles.add("直播")
            mFragments.add(FollowRecoFragment())
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun initIndicator(titles: MutableList<String>?) {
        val commonNavigator = CommonNavigator(this)
        // With adjust mode off, titles keep their own widths instead of being spread evenly across
        // the strip.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            // A single Index instance is handed to every title view this adapter creates.
            var indexi = MiddleScaleTransitionPagerTitleView.Index()

            override fun getCount(): Int {
                // The tab count comes from the fragment list rather than the titles, so a title
                // past the last fragment is never requested.
                return mFragments.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
                // The second setMode call wins, so the line is drawn at the fixed 16dp width set
                // below rather than wrapping the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0).toFloat())
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 16.0).toFloat())
                indicator.setRoundRadius(Util.dip2px(context, 24.0f).toFloat())
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                indicator.setColors(resources.getColor(R.color.color_yellow_ffd800))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = MiddleScaleTransitionPagerTitleView(context, indexi)
                pagerTitleView.text = titles?.get(index)
                pagerTitleView.textSize = 21f
                // Unselected titles shrink to this fraction of 21, which is about 16 (21 ×
                // 0.7619048 ≈ 16.0). Since the normal and selected colors are equal, scale alone
                // marks the current tab.
                pagerTitleView.minScale = 0.7619048f
                pagerTitleView.normalColor = resources.getColor(R.color.text_color_black)
                pagerTitleView.selectedColor = resources.getColor(R.color.text_color_black)
                pagerTitleView.setOnClickListener(View.OnClickListener {
                    // Tapping a title moves the pager, and ViewPagerHelper.bind below feeds page
                    // scrolls back to the indicator.
                    mVpFollow.currentItem = index
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                })
                return pagerTitleView
            }
        }
        mMagicIndicator.setNavigator(commonNavigator)

        // Binding after setNavigator lets the indicator follow the pager's scroll and selection.
        ViewPagerHelper.bind(mMagicIndicator, mVpFollow)
    }
}
