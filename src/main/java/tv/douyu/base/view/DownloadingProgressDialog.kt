/*
 * Shows a small centered progress window that other code updates through setProgress and setDes.
 * initView binds the close icon, the progress view and the text. onStart fixes the window at 110
 * dp square and blocks both back-press and outside-touch cancel, so closing depends on the
 * callback given to setOnClose. The setters use lateinit views, so calling them before the view
 * exists throws UninitializedPropertyAccessException.
 */
package tv.douyu.base.view

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.ui.CircleProgressView
import com.tencent.tv.qie.util.Util

import tv.douyu.base.BaseCallback
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.R

class DownloadingProgressDialog : BaseDialogFragment() {
    private lateinit var progressView: CircleProgressView
    private lateinit var closeView: ImageView
    private lateinit var desView: TextView
    override fun setLayoutId(): Int {
        return R.layout.view_uploding_progress
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    private fun initViews(view: View){
        closeView = view.findViewById(R.id.iv_close)
        progressView = view.findViewById(R.id.progress)
        desView = view.findViewById(R.id.tv_des)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        mWindow.setLayout(Util.dip2px(context, 110f).toInt(), Util.dip2px(context, 110f).toInt())
        val wlp = mWindow.attributes
        mWindow.setAttributes(wlp)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    fun setProgress(progress: Float) {
        progressView.setProgress(progress, false)
    }

    fun setDes(des: String) {
        desView.text = des
    }

    /**
     * The close tap does not dismiss the dialog; it calls onClose.callBack with two empty strings,
     * and the callback must dismiss if needed. Calling this again replaces the earlier click
     * listener.
     */
    fun setOnClose(onClose: BaseCallback<Any, Any>) {
        closeView.setOnClickListener {
            onClose.callBack("", "")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
