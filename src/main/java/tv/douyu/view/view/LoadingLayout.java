/*
 * Adds no behavior; it only passes the two-argument inflation constructor through to the base
 * class.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 加载中/内容/出错 三态布局，与 tv.douyu.base.view.LoadingLayout 相同
 */
public class LoadingLayout extends tv.douyu.base.view.LoadingLayout {

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
