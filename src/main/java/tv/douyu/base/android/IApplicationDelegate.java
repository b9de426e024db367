package tv.douyu.base.android;

import android.app.Application;
import android.support.annotation.Keep;

/**
 * dont change it :D!!!
 * base lifecycle for any component.
 * so the anamotaion @keep help you to keep the lifecycle method during obfuscation and proguard!! 
 */
@Keep
public abstract class IApplicationDelegate {

    /**
     * Receives the application together with the debug and login flags as they stand at start-up.
     */
    public abstract void onCreate(Application application, boolean isDebugMode, boolean isLogin);


    public abstract void onTerminate(Application application);


    public abstract void onLowMemory(Application application);


    public abstract void onTrimMemory(int level, Application application);
}
