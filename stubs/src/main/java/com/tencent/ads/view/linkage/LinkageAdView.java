// Stand-in for the Tencent ad SDK's linked ad view (com.tencent.ads.view.linkage). No ad server is
// reached here: every request ends at once with the SDK's no-ad code 101 through onFailed, so no ad
// plays (0 played, no landing page, no special video) and the player's notices change nothing.
package com.tencent.ads.view.linkage;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdView;
import com.tencent.ads.view.ErrorCode;

import java.util.Map;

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

    /** Shows the view in the parent. */
    public void attachTo(ViewGroup parent) {
        if (parent != null && getParent() == null) {
            parent.addView(this);
        }
    }

    /** Takes the view off its parent. */
    public void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public boolean hasLandingView() {
        return false;
    }

    public void closeLandingView() {
    }

    public int getAdPlayedDuration() {
        return 0;
    }

    public int getVideoDuration() {
        return 0;
    }

    public boolean isWarnerVideo() {
        return false;
    }

    public void informAdPrepared() {
    }

    public void informAdFinished() {
    }

    public void informAdSkipped(AdView.SkipCause cause) {
    }

    public void informAppStatus(int status) {
    }

    public void informVideoPlayed() {
    }

    public void setEnableClick(boolean enable) {
    }

    public void triggerInstantUIStrategy(Map<String, Object> params) {
    }

    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }
}
