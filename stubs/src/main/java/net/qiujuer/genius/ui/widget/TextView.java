/*
 * Stand-in for Genius-Android's TextView (net.qiujuer.genius.ui.widget): the platform TextView under
 * the library's name, as the app's layouts and bindings use it.
 */
package net.qiujuer.genius.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {
    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
