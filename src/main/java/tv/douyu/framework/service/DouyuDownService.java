/*
 * A bound service that downloads APK files with Ion, shows their progress in status-bar
 * notifications and then opens the system package installer on the result. There are two download
 * paths. The app-update path keeps one notification in a field under the fixed id notificationId
 * and reports through handler. The game path keys everything by gameId: its notifications live in
 * the notifications map, its messages go through handler1, and the application's downloadMap
 * rejects a second request for a game already downloading. Ion progress and completion callbacks
 * never touch notifications directly; they post Messages to handlers bound to the looper that ran
 * onCreate, so every notification change is handled on that thread.
 */
package tv.douyu.framework.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.koushikdutta.ion.builder.Builders;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.douyu.framework.IDouyuDownService;
import tv.douyu.misc.util.FileUtil;

/**
 * 软件升级service
 */
public class DouyuDownService extends Service {
    public static final String TAG          = "DouyuDownService";
    /**
     * Negative results of downGameFile; a return of 0 means the game download was started.
     */
    public static final int    FAILED_ULR          = -1;
    public static final int    FAILED_TASK_RUNNING = -2;
    public static final int    FAILED_SERVICE      = -3;
    /**
     * Message codes shared by both handlers: UpdataHandler reads only arg1 (percent), while
     * UpdataHandler1 reads arg1 as gameId, arg2 as percent and obj as the game name.
     */
    private static final int MSG_PROGRESS       = 0x100;
    private static final int MSG_COMPLETE       = 0x101;
    private static final int MSG_FAILED         = 0x102;
    /**
     * Static so the Ion callbacks and installApk can reach the service; it stays null until
     * onCreate runs, and both download methods depend on it.
     */
    public static        Context context        = null;
    private UpdataHandler  handler;
    private Intent         selfIntent;
    private NotificationManager notificationManager;
    private Notification        notification;
    /**
     * Evaluates to 1072, the fixed notification id for the update download; game notifications use
     * their gameId as the id, so a game with id 1072 would post into the same slot.
     */
    private int                 notificationId  = 100 * 10 + 72;
    /**
     * Holds each game's progress notification by gameId so progress, completion and failure
     * handling can find the same object that showStartNotificationById posted.
     */
    private Map<Integer, Notification> notifications   = new ConcurrentHashMap<Integer, Notification>();
    private              UpdataHandler1 handler1;
    private final IDouyuDownService.Stub binder  = new IDouyuDownService.Stub() {

        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean,
                               float aFloat, double aDouble, String aString)
                throws RemoteException {

        }

        @Override
        public void downNewFile(String url, int route, String version)
                throws RemoteException {
          downloadNewFile(url, route, version);
        }

