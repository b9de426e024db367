package errors

/** Ends a call that can't go on: throws, so a caller may use it as its last statement. */
object ErrorReporter {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
