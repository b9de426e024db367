/*
 * Hosts a tabbed PK anchor list inside a dialog, with one PkRtcListFragment page per tab and a
 * MagicIndicator title strip bound to the ViewPager. The view fields are lateinit and are looked
 * up in onCreateView, so initUI and the tab setup must run after that. Tab data goes from
 * getTabData through the mTabData LiveData into setupTabs. setupTabs also wires the app bar
 * collapse styling and the search button, so neither exists until a non-empty tab list arrives.
 * The back button posts a recorder event and closes the parent dialog.
 */
package tv.douyu.giftpk.rtcpk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders

import de.greenrobot.event.EventBus

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import tv.douyu.base.view.AppBarStateChangeListener
import tv.douyu.control.MainViewPagerAdapter
import tv.douyu.giftpk.AnchorPKController
import tv.douyu.giftpk.rtcpk.bean.PKRtcTabBean

class PkRtcFragment : SoraFragment() {
    /**
     * Uses this fragment as the owner and is created on first use in initDatas.
     */
    private val mainViewModel by lazy { ViewModelProviders.of(this).get(PKRtcViewModel::class.java) }
    lateinit var appBarLayout: AppBarLayout
    lateinit var magicIndicator: MagicIndicator
    lateinit var rootView: FrameLayout
    lateinit var headView: FrameLayout
    lateinit var searchIcon: ImageView
    lateinit var backIcon: ImageView
    lateinit var viewPager: ViewPager
    /**
     * Read once on first access, so later changes in AnchorPKController do not alter the tab type
     * this fragment requests.
     */
    private val isAnchorPK by lazy { AnchorPKController.isAnchorPK }
    override fun initDatas() {
        super.initDatas()
        // Requests tab type "0" in anchor PK mode and "1" otherwise, and the result arrives
        // through mTabData.
        mainViewModel.getTabData(if (isAnchorPK) "0" else "1")
        mainViewModel.mTabData.observe(this, {
            // A null or empty list leaves the pager without an adapter and the search icon without
            // a click handler.
            if (!it.isNullOrEmpty()) {
                setupTabs(it)
            }
        })
    }

    override fun initUI() {
        super.initUI()
        // Portrait and landscape use different background shapes for both the root and the header.
        if (DeviceUtils.isScreenPortrait()) {
            rootView.background = resources.getDrawable(R.drawable.pk_fragment_bg_shape)
            headView.background = resources.getDrawable(R.drawable.pk_fragment_bg_shape)
        } else {
            rootView.background = resources.getDrawable(R.drawable.pk_fragment_bg_land_shape)
            headView.background = resources.getDrawable(R.drawable.pk_fragment_bg_land_shape)
        }
        backIcon.setOnClickListener {
            var content = RecorderControlEvent(46)
            EventBus.getDefault().post(content);

            (parentFragment as DialogFragment).dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Called only from setupTabs, so the search icon responds only after tabs load. Each tap shows
     * a fresh search dialog in the child fragment manager.
     */
    fun initSearchClick() {
        searchIcon.setOnClickListener {
            var searchDialog = PkSearchDialogFragment()
            searchDialog?.show(childFragmentManager, "PkSearchDialogFragment")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun setupTabs(mTabBeans: List<PKRtcTabBean>) {
        val fragments = ArrayList<Fragment>()
        // Pages are added in tab order, so page index i matches the title built for index i in
        // initIndicator.
        for (Bean in mTabBeans) {
            val fragment = PkRtcListFragment()
            var argument = Bundle().apply {
                // Passes the tab's type to the page under the "type" key.
                this.putString("type", Bean.type)
            }
            fragment.arguments = argument
            fragments.add(fragment)

        }
        viewPager.adapter = MainViewPagerAdapter(childFragmentManager, fragments)
        initIndicator(mTabBeans)
        // Restyles the header as the app bar moves. Expanded gives the indicator 15dp side padding
        // and the background shape, collapsed gives 50dp and no background, and any in-between
        // state restores the background but keeps the last padding.
        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State) {
                if (state === State.EXPANDED) {
                    magicIndicator.setPadding(UIUtil.dip2px(context, 15.0), 0, UIUtil.dip2px(context, 15.0), 0)
                    headView.background = resources.getDrawable(R.drawable.pk_fragment_bg_shape)
                } else if (state === State.COLLAPSED) {
                    magicIndicator.setPadding(UIUtil.dip2px(context, 50.0), 0, UIUtil.dip2px(context, 50.0), 0)
                    headView.background = null
                } else {
                    headView.background = resources.getDrawable(R.drawable.pk_fragment_bg_shape)
                }
            }
        })
        initSearchClick()
    }

    private fun initIndicator(mTabBeans: List<PKRtcTabBean>) {
        val commonNavigator = CommonNavigator(context)
        // Both the count and the titles come from the same list passed to setupTabs.
        commonNavigator!!.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTabBeans?.size ?: 0
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator: LinePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY makes the line use the fixed width set below instead of the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(ContextCompat.getColor(context!!, R.color.color_black_3c))
                indicator.setLineHeight(Util.dp2px(3f).toFloat()) //指示器线段高度
                indicator.setLineWidth(Util.dp2px(9f).toFloat()) //指示器宽度
                indicator.setRoundRadius(Util.dp2px(1.5f).toFloat()) //指示器圆角
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.normalColor = ContextCompat.getColor(context!!, R.color.color_gray_05)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.color_black_3c)
                // desc is the visible tab label, and index stays inside mTabBeans because getCount
                // returns its size.
                simplePagerTitleView.text = mTabBeans.get(index).desc
                simplePagerTitleView.textSize = 17F
                simplePagerTitleView.setPadding(Util.dip2px(context, 9.0f).toInt(), 0, Util.dip2px(context, 9.0f).toInt(), 0)
                simplePagerTitleView.paint.isFakeBoldText = true
                // Tapping a title switches the pager to that page, and the indicator follows
                // through the ViewPagerHelper binding.
                simplePagerTitleView.setOnClickListener {
                    viewPager.currentItem = index
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return simplePagerTitleView
            }

        })
        // Lets the indicator line track the finger while the pager is being dragged.
        commonNavigator.isFollowTouch = true
        magicIndicator.setNavigator(commonNavigator)
        // This is read after setNavigator because CommonNavigator creates its title container when
        // it is attached to the indicator.
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Forwards the pager's scroll and selection callbacks to the indicator so the line and
        // title colours follow the current page.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Assigns every lateinit view field, and using any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    private fun initViews(view: View) {
        magicIndicator = view.findViewById(R.id.myCardTickIndicator)
        appBarLayout = view.findViewById(R.id.appBar)
        viewPager = view.findViewById(R.id.mVpPKSearch)
        backIcon = view.findViewById(R.id.iv_back)
        searchIcon = view.findViewById(R.id.iv_search)
        headView = view.findViewById(R.id.mFlHeadView)
        rootView = view.findViewById(R.id.rootView)

    }


    /**
     * Inflates pk_rtc_dialog_fragment through the base class overload and binds the view fields
     * before returning, so later setup can use them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = onCreateView(inflater, container, savedInstanceState, R.layout.pk_rtc_dialog_fragment)
        initViews(view)
        return view
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }
}
