/*
 * Turns an HTML string into styled text whose links report taps to a listener instead of opening
 * the URL. setHtml runs the string through parseHtml, which replaces each URLSpan with a
 * ClickableSpan and a ForegroundColorSpan over the same range. It then puts LinkMovementMethod on
 * the target TextView so taps reach those spans. The link text colour is resolved when the spans
 * are built, so setForegroundColorSpan must come before setHtml to affect it. The background
 * colour and underline are read at each draw, and setOnLinkClickable must be called before any
 * link is tapped.
 */
package tv.douyu.view.view

import android.content.Context
import android.text.Html
import android.text.NoCopySpan
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

class HtmlTextView : AppCompatTextView {

    private lateinit var mOnLinkClickable: OnLinkClickable
    /**
     * Both colour fields hold colour resource IDs, not ARGB values; each use resolves them through
     * resources.getColor.
     */
    private var linkTextColor: Int = android.R.color.black
    private var highlightColor: Int = android.R.color.transparent
    private var underline = true
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setLinkMask(mask: Int = Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.WEB_URLS or Linkify.MAP_ADDRESSES) {
        autoLinkMask = mask
    }

    /**
     * Converts the HTML and layers a click span and a text-color span over each link, keeping the
     * link's original range and flags. The URLSpan itself is removed from the text.
     */
    private fun parseHtml(html: String): CharSequence {
        val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        val ssb = SpannableStringBuilder(spanned)
        // Collects the URLSpans over the whole text; HTML with no anchors gives an empty array,
        // and the text comes back with only its HTML styling.
        val spans = ssb.getSpans(0, spanned.length, URLSpan::class.java)
        spans.forEach { setLinkClickable(ssb, it) }
        return ssb
    }

    private fun setLinkClickable(ssb: SpannableStringBuilder, span: URLSpan) {
        val spanStart = ssb.getSpanStart(span)
        val spanEnd = ssb.getSpanEnd(span)
        val spanFlags = ssb.getSpanFlags(span)
        // Once the URLSpan is removed, LinkMovementMethod no longer finds it, so only the
        // replacement span's onClick handles a tap.
        ssb.removeSpan(span)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URL comes from the removed span, which the closure still holds, so it is the
                // anchor's href as parsed.
                mOnLinkClickable.onClick(span.url)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // Runs on every draw and reads the fields live, so setUnderline or a new
                // highlightColor shows on the next redraw without parsing again.
                textPaint.bgColor = resources.getColor(highlightColor)
                textPaint.isUnderlineText = underline
            }
        }

        ssb.setSpan(clickableSpan, spanStart, spanEnd, spanFlags)
        // linkTextColor is resolved once here, so a later setForegroundColorSpan call only changes
        // links from later setHtml calls.
        ssb.setSpan(ForegroundColorSpan(resources.getColor(linkTextColor)), spanStart, spanEnd, spanFlags)
    }

    fun setForegroundColorSpan(highlightColor: Int, linkTextColor: Int) {
        this.highlightColor = highlightColor
        this.linkTextColor = linkTextColor
    }

    fun setHtml(textView: TextView, html: String) {
        textView.text = parseHtml(html)
        // Makes the selection highlight transparent, so the span text that LinkMovementMethod
        // selects on touch shows no coloured background.
        val highlightColor = resources.getColor(android.R.color.transparent)
        textView.highlightColor = highlightColor
        // Without LinkMovementMethod, touches never reach the ClickableSpans and onClick is never
        // called.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }


    fun setHtml(textView: TextView, html: String, highlightColor: Int) {
        textView.text = parseHtml(html)
        // Here highlightColor is a colour resource ID, resolved before it is set as the view's
        // selection highlight.
        val hl = resources.getColor(highlightColor)
        textView.highlightColor = hl
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setOnLinkClickable(onLinkClickable: OnLinkClickable) {
        mOnLinkClickable = onLinkClickable
    }

    fun setUnderline(underline: Boolean) {
        this.underline = underline
    }


    /**
     * Being a NoCopySpan, it is not carried into Spannable copies of the text; its click handler
     * does nothing.
     */
    inner class NoRefCopySpan : ClickableSpan(), NoCopySpan {
        override fun onClick(widget: View) {
        }
    }

    interface OnLinkClickable {
        fun onClick(url: String)
    }


}
