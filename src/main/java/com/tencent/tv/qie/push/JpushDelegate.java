/*
 * Sets up push notifications for the app and keeps the push account's alias and tags in line with
 * the saved notification settings and the login state. onCreate creates the Android 8+
 * notification channels and starts the push SDK with a receiver callback. It then applies the
 * "notify" preferences and subscribes to the "login_jpush_event" bus. On a login event it
 * registers the device with the server and adds the alias and tags; on a logout event it removes
 * them. The receiver callback caches the registration id, reports received notifications to
 * analytics, and turns a tapped notification into an activity launch built from the message
 * extras.
 */
package com.tencent.tv.qie.push;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import cn.jpush.android.api.JPushInterface;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevia.tv.utils.jupush.lib.util.JPush;
import com.tencent.tv.qie.room.report.player.Constants.AppReceivedNotification;
import tv.douyu.misc.util.JpushMessage;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.MmkvManager;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import timber.log.Timber;

import tv.douyu.misc.util.PushUtil;
import tv.douyu.user.manager.UserInfoManager;

@Keep
public class JpushDelegate {

    /**
     * Parameter names sent with the server registration requests in handleLoginJpushEvent.
     */
    final String registrationId = "registration_id";
    final String deviceType = "device_type";
    /**
     * Channel ids and the group id that initChannel registers with the system.
     */
    final String jpush_qie_open_live = "JPUSH_QIE_OPEN_LIVE";
    final String jpush_qie_match_game = "JPUSH_QIE_MATCH_GAME";
    final String jpushGroup = "JPUSH_GROUP";

    /**
     * Keys in the "notify" preferences; an absent key reads as true everywhere in this class, so
     * each switch is on until saved as false.
     */
    final String competitionSetup = "competition_setup";
    private static final String ALIAS_QIE_COMPETITION = "qie_competition";
    /**
     * Each alias or tag operation passes a sequence number to the push SDK; the same number is
     * used to set and to delete the same alias or tag, for example 524 for both adding and
     * deleting the follow tag.
     */
    public static final int SEQUENCE_ALIAS_QIE_COMPETITION = 132;

    final String followSetup = "follow_setup";
    public static final String TAG_QIE_FOLLOW = "qie_follow";
    public static final int SEQUENCE_TAG_QIE_FOLLOW = 524;

    final String motorcadeSetup = "motorcade_setup";
    public static final String TAG_QIE_MOTORCADE = "fleet_push_on";
    public static final int SEQUENCE_TAG_QIE_MOTORCADE = 526;

