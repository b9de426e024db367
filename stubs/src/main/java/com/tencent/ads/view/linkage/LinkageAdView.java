// Stand-in for the Tencent ad SDK's linked ad view (com.tencent.ads.view.linkage). No ad server is
// reached here: every request ends at once with the SDK's no-ad code 101 through onFailed.
package com.tencent.ads.view.linkage;

import android.content.Context;

import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.ErrorCode;

public class LinkageAdView extends LinkageView {
    private LinkageAdListener listener;

    public LinkageAdView(Context context) {
        super(context);
    }

    public void setAdListener(LinkageAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onFailed(new ErrorCode(101, "no ad"));
        }
    }
}
