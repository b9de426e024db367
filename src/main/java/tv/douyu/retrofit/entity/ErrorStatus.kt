/*
 * Holds an error code and an optional message, which defaults to null.
 */
package tv.douyu.retrofit.entity

data class ErrorStatus(
        val errorCode: Int,
        val errorMessage: String? = null
)
