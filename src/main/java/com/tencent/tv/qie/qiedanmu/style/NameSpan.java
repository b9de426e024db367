/*
 * Clickable span for a sender's name in the danmu list. A click opens a RoomManagerDialog for that
 * user and records the clicked ChatBean on the list, except when the managerBean.r flag is 1 or
 * the name belongs to the current user. The name is drawn without an underline.
 */
package com.tencent.tv.qie.qiedanmu.style;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.room.RoomManagerDialog;

public class NameSpan extends ClickableSpan {

    private RoomManagerDialog.RoomManagerBean managerBean;
    private ChatBean chatBean;
    private DanmukuListView listView;
    public int color;
    /**
     * Passed to the dialog and, for type 6 beans, copied into the bean's content.
     */
    public String reportText;

    public NameSpan(RoomManagerDialog.RoomManagerBean roomManagerBean, ChatBean chatBean, DanmukuListView listView) {
        this.managerBean = roomManagerBean;
        this.chatBean = chatBean;
        this.listView = listView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View widget) {
            String uid  = QieDanmuManager.getUid();
            // managerBean must be non-null. No dialog opens when r is 1 or when the bean's uid
            // equals the logged-in uid.
            if(managerBean.r != 1 && !TextUtils.equals(uid,managerBean.uid)) {
                if (managerBean.type == 6) {
                    managerBean.content = reportText;
                }
                new RoomManagerDialog(managerBean, listView, reportText).show();
                if (listView != null) {
                    listView.mCurrentClickDanmu = this.chatBean;
                }
            }
            // Runs on every click, including those that open no dialog.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // 0 means no colour was set, so the paint's link colour is used instead.
        if (color != 0) {
            ds.setColor(color);
        } else {
            ds.setColor(ds.linkColor);
        }
        ds.setUnderlineText(false);
    }
}
