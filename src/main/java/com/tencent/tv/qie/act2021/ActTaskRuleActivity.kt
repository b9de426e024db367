/*
 * Shows a screen that only inflates the activity_act_task_rule layout when created, with no logic
 * beyond the base activity.
 */
package com.tencent.tv.qie.act2021

import android.os.Bundle

import com.tencent.tv.qie.base.SoraActivity

class ActTaskRuleActivity: SoraActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_task_rule)
    }
}
