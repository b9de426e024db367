/*
 * Hosts a four-page ViewPager of community fragments with a MagicIndicator tab strip above it.
 * onCreate inflates the view binding and sets it as content. initView then gives the pager a
 * DynamicTabAdapter over mFragments and calls initIndicator, which builds a CommonNavigator titled
 * from mPageTitles and binds it to the pager. The title list and fragment list are matched by
 * index, so both must keep the same length and order. Tabs 2 and 3 show count badges read from
 * UserInfoManager's like_count and reply_count, and tapping a tab removes its badge.
 */
package com.tencent.qie.tv.community.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.databinding.ActivityCommunityInteractiveBinding
import com.tencent.qie.tv.community.fragment.CommunityHotFragment
import com.tencent.qie.tv.community.fragment.CommunityInteractiveFragment
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.dp
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import tv.douyu.control.adapter.DynamicTabAdapter
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.ScaleTransitionPagerTitleView

class CommunityInteractiveActivity : SoraActivity() {
    /**
     * Null until onCreate inflates it; every later use goes through ?. so calls made while it is
     * null silently do nothing.
     */
    private var binding:ActivityCommunityInteractiveBinding?=null
    /**
     * getCount returns this list's size, so it decides how many tabs the navigator draws.
     */
    private val mPageTitles = listOf("我的发帖","我的评论","赞我的", "回复我的")
    /**
     * Created with the activity, one per title in the same order: tab 0 is CommunityHotFragment
     * with "-1", tabs 1 to 3 are CommunityInteractiveFragment with 1, 2 and 3.
     */
    private var mFragments: List<SoraFragment> = listOf(
        CommunityHotFragment.newInstance("-1"),
        CommunityInteractiveFragment.newInstance(1),
        CommunityInteractiveFragment.newInstance(2),
        CommunityInteractiveFragment.newInstance(3)
    )

    private fun initIndicator() {
         val commonNavigator = CommonNavigator(this)
         // Adjust mode spreads the titles across the full strip width instead of letting the strip
         // scroll.
         commonNavigator.isAdjustMode = true
         commonNavigator.adapter = object : CommonNavigatorAdapter() {
         override fun getCount(): Int {
                return mPageTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                // Only this last mode assignment applies; with MODE_EXACTLY the line has the fixed
                // 16dp lineWidth set below, not the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                indicator.roundRadius = Util.dip2px(context,24f)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                indicator.setColors(ContextCompat.getColor(this@CommunityInteractiveActivity, R.color.color_ffe125))
                return indicator
             }

             override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                 val badgePagerTitleView =BadgePagerTitleView(context)
                 val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                    scaleTransitionPagerTitleView.normalColor = resources.getColor(R.color.color_text_gray_02)
                    scaleTransitionPagerTitleView.selectedColor = resources.getColor(R.color.color_black)
                    scaleTransitionPagerTitleView.paint.isFakeBoldText = true
                    scaleTransitionPagerTitleView.isBlod = true
                    scaleTransitionPagerTitleView.text = mPageTitles[i]
                    scaleTransitionPagerTitleView.textSize = 16f
                    scaleTransitionPagerTitleView.minScale = 1f
                // Outer edges get extra space: tab 0 has 15dp on its left, tab 3 has 15dp on its
                // right, and every other edge has 10dp.
                when(i){
                    0->{
                        scaleTransitionPagerTitleView.setPadding(Util.dip2px(context,15f).toInt(), 0, Util.dip2px(context,10f).toInt(), 0)
                    }
                    3->{
                        scaleTransitionPagerTitleView.setPadding(Util.dip2px(context,10f).toInt(), 0, Util.dip2px(context,15f).toInt(), 0)
                    }
                    else->{
                        scaleTransitionPagerTitleView.setPadding(Util.dip2px(context,10f).toInt(), 0, Util.dip2px(context,10f).toInt(), 0)
                    }
                }
                scaleTransitionPagerTitleView.gravity = Gravity.CENTER
                // Measuring with UNSPECIFIED specs gives the title's natural size before layout,
                // which the pivot values below depend on.
                scaleTransitionPagerTitleView.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED))
                val width = scaleTransitionPagerTitleView.measuredWidth
                // The scale pivot is centred horizontally and sits 3dp below the measured bottom;
                // for example, a 40px-wide title pivots at x = 20.
                scaleTransitionPagerTitleView.pivotY = (scaleTransitionPagerTitleView.measuredHeight+Util.dip2px(context,3f))
                scaleTransitionPagerTitleView.pivotX = (width/2f)
                // A tap moves the pager to this tab and drops this tab's badge view; the stored
                // counts in UserInfoManager are not touched by this listener.
                scaleTransitionPagerTitleView.setOnClickListener {
                    binding?.vpContainer?.setCurrentItem(i)
                  badgePagerTitleView.setBadgeView(null)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                 badgePagerTitleView.innerPagerTitleView = scaleTransitionPagerTitleView
                 // Read again for every title view, including tabs that never show it.
                 val likeCount = UserInfoManager.getInstance().getUserInfoElemS("like_count")
                 // The like badge appears only on tab 2 and only for a positive count, and
                 // likeCount must parse as an Int or toInt throws NumberFormatException. Counts
                 // above 99 are capped, so "150" shows "99+" while "7" shows "7".
                 if (i == 2 && !TextUtils.isEmpty(likeCount) && likeCount.toInt()>0){
                     val badgeView = LayoutInflater.from(context).inflate(R.layout.community_interactive_count_badge_layout,null) as TextView
                     badgeView.text = if (likeCount.toInt()>99) "99+" else likeCount
                     badgePagerTitleView.setBadgeView(badgeView)
                     // The negative offsets place the badge 10dp left of the title content's right
                     // edge and 6dp above its top.
                     badgePagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, -10.dp))
                     badgePagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.CONTENT_TOP, -6.dp))
                 }
                 val replyCount = UserInfoManager.getInstance().getUserInfoElemS("reply_count")
                 // Follows the same rules as the like badge, applied to reply_count on tab 3.
                 if (i == 3 && !TextUtils.isEmpty(replyCount) && replyCount.toInt()>0){
                     val badgeView = LayoutInflater.from(context).inflate(R.layout.community_interactive_count_badge_layout,null) as TextView
                     badgeView.text = if (replyCount.toInt()>99) "99+" else replyCount
                     badgePagerTitleView.setBadgeView(badgeView)
                     badgePagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, -10.dp))
                     badgePagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.CONTENT_TOP, -6.dp))
                 }
                 return badgePagerTitleView
             }

         }
         binding?.magicIndicator?.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator, so swiping pages
        // moves the highlighted tab.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.vpContainer)
     }

    /**
     * If binding is still null when this runs, the ?. calls skip both the adapter and the
     * indicator without error.
     */
    override fun initView() {
        val mDynamicAdapter = DynamicTabAdapter(supportFragmentManager, mFragments)
        binding?.vpContainer?.adapter = mDynamicAdapter
        initIndicator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =ActivityCommunityInteractiveBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root!!)
    }
}
