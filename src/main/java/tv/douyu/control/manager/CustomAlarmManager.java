/*
 * Keeps competition reminders as a JSON array in the "notify" preferences under
 * "competition_alarm", with one wake-up alarm per entry keyed by its numeric game id. Adding
 * parses the stored list, rejects a game id that is already stored, schedules the alarm and saves
 * the list only if scheduling succeeds. Deleting cancels the alarm and rewrites the list.
 * resetAllAlarms schedules every stored entry again and drops any that can no longer be scheduled.
 * The static gameIds cache is filled lazily by isAlarmed and then kept in step by add and delete,
 * so membership checks do not reparse preferences.
 */
package tv.douyu.control.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.douyu.competition.bean.CompetitionBean;
import tv.douyu.framework.receiver.AlarmReceiver;

public class CustomAlarmManager {

    /**
     * Registers every stored reminder again; entries whose start is past, missing or unparsable,
     * or whose id is not numeric, are pruned and the shorter list is saved.
     */
    public static void resetAllAlarms(Context context){
        SharedPreferences preferences = context.getSharedPreferences("notify", Context.MODE_PRIVATE);
        String alarmContent = preferences.getString("competition_alarm", null);
        List<CompetitionBean> list = JSON.parseArray(alarmContent, CompetitionBean.class);
        // A null list means nothing could be parsed from preferences, so there is nothing to
        // schedule.
        if(list != null){
            boolean hasInvalidAlarm = false;
            // A CopyOnWriteArrayList iterator walks a snapshot, so removing entries inside the
            // loop does not throw ConcurrentModificationException as an ArrayList would.
            CopyOnWriteArrayList<CompetitionBean> cowList = new CopyOnWriteArrayList<>(list);
            for (CompetitionBean bean : cowList) {
                if(!scheduleCompetitionAlarm(context,bean)){
                    hasInvalidAlarm = true;
                    cowList.remove(bean);
                }
            }
            // Preferences are rewritten only when at least one entry was dropped.
            if(hasInvalidAlarm){
                preferences.edit().putString("competition_alarm", JSON.toJSONString(cowList)).apply();
            }
        }
    }

    /**
     * Game ids with a stored reminder; null until isAlarmed first loads it, and add and delete
     * touch it only once it is loaded.
     */
    private static ArrayList<String> gameIds = null;

    /**
     * Returns false for a game id already stored, or when scheduling fails; in both cases
     * preferences are left unchanged.
     */
    public static boolean addAndSaveCompetitionAlarm(Context context,CompetitionBean bean){
        SharedPreferences preferences = context.getSharedPreferences("notify", Context.MODE_PRIVATE);
        String alarmContent = preferences.getString("competition_alarm", null);
        List<CompetitionBean> list = JSON.parseArray(alarmContent, CompetitionBean.class);
        if(list == null){
            list = new ArrayList<>();
        }else{
            for (CompetitionBean b : list) {
                if(TextUtils.equals(b.getGame_id(),bean.getGame_id())){
                    return false;
                }
            }
        }
        // The bean is appended before scheduling, but the list is persisted only when scheduling
        // returns true.
        list.add(bean);
        if(scheduleCompetitionAlarm(context, bean)){
            if(gameIds != null) gameIds.add(bean.getGame_id());
            preferences.edit().putString("competition_alarm", JSON.toJSONString(list)).apply();
            return true;
        }
        return false;
    }

