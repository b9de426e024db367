/*
 * Shows a confirmation dialog for settling a guess. show keeps the GuessOptionInfo and fills the
 * title and option labels. The settle button then sends the kept subject and option ids to
 * RecorderAPI.jackpotBalance, and either result posts a toast event and a RecordGuessEvent(2)
 * before dismissing. The cancel buttons only dismiss.
 */
package com.tencent.tv.qie.live.recorder.guess

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.RecorderAPI
import com.tencent.tv.qie.live.recorder.BaseRecorderDialog
import com.tencent.tv.qie.live.recorder.ToastEvent
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import tv.douyu.control.api.DefaultStringCallback

class RecordSettlementConformView : BaseRecorderDialog, View.OnClickListener {

    /**
     * Null until show receives a GuessOptionInfo; until then settling passes null ids.
     */
    private var bean: GuessOptionInfo? = null

    override fun initView() {
        // Inflates into this view itself, so the ids looked up below must exist in that layout.
        LayoutInflater.from(context).inflate(R.layout.settlement_guess_conform_layout, this)

        findViewById<TextView>(R.id.guess_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_jiesuan).setOnClickListener(this)
    }

    constructor(context: Context) : super(context){
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    }

    /**
     * Any other object leaves the labels and bean as they were from the last show.
     */
    override fun show(obj: Any) {
        super.show(obj)

        if(obj is GuessOptionInfo){
            bean = obj
            val title = findViewById<TextView>(R.id.guess_title)
            title.text = "乐答主题：" + obj.subjectTitle
            val option = findViewById<TextView>(R.id.guess_option)
            option.text = obj.option.optionTitle
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        val id = v?.id
        if (id == R.id.guess_cancel || id == R.id.tv_cancle) {
            dismiss()
        } else if (id == R.id.tv_jiesuan) {
            // Settle the jackpot for the selected option; both outcomes notify the guess panel
            RecorderAPI.jackpotBalance(this, bean?.subjectId, bean?.option?.optionId, object : DefaultStringCallback() {
                override fun onSuccess(data: String) {
                    super.onSuccess(data)
                        // The toast is tagged with the hosting activity's class name; the cast
                        // throws if the context is not an Activity.
                        EventBus.getDefault().post(ToastEvent(data, (this@RecordSettlementConformView.getContext() as Activity).javaClass.simpleName))
                        EventBus.getDefault().post(RecordGuessEvent(2))
                        dismiss()
                }

                override fun onFailure(errorCode: String, msg: String) {
                    super.onFailure(errorCode, msg)
                    EventBus.getDefault().post(RecordGuessEvent(2))
                    EventBus.getDefault().post(ToastEvent(msg, (this@RecordSettlementConformView.getContext() as Activity).javaClass.simpleName))
                    dismiss()
                }

            })

            // Logged on every tap, as soon as the request is sent, whatever its outcome.
            MobclickAgent.onEvent(getContext(), "live_lottery_settlement")
        }
    }
}
