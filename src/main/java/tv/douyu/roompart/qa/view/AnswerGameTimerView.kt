/*
 * Shows a countdown to the next answer-game start from a list of start times in epoch seconds, and
 * opens the question-and-answer screen when tapped. setStartTime keeps only the future times,
 * counts down from the earliest one on the Chronometer's tick callback, and hands the rest back to
 * itself when that count reaches zero. A join dialog pops up with about a minute to go, and its
 * buttons report the user's choice to the controller passed in through setGameController, which
 * must be set first or the choice is dropped.
 */
package tv.douyu.roompart.qa.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.FrameLayout

import com.tencent.tv.qie.R

import de.greenrobot.event.EventBus

import java.util.ArrayList
import java.util.Calendar

import tv.douyu.features.interlocution.InterlocutionActivity
import tv.douyu.misc.util.DialogUtils
import tv.douyu.roompart.qa.AnswerGameController
import tv.douyu.roompart.qa.ITimerView
import tv.douyu.roompart.qa.event.JoinAnswerGameEvent
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.dialog.MyAlertDialog

/**
 * Each of the three constructors inflates the same layout, caches the chronometer and installs the
 * same click handler, so a change to one must be copied to the others.
 */
class AnswerGameTimerView : FrameLayout , ITimerView{
    private var timerView : Chronometer? = null
    private var controller : AnswerGameController? = null
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_qa , this)
        timerView = findViewById(R.id.answer_timer)
        setOnClickListener{
            if (UserInfoManger.getInstance().hasLogin()){
                var intent : Intent = Intent(context , InterlocutionActivity::class.java)
                context.startActivity(intent)
            }else{
                DialogUtils.getInstance().showLoginDialog("问答")
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_qa , this)
        timerView = findViewById(R.id.answer_timer)
        setOnClickListener{
            if (UserInfoManger.getInstance().hasLogin()){
                var intent : Intent = Intent(context , InterlocutionActivity::class.java)
                context.startActivity(intent)
            }else{
                DialogUtils.getInstance().showLoginDialog("问答")
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_qa , this)
        timerView = findViewById(R.id.answer_timer)
        setOnClickListener{
            if (UserInfoManger.getInstance().hasLogin()){
                var intent : Intent = Intent(context , InterlocutionActivity::class.java)
                context.startActivity(intent)
            }else{
                DialogUtils.getInstance().showLoginDialog("问答")
            }
        }
    }

    override fun setVisable(isVisable: Boolean) {
        if (isVisable)
            visibility = VISIBLE
        else
            visibility = GONE
    }

    override fun setStartTime(times : List<Long>?) {
        if (times == null || times.isEmpty()){
            timerView?.stop()
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // This is in seconds, so the start times must also be epoch seconds for the comparison
        // below to work.
        var currentTime  = Calendar.getInstance().timeInMillis / 1000
        var remainingTimes : MutableList<Long> = ArrayList()
        // For example, times [100, 200, 300] at 150 leave [200, 300], so the start is 200 and
        // mTime is 50.
        for (t in times){
            if (t > currentTime)
                remainingTimes.add(t)
        }
        // When every time has passed, the view stays visible and no countdown is started.
        if (remainingTimes.isEmpty()){
            return
        }
        var startTime : Long = remainingTimes[0]

            var mTime = startTime - currentTime
        remainingTimes.removeAt(0)
        // If 60 seconds or less are left, the tick-driven dialog at exactly 60 would never fire,
        // so it is shown now.
        if (mTime <= 60)
            showJoinDialog()
        if (mTime < 10) {

        }
        // Counts down once per tick; at zero the next start time is scheduled
        timerView?.setOnChronometerTickListener {
            Log.i("time_info" , "currentTime: ${mTime}")
            if (mTime < 0){
                timerView?.stop()
                return@setOnChronometerTickListener
            }
            // Calling again with the remaining times filters them against the clock once more and
            // replaces this tick listener.
            if (mTime == 0L) {
                setStartTime(remainingTimes)
            }
                // The count is reset from the wall clock here, correcting any drift from counting
                // ticks.
                if (mTime == 60L) {
                    showJoinDialog()
                        mTime = startTime - Calendar.getInstance().timeInMillis/1000
                }
                it.setText(formatTime(mTime))
            // One decrement per tick assumes the Chronometer ticks about once a second.
            mTime--
        }
        timerView?.start()
    }

    /**
     * Each field is zero-padded to two digits, so 3725 gives 3725/3600 = 1, (3725%3600)/60 = 2 and
     * 3725%60 = 5, which makes "01:02:05".
     */
    private fun formatTime(l: Long): String {
        var result = ""
        if (l / 3600 > 9){
            result += "${l / 3600}"
        }else{
            result += "0" + l/3600
        }
        result += ":"
        if (l%3600 / 60 > 9){
            result += "${l%3600 / 60}"
        }else{
            result += "0" + l%3600/60
        }
        result += ":"
        if (l%3600%60 > 9){
            result += "${l%3600%60}"
        }else{
            result += "0" + l%3600%60
        }
        return result
    }

    /**
     * Accepting without being logged in only shows the login dialog and reports nothing to the
     * controller. Otherwise it posts JoinAnswerGameEvent and then marks the game as joined.
     */
    private fun showJoinDialog() {
        val msgDialog = MyAlertDialog(context)
        msgDialog.run {
            setMessage(this@AnswerGameTimerView.context.resources.getString(R.string.answer_game_confirm))
            setNegativeBtn(this@AnswerGameTimerView.context.resources.getString(tv.douyu.base.R.string.cancel))
            setPositiveBtn(this@AnswerGameTimerView.context.resources.getString(R.string.answer_positive_btn))
            setEventCallBack(object : MyAlertDialog.EventCallBack {
                override fun positiveEvent() {
                    if (!UserInfoManger.getInstance().hasLogin()) {
                        DialogUtils.getInstance().showLoginDialog("答题比赛")
                        return
                    }
                    EventBus.getDefault().post(JoinAnswerGameEvent())
                    controller?.setJoinGame(true)
                }

                override fun negativeEvent() {
                    controller?.setJoinGame(false)
                }
            })
            show()
        }

    }

    override fun setGameController(controller: AnswerGameController) {
        this.controller = controller
    }

}
