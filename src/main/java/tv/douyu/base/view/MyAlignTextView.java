/*
 * TextView that justifies text between words on API 26 and later, where setJustificationMode
 * exists; older versions keep normal alignment. setMaxLinesLimit caps the line count and ends
 * cut-off text with an ellipsis.
 */
package tv.douyu.base.view;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐的 TextView，最多显示 maxLinesLimit 行，超出部分以省略号结尾
 */
public class MyAlignTextView extends AppCompatTextView {

    /**
     * Changes only through setMaxLinesLimit; until then getMaxLinesLimit reports
     * Integer.MAX_VALUE, whatever maxLines was set elsewhere.
     */
    private int maxLinesLimit = Integer.MAX_VALUE;

    public MyAlignTextView(Context context) {
        this(context, null);
    }

    public MyAlignTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's TextView style for views created this way.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MyAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }

    public int getMaxLinesLimit() {
        return maxLinesLimit;
    }

    public void setMaxLinesLimit(int maxLinesLimit) {
        this.maxLinesLimit = maxLinesLimit;
        setMaxLines(maxLinesLimit);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
