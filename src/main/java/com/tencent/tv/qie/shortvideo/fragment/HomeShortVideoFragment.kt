/*
 * Builds the short-video home screen: a row of scrollable title tabs above a pager of child video
 * pages, one page per tab. When the fragment first becomes visible, it registers an observer on
 * the view model's tab list and then asks the model to parse the JSON passed in the "videoTab"
 * argument. When the tab list arrives, populateTabs creates one child fragment and title per tab
 * on a background thread. It then switches to the UI thread to build the indicator and hand both
 * lists to the pager adapter. initUI must have set up the pager and its page listener before that
 * happens.
 */
package com.tencent.tv.qie.shortvideo.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.common.FragmentPagerAdapter
import com.tencent.tv.qie.shortvideo.bean.ShortVideoTypeBean
import com.tencent.tv.qie.shortvideo.viewmodel.ShortVideoViewModel
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.umeng.analytics.MobclickAgent
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import tv.douyu.base.view.NoScrollViewPager
import tv.douyu.view.view.WrapPagerTitleView

class HomeShortVideoFragment : SoraFragment() {

    /**
     * 获取title
     */
    override fun getTitle(): String {
        // Falls back to the default title both when the argument is missing and when it is stored
        // as null.
        return arguments?.getString("title","热门")?:"热门"
    }


    /**
     * Created on first use, which happens in onFirstVisible.
     */
    private val mModel by lazy { createModel(this) }

    companion object {
        fun createModel(fragment: HomeShortVideoFragment): ShortVideoViewModel {
            return ViewModelProviders.of(fragment).get(ShortVideoViewModel::class.java)
        }
    }

    /**
     * 顶部标题ui组件
     */
    private lateinit var mMagicIndicator: MagicIndicator

    /**
     * viewPager组件
     */
    private lateinit var mVpContainer: NoScrollViewPager

    /**
     * 小视频tab的适配器
     */
    private val mPagerAdapter by lazy { FragmentPagerAdapter(childFragmentManager, mActivity) }

    /**
     * 子页面的fragment集合
     */
    private val mFragments by lazy { mutableListOf<Fragment>() }

    /**
     * tab标题
     */
    private val mTabTitles by lazy { mutableListOf<String>() }

    /**
     *  tab加载完毕
     */
    private fun populateTabs(tabs:List<ShortVideoTypeBean>){
        // The loop runs off the main thread and only appends to mFragments and mTabTitles; nothing
        // touches views until the uiThread block.
        doAsync {
            val len = tabs.size
            for (i in 0 until len) {
                val fragment = HomeShortVideoChildFragment()
                val bundle = Bundle()
                // Only the first tab's page is flagged with is_first 1. For three tabs A, B and C,
                // the flags are 1, 0 and 0, and each page also gets its tab's tid as tag_id.
                if (i == 0) {
                    bundle.putSerializable("is_first", 1)
                } else {
                    bundle.putSerializable("is_first", 0)
                }
                bundle.putSerializable("tag_id", tabs[i].tid)
                fragment.arguments = bundle
                mFragments.add(fragment)
                mTabTitles.add(tabs[i].title)
            }
            // The indicator is built before the adapter receives data because the navigator
            // adapter reads its count and titles straight from mFragments and mTabTitles.
            uiThread {
                initIndicator()
                mPagerAdapter.setData(mTabTitles, mFragments)
                // From here on, page selections are reported to analytics.
                mIsFirstLoad = false
            }
        }
    }
    /**
     * 初始化组件
     */
    private fun initViews(view: View) {
        mMagicIndicator = view.findViewById(R.id.mMagicIndicator)
        mVpContainer = view.findViewById(R.id.mVpContainer)
    }

    /**
     * 初始化标题组件
     */
    private fun initIndicator() {
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.isAdjustMode = false
        // Adjust mode is off, so tabs keep their own widths and the strip scrolls sideways instead
        // of stretching them to fit the screen.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return WrapPagerTitleView(context).apply {
                    normalColor = mActivity.resources.getColor(R.color.color_dark_black)
                    selectedColor = mActivity.resources.getColor(R.color.color_dark_black)
                    wrapNormalColor = this@HomeShortVideoFragment.resources.getColor(R.color.color_text_gray_10)
                    wrapSelectedColor = this@HomeShortVideoFragment.resources.getColor(R.color.color_yellow_ffd800)
                    text = mTabTitles[index]
                    setTextSize(13F)
                    isBold = true
                    setPadding(Util.dip2px(context, 19.5f).toInt(), 0, Util.dip2px(context, 19.5f).toInt(), 0)
                    horizontalPadding = Util.dip2px(context, 4.5f).toInt()
                    verticalPadding = Util.dip2px(context, 13f).toInt()
                    setOnClickListener {
                        // Tapping the current tab does nothing to the pager. A neighbouring tab is
                        // reached with a smooth scroll, and a farther one with a jump. For
                        // example, from page 0, tapping 1 animates, while tapping 3 switches
                        // instantly.
                        if (mVpContainer.getCurrentItem() != index) {
                            if (Math.abs(mVpContainer.getCurrentItem() - index) < 2) {
                                mVpContainer.setCurrentItem(index, true)
                            } else {
                                mVpContainer.setCurrentItem(index, false)
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            }

            // Returning null leaves the tabs with no underline indicator, so only the title views
            // show the selection.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        commonNavigator.isSkimOver = true
        mMagicIndicator.navigator = commonNavigator

        val hsvContent = commonNavigator.findViewById<HorizontalScrollView>(R.id.scroll_view)
        // The 7.5dp side padding with clipToPadding off lets tab content scroll through the
        // padding area instead of being clipped at it.
        hsvContent?.setPadding(Util.dp2px(7.5f).toInt(), 0, Util.dp2px(7.5f).toInt(), 0)
        hsvContent?.clipToPadding = false
        hsvContent?.overScrollMode = View.OVER_SCROLL_NEVER
        // Binding keeps the indicator's selected tab in step with the pager's scrolls and page
        // changes.
        ViewPagerHelper.bind(mMagicIndicator, mVpContainer)
    }

    /**
     * 是否第一次加载
     */
    private var mIsFirstLoad = true

    override fun initUI() {
        // requireView throws if the fragment's view has not been created yet.
        initViews(requireView())
        mVpContainer.adapter = mPagerAdapter
        mVpContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            override fun onPageSelected(position: Int) {
                // The bounds check guards against a page position that has no title in mTabTitles.
                if (position < mTabTitles.size) {
                    if (!mIsFirstLoad) {
                        val des = mTabTitles[position]

                        MobclickAgent.onEvent(mActivity, "6_home_video_channel_click", des)
                    }
                }
            }
            override fun onPageScrollStateChanged(state: Int) { }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The four-argument overload takes the layout id, and this method returns mRootView rather
        // than a value from that call.
        this.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_home_short_video)
        return mRootView
    }



    override fun onFirstVisible() {
        super.onFirstVisible()
        // The observer is tied to this fragment's lifecycle and registered before the load, so the
        // parsed tab list reaches populateTabs.
        mModel.shortVideoType.observe(this) { populateTabs(it) }
        // Both the arguments bundle and the "videoTab" string must be present; if either is null,
        // the double-bang throws.
        val shortVideoType = arguments!!.getString("videoTab")!!
        mModel.loadShortVideoType(shortVideoType)
    }

}
