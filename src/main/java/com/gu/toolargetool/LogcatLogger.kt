/*
 * Sends each logged message to Android logcat with the priority and tag given at construction,
 * which default to debug and TooLargeTool.
 */
package com.gu.toolargetool

import android.util.Log

class LogcatLogger(
    private val priority: Int = Log.DEBUG,
    private val tag: String = "TooLargeTool"
) : Logger {

  override fun log(message: String) {
    Log.println(priority, tag, message)
  }

  override fun logException(exception: Exception) {
    exception.message
  }
}
