/*
 * Shows one expert row: avatar, nickname, an optional label and two optional tags, in a white or a
 * default colour scheme. The constructor inflates the layout and reads the highlight flag from the
 * XML attributes. onFinishInflate runs afterwards and binds the child views, picks colours by that
 * flag and wires the avatar click. setData and the click callback rely on that binding, and
 * Android calls onFinishInflate only for a view inflated from XML.
 */
package tv.douyu.guess

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R

import tv.douyu.control.api.APIHelper

class GuessExpertInfoView : FrameLayout {

    /**
     * Stays null when no attributes are passed; null and false both pick the default colours in
     * onFinishInflate.
     */
    private var highlighted: Boolean? = null
    private lateinit var avatar: SimpleDraweeView
    private lateinit var name: TextView
    private lateinit var tag1: TextView
    private lateinit var tag2: TextView
    private lateinit var lable: TextView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context, attrs)
    }

    private fun initView(context: Context, set: AttributeSet?) {
        View.inflate(context, R.layout.layout_guess_expert_info, this)
        // first attribute of the GuessExpertInfoView styleable
        highlighted = set?.let {
            // The boolean is read first and passed through also, so the typed array is recycled
            // without losing the value.
            context.obtainStyledAttributes(set, R.styleable.GuessExpertInfoView).run {
                getBoolean(0, false).also {
                    recycle()
                }
            }
        }
    }

    fun setData(bean: GuessExpertBean) {
        // The avatar URL is built from the uid alone; the nickname is shown as given.
        avatar.setImageURI(APIHelper.getUSerAvatarUrl(bean.uid))
        name.text = bean.nickname
        lable.run {
            when {
                // A blank label, such as a single space, is hidden. The tags below hide only on
                // null or empty, so a tag of one space still shows.
                bean.lable.isNullOrBlank() -> visibility = View.GONE
                else -> {
                    visibility = View.VISIBLE
                    // Two spaces pad the label text, so "A" becomes "A  ".
                    text = bean.lable + "  "
                }
            }
        }
        tag1.run {
            when {
                bean.tag_win.isNullOrEmpty() -> visibility = View.GONE
                else -> {
                    visibility = View.VISIBLE
                    text = bean.tag_win
                }
            }
        }
        tag2.run {
            when {
                bean.tag_history.isNullOrEmpty() -> visibility = View.GONE
                else -> {
                    visibility = View.VISIBLE
                    text = bean.tag_history
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        avatar = findViewById(R.id.expert_icon)
        name = findViewById(R.id.expert_name)
        tag1 = findViewById(R.id.expert_tag_1)
        tag2 = findViewById(R.id.expert_tag_2)
        lable = findViewById(R.id.expert_lable)
        when (highlighted) {
            true -> {
                name.setTextColor(context.resources.getColor(R.color.white))
                tag1.setTextColor(context.resources.getColor(R.color.white))
                tag1.background = context.resources.getDrawable(R.drawable.white_border_1_2)
                tag2.setTextColor(context.resources.getColor(R.color.white))
                tag2.background = context.resources.getDrawable(R.drawable.white_border_1_2)
            }
            else -> {
                name.setTextColor(context.resources.getColor(R.color.text_color_black))
                tag1.setTextColor(context.resources.getColor(R.color.color_pink))
                tag1.background = context.resources.getDrawable(R.drawable.guess_anchor_tag_bg)
                tag2.setTextColor(context.resources.getColor(R.color.color_pink))
                tag2.background = context.resources.getDrawable(R.drawable.guess_anchor_tag_bg)
            }
        }
        // The listener field is read at click time, so a listener set or replaced later still
        // takes effect; with none set, the click does nothing.
        avatar.setOnClickListener {
            listener?.invoke()
        }
    }

    private var listener: (() -> Unit)? = null
    fun setOnAvatarClickedListener(listener: () -> Unit) {
        this.listener = listener
    }
}
