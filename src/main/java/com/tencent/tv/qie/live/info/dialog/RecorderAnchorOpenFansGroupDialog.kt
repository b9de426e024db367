/*
 * A dialog for either opening a fans group (show_type 1) or renaming the fans card (show_type 0),
 * sending the typed name through RecorderFansGroupViewModel. initView binds the views and
 * listeners, and initData relies on those views when it reads the arguments, sets the title and
 * prefilled name, and starts observing the view model. A result with error 0 posts a refresh event
 * and closes the dialog; any other result shows a toast. A text watcher caps the name at 3
 * characters when it has a Chinese character, otherwise at 4.
 */
package com.tencent.tv.qie.live.info.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.info.RecorderFansGroupViewModel
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.QieBaseEventBus
import java.util.regex.Pattern
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.ToastUtils

class RecorderAnchorOpenFansGroupDialog : BaseDialogFragment() {
    /**
     * Created on first use and scoped to this dialog through ViewModelProviders.of.
     */
    private val mViewModel: RecorderFansGroupViewModel by lazy {
        createViewModel(this)
    }
    private companion object {
        private fun createViewModel(dialog: RecorderAnchorOpenFansGroupDialog): RecorderFansGroupViewModel {
            return ViewModelProviders.of(dialog).get(RecorderFansGroupViewModel::class.java)
        }
    }

    private lateinit var tv_title: TextView
    /**
     * The default is replaced by the show_type argument in initData.
     */
    private var showType:Int = 1
    private lateinit var et_fsp_name: EditText
    private lateinit var guideline: Guideline
    private lateinit var tv_cancel: TextView
    private lateinit var tv_confirm: TextView
    /**
     * Matches one character in the range U+4E00 to U+9FA5.
     */
    var regEx: String = "[\\u4e00-\\u9fa5]"
    /**
     * Each find matches one character, and groupCount is 0 because the pattern has no groups, so
     * the loop adds one per match. For example, "中a文" gives 2.
     */
    private fun getChineseCount(str: String): Int {
        var count = 0
        val pattern = Pattern.compile(regEx)
        val matcher = pattern.matcher(str)
        while (matcher.find()) {
            val len = matcher.groupCount()
            for (i in 0..len) {
                count++
            }
        }
        return count
    }

    private fun initViewModel() {
        mViewModel.operationFansGroupResp.observe(this) {
            // A null response and a nonzero error both fall through to the toast with whatever msg
            // is present.
            if (it != null && it.error == 0) {
                QieBaseEventBus.post("event_refresh_anchor_fans_group_info", null)
                dismiss()
            } else {
                ToastUtils.getInstance().toast(it?.msg)
            }
        }
    }

    private fun initViews(view: View) {
        tv_title = view.findViewById(R.id.tv_title)
        et_fsp_name = view.findViewById(R.id.et_fsp_name)
        guideline = view.findViewById(R.id.guideline)
        tv_cancel = view.findViewById(R.id.tv_cancel)
        tv_confirm = view.findViewById(R.id.tv_confirm)


    }

    override fun initData() {
        // arguments!! throws when no arguments were passed, and a missing key reads as 0, which
        // selects rename mode.
        showType = arguments!!.getInt("show_type")
        when(showType) {
            0 -> {
                tv_title.text = getString(R.string.recorder_modify_fanscard_name)
                // The old name is prefilled only in rename mode.
                et_fsp_name.setText(arguments?.getString("old_name", ""))
            }
            1 -> {
                tv_title.text = getString(R.string.recorder_open_fansgroup)
            }
        }
        initViewModel()
    }

    override fun initView() {
        val rootView = requireView()
        initViews(rootView)
        tv_cancel.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Confirm does not dismiss the dialog; closing waits for a successful response in the
        // observer. A showType other than 0 or 1 sends nothing.
        tv_confirm.setOnClickListener {
            when(showType) {
                0 -> {
                    mViewModel.modifyFansGroupName(et_fsp_name.text.toString())
                }
                1 -> {
                    mViewModel.openFansGroup(et_fsp_name.text.toString())
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        et_fsp_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // For example, "ab中cd" contains Chinese, so the limit is 3 and the text becomes
                // "ab中"; "abcde" becomes "abcd".
                val limit: Int = if (getChineseCount(s.toString()) != 0) 3 else 4
                if (s.toString().length > limit) {
                    // setText fires afterTextChanged again, but the shortened text is within its
                    // limit, so it is not cut a second time.
                    et_fsp_name.setText(s.toString().substring(0, limit))
                    // setText moves the cursor, so it is put back at the end.
                    et_fsp_name.setSelection(et_fsp_name.getText().toString().length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_open_fansgroup
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        // A fixed 270 × 236.5 dp size, converted to pixels.
        mWindow.setLayout(Util.dip2px(mActivity, 270f).toInt(), Util.dip2px(mActivity, 236.5f).toInt())
    }
}
