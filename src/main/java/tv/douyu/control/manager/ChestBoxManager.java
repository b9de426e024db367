/*
 * Keeps a set of rpid strings for each signed-in user in the CHESTRPID preferences, under the key
 * uid plus "uid", and lets callers test whether an rpid is already recorded. saveRpid starts new
 * sets after each UTC+8 day boundary, which it tracks with one shared LongToCleanTime stamp. Every
 * method reads appContext, so getInstance must be called first.
 */
package tv.douyu.control.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import tv.douyu.user.manager.UserInfoManger;

public class ChestBoxManager {
    private  static ChestBoxManager instance;
    private Context appContext;

/**
 * Creates the single instance on first use and rebinds it to the application context on each call,
 * so it does not keep the caller's Activity.
 */
public static ChestBoxManager getInstance(Context context){
    if (instance == null){
        instance = new ChestBoxManager();
    }
    instance.appContext = context.getApplicationContext();
        return instance;
}

    public void saveRpid(String rpid){
        String uid = UserInfoManger.getInstance().getUid();
        SharedPreferences shared = appContext.getSharedPreferences("CHESTRPID", Context.MODE_PRIVATE);
        Long time = shared.getLong("LongToCleanTime",0);
        SharedPreferences.Editor editor = shared.edit();
        Set<String> set;
        // The clean time is one key shared by all uids. Once it predates the day start, every
        // uid's set is cleared and the current uid's set holds only rpid.
        if (getDayStartTime() > time){
//            上次清理早于今天的开始时间
            set = new HashSet<>();
            // Only keys ending in "uid" are removed, so LongToCleanTime survives here and is
            // overwritten just below.
            for (String key : shared.getAll().keySet()) {
                if (key.endsWith("uid")) {
                    editor.remove(key);
                }
            }
            editor.putLong("LongToCleanTime",System.currentTimeMillis());
        }else {
            // The stored set is copied because the set returned by getStringSet must not be
            // modified.
            set = new HashSet<>(shared.getStringSet(uid+"uid",new HashSet<String>()));
        }
        set.add(rpid);
        editor.putStringSet(uid+"uid",set);
        editor.commit();

    }

    /**
     * No daily check runs here, so entries from an earlier day stay visible until the next
     * saveRpid; with nothing stored it returns an empty set.
     */
    public Set<String> getRpidSet(){
        String uid = UserInfoManger.getInstance().getUid();
        SharedPreferences shared = appContext.getSharedPreferences("CHESTRPID", Context.MODE_PRIVATE);
       return shared.getStringSet(uid+"uid",new HashSet<String>());
    }

    public boolean isHasRpid(String rpid){
        return getRpidSet().contains(rpid);
    }


    public void removeuserRpid(){
        String uid = UserInfoManger.getInstance().getUid();
        SharedPreferences shared = appContext.getSharedPreferences("CHESTRPID", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.remove(uid+"uid");
        editor.commit();
    }

    /**
     * Removing every key also drops LongToCleanTime, so it then reads as 0 and the next saveRpid
     * takes the reset branch.
     */
    public void clearRpid(){
        UserInfoManger.getInstance().getUid();
        SharedPreferences shared = appContext.getSharedPreferences("CHESTRPID", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.clear();
        editor.commit();
    }

    private long getDayStartTime(){

        Date date = new Date();
        long day = 1440 * 60 * 1000;
        // The result is 00:00 UTC+8 of the current UTC+8 day, with day = 86,400,000 ms.
        // At 10:00 UTC it gives 16:00 UTC of the previous day.
        return  date.getTime() - ((date.getTime() + 8 * 60 * 60 * 1000) % day);
}
}
