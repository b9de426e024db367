/*
 * Shows a top-of-screen notification through the NiftyNotification library using one shared
 * Configuration. A lazily created singleton builds that configuration once, in its constructor.
 * show() wraps the text in bold HTML and hands it to the library with a slide-in effect, an icon
 * and an optional click listener.
 */
package tv.douyu.view.helper;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;

import com.gitonway.lee.niftynotification.lib.Configuration;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;

import tv.douyu.base.util.ToastUtils;

/**
 * 顶部通知
 */
public class NiftyNotification {

    private ToastUtils toastUtils;
    private Configuration configuration;

    private NiftyNotification() {
        initConfiguration();
    }

    private static NiftyNotification instance;

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    synchronized public static NiftyNotification getInstace() {
        if (instance == null) {
            instance = new NiftyNotification();
        }
        return instance;
    }


    /**
     * This configuration is built once and reused for every notification, so changing it here
     * changes the look of all of them.
     */
    private void initConfiguration() {
        //设置View停留时长,颜色等各种属性

        configuration = new Configuration.Builder().
                setAnimDuration(700).setDispalyDuration(1500).
                setBackgroundColor("#FFFFFFFF").setTextColor("#FF3F16").
                setIconBackgroundColor("#FFFFFFFF").setTextPadding(5).
                setViewHeight(64).setTextLines(2)
                .setTextGravity(Gravity.CENTER).build();

    }



    public void show(Activity activity, String text, int imgId,View.OnClickListener onclick) {
        // The text is parsed as HTML, so any markup characters in it are interpreted rather than
        // shown literally.
        Spanned box_id = Html.fromHtml("<b>" + text + "</b>");
        // Any exception from the library is caught and printed, so the caller never sees a failure
        // and the notification is simply skipped.
        try {
            NiftyNotificationView.build(activity, box_id, Effects.slideIn, imgId, configuration).setOnClickListener(onclick).show(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
