/*
 * Wraps the king-card SDK in static state and helpers. initKingCardSDK must run first: it stores
 * the context that the Wi-Fi check, the toast and several card checks use. It also registers a
 * listener that posts each OrderCheckResult to the main thread, where orderCheckResult logs it,
 * may show an activation-success dialog, notifies the single registered callback and keeps the
 * result. Playback code calls checkAll, checkLine and getLine off Wi-Fi to either switch to the
 * "dwk" line or ask before spending mobile data. canPlayOn4G and isPlayOn4GToast carry the user's
 * answer across calls.
 */
package com.tencent.qietv.tm.kingcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.efs.sdk.base.core.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.qietv.tm.R;
import com.tencent.qietv.tm.TmItemActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import tv.douyu.misc.util.DoubleClickChecker;
import com.tencent.tv.qie.util.QieActivityManager;
import com.umeng.analytics.MobclickAgent;

import dualsim.common.IKcActivationInterface;
import dualsim.common.IKingCardInterface;
import dualsim.common.OrderCheckResult;
import dualsim.common.PhoneInfoBridge;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import pelmelix.common.KcSdkManager;

import tv.douyu.base.BaseCallback;
import tv.douyu.base.DefaultConfirmDialog;
import com.tencent.tv.qie.util.StringUtil;
import tv.douyu.base.util.ToastUtils;

public class KingSimCardManager {

