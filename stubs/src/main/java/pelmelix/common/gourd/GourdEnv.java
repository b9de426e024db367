// Stand-in for the dual-SIM SDK's plugin host environment (pelmelix.common.gourd): the host app's
// context.
package pelmelix.common.gourd;

import android.content.Context;

public final class GourdEnv {
    private static final GourdEnv INSTANCE = new GourdEnv();
    private Context hostContext;

    public static GourdEnv getInstance() {
        return INSTANCE;
    }

    public Context getHostContext() {
        return hostContext;
    }

    public void setHostContext(Context context) {
        hostContext = context;
    }
}
