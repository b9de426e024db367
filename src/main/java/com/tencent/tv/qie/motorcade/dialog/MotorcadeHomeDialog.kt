/*
 * Hosts the fleet home screen as a bottom sheet that fills the screen below a 16:9 area at the
 * top, with a MotorcadeHomeFragment embedded in its container. initView finds the views, attaches
 * the fragment, wires the search, filter-popup and rules buttons, sends an entry event to
 * analytics and subscribes to an event-bus tag that closes the dialog. The filter popup switches
 * the embedded fragment between all fleets and joinable fleets through changeData. onStart
 * positions and sizes the window each time the dialog starts.
 */
package com.tencent.tv.qie.motorcade.dialog

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.motorcade.activity.MotorcadeSearchActivity
import com.tencent.tv.qie.motorcade.fragment.MotorcadeHomeFragment
import com.tencent.tv.qie.motorcade.view.PopWindowHomeSelect
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import java.util.Objects
import tv.douyu.base.BaseDialogFragment

/**
 * Registered under a router path, so it can be created by path as well as through newInstance.
 */
@Route(path = "/motorcade/home_dialog")
class MotorcadeHomeDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): MotorcadeHomeDialog {
            return MotorcadeHomeDialog()
        }
    }

    private lateinit var search: AppCompatImageView
    private lateinit var image_right: AppCompatImageView
    private lateinit var image_right2: AppCompatImageView
    private lateinit var toolbar: RelativeLayout
    private lateinit var fl_container: FrameLayout

    //主页的fragment，全部车队和可加入车队切换展示用到
    var motorcadeHomeFragment = MotorcadeHomeFragment.newInstance(false)


    private fun handlePopClick(view: View) {
        showPop(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    private fun openSearch(view: View) {
        val it = Intent(activity, MotorcadeSearchActivity::class.java)
        startActivity(it)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * true asks the embedded fragment for all fleets and false for joinable fleets only, matching
     * the two popup options.
     */
    private fun changeData(isAll: Boolean) {
        motorcadeHomeFragment.changeData(isAll)
    }


    private fun showRulesDialog(view: View) {
        //显示加入车队的规则
        val motorcadeRulesDialog = MotorcadeRulesDialog.newInstance()
        motorcadeRulesDialog.show(childFragmentManager, "MotorcadeRulesDialog")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 查找view
     */
    private fun initViews(view: View) {
        search = view.findViewById(R.id.search)
        image_right = view.findViewById(R.id.image_right)
        image_right2 = view
                .findViewById(R.id.image_right2)
        toolbar = view.findViewById(R.id.toolbar)
        fl_container = view.findViewById(R.id.fl_container)
    }

    /**
     * A new popup is built on every click. It is anchored below the tapped view, shifted 35 dp
     * left and 8 dp up, and each option updates the list and then closes the popup.
     */
    private fun showPop(
            view: View?
    ) {
        val popWindowHomeSelect = PopWindowHomeSelect(Objects.requireNonNull(requireActivity()))

        //在按钮下方显示弹窗
        popWindowHomeSelect.showAsDropDown(
                view,
                -Util.dp2px(35f).toInt(), -Util.dp2px(8f).toInt(), Gravity.CENTER_HORIZONTAL
        )
        //按钮点击事件
        popWindowHomeSelect.setAllMotorcadeClickListener {
            changeData(true)
            popWindowHomeSelect.dismiss()
        }
        popWindowHomeSelect.setCanJoinMotorcadeClickListener {
            changeData(false)
            popWindowHomeSelect.dismiss()
        }
    }

    override fun initView() {
        super.initView()
        val view = requireView()

        initViews(view)

        // Only hosts whose class name contains PortraitPlayerActivity get the rounded toolbar
        // background; other hosts keep the layout's default.
        if (activity?.javaClass?.simpleName?.contains("PortraitPlayerActivity") == true) {
            toolbar.setBackgroundResource(R.drawable.bg_dialog_motorcade_bar_round)

        }
        /**
         * 点击搜索车队
         */
        search.setOnClickListener {
            openSearch(it)
        }


        val beginTransaction = childFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the fragment attach even after the host's state has been
        // saved, but then this transaction may not be restored.
        beginTransaction.replace(R.id.fl_container, motorcadeHomeFragment).commitAllowingStateLoss()

        image_right2.setOnClickListener {
            handlePopClick(it)
        }

        image_right.setOnClickListener {
            showRulesDialog(it)
        }

        SensorsManager.put("entranceType", "直播间互动列表")
            .track("CarFleet_List")

        // Registered with this dialog as owner. Posting motorcade_main_dialog_dismiss from
        // elsewhere closes the dialog, and the tag is checked again before dismissing.
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("motorcade_main_dialog_dismiss")
            override fun onReceive(`event_tag`: String, `event_data`: Any?) {
                if (event_tag == "motorcade_main_dialog_dismiss") {
                    dismiss()
                }
            }
        })


    }

    override fun onStart() {
        super.onStart()
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mWindow.setGravity(Gravity.BOTTOM)
        val statusHeight = ScreenUtil.getStatusBarHeight(context)
        val screenSize = ScreenUtil.getRealScreenSize(context)
        // Height leaves room for the status bar plus a 16:9 area as wide as the screen. For
        // example, 1080x2340 with an 80 px status bar gives 2340 - 607 - 80 = 1653 px, because
        // integer division truncates 9720/16 to 607.
        mHeight = screenSize.y - screenSize.x * 9 / 16 - statusHeight
        mWindow.setLayout(mWidth, mHeight)
    }

    override fun setLayoutId(): Int = R.layout.dialog_motorcade_home


}
