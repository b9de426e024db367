/*
 * Presets ChatBean styling for portrait chat: white normal and first special colours, a fixed ARGB
 * second special colour, no shadow, size 14, no side padding and 1.3 line spacing.
 */
package com.tencent.tv.qie.room.portrait.bean

import com.tencent.tv.qie.R
import com.tencent.tv.qie.qiedanmu.style.ChatBean

class PortraitChatBean : ChatBean() {
    init {
        normalColor = getColor(R.color.color_white)
        specialColor1 = getColor(R.color.color_white)
        specialColor2 = 0xFF7EDAEA.toInt()
        needShadow = false
        textSize = 14f
        paddingLeft = 0f
        paddingRight = 0f
        lineSpace = 0
        lineSpaceMultiplier = 1.3f
    }

}
