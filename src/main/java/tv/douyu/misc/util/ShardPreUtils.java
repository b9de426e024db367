/*
 * Process-wide wrapper around SharedPreferences. getInstant lazily creates the shared instance and
 * binds the application context, which every instance method needs, so it must run before them.
 * Each typed getter and setter opens the named file in private mode, and the overloads without a
 * file name use configFileName. Writes use commit, which saves synchronously and returns whether
 * it succeeded.
 */
package tv.douyu.misc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.tencent.tv.qie.base.SoraApplication;

public class ShardPreUtils {
    /**
     * Default file for the overloads without a file name; setConfigFileName changes it for every
     * later call from any caller.
     */
    public static String configFileName = "AppConfig";
    /**
     * Reassigned on every read or write to the file just opened, so it carries nothing meaningful
     * between calls.
     */
    public SharedPreferences preferences;
    public static SoraApplication appContext;

    public static ShardPreUtils instance;

    public static String getConfigFileName() {
        return configFileName;
    }




    public static ShardPreUtils getInstant() {
        if(instance == null){
            instance = new ShardPreUtils();
        }
        // The context is checked separately, so it is filled even when the instance already
        // existed.
        if(appContext == null){
            appContext = SoraApplication.getInstance();
        }
        return instance;
    }


    /**
     * 修改默认的配置文件名
     */
    public static void setConfigFileName(String configFileName) {
        ShardPreUtils.configFileName = configFileName;

    }

    /**
     * 设置string保存默认的文件中
     */
    public boolean setStrPreference(String paramName, String paramValue) {
        return setStrPreference(configFileName, paramName, paramValue);
    }

    public boolean setStrPreference(String fileName, String paramName, String paramValue) {
        preferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString(paramName, paramValue);
        // commit blocks until written and returns false if the write failed.
        return editor.commit();
    }

    /**
     * 获取string保存在默认文件中的value。
     */
    public String getStrPreferenceByParamName(String paramName) {
        return getStrPreferenceByParamName(configFileName, paramName);
    }

    public String getStrPreferenceByParamName(String fileName, String paramName) {
        preferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing key returns "".
        return preferences.getString(paramName, "");
    }

    public boolean setIntPreference(String paramName, int paramValue) {
        return setIntPreference(configFileName, paramName, paramValue);
    }

    public boolean setIntPreference(String fileName, String paramName, int paramValue) {
        preferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putInt(paramName, paramValue);
        return editor.commit();
    }

    public int getIntPreferenceByParamName(String paramName) {
        return getIntPreferenceByParamName(configFileName, paramName);
    }

    public int getIntPreferenceByParamName(String fileName, String paramName) {
        preferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing key returns -1, so a stored -1 cannot be told apart from an absent key.
        return preferences.getInt(paramName, -1);
    }

    public Long getLongPreferenceByParamName(String paramName) {
        return getLongPreferenceByParamName(configFileName, paramName);
    }

    public Long getLongPreferenceByParamName(String fileName, String paramName) {
        preferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The int -1 default widens to long and is returned boxed as a Long.
        return preferences.getLong(paramName, -1);
    }

    public boolean setBoolPreference(String paramName, boolean value) {
        return setBoolPreference(configFileName, paramName, value);
    }

    public boolean setBoolPreference(String fileName, String paramName, boolean value) {
        preferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putBoolean(paramName, value);
        return editor.commit();
    }

    public boolean getBoolPreferenceByParamName(String paramName, boolean defaultValue) {
        return getBoolPreferenceByParamName(configFileName, paramName, defaultValue);
    }

    public boolean getBoolPreferenceByParamName(String paramName) {
        return getBoolPreferenceByParamName(configFileName, paramName);
    }

    public boolean getBoolPreferenceByParamName(String fileName, String paramName) {
        preferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // A missing key returns false.
        return preferences.getBoolean(paramName, false);
    }

    public boolean getBoolPreferenceByParamName(String fileName, String paramName, boolean defaultValue) {
        preferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return preferences.getBoolean(paramName, defaultValue);
    }

    public boolean setLongPreference(String paramName, long value) {
        return setLongPreference(configFileName, paramName, value);
    }

    public boolean setLongPreference(String fileName, String paramName, long value) {
        preferences = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putLong(paramName, value);
        // Same synchronous commit as the other setters; the result reports success.
        return editor.commit();
    }

}
