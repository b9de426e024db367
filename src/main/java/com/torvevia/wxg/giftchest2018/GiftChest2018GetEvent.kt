/*
 * Mutable holder for five nullable strings, each null until assigned.
 */
package com.torvevia.wxg.giftchest2018

class GiftChest2018GetEvent {
    var nickname: String? = null
    var anchorNickName: String? = null
    var giftName: String? = null
    var giftNum: String? = null
    var giftUnit: String? = null
}
