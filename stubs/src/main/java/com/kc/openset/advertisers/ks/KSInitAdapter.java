// Stand-in for the OSET adapter glue to the Kuaishou ad SDK (no registry serves either). Without
// the SDK there is no bid token; bid reports are written as JSON.
package com.kc.openset.advertisers.ks;

import com.kc.openset.ad.base.bridge.WinAdData;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import org.json.JSONException;
import org.json.JSONObject;

public class KSInitAdapter {
    public static String getS2SRequestToken(KsScene scene) {
        return "";
    }

    public static AdExposureFailedReason getBiddingFailReason(WinAdData winAdData) {
        return new AdExposureFailedReason();
    }

    public static String getBidSuccessExtraInfo(int price, int secondPrice) {
        try {
            return new JSONObject().put("price", price).put("secondPrice", secondPrice).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static String getBidFailExtraInfo(AdExposureFailedReason reason, int failType) {
        try {
            return new JSONObject().put("failType", failType).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
