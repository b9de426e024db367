/*
 * Shows short text messages stacked as children of a LinearLayout. Each message fades out over
 * four seconds and is then removed, so several can be visible at once while they fade.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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

    public void showMessage(String msg) {
        // Inflated with no parent, so the item's root layout attributes are dropped and addView
        // gives it the layout's default params.
        final TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_list_item, null);
        textView.setText(msg);
        addView(textView);
        // Alpha runs from 1 to 0. Without fillAfter the view returns to opaque when the animation
        // ends, so the posted removal is what takes it off screen.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(4000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtil.d("tag", "ShowMESSAGE:PID:" + android.os.Process.myPid());
                // Remove the faded message on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        removeView(textView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        textView.startAnimation(animation);
    }
}
