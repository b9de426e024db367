// Stand-in for the Tencent TMS dual-SIM SDK context (pelmelix.common, the SDK's renamed common
// package): initialising needs the SDK licence, which the licence manager here always refuses, so
// init fails and never reports finished; the context and settings given are kept.
package pelmelix.common;

import android.content.Context;

import com.tencent.tmsdual.l.Tlm;

import dualsim.common.InitCallback;
import dualsim.common.TmsDualConfig;

public final class TMDUALSDKContext {
    private static Context appContext;
    private static String kingCardApplyChannel;
    private static TmsDualConfig config;

    private TMDUALSDKContext() {
    }

    /** Returns whether the SDK started; it does only with a valid licence. */
    public static boolean init(Context context, String channelId, String appKey, InitCallback callback) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!Tlm.a(appContext).a()) {
            return false;
        }
        if (callback != null) {
            callback.onInitFinished();
        }
        return true;
    }

    public static Context getApplicaionContext() {
        return appContext;
    }

    public static void setKingCardApplyChannel(String channel) {
        kingCardApplyChannel = channel;
    }

    public static void setConfig(TmsDualConfig tmsDualConfig) {
        config = tmsDualConfig;
    }
}
