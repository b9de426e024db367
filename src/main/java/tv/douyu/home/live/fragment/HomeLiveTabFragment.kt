/*
 * Shows one live category as a set of swipeable list pages: the serialized tab bean from the
 * arguments yields an "all" page plus one page per child category, and an optional scrolling title
 * strip sits above them. Each time the tab becomes visible it asks the view model to load an ad
 * for the tab's tag and refreshes the hit-dynamic view. The view model's ad result then shows or
 * hides a banner whose click is routed by the ad's link type. tabBean is set only in initDatas and
 * is later dereferenced with !!, so initDatas must run before initUI and before any visibility
 * change. The titles list and the fragments list are filled in step, so index i of each describes
 * the same page.
 */
package tv.douyu.home.live.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.torvevia.task.MainActivityJumpEvent
import com.torvevia.task.TaskCenterActivity
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.fragment_live_tab.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import tv.douyu.guess.mvc.activity.GuessMallWebActivity
import tv.douyu.home.index.live.fragment.HomeLiveChildFragment
import tv.douyu.home.live.bean.GameTypeBean
import tv.douyu.home.live.viewmodel.LiveViewModel
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.model.bean.RecoAdBean
import tv.douyu.pay.activity.PayCenterActivity
import tv.douyu.view.view.WrapPagerTitleView

class HomeLiveTabFragment : SoraFragment() {

    /**
     * Created on the first getModel call and scoped to this fragment, so the same instance serves
     * both the ad observer and the loads made on visibility changes.
     */
    private val modelLazy: Lazy<LiveViewModel> = lazy { ViewModelProviders.of(this).get(LiveViewModel::class.java) }

    /**
     * Holds the first item of the latest non-empty ad result and is read at click time; an empty
     * result hides the banner but leaves the previous value in place.
     */
    private var adBean: RecoAdBean? = null

    private var tabBean: GameTypeBean? = null

    /**
     * Pager pages in tab order; index 0 is always the "all" page.
     */
    private var fragments: ArrayList<Fragment> = ArrayList()

    /**
     * Titles are added in initUI in the same order as the fragments, so getCount of both adapters
     * agrees.
     */
    private val tabTitlesLazy: Lazy<MutableList<String>> = lazy { ArrayList<String>() }

