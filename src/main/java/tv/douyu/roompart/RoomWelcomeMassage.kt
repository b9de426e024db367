/*
 * An empty FrameLayout for the room's welcome message that adds nothing beyond its three
 * constructors.
 */
package tv.douyu.roompart

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 房间内欢迎信息
 */
class RoomWelcomeMassage : FrameLayout {

    constructor(context: Context) : super(context)

    /**
     * Needed so the view can be inflated from XML layouts.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

}
