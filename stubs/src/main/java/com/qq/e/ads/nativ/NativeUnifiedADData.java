// Stand-in for the Tencent GDT ad SDK (com.qq.e): no ad server is reachable here, so every ad load
// ends with "no ad" and no instance of this exists; a loaded native ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;
import java.util.Map;

public interface NativeUnifiedADData {
    int getAdPatternType();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getButtonText();

    String getCTAText();

    boolean isAppAd();

    NativeUnifiedADAppMiitInfo getAppMiitInfo();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
            List<View> clickViews, List<View> ctaViews);

    void bindCTAViews(List<View> views);

    void bindImageViews(List<ImageView> views, int defaultImageRes);

    void bindMediaView(MediaView view, VideoOption option, MediaListener listener);

    void setNativeAdEventListener(NativeADEventListener listener);

    boolean isValid();

    void destroy();

    int getECPM();

    Map<String, Object> getExtraInfo();

    void sendWinNotification(Map<String, Object> info);

    void sendLossNotification(Map<String, Object> info);

    /** Events of the ad's video. */
    interface MediaListener {
    }
}
