/*
 * A two-button yes/no dialog whose message comes from the "title" argument. Each button first
 * reports the user's choice through onConfirmListener, true for confirm and false for cancel, and
 * then dismisses. onStart gives the window a centered size of 270 by 154 dp and blocks back-press
 * and outside-touch cancelling, so the dialog can only be closed by its buttons or by code.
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

class CustomDialog : BaseDialogFragment() {
    private lateinit var messageView: TextView
    private lateinit var cancelButton: TextView
    private lateinit var confirmButton: TextView

    /**
     * The caller sets this before showing the dialog. If it is left null, both buttons still
     * dismiss, but the choice is not reported.
     */
    var onConfirmListener: ((isConfirmed: Boolean) -> Unit)? = null


    override fun setLayoutId(): Int {
        return R.layout.dialog_custom_dialog
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
        // requireArguments throws when no bundle was set. A bundle without "title" yields null,
        // which the TextView shows as empty text.
        val title = requireArguments().getString("title")
        messageView.text=title
        confirmButton.setOnClickListener {
            // The listener is invoked before dismiss, so it runs while the dialog is still
            // attached.
            onConfirmListener?.invoke(true)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        cancelButton.setOnClickListener {
            // Cancel takes the same path as confirm, differing only in the false value passed.
            onConfirmListener?.invoke(false)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        // This uses the same 270 by 154 dp size as the confirm dialog, converted to pixels.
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
        cancelButton = view.findViewById(R.id.cancle)
    }
}
