/*
 * Keeps a week index in memory and mirrors it to a private preferences file, storing 0 on first
 * use and reading the value back when constructed.
 */
package tv.douyu.control.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tv.qie.base.SoraApplication;

public class RechargeDotManager {
    private SoraApplication application;

    private SharedPreferences prefs;

    private SharedPreferences.Editor prefsEditor;

    private int weekIndex;

    public RechargeDotManager(SoraApplication application) {
        this.application = application;
        StartAPPInfo();
    }

    public void StartAPPInfo() {
        prefs = application.getSharedPreferences("RechargeDotInfo", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        initWeekIndex();
        // Runs after initWeekIndex, so the key normally exists and the -1 default is only a
        // fallback.
        loadWeekIndex();
    }

    private void initWeekIndex() {
        if (!prefs.contains("weekIndex")) {
            setWeekIndex(0);
        }
    }

    private void loadWeekIndex() {
        weekIndex = prefs.getInt("weekIndex", -1);
    }

    public int getWeekIndex() {
        return weekIndex;
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
        prefsEditor.putInt("weekIndex", this.weekIndex);
        // commit writes synchronously, so the new value is stored before the setter returns.
        prefsEditor.commit();
    }

}
