/*
 * Holds the live room gift view, which it gets from the ARouter provider at /app/gift_view when
 * any constructor runs init.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.base.BaseObjectProvider;

/**
 * 直播间礼物视图容器
 */
public class RecordGiftWidget extends FrameLayout {

    public RecordGiftWidget(Context context) {
        super(context);
        init(context);
    }

    public RecordGiftWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordGiftWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The context must be a FragmentActivity or the cast throws. If no provider is found the frame
     * stays empty; otherwise setData is called with 2 and the activity, and the View it returns is
     * added as the only child.
     */
    private void init(Context context) {
        BaseObjectProvider provider = (BaseObjectProvider) ARouter.getInstance().build("/app/gift_view").navigation();
        if (provider != null) {
            View giftView = (View) provider.setData(2, (FragmentActivity) context);
            addView(giftView);
        }
    }
}
