package com.tencent.tv.qie.room.common.control;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import tv.douyu.user.manager.UserInfoManager;

/**
 * Lazy singleton without locking. Each getInstance call replaces mContext with the application
 * context, so no Activity is held.
 */
public class ChestBoxManager {

    private static ChestBoxManager manager;
    private Context mContext;

    public static ChestBoxManager getInstance(Context context){
        if (manager == null){
            manager = new ChestBoxManager();
        }
        manager.mContext = context.getApplicationContext();
        return manager;
    }

    /**
     * Strips the ms since midnight in UTC+8. At 03:00 UTC this gives 16:00 UTC of the previous
     * day, which is 00:00 in UTC+8.
     */
    private long getTodayZero() {
        Date date = new Date();
        return date.getTime() - (date.getTime() + 8 * 60 * 60 * 1000) % (24 * 60 * 60 * 1000);
    }

    /**
     * Returns the stored set for the current uid under key uid + "uid". Callers must not modify
     * it.
     */
    public Set<String> getRpidSet() {
        //红包集合
        String uid = UserInfoManager.Companion.getInstance().getUid();
        SharedPreferences preferences = mContext.getSharedPreferences("CHESTRPID", Context.MODE_PRIVATE);
        return preferences.getStringSet(uid + "uid", new HashSet());
    }

    public void saveRpid(String rpid) {
        Set<String> list;
        String uid = UserInfoManager.Companion.getInstance().getUid();
        SharedPreferences preferences = mContext.getSharedPreferences("CHESTRPID", Context.MODE_PRIVATE);
        long time =  preferences.getLong("LongToCleanTime", 0L);
        SharedPreferences.Editor editor = preferences.edit();
        // The clear time is one value shared by all uids, so every uid's set is cleared here.
        if (getTodayZero() > time){
            //set空  并保存时间
            list = new HashSet();
            for (String key : preferences.getAll().keySet()) {
                if (key.endsWith("uid")) {
                    editor.remove(key);
                }
            }
            editor.putLong("LongToCleanTime",System.currentTimeMillis());
        }else {
            // copy, the set returned by getStringSet must not be modified
            list = new HashSet<>(preferences.getStringSet(uid + "uid", new HashSet()));
        }

        // Adding an rpid that is already present leaves the set unchanged.
        list.add(rpid);
        editor.putStringSet(uid + "uid", list);
        editor.apply();
    }
}
