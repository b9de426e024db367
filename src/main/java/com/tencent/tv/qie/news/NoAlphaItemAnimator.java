package com.tencent.tv.qie.news;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator that skips the cross-fade on changed rows, so a row updated in place (a like
 * count, a reply) does not flash.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