    private static String IS_ACTIVE= "is_active";
    /**
     * Single listener slot set by setActiveCallBack. It receives (true, false) after every
     * non-null result, whatever its errorCode.
     */
    private static BaseCallback<Boolean,Boolean> callback;
    /**
     * Set only by initKingCardSDK. While it is null, isWifiConnected reports false and toastCenter
     * shows nothing.
     */
    private static Context mContext;
    public static String currentLine;
    /**
     * Both SDK notifications go through the same handler, posted to the main looper because
     * handling a result can show dialogs and update activity views.
     */
    static IKingCardInterface.OnChangeListener onChangeListener = new IKingCardInterface.OnChangeListener() {
        public void onChanged(OrderCheckResult orderCheckResult) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    KingSimCardManager.handleOrderCheckResult(orderCheckResult);
                }
            });
        }

        public void onNetworkChanged(OrderCheckResult orderCheckResult) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    KingSimCardManager.handleOrderCheckResult(orderCheckResult);
                }
            });
        }
    };

    /**
     * The parameter shadows the static field of the same name, so
     * KingSimCardManager.orderCheckResult here means the previously stored result. The success
     * dialog needs all of these: errorCode 0, kingcard 1, stateTag "ACTIVESUCC", a current SDK
     * result with a phone number, the global double-click check passing, and a stored result whose
     * phone number is present and differs from the new one. For example, if the stored number was
     * empty, no dialog appears.
     */
    private static void orderCheckResult(OrderCheckResult orderCheckResult) {
        if (orderCheckResult == null) {
            return;
        }
        orderCheckResult.toString();
        if (orderCheckResult.errorCode == 0) {
            if (orderCheckResult.kingcard == 1) {
                if ("ACTIVESUCC".equals(orderCheckResult.stateTag)) {
                    if (isKingSimCardAndHasNum() && DoubleClickChecker.checkGlobal()){
                        if (null != KingSimCardManager.orderCheckResult && StringUtil.hasData(KingSimCardManager.orderCheckResult.phoneNum) && !KingSimCardManager.orderCheckResult.phoneNum.equals(orderCheckResult.phoneNum)) {
                            showActiveDialog("激活成功","恭喜你,激活成功,可使用免流服务");
                        }
                    }

                }
            }
            Log.e(TAG, "王卡状态获取 kingcard: " + orderCheckResult.kingcard);
        } else {
            Log.e(TAG, "王卡状态获取失败: " + orderCheckResult.errorCode + "    " + orderCheckResult.toString());
        }
        // Runs for failed results as well, always with the same fixed arguments.
        if (null != callback) {
            callback.callBack(true, false);
        }
        // Stored only after the comparison above, so the next result is compared against this one.
        KingSimCardManager.orderCheckResult = orderCheckResult;
    }

    /**
     * On Wi-Fi this returns without ever invoking baseCallback. Off Wi-Fi, showKingSimDialog
     * decides which answer the callback gets.
     */
    public static void checkAll(BaseCallback<Boolean, Boolean> baseCallback){
        if (!KingSimCardManager.isWifiConnected()) {
            KingSimCardManager.showKingSimDialog(baseCallback);
        }
    }

    /**
     * Returns true only when off Wi-Fi with a usable king card and line "dwk", after the centred
     * toast. With such a card on another line, it shows the failure toast and returns false. On
     * Wi-Fi or without a card, it returns false silently.
     */
    public static boolean checkLine(String line){
        currentLine = line;
        if (!KingSimCardManager.isWifiConnected() && isKingSimCardAndPlay()) {
            if ("dwk".equals(line)) {
                toastCenter();
                return true;
            }
            ToastUtils.getInstance().toast("获取腾讯王卡免流通道失败，请先退出直播间后再进入");
        }
        return false;
    }

    /**
     * Fetches the activation interface through getIKcActivationInterface for each of the two
     * calls. Resetting isPlayOn4GToast lets the next mobile-data playback show its warning toast
     * again.
     */
    public static void clearCallBack() {
        KingSimCardManager.getIKcActivationInterface().clearCallback();
        KingSimCardManager.getIKcActivationInterface().onDestory();
        isPlayOn4GToast = true;
    }

    /**
     * Uses the application instance rather than mContext for both the manager lookup and the
     * activation interface.
     */
    public static IKcActivationInterface getIKcActivationInterface() {
        IKingCardInterface mIKingCardInterface = KcSdkManager.getInstance().getKingCardManager(SoraApplication.getInstance());
        return mIKingCardInterface.generateActivationInterface(SoraApplication.getInstance());
    }

    /**
     * Off Wi-Fi with a usable king card, any request becomes "dwk". Otherwise "dwk" maps to "", so
     * the free-data line is dropped once conditions lapse. Null or empty also gives "", and any
     * other line is returned unchanged.
     */
    public static String getLine(String line){
        if (!KingSimCardManager.isWifiConnected() && isKingSimCardAndPlay()){
            return "dwk";
        }
        if ("dwk".equals(line)){
            return "";
        }
        if (TextUtils.isEmpty(line)) {
            return "";
        }
        return line;
    }

    /**
     * Looks up the manager with mContext, so it relies on initKingCardSDK having run.
     */
    public static void onunRegisterOnChangeListener(){
        KcSdkManager.getInstance().getKingCardManager(mContext).unRegisterOnChangeListener(onChangeListener);
    }
    public static void handleOrderCheckResult(OrderCheckResult orderCheckResult) {
        orderCheckResult(orderCheckResult);
    }

    /**
     * The bridge answers the SDK's device queries: "model", "manufacturer", and "build_version" as
     * the integer SDK_INT. Any other key gets null. The change listener is registered only after
     * init.
     */
    public static void initKingCardSDK(Context context, boolean enableLog) {
        mContext = context;
        KcSdkManager.getInstance().setLogEnable(enableLog);
        KcSdkManager.getInstance().init(context, new PhoneInfoBridge() {
            @Override
            public Object getInfo(String param) {
                if (param.equals("model")) {
                    return Build.MODEL;
                }
                if ("manufacturer".equals(param)) {
                    return Build.MANUFACTURER;
                }
                if ("build_version".equals(param)) {
                    return Build.VERSION.SDK_INT;
                }
                return null;
            }

            @Override
            public void onCalledOnThread(int i, String s) {
            }
        });
        KcSdkManager.getInstance().getKingCardManager(context).registerOnChangeListener(onChangeListener);
    }

    /**
     * Last handled result. It is null until the first notification and is read only for the
     * phone-number comparison.
     */
    private static OrderCheckResult orderCheckResult;


    /**
     * 是王卡且已获取到手机号
     */
    public static boolean isKingSimCardAndHasNum() {
        // Reads the SDK's current result live, so it can differ from the stored orderCheckResult
        // field.
        IKingCardInterface mKingCardInterface = KcSdkManager.getInstance().getKingCardManager(mContext);
        if (mKingCardInterface == null) {
            return false;
        }
        OrderCheckResult result = mKingCardInterface.getResult();
        if (result == null) {
            return false;
        }
        return (result.kingcard == 1) && StringUtil.hasData(result.phoneNum);
    }

    /**
     * 是否可使用王卡免流播放
     */
    public static boolean isKingSimCardAndPlay() {
        if (isKingSimCardAndHasNum()) {
            return true;
        }
        return false;
    }

    /**
     * 是否正在使用王卡（无论是否已获取到手机号）
     */
    public static boolean isUsingKingSimCard() {
        return isKingSimCardAndHasNum() || isKingSimCardNoNum();
    }

    /**
     * 是否属于免流范围
     */
    public static boolean isMianLiu() {
        return isKingSimCardAndPlay();
    }

    /**
     * 是否正在用王卡流量（非 Wi-Fi 且可免流播放）
     */
    public static boolean isLiuLiang() {
        return !isWifiConnected() && isKingSimCardAndPlay();
    }

    /**
     * 旧播放器的调用形式：Wi-Fi 下或已允许流量播放时直接走 positive，否则按 checkAll 的结果走
     * positive 或 negative。
     */
    public static void checkAll(FragmentActivity activity, boolean canPlayOn4G,
                                View.OnClickListener positive, View.OnClickListener negative) {
        // On Wi-Fi, or when the caller already allows mobile data, positive runs synchronously
        // with a null view and no dialog.
        if (isWifiConnected() || canPlayOn4G) {
            positive.onClick(null);
            return;
        }
        // A TRUE ok value leads to positive. Anything else, such as (false, true) from the
        // dialog's negative button, leads to negative.
        checkAll((ok, cancel) -> {
            if (Boolean.TRUE.equals(ok)) {
                positive.onClick(null);
            } else {
                negative.onClick(null);
            }
        });
    }

    /**
     * 王卡免流提示
     */
    public static void toastKingCard() {
        toastCenter();
    }

    /**
     * 是王卡但未获取到手机号
     */
    public static boolean isKingSimCardNoNum() {
        // Mirrors isKingSimCardAndHasNum with the phone number absent, so the two split every
        // kingcard == 1 result between them.
        IKingCardInterface mKingCardInterface = KcSdkManager.getInstance().getKingCardManager(mContext);
        if (mKingCardInterface == null) {
            return false;
        }
        OrderCheckResult result = mKingCardInterface.getResult();
        if (result == null) {
            return false;
        }
        return (result.kingcard == 1) && !StringUtil.hasData(result.phoneNum);
    }

    /**
     * 网络类型是否是wifi
     */
    public static boolean isWifiConnected() {
        // Before initialisation this reports not on Wi-Fi, so the mobile-data branches run.
        if (mContext == null) {
            return false;
        }
        return NetworkUtil.isWifi(mContext);
    }

    public static void jumpKingCard() {
        ARouterNavigationManager.Companion.getInstance().gotoWebActivity("https://m.streamsite.example/cms/special/2018/kingcards",false);
    }
    /**
     * Empty until jumpKingCardActive runs; while empty, isKingCardResource returns false.
     */
    private static String webUrl = "";
    public static void jumpKingCardActive() {
        webUrl = KcSdkManager.getInstance().getKingCardManager(SoraApplication.getInstance()).generateActivationInterface(SoraApplication.getInstance()).getActivationUrl();
        ARouterNavigationManager.Companion.getInstance().gotoWebActivity(webUrl,false);
    }

    /**
     * Set true here only by the dialog's positive button. Once true, showKingSimDialog skips the
     * dialog and shows at most the one-time toast.
     */
    public static boolean canPlayOn4G;
    /**
     * Substring match: true when url contains the last activation URL opened.
     */
    public static boolean isKingCardResource(String url){
        return !TextUtils.isEmpty(webUrl) && url.contains(webUrl);
    }
    /**
     * On Wi-Fi this returns null and never calls baseCallback. Types 1 and 3 show a button that
     * opens TmItemActivity; other types hide it. The dialog cannot be cancelled, so the user must
     * pick one of its buttons. It is shown only if the activity is not finishing, but it is
     * returned either way.
     */
    private static Dialog noticeFlowOver(String content, int type, BaseCallback<Boolean, Boolean> baseCallback) {
        if (KingSimCardManager.isWifiConnected()) {
            return null;
        }
        Activity currentActivity = QieActivityManager.getInstance().currentActivity();
        Dialog dialog = new Dialog(currentActivity, R.style.error_dialog);
        Window window = dialog.getWindow();
        View view = View.inflate(currentActivity, R.layout.dialog_kingsim, null);
        window.setContentView(view);
        // The width is 315 dp converted to pixels with mContext; the height wraps the content.
        window.setLayout(UIUtil.dip2px(mContext, 315.0), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        ((TextView) view.findViewById(R.id.msg_txt)).setText(content);
        if (type == 1 || type == 3) {
            ((TextView) view.findViewById(R.id.kingsim_btn)).setText("开通免流服务");
            view.findViewById(R.id.kingsim_btn).setOnClickListener(v -> {
                // Opening the screen neither dismisses the dialog nor calls baseCallback.
                jumpMianLiu(currentActivity);
                MobclickAgent.onEvent(v.getContext(), "video_mobile_network_pop", "1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            ((TextView) view.findViewById(R.id.kingsim_btn)).setVisibility(View.GONE);
        }
        view.findViewById(R.id.negative_btn).setOnClickListener(v -> {
            dialog.dismiss();
            // The declined answer is (false, true), which checkAll's adapter routes to negative.
            baseCallback.callBack(false, true);
            MobclickAgent.onEvent(v.getContext(), "video_mobile_network_pop", "2");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        view.findViewById(R.id.positive_btn).setOnClickListener(v -> {
            dialog.dismiss();
            canPlayOn4G = true;
             baseCallback.callBack(true,false);
             MobclickAgent.onEvent(v.getContext(), "video_mobile_network_pop", "0");
             SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (!currentActivity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static void jumpMianLiu(Activity currentActivity) {
        currentActivity.startActivity(new Intent(currentActivity, TmItemActivity.class));
    }

    /**
     * Needs both the current activity and the fragment activity to be alive. Confirming finishes
     * the activity that was current when the dialog was shown. commitAllowingStateLoss keeps the
     * add from failing after state has been saved.
     */
    private static void showActiveDialog(String title, String msg) {
        Activity currentActivity = QieActivityManager.getInstance().currentActivity();
        FragmentActivity fragmentActivity = QieActivityManager.getInstance().fragmentActivity();
        if (fragmentActivity == null || currentActivity == null || fragmentActivity.isFinishing() || currentActivity.isFinishing()) {
            return;
        }
        DefaultConfirmDialog defaultConfirmDialog = DefaultConfirmDialog.Companion.getInstance(title, msg, "", "知道了", true, false, false);
        defaultConfirmDialog.setOnConfirmDialogClickListener(new DefaultConfirmDialog.OnConfirmDialogClickListener() {
            @Override
            public void onCancelClick(@NonNull View view) {
            }

            @Override
            public void onConfirmClick(@NonNull View view) {
                currentActivity.finish();
            }
        });
        fragmentActivity.getSupportFragmentManager().beginTransaction().add(defaultConfirmDialog, "ActiveDialog").commitAllowingStateLoss();
    }

    /**
     * Keeps the data-usage toast to once until clearCallBack resets it.
     */
    public static boolean isPlayOn4GToast = true;
    /**
     * Has three outcomes. A usable king card gets (true, false) at once. Without mobile-data
     * permission, the type-3 dialog's buttons answer. With permission, the toast appears once and
     * then (true, false) follows.
     */
    private static void showKingSimDialog(BaseCallback<Boolean, Boolean> baseCallback) {
        if (isKingSimCardAndPlay()) {
            baseCallback.callBack(true, false);
            return;
        }
        if (!canPlayOn4G) {
            KingSimCardManager.noticeFlowOver("当前非Wi-Fi网络，继续观看会消耗手机流量", 3, baseCallback);
            return;
        }
        if (isPlayOn4GToast) {
            ToastUtils.getInstance().toast("注意正在使用数据流量观看视频");
            isPlayOn4GToast = false;
        }
        // canPlayOn4G is necessarily true here, so this always reports (true, false).
        baseCallback.callBack(canPlayOn4G, false);
    }

    /**
     * Builds a toast from a custom layout, centred with a long duration. Nothing is shown before
     * initialisation.
     */
    public static void toastCenter() {
        if (mContext != null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout = inflater.inflate(R.layout.king_card_toast, null);
            TextView toastContent = (TextView) layout.findViewById(R.id.toast_content);
            toastContent.setText(mContext.getString(R.string.king_card_toast));
            Toast toast = new Toast(mContext);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public static final String TAG = "KcSdk";

    /**
     * Replaces the single slot. Passing null, as TmItemActivity.onDestroy does, stops result
     * notifications.
     */
    public static void setActiveCallBack(BaseCallback<Boolean,Boolean> baseCallback){
        callback = baseCallback;
    }

}
