/*
 * Event wrapping one ShareAward, which must be supplied at construction.
 */
package com.tencent.tv.qie.danmuku.event;

import com.evmeto.lib.xdanmuku.bean.ShareAward;

public class ShareAwardEvent {

    public ShareAward shareAward;

    public ShareAwardEvent(ShareAward shareAward) {
        this.shareAward = shareAward;
    }
}
