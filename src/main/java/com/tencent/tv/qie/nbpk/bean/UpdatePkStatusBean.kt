/*
 * Immutable value holder whose fields are all fixed by the constructor; startTime and currentTime
 * are Long, while duration and the other codes are Int.
 */
package com.tencent.tv.qie.nbpk.bean

class UpdatePkStatusBean(
        val pkType: Int,
        val actIndex: Int,
        val currentRound: Int,
        val currentStatus: Int,
        val startTime: Long,
        val currentTime: Long,
        val duration: Int,
        val timeType: Int,
        val allGameStatus: Int,
        val shouldUpdateTime: Boolean
)
