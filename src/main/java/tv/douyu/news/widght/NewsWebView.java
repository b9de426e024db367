/*
 * Subclasses WebView only to forward the three standard constructors, so it can be inflated from
 * layout XML with or without a style attribute and otherwise behaves as a plain WebView.
 */
package tv.douyu.news.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 新闻详情里显示正文 HTML 的 WebView
 */
public class NewsWebView extends WebView {

    public NewsWebView(Context context) {
        super(context);
    }

    public NewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
