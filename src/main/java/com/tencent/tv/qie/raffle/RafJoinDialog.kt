/*
 * Shows a raffle-join dialog that cannot be cancelled by back press or outside touch, built from a
 * LotteryDetailsBean stored under "data" and an end time stored under "time" in the arguments.
 * onViewCreated starts the countdown and then sets up one of two modes: sending a danmu or sending
 * gifts. In both modes the join button calls LoginActivity.jump and forwards the action to the
 * listener. show() sets a flag that the next onViewCreated uses to report a show event once.
 */
package com.tencent.tv.qie.raffle

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean
import com.umeng.analytics.MobclickAgent

import tv.douyu.login.activity.LoginActivity
import tv.douyu.misc.util.Constants
import tv.douyu.portraitlive.customview.CountDownTimerView
import tv.douyu.user.manager.UserInfoManager

class RafJoinDialog : DialogFragment(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With this false, the close button's dismiss() is the dialog's only exit.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_raf_jion,container)
    }

    /**
     * A listener that is never set leaves both join buttons with no effect.
     */
    private var mListener: OnRafJoinListener? = null

    fun setOnRafJoinListener(listener: OnRafJoinListener) {
        this.mListener = listener
    }

    interface OnRafJoinListener {
        fun onDanmuSend( dialog: DialogFragment,content : String)
        /**
         * num is the gift count still missing, giftNum minus matchTimes.
         */
        fun onGiftSend(dialog: DialogFragment,rafinfo : LotteryDetailsBean,num : Int)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is set in show(), so it is already true here, and it is cleared so that
        // recreating the view does not report the event again.
        if (mShowEventPending) {
            mShowEventPending = false
            MobclickAgent.onEvent(context, "draw_aud_show")
        }
        // Missing arguments throw here. A null bean falls through to gift mode with zero counts.
        var bean : LotteryDetailsBean? = arguments!!.getSerializable("data") as LotteryDetailsBean?
        view.findViewById<ImageView>(R.id.raf_close).setOnClickListener{
            dismiss()
        }
        view.findViewById<CountDownTimerView>(R.id.raf_join_timer).setTimeFormat("mm:ss")
        // An absent "time" key yields 0.
        val endTime = arguments!!.getLong("time")
        view.findViewById<CountDownTimerView>(R.id.raf_join_timer).initTime(endTime)
        view.findViewById<CountDownTimerView>(R.id.raf_join_timer).onResume()

        view.findViewById<TextView>(R.id.raf_prize).text = String.format(context!!.resources.getString(R.string.raf_prize_hint),bean?.prize,bean?.prize_num)

        // A raffleType of 1 selects danmu mode, and any other value or a null bean selects gift
        // mode.
        if(bean != null && bean.raffleType == 1){
            view.findViewById<TextView>(R.id.raf_join_type).text = context!!.resources.getString(R.string.raf_danmu)
            view.findViewById<TextView>(R.id.raf_danmu).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.raf_danmu).text = bean?.danmuStr
            view.findViewById<LinearLayout>(R.id.raf_gift_content).visibility = View.GONE
            view.findViewById<TextView>(R.id.raf_join_hint).text = context!!.resources.getText(R.string.raf_danmu_hint)
            view.findViewById<TextView>(R.id.raf_join_btn).text = context!!.resources.getString(R.string.raf_danmu_btn)
            view.findViewById<TextView>(R.id.raf_join_btn).setOnClickListener{
                //是否登录
                val loginFlag = LoginActivity.jump("一键参与抽奖")
                // The send runs only when jump returns false, and an empty danmuStr sends nothing.
                if(!loginFlag){
                    if(!TextUtils.isEmpty(bean?.danmuStr)){
                        val danmu = bean!!.danmuStr
                        mListener?.onDanmuSend(this, danmu)
                    }
                }
            }
            // The lookup is keyed by the current uid, and a missing entry counts as not joined.
            val hasJoinStatus = Constants.RAF_STATUS[UserInfoManager.instance.uid]
            val hasJoin = if(hasJoinStatus != null) hasJoinStatus.contains(bean?.raffleId) else false
            setJoinBtnStatus(hasJoin)

        } else {
            view.findViewById<TextView>(R.id.raf_join_type).text = context!!.resources.getString(R.string.raf_gift)
            view.findViewById<TextView>(R.id.raf_danmu).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.raf_gift_content).visibility = View.VISIBLE
            view.findViewById<SimpleDraweeView>(R.id.raf_gift_image).setImageURI(bean?.matchGiftIcon)
            val needNum = bean?.giftNum ?: 0
            // A matchTimes value that is not numeric counts as 0.
            val sendNum = bean?.matchTimes?.toIntOrNull() ?: 0
            // With giftNum 10 and matchTimes "3", 7 gifts remain and the button stays active. With
            // matchTimes "12" the remainder is -2, so the button shows as already joined.
            if(needNum - sendNum <= 0){
               setJoinBtnStatus(true)
            } else {
                view.findViewById<TextView>(R.id.raf_join_btn).text = context!!.resources.getString(R.string.raf_gift_btn)
                view.findViewById<TextView>(R.id.raf_join_btn).isEnabled = true
            }
            view.findViewById<TextView>(R.id.raf_gift_count).text = "X${bean?.giftNum}"
            view.findViewById<TextView>(R.id.raf_join_hint).text = String.format(context!!.resources.getString(R.string.raf_gift_hint),bean?.matchTimes,bean?.giftNum)
            view.findViewById<TextView>(R.id.raf_join_btn).setOnClickListener{
                //是否登录
                val loginFlag = LoginActivity.jump("一键赠送礼物")
                if (!loginFlag && bean != null){
                    // This recomputes the remainder at click time, so with giftNum 10 and
                    // matchTimes "3", 7 is passed as num.
                    val sendGiftNum =  bean!!.giftNum - (bean!!.matchTimes.toIntOrNull() ?: 0)
                    mListener?.onGiftSend(this, bean!!, sendGiftNum)
                }
            }
        }

    }

    private var mShowEventPending = false

    override fun show(manager: FragmentManager?, tag: String?) {
        super.show(manager, tag)
        // show() commits asynchronously, so this flag is set before onViewCreated runs.
        mShowEventPending = true
    }

    /**
     * This needs the view to exist and is only called from onViewCreated. Passing false only
     * enables the button and keeps its text.
     */
    private fun setJoinBtnStatus(hasJoin : Boolean){
        if(hasJoin){
            view!!.findViewById<TextView>(R.id.raf_join_btn).text = context!!.resources.getString(R.string.raf_have_join)
            view!!.findViewById<TextView>(R.id.raf_join_btn).isEnabled = false
        } else {
            view!!.findViewById<TextView>(R.id.raf_join_btn).isEnabled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
