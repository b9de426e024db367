/*
 * Shows a task-reward dialog that claims the reward through the activity-scoped TaskViewModel and,
 * on success, flips from the claim panel to the result panel. Views are bound in init, while the
 * title, click listeners and animators are set up in onAttachedToWindow, so taskTitle must be
 * assigned before the dialog is shown. Responses are only handled after the owner calls
 * initViewModel, and only while awaitingEgg is set by a claim tap. Error code 2 leads to phone
 * binding; any other non-zero code shows a toast and re-enables the claim button.
 */
package com.torvevia.task

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.umeng.analytics.MobclickAgent
import tv.douyu.base.util.ToastUtils
import tv.douyu.view.dialog.MyAlertDialog

class TasksAwardDialog(context: Context) : Dialog(context, R.style.error_dialog) {
    var taskTitle: String? = null
    var taskParams: String? = null
    var listener: OnAwardGainedListener? = null

    private lateinit var parentLayout: RelativeLayout
    private lateinit var awardClose: ImageView
    private lateinit var getAwardLayout: LinearLayout
    private lateinit var getAwardBtn: ImageView
    private lateinit var tvInfo: TextView
    private lateinit var dialogTitle: TextView
    private lateinit var completeAwardLayout: LinearLayout
    private lateinit var awardContent: TextView
    private lateinit var leftInSet: AnimatorSet
    private lateinit var rightOutSet: AnimatorSet

    /**
     * Decides whether error 2 opens the bind-phone dialog or only shows a toast; it is unwrapped
     * with !!, so setting it to null throws on that path.
     */
    var showBind: Boolean? = false
    var showInfo = true
    /**
     * Set by requestEgg and cleared by the first response the observer handles, so LiveData values
     * this dialog did not request are ignored.
     */
    private var awaitingEgg = false

    /**
     * Resolved from the activity's ViewModel store, so every dialog on the same activity shares
     * one eggResp; the context must be a FragmentActivity.
     */
    val mModel: TaskViewModel by lazy { getViewModel(context) }

    private fun onCloseClick(v: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onGetAwardClick(v: View) {
        // Blocks repeated requests while one is pending; the error branches re-enable the button,
        // and the success branch leaves it off because the panel flips away.
        getAwardBtn.isClickable = false
        requestEgg()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    init {
        // Setting the content here lets bindViews run at once, so hideInfo works even before the
        // dialog is shown.
        window!!.setContentView(R.layout.dialog_tasks_award)
        bindViews(window!!.decorView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Done here rather than in init so that a taskTitle assigned after construction is used.
        dialogTitle.text = String.format(context.resources.getString(R.string.tasks_award_dialog_title), taskTitle)
        getAwardBtn.setOnClickListener(this::onGetAwardClick)
        awardClose.setOnClickListener(this::onCloseClick)
        initAnimators()
        applyCameraDistance()
    }

    private fun bindViews(rootView: View) {
        awardContent = rootView.findViewById(R.id.award_content)
        completeAwardLayout = rootView.findViewById(R.id.complete_award_layout)
        dialogTitle = rootView.findViewById(R.id.dialog_title)
        tvInfo = rootView.findViewById(R.id.tv_info)
        getAwardBtn = rootView.findViewById(R.id.get_award_btn)
        getAwardLayout = rootView.findViewById(R.id.get_award_layout)
        awardClose = rootView.findViewById(R.id.award_close)
        parentLayout = rootView.findViewById(R.id.award_parent_layout)
    }

    fun hideInfo() {
        tvInfo.visibility = View.GONE
    }

    @SuppressLint("ResourceType")
    private fun initAnimators() {
        leftInSet = AnimatorInflater.loadAnimator(context, R.anim.left_rotate_in) as AnimatorSet
        rightOutSet = AnimatorInflater.loadAnimator(context, R.anim.right_rotate_out) as AnimatorSet

        // The close button stays hidden while the flip animation runs
        leftInSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                awardClose.visibility = View.VISIBLE
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                awardClose.visibility = View.GONE
            }
        })
    }

