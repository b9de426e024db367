/*
 * Shows the short-video home tab as a swipeable pager of child pages, one per video type, with a
 * scrollable title strip above it. On first visibility it observes the view model's type list and
 * then asks it to load types for the "videoTab" argument. Each delivered list is turned, off the
 * main thread, into child fragments and titles held in two parallel lists. The UI thread then
 * builds the title strip and hands both lists to the pager adapter. initUI attaches the adapter
 * and a page listener early, so the pager stays empty until the first list arrives.
 */
package tv.douyu.home.shortvideo.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_home_short_video.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import tv.douyu.control.adapter.LiveFragmentPagerAdapter
import tv.douyu.home.shortvideo.bean.ShortVideoTypeBean
import tv.douyu.home.shortvideo.viewmodel.ShortVideoViewModel
import tv.douyu.view.view.WrapPagerTitleView

import kotlin.math.abs

/**
 * 视频
 */
class HomeShortVideoFragment : SoraFragment() {

    /**
     * Scoped to this fragment, so the same view model instance is returned for as long as the
     * fragment lives.
     */
    private val mModel by lazy {
        ViewModelProviders.of(this).get(ShortVideoViewModel::class.java)
    }

    /**
     * Uses the child fragment manager, so the child pages belong to this fragment rather than to
     * the activity.
     */
    val mPagerAdapter by lazy {
        LiveFragmentPagerAdapter(childFragmentManager, mActivity)
    }

    /**
     * Kept index-aligned with mTabTitles: the title at position i labels the fragment at position
     * i. Both lists are filled on a background thread and read on the UI thread. Each delivered
     * list appends to them without clearing them first.
     */
    val mFragments by lazy { mutableListOf<Fragment>() }
    val mTabTitles by lazy { mutableListOf<String>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onCreateView(inflater, container, savedInstanceState, R.layout.fragment_home_short_video)
        return mRootView
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        mModel.shortVideoType
                .observe(this, Observer<List<ShortVideoTypeBean>> { types ->
                    // build the child pages off the main thread, then attach them on the UI thread
                    doAsync {
                        // A null list delivered by the LiveData throws here because of the
                        // non-null assertion.
                        for (index in 0 until types!!.size) {
                            val f = HomeShortVideoChildFragment()
                            val bundle = Bundle()
                            // Only the first type's page is flagged with 1; every later page gets
                            // 0.
                            if (index == 0) {
                                bundle.putSerializable("is_first", 1)
                            } else {
                                bundle.putSerializable("is_first", 0)
                            }
                            bundle.putSerializable("tag_id", types[index].tid)
                            f.arguments = bundle
                            mFragments.add(f)
                            mTabTitles.add(types[index].title)
                        }

                        uiThread {
                            initNavigator()
                            mPagerAdapter.setData(mTabTitles, mFragments)
                        }
                    }
                    // Flips as soon as the first list is delivered, before the background work or
                    // page attachment finishes. From then on, page selections are reported.
                    mIsFirstLoad = false
                })
        // Called after the observer is registered, so the loaded result reaches it. Throws if the
        // arguments or the "videoTab" entry are missing.
        mModel.loadShortVideoType(arguments!!.getString("videoTab")!!)
    }

    override fun initUI() {
        mVpContainer.adapter = mPagerAdapter

        mVpContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The size check avoids indexing past the titles when the pager reports a position the
            // lists do not cover.
            override fun onPageSelected(position: Int) {
                if (position < mTabTitles.size) {
                    if (!mIsFirstLoad) {
                        MobclickAgent.onEvent(mActivity, "6_home_video_channel_click", mTabTitles[position])
                    }
                }
            }

        })
    }

    private var mIsFirstLoad = true

    /**
     * Must run after mFragments and mTabTitles are filled, because the adapter's count and titles
     * are read from them.
     */
    fun initNavigator() {

        val fragmentNavigator = CommonNavigator(mActivity)

        // With adjust mode off, tabs keep their own widths and the strip scrolls instead of
        // stretching to fit.
        fragmentNavigator.isAdjustMode = false
        fragmentNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = WrapPagerTitleView(context)
                // Normal and selected text colours are the same, so only the wrap colours set
                // below show which tab is selected.
                simplePagerTitleView.normalColor = mActivity.resources.getColor(com.torvevia.task.R.color.color_dark_black)
                simplePagerTitleView.selectedColor = mActivity.resources.getColor(com.torvevia.task.R.color.color_dark_black)
                simplePagerTitleView.setWrapNormalColor(resources.getColor(com.torvevia.task.R.color.color_text_gray_10))
                simplePagerTitleView.setWrapSelectedColor(resources.getColor(com.torvevia.task.R.color.color_yellow_ffd800))
                simplePagerTitleView.text = mTabTitles[index]
                simplePagerTitleView.textSize = 13f
                simplePagerTitleView.isBold = true
                simplePagerTitleView.setPadding(Util.dip2px(context, 19.5f).toInt(), 0, Util.dip2px(context, 19.5f).toInt(), 0)
                simplePagerTitleView.setHorizontalPadding(Util.dip2px(context, 4.5f).toInt())
                simplePagerTitleView.setVerticalPadding(Util.dip2px(context, 13f).toInt())
                simplePagerTitleView.setOnClickListener {
                    // For example, with page 2 current, tapping tab 3 (distance 1) animates the
                    // switch. Tapping tab 5 (distance 3) jumps there without scrolling through the
                    // pages in between.
                    if (mVpContainer.currentItem != index) {
                        // animate only when switching to a neighbouring page
                        if (abs(mVpContainer.currentItem - index) < 2) {
                            mVpContainer.setCurrentItem(index, true)
                        } else {
                            mVpContainer.setCurrentItem(index, false)
                        }
                    }
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null draws no indicator under the selected tab.
                return null
            }
        }

        fragmentNavigator.isSkimOver = true

        mMagicIndicator.navigator = fragmentNavigator

        // The lookup can return null, so each change below is guarded.
        val scrollView: HorizontalScrollView? = fragmentNavigator.findViewById<HorizontalScrollView>(com.torvevia.task.R.id.scroll_view)

        if (scrollView != null) {
            // The 7.5dp side padding, combined with clipToPadding off, lets tabs scroll into the
            // padded area instead of being cut at its edge.
            scrollView.setPadding(Util.dp2px(7.5f).toInt(), 0, Util.dp2px(7.5f).toInt(), 0)
        }

        if (scrollView != null) {
            scrollView.clipToPadding = false
        }

        if (scrollView != null) {
            scrollView.overScrollMode = View.OVER_SCROLL_NEVER
        }

        // Links the strip to the pager, so swipes move the strip's selection and scroll position.
        ViewPagerHelper.bind(mMagicIndicator, mVpContainer)
    }

    override fun getTitle(): String {
        // Falls back to "热门" when there are no arguments or no "title" entry.
        return arguments?.getString("title", "热门") ?: "热门"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
