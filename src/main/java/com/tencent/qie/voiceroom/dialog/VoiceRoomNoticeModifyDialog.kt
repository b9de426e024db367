/*
 * Shows a centred dialog where the user edits a voice-room notice and gets the result through a
 * callback. Callers must open it through the show overload that takes the listener, and must set a
 * notice_content argument to prefill the editor.
 */
package com.tencent.qie.voiceroom.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.voiceroom.R

import tv.douyu.base.BaseDialogFragment

class VoiceRoomNoticeModifyDialog : BaseDialogFragment() {

    private lateinit var tv_title: TextView
    private lateinit var tv_content: EditText
    private lateinit var btn_cancel: TextView
    private lateinit var btn_save: TextView
    private var noticeModifyListener: ((newNotice: String?) -> Unit)? = null
    fun show(
            manager: FragmentManager,
            tag: String?,
            noticeModifyListener: ((newNotice: String?) -> Unit)
    ) {
        // The listener is stored before showing, so both buttons and onDismiss have something to
        // call.
        this.noticeModifyListener = noticeModifyListener
        super.show(manager, tag)
    }

    private fun initViews(contentView: View) {
        tv_title = contentView.findViewById(R.id.tv_title)
        tv_content = contentView.findViewById(R.id.tv_content)
        btn_cancel = contentView.findViewById(R.id.btn_cancel)
        btn_save = contentView.findViewById(R.id.btn_save)

    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        // This runs on every dismissal, so after Save the listener gets the new text and then
        // null. Cancel, a touch outside or a back press give only null.
        noticeModifyListener?.invoke(null)
        super.onDismiss(dialogInterface)
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        mWindow.setLayout(Util.dip2px(context, 270f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT);

        val windowAttr = mWindow.attributes

        mWindow.attributes = windowAttr
        this.dialog?.setCancelable(true)
        this.dialog?.setCanceledOnTouchOutside(true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)

        // Arguments must be set before the dialog is shown, or this line throws.
        val notice = arguments!!.getString("notice_content")
        tv_content.setText(notice)
        btn_cancel.setOnClickListener {
            dismiss()
        }
        btn_save.setOnClickListener {
            // The text is passed as typed with no trimming, so an empty field reaches the listener
            // as an empty string.
            noticeModifyListener?.invoke(tv_content.text.toString())
            dismiss()
        }

    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_voice_room_notice_modify
    }
}
