/*
 * Collects a name, phone number and address, submits them through RedPacketPersonInfoModel, and
 * switches to a result panel once the server accepts them. initView binds every view through
 * initViews, wires the input watchers and click handlers, and initData subscribes to the model's
 * result stream. A commit click validates the phone, sends the three strings and shows the loading
 * dialog. The observer in initData closes that dialog on every result. All lateinit view fields
 * are shared by these methods, so initViews has to run before any listener, watcher or observer
 * body reads them.
 */
package com.tencent.tv.qie.redpacket

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.redpacket.model.RedPacketPersonInfoModel
import com.tencent.tv.qie.util.ViewModelProviders

import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.ValidateUtils

class RedPacketPersonInfoActivity: SoraActivity() {

    val redPacketPersonInfoModel by lazy { ViewModelProviders.of(this)[RedPacketPersonInfoModel::class.java] }

    /**
     * Lazily created loading dialog: commit shows it, and the result observer dismisses it whether
     * the request succeeded or not.
     */
    private val mKPHUD by lazy { QieCustomLoaingView.getInstance().create(this) }

    private lateinit var iv_btn_back : AppCompatImageView

    private lateinit var txt_title : TextView

    private lateinit var tv_commit : TextView

    private lateinit var rl_toolbar : RelativeLayout
    private lateinit var tv_name : TextView

    private lateinit var et_name : EditText

    private lateinit var view2 : View

    private lateinit var tv_phone : TextView

    private lateinit var et_phone : EditText

    private lateinit var view3 : View

    private lateinit var tv_address : TextView

    private lateinit var et_address : EditText

    private lateinit var view4 : View

    private lateinit var ll_edit_person_info : LinearLayout

    private lateinit var tv_read : TextView


    private lateinit var ll_commit_result : LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.red_packet_activity_person_info)
    }

    /**
     * Assigns every lateinit view field; touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private fun initViews() {
        iv_btn_back = findViewById(R.id.iv_btn_back)
        txt_title = findViewById(R.id.txt_title)
        tv_commit = findViewById(R.id.tv_commit)
        rl_toolbar = findViewById(R.id.rl_toolbar)
        tv_name = findViewById(R.id.tv_name)
        et_name = findViewById(R.id.et_name)
        view2 = findViewById(R.id.view2)
        tv_phone = findViewById(R.id.tv_phone)
        et_phone = findViewById(R.id.et_phone)
        view3 = findViewById(R.id.view3)
        tv_address = findViewById(R.id.tv_address)
        et_address = findViewById(R.id.et_address)
        view4 = findViewById(R.id.view4)
        ll_edit_person_info = findViewById(R.id.ll_edit_person_info)
        tv_read = findViewById(R.id.tv_read)
        ll_commit_result = findViewById(R.id.ll_commit_result)
    }

    /**
     * Restyles the commit button as active only when all three fields hold at least one character,
     * for example "A", "1", "B"; it changes background and text colour only and sets no enabled
     * flag.
     */
    private fun updateCommitState() {
        if (et_name.text.isNotEmpty() && et_phone.text.isNotEmpty() && et_address.text.isNotEmpty()) {
            tv_commit.setBackgroundResource(R.drawable.login_btn_press_bg)
            tv_commit.setTextColor(ContextCompat.getColor(context, R.color.black))
        } else {
            tv_commit.setBackgroundResource(R.drawable.login_btn_bg)
            tv_commit.setTextColor(ContextCompat.getColor(context, R.color.color_text_gray_19))
        }
    }

    /**
     * An error code of 0 hides the edit panel and shows the result panel. Any other code, or a
     * null result, leaves the form visible and toasts the message instead.
     */
    override fun initData() {
        redPacketPersonInfoModel.getRedPacketPersonInfoBean().observe(
            this
        ) { result ->
            if (result != null && result.error == 0) {
                ll_edit_person_info.visibility = View.GONE
                ll_commit_result.visibility = View.VISIBLE
            } else ToastUtils.getInstance().toast(result?.msg)
            mKPHUD.dismiss()
        }
    }

    override fun initView() {

        initViews()

        iv_btn_back.setOnClickListener {
            finish()
        }

        // The same watcher is attached to all three fields, so the button style is re-evaluated on
        // every character added or removed in any of them.
        et_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateCommitState()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateCommitState()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        et_address.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateCommitState()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        tv_commit.setOnClickListener {
            // The phone is checked against the "+86" region first; on failure the method returns
            // before reading the other fields, sending anything or showing the dialog.
            if (!ValidateUtils.isPhoneNum(et_phone.text.toString(), "+86")) {
                ToastUtils.getInstance().toast(getString(R.string.red_packet_phoe_format_error))
                return@setOnClickListener
            }
            val name = et_name.text.toString()
            val phone = et_phone.text.toString()
            val address = et_address.text.toString()
            redPacketPersonInfoModel.requestPersonInfo(name, phone, address)
            // The dialog is shown right after the request is issued and stays up until the
            // observer in initData receives a result.
            mKPHUD.show()
        }

        // tv_read sits in the result panel shown after success, so closing the activity here ends
        // the flow.
        tv_read .setOnClickListener {
            finish()
        }

    }

    /**
     * Returning false for the base toolbar, while this screen binds its own back button and title
     * from the layout.
     */
    override fun getToolbarShow(): Boolean {
        return false
    }
}
