/*
 * Deferred startup work run once as a Runnable: it logs a login-state analytics event, starts a
 * theme update check, initialises the OMGID SDK and, on first launch, sends a report with its ID,
 * then stores hot search words in MMKV and refreshes splash data. The static mOmgId is written by
 * the SDK callback and read by that report. setLightInfo and getLightInfo keep one LightInfo in
 * shared preferences as a hex string of its Java-serialized bytes and read it back.
 */
package tv.douyu.control.manager.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.OnOmgEntityDispatchCallback;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.theme.ThemeManager;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.control.manager.MmkvManager;
import tv.douyu.control.manager.PrefsManager;
import com.tencent.tv.qie.splash.viewmodel.SplashModel;
import tv.douyu.model.bean.HotWordBean;
import tv.douyu.model.bean.LightInfo;
import tv.douyu.user.manager.UserInfoManger;

public class DelayTask implements Runnable {

    private Context context;
    /**
     * Set only from the OMGID dispatch callback's second argument; being static, it keeps the last
     * dispatched value for the whole process, not per task.
     */
    public static String mOmgId;

    public DelayTask(Context context) {
        this.context = context;
    }

    // 读取时间，结果未使用
    private void logStartupTimes() {
        System.currentTimeMillis();
        System.currentTimeMillis();
    }

    @Override
    public void run() {

        // Both branches send the same event key and differ only in the "true" or "false" label.
        if (UserInfoManger.getInstance().hasLogin()) {
            MobclickAgent.onEvent(context, "home_testing_login", "true");
        }else {
            MobclickAgent.onEvent(context, "home_testing_login", "false");
        }

        logStartupTimes();

        //主题的检查更新
        ThemeManager.getInstance(context).startUpdate();

        //淘宝相关
        String taobaoAppkey = context.getString(R.string.taobao_appKey);
        String taobaoBdId = context.getString(R.string.taobao_adZoneId);

         initOmgIdAndReport();

        //关键词
        loadHotWords();

        //闪屏
        SplashModel.updateSplashInfo();

    }

    //关键词
    private void loadHotWords() {
        APIHelper.getSingleton().getHotWord(this, new DefaultListCallback<HotWordBean>() {
            @Override
            public void onSuccess(List<HotWordBean> hotWordBeans) {
                super.onSuccess(hotWordBeans);
                // A null list leaves the previously stored hot-word JSON untouched, while an empty
                // list is still written, as "[]".
                if (hotWordBeans != null) {
                    MmkvManager.Companion.getInstance().setHotWordList(JSONArray.toJSONString(hotWordBeans));
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }


        });
    }

    // 初始化 OMGID，首次启动时上报
    private void initOmgIdAndReport() {
        // mOmgId changes only inside onDispatchCallback; the int and the third string it receives
        // are ignored.
        OMGIDSdk.getInstance(context, "YOUR_OMGID_APP_ID", "YOUR_OMGID_APP_KEY", "", "", "").initOmgId(
                new OnOmgEntityDispatchCallback() {
                    @Override
                    public void onDispatchCallback(int i, String s, String s1) {
                        mOmgId = s;
                    }
                }
        );

        boolean isFirstLauncher = MmkvManager.Companion.getInstance().isFirstLauncher();
        // The report goes out only when MMKV marks this as the first launch, and it carries
        // whatever mOmgId holds at this moment.
        if (isFirstLauncher){
            APIHelper.getSingleton().kbReport(this, mOmgId, new InfoCallback() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                }
            });
        }
    }

    private void loadLightInfo() {
        APIHelper.getSingleton().getAppLightInfo(this, DisPlayUtil.getScreenWidth(context), DeviceUtils.getRealHeight(context), new DefaultCallback<LightInfo>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(LightInfo lightInfo) {
                super.onSuccess(lightInfo);
                // A null success body keeps the previously stored light info, whereas a failure
                // overwrites it.
                if (lightInfo != null) {
                    setLightInfo(lightInfo);
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Storing null writes a serialized null, so a later getLightInfo returns null
                // instead of older data.
                setLightInfo(null);
            }
        });
    }

    public static void setLightInfo(LightInfo info) {
        // Uses the application instance instead of a task context, so this static method needs no
        // DelayTask.
        SharedPreferences.Editor mEditor = PrefsManager.getInstance(SoraApplication.getInstance()).mSharedPreferences.edit();
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // LightInfo and its fields must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException, which is printed and nothing is stored.
            objectOutputStream.writeObject(info);
            // The bytes become a hex string because SharedPreferences holds text, not raw bytes.
            String str = PrefsManager.bytesToHexString(byteArrayOutputStream.toByteArray());
            mEditor.putString("key_light_info", str);
            // commit writes synchronously and blocks until done; its boolean result is not
            // checked.
            mEditor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the key is absent, its value is empty, or decoding fails with any of the
     * caught exceptions; StringToBytes must reverse bytesToHexString for the stored bytes to
     * deserialize.
     */
    public static LightInfo getLightInfo() {
        try {
            SharedPreferences sPre = PrefsManager.getInstance(SoraApplication.getInstance()).mSharedPreferences;
            if (sPre.contains("key_light_info")) {
                String data = sPre.getString("key_light_info", "");
                if (TextUtils.isEmpty(data)) return null;
                byte[] arr = PrefsManager.StringToBytes(data);
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(arr);
                ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                Object object = objectInputStream.readObject();
                return (LightInfo) object;
            } else {
                return null;
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


}
