/*
 * Embeds a football item fragment, built from the "key" and "name" arguments, in a placeholder
 * container, and runs a flip countdown to a fixed match time each time the fragment becomes
 * visible. The child is added once the view exists. The countdown's scroll layout is hidden when
 * the timer completes, or at once if the time has already passed.
 */
package com.tencent.tv.qie.worldcup.data

import android.os.Bundle
import androidx.core.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.tv.qie.R
import java.text.SimpleDateFormat
import java.util.Date
import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.features.football.FootballItemFragment

class ChildWorldCupDataFragment: SoraFragment(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_child_worldcup_data)
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        initFragment()
    }

    private fun initFragment() {
        // Both arguments are read from the Bundle, and a null Bundle throws here.
        val cId = arguments!!.getString("key")
        val cName = arguments!!.getString("name")
        // Adding only when the container is empty keeps a restored child from being stacked twice.
        if (childFragmentManager.findFragmentById(R.id.place_holer) == null)
            childFragmentManager.beginTransaction().add(R.id.place_holer, FootballItemFragment.see(cId, "4", cName, "世界杯_$cName")).commitAllowingStateLoss()
    }

    private fun initTimerInfo(){
        val simpleFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val matchTime = simpleFormat.parse("2018-6-14 23:00")

        // The difference is in whole seconds, so a match one hour ahead gives 3600.
        val countTime = matchTime.time/1000 - Date().time/1000

        // Zero or negative means the match time has passed.
        if (countTime > 0){
            view!!.findViewById<FlipTimerView>(R.id.timer_view).setCountDownTime(countTime)
            view!!.findViewById<FlipTimerView>(R.id.timer_view).startCountDown()
            view!!.findViewById<FlipTimerView>(R.id.timer_view).setOnCompletedListener(object : FlipTimerView.onCompletedListener{
                override fun onCompleted() {
                    view!!.findViewById<NestedScrollView>(R.id.timer_layout).visibility = View.GONE
                }
            })
        }else{
            view!!.findViewById<NestedScrollView>(R.id.timer_layout).visibility = View.GONE
        }

    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // Runs on every change to visible, so the countdown is set and started again each time,
        // and the view must already exist.
        if (isVisibleToUser)
            initTimerInfo()
    }

}
