/*
 * Shows a landscape guess panel as a dialog pinned to the right edge and hands its room id to a
 * GuessMainWidget, which loads and shows the content. newInstance stores the room id in the
 * arguments, and onStart sizes and places the window. onViewCreated binds the widget, configures
 * it and then starts loading. The dialog also listens on QieBaseEventBus for the two events
 * GuessRecordDialog posts when it closes: one closes this dialog too, and the other only hides the
 * system bars again.
 */
package com.tencent.tv.qie.guess.room.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.room.widget.GuessMainWidget
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

/**
 * Hosts a single GuessMainWidget; apart from the window layout, all loading and display is left to
 * that widget.
 */
class GuessLandscapeMainDialog : DialogFragment() {


    /**
     * Set in initViews, so anything that reads it must run after onViewCreated.
     */
    private lateinit var widget_guess_main_landscape: GuessMainWidget


    companion object {
        fun newInstance(roomId: String?): GuessLandscapeMainDialog {
            val newFragment = GuessLandscapeMainDialog()
            val bundle = Bundle()
            // A String is Serializable, so getString in initData reads this value back as a
            // String.
            bundle.putSerializable("roomId", roomId)
            newFragment.arguments = bundle
            return newFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The layout is inflated with no parent because onStart sets the dialog window's final
        // size directly.
        return LayoutInflater.from(context).inflate(R.layout.guess_dialog_landscape_main, null)
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow: Window? = dialog?.window
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        dialogWindow?.setBackgroundDrawable(ColorDrawable(0))
        dialogWindow?.setWindowAnimations(R.style.RightDialog)
        isCancelable = true
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        lp?.gravity = Gravity.END
        lp?.width = Util.dp2px(375f).toInt()
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        lp?.dimAmount = 0.0f
        // FLAG_DIM_BEHIND is turned on, but dimAmount is 0.0, so nothing behind the panel is
        // darkened.
        if (lp != null) lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        dialogWindow?.attributes = lp
        // The system bars are hidden again on every start, so they stay hidden while the panel is
        // open.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()

    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initViews must assign the lateinit widget first, or initView and
        // initData would throw UninitializedPropertyAccessException.
        initViews(view)
        initView()
        initData()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    private fun initData() {
        arguments?.let {
            // Bundle.getString returns the default when the stored value is null, so
            // newInstance(null) gives the widget "" as its room id.
            val roomId = it.getString("roomId", "")
            widget_guess_main_landscape.roomId = roomId
            widget_guess_main_landscape.loadData()
        }
        // The observer is registered with this fragment as its owner.
        QieBaseEventBus.observe(this, object : EventObserver() {
            @EventObserve("GUESS_RECORD_RULE_DIALOG_DISMISS", "GUESS_RECORD_RULE_BET_DIALOG_DISMISS")
            override fun onReceive(event: String, args: Any?) {
                if (event == "GUESS_RECORD_RULE_DIALOG_DISMISS") {
                    // The record dialog closed without its back button, so this panel closes along
                    // with it.
                    dismiss()
                } else if (event == "GUESS_RECORD_RULE_BET_DIALOG_DISMISS") {
                    // The record dialog was left with its back button, so this panel stays open
                    // and only hides the bars that dialog may have shown.
                    ImmersionBar.with(this@GuessLandscapeMainDialog).hideBar(BarHide.FLAG_HIDE_BAR).init()

                }
            }
        })
    }

    private fun initView() {
        // Pull-to-refresh is turned off inside this panel.
        widget_guess_main_landscape.setSwipeRefreshLayoutEnable(false)
        widget_guess_main_landscape.setScreenOrientation(true)
        widget_guess_main_landscape.addObserve(this)
    }

    private fun initViews(view: View) {
        widget_guess_main_landscape = view.findViewById(R.id.widget_guess_main_landscape)
    }
}
