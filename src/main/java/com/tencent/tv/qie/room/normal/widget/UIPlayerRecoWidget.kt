/*
 * A FrameLayout that shows two tabs, a recommended-live list and a viewing history, in a ViewPager
 * under a rounded MagicIndicator tab bar. init(rid) is the only entry point: an empty rid posts a
 * PlayerWidgetControlEvent instead of showing anything. The first non-empty call inflates the
 * layout, creates both fragments and the pager adapter, and later calls reuse those fragments and
 * only reload their data. Every non-empty call then rebuilds the tab bar and binds it to the
 * pager. The widget's context must be a FragmentActivity, since the adapter is built on its
 * supportFragmentManager.
 */
package com.tencent.tv.qie.room.normal.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.history.fragment.HistoryPlayerFragment
import com.tencent.tv.qie.room.normal.event.PlayerWidgetControlEvent
import com.tencent.tv.qie.room.normal.fragment.RecoLivePlayerFragment
import de.greenrobot.event.EventBus
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import tv.douyu.control.MainViewPagerAdapter
import tv.douyu.user.manager.UserInfoManager

class UIPlayerRecoWidget : FrameLayout {

	constructor(context: Context) : super(context)

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

	/**
	 * Set true only after a non-empty init finishes, and it decides whether init builds views and
	 * fragments or reloads the existing ones.
	 */
	private var mHasLoad = false

	private var fragments: ArrayList<Fragment>? = null
	/**
	 * Tab titles in pager order, matching the order fragments are added: index 0 is the
	 * recommendation fragment and index 1 the history fragment.
	 */
	private val mTitles = arrayOf("推荐列表", "观看历史")

	private lateinit var magic_indicator: MagicIndicator
	private lateinit var rl_indicator: RelativeLayout
	private lateinit var vp_consume: ViewPager
	private var mRecoLivePlayerFragment: RecoLivePlayerFragment? = null
	private var mHistoryPlayerFragment: HistoryPlayerFragment? = null

	fun init(rid: String) {
		// An empty rid returns before any view is touched, so if no earlier call succeeded the
		// lateinit views stay unset.
		if (TextUtils.isEmpty(rid)) {
			hide()
			return
		}
		if (!mHasLoad) {
			setBackgroundColor(resources.getColor(android.R.color.transparent))
			// Passing this as the root attaches the layout to the widget and returns the widget
			// itself, which initViews then searches for the ids.
			val inflate = LayoutInflater.from(context).inflate(R.layout.layout_palyer_reco, this)
			initViews(inflate)
			fragments = ArrayList()
			mRecoLivePlayerFragment = RecoLivePlayerFragment.newInstance(rid)
			mHistoryPlayerFragment = HistoryPlayerFragment.newInstance()
			fragments!!.add(mRecoLivePlayerFragment!!)
			fragments!!.add(mHistoryPlayerFragment!!)
			// The cast throws ClassCastException if the widget was inflated with any context that
			// is not a FragmentActivity.
			vp_consume.adapter = MainViewPagerAdapter((context as FragmentActivity).supportFragmentManager, fragments)
			vp_consume.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
				override fun onPageScrollStateChanged(position: Int) {
				}

				override fun onPageScrolled(
					position: Int,
					positionOffset: Float,
					positionOffsetPixels: Int
				) {
				}

				override fun onPageSelected(position: Int) {
				}

			})
		} else {
			// Later calls keep the fragments built on the first call, so the new rid reaches the
			// recommendation list only through loadData.
			mRecoLivePlayerFragment!!.loadData(rid)
			if (UserInfoManager.instance.hasLogin()) {
				// The old history is cleared and the adapter notified before refetching, so stale
				// rooms are not shown while loading; logged-in users fetch from the network,
				// others from local storage.
				mHistoryPlayerFragment!!.mRoomList?.clear()
				mHistoryPlayerFragment!!.mAdapter?.notifyDataSetChanged()
				mHistoryPlayerFragment!!.getDataFromNetWork()
			} else {
				mHistoryPlayerFragment!!.mRoomList?.clear()
				mHistoryPlayerFragment!!.mAdapter?.notifyDataSetChanged()
				mHistoryPlayerFragment!!.getDataFromLocal()
			}
		}
		initIndicator()
		mHasLoad = true
	}


	private fun hide() {
		// Only posts the event; the widget changes neither its own visibility nor its state here.
		EventBus.getDefault().post(PlayerWidgetControlEvent(1))
	}

	private fun initIndicator() {
		rl_indicator.setBackgroundResource(R.drawable.round_indicator_theme_bg)
		val commonNavigator = CommonNavigator(context)
		commonNavigator.adapter = object : CommonNavigatorAdapter() {
			override fun getCount(): Int {
				return mTitles.size
			}

			override fun getIndicator(context: Context): IPagerIndicator {
				val indicator = LinePagerIndicator(context)
				// Bar height minus a 3dp inset on each side: 30 - 2*3 = 24dp, so at density 2 that
				// is 60 - 12 = 48px, with a 24px radius giving fully round ends.
				indicator.lineHeight = (UIUtil.dip2px(context, 30.0) - UIUtil.dip2px(context, 3.0) * 2).toFloat()
				indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
				indicator.xOffset = UIUtil.dip2px(context, 3.0).toFloat()
				indicator.roundRadius = (indicator.lineHeight / 2)
				indicator.setColors(ContextCompat.getColor(this@UIPlayerRecoWidget.context, R.color.white))
				return indicator
			}

			override fun getTitleView(context: Context, index: Int): IPagerTitleView {
				val title = ClipPagerTitleView(context)
				title.text = mTitles[index]
				// ClipPagerTitleView draws the title gray, and black where the white indicator
				// passes under it.
				title.setTextColor(ContextCompat.getColor(this@UIPlayerRecoWidget.context, R.color.color_text_gray_02))
				title.setClipColor(ContextCompat.getColor(this@UIPlayerRecoWidget.context, R.color.color_black))
				title.textSize = 36f
				// Tapping a title switches the page, and the pager binding then moves the
				// indicator to match.
				title.setOnClickListener {
					vp_consume.currentItem = index
					SensorsDataAutoTrackHelper.trackViewOnClick(it)
				}
				return title
			}
		}
		// Adjust mode spreads the two titles across the full bar width instead of sizing them to
		// their text.
		commonNavigator.isAdjustMode = true
		magic_indicator.navigator = commonNavigator
		ViewPagerHelper.bind(magic_indicator, vp_consume)
	}

	private fun initViews(inflate: View) {
		magic_indicator = inflate.findViewById(R.id.magic_indicator)
		rl_indicator = inflate.findViewById(R.id.rl_indicator)
		vp_consume = inflate.findViewById(R.id.vp_consume)
	}

}
