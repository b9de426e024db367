/*
 * Supplies a FloatView whose video slot is a plain empty View made from the given context, so the
 * base layout wraps a blank placeholder.
 */
package com.tencent.tv.qie.news.widght.video;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.tv.qie.news.widght.videolist.FloatView;

public class NewsFloatView extends FloatView<View> {
    public NewsFloatView(@NonNull Context context) {
        super(context);
    }

    @Override
    public View getVideoView(Context context) {
        return new View(context);
    }

}
