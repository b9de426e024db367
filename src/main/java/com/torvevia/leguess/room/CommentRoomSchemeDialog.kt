/*
 * Shows a bottom-anchored dialog with a tab strip and a pager of scheme-list pages, one
 * CommentRoomSchemeFragment per entry in titles, all sharing the room_id and is_public arguments
 * given to the dialog. onViewCreated binds the views, builds the pages and the tab strip through
 * initView, then arms checkPreGuess on the first page. If that page's first result is empty or
 * fails, the callback cuts titles to three entries and initView rebuilds every page and the
 * indicator, so titles and fragments must always change together. A click on the iv_caijing image
 * opens LeGuessActivity.
 */
package com.torvevia.leguess.room

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvevia.leguess.LeGuessActivity
import com.torvevia.leguess.LeGuessPagerAdapter
import com.torvevia.leguess.bean.GuessSchemeBean
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import java.util.Objects
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import tv.douyu.base.BaseCallback

@Route(path = "/leguess/comment_room_scheme")
class CommentRoomSchemeDialog : DialogFragment() {
    private lateinit var schemeIndicator: MagicIndicator
    private lateinit var schemePager: ViewPager
    /**
     * Tab labels. The index of each entry becomes the page's type argument, and checkPreGuess
     * drops the first entry when its list comes back empty.
     */
    private var titles = listOf("预测方案", "全部", "足球", "篮球")
    /**
     * Pages currently in the pager, rebuilt by initView in the same order as titles; checkPreGuess
     * reads index 0.
     */
    val fragments = arrayListOf<Fragment>()
    private lateinit var caijingImage: ImageView
    /**
     * 初始化indicator
     */
    private fun initIndicator() {
        schemeIndicator.setBackgroundResource(R.drawable.round_indicator_bg)
        val commonNavigator = CommonNavigator(context)
        // The navigator adapter reads titles on every call, so it must be rebuilt after titles
        // changes, which initView does by calling initIndicator again.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return titles.size

            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The indicator is a pill inset 2dp inside a 28dp band: lineHeight is 28 - 2*2 =
                // 24dp and roundRadius is half of that, 12dp, so the ends are fully round; at 3x
                // density that is 84px, 72px and 36px.
                val width = Util.dp2px(28.toFloat())
                val margin = Util.dp2px(2.toFloat())
                indicator.lineHeight = width - margin * 2f
                indicator.roundRadius = (width - margin * 2) / 2f
                indicator.yOffset = margin.toFloat()
                indicator.xOffset = margin.toFloat()
                indicator.setColors(resources.getColor(R.color.white))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ClipPagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView
                    .setTextColor(resources.getColor(R.color.color_text_gray_02))
                simplePagerTitleView.setClipColor(resources.getColor(R.color.color_black))
                simplePagerTitleView.textSize = 36f
                // A tab click jumps the pager to that page, and the indicator follows through the
                // ViewPagerHelper binding below.
                simplePagerTitleView.setOnClickListener {
                    schemePager.currentItem = index
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return simplePagerTitleView
            }
        }
        // Adjust mode spreads the titles evenly across the strip width instead of letting the
        // strip scroll.
        commonNavigator.isAdjustMode = true
        schemeIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(schemeIndicator, schemePager)
    }

    fun initView() {
        // Old pages are removed with commitNow, which runs at once, so the child manager no longer
        // holds them when the new adapter adds fresh pages; on the first call fragments is empty
        // and the transaction does nothing.
        val manager = childFragmentManager.beginTransaction()
        for (fragment in fragments) {
            manager.remove(fragment)
        }
        manager.commitNow()
        fragments.clear()
        // Missing arguments fall back to "0" for both values.
        val isPublic = arguments?.getString("is_public") ?: "0"
        val roomID = arguments?.getString("room_id") ?: "0"
        for (i in titles.indices) {
            val fragment = CommentRoomSchemeFragment()
            val data = Bundle()
            // type is the tab index, but the page remaps it from the title it receives, so after
            // the first entry is dropped index 0 still ends up as type 0.
            data.putInt("type", i)
            data.putString("title", titles.get(i))
            data.putString("room_id", roomID)
            data.putString("is_public", isPublic)
            fragment.arguments = data
            fragments.add(fragment)
        }
        schemePager.adapter = LeGuessPagerAdapter(
            Objects.requireNonNull(childFragmentManager),
            fragments
        )
        // The indicator is rebuilt last so its count matches the new titles and it binds to the
        // pager that now holds the new adapter.
        initIndicator()
    }

    /**
     * 初始化View
     *
     * @param view
     */
    private fun initViews(view: View) {
        schemeIndicator = view.findViewById(R.id.mRoomSchemeIndicator)
        schemePager = view.findViewById(R.id.mRoomSchemePager)
        caijingImage = view.findViewById(R.id.iv_caijing)
    }

    fun checkPreGuess() {
        // Relies on initView having filled fragments first; an empty list would throw here.
        val fragment = fragments[0] as CommentRoomSchemeFragment
        // Only the four-title layout is checked, so after the list shrinks to three this guard
        // blocks a second cut. mType is still its default 0 unless the page has already run
        // onViewCreatedForKotlin.
        if (fragments.size > 3 && fragment.mType == 0) {
            // The callback runs once and clears itself on the first delivery. A true flag means
            // the first page got a non-empty list and the layout stays; otherwise the first title
            // is dropped and all pages are rebuilt.
            fragment.callback = object : BaseCallback<Boolean, List<GuessSchemeBean>> {
                override fun callBack(t: Boolean?, t2: List<GuessSchemeBean>?) {
                    fragment.callback = null
                    if (t == true) {
                        return
                    }
                    titles = listOf("全部", "足球", "篮球")
                    initView()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Window setup happens here because requestFeature must be called before the dialog's
        // content view is set, and DialogFragment sets it after onCreateView returns.
        val window = dialog?.window
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes = params
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_room_comment_scheme, container)
    }

    override fun onStart() {
        super.onStart()
        val statusBarHeight = ScreenUtil.getStatusBarHeight(context).toFloat()
        val realScreenSize = ScreenUtil.getRealScreenSize(context)
        val width = realScreenSize.x
        val height = realScreenSize.y
        // The height fills the screen below the status bar and below a 16:9 area as wide as the
        // screen, minus a further 55dp. On a 1080x2400 screen with an 80px status bar at 3x
        // density, 9*1080/16 is 607 in integer division and 55dp is 165px, so 2400 - 80 - 607 -
        // 165 = 1548px.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (height - statusBarHeight - 9 * width / 16 - Util.dp2px(55f)).toInt()
        )
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Order matters: views must be bound before initView uses the pager, and the pages must
        // exist before checkPreGuess reads fragments[0].
        initViews(view)
        initView()
        checkPreGuess()
        caijingImage.setOnClickListener {
            openLeGuess(it)
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle)
    }


    /**
     * This override and the ones below call super first, then report the event to the analytics
     * tracking helper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }


    companion object {
        /**
         * Starts LeGuessActivity with an empty Intent and records the click on the tapped view.
         */
        fun openLeGuess(view: View) {
            QieActivityManager.startAct(Intent(), LeGuessActivity::class.java)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
