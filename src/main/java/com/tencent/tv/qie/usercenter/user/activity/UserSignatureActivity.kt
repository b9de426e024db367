/*
 * Lets the user type a signature, shows a live character counter out of 60, and has a back button
 * that closes the screen. The status bar is set up with ImmersionBar against this layout's
 * top_view. The base toolbar is hidden, and the layout's own title row with back and save buttons
 * is used in its place. Other screens open this one through the companion's jump.
 */
package com.tencent.tv.qie.usercenter.user.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.util.QieActivityManager

class UserSignatureActivity : SoraActivity() {

    private lateinit var top_view: View
    private lateinit var iv_back: AppCompatImageView
    private lateinit var tv_activity_name: TextView
    private lateinit var tv_save: TextView
    private lateinit var ll_title: LinearLayout
    private lateinit var et_sign: EditText
    private lateinit var tv_length: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_signature)
    }

    override fun getToolbarShow(): Boolean {
        // False hides the base toolbar, so back and save come only from views in this layout.
        return false
    }

    private fun initViews() {
        top_view = findViewById(R.id.top_view)
        iv_back = findViewById(R.id.iv_back)
        tv_activity_name = findViewById(R.id.tv_activity_name)
        tv_save = findViewById(R.id.tv_save)
        ll_title = findViewById(R.id.ll_title)
        et_sign = findViewById(R.id.et_sign)
        tv_length = findViewById(R.id.tv_length)
    }

    override fun initSystemBarTintManager() {
        // Replaces the base setup instead of calling super. The status bar area is matched to
        // top_view, keyboardEnable keeps the input clear of the keyboard, and dark status bar text
        // is requested with 0.4 as the fallback darkening.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.4f)
        mImmersionBar.init()
    }

    override fun initView() {
        initViews()
        // Starts at zero because the watcher below only updates after the first edit.
        tv_length.text = "0/60"
        iv_back.setOnClickListener { view ->
            run {
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        tv_save.setOnClickListener {

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        et_sign.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Counts the field's whole current text rather than the changed span. For example,
                // typing "hello" shows 5/60.
                tv_length.text = "${et_sign.text.toString().length}/60"
            }
        })
    }

    companion object {
        fun jump() {
            // The empty Intent carries no extras to the new screen.
            QieActivityManager.startAct(Intent(), UserSignatureActivity::class.java)
        }
    }
}
