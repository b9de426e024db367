/*
 * Wraps the widget_anchor_tasks layout, which holds an AnchorTaskContentView with id task_content,
 * a tasks_title text and a task_help icon. Every constructor inflates the layout and gives the
 * help icon a listener that opens a TaskExplainWindow below it. initShow forwards the mode and
 * room id to the content view, then hides the title in anchor mode and the help icon in every
 * other mode. Setting the widget GONE cancels the content view's pending requests.
 */
package tv.douyu.view.view.anchortask

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.tencent.tv.qie.R

import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.view.dialog.TaskExplainWindow

class AnchorTasksWidget : FrameLayout {

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.widget_anchor_tasks, this)
        // A new window is built on each tap. The x offset dip2px(context, 9) + width/2 - window
        // width places the window's right edge that far to the right of the icon's centre. For
        // example, an icon 40 wide, a window 300 wide and dip2px returning 18 give 18 + 20 - 300 =
        // -262.
        findViewById<ImageView>(R.id.task_help).setOnClickListener(object : OnClickListener {
            override fun onClick(view : View) {
                val taskExplainWindow = TaskExplainWindow(context)
                Log.i("tasks_info","${view.width}, ${view.right}"+ " window_width:${taskExplainWindow.width}")
                taskExplainWindow.showAsDropDown(view,DisPlayUtil.dip2px(context,9)+view.width/2-taskExplainWindow.width,0)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_anchor_tasks, this)
        // Same help listener as in the one-argument constructor.
        findViewById<ImageView>(R.id.task_help).setOnClickListener(object : OnClickListener {
            override fun onClick(view : View) {
                val taskExplainWindow = TaskExplainWindow(context)
                Log.i("tasks_info","${view.width}, ${view.right}"+ " window_width:${taskExplainWindow.width}")
                taskExplainWindow.showAsDropDown(view,DisPlayUtil.dip2px(context,9)+view.width/2-taskExplainWindow.width,0)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet, defStyles: Int) : super(context, attrs, defStyles) {
        LayoutInflater.from(context).inflate(R.layout.widget_anchor_tasks, this)
        // Same help listener as in the one-argument constructor.
        findViewById<ImageView>(R.id.task_help).setOnClickListener(object : OnClickListener {
            override fun onClick(view : View) {
                val taskExplainWindow = TaskExplainWindow(context)
                Log.i("tasks_info","${view.width}, ${view.right}"+ " window_width:${taskExplainWindow.width}")
                taskExplainWindow.showAsDropDown(view,DisPlayUtil.dip2px(context,9)+view.width/2-taskExplainWindow.width,0)
            }
        })
    }

    fun initShow(mode:Int, roomID:String) {
        findViewById<AnchorTaskContentView>(R.id.task_content).initShow(mode,roomID)
        if (mode == AnchorTaskContentView.ANCHOR) {
            findViewById<TextView>(R.id.tasks_title).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.task_help).visibility = View.GONE
        }
    }

    override fun setVisibility(visibility: Int) {
        // Only GONE disposes; INVISIBLE keeps requests alive. Showing the widget again does not
        // reload the tasks, so initShow must run again to get fresh data.
        if (visibility == View.GONE) {
            findViewById<AnchorTaskContentView>(R.id.task_content).dispose()
        }
        super.setVisibility(visibility)
    }
}
