/*
 * Application delegate that sets up JPush when the app is created and reacts to its broadcasts.
 * onCreate sets the SDK debug flag and registers one callback for registration,
 * notification-received and notification-opened actions. It then applies the stored notification
 * settings through canPush. An opened notification becomes an Intent for the splash activity
 * carrying the raw payload, the payload's extra entries and, for scheme or url types, routing
 * data. The other lifecycle callbacks do nothing.
 */
package com.tencent.tv.qie.ap;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.Keep;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.torvevia.tv.utils.jupush.lib.util.JPush;
import com.qietv.jpush.Constants;
import com.qietv.jpush.JpushMessage;
import com.tencent.tv.qie.analysys.SensorsManager;

import java.util.Collections;

import org.json.JSONException;

import timber.log.Timber;

import tv.douyu.base.android.BaseApplication;
import tv.douyu.base.android.IApplicationDelegate;

@Keep
public class JpushDelegate implements IApplicationDelegate {
    private static final String ALIAS_QIE_COMPETITION = "qie_competition";
    private static final String TAG_QIE_FOLLOW = "qie_follow";
    /**
     * Sequence arguments passed with the alias and tag deletions in canPush.
     */
    private static final int SEQUENCE_ALIAS_QIE_COMPETITION = 132;
    private static final int SEQUENCE_TAG_QIE_FOLLOW = 524;

    @Override
    public void onCreate(BaseApplication base, boolean isDebug) {
        JPushInterface.setDebugMode(isDebug);
        JPush.getInstance().init(base, (context, intent) -> {
            Timber.d("JpushDelegate---->  %s", JPush.getInstance().registrationId());
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // Registration: appends the current registration id to the SensorsManager profile
                // under jgId.
                SensorsManager.profileAppend("jgId", JPush.getInstance().registrationId());
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                String title = (String) intent.getExtras().get("cn.jpush.android.ALERT");
                String msg_id = (String) intent.getExtras().get("cn.jpush.android.MSG_ID");
                // Received notification: tracks an event carrying the notification's alert text
                // and message id.
                new SensorsManager.SensorsHelper().put(Constants.MSG_TITLE, title).put(Constants.MSG_ID, msg_id).track(Constants.NAME);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                String data = intent.getExtras().getString("cn.jpush.android.EXTRA");
                Intent i = null;
                try {
                    // The splash activity is looked up by name at run time; if it cannot be
                    // loaded, an Intent with no target component is used instead.
                    i = new Intent(base, Class.forName("tv.douyu.view.activity.SplashActivity"));
                } catch (ClassNotFoundException e) {
                    i = new Intent();
                }
                // Lets startActivity succeed when the callback's context is not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The raw payload string travels under custom whether or not it parses.
                i.putExtra("custom", data);

                // Empty defaults keep the switch below from failing on a null string when parsing
                // throws; then no case matches and the intent launches without data.
                String action = "", uriStr = "";
                try {
                    JpushMessage message = new JpushMessage(data);
                    action = message.type;
                    uriStr = message.uri;
                    if (message.extra != null && message.extra.size() > 0) {
                        for (String key : message.extra.keySet()) {
                            // Every extra entry except uri is copied onto the intent.
                            if (!"uri".equals(key)) {
                                i.putExtra(key, message.extra.get(key));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Uri uri;
                // scheme: the payload URI becomes the intent data. url: the data is a qielive URI
                // with path url and a classname parameter naming the web activity, and the payload
                // URI goes in the url extra. Other types, or an empty URI, add nothing.
                switch (action) {
                    case "scheme":
                        if (!TextUtils.isEmpty(uriStr)) {
                            uri = Uri.parse(uriStr);
                            if (uri != null) {
                                i.setData(uri);
                            }
                        }
                        break;
                    case "url":
                        if (!TextUtils.isEmpty(uriStr)) {
                            uri = new Uri.Builder().scheme("qielive").appendPath("url").appendQueryParameter(
                                    "classname", "tv.douyu.view.activity.RecoWebActivity").build();
                            if (uri != null) {
                                i.setData(uri);
                            }
                            i.putExtra("url", uriStr);
                        }
                        break;
                }
                context.startActivity(i);
            }
        });
        // Applies the push settings for the current login state once the SDK is set up.
        canPush(base, base.isLogin());
    }

    @Override
    public void onTerminate(BaseApplication base) {

    }

    @Override
    public void onLowMemory(BaseApplication base) {

    }

    @Override
    public void onTrimMemory(int level, BaseApplication base) {

    }

    /**
     * Both preferences default to true when unset. With notify_setup off, nothing is changed here.
     * With it on, push is resumed. A logged-out user then loses both the competition alias and the
     * follow tag, while a logged-in user with follow_setup off loses only the follow tag.
     */
    private void canPush(Context context, boolean isLogin) {
        SharedPreferences sp = context.getSharedPreferences("notify", Context.MODE_PRIVATE);
        if (sp.getBoolean("notify_setup", true)) {
            JPushInterface.resumePush(context);
            if (!isLogin) {
                JPush.getInstance().deleteAlias(SEQUENCE_ALIAS_QIE_COMPETITION);
                JPushInterface.deleteTags(context, SEQUENCE_TAG_QIE_FOLLOW, Collections.singleton(TAG_QIE_FOLLOW));
            } else if (!sp.getBoolean("follow_setup", true)) {
                JPushInterface.deleteTags(context, SEQUENCE_TAG_QIE_FOLLOW, Collections.singleton(TAG_QIE_FOLLOW));
            }
        }
        Timber.d("canpush---->   %s  %s", sp.getBoolean("notify_setup", true) + "", sp.getBoolean("follow_setup", true) + "");
    }
}
