package com.tencent.tv.qie.motorcade.activity

import android.os.Bundle
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.motorcade.databinding.ActivityMotocadeRulesBinding
import com.tencent.tv.qie.motorcade.fragment.MotorcadeRulesFragment

/**
 * 车队规则页: the rules screen (level rights and rules tabs) in full screen, the same fragment the
 * rules dialog shows.
 */
class MotorCadeRulesActivity : SoraActivity() {

    private lateinit var binding: ActivityMotocadeRulesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMotocadeRulesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTxtTitle("车队规则")
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.flContainer.id, MotorcadeRulesFragment())
                .commitAllowingStateLoss()
        }
    }
}
