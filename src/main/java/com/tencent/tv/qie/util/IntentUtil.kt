/*
 * Companion helpers that build an explicit intent for an activity class, copy any extras and start
 * it. A null activity makes the call do nothing.
 */
package com.tencent.tv.qie.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * 页面跳转
 */
class IntentUtil {
    companion object {
        fun startActivity(activity: Activity?, cls: Class<*>) {
            // Delegates with no extras.
            startActivity(activity, cls, null)
        }

        /**
         * 打开 cls 页面，bundle 作为 Intent 的 extras
         */
        fun startActivity(activity: Activity?, cls: Class<*>, bundle: Bundle?) {
            activity ?: return
            val intent = Intent(activity, cls)
            // A bundle is copied in only when it is not null.
            bundle?.let { intent.putExtras(it) }
            activity.startActivity(intent)
        }

        fun startActivityForResult(activity: Activity?, cls: Class<*>, bundle: Bundle?, requestCode: Int) {
            activity ?: return
            val intent = Intent(activity, cls)
            bundle?.let { intent.putExtras(it) }
            // The result comes back to this activity's onActivityResult with requestCode.
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * 回到手机桌面（应用退到后台）
         */
        fun startCellPhoneHome(context: Context) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            // NEW_TASK lets any context, not only an activity, start the home screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
