/*
 * Lets the user declare a waiver for a match from a narrow side dialog. There are three buttons:
 * both sides, blue and red, mapping to type 0, 1 and 2. Each button opens a confirmation alert,
 * and only a positive answer calls giveupGroupMatch on a PkViewModel scoped to this dialog.
 * initData observes giveUpResp and shows each response as a toast, so results arrive
 * asynchronously after the confirmation has closed.
 */
package com.tencent.tv.qie.pk.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.util.Log
import android.view.Gravity

import com.tencent.tv.qie.pk.PkViewModel
import com.tencent.tv.qie.pk.R
import com.tencent.tv.qie.util.Util

import kotlinx.android.synthetic.main.pk_dialog_waiver_control.*

import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.ToastUtils
import tv.douyu.view.dialog.MyAlertDialog

class PkWaiverDialogFragment: BaseDialogFragment(){


    /**
     * ViewModelProviders.of(this) scopes the ViewModel to this dialog, so its state is not shared
     * with the host activity and ends when the dialog is gone.
     */
    private val viewModel: PkViewModel by lazy {
        ViewModelProviders.of(this).get(PkViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        mWindow!!.setGravity(Gravity.TOP or Gravity.END)
        mWindow!!.setWindowAnimations(R.style.RightDialog);
        // At 228dp this dialog is narrower than the 290dp control and match-data dialogs.
        mWindow!!.setLayout(Util.dip2px(mActivity, 228F).toInt(), mHeight);

    }

    companion object {
        fun newInstance(): PkWaiverDialogFragment? =
            PkWaiverDialogFragment()
    }

    override fun setLayoutId(): Int = R.layout.pk_dialog_waiver_control

    override fun isImmersionBarEnabled(): Boolean = false

    private val mMatchId: String? by lazy {
        arguments?.getString("match_id")
    }

    override fun initView() {
        // Type 0 means both sides give up, type 1 means blue and type 2 means red, and the same
        // value is passed straight to giveupGroupMatch.
        btn_both_waiver.setOnClickListener {
            Log.i("Match_Id", mMatchId.toString())
            showConfirmDialog(0)
        }

        btn_blue_waiver.setOnClickListener {
            Log.i("Match_Id", mMatchId.toString())
            showConfirmDialog(1)
        }

        btn_red_waiver.setOnClickListener {
            Log.i("Match_Id", mMatchId.toString())
            showConfirmDialog(2)
        }

    }

    /**
     * A fresh alert is built on each click, and cancelling or tapping outside it sends no request.
     */
    private fun showConfirmDialog(type: Int) {
        val confirmDialog = MyAlertDialog(mActivity)
        confirmDialog.setNegativeBtn("取消")
        confirmDialog.setPositiveBtn("确定")
        confirmDialog.setMessage("是否确定弃权？")
        confirmDialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                // 请求接口
                confirmDialog.dismiss()
                // mMatchId may be null when no argument was given, and it is passed on as is.
                viewModel.giveupGroupMatch(mMatchId, type)
            }

            override fun negativeEvent() {
                confirmDialog.dismiss()
            }
        })
        confirmDialog.setCancelable(true)
        confirmDialog.show()
    }

    override fun initData() {
        // Observed with this dialog as owner, so responses are toasted only while the dialog is
        // alive.
        viewModel.giveUpResp.observe(this, Observer {
            ToastUtils.getInstance().toast(it)
        })
    }


}
