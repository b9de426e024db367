/*
 * Declares APPBOX as a top-level string constant, usable without an enclosing object.
 */
package tv.douyu.misc.util

const val APPBOX = "APPBOX"
