/*
 * Shows a props mall as a bottom-anchored dialog with two tabbed pages and a header holding the
 * user's two balances, both read from UserInfoManager. initView binds the views, picks the header
 * background from the host activity's class name, and builds the ViewPager with its indicator. It
 * also wires the overflow menu and the recharge button. Balances are drawn once at setup and again
 * on each "event_update_user_info" event. onStart sizes the window so it fills the screen below a
 * 16:9 area as wide as the screen, minus the status bar.
 */
package com.tencent.qie.tv.propsmall

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.util.getDp
import net.lucode.hackware.magicindicator.MagicIndicator
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.IndicatorUtil
import tv.douyu.control.adapter.DynamicTabAdapter
import tv.douyu.user.manager.UserInfoManager

@Route(path = "/props_mall/main_list")
class PropsMallListDialog : BaseDialogFragment() {
    private lateinit var magic_indicator: MagicIndicator

    private lateinit var iv_more: AppCompatImageView
    private lateinit var fl_head: FrameLayout
    private lateinit var tv_egan: AppCompatTextView
    private lateinit var tv_edan: AppCompatTextView
    private lateinit var fl_recharge: FrameLayout
    private lateinit var ll_bottom: LinearLayout
    private lateinit var vp_container: ViewPager

    /**
     * Formats both balance texts; the tv_egan value is stored in hundredths and is scaled down
     * before formatting, while tv_edan is formatted as given.
     */
    private fun initEganAndEdan() {
        tv_edan.text = NumberUtils.formatLargeNum(UserInfoManager.instance.yuwanCountStr)


        // A missing or non-integer string becomes 0, so the header shows 0 instead of throwing.
        val eganLow = UserInfoManager.instance.yuChiCountStr.toIntOrNull() ?: 0
        // Whole amounts drop the decimal: 300 becomes "3", while 250 becomes "2.5" before
        // formatLargeNum is applied.
        tv_egan.text =
            if (eganLow % 100 == 0) NumberUtils.formatLargeNum((eganLow / 100).toString())
            else NumberUtils.formatLargeNum((eganLow / 100.0).toString())
    }

    private fun initListener() {
        iv_more.setOnClickListener {
            showPop(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Must run before any other member touches these lateinit fields, or that access throws.
     */
    private fun initViews(view: View) {
        magic_indicator = view.findViewById(R.id.magic_indicator)
        iv_more = view.findViewById(R.id.iv_more)
        fl_head = view.findViewById(R.id.fl_head)
        tv_egan = view.findViewById(R.id.tv_egan)
        tv_edan = view.findViewById(R.id.tv_edan)
        fl_recharge = view.findViewById(R.id.fl_recharge)
        ll_bottom = view.findViewById(R.id.ll_bottom)
        vp_container = view.findViewById(R.id.vp_container)
    }

    /**
     * Each menu action closes the popup after it runs; the history dialog is shown through
     * childFragmentManager, so it belongs to this dialog.
     */
    private fun showPop(view: View) {
        val pop = PopWindowPropMallMenuSelect(requireActivity())
        pop.showAsDropDown(view, getDp(5), -Util.dp2px(8f).toInt(), 5)
        pop.setAllMotorcadeClickListener {
            PropsMallExchangeHistoryDialog().show(childFragmentManager, "PropsMallExchangeHistoryDialog")
            pop.dismiss()
        }

        pop.setCanJoinMotorcadeClickListener {
            ARouterNavigationManager.instance.showHalfWeb(QieNetClient.BASE_H5_URL+"/rules/store","规则说明")
            pop.dismiss()
        }
    }

    override fun initView() {
        val rootView = view ?: requireView()
        initViews(rootView)

        val name = requireActivity()?.javaClass?.simpleName
        // A null class name counts as no match and falls through to the white background.
        if (name?.contains("Portrait")==true){
            fl_head.setBackground(ContextCompat.getDrawable(requireContext(),R.drawable.shape_prop_detail_bg_12))
        }else{
            fl_head.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
        }

        val fragments = listOf(
            PropsMallFragment().apply { arguments = Bundle().apply { putString("type", "0") } },
            PropsMallFragment().apply { arguments = Bundle().apply { putString("type", "1") } },
        )
        val adapter = DynamicTabAdapter(childFragmentManager, fragments as MutableList<SoraFragment>)

        vp_container.adapter = adapter
        IndicatorUtil.buildTwoLevelIndicator(vp_container, magic_indicator, listOf("鹅蛋兑换", "鹅肝兑换"), isAverage = true)

        initListener()
        // Re-renders balances whenever user info changes while this dialog is the observer's
        // owner.
        QieBaseEventBus.observe(this, "event_update_user_info", object : EventObserver(){
            override fun onReceive(key: String?, value: Any?) {
                initEganAndEdan()
            }
        })
        // Draws the current balances right away instead of waiting for the first event.
        initEganAndEdan()

        fl_recharge.setOnClickListener {
            // Takes the first item stored under "PLAYER_CONTROL_29" as the room; the click
            // requires that a RoomBean is there, since `!!` throws otherwise.
            val roombean = EventObserver.getAt<RoomBean>(QieBaseEventBus.getData<Any>("PLAYER_CONTROL_29"), 0)!!
            SensorsManager.SensorsHelper()
                .put("anchorID", roombean.roomInfo.owner_uid)
                .put("anchorType", roombean.roomInfo.cateType)
                .put("nickName", roombean.roomInfo.nick)
                .track("Mall_recharge")
            ARouterNavigationManager.instance.showRoomEganExchangeWindow(childFragmentManager,"互动列表-道具商城-充值", false, true)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
}

override fun setLayoutId(): Int {
    return R.layout.dialog_props_mall
}

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, tv.douyu.base.R.style.MyDialogFragmentStyleWithoutDim)
}

override fun onStart() {
    super.onStart()
    // Example: on a 1080x2400 screen with an 80px status bar, 2400 - 80 - 1080*9/16 (integer 607)
    // gives a height of 1713.
    mHeight = ScreenUtil.getRealScreenSize(context).y - ScreenUtil.getStatusBarHeight(context) - ScreenUtil.getRealScreenSize(context).x*9/16
    // 设置弹窗的宽高
    mWindow.setGravity(Gravity.BOTTOM)
    mWindow.setWindowAnimations(R.style.MyBottomDialog)

    // Applies the base class's width together with the height computed above.
    mWindow.setLayout(mWidth, mHeight)
}
}