    /**
     * Channels are created and debug mode is set before the SDK is started, then the
     * preference-driven cleanup runs. The manufacturer tag is added under sequence 525 whatever
     * the login or settings state. The bus observer is registered forever and never removed, so it
     * keeps this delegate reachable for the life of the process.
     */
    public void onCreate(Application mAPP, boolean sDebug, boolean isLogin) {
        initChannel();
        JPushInterface.setDebugMode(sDebug);
        initJpush(mAPP);
        canPush(mAPP, isLogin);
        JPush.getInstance().addTags(525, Collections.singleton(Build.MANUFACTURER));

        LiveEventBus
                .get("login_jpush_event", Boolean.class)
                .observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean aBoolean) {
                        if (aBoolean) {
                            JpushDelegate.triggerLoginJpushEvent(JpushDelegate.this);
                        } else {//登出清除tag alias
                            JPush.getInstance().deleteAlias(SEQUENCE_ALIAS_QIE_COMPETITION);
                            JPushInterface.deleteTags(SoraApplication.getInstance(), SEQUENCE_TAG_QIE_FOLLOW, Collections.singleton(TAG_QIE_FOLLOW));
                            JPushInterface.deleteTags(SoraApplication.getInstance(), SEQUENCE_TAG_QIE_MOTORCADE, Collections.singleton(TAG_QIE_MOTORCADE));
                        }
                    }
                });
    }

    /**
     * Acts only when the master "notify_setup" switch is on (default on); when it is off this
     * method changes nothing. If logged out, it resumes push and clears the alias and both tags.
     * If logged in, it clears only the tags whose switch was saved as false. For example, with
     * follow_setup false and motorcade_setup unset, only the follow tag is deleted.
     */
    private void canPush(Context context, boolean isLogin) {

        SharedPreferences sp = context.getSharedPreferences("notify", Context.MODE_PRIVATE);
        if (sp.getBoolean("notify_setup", true)) {
            //可推送
            JPushInterface.resumePush(context);
            if (!isLogin) {//未登录的  清除
                JPush.getInstance().deleteAlias(SEQUENCE_ALIAS_QIE_COMPETITION);
                JPushInterface.deleteTags(context, SEQUENCE_TAG_QIE_FOLLOW, Collections.singleton(TAG_QIE_FOLLOW));
                JPushInterface.deleteTags(context, SEQUENCE_TAG_QIE_MOTORCADE, Collections.singleton(TAG_QIE_MOTORCADE));
            } else {
                if (!sp.getBoolean(followSetup, true)) {
                    JPushInterface.deleteTags(context, SEQUENCE_TAG_QIE_FOLLOW, Collections.singleton(TAG_QIE_FOLLOW));
                }
                if (!sp.getBoolean(motorcadeSetup, true)) {
                    JPushInterface.deleteTags(context, SEQUENCE_TAG_QIE_MOTORCADE, Collections.singleton(TAG_QIE_MOTORCADE));
                }
            }
        }

        Timber.d("canpush---->   %s  %s", "" + sp.getBoolean(followSetup, true), "" + sp.getBoolean(followSetup, true));

    }

    /**
     * Static bridge that lets the anonymous bus observer reach the private login handler.
     */
    public static void triggerLoginJpushEvent(JpushDelegate delegate) {
        delegate.handleLoginJpushEvent();
    }

    //登陆状态 传递 token
    private void handleLoginJpushEvent() {
        //jpush id 记录  给神策哭用
        SensorsManager.profileAppendSingleSet("jgId", JPush.getInstance().registrationId());
        //登陆上报jpush id device token

        QieNetClient.getIns()
                .put("device_token", PushUtil.getToken())
                .put("device_type", "android")
                .put(registrationId, SoraApplication.getRegistrationId())
                .POST("api/v1/list_add_tag", new QieEasyListener<String>() {

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {

                    }
                });
        // Reads the same "notify" file as canPush, so the switches saved there decide which alias
        // and tags a login adds.
        SharedPreferences sp = SoraApplication.getInstance().getSharedPreferences("notify", Context.MODE_PRIVATE);
        if (sp.getBoolean(competitionSetup, true)) {
            // The alias is the logged-in user's uid, so the alias and the account change together.
            JPush.getInstance().setAlias(SEQUENCE_ALIAS_QIE_COMPETITION, UserInfoManager.Companion.getInstance().getUid());
        }

        if (sp.getBoolean(followSetup, true)) {
            JPush.getInstance().addTags(SEQUENCE_TAG_QIE_FOLLOW, Collections.singleton(TAG_QIE_FOLLOW));
        }

        // A second registration request that carries the user token and the SDK's own registration
        // id.
        QieNetClient.getIns()
                .putToken()
                .put(registrationId, JPush.getInstance().registrationId())
                .put(deviceType, "android")
                .POST("app_api/v9/jpush_add_tags", new QieEasyListener<String>() {

                    // Both requests ignore their responses, and failures get no handling here.
                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {

                    }
                });

        // new Handler() binds to the current thread's Looper, so this method must run on a thread
        // that has one, such as the main thread that delivers the bus callback. The motorcade tag
        // is added one second after the follow tag. The switch is read when the delay ends, not
        // when it starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sp.getBoolean(motorcadeSetup, true)) {
                    JPush.getInstance().addTags(SEQUENCE_TAG_QIE_MOTORCADE, Collections.singleton(TAG_QIE_MOTORCADE));
                }
            }
        }, 1000);

    }


    /**
     * Notification channels exist only from API 26, so older devices skip this block. Both
     * channels are high-importance, with lights and vibration, and share one group, so they appear
     * together in the system settings.
     */
    private void initChannel() {
        // android 8 config notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) SoraApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannelGroup(new NotificationChannelGroup(jpushGroup, "Match Alerts"));
                NotificationChannel liveChannel = new NotificationChannel(jpush_qie_open_live, "Match Alerts", NotificationManager.IMPORTANCE_HIGH);
                liveChannel.setGroup(jpushGroup);
                liveChannel.enableLights(true);
                liveChannel.enableVibration(true);
                NotificationChannel matchChannel = new NotificationChannel(jpush_qie_match_game, "Match Alerts", NotificationManager.IMPORTANCE_HIGH);
                matchChannel.setGroup(jpushGroup);
                matchChannel.enableLights(true);
                matchChannel.enableVibration(true);
                mNotificationManager.createNotificationChannel(liveChannel);
                mNotificationManager.createNotificationChannel(matchChannel);
            }
        }

    }

    /**
     * The callback runs for every broadcast the SDK delivers. A non-empty registration id is saved
     * to MMKV and to the static field before the action is checked, so each broadcast refreshes
     * the cached id.
     */
    private void initJpush(Application mAPP) {
        JPush.getInstance().init(mAPP, (context, intent) -> {
            String id = JPush.getInstance().registrationId();
            if (!TextUtils.isEmpty(id)) {
                MmkvManager.Companion.getInstance().saveRegistrationId(id);
                JPush.registrationId = id;
            }
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {//注册jpush 回调
                SensorsManager.profileAppendSingleSet("jgId", id);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                //通知接收神策回调
                String title = (String) intent.getExtras().get(JPushInterface.EXTRA_ALERT);
                String msgId = (String) intent.getExtras().get(JPushInterface.EXTRA_MSG_ID);
                new SensorsManager.SensorsHelper()
                        .put(AppReceivedNotification.MSG_TITLE, title)
                        .put(AppReceivedNotification.MSG_ID, msgId)
                        .track(AppReceivedNotification.NAME);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                // The custom payload arrives as a JSON string in the extras. It is passed on
                // unchanged as "custom" and also parsed below.
                final String extras = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);
                Intent clickIntent = null;
                try {
                    // The main activity is looked up by class name. If that class cannot be
                    // loaded, a bare Intent with no target component is used instead.
                    Class<?> clickActivity = Class.forName("com.tencent.tv.qie.main.activity.MainActivity");
                    clickIntent = new Intent(mAPP, clickActivity);
                } catch (ClassNotFoundException e) {
                    clickIntent = new Intent();
                }
                // The start comes from a receiver context rather than an Activity, which is why
                // NEW_TASK is set.
                clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                clickIntent.putExtra("custom", extras);
                String uri = "";
                String type = "";
                try {
                    final JpushMessage jpushMessage = new JpushMessage(extras);
                    type = jpushMessage.type;
                    uri = jpushMessage.uri;
                    // Every entry of the message's extra map except "uri" is copied onto the
                    // intent as a separate extra.
                    if (jpushMessage.extra != null && jpushMessage.extra.size() > 0) {
                        Set<String> keys = jpushMessage.extra.keySet();
                        for (String key : keys) {
                            if ("uri".equals(key)) {
                                continue;
                            }
                            clickIntent.putExtra(key, jpushMessage.extra.get(key));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If parsing failed, type stays empty, no case matches, and the intent launches
                // with only the "custom" extra. For "scheme", the uri becomes the intent's data.
                // For "url", the data is a qielive uri with path "url" whose classname parameter
                // names the web activity, and the web address travels in the "url" extra.
                switch (type) {
                    case "scheme":
                        if (!TextUtils.isEmpty(uri)) {
                            Uri mUri = Uri.parse(uri);
                            if (mUri != null) {
                                clickIntent.setData(mUri);
                            }
                        }
                        break;

                    case "url":
                        //web跳转 type url
                        if (!TextUtils.isEmpty(uri)) {
                            Uri url = new Uri.Builder().scheme("qielive")
                                    .appendPath("url")
                                    .appendQueryParameter("classname", "com.tencent.tv.qie.web.RecoWebActivity")
                                    .build();
                            if (url != null) {
                                clickIntent.setData(url);
                            }
                            clickIntent.putExtra("url", uri);
                        }
                        break;
                }
                // The launch happens only for the notification-opened action and uses the context
                // handed to the callback.
                context.startActivity(clickIntent);
            }
        });


    }


}