    /**
     * Cancels and removes each stored entry whose game id matches; does nothing when nothing is
     * stored. A non-numeric id throws in parseInt before removal, the exception is swallowed, and
     * that entry stays stored.
     */
    public static void deleteAndSaveCompetitionAlarm(Context context,String game_id){
        SharedPreferences preferences = context.getSharedPreferences("notify", Context.MODE_PRIVATE);
        String alarmContent = preferences.getString("competition_alarm", null);
        List<CompetitionBean> list = JSON.parseArray(alarmContent, CompetitionBean.class);
        if(list == null){
            return;
        }else{
            CopyOnWriteArrayList<CompetitionBean> cowList = new CopyOnWriteArrayList<>(list);
            for (CompetitionBean bean : cowList) {
                if(TextUtils.equals(bean.getGame_id(),game_id)){
                    try{
                        cancelAlarm(context, Integer.parseInt(game_id));
                        if(gameIds != null) gameIds.remove(game_id);
                        cowList.remove(bean);
                        // The list is saved after each removal, so the copy in preferences matches
                        // cowList after every matched entry.
                        preferences.edit().putString("competition_alarm", JSON.toJSONString(cowList)).apply();
                    }catch (Exception e){
                    }
                }
            }
        }
    }

    /**
     * Joins start date and time into "yyyy-MM-dd HH:mm" text and schedules only a future start.
     * Game type "2" uses the team name as subtitle, type "1" joins both teams, e.g. teams A and B
     * give "AVSB", and any other type gives an empty subtitle. Returns false on missing fields, a
     * past start, or any parse failure.
     */
    private static boolean scheduleCompetitionAlarm(Context context, CompetitionBean bean) {
        String yyyyMMdd = bean.getStart_date();
        String hhmm = bean.getStart_time();
        if(TextUtils.isEmpty(yyyyMMdd) || TextUtils.isEmpty(hhmm)){
            return false;
        }
        String s = yyyyMMdd+" "+hhmm;
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe; it
        // parses in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date parse = sdf.parse(s);
            long sTime = parse.getTime();
            long cTime = System.currentTimeMillis();
            // A start equal to or before now falls through to false.
            if(cTime < sTime){
                // A non-numeric game id throws here and is caught below, so the result is false.
                int id = Integer.parseInt(bean.getGame_id());
                Bundle bundle = new Bundle();
                bundle.putInt("id",id);
                bundle.putString("title",context.getString(R.string.notify_competition_start));
                if(TextUtils.equals(bean.getGame_type(),"2")){
                    bundle.putString("subtitle",bean.getGame_team_name());
                }else if(TextUtils.equals(bean.getGame_type(),"1")){
                    bundle.putString("subtitle",bean.getTeam1_name()+"VS"+bean.getTeam2_name());
                }else{
                    bundle.putString("subtitle","");
                }
                CustomAlarmManager.setAlarm(context,parse.getTime(),id,bundle);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A PendingIntent is matched by receiver and request code, not extras, so FLAG_UPDATE_CURRENT
     * with the same id replaces an earlier alarm and its extras. RTC_WAKEUP takes wall-clock
     * milliseconds and wakes the device; on newer API levels set() may deliver the alarm
     * inexactly.
     */
    public static void setAlarm(Context context, long time, int id, Bundle bundle) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        AlarmManager alarmMgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        PendingIntent p = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.set(AlarmManager.RTC_WAKEUP, time, p);
    }

    /**
     * Builds a PendingIntent with the same receiver and request code as setAlarm, which is enough
     * to match it because extras are ignored, so cancel removes that alarm.
     */
    public static void cancelAlarm(Context context, int id) {
        AlarmManager alarmMgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent p = PendingIntent.getBroadcast(context, id, intent,
                0);
        alarmMgr.cancel(p);
    }

    /**
     * The first call builds gameIds from preferences; a null bean yields false.
     */
    public static boolean isAlarmed(Context context , CompetitionBean bean){
        if(gameIds == null){
            SharedPreferences preferences = context.getSharedPreferences("notify", Context.MODE_PRIVATE);
            String alarmContent = preferences.getString("competition_alarm", null);
            List<CompetitionBean> list = JSON.parseArray(alarmContent, CompetitionBean.class);
            gameIds = new ArrayList<>();
            if(list != null){
                for(CompetitionBean b : list){
                    gameIds.add(b.getGame_id());
                }
            }
        }
        return bean != null && gameIds.indexOf(bean.getGame_id()) > -1;
    }
}