    private fun applyCameraDistance() {
        val distance = 160000F
        // Scales the camera distance by screen density so the 3D flip keeps a similar perspective;
        // for example, density 3 gives 480000.
        val scale = context.resources.displayMetrics.density * distance
        completeAwardLayout.cameraDistance = scale
        getAwardLayout.cameraDistance = scale
    }

    private fun requestEgg() {
        awaitingEgg = true
        // taskParams must be set before the claim button is tapped, or this line throws.
        mModel.getEgg(taskParams!!)
    }

    private fun startAnimations() {
        // Both sets start together, so one face rotates in while the other rotates out, like a
        // turning card.
        leftInSet.setTarget(completeAwardLayout)
        rightOutSet.setTarget(getAwardLayout)
        leftInSet.start()
        rightOutSet.start()
    }

    fun initViewModel() {
        // The activity is the lifecycle owner, so this observer outlives the dialog; each call to
        // this method registers one more observer.
        mModel.eggResp.observe(context as FragmentActivity, Observer {
            if (!awaitingEgg) return@Observer
            awaitingEgg = false
            when {
                // A null response throws here; on success, data is cast to a list of award beans
                // without any check.
                it?.error!! == 0 -> {
                    val awardDataList = it.data as List<TaskAwardInfoBean>
                    awardContent.text = Html.fromHtml(formatAwardText(awardDataList))
                    // The listener fires before the flip starts and only on success.
                    listener?.onAwardGained()
                    startAnimations()
                }
                // 2: a bound phone number is required
                it?.error!! == 2 -> {
                    // A null showBind throws here, as do the other !! unwraps.
                    if (showBind!!) {
                        showBindPhoneDialog()
                    } else {
                        ToastUtils.getInstance().toast(context.getString(R.string.dialog_bind_mobile_tip))
                    }
                    getAwardBtn.isClickable = true
                }
                else -> {
                    ToastUtils.getInstance().toast(context.getString(R.string.award_edan_fail))
                    getAwardBtn.isClickable = true
                }
            }
        })
    }

    private fun showBindPhoneDialog() {
        val dialog = MyAlertDialog(context)
        dialog.setMessage(context.getString(R.string.dialog_bind_mobile_tip))
        dialog.setPositiveBtn(context.getString(R.string.dialog_bind_confirm))
        dialog.setNegativeBtn(context.getString(R.string.cancel))
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun negativeEvent() {
                MobclickAgent.onEvent(context, "task_bind_phone_selected", "取消")
            }


            override fun positiveEvent() {
                MobclickAgent.onEvent(context, "task_bind_phone_selected", "去绑定")
                // Only the confirm button navigates; both buttons record the choice as an
                // analytics event.
                ARouterNavigationManager.instance.gotoBindPhone()
            }

        })
        dialog.show()
    }

    // Builds HTML like "<big>num</big>name、<big>num</big>name" for the award list
    private fun formatAwardText(dataList: List<TaskAwardInfoBean>): String {
        val builder = StringBuilder()
        for ((index, item) in dataList.withIndex()) {
            // The separator goes only between items, so an empty list gives an empty string. For
            // example, (5, "A") and (1, "B") give
            // "<strong><big><big>5</big></big></strong>A、<strong><big><big>1</big></big></strong>B".
            if (index > 0) {
                builder.append("\u3001")
            }
            builder.append("<strong><big><big>")
            builder.append(item.num)
            builder.append("</big></big></strong>")
            builder.append(item.name)
        }
        return builder.toString()
    }

    /**
     * Implemented by the owner to react to a successful claim.
     */
    interface OnAwardGainedListener {
        fun onAwardGained()
    }

    private fun getViewModel(context: Context): TaskViewModel {
        return ViewModelProviders.of(context as FragmentActivity).get(TaskViewModel::class.java)
    }
}
