package com.gu.toolargetool

/**
 * Where the size reports go: a message or an exception.
 */
interface Logger {
  fun log(message: String)

  fun logException(exception: Exception)
}
