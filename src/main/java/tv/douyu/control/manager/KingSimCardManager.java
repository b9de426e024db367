/*
 * Tracks whether the device uses a king card through the dualsim SDK and steers stream lines and
 * UI by that. initKingCardSDK sets the SDK up and, when init finishes off Wi-Fi, runs
 * checkIsKingCard. Each check stores the SDK's request parameter value on a positive result or
 * clears the in-memory value otherwise. isUsingKingSimCard reads that value through a one-second
 * cache, and getLine, checkLine and jumpKingCard branch on it together with Wi-Fi state. The
 * remaining helpers read SIM operator, serial and per-slot state from TelephonyManager, partly by
 * reflection.
 */
package tv.douyu.control.manager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.common.assist.Network;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.Util;

import java.lang.reflect.Method;

import dualsim.common.DualSimManager;
import dualsim.common.ISimInterface;
import dualsim.common.InitCallback;
import dualsim.common.OrderCheckResult;
import dualsim.common.TmsDualConfig;

import pelmelix.common.TMDUALSDKContext;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import com.tencent.tv.qie.web.RecoWebActivity;

public class KingSimCardManager {
    /**
     * Value from the last positive check, "true" when that value was empty, or null after a
     * negative check; getKingSimCard reads only this field, not the preference it is also written
     * to.
     */
    private static String kingSimCardValue;
    /**
     * Cached result of isUsingKingSimCard, paired with the time it was last refreshed.
     */
    private static boolean usingKingSimCard;
    private static long lastUsingCheckTime;

    /**
     * Last line passed to checkLine, stored whatever the result.
     */
    public static String currentLine;

