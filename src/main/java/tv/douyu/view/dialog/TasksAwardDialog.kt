/*
 * A dialog that asks the server for a task reward when its claim button is tapped and, on success,
 * fills in the reward text and flips from the claim card to the result card using two inflated
 * animator sets. Views are wired and the animators loaded only once the window attaches, so
 * taskParams, taskTitle, showBind and listener should be set before show(). A failed request
 * re-enables the claim button and either shows a toast or opens a phone-binding prompt, depending
 * on the error code and showBind.
 */
package tv.douyu.view.dialog

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.umeng.analytics.MobclickAgent

import tv.douyu.base.R
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultListCallback
import tv.douyu.model.bean.TaskAwardInfoBean
import com.tencent.tv.qie.usercenter.user.activity.BindMobileActivity

import com.tencent.tv.qie.R as QieR

class TasksAwardDialog(context: Context) : Dialog(context, R.style.error_dialog) {
    /**
     * Both sets are lateinit and assigned only in loadAnimators from onAttachedToWindow, so
     * calling startAnimations before the dialog is attached would throw.
     */
    private lateinit var leftInSet: AnimatorSet
    private lateinit var rightOutSet: AnimatorSet
    var taskParams: String? = null
    var showInfo = true
    /**
     * Read with !! when the server returns error code "2", so leaving it null makes that path
     * throw.
     */
    var showBind: Boolean? = false
    var listener: OnAwardGainedListener? = null
    var taskTitle: String? = null


    init {
        window!!.setContentView(QieR.layout.dialog_tasks_award)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val title = findViewById<TextView>(QieR.id.dialog_title)
        // taskTitle is read here, at attach time, so a title set after show() is not picked up.
        title.text = String.format(context.resources.getString(QieR.string.tasks_award_dialog_title), taskTitle)
        findViewById<ImageView>(QieR.id.get_award_btn).setOnClickListener {
            // Disabling the button first stops repeated taps from sending duplicate requests; only
            // onFailure turns it back on, so after a successful claim it stays disabled.
            findViewById<ImageView>(QieR.id.get_award_btn).isClickable = false
            requestAward()
        }
        findViewById<ImageView>(QieR.id.award_close).setOnClickListener { dismiss() }
        loadAnimators()
        applyCameraDistance()
    }

    @SuppressLint("ResourceType")
    private fun loadAnimators() {
        leftInSet = AnimatorInflater.loadAnimator(context, QieR.anim.left_rotate_in) as AnimatorSet
        rightOutSet = AnimatorInflater.loadAnimator(context, QieR.anim.right_rotate_out) as AnimatorSet

        // the close button stays hidden while the card flips
        leftInSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                findViewById<ImageView>(QieR.id.award_close).visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                findViewById<ImageView>(QieR.id.award_close).visibility = View.VISIBLE
            }
        })


    }

    private fun applyCameraDistance() {
        // Density scales the distance, e.g. density 3.0 gives 80000 * 2 * 3.0 = 480000; a large
        // camera distance keeps the 3D flip from looking stretched as the card rotates.
        val distance = 80000 * 2 * context.resources.displayMetrics.density
        Log.i("tasks_info", "density:" + context.resources.displayMetrics.density + "  " + distance)
        findViewById<LinearLayout>(QieR.id.complete_award_layout).cameraDistance = distance
        findViewById<LinearLayout>(QieR.id.get_award_layout).cameraDistance = distance
    }

    private fun startAnimations() {
        // The result card rotates in while the claim card rotates out; both sets start together so
        // the flip looks like one card turning.
        leftInSet.setTarget(findViewById<LinearLayout>(QieR.id.complete_award_layout))
        rightOutSet.setTarget(findViewById<LinearLayout>(QieR.id.get_award_layout))
        leftInSet.start()
        rightOutSet.start()
    }

    fun hideInfo() {
        findViewById<TextView>(QieR.id.tv_info).visibility = View.GONE
    }

    private fun requestAward() {
        APIHelper.getSingleton().getEgg(this, taskParams, object : DefaultListCallback<TaskAwardInfoBean>() {
            override fun onSuccess(data: List<TaskAwardInfoBean>) {
                super.onSuccess(data)
                Log.i("tasks_info", data.toString())
                val content = findViewById<TextView>(QieR.id.award_content)
                // Html.fromHtml turns the markup from buildAwardText into styled text, and the
                // listener is notified before the flip starts.
                content.text = Html.fromHtml(buildAwardText(data))
                listener?.onAwardGained()
                startAnimations()
            }

            override fun onFailure(errorCode: String, msg: String?) {
                super.onFailure(errorCode, msg)
                // Error code "2" is compared as a string; any other code shows the generic failure
                // toast.
                if ("2" == errorCode) {
                    if (showBind!!) {
                        showBindDialog()
                    } else {
                        ToastUtils.getInstance().toast(context.getString(QieR.string.dialog_bind_mobile_tip))
                    }
                } else {
                    ToastUtils.getInstance().toast(context.getString(QieR.string.award_edan_fail))
                }
                findViewById<ImageView>(QieR.id.get_award_btn).isClickable = true
            }
        })
    }

    private fun showBindDialog() {
        val dialog = MyAlertDialog(context)
        dialog.setMessage(context.getString(QieR.string.dialog_bind_mobile_tip))
        dialog.setPositiveBtn(context.getString(QieR.string.dialog_bind_confirm))
        dialog.setNegativeBtn(context.getString(R.string.cancel))
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                // Each choice is logged as the same analytics event with a different label, so the
                // two outcomes can be counted apart.
                MobclickAgent.onEvent(context, "task_bind_phone_selected", "去绑定")
                val intent = Intent(context, BindMobileActivity::class.java)
                context.startActivity(intent)
            }

            override fun negativeEvent() {
                MobclickAgent.onEvent(context, "task_bind_phone_selected", "取消")
            }
        })
        dialog.show()
    }

    /**
     * Each reward shows its count enlarged and bold, followed by its name, with "、" between items.
     * For example, entries (5, "A") and (1, "B") give
     * "<strong><big><big>5</big></big></strong>A、<strong><big><big>1</big></big></strong>B". An
     * empty list gives an empty string.
     */
    private fun buildAwardText(list: List<TaskAwardInfoBean>): String {
        val sb = StringBuilder()
        for (i in list.indices) {
            if (i > 0) sb.append("、")
            sb.append("<strong><big><big>").append(list[i].num.toString()).append("</big></big></strong>").append(list[i].name)
        }
        return sb.toString()
    }

    interface OnAwardGainedListener {
        fun onAwardGained()
    }
}
