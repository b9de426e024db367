/*
 * Carries a floating ad and a bottom ad together in one event object.
 */
package tv.douyu.view.eventbus;

import tv.douyu.model.bean.RecoAdBean;

public class AdEvent {
    public RecoAdBean floatAd;
    public RecoAdBean bottomAd;

    public AdEvent(RecoAdBean floatAd, RecoAdBean bottomAd) {
        this.floatAd = floatAd;
        this.bottomAd = bottomAd;
    }
}
