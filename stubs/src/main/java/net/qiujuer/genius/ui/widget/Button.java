/*
 * Stand-in for Genius-Android's Button (net.qiujuer.genius.ui.widget): the platform Button under
 * the library's name, as the app's layouts and bindings use it.
 */
package net.qiujuer.genius.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Button extends android.widget.Button {
    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
