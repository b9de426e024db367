/*
 * Fetches pending guessing-game pushes through LeguessPushViewModel and opens at most one popup
 * per response. MMKV remembers which push ids were already seen, so repeats are skipped. setData
 * attaches two observers to the caller's activity before requesting data. Push details go to
 * dispatchPush, and receiveStatus results open LeguessFlDialog through showFlDialog.
 */
package com.torvevia.leguess.push

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.base.BaseObjectProvider
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.ViewModelProviders

@Route(path = "/leguess/tips_manager")
class LeguessTipsManager: BaseObjectProvider() {
    private val todayHotKey = "today_hot"
    private val expertInfoKey = "expert_info"
    private val schemeCardKey = "scheme_card"

    /**
     * code is ignored, and args[0] must be a FragmentActivity or the cast throws. The ViewModel
     * and both observers are bound to that activity.
     */
    override fun setData(code: Int, vararg args: Any): Any? {
        val act = args[0] as FragmentActivity
        val viewModel = ViewModelProviders.of(act).get(LeguessPushViewModel::class.java)
        viewModel.leguessPushData.observe(act){
            dispatchPush(act,viewModel,it)
        }
        viewModel.receiveStatus.observe(act){
            showFlDialog(act,it)
        }
        // The request is made only after both observers are attached, so its result reaches them.
        viewModel.getLeguessPushDetail()
        return null
    }

    // Shows at most one push, in order: today hot, scheme card, expert info
    private fun dispatchPush(act:FragmentActivity, viewModel: LeguessPushViewModel, data: LeguessPushDetailBean?) {
        data?.run {
            val todayHotId = today_hot?.match_info?.mid
            val expertId = expert_info?.scheme_id
            val schemeCardId = scheme_card?.push_id
            // Each markIfChanged call runs only when the branches before it failed, so an
            // unchanged today-hot id falls through to the scheme-card check. The expert check
            // stores today's midnight timestamp, so it passes at most once per day.
            if(today_hot!=null&&markIfChanged(todayHotKey,todayHotId)){
                LeguessTodayHotDialog().apply {
                    val bundle = Bundle()
                    bundle.putSerializable("data",today_hot)
                    arguments = bundle
                    show(act.supportFragmentManager,"today_hot_dialog")
                }
            }else if(scheme_card!=null&&markIfChanged(schemeCardKey,schemeCardId)){
                // No dialog is opened here; LeguessFlDialog is shown only from the receiveStatus
                // observer.
                viewModel.receiveSchemeCard(scheme_card!!)
            }else if(expert_info!=null&&markIfChanged(expertInfoKey, DateUtils.getTodayZero().toString())){
                LeguessExpertInfoDialog().apply {
                    val bundle = Bundle()
                    bundle.putSerializable("data",expert_info)
                    arguments = bundle
                    show(act.supportFragmentManager,"expert_dialog")
                }
            }
        }
    }

    // Stores the id under the key and returns true only when it differs from the stored one
    private fun markIfChanged(key: String,id:String?):Boolean{
        // Null or empty ids return false without writing, so a push without an id is never shown.
        // For example, with "a" stored, id "a" returns false, while id "b" stores "b" and returns
        // true.
        if(id.isNullOrEmpty()){
            return false
        }
        return MmkvManager.getInstance().MMKV.run {
            var ischanged = true
            getString(key, null).apply {
                if(this==id){
                    ischanged = false
                }
            }
            if(ischanged){
                putString(key,id)
                true
            }else{
                false
            }
        }
    }

    companion object{
        fun showFlDialog(act:FragmentActivity,data: LeguessSchemeCardBean?){
            data?.run {
                val dialog = LeguessFlDialog()
                val bundle = Bundle()
                bundle.putSerializable("data",data)
                dialog.arguments = bundle
                dialog.show(act.supportFragmentManager,"fl_dialog")
            }
        }
    }
}
