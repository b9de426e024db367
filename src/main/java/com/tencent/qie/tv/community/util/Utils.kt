package com.tencent.qie.tv.community.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.TypedValue

/** dp to px for `context`, plus 0.5 so that a caller's Int cast rounds to nearest. */
fun dp2px(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics) + 0.5f

/** Width of the display in px. */
fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

/** Whether the active network is Wi-Fi; false with no network or no permission to ask. */
fun isWifiConnected(context: Context): Boolean {
    val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return false
    return try {
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    } catch (e: SecurityException) {
        false
    }
}