    override fun initDatas() {
        // Throws if the arguments or the "tab_bean" entry is missing, because a null cannot be
        // cast to the non-null GameTypeBean type.
        tabBean = arguments!!.getSerializable("tab_bean") as GameTypeBean
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_live_tab)
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)

        // The ad and hit-dynamic data reload on every switch to visible, not only the first one.
        if (isVisibleToUser) {
            getModel().loadLiveAd(tabBean!!.tagId)
            loadHitDynamic()
        }
    }

    override fun getTitle(): String? {
        // let is called without a safe call, so it also runs on null, and the as? cast turns a
        // missing or mistyped entry into a null title.
        return arguments?.getSerializable("tab_bean").let {
            (it as? GameTypeBean)?.tagName
        }
    }

    override fun initUI() {

        // The "all" page is given an empty child tag id, which sets it apart from the
        // child-category pages.
        getTabTitles().add("全部")

        fragments.add(HomeLiveChildFragment().also {
            it.arguments = Bundle().also {
                it.putString("parent_tag_id", tabBean?.tagId)
                // Throws if tabBean or its room source type is null.
                it.putInt("room_type", tabBean?.roomSrcType?.toInt()!!)
                it.putString("child_tag_id", "")
            }
        })

        // The lambda reads adBean when it is clicked, so it always uses the most recently observed
        // ad.
        mIvBanner.setOnClickListener { onBannerClick(adBean) }

        // For example, two child types produce three titles and three pages: all, first child,
        // second child.
        if (tabBean != null && tabBean?.childTameTypes != null && tabBean?.childTameTypes!!.isNotEmpty()) {
            tabBean!!.childTameTypes.forEach { bean ->
                getTabTitles().add(bean.tagName)
                fragments.add(HomeLiveChildFragment().also {
                    it.arguments = Bundle().also {
                        it.putString("parent_tag_id", tabBean?.tagId)
                        it.putInt("room_type", tabBean?.roomSrcType?.toInt()!!)
                        it.putString("child_tag_id", bean.tagId)
                    }
                })
            }
        }

        mLivePager.run {
            // The fragments come from childFragmentManager, so the pages belong to this fragment
            // rather than the activity.
            adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int) = fragments[position]

                override fun getCount() = fragments.size

                override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
                    // Completes any pending adapter transaction before the base class marks this
                    // page as primary.
                    finishUpdate(container)
                    super.setPrimaryItem(container, position, obj)
                }
            }
        }

        // The pager does not restore its saved position, and it keeps one page on each side of the
        // current page alive.
        mLivePager.isSaveEnabled = false
        mLivePager.offscreenPageLimit = 1

        // Without child categories only the "all" page exists, so the title strip is hidden.
        if (tabBean?.childTameTypes != null && tabBean?.childTameTypes!!.isNotEmpty()) {
            initIndicator()
        } else {
            mLiveIndicator.visibility = View.GONE
        }

    }

    override fun initViewModel() {
        // The observer is tied to this fragment's lifecycle; a null list throws at it!!.
        getModel().AdResult.observe(this, Observer {
            if (it!!.isNotEmpty()) {
                mIvBanner.visibility = View.VISIBLE
                mHitDynamicview.setViewMargin(false)
                adBean = it[0]
                // Skip reloading when the banner already shows this icon
                if (mIvBanner.tag != null && adBean!!.icon.equals(mIvBanner.tag.toString())) {
                    return@Observer
                }
                // Autoplay lets animated icons play; the icon is stored in the tag so the next
                // identical result is skipped.
                val controller = Fresco.newDraweeControllerBuilder().setUri(
                        adBean!!.icon).setAutoPlayAnimations(true).build() as DraweeController
                mIvBanner.setTag(adBean!!.icon)
                mIvBanner.controller = controller
            } else {
                mIvBanner.visibility = View.GONE
                mHitDynamicview.setViewMargin(true)
            }
        })
    }

    private fun loadHitDynamic() {
        // Loads the hit-dynamic data for this tab's tag id and tag name.
        mHitDynamicview.loadHitDynamicData(tabBean!!.tagId, tabBean!!.tagName)
    }

    private fun initIndicator() {

        mTopLayout.visibility = View.VISIBLE

        // adjustMode false keeps each title at its natural width inside a horizontally scrolling
        // strip instead of stretching the titles to fill the width.
        mLiveIndicator.navigator = CommonNavigator(mActivity).apply {
            adjustMode = false
            leftPadding = Util.dp2px(10f).toInt()
            adapter = object : CommonNavigatorAdapter() {

                override fun getCount(): Int {
                    return getTabTitles().size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return BadgePagerTitleView(context).apply {
                        innerPagerTitleView = WrapPagerTitleView(context).apply {
                            // The normal and selected text colours are the same, so a selected
                            // title is marked only by its wrap background, which changes from
                            // transparent to yellow.
                            normalColor = mActivity?.resources!!.getColor(com.torvevia.task.R.color.color_dark_black)
                            selectedColor = mActivity?.resources!!.getColor(com.torvevia.task.R.color.color_dark_black)
                            setWrapNormalColor(this@HomeLiveTabFragment.resources.getColor(com.torvevia.task.R.color.transparent))
                            setWrapSelectedColor(this@HomeLiveTabFragment.resources.getColor(com.torvevia.task.R.color.color_yellow_ffd800))
                            text = getTabTitles()[index]
                            textSize = 13f
                            isBold = true
                            setPadding(Util.dip2px(context, 18f).toInt(), 0, Util.dip2px(context, 18f).toInt(), 0)
                            setHorizontalPadding(Util.dip2px(context, 5f).toInt())
                            setVerticalPadding(Util.dip2px(context, 10f).toInt())
                            setOnClickListener {
                                // Animate only when switching to a neighbouring page
                                if (mLivePager.currentItem != index) {
                                    // For example, from page 0 a tap on page 1 scrolls smoothly,
                                    // while a tap on page 3 jumps there without animation.
                                    if (Math.abs(mLivePager.currentItem - index) < 2) {
                                        mLivePager.setCurrentItem(index, true)
                                    } else {
                                        mLivePager.setCurrentItem(index, false)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    // No indicator line is drawn; the title backgrounds alone show the selection.
                    return null
                }
            }
            isSkimOver = true
        }

        // Links the strip to the pager's scroll and selection events so that the titles follow
        // swipes.
        ViewPagerHelper.bind(mLiveIndicator, mLivePager)
    }

    private fun onBannerClick(recoAdBean: RecoAdBean?) {
        // A null ad does nothing; otherwise the click is logged with the tab title as the event
        // value before routing.
        if (recoAdBean != null) {
            MobclickAgent.onEvent(context, "6_sedclass_banner_click", getTitle())
            // Link type "1" plays linkContent through SwitchUtil, and type "3" uses linkContent as
            // a code that picks an in-app screen. Other link types and unmatched codes are only
            // logged.
            if ("1" == recoAdBean.linktype) {
                SwitchUtil.play(recoAdBean.showStyle, recoAdBean.linkContent, recoAdBean.cateType, "广告跳转", -1)
            } else if ("3" == recoAdBean.linktype) {
                if ("0" == recoAdBean.linkContent) {
                    PayCenterActivity.jump(null, Intent().putExtra("entranceSource", "广告跳转"))
                } else if ("1" == recoAdBean.linkContent) {
                    TaskCenterActivity.jump(null)
                } else if ("2" == recoAdBean.linkContent) {
                    PayCenterActivity.jump(null, Intent().putExtra("intent_type", 1).putExtra("entranceSource", "广告跳转"))
                } else if ("3" == recoAdBean.linkContent) {
                    PayCenterActivity.jump(null, Intent().putExtra("frist_recharge", 0).putExtra("entranceSource", "广告跳转"))
                } else if ("4" == recoAdBean.linkContent) {
                    GuessMallWebActivity.jump()
                } else if ("9" == recoAdBean.linkContent) {
                    // Posts the event to the default EventBus; whatever subscribes to it decides
                    // what code 3 opens.
                    EventBus.getDefault().post(MainActivityJumpEvent(3))
                }
            }
        }
    }

    private fun getModel(): LiveViewModel = modelLazy.value

    /**
     * The backing list is created on first access and then shared by initUI and the navigator
     * adapter.
     */
    private fun getTabTitles(): MutableList<String> = tabTitlesLazy.value

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
