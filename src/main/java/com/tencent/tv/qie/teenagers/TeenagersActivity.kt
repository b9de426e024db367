package com.tencent.tv.qie.teenagers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.R.ViewIds
import com.tencent.tv.qie.base.SoraActivity

/**
 * 青少年模式规则页
 */
class TeenagersActivity : SoraActivity() {

    private lateinit var img_top: ImageView
    private lateinit var time_rule_title: TextView
    private lateinit var time_rule_hint: TextView

    private lateinit var fun_rule_title: TextView
    private lateinit var fun_rule_hint: TextView

    private lateinit var content_rule_title: TextView
    private lateinit var content_rule_hint: TextView

    private lateinit var pwd_rule_title: TextView
    private lateinit var pwd_rule_hint: TextView
    private lateinit var open_teenagers_entry: TextView
    private lateinit var forget_password: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teenagers)
    }

    private fun initViews() {
        img_top = findViewById(ViewIds.img_top)

        time_rule_title = findViewById(ViewIds.time_rule_title)
        time_rule_hint = findViewById(ViewIds.time_rule_hint)

        fun_rule_title = findViewById(ViewIds.fun_rule_title)
        fun_rule_hint = findViewById(ViewIds.fun_rule_hint)

        content_rule_title = findViewById(ViewIds.content_rule_title)
        content_rule_hint = findViewById(ViewIds.content_rule_hint)

        pwd_rule_title = findViewById(ViewIds.pwd_rule_title)
        pwd_rule_hint = findViewById(ViewIds.pwd_rule_hint)
        open_teenagers_entry = findViewById(ViewIds.open_teenagers_entry)
        forget_password = findViewById(ViewIds.forget_password)

    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        initViews()

        val teenagersStateBean = TeenagerManager.instance.getTeenagersCache()
        if (null != teenagersStateBean && teenagersStateBean.isTeenagersOpen()) {
            open_teenagers_entry.setText("关闭青少年模式")
            forget_password.visibility = View.VISIBLE
        } else {
            open_teenagers_entry.setText("开启青少年模式")
            forget_password.visibility = View.GONE
        }

        open_teenagers_entry.setOnClickListener {
            startActivity(Intent(getContext(), TeenagersPasswordSettingActivity::class.java))

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        forget_password.setOnClickListener {
            TeenagerManager.instance.joinQQGroup()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
