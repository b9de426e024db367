/*
 * Shows a full-screen popup of anchor tasks for one room, built in the constructor from an
 * inflated layout. The embedded task content view is initialised with the room ID and released
 * when the window finally closes. A help button opens an explanation overlay, and tapping anywhere
 * on the content closes it. Closing is two-step: the first close only hides an open explanation,
 * and the next one disposes the content and dismisses the window.
 */
package tv.douyu.view.view.anchortask

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.tencent.tv.qie.R

/**
 * 主播任务窗口
 */
class AnchorTasksWindow(private val context: Context, val roomID: String) :
        PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.portrait_tasks_layout, null)
        isFocusable = true
        isTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        animationStyle = R.style.pop_portrait_anim
        // Sets up the content view in audience portrait mode for roomID; dispose() in dismiss() is
        // its matching release.
        contentView.findViewById<AnchorTaskContentView>(R.id.tasks_content_view).initShow(AnchorTaskContentView.AUDIENCE_PROTRAIT, roomID)
        highlightRewardTiers()
        contentView.findViewById<ImageView>(R.id.task_help).setOnClickListener {
            contentView.findViewById<View>(R.id.tasks_explain).visibility = View.VISIBLE
        }
        contentView.findViewById<ImageView>(R.id.tasks_close).setOnClickListener {
            dismiss()
        }
        contentView.findViewById<View>(R.id.popup_bg).setOnClickListener {
            dismiss()
        }
        // Tapping the content closes only the explanation overlay, never the window itself.
        contentView.setOnClickListener {
            if (contentView.findViewById<View>(R.id.tasks_explain).visibility == View.VISIBLE){
                contentView.findViewById<View>(R.id.tasks_explain).visibility = View.GONE
            }
        }
    }

    /**
     * Each Long colour literal is narrowed to an ARGB Int with full alpha. The ranges require the
     * bronze, silver and gold texts to have at least 5 characters and the diamond text at least
     * 13, or setSpan throws.
     */
    private fun highlightRewardTiers(){
        // colours a fixed character range of each tier's text
        SpannableStringBuilder(contentView.findViewById<TextView>(R.id.tv_bronze).text)
                .apply { setSpan(ForegroundColorSpan(0xFFF2893D.toInt()), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
                .let { contentView.findViewById<TextView>(R.id.tv_bronze).text = it }
        SpannableStringBuilder(contentView.findViewById<TextView>(R.id.tv_silver).text)
                .apply { setSpan(ForegroundColorSpan(0xFF6DC6DC.toInt()), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
                .let { contentView.findViewById<TextView>(R.id.tv_silver).text = it }
        SpannableStringBuilder(contentView.findViewById<TextView>(R.id.tv_gold).text)
                .apply { setSpan(ForegroundColorSpan(0xFFFFA200.toInt()), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
                .let { contentView.findViewById<TextView>(R.id.tv_gold).text = it }
        // The diamond span covers characters 9 to 12, not the start of the text.
        SpannableStringBuilder(contentView.findViewById<TextView>(R.id.tv_diamond).text)
                .apply { setSpan(ForegroundColorSpan(0xFFE675D0.toInt()), 9, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
                .let { contentView.findViewById<TextView>(R.id.tv_diamond).text = it }
    }

    /**
     * Only this show method makes popup_bg visible.
     */
    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
        contentView.findViewById<View>(R.id.popup_bg).visibility = View.VISIBLE
    }

    /**
     * Close button, background tap and outside touches all route here. With the explanation open,
     * one call hides it and a second call closes the window.
     */
    override fun dismiss() {
        if (contentView.findViewById<View>(R.id.tasks_explain).visibility == View.VISIBLE){
            contentView.findViewById<View>(R.id.tasks_explain).visibility = View.GONE
        } else {
            contentView.findViewById<AnchorTaskContentView>(R.id.tasks_content_view).dispose()
            contentView.findViewById<View>(R.id.popup_bg).visibility = View.GONE
            super.dismiss()
        }
    }
}
