/*
 * Holds two string constants naming PK-related socket message types.
 */
package tv.douyu.misc.util

object AnchorPkEvent {
    const val ANCHOR_PK_SOCKET = "MICPK"

    const val PUB_PK_SOCKET = "PUBPK"
}
