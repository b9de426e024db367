/*
 * Inflates the anchor_tasks_chest layout in every constructor and exposes one switch for its
 * red_dot image: showRedDot(true) makes the image visible, and false sets it GONE so it takes no
 * layout space.
 */
package tv.douyu.view.view.anchortask

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.tencent.tv.qie.R

class AnchorTasksChestView : FrameLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.anchor_tasks_chest, this)
    }

    constructor(context: Context,attr: AttributeSet) : super(context, attr) {
        inflate(context, R.layout.anchor_tasks_chest, this)
    }

    constructor(context: Context,attr: AttributeSet,defStyle: Int) : super(context, attr, defStyle) {
        inflate(context, R.layout.anchor_tasks_chest, this)
    }

    /**
     * The image is looked up by id on each call, so the inflated layout must contain red_dot.
     */
    fun showRedDot(isShow:Boolean) {
        if (isShow) {
            findViewById<ImageView>(R.id.red_dot).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.red_dot).visibility = View.GONE
        }
    }
}
