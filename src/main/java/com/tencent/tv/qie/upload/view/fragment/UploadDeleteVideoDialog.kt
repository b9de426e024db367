/*
 * Bottom-anchored dialog that offers delete and, optionally, download for one video, and reports
 * the choice to the listener set through setOnDeleteClickListener. The video id, adapter position
 * and download flag come from the arguments read in onCreate. initData shows the download row only
 * when the flag is true, and onStart picks a taller window for that case. Only cancel closes the
 * dialog, so after delete or download it stays open unless the listener dismisses it.
 */
package com.tencent.tv.qie.upload.view.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.tencent.tv.qie.upload.R
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment

class UploadDeleteVideoDialog : BaseDialogFragment() {

    private lateinit var tv_delete: TextView
    private lateinit var ll_download: LinearLayout
    private lateinit var tv_cancel: TextView

    private var mVideoId: String? = null
    private var download: Boolean? = null
    /**
     * Position in the calling adapter, passed back unchanged with either action.
     */
    private var mRemovePos: Int? = null
    private var mListener: OnDeleteClickListener? = null

    interface OnDeleteClickListener {
        fun onDeleteClick(videoId: String, adapterPos: Int)
        fun onDownload(videoId: String, adapterPos: Int)
    }

    private fun initViews(view: View) {
        tv_delete = view.findViewById<TextView>(R.id.tv_delete)
        ll_download = view.findViewById<LinearLayout>(R.id.ll_download)
        tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
    }

    override fun initView() {
        initViews(requireView());

        ll_download.setOnClickListener {
            // Both values are forced non-null here, so the dialog must be created with a
            // "video_id" argument and an arguments bundle.
            mListener?.onDownload(mVideoId!!, mRemovePos!!)
        }
        tv_cancel.setOnClickListener {
            this.dismiss()
        }
        tv_delete.setOnClickListener {
            mListener?.onDeleteClick(mVideoId!!, mRemovePos!!)
        }
    }

    fun setOnDeleteClickListener(deleteListener: OnDeleteClickListener) {
        this.mListener = deleteListener
    }

    override fun initData() {
        if (download == true) {
            ll_download.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mVideoId = arguments?.getString("video_id")
        // getInt returns 0 when the key is absent, so this is null only when there are no
        // arguments at all.
        mRemovePos = arguments?.getInt("remove_pos")
        download = arguments?.getBoolean("download", false)
        setStyle(STYLE_NORMAL, R.style.Dialog_Comment)

    }

    override fun onStart() {
        super.onStart()
        // The height is 169dp with the download row and 115dp without it.
        mWindow.setGravity(Gravity.BOTTOM)

        if (download == true) {
            mWindow.setLayout(mWidth, Util.dip2px(mActivity, 169f).toInt())
        } else {
            mWindow.setLayout(mWidth, Util.dip2px(mActivity, 115f).toInt())
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.upload_dialog_delete_video
    }

    override fun show(manager: FragmentManager, tag: String?) {
        //已有同 tag 的弹窗时不再重复显示
        val existingDialog = manager.fragments.firstOrNull {
            it.tag == "delete_video_dialog"
        }
        if (existingDialog == null) {
            super.show(manager, tag)
        }
    }
}
