/*
 * Subclasses ConvenientBanner only to pass the layout-inflation constructor through. It adds no
 * behaviour, so it can be created only with a Context and an AttributeSet.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * 首页新闻滚动条用的轮播
 */
public class VerticalConvenientBanner extends ConvenientBanner {

    public VerticalConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
