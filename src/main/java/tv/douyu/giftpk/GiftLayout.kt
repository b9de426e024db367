/*
 * Shows the two sides' total scores, each side's latest increase and a ProgressParent bar whose
 * left share follows the red total. The constructor inflates the layout, finds the children, then
 * reads the fromPortrait XML attribute. onFinishInflate, which Android calls only after XML
 * inflation, switches the bar to its portrait form when the flag is set. setScore takes the score
 * text already on screen as the previous value, so each increase is measured against the last
 * call.
 */
package tv.douyu.giftpk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.util.NumberUtils
import java.util.Locale

class GiftLayout : FrameLayout {
    var progressParent: ProgressParent? = null
    private var redScore: TextView? = null
    private var blueScore: TextView? = null
    private var currentScoreRed: TextView? = null
    private var currentScoreBlue: TextView? = null
    private var redHint: TextView? = null
    private var blueHint: TextView? = null
    private var supportClickListener: ((Boolean) -> Unit)? = null
    /**
     * Comes from the fromPortrait XML attribute; changing it after inflation does not alter the
     * bar.
     */
    var fromPortrait = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The children exist from here and are looked up at once, so the view also works when it
        // is built in code.
        View.inflate(context, R.layout.layout_gift, this)
        progressParent = findViewById(R.id.mProgressParent)
        redScore = findViewById(R.id.mRedScore)
        blueScore = findViewById(R.id.mBlueScore)
        currentScoreRed = findViewById(R.id.mCurrentScoreRed)
        currentScoreBlue = findViewById(R.id.mCurrentScoreBlue)
        redHint = findViewById(R.id.mRedHint)
        blueHint = findViewById(R.id.mBlueHint)
        loadAttributes(attrs)
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.GiftLayout)
            fromPortrait = attributes.getBoolean(R.styleable.GiftLayout_fromPortrait, false)
            attributes.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (fromPortrait) {
            progressParent!!.fromPortrait()
        }
    }

    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)

    }

    fun setOnSupportClickListener(supportClickListener: (Boolean) -> Unit) {
        this.supportClickListener = supportClickListener
    }

    /**
     * E.g. shown red "100", blue "40", then a call with "150" and "40": the red increase 50 is
     * written through score_add_format, blue's increase is 0 so its text stays, and the bar's left
     * share is 150 / 190 ≈ 0.79.
     */
    fun setScore(scoreRed: String, scoreBlue: String) {
        val parseScoreRed = NumberUtils.parseInt(scoreRed)
        val parseScore = redScore?.text?.toString()
        // The old text is read before it is overwritten below; reversing the order would make
        // every increase zero.
        val actualScoreRed = parseScoreRed - NumberUtils.parseInt(parseScore)

        val parseScoreBlue = NumberUtils.parseInt(scoreBlue)
        val oldScoreBlue = blueScore?.text?.toString()
        val actualScoreBlue = parseScoreBlue - NumberUtils.parseInt(oldScoreBlue)

        redScore?.text = scoreRed
        blueScore?.text = scoreBlue

        // Only positive increases are written; a zero or negative change leaves the earlier
        // increase text showing.
        if (actualScoreRed > 0) {
            currentScoreRed?.text =
                    String.format(Locale.ENGLISH, resources.getString(R.string.score_add_format), actualScoreRed.toString())
        }

        if (actualScoreBlue > 0) {
            currentScoreBlue?.text =
                    String.format(Locale.ENGLISH, resources.getString(R.string.score_add_format), actualScoreBlue.toString())
        }

        // toFloat throws NumberFormatException for text that is not a plain number, and the empty
        // catch then leaves the bar where it was.
        try {
            val left = scoreRed.toFloat()
            val right = scoreBlue.toFloat()
            val total = right + left
            // an empty total splits the bar in the middle
            val process = if (total <= 0) 0.5f else left / total
            progressParent?.setLeftProgress(process)
        } catch (ex: Exception) {

        }
    }
}
