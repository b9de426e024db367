/*
 * Builds fleet badges in danmu text in the same way as the fan card: it inserts the badge name
 * into a SpannableStringBuilder at a fixed offset and spans that range with a FleetSpan drawing
 * the fleet image behind the name. The instance methods take a ready bitmap or resource id and use
 * the stored size, colour and offset. The static method fetches the image asynchronously from a
 * URL built by getUrl and updates both the builder and the TextView when the image is ready.
 */
package com.tencent.tv.qie.qiedanmu.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.Util;

public class FleetDanmu {

    public String url;
    private final Context context;
    private final String name;
    public final float size;
    /**
     * Path prefix joined to the picture name; getUrl adds the image host in front and ".png"
     * after.
     */
    public static final String FleetUrl = "upload/motorcade/danmu/app_";
    private final int color;
    private final int start;

    public FleetDanmu(Context context, String url, float size,int color,int start,String name) {
        this.context = context;
        this.url = url;
        this.size = size;
        this.color = color;
        this.start = start;
        this.name = name;
    }

    /**
     * For example, picturePath "7" gives getImgUrl() + "upload/motorcade/danmu/app_7.png".
     */
    public static String getUrl(String picturePath) {
        return QieNetClient.getImgUrl() + FleetUrl + picturePath + ".png";
    }

    /**
     * start must be within 0..ssb.length(); the span covers only the newly inserted name, and
     * repeated calls insert it again.
     */
    public FleetSpan addFleet(SpannableStringBuilder ssb, Bitmap resourceReady) {
        ssb.insert(start,this.name);
        // Mutates the caller's bitmap object directly rather than a copy.
        resourceReady.setDensity(480);
        FleetSpan fleetSpan = new FleetSpan(context, resourceReady,size,color);
        ssb.setSpan(fleetSpan, start, start+this.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return fleetSpan;
    }

    public void addFleet(SpannableStringBuilder ssb, int resourceReady) {
        ssb.insert(start,this.name);
        FleetSpan fleetSpan = new FleetSpan(context, resourceReady,size,color);
        ssb.setSpan(fleetSpan, start, start+this.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returns ssb before the image arrives; the name and span are added to this same builder
     * later, when Glide delivers the bitmap.
     */
    public static SpannableStringBuilder addFleet(TextView tv, SpannableStringBuilder ssb, int start, String name, String picturePath) {
        String url = FleetDanmu.getUrl(picturePath);
        if (tv != null) {
            // Displays the text without the badge right away; it is set again after the badge is
            // inserted.
            tv.setText(ssb);
        }

        // The load follows the lifecycle of whichever activity is current at call time, so a
        // pending load is dropped if that activity is destroyed.
        Glide.with(QieActivityManager.getInstance().currentActivity())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            ssb.insert(start,name);
                            resource.setDensity(480);
                            // A fixed 9dp text size and colour -1, which is opaque white, are used
                            // rather than any per-instance settings.
                            FleetSpan fleetSpan = new FleetSpan(QieActivityManager.getInstance().currentActivity(), resource,Util.dp2px(9),-1);
                            ssb.setSpan(fleetSpan, start, start+name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (tv != null) {
                                tv.setText(ssb);
                            }
                        }
                    }
                });


        return ssb;
    }

}
