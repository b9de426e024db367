// Stand-in for the Tencent TMS dual-SIM / king card SDK (dualsim.common): no operator service is
// reachable here; the king card activation page's calls.
package dualsim.common;

public interface IKcActivationInterface {
    String getActivationUrl();

    void setCallback(Callback callback);

    void clearCallback();

    boolean onJsConfirm(String url, String message);

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    void onDestory();

    interface Callback {
        void loadUrl(String url);
    }
}
