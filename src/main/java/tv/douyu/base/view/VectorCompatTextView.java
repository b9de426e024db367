/*
 * AppCompatTextView subclass with no behavior of its own; its three constructors pass straight
 * through for use from code or XML, with or without a default style.
 */
package tv.douyu.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 复合图标可用矢量图的 TextView（由 AppCompatTextView 处理）
 */
public class VectorCompatTextView extends AppCompatTextView {

    public VectorCompatTextView(Context context) {
        super(context);
    }

    public VectorCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VectorCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
