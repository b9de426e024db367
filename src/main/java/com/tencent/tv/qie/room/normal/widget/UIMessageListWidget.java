/*
 * Shows short text messages that fade away on their own. Each call to showMessage inflates a
 * TextView from msg_list_item, appends it as the last child, fades it from fully opaque to
 * transparent over four seconds, and removes it once the fade ends, so several messages can be on
 * screen at once.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import tv.douyu.misc.util.LogUtil;

public class UIMessageListWidget extends LinearLayout {
    public UIMessageListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void showMessage(String msg){

        final TextView  msgTxt = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_list_item, this, false);
        msgTxt.setText(msg);

        addView(msgTxt);


        // The alpha runs from 1 to 0 and no fill-after is set, so the row stays attached, and
        // takes up space, until the end callback removes it.
        AlphaAnimation  animation = new  AlphaAnimation(1,0);
        animation.setDuration(4000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtil.d("tag", "ShowMESSAGE:PID:"+android.os.Process.myPid());
                // Removal is posted so that it runs after the animation-end callback has returned,
                // not while the view is still finishing its animation.
                msgTxt.post(new Runnable()  {
                    public void run() {
                        removeView(msgTxt);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        msgTxt.startAnimation(animation);
    }
}
