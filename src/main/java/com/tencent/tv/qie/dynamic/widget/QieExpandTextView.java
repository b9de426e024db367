/*
 * Gives ExpandTextView a type in this package for use in layouts. Its two constructors hand the
 * context and attributes straight to the parent and add no behaviour of their own.
 */
package com.tencent.tv.qie.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.tv.qie.player.ui.ExpandTextView;

/**
 * The folding post text of the anchor's dynamics.
 */
public class QieExpandTextView extends ExpandTextView {

    public QieExpandTextView(Context context) {
        super(context);
    }

    public QieExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
