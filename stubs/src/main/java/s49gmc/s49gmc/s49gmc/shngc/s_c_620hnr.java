// Stand-in for the Honor app-market joint SDK (com.hihonor.appmarketjointsdk, s49gmc): the Honor
// market service is not installed here, so initialising the SDK fails: its plugin cannot be loaded.
package s49gmc.s49gmc.s49gmc.shngc;

import com.hihonor.appmarketjointsdk.bean.init.AppParams;
import com.hihonor.appmarketjointsdk.callback.APICallback;
import com.hihonor.appmarketjointsdk.cons.ErrorCode;

public final class s_c_620hnr {
    private s_c_620hnr() {
    }

    /** Initialises the SDK with the app's parameters and reports the outcome. */
    public static void a(AppParams appParams, APICallback callback) {
        if (callback != null) {
            callback.onFailure(ErrorCode.SDK_LOAD_FAILED.getCode(), null);
        }
    }
}
