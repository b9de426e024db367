/*
 * A single shared click handler that opens login, passing a fixed label string.
 */
package com.tencent.tv.qie.yts

import android.view.View

import com.tencent.tv.qie.util.ARouterNavigationManager

object LoginClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ARouterNavigationManager.instance.login("青训我的课程")
    }
}
