/*
 * Turns a fan-group badge into styled danmu text by inserting the badge name into a
 * SpannableStringBuilder at a given offset and covering exactly that inserted range with a
 * FanCardSpan, which paints the badge image with the name drawn on top. The instance methods work
 * with an image the caller already holds, either a bitmap or a resource id, and use the size,
 * colour and offset stored at construction. The static method builds the image URL with getUrl,
 * loads the bitmap through Glide, and applies the name and span only when the bitmap arrives.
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

public class FanCardDanmu {

    public String url;
    private final Context context;
    public final float size;
    /**
     * Static and not final, so any code can change this path segment, which sits between the image
     * host and the picture name.
     */
    public static String FanUrl = "upload/fans_group/";
    private final int color;
    private final int start;
    public final String name;

    public FanCardDanmu(Context context, String url, float size, int color, int start, String name) {
        this.context = context;
        this.url = url;
        this.size = size;
        this.color = color;
        this.start = start;
        this.name = name;
    }

    /**
     * For example, picturePath "abc" yields getImgUrl() + "upload/fans_group/abc.png".
     */
    public static String getUrl(String picturePath) {
        return QieNetClient.getImgUrl() + FanUrl + picturePath + ".png";
    }

    /**
     * start must lie between 0 and ssb.length() or insert throws; each call inserts the name
     * again, so calling twice leaves two names and two spans. The span is returned so the caller
     * can tune it, for example its offset.
     */
    public FanCardSpan addFanCard(SpannableStringBuilder ssb, Bitmap resourceReady) {
        ssb.insert(start, this.name);
        // This changes the density of the caller's bitmap object itself, not a copy.
        resourceReady.setDensity(480);
        FanCardSpan fanCardSpan = new FanCardSpan(context, resourceReady, size, color);
        ssb.setSpan(fanCardSpan, start, start + this.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return fanCardSpan;
    }

    public void addFanCard(SpannableStringBuilder ssb, int resourceReady) {
        ssb.insert(start, this.name);
        FanCardSpan fanCardSpan = new FanCardSpan(context, resourceReady, size, color);
        ssb.setSpan(fanCardSpan, start, start + this.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * ssb is returned at once, before the name is inserted; the same builder is changed later in
     * the Glide callback, so callers holding it see it change.
     */
    public static SpannableStringBuilder addFanCard(TextView tv, SpannableStringBuilder ssb, int start, String name, String picturePath) {
        String url = FanCardDanmu.getUrl(picturePath);
        if (tv != null) {
            // Shows the text without the badge while the image loads; the text is set again once
            // the badge is added.
            tv.setText(ssb);
        }

        // Glide.with(Activity) ties the request to that activity's lifecycle, so a load still
        // pending when the activity is destroyed is dropped and the badge never appears.
        Glide.with(QieActivityManager.getInstance().currentActivity())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            ssb.insert(start, name);
                            resource.setDensity(480);
                            // The text size is fixed at 9dp and the colour is -1, which as an ARGB
                            // int is opaque white; the instance fields play no part here.
                            FanCardSpan fanCardSpan = new FanCardSpan(QieActivityManager.getInstance().currentActivity(), resource, Util.dp2px(9), -1);
                            ssb.setSpan(fanCardSpan, start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (tv != null) {
                                tv.setText(ssb);
                            }
                        }
                    }
                });


        return ssb;
    }

}
