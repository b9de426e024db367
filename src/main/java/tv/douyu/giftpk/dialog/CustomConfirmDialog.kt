/*
 * A fixed-size, centered notice dialog with a single button. initView binds the message and
 * confirm views from the inflated layout and makes the confirm button dismiss the dialog. onStart
 * sizes the window and turns off back-press and outside-touch cancelling, so the button is the
 * normal way to close it.
 */
package tv.douyu.giftpk.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment

class CustomConfirmDialog : BaseDialogFragment() {
    private lateinit var messageView: TextView
    private lateinit var confirmButton: TextView

    override fun setLayoutId(): Int {
        return R.layout.dialog_custom_confirm_layout
    }

    override fun initView() {
        super.initView()
        // requireView throws if the fragment has no view yet, so this must run after the layout
        // has been inflated.
        initViews(requireView())
        confirmButton.setOnClickListener {
            dismiss()
            // Tracking runs after dismiss, but it only receives the clicked view, so the dismissal
            // does not affect it.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        // 270 by 154 dp is converted to pixels, so on a screen with density 2.0 the window is 540
        // by 308 px.
        mWindow.setLayout(Util.dip2px(context, 270F).toInt(), Util.dip2px(context, 154F).toInt())
        val wl: WindowManager.LayoutParams = mWindow.attributes
        mWindow.setAttributes(wl)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    private fun initViews(view: View) {
        messageView = view.findViewById(R.id.dialog_msg)
        confirmButton = view.findViewById(R.id.confirm)
    }
}
