package com.tencent.tv.qie.live.info.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.view.Gravity
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.kaopiz.kprogresshud.KProgressHUD
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.info.RecorderViewModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment

/**
 * Bottom dialog for choosing between two room show styles; the confirm button sends the choice
 * through the view model, and the listener hears about it only when the request succeeds.
 */
class RecorderModelSelectDialog : BaseDialogFragment() {

    private var mCid: String? = null
    private var mShowStyle: String? = null
    private var mSelectListener: ModelSelectListener? = null

    // 1 = landscape, 2 = portrait
    private var mModel = 1

    /**
     * Created on first use and scoped to this fragment.
     */
    private val mViewModel: RecorderViewModel by lazy {
        ViewModelProviders.of(this).get(RecorderViewModel::class.java)
    }

    /**
     * Not cancellable, so the spinner stays until the result observer dismisses it.
     */
    private val mKPHUD: KProgressHUD by lazy {
        KProgressHUD
            .create(mActivity)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogFragmentStyle)
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        // The height is fixed at 185dp, converted to pixels; the width comes from mWidth.
        mWindow.setLayout(mWidth, Util.dip2px(mActivity, 185f).toInt())
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun setLayoutId(): Int = R.layout.dialog_recorder_model_select

    override fun initView() {
        // These listeners act only when a box becomes checked. Unchecking the other box re-enters
        // that box's listener with isChecked false, which does nothing, so the two boxes stay
        // mutually exclusive without looping.
        view!!.findViewById<CheckBox>(R.id.cb_landscape)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    mModel = 1
                    setPortraitCheckBox(false)
                }
            }
        view!!.findViewById<CheckBox>(R.id.cb_portrait)
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    mModel = 2
                    setLandscapeCheckBox(false)
                }
            }

        view!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The spinner is skipped if the activity is finishing, but the request is still sent.
            if (!mActivity.isFinishing) {
                mKPHUD.show()
            }
            mViewModel.modifyRoomShowStyle(mCid!!, mModel.toString())
        }

        // Checking the portrait box here also fires its listener, which sets mModel to 2 again and
        // unchecks landscape; the calls agree, so the order does not matter.
        view!!.findViewById<LinearLayout>(R.id.ll_portrait).setOnClickListener {
            mModel = 2
            setPortraitCheckBox(true)
            setLandscapeCheckBox(false)
        }

        view!!.findViewById<LinearLayout>(R.id.ll_landscape).setOnClickListener {
            mModel = 1
            setPortraitCheckBox(false)
            setLandscapeCheckBox(true)
        }
    }

    private fun setPortraitCheckBox(isChecked: Boolean) {
        view!!.findViewById<CheckBox>(R.id.cb_portrait).isChecked = isChecked
    }

    private fun setLandscapeCheckBox(isChecked: Boolean) {
        view!!.findViewById<CheckBox>(R.id.cb_landscape).isChecked = isChecked
    }

    override fun initData() {
        mCid = arguments!!.getString("cid")
        mShowStyle = arguments!!.getString("show_style")

        // Any other show_style, including null, leaves mModel at 1 and the boxes as they already
        // are.
        if (mShowStyle == "1") {
            mModel = 1
            setLandscapeCheckBox(true)
            setPortraitCheckBox(false)
        } else if (mShowStyle == "2") {
            mModel = 2
            setPortraitCheckBox(true)
            setLandscapeCheckBox(false)
        }

        // Error 0 counts as success. On any result the dialog and spinner close, so a failed
        // request closes the dialog silently.
        mViewModel.modifyRoomShowStyleResult.observe(this, Observer<QieResult<String>> {
            if (it == null) {
                throw NullPointerException()
            }

            if (it.error == 0) {
                // Reports mModel as it is when the result arrives.
                mSelectListener?.onModelSelect(mModel)
            }

            dismiss()
            mKPHUD.dismiss()
        })
    }

    fun setModelSelectListener(selectListener: ModelSelectListener) {
        mSelectListener = selectListener
    }

    /**
     * The model value is 1 for landscape and 2 for portrait, matching mModel.
     */
    interface ModelSelectListener {
        fun onModelSelect(model: Int)
    }
}
