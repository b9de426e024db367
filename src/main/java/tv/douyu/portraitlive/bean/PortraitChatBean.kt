/*
 * Presets portrait-mode chat styling over inherited ChatBean fields: white text, no shadow, no
 * side padding.
 */
package tv.douyu.portraitlive.bean

import com.torvevia.task.R
import tv.douyu.model.bean.ChatBean

class PortraitChatBean : ChatBean() {

    init {
        normalColor = getColor(R.color.color_white)
        specialColor1 = getColor(R.color.color_white)
        // toInt() is needed because this fully opaque ARGB literal is a Long beyond Int range.
        specialColor2 = 0xFF7EDAEA.toInt()
        needShadow = false
        textSize = 14f
        paddingLeft = 0f
        paddingRight = 0f
        lineSpace = 0
        lineSpaceMultiplier = 1.3f
    }
}
