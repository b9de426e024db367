/*
 * A clickable span used only for looks: it draws its text in a fixed color with no underline and
 * reports clicks to the analytics helper. It also keeps a pressed flag that TextMovementMethod
 * turns on and off during a touch.
 */
package com.tencent.tv.qie.dynamic.span;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.dynamic.R;

public class TextClickSpan extends ClickableSpan {
    private Context mContext;
    private String mUserName;

    /**
     * Set true on ACTION_DOWN by TextMovementMethod and cleared when the finger leaves the span or
     * lifts.
     */
    private boolean mPressed;

    public TextClickSpan(Context context, String userName) {
        mContext = context;
        mUserName = userName;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // 处理被点击的关键词的点击事件，这个在这里不做响应，但是必须实现这个ClickableSpan.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link color and underline first, and the next two
        // lines then override both.
        super.updateDrawState(ds);
        // Customize Link Color 自定义关键词的字体颜色
        ds.setColor(ContextCompat.getColor(mContext, R.color.color_4d7399));
        // Customize Link Underline Show 自定引用词是否显示下划线
        ds.setUnderlineText(false);
    }

    public void setPressed (boolean pressed) {
        mPressed = pressed;
    }
}
