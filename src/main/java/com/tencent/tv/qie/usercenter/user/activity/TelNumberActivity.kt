/*
 * Shows the bound phone number passed in the "tel" extra. Two buttons open CheckOldTelActivity
 * with from_type 0 (check) or 1 (unbind). The activity registers on the EventBus in onCreate and
 * unregisters in onDestroy. In between, a BindMobileEvent of type 0 closes it.
 */
package com.tencent.tv.qie.usercenter.user.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.live.info.model.PhoneBindViewModel
import com.tencent.tv.qie.usercenter.user.event.BindMobileEvent
import com.tencent.tv.qie.util.ViewModelProviders

import de.greenrobot.event.EventBus

class TelNumberActivity : SoraActivity() {
    private var type = 0

    private val mPhoneBindViewModel: PhoneBindViewModel by lazy {
        createPhoneBindViewModel(this)
    }

    private var mTel = ""

    private lateinit var tv_tel: TextView

    private lateinit var tv_check: Button

    private lateinit var tv_unbind: TextView


    /**
     * The phone number travels as "phone_number" and the button's type as "from_type". The type
     * field is also updated but is not read here.
     */
    private fun gotoActivity(type: Int) {
        val intent = Intent(this, CheckOldTelActivity::class.java)
        intent.putExtra("phone_number", mTel)
        intent.putExtra("from_type", type)
        startActivity(intent)
    }

    private fun initViews() {
        tv_tel = findViewById(R.id.tv_tel)
        tv_check = findViewById(R.id.tv_check)
        tv_unbind = findViewById(R.id.tv_unbind)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tel_number)
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        super.initData()
    }

    /**
     * initViews must run first so the lateinit views exist before use. A missing "tel" extra
     * throws at the !! instead of showing an empty number.
     */
    override fun initView() {
        initViews()
        mTel = intent.getStringExtra("tel")!!
        tv_tel.setText(mTel)

        tv_check.setOnClickListener {
            type = 0
            gotoActivity(0)
        }

        tv_unbind.setOnClickListener {
            type = 1
            gotoActivity(1)

        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Greenrobot EventBus delivers this on the main thread because of the onEventMainThread name.
     * Events of any other type leave the page open.
     */
    fun onEventMainThread(updateViewEvent: BindMobileEvent) {
        if (updateViewEvent.type == 0) { // 类型为0时关闭当前页面
            finish()
        }
    }

    private fun createPhoneBindViewModel(activity: TelNumberActivity): PhoneBindViewModel {
        return ViewModelProviders.of(activity).get(PhoneBindViewModel::class.java)
    }
}
