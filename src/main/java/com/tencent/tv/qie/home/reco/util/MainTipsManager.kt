/*
 * Keeps one shared instance, created eagerly in the companion object; the private constructor
 * makes instance the only way to reach it.
 */
package com.tencent.tv.qie.home.reco.util

import androidx.fragment.app.FragmentActivity

class MainTipsManager private constructor() {

    fun initTips(activity: FragmentActivity) {
    }

    companion object {
        val instance = MainTipsManager()
    }
}
