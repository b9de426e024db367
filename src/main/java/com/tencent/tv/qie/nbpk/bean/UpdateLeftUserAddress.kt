/*
 * Immutable pair of an integer type and an address string, fixed at construction.
 */
package com.tencent.tv.qie.nbpk.bean

class UpdateLeftUserAddress(val type: Int, val address: String)