        @Override
        public int downGameFile(String url, int gameId, String gameName)
                throws RemoteException {
          // Locking on the Stub makes the containsKey check and the put inside downloadGameFile
          // one step, so two concurrent binder calls for the same gameId cannot both pass the
          // check and start duplicate downloads.
          synchronized (this) {
            if (TextUtils.isEmpty(url)) {
              return FAILED_ULR;
            } else if (SoraApplication.getInstance().downloadMap.containsKey(String.valueOf(gameId))) {
              return FAILED_TASK_RUNNING;
            }
            downloadGameFile(url, gameId, gameName);
          }
          return 0;
        }

    };

    /**
     * Turns update-download messages into notification changes on the looper given at
     * construction.
     */
    private class UpdataHandler extends Handler{
        public UpdataHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            switch(msg.what){
            case MSG_PROGRESS:
                updateProgress(msg.arg1);
                break;
            case MSG_COMPLETE:
                showCompleteNotification();
                break;
            case MSG_FAILED:
                showFailedNotification();
                break;
            }
            super.handleMessage(msg);
        }

    }

    /**
     * Same role as UpdataHandler for game downloads; each message carries the game's id and name
     * so the matching notification can be found and relabelled.
     */
    private class UpdataHandler1 extends Handler {
      public UpdataHandler1(Looper looper) {
        super(looper);
      }

      @Override
      public void handleMessage(Message msg) {
        switch(msg.what){
          case MSG_PROGRESS:
            updateProgressById(msg.arg1,msg.arg2,msg.obj.toString());
            break;
          case MSG_COMPLETE:
            showCompleteNotificationById(msg.arg1,msg.obj.toString());
            break;
          case MSG_FAILED:
            showFailedNotificationById(msg.arg1,msg.obj.toString());
            break;
          default:
            break;
        }
        super.handleMessage(msg);
      }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        selfIntent = new Intent(this,DouyuDownService.class);
        // Service lifecycle callbacks run on the main thread, so Looper.myLooper() here is the
        // main looper and both handlers deliver their messages on it.
        handler = new UpdataHandler(Looper.myLooper());
        handler1 = new UpdataHandler1(Looper.myLooper());

        notificationManager= (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {

    }


    /*
     * 下载新版本应用
     */
    private void downloadNewFile(String url,int defaultRoute,String version){
        showStartNotification();
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        Ion.with(context).load(url).progress(new ProgressCallback() {

                    @Override
                    public void onProgress(long downloaded, long total) {
                        // A total of zero or less means the length is not known, so no percentage
                        // can be computed and the callback is ignored.
                        if (total <= 0) {
                            return;
                        }
                        double d =  (downloaded / (double)total) * 100;
                        int progress = (int)d;
                        // Only posts at multiples of 20 to limit notification updates: 3400 of
                        // 10000 bytes gives 34 and is skipped, 4000 gives 40 and is posted;
                        // several callbacks landing on the same percent each post it again.
                        if(progress %20 ==0){
                            Message message = handler.obtainMessage(
                                    MSG_PROGRESS);
                            message.arg1 = progress;
                            handler.sendMessage(message);
                        }
                    }
                })
                .write(
                        new File(FileUtil.createDir()+ File.separator+ fileName))
                .setCallback(
                        new FutureCallback<File>() {
                            @Override
                            public void onCompleted(Exception e,
                                                    File file) {
                                // On error the application's mIsUpdateing flag is cleared here; on
                                // success installApk clears it instead.
                                if (e != null) {
                                    SoraApplication.getInstance().mIsUpdateing = false;
                                    Message message = handler.obtainMessage(
                                            MSG_FAILED);
                                    handler.sendMessage(message);
                                } else {
                                    Message message = handler.obtainMessage(
                                            MSG_COMPLETE);
                                    handler.sendMessage(message);
                                    // The completion message is queued before the installer
                                    // starts, so the notification changes once the handler's
                                    // looper processes it.
                                    installApk(file,DouyuDownService.context);

                                }
                            }
                        });
    }

    /*
     * 下载游戏
     */
    private void downloadGameFile(String url,final int gameId,final String gameName) {

        LogUtil.i("cici", "notificationId: " + gameId);
        // Registering the game before the download starts is what lets the duplicate check in
        // downGameFile reject a second request while this one runs.
        SoraApplication.getInstance().downloadMap.put(String.valueOf(gameId), gameName);
        showStartNotificationById(gameId, gameName);

        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        Ion.with(context).load(url).progress(new ProgressCallback() {

          @Override
          public void onProgress(long downloaded, long total) {
            if (total <= 0) {
              return;
            }
            double d =  (downloaded / (double)total) * 100;
            int progress = (int)d;
            // Game progress is posted at multiples of 10, e.g. 57 of 100 bytes gives 57 and is
            // skipped, 60 is posted.
            if(progress % 10 == 0) {
              Message message = handler1.obtainMessage(MSG_PROGRESS);
              message.arg1 = gameId;
              message.arg2 = progress;
              message.obj = gameName;
              handler1.sendMessage(message);
            }
          }
        })
        .write(new File(FileUtil.createDir() + File.separator + fileName))
        .setCallback(
                new FutureCallback<File>() {
                  @Override
                  public void onCompleted(Exception e,
                                          File file) {

                    // The entry is removed before the outcome is checked, so after success or
                    // failure the same game can be requested again.
                    SoraApplication.getInstance().downloadMap.remove(String.valueOf(gameId));

                    if (e != null) {
                      SoraApplication.getInstance().mIsUpdateing = false;
                      Message message = handler1.obtainMessage(MSG_FAILED);
                      message.arg1 = gameId;
                      message.obj = gameName;
                      handler1.sendMessage(message);
                   } else {
                      Message message = handler1.obtainMessage(MSG_COMPLETE);
                      message.arg1 = gameId;
                      message.obj = gameName;
                      handler1.sendMessage(message);
                      installApk(file,DouyuDownService.context);
                   }
                  }
        });
    }

    /**
     * Builds the game's progress notification through the raw Notification fields with a custom
     * RemoteViews layout; it is posted under the gameId and stored in notifications for later
     * updates.
     */
    private void showStartNotificationById(int id, String title) {
      //实例化Notification
      Notification notification = new Notification();
      //为notification赋图标
      notification.icon = R.drawable.icon_launcher;
      //状态栏显示的通知文本提示
      notification.tickerText = title + "开始下载";
      //获取通知时间
      notification.when = System.currentTimeMillis();
      notification.defaults = Notification.DEFAULT_LIGHTS;

      notification.contentView = new RemoteViews(this.getPackageName(),
              R.layout.remoteview_noti);
      // Ongoing plus no-clear keeps the user from swiping the progress notification away while the
      // download runs.
      notification.flags = Notification.FLAG_ONGOING_EVENT;
      notification.flags |= Notification.FLAG_NO_CLEAR;

      PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
              new Intent(this,DouyuDownService.class), PendingIntent.FLAG_UPDATE_CURRENT);
      //设置点击通知时的意图
      notification.contentIntent = contentIntent;
      //设置notification的显示内容
      notification.contentView.setTextViewText(R.id.noti_tv, title + "正在下载" + 0 + "%");
      //设置进度最大值 100 ,当前进度 0
      notification.contentView.setProgressBar(R.id.noti_pd,100, 0, false);
      //将notification通知发送系统状态栏
      notificationManager.notify(id,notification);
      notifications.put(id,notification);
    }


    /**
     * Same construction as the game version, but stores the notification in the notification field
     * and posts it under notificationId; updateProgress, showCompleteNotification and
     * showFailedNotification do nothing until this has run.
     */
    private void showStartNotification(){
        //实例化Notification
        notification=new Notification();
        //为notification赋图标
        notification.icon= R.drawable.icon_launcher;
        //状态栏显示的通知文本提示
        notification.tickerText=getResources().getString(live.gl.R.string.app_name)+"开始下载";
        //获取通知时间
        notification.when=System.currentTimeMillis();
        notification.defaults = Notification.DEFAULT_LIGHTS;

        notification.contentView = new RemoteViews(this.getPackageName(),
                R.layout.remoteview_noti);
        notification.flags =Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;

        PendingIntent contentIntent=PendingIntent.getActivity(this, 0, new Intent(this,DouyuDownService.class),PendingIntent.FLAG_UPDATE_CURRENT);
        //设置点击通知时的意图
        notification.contentIntent = contentIntent;
        //设置notification的显示内容
        notification.contentView.setTextViewText(R.id.noti_tv, "企鹅体育正在下载" + 0 + "%");
        //设置进度最大值 100 ,当前进度 0
        notification.contentView.setProgressBar(R.id.noti_pd, 100, 0, false);
        //将notification通知发送系统状态栏
        notificationManager.notify(notificationId,notification);
    }

    /*
     * 更新新版本下载进度
     */
    private void updateProgress(int progress){
        if(notification != null){
            // A fresh RemoteViews is built each time instead of editing the old one, so the view
            // carries only the current text and progress; reposting under the same id replaces the
            // shown notification.
            RemoteViews view = new RemoteViews(this.getPackageName(),
                    R.layout.remoteview_noti);
            view.setTextViewText(R.id.noti_tv, "企鹅体育正在下载" + progress + "%");
            view.setProgressBar(R.id.noti_pd, 100, progress, false);
            notification.contentView = view;
            notificationManager.notify(notificationId, notification);
        }
    }

    /*
     * 更新游戏下载进度
     */
    private void updateProgressById(int id, int progress, String gameName) {
        // A missing entry means no start notification was posted for this id, and the update is
        // dropped.
        Notification notification = notifications.get(id);
        if(notification != null) {
            RemoteViews view = new RemoteViews(this.getPackageName(),
                    R.layout.remoteview_noti);
            view.setTextViewText(R.id.noti_tv, gameName + "正在下载" + progress + "%");
            view.setProgressBar(R.id.noti_pd, 100, progress, false);
            notification.contentView = view;
            notificationManager.notify(id, notification);
        }
    }

    /*
     * 新版本下载完成
     */
    private void showCompleteNotification(){
        if(notification != null){
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    selfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Posting under the same id replaces the ongoing no-clear progress notification with
            // an auto-cancel one the user can dismiss; getNotification is the builder's older
            // build method.
            Notification notification = new Notification.Builder(this).setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon_launcher)
                    .setContentTitle("企鹅体育下载完成"+"100%")
                    .setDefaults(Notification.DEFAULT_SOUND
                            | Notification.DEFAULT_LIGHTS).setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent).getNotification();
            notificationManager.notify(notificationId, notification);

            notificationManager.cancel(0);
        }
    }

    /*
     * 游戏下载完成
     */
    private void showCompleteNotificationById(int id, String title){
        // Only replaces a notification that showStartNotificationById registered for this game;
        // the map entry itself stays in place.
        if(notifications.get(id) != null){
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    selfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new Notification.Builder(this).setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon_launcher)
                    .setContentTitle(title + "下载完成100%" )
                    .setDefaults(Notification.DEFAULT_SOUND
                            | Notification.DEFAULT_LIGHTS).setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent).getNotification();
            // 替换该游戏的进度通知
            notificationManager.notify(id, notification);

            notificationManager.cancel(0);
        }
    }

    /*
     * 新版本下载失败
     */
    private void showFailedNotification(){
        if(notification != null){
            // Flags 0 here, unlike the completion path's FLAG_UPDATE_CURRENT, so an existing
            // matching PendingIntent is reused unchanged.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    selfIntent, 0);
            Notification notification = new Notification.Builder(this).setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon_launcher)
                    .setContentTitle("企鹅体育下载失败")
                    .setDefaults(Notification.DEFAULT_SOUND
                            | Notification.DEFAULT_LIGHTS).setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent).getNotification();
            notificationManager.notify(notificationId, notification);

            notificationManager.cancel(0);
        }
    }

    /*
     * 游戏下载失败
     */
    private void showFailedNotificationById(int id, String title){
        // Same guard and replacement as the completion case, with a failure title under the game's
        // id.
        if(notifications.get(id) != null){
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    selfIntent, 0);
            Notification notification = new Notification.Builder(this).setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon_launcher)
                    .setContentTitle(title + "下载失败")
                    .setDefaults(Notification.DEFAULT_SOUND
                            | Notification.DEFAULT_LIGHTS).setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent).getNotification();
            notificationManager.notify(id, notification);
            notificationManager.cancel(0);
        }
    }

  //安装下载的APK文件
  private void installApk(File file,Context context){
          // Clears the mIsUpdateing flag for both update and game installs before the installer is
          // launched.
          SoraApplication.getInstance().mIsUpdateing = false;
          if (Build.VERSION.SDK_INT >= 24)
          {  //判断版本是否在7.0以上
              Intent intent = new Intent(Intent.ACTION_VIEW);
              //执行动作
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              intent.setAction(Intent.ACTION_VIEW);
              //执行的数据类型
              intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
              // The authority is the package name plus ".provider" and must equal the authorities
              // value of the FileProvider declared in the manifest, or getUriForFile throws.
              Uri apkUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);//在AndroidManifest中的android:authorities值
              intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
              context.startActivity(intent);
          }else {
              Intent intent = new Intent(Intent.ACTION_VIEW);
              //执行动作
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              intent.setAction(Intent.ACTION_VIEW);
              //执行的数据类型
              intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
              context.startActivity(intent);
          }
      }
}
