/*
 * Asks the server for the latest app release info and, when it is newer than the installed version
 * name, posts a status-bar notification and hands the version, notes, download link and force flag
 * to the home-page dialog manager together with this object's download manager. checkForUpdates
 * issues the request with this object as the callback, so the answer lands in onCompleted. For the
 * daily automatic mode, the time of each check is kept in shared preferences, and a new check
 * proceeds only once that stored time is at or before the start of today. The download service is
 * started in the constructor, while binding and unbinding are separate calls. When no newer
 * version is found, the optional listener is notified instead.
 */
package tv.douyu.framework.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import com.torvevia.task.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.DateUtils;

import java.util.Date;

import tv.douyu.control.api.APIHelper;
import tv.douyu.control.manager.HomePageDialogManger;
import com.tencent.tv.qie.appupdate.DouyuDownManger;
import tv.douyu.framework.service.DouyuDownService;

/**
 * 检查APP版本
 */
public class CheckAppVersion implements FutureCallback<String>
{

    private static final String TAG = "CheckAppVersion";
    
    /**
     * Fixed id, so each new update notification replaces the previous one rather than stacking.
     */
    private int notificationId = 110;

    /**
     * Preference key under which the last daily check time is stored as a millisecond string.
     */
    public static final String UPDATE_KEY = "updateDateKey";

    private NotificationManager notificationManager;

    private String downUrl;

    public FragmentActivity mContext;

    private DouyuDownManger downManager;
    
    private HomePageDialogManger homePageDialogManager;
    
    private boolean dailyCheck; //是否是客户端每日定时自动检测更新
    
    private CheckVersionListener listener;
    
    public interface CheckVersionListener {
    	public void notifyData();
    }

    /**
     * Builds the download manager on the given activity and starts the download service right
     * away; binding to it is a separate step done through bindService.
     */
    public CheckAppVersion(FragmentActivity context, boolean dailyCheck)
    {
        this.mContext = context;
        this.dailyCheck = dailyCheck;
        downManager = new DouyuDownManger(mContext);
        Intent i = new Intent(mContext, DouyuDownService.class);
        mContext.startService(i);
    }
    
    public void setCheckVersionListener(CheckVersionListener l){
    	this.listener = l;
    }

    public void checkForUpdates(boolean haToast)
    {
        // No request is made while the application-wide updating flag is set; otherwise the
        // response is delivered to onCompleted because this object is the callback.
        if (!SoraApplication.getInstance().mIsUpdateing) {
            APIHelper.getSingleton().getUpdateInfo(mContext,this);
        }
    }
    
    public void bindService()
    {
        downManager.bindService();
    }

    public void unBindService()
    {
    	if(downManager != null){
    		downManager.unBindService();
    	}
    }

    public void showToast(String msg)
    {
        Toast toast = new Toast(mContext);
        LayoutInflater inflate = mContext.getLayoutInflater();
        View v = inflate.inflate(R.layout.view_toast, null, false);
        TextView tv = (TextView)v.findViewById(R.id.toast_content);
        tv.setText(msg);
        toast.setView(v);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onCompleted(Exception exception, String result)
    {
        // A failed request is dropped silently: no dialog, no notification and no listener call.
        if (exception == null)
        {
            try
            {
            	JSONObject obj = JSON.parseObject(result);
                downUrl = obj.getString("down_url");
                String updateContent = obj.getString("update_content");
                String versionString = obj.getString("version");
                String size = obj.getString("filesize");
                String forceUpdate = obj.getString("force_update");
                // Installed version name, compared segment by segment with the server version
                // below; a failed lookup, like any parse error in this block, ends in the catch.
                String localVersionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
                // The storage warning is shown before any version test, so it appears even when no
                // update is offered or the daily check is skipped.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                {
                    showToast("当前SD卡不可用！如果升级将会导致安装失败！请拔掉USB线，或者重新挂载SD卡");
                }
                // The time is recorded before the comparison, so a daily check uses up the day
                // whether or not a newer version exists; when canCheckNow is false nothing further
                // happens and the listener is not called.
                if(canCheckNow()){
                	if(dailyCheck){
                		recordUpdateTime();
                	}
                	if (!TextUtils.isEmpty(versionString) && isNewerVersion(versionString, localVersionName)){
                		showUpdateNotification();
                		homePageDialogManager = HomePageDialogManger.getInstance(mContext);
                		homePageDialogManager.setQieDownloadManager(downManager);
                		homePageDialogManager.showUpdateDialog(versionString, updateContent,downUrl,forceUpdate); //版本号，更新内容，下载地址，是否强制更新
                	}else{
                		// Reached when the server version is empty, equal or older.
                		if(listener != null){
                			listener.notifyData();
                		}
                    }
                }
            }
            catch (Exception e)
            {
            	Log.i("version_info",e.toString());
            }
        }
    }
    
