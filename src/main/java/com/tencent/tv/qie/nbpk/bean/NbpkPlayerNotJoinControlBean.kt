/*
 * Mutable holder of three boolean flags, each false by default, plus a uid.
 */
package com.tencent.tv.qie.nbpk.bean

class NbpkPlayerNotJoinControlBean {
    var isLeft: Boolean = false
    var isHide: Boolean = false
    var isHostShow: Boolean = false
    var uid = ""
}
