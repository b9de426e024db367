/*
 * Shows two toggles, personalized recommendations and ad personalization, whose states are read
 * from and written to MmkvManager. Views are bound in onCreate, and each toggle is given its saved
 * state and then a listener in onPostCreate. Changing the recommendation toggle also posts an
 * event on QieBaseEventBus carrying the new value.
 */
package com.tencent.tv.qie.usercenter.setting.activity

import android.os.Bundle
import android.widget.LinearLayout
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.usercenter.SettingToggleLayout
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.event.QieBaseEventBus

class PrivacySettingActivity: SoraActivity() {

    //个性化推荐设置
    private lateinit var reco_setup: SettingToggleLayout
    //广告个性化设置
    private lateinit var advert_setup: SettingToggleLayout

    private lateinit var ll_container: LinearLayout

    private fun initViews() {
        reco_setup = findViewById(R.id.reco_setup)
        advert_setup = findViewById(R.id.advert_setup)
        ll_container = findViewById(R.id.ll_container)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_setting)
        initViews()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val mmkv = MmkvManager.getInstance()
        // Saved state is applied before the listener is attached, so opening the screen does not
        // re-save the value or post the event.
        reco_setup.setChecked(mmkv.recoShow)
        reco_setup.setCheckedChangeListener { layout, checked ->
            mmkv.recoShow = checked
            // Other screens can react to this event at once instead of re-reading the stored flag.
            QieBaseEventBus.post("event_personalize_recommend_show", checked)
        }
        advert_setup.setChecked(mmkv.adcertShow)
        advert_setup.setCheckedChangeListener { layout, checked ->
            mmkv.setAdvertShow(checked)
        }
    }

}
