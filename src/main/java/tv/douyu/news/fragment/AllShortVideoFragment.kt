/*
 * Shows a tabbed video screen: a ViewPager of child fragments with a horizontally scrolling title
 * strip. setupViews sizes the status bar spacer, subscribes to the model's tab list, installs a
 * DynamicTabAdapter over the shared fragments list and binds the indicator. Loading starts in
 * onFirstVisible or on retry. A successful, non-empty result rebuilds that list in place, and the
 * adapter and navigator are then notified. Page selection and becoming visible each send an
 * "AppPageView" analytics event naming the current page's title.
 */
package tv.douyu.news.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView

import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.Util

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_all_short_video.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import tv.douyu.base.view.MySimplePagerTitleView
import tv.douyu.control.adapter.DynamicTabAdapter
import tv.douyu.home.shortvideo.fragment.HomeShortVideoFragment
import tv.douyu.news.bean.ShortVideoTitleBean
import tv.douyu.news.model.AllShortVideoModel
import com.tencent.tv.qie.demandvideo.index.VideoRecoFragment

class AllShortVideoFragment : SoraFragment() {

    /**
     * Created lazily on first access. Its newsTabs LiveData drives the whole page list.
     */
    val model by lazy { AllShortVideoModel() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_all_short_video)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        setupViews()
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Each call in the chain is skipped when mImmersionBar is null.
        mImmersionBar?.statusBarDarkFont(true, 0.2f)
                ?.navigationBarColor(com.torvevia.task.R.color.black)
                ?.init()

    }

    /**
     * Loading waits until the fragment is first shown; afterwards only the retry listener reloads.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        model.initData()
    }

    private fun setupViews() {
        // The spacer height matches the status bar height, so the content starts below the status
        // bar.
        val params = mStatusView.layoutParams
        params.height = ImmersionBar.getStatusBarHeight(mActivity)
        mStatusView.layoutParams = params
        //状态栏渲染
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusView.visibility = View.VISIBLE
        } else {
            mStatusView.visibility = View.GONE
        }
        mLoadingLayout.setRetryListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                model.initData()
            }
        })

        // Bound to this fragment's lifecycle. Only a result with error 0 and at least one item
        // replaces the pages; anything else shows the error layout and leaves the current pages in
        // place.
        model.newsTabs.observe(this, object : androidx.lifecycle.Observer<QieResult<List<ShortVideoTitleBean>>> {
            override fun onChanged(result: QieResult<List<ShortVideoTitleBean>>?) {
                if (result != null && result.error == 0 && result.data != null && result.data!!.size > 0) {
                    // The adapter and navigator hold this same list, so it is cleared and refilled
                    // rather than replaced. For example, tab types [1, 3, 2] give four pages:
                    // VideoRecoFragment, NewsCompetitionFragment, HomeShortVideoFragment and
                    // AllNewsFragment.
                    fragments!!.clear()
                    var mFragment = VideoRecoFragment.newInstance()
                    fragments!!.add(mFragment)
                    val size = result?.data?.size!!
                    for (i in 0 until size) {
                        val bean: ShortVideoTitleBean = result.data!![i]
                        var fragment: SoraFragment? = null
                        // Only types 1 and 2 create a page; other types are skipped by the add
                        // below.
                        if (bean.type == 1) {
                            fragment = NewsCompetitionFragment()
                        } else if (bean.type == 2) {
                            fragment = HomeShortVideoFragment()
                        }
                        // Every page built here receives its tab's list string and title as
                        // arguments.
                        val bundle = Bundle()
                        bundle.putString("videoTab", bean?.list)
                        var title = bean.title
                        bundle.putString("title", title)
                        fragment?.arguments = bundle
                        if (fragment != null) fragments!!.add(fragment)
                    }
                    // Whatever the tab data, this page always comes last.
                    fragments!!.add(AllNewsFragment())
                    val adapter = all_video_pager.adapter
                    // Both notifications are needed: the pager refreshes its pages and the
                    // navigator refreshes its title views.
                    adapter!!.notifyDataSetChanged()
                    video_magic_indicator.navigator.notifyDataSetChanged()
                    mLoadingLayout.showContent()

                    // Reports the page at index 0 as the sub page.
                    SensorsManager.put("pageType", title)
                            .put("subList", fragments!![0].getTitle())
                            .track("AppPageView")
                } else {
                    mLoadingLayout.showError()
                }

            }
        })
        // Emptied before the adapter is attached, so the pager starts with no pages until data
        // arrives.
        fragments!!.clear()

        initIndicator()
        all_video_pager.adapter = DynamicTabAdapter(childFragmentManager, fragments)
        all_video_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Looks up the title by the selected position in the current list.
                SensorsManager.put("pageType", title)
                        .put("subList", fragments!![position].getTitle())
                        .track("AppPageView")
            }

        })
        // Keeps one page on each side of the current page alive.
        all_video_pager.offscreenPageLimit = 1

    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // The emptiness check prevents indexing before any tabs have loaded.
        if (isVisibleToUser && !fragments.isEmpty()) {
            SensorsManager.put("pageType", title)
                    .put("subList", fragments[all_video_pager.currentItem].getTitle())
                    .track("AppPageView")
        }
    }

    /**
     * Shared by the pager adapter, the navigator adapter and the analytics calls; only the tab
     * observer and setupViews modify it.
     */
    private var fragments: ArrayList<SoraFragment> = ArrayList()

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(mActivity)
        // With adjust mode off, titles keep their own widths and the strip scrolls instead of
        // splitting its width evenly.
        commonNavigator.isAdjustMode = false
        commonNavigator.rightPadding = Util.dp2px(30f).toInt()
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Follows the live list, so the navigator notification after a rebuild updates the
                // tab count.
                return fragments!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = MySimplePagerTitleView(context)
                simplePagerTitleView.setNormalColor(mActivity.resources.getColor(com.torvevia.task.R.color.color_dark_black))
                simplePagerTitleView.setSelectedColor(mActivity.resources.getColor(com.torvevia.task.R.color.color_dark_black))
                simplePagerTitleView.setText(fragments!![index]?.getTitle())
                simplePagerTitleView.setTextSize(19f)
                simplePagerTitleView.isBlod = true
                simplePagerTitleView.setPadding(Util.dip2px(context, 12f).toInt(), 0, Util.dip2px(context, 12f).toInt(), 0)
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Adjacent tabs animate the move, while farther tabs jump without
                        // animation. For example, going from 0 to 3 is a distance of 3, so there
                        // is no animation. Clicking the current tab does nothing.
                        if (all_video_pager.currentItem != index) {
                            if (Math.abs(all_video_pager.currentItem - index) < 2) {
                                all_video_pager.setCurrentItem(index, true)
                            } else {
                                all_video_pager.setCurrentItem(index, false)
                            }
                        }
                    }
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null draws no indicator under the titles; only the title views are
                // shown.
                return null
            }
        }
        commonNavigator.isSkimOver = true
        video_magic_indicator.navigator = commonNavigator
        val scrollView = commonNavigator.findViewById<HorizontalScrollView>(com.torvevia.task.R.id.scroll_view)
        // The value 2 is View.OVER_SCROLL_NEVER. The call is skipped if no scroll view with that
        // id is found.
        scrollView?.overScrollMode = 2
        // Links pager scrolling and selection to the title strip.
        ViewPagerHelper.bind(video_magic_indicator, all_video_pager)
    }

    override fun getTitle(): String? {
        // Used as this screen's title, which the analytics calls send as pageType.
        return "视频"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
