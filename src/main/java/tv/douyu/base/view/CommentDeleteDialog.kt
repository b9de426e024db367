/*
 * Shows a bottom-anchored delete confirmation whose button label and list position come from the
 * fragment arguments. onCreate reads "content" and "remove_pos", onStart sizes the window, and
 * initView binds the two text views and wires their clicks. A delete tap hands both stored values
 * to the listener set through setOnDeleteClickListener; without one, the tap is only tracked.
 */
package tv.douyu.base.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.util.StringUtil
import com.tencent.tv.qie.util.Util

import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.R

class CommentDeleteDialog : BaseDialogFragment() {

    private lateinit var deleteView: TextView
    private lateinit var cancelView: TextView

    override fun setLayoutId(): Int = R.layout.dialog_delete_comment

    private var listener: OnDeleteClickListener? = null
    private var content:String?="删除评论"
    /**
     * Stays null only when the dialog has no arguments; with arguments but no "remove_pos" key,
     * getInt yields 0.
     */
    private var removePos:Int?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getString with a default also returns the default for an explicit null value, so
        // content is null only when arguments is missing.
        content=arguments?.getString("content","删除评论")
        removePos=arguments?.getInt("remove_pos")
        setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyle)
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        // Takes the width from mWidth and sets a fixed 115 dp height, converted to pixels for the
        // screen density.
        mWindow.setLayout(mWidth, Util.dip2px(mActivity, 115f).toInt())
    }


    override fun initView() {
        initViews(requireView())
        deleteView.text = if (StringUtil.hasData(content)) content else "删除评论"
        cancelView.setOnClickListener{
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        deleteView.setOnClickListener {
            // Does not dismiss the dialog; the listener decides that, and its first argument
            // receives the label text.
            listener?.onDeleteClick(content,removePos)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData() {
    }

    private fun initViews(view: View) {
        deleteView = view.findViewById(R.id.tv_delete)
        cancelView = view.findViewById(R.id.tv_cancel)
    }

    fun setOnDeleteClickListener(listener:OnDeleteClickListener) :CommentDeleteDialog{
        this.listener = listener
        return this
    }

    interface OnDeleteClickListener{
        fun onDeleteClick(id:String?,removePos:Int?)
    }

    // Only show when no fragment tagged "delete_video_dialog" is attached yet
    override fun show(manager: FragmentManager, tag: String?) {
        val fragment = manager.fragments.find { it -> it.tag == "delete_video_dialog" }
        if (fragment == null) {
            super.show(manager, tag)
        }
    }
}
