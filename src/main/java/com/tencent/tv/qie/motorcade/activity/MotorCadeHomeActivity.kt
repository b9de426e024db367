/*
 * Hosts the motorcade home screen. It sizes its header and toolbar around the status bar and wires
 * four toolbar buttons to companion handlers that close the screen, open search or rules, or show
 * a filter popup. The popup's two choices pass a boolean to the hosted MotorcadeHomeFragment
 * through changeData. An event-bus observer re-applies the status bar color whenever the motorcade
 * info dialog is dismissed. Each click handler acts first and then reports the click to the
 * Sensors auto-track helper.
 */
package com.tencent.tv.qie.motorcade.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SystemBarInsetsHelper
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.motorcade.adapter.MotorcadeHomeAdapter
import com.tencent.tv.qie.motorcade.databinding.ActivityMotorcadeHomeBinding
import com.tencent.tv.qie.motorcade.fragment.MotorcadeHomeFragment
import com.tencent.tv.qie.motorcade.view.PopWindowHomeSelect
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

@Route(path = "/motorcade/home")
class MotorCadeHomeActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any other use. Later code reads it through safe calls, except the
     * insets call, which asserts it is non-null.
     */
    private var binding: ActivityMotorcadeHomeBinding? = null
    private var adapter: MotorcadeHomeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMotorcadeHomeBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
        // The header is made as tall as the status bar plus 45dp. For example, a 72px status bar
        // at density 3 gives 72 + 135 = 207px. The cast throws if the header's parent is not a
        // ConstraintLayout.
        val layoutParams = binding?.header?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = ImmersionBar.getStatusBarHeight(this)+ScreenUtil.dip2px(applicationContext,45f)
        val layoutParamsToolbar = binding?.toolbar?.layoutParams as ConstraintLayout.LayoutParams
        // The toolbar is pushed down by exactly the status bar height so it sits below it inside
        // the taller header.
        layoutParamsToolbar.topMargin = ImmersionBar.getStatusBarHeight(this)
        ImmersionBar.with(this).navigationBarColor(android.R.color.transparent).init()
        // Edge-to-edge is enabled on the window before the root is given system bar insets as
        // padding.
        SystemBarInsetsHelper.enableAndroid15EdgeToEdge(window)
        SystemBarInsetsHelper.applySystemBarInsetsAsPadding(
            binding!!.root,
            false,
            true
        )
        initUi()
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("motorcade_info_dialog_dismiss")
            override fun onReceive(key: String, value: Any?) {
                // The key check repeats the annotation's filter, so only the dismiss event
                // triggers updateStatus.
                if (key == "motorcade_info_dialog_dismiss"){
                    updateStatus()
                }

            }
        })

    }

    private fun initUi() {
        // The handlers are companion functions that take the activity explicitly as their first
        // argument.
        binding?.btnBack?.setOnClickListener { onBackClick(this, it) }
        binding?.btnSetting?.setOnClickListener { openSearch(this, it) }
        binding?.imageRight?.setOnClickListener { openRules(this, it) }
        binding?.imageRight2?.setOnClickListener { onMoreClick(this, it) }
        // Logs the list-screen entry once per creation, with the entrance type fixed to a single
        // value.
        SensorsManager.put("entranceType", "个人中心").track("CarFleet_List")

    }

    /**
     * Does nothing when no fragment is in the container. The cast throws if a fragment of another
     * type is there.
     */
    private fun changeData(isPassAll:Boolean) {
        if (supportFragmentManager.findFragmentById(R.id.motorcadeHome) != null) {
            val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.motorcadeHome)
            (fragment as MotorcadeHomeFragment).changeData(isPassAll)
        }
    }

    private fun showPop(view: View) {
        val popup = PopWindowHomeSelect(this)
        // The negative offsets move the popup 35dp left of and 8dp above its default drop-down
        // position under the anchor.
        popup.showAsDropDown(view, -(Util.dp2px(35f)).toInt(),-(Util.dp2px(8f)).toInt(), 1)
        // The "all" listener passes true and the "can join" listener passes false. Both dismiss
        // the popup after forwarding.
        popup.setAllMotorcadeClickListener {
            changeData(true)
            popup.dismiss()

        }

        popup.setCanJoinMotorcadeClickListener {
            changeData(false)
            popup.dismiss()
        }
    }

    /**
     * Resets the status bar to transparent, which the observer relies on after the dialog closes.
     */
    private fun updateStatus() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init()
    }

    companion object {

        /**
         * The activity is finished before the click is tracked. The view is still passed to the
         * tracker.
         */
        private fun onBackClick(motorCadeHomeActivity: MotorCadeHomeActivity, it: View?) {
            motorCadeHomeActivity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        private fun openSearch(motorCadeHomeActivity: MotorCadeHomeActivity, it: View?) {
            val intent = Intent(motorCadeHomeActivity, MotorcadeSearchActivity::class.java)
            motorCadeHomeActivity.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        private fun openRules(motorCadeHomeActivity: MotorCadeHomeActivity, it: View?) {
            val intent = Intent(motorCadeHomeActivity, MotorCadeRulesActivity::class.java)
            motorCadeHomeActivity.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        /**
         * Unlike the other handlers, this one takes a non-null View because it is also the popup's
         * anchor.
         */
        private fun onMoreClick(motorCadeHomeActivity: MotorCadeHomeActivity, it: View) {
            motorCadeHomeActivity.showPop(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
