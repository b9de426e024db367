// Stand-in for the core of the Tencent TMS dual-SIM / king card SDK (obfuscated velnevel.gj):
// no operator service is reachable here, so init reports failure and every card check finds a
// card that is not a king card. Settings are kept so that they can be read back.
package velnevel;

import android.content.Context;
import android.os.Bundle;

import dualsim.common.IKcActivationInterface;
import dualsim.common.IKingCardInterface;
import dualsim.common.ILogPrint;
import dualsim.common.ISimInterface;
import dualsim.common.KcConfig;
import dualsim.common.OrderCheckResult;
import dualsim.common.PhoneInfoBridge;

public final class gj {
    private static final gj INSTANCE = new gj();
    private static Bundle config;
    private static boolean logEnabled;

    private KcConfig kcConfig;
    private ILogPrint logPrint;
    private PhoneInfoBridge phoneInfoBridge;
    private boolean hasPermission;

    private gj() {
    }

    public static gj a() {
        return INSTANCE;
    }

    public static void a(Bundle bundle) {
        config = bundle;
    }

    public static void a(boolean enable) {
        logEnabled = enable;
    }

    /** init: no SDK service here, so it never succeeds. */
    public boolean a(Context context, boolean inService, PhoneInfoBridge infoBridge) {
        phoneInfoBridge = infoBridge;
        if (logEnabled && logPrint != null) {
            logPrint.print("KcSdk init: service unavailable");
        }
        return false;
    }

    public void b(boolean permission) {
        hasPermission = permission;
    }

    public void a(KcConfig config) {
        kcConfig = config;
    }

    public void a(ILogPrint print) {
        logPrint = print;
    }

    public void a(PhoneInfoBridge bridge) {
        phoneInfoBridge = bridge;
    }

    public ISimInterface a(Context context) {
        return new ISimInterface() {
        };
    }

    public IKingCardInterface b(Context context) {
        return new IKingCardInterface() {
            @Override
            public OrderCheckResult getResult() {
                return new OrderCheckResult();
            }

            @Override
            public IKcActivationInterface generateActivationInterface(Context context) {
                // the activation page of a card that is not a king card: no page to open, it only
                // keeps the web page's callback
                return new IKcActivationInterface() {
                    private Callback callback;

                    @Override
                    public String getActivationUrl() {
                        return "";
                    }

                    @Override
                    public void setCallback(Callback callback) {
                        this.callback = callback;
                    }

                    @Override
                    public void clearCallback() {
                        callback = null;
                    }

                    @Override
                    public boolean onJsConfirm(String url, String message) {
                        return false;
                    }

                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    }

                    @Override
                    public void onDestory() {
                        callback = null;
                    }
                };
            }

            @Override
            public void registerOnChangeListener(OnChangeListener listener) {
            }

            @Override
            public void unRegisterOnChangeListener(OnChangeListener listener) {
            }
        };
    }

    /** release */
    public void b() {
        phoneInfoBridge = null;
        logPrint = null;
    }
}
