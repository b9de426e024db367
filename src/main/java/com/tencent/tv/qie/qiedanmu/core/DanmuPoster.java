/*
 * Drops danmu and gift events from blocked senders, then posts all other events to an Activity
 * through QieBaseEventBus. For RECEIVE_DANMU the name looked up is bean.from.n, and for
 * RECEIVE_GIFT it is bean.nn. A non-empty value stored under that name in
 * RoomManagerDialog.ignoreUserList stops the post, and every other action is forwarded unchanged.
 */
package com.tencent.tv.qie.qiedanmu.core;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveDanmuBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean;
import com.tencent.tv.qie.qiedanmu.room.RoomManagerDialog;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

public class DanmuPoster extends QieBaseEventBus {

    public static final String DANMU_POSTER = "DANMU_CONTROL";
    public static final String GIFT_INFO = "DANMU_CONTROL1";
    public static final String DANMU_CONNECT = "DANMU_CONTROL2";
    public static final String FANS_GROUP_GIFT = "DANMU_CONTROL3";

    public static void postActivity(Activity activity, String action ,Object object){
        switch (action) {
            case OperationCode.RECEIVE_DANMU: {
                // object must be the ReceiveDanmuBean that DanmuParser builds for this code, or
                // the cast throws ClassCastException.
                ReceiveDanmuBean bean = (ReceiveDanmuBean) object;
                if (!TextUtils.isEmpty(RoomManagerDialog.ignoreUserList.get(bean.from.n))) {//屏蔽用户
                    return;
                }
                break;
            }
            case OperationCode.RECEIVE_GIFT: {
                ReceiveGiftBean bean = (ReceiveGiftBean) object;
                if (!TextUtils.isEmpty(RoomManagerDialog.ignoreUserList.get(bean.nn))) {//屏蔽用户
                    return;
                }
                break;
            }
        }
        QieBaseEventBus.postActivity(activity,action,object);
    }
}
