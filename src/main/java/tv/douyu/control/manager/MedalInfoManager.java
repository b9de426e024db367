/*
 * Saves a JSON text in the private "MedalInfo" preferences under "medal_info" and later reads it
 * back as an object whose keys are level strings and whose values are URLs. Level strings "1" to
 * "3" also map to fixed counts and display names in code, with a fallback for anything else. The
 * single instance keeps only the application context.
 */
package tv.douyu.control.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import tv.douyu.misc.util.LogUtil;

public class MedalInfoManager {
    private static MedalInfoManager instance;
    private Context appContext;

    private MedalInfoManager() {
    }

    /**
     * Only the first call's context is used; later calls ignore their argument and return the same
     * instance.
     */
    public static MedalInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new MedalInfoManager();
            instance.appContext = context.getApplicationContext();
        }
        return instance;
    }

    public void saveMedalInfoList(String json) {
        SharedPreferences settings = appContext.getSharedPreferences(
                "MedalInfo", Context.MODE_PRIVATE);
        LogUtil.d("tag","medal_info:" + json);
        // The new text replaces any earlier one entirely, and commit() writes it before returning.
        settings.edit().putString("medal_info", json).commit();
    }

    public String getMedalUrl(String level) {
        SharedPreferences settings = appContext.getSharedPreferences("MedalInfo", Context.MODE_PRIVATE);
        String json = settings.getString("medal_info", "");
        String url = null;
        try {
            // Any exception while parsing or looking up is printed and null is returned; a level
            // key absent from the object also gives null.
            url = JSON.parseObject(json).getString(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * For example, "2" gives 100; null or any other string falls through to 0 without throwing,
     * since equals is called on the literal.
     */
    public int getSendYuChiCount(String level) {
        if ("1".equals(level))
            return 10;
        else if ("2".equals(level))
            return 100;
        else if ("3".equals(level))
            return 1000;
        return 0;
    }

    public String getMedalName(String levelStr) {
        if ("1".equals(levelStr))
            return "铜牌粉丝";
        else if ("2".equals(levelStr))
            return "银牌粉丝";
        else if ("3".equals(levelStr))
            return "金牌粉丝";
        return "粉丝";
    }
}
