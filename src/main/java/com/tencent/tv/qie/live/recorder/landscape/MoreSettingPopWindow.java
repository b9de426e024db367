/*
 * Builds the right-side "more settings" popup for landscape recording. The popup is built from a
 * layout and three buttons: remind, flash and full-screen danmu. Each button's look is set from
 * static state held in RecordControlWidget and RecorderManager. Each click either posts a
 * RecorderControlEvent on the default EventBus or opens the start-notice dialog, then dismisses
 * the popup. A reflection helper lets the popup lay out over the status bar.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.core.RecorderManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import tv.douyu.base.util.ToastUtils;

public class MoreSettingPopWindow {

    /**
     * Writes PopupWindow's private mLayoutInScreen flag through reflection. If the field is
     * missing or cannot be set, the stack trace is printed and the popup keeps its default layout.
     */
    public static void fitPopupWindowOverStatusBar(PopupWindow mPopupWindow, boolean needFullScreen) {
        try {
            Field mLayoutInScreen = PopupWindow.class
                    .getDeclaredField("mLayoutInScreen");
            mLayoutInScreen.setAccessible(true);
            mLayoutInScreen.set(mPopupWindow, needFullScreen);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    public static PopupWindow getMoreSettingPopWindow(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.more_popwindow, null);
        TextView light_iv = view.findViewById(R.id.light_iv);
        TextView remindView = view.findViewById(R.id.remind_iv);
        TextView fullView = view.findViewById(R.id.full_iv);

        // There are three remind states. A limit of 0 shows dimmed "ask" text. A limit above 0
        // with pushes left shows full opacity. A limit above 0 with no pushes left shows dimmed
        // "sent" text. Dimming only changes alpha, so the view stays clickable and the click
        // handler decides what happens.
        if (RecordControlWidget.recordNoticeLimit == 0) {
            //默认灰色
            remindView.setAlpha(0.5f);
            remindView.setText(R.string.ask_sended_remind);
        } else {
            if (RecordControlWidget.hasRecordNotice > 0) {
                //有推送次数  1+ 常亮状态
                remindView.setAlpha(1);
                remindView.setText(R.string.send_remind_setting);
            } else {
                //没有推送次数 灰色
                remindView.setAlpha(0.5f);
                remindView.setText(R.string.sended_remind);
            }
        }

        // Without flash support the button is disabled as well as dimmed, so its click listener
        // does not fire.
        if (RecorderManager.isSupportFlash) {
            //支持相机闪光灯 亮灯状态
            light_iv.setEnabled(true);
            light_iv.setAlpha(1);
        } else {
            //不支持在置灰
            light_iv.setEnabled(false);
            light_iv.setAlpha(0.5f);
        }

        // The icon and text follow the current flash flag, so reopening the popup shows the latest
        // state.
        if (RecorderManager.isFlashOpen) {
            //闪光灯打开状态
            light_iv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.light_on, 0, 0);
            light_iv.setText(R.string.open_flash_setting);
        } else {
            //闪光灯关闭状态
            light_iv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.light_off, 0, 0);
            light_iv.setText(R.string.close_flash_setting);
        }

        // Full height, content width, and focusable, so the popup takes input focus while shown.
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, true);


        fullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开全屏弹幕
                EventBus.getDefault().post(new RecorderControlEvent(40, 1));
                popupWindow.dismiss();
            }
        });

        remindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开开播提醒
                if (RecordControlWidget.hasRecordNotice > 0) {
                    RecordControlWidget.showRecordNotice(v.getContext());
                } else {
                    // Uses the Context passed to the factory method, not the clicked view's
                    // context, to load the toast text.
                    ToastUtils.getInstance().toast(context.getResources().getString(R.string.record_notice_sended));
                }
                popupWindow.dismiss();
                MobclickAgent.onEvent(v.getContext(), "live_push_sent_click");
            }
        });

        light_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles based on RecorderManager.isFlashOpen at click time. It posts code 8 to
                // close or code 7 to open, as the inline comments say. The icon and text are
                // switched right away rather than waiting for the flag to change, and the popup
                // closes anyway.
                if (RecorderManager.isFlashOpen) {
                    //关闭横屏闪光灯
                    EventBus.getDefault().post(new RecorderControlEvent(8));
                    light_iv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.light_off, 0, 0);
                    light_iv.setText(R.string.close_flash_setting);
                } else {
                    //打开横屏闪光灯
                    EventBus.getDefault().post(new RecorderControlEvent(7));
                    light_iv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.light_on, 0, 0);
                    light_iv.setText(R.string.open_flash_setting);
                }
                popupWindow.dismiss();
            }
        });


        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        popupWindow.setAnimationStyle(R.style.right_in_out_anim);
        // Passing true lays the popup out in screen coordinates so it can cover the status bar
        // area.
        fitPopupWindowOverStatusBar(popupWindow, true);
        return popupWindow;
    }
}
