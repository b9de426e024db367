/*
 * Shows a settlement panel for one guess subject, where the user picks one of its first two
 * options and then settles it or runs jackpotLiuju. show fills the title and option labels from a
 * NewGuessInfoBean. Tapping a row sets optionId, and updataOptionStatus turns optionId into the
 * row highlighting and into the shared selectedOption. The settle button posts that object over
 * EventBus. The tv_liujv path asks for confirmation first, then sends a RecorderAPI request and
 * toasts its outcome before the panel closes. dismiss clears bean and optionId, so the next show
 * starts from the new bean.
 */
package com.tencent.tv.qie.live.recorder.guess

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.RecorderAPI
import com.tencent.tv.qie.live.recorder.BaseRecorderDialog
import com.tencent.tv.qie.live.recorder.RecordDialog
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.tencent.tv.qie.live.recorder.ToastEvent
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import tv.douyu.control.api.DefaultStringCallback
import tv.douyu.guess.mvc.bean.NewGuessInfoBean

/**
 * description：选择结算选项页面
 */
class RecordSettlementGuessView : BaseRecorderDialog, View.OnClickListener {

    /**
     * Held from show until dismiss. It supplies the option ids compared in updataOptionStatus and
     * the subjectId sent by jackpotLiuju.
     */
    private var bean: NewGuessInfoBean? = null
    /**
     * The id of the row last tapped; null means no row has been chosen since the last dismiss.
     */
    private var optionId: String? = null
    /**
     * One instance serves every show and is the payload of RecorderControlEvent(18). Its subject
     * fields are overwritten when show gets a bean, and its option is rewritten on each
     * updataOptionStatus call.
     */
    private val selectedOption: GuessOptionInfo by lazy { GuessOptionInfo() }

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {}

    override fun initView() {
        LayoutInflater.from(context).inflate(R.layout.record_settlement_guess_layout, this)
        findViewById<TextView>(R.id.guess_cancel).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.guess_rl1).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.guess_rl2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_liujv).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_jiesuan).setOnClickListener(this)
    }

    /**
     * Indexes 0 and 1 are read directly once the option list is non-null, so that list must hold
     * at least two entries. Calling updataOptionStatus last keeps the highlight and
     * selectedOption.option in step with the current optionId.
     */
    override fun show(obj: Any) {
        super.show(obj)
        if (obj is NewGuessInfoBean) {
            bean = obj
            selectedOption.subjectTitle = bean?.subjectTitle
            selectedOption.subjectId = bean?.subjectId
            findViewById<TextView>(R.id.guess_title).text = bean?.subjectTitle
            findViewById<TextView>(R.id.guess_tv1).text = "选项一：${bean?.option?.get(0)?.optionTitle}"
            findViewById<TextView>(R.id.guess_tv2).text = "选项二：${bean?.option?.get(1)?.optionTitle}"
        }
        updataOptionStatus()
    }

    override fun dismiss() {
        super.dismiss()
        optionId = null
        bean = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.guess_cancel -> {
                dismiss()
                // Posted after dismiss, so bean and optionId are already cleared when the event
                // goes out.
                EventBus.getDefault().post(RecorderControlEvent(14))
            }
            R.id.guess_rl1 -> {
                optionId = bean?.option?.get(0)?.optionId
                updataOptionStatus()
            }
            R.id.guess_rl2 -> {
                optionId = bean?.option?.get(1)?.optionId
                updataOptionStatus()
            }
            R.id.tv_liujv -> {
                jackpotLiuju()
            }
            R.id.tv_jiesuan -> {
                // Settling needs an option resolved by updataOptionStatus. Without one, a toast
                // tagged with the activity's simple class name is shown and the panel stays open.
                if (selectedOption.option == null) {
                    EventBus.getDefault().post(ToastEvent(context.resources.getString(R.string.guess_handle_title), (context as Activity).javaClass.simpleName))
                } else {
                    // Posted before dismiss. dismiss resets only bean and optionId, so the payload
                    // still carries the chosen option.
                    EventBus.getDefault().post(RecorderControlEvent(18, selectedOption))
                    dismiss()
                }
            }
        }
    }

    /**
     * Checks optionId against option 0 and then option 1, and the first match wins. For example,
     * tapping guess_rl2 sets optionId to option[1].optionId. The first check fails when the two
     * ids differ, so row 2 turns pink, guess_iv2 shows, and selectedOption.option becomes
     * option[1]. With no match, both rows go gray and the option becomes null.
     */
    private fun updataOptionStatus() {
        if (optionId == bean?.option?.get(0)?.optionId) {
            findViewById<RelativeLayout>(R.id.guess_rl1).isSelected = true
            findViewById<TextView>(R.id.guess_tv1).setTextColor(context.resources.getColor(R.color.color_pink))
            findViewById<ImageView>(R.id.guess_iv1).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.guess_rl2).isSelected = false
            findViewById<TextView>(R.id.guess_tv2).setTextColor(context.resources.getColor(R.color.color_gray_05))
            findViewById<ImageView>(R.id.guess_iv2).visibility = View.GONE
            selectedOption.option = bean?.option?.get(0)
        } else if (optionId == bean?.option?.get(1)?.optionId) {
            findViewById<RelativeLayout>(R.id.guess_rl1).isSelected = false
            findViewById<TextView>(R.id.guess_tv1).setTextColor(context.resources.getColor(R.color.color_gray_05))
            findViewById<ImageView>(R.id.guess_iv1).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.guess_rl2).isSelected = true
            findViewById<TextView>(R.id.guess_tv2).setTextColor(context.resources.getColor(R.color.color_pink))
            findViewById<ImageView>(R.id.guess_iv2).visibility = View.VISIBLE
            selectedOption.option = bean?.option?.get(1)
        } else {
            findViewById<RelativeLayout>(R.id.guess_rl1).isSelected = false
            findViewById<TextView>(R.id.guess_tv1).setTextColor(context.resources.getColor(R.color.color_gray_05))
            findViewById<ImageView>(R.id.guess_iv1).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.guess_rl2).isSelected = false
            findViewById<TextView>(R.id.guess_tv2).setTextColor(context.resources.getColor(R.color.color_gray_05))
            findViewById<ImageView>(R.id.guess_iv2).visibility = View.GONE
            selectedOption.option = null
        }
    }

    private fun jackpotLiuju() {
        // The cast needs the view to sit in an Activity context. The request is sent only when the
        // dialog's positive button is tapped.
        val dialog = RecordDialog.getLiujuDialog(context as Activity)
        dialog.positiveBtn.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                // Success and failure are handled the same way: each toasts its text, posts
                // RecordGuessEvent(2) and closes the panel.
                RecorderAPI.jackpotLiuju(this, bean?.subjectId, object : DefaultStringCallback() {
                    override fun onSuccess(data: String) {
                        super.onSuccess(data)
                        EventBus.getDefault().post(ToastEvent(data, (context as Activity).javaClass.simpleName))
                        EventBus.getDefault().post(RecordGuessEvent(2))
                        dismiss()
                    }

                    override fun onFailure(errorCode: String, msg: String) {
                        super.onFailure(errorCode, msg)
                        EventBus.getDefault().post(ToastEvent(msg, (context as Activity).javaClass.simpleName))
                        EventBus.getDefault().post(RecordGuessEvent(2))
                        dismiss()
                    }
                })
                // Logged right after the request is sent, without waiting for its result.
                MobclickAgent.onEvent(context, "live_lottery_flowbureau")
            }
        })
        dialog.show()
    }
}
