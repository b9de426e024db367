/*
 * Shows a streamer's task-progress card: name, avatar, heat number, a stage label, a seven-column
 * grid of week entries, and a row of stars and progress bars. The host calls setData with the
 * task, optional info, an optional week list and an anim string. The view copies these into the
 * inflated binding, selects stars according to anim and picks the hint text. Tapping the help,
 * heat-hint or heat-number views opens an ActTasksHotDialog on the current activity's fragment
 * manager and reports the click to Sensors tracking.
 */
package com.tencent.tv.qie.act2021

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.act2021.bean.ActTasksBean
import com.tencent.tv.qie.act2021.bean.ActTasksInfoBean
import com.tencent.tv.qie.act2021.bean.ActTasksWeekListBean
import com.tencent.tv.qie.act2021.databinding.LayoutActTasksReachInfoBinding
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil

import tv.douyu.base.adapter.RecyclerItemDecoration

class ActTasksReachInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Bound to the date grid in init, so setData only needs to hand it new data.
     */
    private var adapter = ActTasksDateAdapter()
    /**
     * Inflated with attach set to true, so the layout root becomes a child of this FrameLayout; it
     * is declared before init, which reads it.
     */
    private val mBinding = LayoutActTasksReachInfoBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        // Seven columns, so a week list of 7 entries fills one row and 14 entries fill two.
        mBinding.actTasksDateList.layoutManager = GridLayoutManager(context,7)
        // The 6dp spacing is converted to pixels for the current screen density.
        mBinding.actTasksDateList.addItemDecoration(RecyclerItemDecoration(0,ScreenUtil.dip2px(context,6f),7))
        adapter.bindToRecyclerView(mBinding.actTasksDateList)
        mBinding.actTasksHelp.setOnClickListener {
            showTaskHelpDialog(it)
        }
        mBinding.tvHotNumHint.setOnClickListener {
            showHotNumHintDialog(it)
        }
        mBinding.tvHotNum.setOnClickListener {
            showHotNumDialog(it)
        }

    }
    /**
     * Maps stages 1 to 4 onto their labels; 0, negatives or anything above 4 fall back to the
     * stage-1 label.
     */
    private fun getStage(stage:Int):String{
        return when (stage) {
            1 -> "初阶"
            2 -> "中阶"
            3 -> "高阶"
            4 -> "超阶"
            else -> "初阶"
        }
    }
    /**
     * With a null info, the name and heat-number texts are set to null and a null uid is passed to
     * getUserAvatar; a null weekList is handed unchanged to setNewData.
     */
    fun setData(task:ActTasksBean,info:ActTasksInfoBean?,weekList:List<ActTasksWeekListBean>?, anim:String?){
        mBinding.tvAnchorName.text = info?.nickname
        mBinding.tvHotLeve.text = getStage(task.stage)
        mBinding.actAnchorAvatar.setImageURI(QieNetClient.getUserAvatar(info?.uid))
        mBinding.tvHotNum.text = info?.heat_num
        adapter.setNewData(weekList)


        // "2" selects the first star and bar, "3" the first two of each, and "4" all three stars
        // but only two bars; null or any other value changes no selection.
        when(anim){
            "2" -> {
                mBinding.start1.isSelected = true
                mBinding.progress1.isSelected = true
            }
            "3" -> {
                mBinding.start1.isSelected = true
                mBinding.progress1.isSelected = true
                mBinding.start2.isSelected = true
                mBinding.progress2.isSelected = true
            }
            "4" -> {
                mBinding.start1.isSelected = true
                mBinding.progress1.isSelected = true
                mBinding.start2.isSelected = true
                mBinding.progress2.isSelected = true
                mBinding.start3.isSelected = true
            }
            else -> {

            }
        }
        // Only "4" shows the all-done text; every other value, null included, shows the reward
        // hint, so a reward of 100 puts 100 after the plus sign.
        if (anim == "4"){
            mBinding.actTasksHint.text = "本日挑战全部达成，明天别忘了来哦~"
        }else {
            mBinding.actTasksHint.text = "完成当前星级挑战，直播间+"+task.reward+"热度"
        }
    }
    /**
     * The cast at show time requires the current activity to be a FragmentActivity and throws
     * otherwise.
     */
    companion object{
        private fun showTaskHelpDialog(it: View) {
            val dialog = ActTasksHotDialog()
            val bundle = Bundle()
            // Type 2 is the same argument the heat-hint tap passes, while the heat-number tap
            // passes no arguments.
            bundle.putInt("type",2)
            dialog.setArguments(bundle)
            dialog.show((QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        private fun showHotNumDialog(it: View) {
            val dialog = ActTasksHotDialog()
            dialog.show((QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        private fun showHotNumHintDialog(it: View) {
            val dialog = ActTasksHotDialog()
            val bundle = Bundle()
            bundle.putInt("type",2)
            dialog.setArguments(bundle)
            dialog.show((QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }
}
