/*
 * Subclass of AppCompatEditText that adds no behaviour; both constructors only pass their
 * arguments to the superclass.
 */
package com.tencent.tv.qie.room.normal.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The room's danmaku input field.
 */
public class CleanEditText extends AppCompatEditText {

    public CleanEditText(Context context) {
        super(context);
    }

    public CleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
