/*
 * Immutable holder of a player's address, uid, nickname, mid and integer status, game and home
 * type codes.
 */
package com.tencent.tv.qie.nbpk.bean

class UpdatePlayerStatusBean(
        val playerAddress: String,
        val uid: String,
        val nickName: String,
        val status: Int,
        val mid: String,
        val gameType: Int,
        val homeType: Int
)
