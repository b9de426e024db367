/*
 * Carries three time strings and a box id together.
 */
package com.torvevia.wxg.giftchest2018

class GiftChest2018StartEvent(val nts : String, val bts : String, val ets :String, val boxId : String)
