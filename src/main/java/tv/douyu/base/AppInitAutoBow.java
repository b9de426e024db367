/*
 * Forwards application start-up to an IApplicationDelegate. The AutoBow annotation marks it for
 * the appInit target with a context, and shoot calls the delegate's onCreate with the stored
 * SoraApplication.
 */
package tv.douyu.base;

import com.eastwood.common.autoinject.AutoBow;
import com.eastwood.common.autoinject.IAutoBow;
import com.tencent.tv.qie.base.SoraApplication;

import tv.douyu.base.android.IApplicationDelegate;

@AutoBow(target = "appInit", model = "IApplicationDelegate", context = true)
public class AppInitAutoBow implements IAutoBow<IApplicationDelegate> {

    private SoraApplication application;

    public AppInitAutoBow(SoraApplication application) {
        this.application = application;
    }

    @Override
    public void shoot(IApplicationDelegate iApplicationDelegate) {
        // Debug mode is always passed as false; the login flag is read from the application when
        // shoot runs.
        iApplicationDelegate.onCreate(application, false, application.isLogin());
    }
}
