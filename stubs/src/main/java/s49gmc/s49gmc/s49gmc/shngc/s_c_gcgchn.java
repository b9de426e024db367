// Stand-in for the Honor app-market joint SDK (com.hihonor.appmarketjointsdk, s49gmc): the Honor
// market service is not installed here, so every request fails: the SDK never initialised.
package s49gmc.s49gmc.s49gmc.shngc;

import com.hihonor.appmarketjointsdk.bean.ApiRequest;
import com.hihonor.appmarketjointsdk.callback.APICallback;
import com.hihonor.appmarketjointsdk.cons.ErrorCode;

public final class s_c_gcgchn {
    private s_c_gcgchn() {
    }

    /** Dispatches a request and reports its outcome. */
    public static void a(ApiRequest request, APICallback callback) {
        if (callback != null) {
            callback.onFailure(ErrorCode.SDK_INIT_FAILED.getCode(), null);
        }
    }
}
