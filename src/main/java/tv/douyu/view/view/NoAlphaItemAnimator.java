/*
 * DefaultItemAnimator with change animations off, so changed items rebind in place without a
 * cross-fade.
 */
package tv.douyu.view.view;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * 刷新单个条目时不做淡入淡出，避免条目闪烁
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