    /**
     * 自定义Toast，显示在屏幕中央
     */
    public static void toastCenter(Context context) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.king_card_toast, null);
        Toast toast = new Toast(context);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void toastTop(Context context){
        View toastView = LayoutInflater.from(context).inflate(R.layout.king_card_toast, null);
        // The top variant strips the compound drawables from the text view and sits 72dp below the
        // top edge.
        TextView toastContent = (TextView) toastView.findViewById(com.torvevia.tv.leguess.R.id.toast_content);
        toastContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        Toast toast = new Toast(context);
        toast.setView(toastView);
        toast.setGravity(Gravity.TOP, 0, (int) Util.dip2px(context,72));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 获取sim卡序列号
     */
    private static String getChinaMobileSimSerial(Context context) {
        // On API 23 and later, without READ_PHONE_STATE this returns null before touching
        // TelephonyManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String code = telephonyManager.getSimOperator();
            // Only operator code "46001" yields the serial number; other codes, an empty code or
            // an exception yield null.
            if (!TextUtils.isEmpty(code)){
                if (code.equals("46001")) {//中国联通
                    return telephonyManager.getSimSerialNumber();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取运营商信息
     */
    public static String getCurrentNetCardUicom(Context context) {
        // Returns a fixed operator name for codes 46000, 46002 and 46003, the SIM serial for
        // 46001, and an empty string for other codes or when an exception such as a missing
        // permission is caught.
        String uicom = "";
        try{
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String code = telephonyManager.getSimOperator();
            if (!TextUtils.isEmpty(code)){
                if (code.equals("46000") || code.equals("46002")) {//中国移动
                    uicom = "中国移动";
                }else if (code.equals("46001")) {//中国联通
                    uicom = telephonyManager.getSimSerialNumber();
                }
                else if (code.equals("46003")) {//中国电信
                    uicom = "中国电信";
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return uicom;
    }


    //------------------------当前使用卡1或卡2SubscriberId--------------------------
    private static final String simStateMethodName = "getSimState";
    /**
     * Names of methods that take one int argument, looked up by reflection in getSimByMethod.
     */
    private static final String simSerialMethodName = "getSimSerialNumber";
    private static final String subscriberIdMethodName = "getSubscriberId";
    private static final String simOperatorMethodName = "getSimOperatorNumeric";
    private static final String line1NumberMethodName = "getLine1Number";
    private static final String networkTypeMethodName = "getNetworkType";


    /**
     * Returns null below API 23, without READ_PHONE_STATE, or when the active network is not
     * mobile. Otherwise it compares the active network subtype with each slot's network type, slot
     * 1 first, and returns that slot's subscriber id when its operator is "46001"; any other
     * outcome returns "false".
     */
    private static String getDualSimSubscriberId(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return null;
        }
        boolean sim1State;
        boolean sim2State;
        int mNetworkType1;
        int mNetworkType2 = 0;
        // Each is -1 when the reflective lookup fails.
        int subid1 = getSubidBySlotId(context, 0);
        int subid2 = getSubidBySlotId(context, 1);
        sim1State = getSimStateBySlotIdx(context, 0);
        if (sim1State) {
            Object type1 = getSimByMethod(context, networkTypeMethodName, subid1);
            mNetworkType1 = type1 != null ? (Integer) type1 : 0;
        } else {
            // An empty slot gets type 0, so an active subtype of 0 also matches that slot.
            mNetworkType1 = 0;
        }
        sim2State = getSimStateBySlotIdx(context, 1);
        if (sim2State) {
            Object type2 = getSimByMethod(context, networkTypeMethodName, subid2);
            mNetworkType2 = type2 != null ? (Integer) type2 : 0;
        }

        if (info.getSubtype() == mNetworkType1) {
            String simPro = (String) getSimByMethod(context, simOperatorMethodName, subid1);
            if ("46001".equals(simPro)) {
                return (String) getSimByMethod(context, subscriberIdMethodName, subid1);
            }
        } else if (info.getSubtype() == mNetworkType2) {
            String simPro = (String) getSimByMethod(context, simOperatorMethodName, subid2);
            if ("46001".equals(simPro)) {
                return (String) getSimByMethod(context, subscriberIdMethodName, subid2);
            }
        }
        return "false";
    }


    /**
     * 根据插槽第几的卡，获取sim卡subid
     *
     * @param context context
     * @param slotId  卡1或卡2
     */
    public static int getSubidBySlotId(Context context, int slotId) {
        // Calls SubscriptionManager's getSubId(int) by reflection and takes the first element of
        // the returned int array; any failure, including an empty array, gives -1.
        int subId = -1;
        SubscriptionManager localSubscriptionManager =
                (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

        try {
            Class[] arrayOfClass = new Class[1];
            arrayOfClass[0] = Integer.TYPE;
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = Integer.valueOf(slotId);

            Object object = Class.forName(localSubscriptionManager.getClass().getName())
                    .getMethod("getSubId", arrayOfClass)
                    .invoke(localSubscriptionManager, arrayOfObject);
            if (object != null) {
                subId = ((int[]) object)[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            subId = -1;
        }

        return subId;
    }

    /**
     * @param slotIdx sim卡
     */
    public static boolean getSimStateBySlotIdx(Context context, int slotIdx) {
        boolean ready = false;

        // Calls getSimState(int) by reflection with the slot index. Any state other than ABSENT or
        // UNKNOWN counts as present, so a locked SIM counts; a null result gives false.
        Object obj = getSimByMethod(context, simStateMethodName, slotIdx);

        if (obj != null) {
            int simState = Integer.parseInt(obj.toString());
            if (simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN) {
                ready = true;
            } else {
                ready = false;
            }
        } else {
            return false;
        }

        return ready;
    }

    /**
     * 获取通过参数判断TelephonyManager对象(不存在的是null,存在为获取参数的对象) (卡1/卡2)通用
     *
     * @param insertOneOrTwo 传给方法的int参数
     * @return 异常为null, 正常为方法返回值对象
     */
    public static Object getSimByMethod(Context context, String method, int insertOneOrTwo) {
        // Looks up a public method with the given name and one int parameter on the runtime class
        // of TelephonyManager and invokes it. Returns its result, or null when the method is
        // missing, the call throws, or it returns null.
        TelephonyManager tm = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        Object sim = null;
        try {
            Class typeClass = Class.forName(tm.getClass().getName());
            Class[] arrayOfClass = new Class[1];
            arrayOfClass[0] = int.class;

            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = insertOneOrTwo;
            Method localMethod = typeClass.getMethod(method, arrayOfClass);
            Object obj = localMethod.invoke(tm, arrayOfObject);
            if (obj != null) {
                sim = obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return sim;
    }

    public static String getKingSimCard(Context context){
        return kingSimCardValue;
    }

    /**
     * An empty or null value is replaced by "true" so a positive check still counts in
     * isKingSimCardStored; the value is also persisted under "kind_sim_card".
     */
    public static void saveKingSimCard(String requestParamValue) {
        kingSimCardValue = requestParamValue;
        if(TextUtils.isEmpty(kingSimCardValue)){kingSimCardValue = "true";}
        LocalInfoManager.getInstance(SoraApplication.getInstance()).getPreferences()
                .edit().putString("kind_sim_card",kingSimCardValue).apply();
    }

    /**
     * 判断是不是正在使用王卡流量
     */
    public static boolean isUsingKingSimCard(Context context){
        // lastUsingCheckTime starts at 0, so the first call always reads the value. Example: a
        // read at t is reused for a call at t+500 ms and refreshed at t+1200 ms.
        if ((System.currentTimeMillis() - lastUsingCheckTime)>1000){//一秒钟才检查一次
            lastUsingCheckTime = System.currentTimeMillis();
        }else{
            return usingKingSimCard;
        }
        usingKingSimCard = isKingSimCardStored(context);
        return usingKingSimCard;
    }

    /**
     * 判断是否存储有王卡字段
     */
    private static boolean isKingSimCardStored(Context context) {
        String kingSimCard = getKingSimCard(context);
        // Any non-empty value other than "false" counts as a king card.
        return !TextUtils.isEmpty(kingSimCard) && !"false".equals(kingSimCard);
    }

    /**
     * The dialog is created but not shown here; after the asynchronous check, KingSimCheckCallback
     * either shows it or, on a positive result, calls the listener directly. The caller gets the
     * dialog so it can dismiss it later.
     */
    public static Dialog showKingSimDialog(final FragmentActivity activity, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(activity,R.style.error_dialog);
        KingSimCardManager.checkIsKingCard(activity, new KingSimCheckCallback(activity, listener, dialog));
        return dialog;
    }

    public static void initKingCardSDK(final Context context) {
        TMDUALSDKContext.init(context, "YOUR_CHANNEL_ID", "YOUR_APP_KEY", new InitCallback() {
            @Override
            public void onInitFinished() {
                // The check runs only off Wi-Fi and passes no callback, so it just refreshes the
                // stored value.
                if(!Network.isWifiConnected(context)){
                    checkIsKingCard(context, null);
                }
            }

            @Override
            public void onAdapterFetchFinished(boolean b) {
            }
        });
        TMDUALSDKContext.setKingCardApplyChannel("43");
        TmsDualConfig config = new TmsDualConfig();
        /* 王卡二次校验的间隔时间 */
        config.kingCardCheckInterval = 1;
        config.phoneNumberSucInterval = 1;

        config.clearNetworkChangeInterval = 1000;
        TMDUALSDKContext.setConfig(config);
    }

    /**
     * A result is positive only when errCode is 0 and isKingCard is set. Otherwise only the
     * in-memory value is cleared, so isUsingKingSimCard turns false once its one-second cache
     * expires. The caller's callback, if any, gets the raw result afterwards.
     */
    public static void checkIsKingCard(final Context context, final ISimInterface.CheckOrderCallback callback) {
        DualSimManager.getSinglgInstance().checkOrderAuto(context, new ISimInterface.CheckOrderCallback(){
            @Override
            public void onFinish(OrderCheckResult orderCheckResult) {
                if (orderCheckResult.errCode == 0 && orderCheckResult.isKingCard) {
                    saveKingSimCard(orderCheckResult.requestParamValue);
                }else{
                    kingSimCardValue = null;
                }
                if(callback!=null){
                    callback.onFinish(orderCheckResult);
                }
            }
        });
    }

    /**
     * Off Wi-Fi on a king card the result is always "dwk"; otherwise "dwk", null and empty all map
     * to "", and any other line is returned as is. Example: "abc" on Wi-Fi stays "abc", but
     * becomes "dwk" off Wi-Fi on a king card.
     */
    public static String getLine(String line){
        //非WiFi且是王卡用户
        if(!Network.isWifiConnected(SoraApplication.getInstance()) && isUsingKingSimCard(SoraApplication.getInstance())){
            return "dwk";
        }else{
            if("dwk".equals(line)){
                return "";
            }
            if(TextUtils.isEmpty(line)){
                return "";
            }
            return line;
        }
    }

    /**
     * True only off Wi-Fi on a king card with line "dwk"; the same state with another line shows a
     * toast and returns false, and every other case returns false without a toast.
     */
    public static boolean checkLine(String line) {
        currentLine = line;
        boolean wifi = Network.isWifiConnected(SoraApplication.getInstance());
        //非WiFi且是王卡用户
        if(!wifi && isUsingKingSimCard(SoraApplication.getInstance())){
            if("dwk".equals(currentLine)){
                return true;
            }else{
                new ToastUtils(SoraApplication.getInstance())
                    .toast("获取腾讯王卡免流通道失败，请先退出直播间后再进入");
                return false;
            }
        }
        return false;
    }

    /**
     * 跳转王卡H5页
     */
    public static void jumpKingCard(final Activity activity) {
        final Intent intent = new Intent(activity, RecoWebActivity.class);
        intent.putExtra("title",activity.getString(R.string.king_card));
        // A non-king user gets a fixed page under NODE_BASE_URL, started on the calling thread.
        if(!isUsingKingSimCard(activity)){
            intent.putExtra("url",APIHelper.NODE_BASE_URL+"/cms/special/2017/kingcards");
            activity.startActivity(intent);
        }else{
            // For a king user the authorized URL is fetched on a new thread, and the activity is
            // started from that thread.
            Thread thread = new Thread(){
                @Override
                public void run() {
                    String authorizedH5Url = DualSimManager.getSinglgInstance().getAuthorizedH5Url();
                    intent.putExtra("url",authorizedH5Url);
                    activity.startActivity(intent);
                }
            };
            thread.start();
        }
    }
}
