/*
 * Starts an activity from the given one, optionally carrying a Bundle as extras, and plays a
 * right-to-left slide animation; one shared instance is created lazily in the companion object.
 */
package com.torvevia.leguess

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import tv.douyu.base.R

class NavigationManager {
    fun toTo(activity: Activity, targetClass: Class<*>, bundle: Bundle) {
        val intent = Intent(activity, targetClass).putExtras(bundle)
        activity.startActivity(intent)
        // Called right after startActivity so that the slide animation applies to this transition.
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left)
    }



    fun toTo(activity: Activity, targetClass: Class<*>) {
        activity.startActivity(Intent(activity, targetClass))
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left)
    }


    companion object {
        /**
         * 单例，lazy 默认 SYNCHRONIZED 保证多线程安全
         */
        private val sInstance: NavigationManager by lazy {
            NavigationManager()
        }

        fun getInstance(): NavigationManager {
            return sInstance
        }
    }

}
