/*
 * Displays a centered dialog with a title, a description and two buttons, configured entirely
 * through its arguments bundle. A caller takes a fresh fragment from instance, fills a
 * CustomBuilder created on that same object, and passes it to showCustomDialog, which copies the
 * builder into arguments and shows the dialog. initView then applies texts, sizes and
 * visibilities, and onStart reads the window size and outside-touch flag. Button taps go to
 * listener without dismissing, and updateData can rewrite the texts while the dialog is visible.
 */
package tv.douyu.base.view

import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import net.lucode.hackware.magicindicator.buildins.UIUtil

import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.R

class CustomDialogFragment : BaseDialogFragment() {
    private lateinit var cancelView: TextView
    private lateinit var sureView: TextView
    private lateinit var desView: TextView
    private lateinit var titleView: TextView

    override fun setLayoutId(): Int {
        return R.layout.custom_dialog_fragment
    }

    interface OnclickListener {
        fun onSureClick()
        fun onCancleClick()
    }

    /**
     * Must be set before the user taps; while null, taps are only tracked.
     */
    var listener: OnclickListener? = null

    override fun initView() {
        initViews(requireView())
        arguments?.let {
            val title = it.getString("title")
            val des = it.getString("des")
            val titleSize = it.getFloat("titleSize")
            val desSize = it.getFloat("desSize")
            val sure = it.getString("sure")
            val cancle = it.getString("cancle")
            // The visibility flags default to true when the key is absent, so arguments that were
            // not built by showCustomDialog still show all three views.
            val isTitleVisible = it.getBoolean("isTitleVisible", true)
            val isDesVisible = it.getBoolean("isDesVisible", true)
            val isCancelVisible = it.getBoolean("isCancelVisible", true)
            titleView.text = title
            desView.text = des
            // A size of 0, the builder default, keeps the layout's text size; non-zero values go
            // through TextView.setTextSize, which treats them as sp.
            if (titleSize != 0.toFloat()) {
                titleView.textSize = titleSize
            }
            if (desSize != 0.toFloat()) {
                desView.textSize = desSize
            }
            sureView.text = sure
            cancelView.text = cancle
            titleView.visibility = if (isTitleVisible) View.VISIBLE else View.GONE
            desView.visibility = if (isDesVisible) View.VISIBLE else View.GONE
            cancelView.visibility = if (isCancelVisible) View.VISIBLE else View.GONE
        }

        cancelView.setOnClickListener {
            listener?.onCancleClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        sureView.setOnClickListener {
            listener?.onSureClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    private fun initViews(view: View) {
        titleView = view.findViewById(R.id.tv_title)
        desView = view.findViewById(R.id.tv_des)
        cancelView = view.findViewById(R.id.tv_cancel)
        sureView = view.findViewById(R.id.tv_confirm)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // 设置弹出窗口的高和宽
        mWindow.setGravity(Gravity.CENTER)
        // The dp defaults apply only when the key is absent, not when it holds 0. showCustomDialog
        // writes width and height only when the builder sets them to a non-zero value.
        val width = arguments?.getInt("width", UIUtil.dip2px(context, (270).toDouble()))
        val height = arguments?.getInt("height", UIUtil.dip2px(context, (178).toDouble()))
        val canceledOnTouchOutside = arguments?.getBoolean("isCanceledOnTouchOutside", true)
        mWindow.setLayout(width!!, height!!)
        // setCancelable(false) alone blocks back-press cancel.
        // Dialog.setCanceledOnTouchOutside(true) also turns cancelable back on, so with the
        // default true flag, back press and outside taps both cancel. With false, only code such
        // as the listener can close the dialog.
        dialog?.setCancelable(false)
        if (canceledOnTouchOutside != null) {
            dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
    }

    companion object {
        /**
         * Each read builds a new, unshown fragment, so keep the returned object and use it for
         * CustomBuilder, showCustomDialog and updateData.
         */
        val instance: CustomDialogFragment
            get() = CustomDialogFragment()
    }

    fun showCustomDialog(manager: FragmentManager, builder: CustomBuilder) {
        val bundle=Bundle()
        if (builder.width != 0) bundle.putInt("width",builder.width)
        if (builder.height != 0) bundle.putInt("height",builder.height)
        bundle.putString("title",builder.title)
        bundle.putString("des",builder.des)
        bundle.putFloat("titleSize",builder.titleSize)
        bundle.putFloat("desSize",builder.desSize)
        bundle.putString("sure",builder.sure)
        bundle.putString("cancle",builder.cancel)
        bundle.putBoolean("isTitleVisible",builder.isTitleVisible)
        bundle.putBoolean("isDesVisible",builder.isDesVisible)
        bundle.putBoolean("isCancelVisible",builder.isCancelVisible)
        bundle.putBoolean("isCanceledOnTouchOutside",builder.isCanceledOnTouchOutside)
        // Builder values reach the views only through this bundle, so changing the builder after
        // this call has no effect on the dialog.
        arguments=bundle
        // The suffix is the current thread's CPU time in milliseconds, for example
        // "CustomDialogFragment1523", so tags usually differ between dialogs.
        show(manager, "CustomDialogFragment" + SystemClock.currentThreadTimeMillis())
    }

    fun updateData(
        title: String,
        des: String,
        sure: String,
        cancle: String,
        isTitleVisible: Boolean,
        isDesVisible: Boolean,
        isCancelVisible: Boolean
    ) {
        // isVisible is false before showing or after hiding, and calls made then are dropped
        // rather than stored. Text sizes are never changed here.
        if (isVisible){
            titleView.text = title
            desView.text = des
            sureView.text = sure
            cancelView.text = cancle
            titleView.visibility = if (isTitleVisible) View.VISIBLE else View.GONE
            desView.visibility = if (isDesVisible) View.VISIBLE else View.GONE
            cancelView.visibility = if (isCancelVisible) View.VISIBLE else View.GONE
        }
    }


    /**
     * As an inner class it can only be created from a dialog object, as in dialog.CustomBuilder().
     * Zero width, height and sizes mean the fallbacks in onStart and the layout apply.
     */
    open inner class CustomBuilder {
        var width: Int = 0
        var height: Int = 0
        var title: String = "标题"
        var des: String = "描述"
        var titleSize: Float = 0f
        var desSize: Float = 0f
        var cancel: String = "取消"
        var sure: String = "确认"
        var isTitleVisible: Boolean = true
        var isDesVisible: Boolean = true
        var isCancelVisible: Boolean = true
        var isCanceledOnTouchOutside: Boolean = true
    }

}
