// Stand-in for the Tencent TMS dual-SIM SDK internals (tmsdkdual): no operator service is reachable
// here; makes the SDK's named preference stores, kept in the app's SharedPreferences.
package tmsdkdual;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceServiceFactory {
    private PreferenceServiceFactory() {
    }

    public static PreferenceService create(Context context, String name) {
        return new Store(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    private static final class Store implements PreferenceService {
        final SharedPreferences prefs;

        Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }
    }
}
