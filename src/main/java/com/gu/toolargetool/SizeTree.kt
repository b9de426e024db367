/*
 * Holds a named size total with an optional list of child trees, so sizes can be nested.
 */
package com.gu.toolargetool

data class SizeTree(val key: String, val totalSize: Int, val subTrees: List<SizeTree> = emptyList())