    /**
     * Compares dot-separated numeric versions, returning 1, -1 or 0. Segments are parsed as ints
     * and missing ones count as 0: "1.2.10" against "1.2.9" gives 1 at the third segment, and
     * "1.2" against "1.2.0" gives 0. A non-numeric segment makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int compareVersion(String newVersion, String currentVersion) {
        int result = 0;
        String[] newVersions = newVersion.split("\\.");
        String[] currentVersions = currentVersion.split("\\.");
        int newVersionsLength = newVersions.length;
        int currentVersionsLength = currentVersions.length;
        int maxLength = newVersionsLength > currentVersionsLength ? newVersionsLength : currentVersionsLength;

        for (int i = 0; i < maxLength; i++) {
            int nV = 0;
            int cV = 0;
            if (i < newVersionsLength) {
                nV = Integer.parseInt(newVersions[i]);
            }
            if (i < currentVersionsLength) {
                cV = Integer.parseInt(currentVersions[i]);
            }
            if (nV > cV) {
                result = 1;
                break;
            } else if (nV < cV) {
                result = -1;
                break;
            }
        }
        return result;
    }
    /**
     * 检查是否有新版本
     */
    private boolean isNewerVersion(String versionString, String localVersionName)
    {
        return compareVersion(versionString, localVersionName) == 1 ;
    }

    private void showUpdateNotification()
    {
        notificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping the notification reopens the current activity class.
        Intent notificationIntent = new Intent(mContext, mContext.getClass());
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, 0);
        Notification notifaction = new Notification.Builder(mContext).setAutoCancel(true).setTicker("企鹅体育版本更新").setSmallIcon(com.tencent.tv.qie.R.drawable.icon_launcher).setContentTitle("企鹅体育版本更新").setDefaults(5)
                .setWhen(System.currentTimeMillis()).setContentIntent(contentIntent).getNotification();
        notificationManager.notify(notificationId, notifaction);
    }
    private void recordUpdateTime()
    {
        // Stores the current epoch milliseconds as a string; commit writes synchronously, so the
        // value is saved before the update dialog is requested.
        SharedPreferences sp = mContext.getSharedPreferences("updateDateS", Context.MODE_PRIVATE);
        Date date = new Date();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(UPDATE_KEY, date.getTime() + "");
        editor.commit();
    }

    /**
     * Defaults to "0", so the first daily check always passes canCheckNow.
     */
    private String getLastUpdateTime(){
    	SharedPreferences sp = mContext.getSharedPreferences("updateDateS", Context.MODE_PRIVATE);
    	return sp.getString(UPDATE_KEY,"0");
    }
    
    /**
     * Manual checks always pass. A daily check passes only if the last record is at or before
     * today's start: a record from yesterday evening passes, while one from 09:00 today fails
     * until the next day begins.
     */
    private boolean canCheckNow(){
    	return !dailyCheck || getTodayStartMillis() >= Long.parseLong(getLastUpdateTime());
    }
    
    private long getTodayStartMillis() {  
        // Returns the start (midnight) of the current day in UTC+8.
        return DateUtils.getTodayZero();
    }  
}
