package live;

import android.content.Context;

/**
 * Stand-in for the native recording core's entry point. The native libraries can't load here: this
 * keeps the application context the recorder classes read and the debug switch, and loads nothing.
 */
public class DYLivecore {
    private static final DYLivecore INSTANCE = new DYLivecore();
    private Context context;
    private boolean debug;

    public static DYLivecore INSTANCE() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

}
