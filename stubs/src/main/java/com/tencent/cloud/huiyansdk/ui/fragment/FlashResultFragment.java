// Stand-in for the face verification SDK's flash-check result screen (huiyansdk.ui.fragment):
// neither the flash check nor its result server is available here, so reloading the result or
// starting the check again ends the verification failed and closes the screen.
package com.tencent.cloud.huiyansdk.ui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.cloud.huiyansdkface.facelight.ui.widget.TipDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public class FlashResultFragment extends Fragment {
    private static final String TAG = "FlashResultFragment";
    private final UiConfig uiConfig = new UiConfig();
    private final ViewStateController viewStateController = new ViewStateController();
    private TipDialog errorDialog;
    private TipDialog noticeDialog;
    private TipDialog loadingDialog;
    private boolean retrying;

    public static String getLogTag() {
        return TAG;
    }

    public static TipDialog getErrorDialog(FlashResultFragment f) {
        return f.errorDialog;
    }

    public static void setErrorDialog(FlashResultFragment f, TipDialog dialog) {
        f.errorDialog = dialog;
    }

    public static TipDialog getNoticeDialog(FlashResultFragment f) {
        return f.noticeDialog;
    }

    public static void setNoticeDialog(FlashResultFragment f, TipDialog dialog) {
        f.noticeDialog = dialog;
    }

    public static TipDialog getLoadingDialog(FlashResultFragment f) {
        return f.loadingDialog;
    }

    public static void setLoadingDialog(FlashResultFragment f, TipDialog dialog) {
        f.loadingDialog = dialog;
    }

    public static void setRetrying(FlashResultFragment f, boolean retrying) {
        f.retrying = retrying;
    }

    public static ViewStateController getViewStateController(FlashResultFragment f) {
        return f.viewStateController;
    }

    public static UiConfig getUiConfig(FlashResultFragment f) {
        return f.uiConfig;
    }

    public static void reloadFlashResult(FlashResultFragment f, String token, String orderNo, String message, String sign) {
        WLogger.w(TAG, "no result server, order " + orderNo + " failed: " + message);
        f.endFailed();
    }

    public static void restartFlashCheck(FlashResultFragment f) {
        WLogger.w(TAG, "no flash check here, retry " + f.retrying + " failed");
        f.endFailed();
    }

    private void endFailed() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(android.app.Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    /** The screen's state: which of its views shows. */
    public static class ViewStateController {
        private int state;

        public void setState(int state) {
            this.state = state;
        }
    }

    /** The texts the screen shows. */
    public static class UiConfig {
        private final Strings strings = new Strings();

        public Strings getStrings() {
            return strings;
        }
    }

    public static class Strings {
        public String kyc_internet_error = "Network error";
        public String kyc_try_again = "Try again";
        public String kyc_no_more = "Quit";
    }
}
