/*
 * Holds two first-time cover guide flags, one for starting a broadcast and one for frequent
 * broadcasting, cached in fields and stored in the Frist_Cover_Content preferences. The
 * constructor loads them and writes true for any flag not yet saved. Each setter updates its field
 * and commits at once.
 */
package tv.douyu.control.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 首次封面管理类
 */

public class FristCoverManager {

    private Context context;
    private SharedPreferences prefs ;
    private SharedPreferences.Editor editor ;
    private static final String playLeadKey = "play_lead";//开播首次封面的key
    private static final String liveOftenLeadKey = "live_often_lead";//常开播首次封面的key

    private boolean playLead;

    private boolean liveOftenLead;

    public FristCoverManager(Context context){
        this.context =context;
        StartAPPInfo();
    }

    //初始化信息
    public void StartAPPInfo() {
        prefs = context.getSharedPreferences("Frist_Cover_Content", Context.MODE_PRIVATE);
        editor = prefs.edit();
        initDefaults();
        loadLeadFlags();
    }

    //未保存过的标志默认设为 true
    private void initDefaults() {
        // A flag that was never saved is written as true before loadLeadFlags reads it, so the
        // false default there applies only if the key is gone by then.
        if (!prefs.contains(playLeadKey)) {
            setIsPlay_Lead(true);
        }

        if (!prefs.contains(liveOftenLeadKey)) {
            setIsLive_often_lead(true);
        }
    }


    /**
     * 开播首次流程封面
     */
    public boolean isPlay_Lead() {
        return playLead;
    }

    /**
     * commit writes synchronously on the calling thread, so the value is stored before this method
     * returns.
     */
    public void setIsPlay_Lead(boolean playLead) {
        this.playLead = playLead;
        editor.putBoolean(playLeadKey, this.playLead);//保存到本地
        editor.commit();
    }

    private void loadLeadFlags(){
        playLead = prefs.getBoolean(playLeadKey, false);
        liveOftenLead = prefs.getBoolean(liveOftenLeadKey, false);
    }


    /**
     * 常开播 首次封面
     */
    public boolean isLive_often_lead() {
        return liveOftenLead;
    }

    public void setIsLive_often_lead(boolean live_often_lead) {
        this.liveOftenLead = live_often_lead;
        editor.putBoolean(liveOftenLeadKey, this.liveOftenLead);//保存到本地
        editor.commit();
    }
}
