/*
 * Polls the "v2/news/push/list" endpoint on a repeating timer run by QieBaseEventBus.handler, and
 * passes each non-empty notice list to FriendTopNotice and to the "QIE_EVENT_DYNAMIC_NOTICE"
 * event. start() first cancels any queued run of the ask runnable. It then either sends the
 * request or queues itself again after interval seconds. After a request, the response callbacks
 * queue ask again while push_switch is true, so the loop keeps going. Both interval and
 * push_switch are static and are overwritten by every successful response that has data.
 */
package com.tencent.tv.qie.dynamic.manager;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.dynamic.bean.DynamicNoticeBean;
import com.tencent.tv.qie.dynamic.bean.DynamicNoticeListBean;
import com.tencent.tv.qie.dynamic.widget.FriendTopNotice;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManager;

public class DynamicNoticeManager {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static DynamicNoticeManager mInstance;

    /**
     * Polling delay in seconds, multiplied by 1000 for postDelayed; its starting value of 0 lets
     * the first start() fetch without the foreground check.
     */
    private static int interval;

    /**
     * When false, neither callback queues the next poll, so polling halts until start() is called
     * again.
     */
    private static boolean push_switch = Boolean.TRUE;

    /**
     * Queued on the handler to run start() again; because it is one instance, removeCallbacks in
     * start() can drop any copy of it still waiting.
     */
    private Runnable ask = new Runnable() {
        @Override
        public void run() {
            start();
        }
    };
    private DynamicNoticeManager() {}

    /**
     * The method lock and the inner null check both guard against creating two instances.
     */
    public static synchronized DynamicNoticeManager getInstance() {
        if (mInstance == null) {
            synchronized (DynamicNoticeManager.class) {
                if (mInstance == null) {
                    mInstance = new DynamicNoticeManager();
                }
            }
        }

        return mInstance;
    }

    public void postTest() {
        // Builds one sample bean and adds that same object five times, then sends the list down
        // the same two paths a real response uses.
        ArrayList<DynamicNoticeBean> list = new ArrayList<>();
        DynamicNoticeBean bean = new DynamicNoticeBean();
        bean.uid = "4612695";
        bean.type = 1;
        bean.moment_id = "1";
        bean.message = "哈哈哈，我的新动态";
        bean.show_style = "1";
        bean.nickname = "测试昵称";
        bean.room_id = "1000000016";

        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);

        FriendTopNotice.addNotice(list);
        QieBaseEventBus.post("QIE_EVENT_DYNAMIC_NOTICE", list);

    }

    public void start() {
        // Cancelling first keeps an outside call to start() from leaving a second poll queued.
        QieBaseEventBus.handler.removeCallbacks(ask);

        // Fetches only while MainActivity is on top in the foreground, or on the first run;
        // otherwise it just waits another interval.
        if ((SoraApplication.isAppInForeground &&
                QieActivityManager.getInstance().currentActivity() != null &&
                QieActivityManager.getInstance().currentActivity().getClass().getSimpleName().equals("MainActivity"))
                ||
                interval == 0) {

            // Without a login token this returns with nothing queued, so polling stops here.
            if(UserInfoManager.Companion.getInstance().getToken().isEmpty()){
                return;
            }
            // Set before the request so that a failure retries after 300 s (300000 ms), even if
            // the server never sent an interval.
            interval = 300;
            QieNetClient2.getIns().put()
                    .GET("v2/news/push/list", new QieEasyListener2<DynamicNoticeListBean>((LifecycleOwner) null) {
                        @Override
                        public void onFailure(@NotNull QieResult<DynamicNoticeListBean> result) {
                            super.onFailure(result);
                            if (getPushSwitch()) {
                                QieBaseEventBus.handler.postDelayed(getAsk(DynamicNoticeManager.this), getInterval() * 1000);
                            }
                        }

                        @Override
                        public void onQieSuccess(@NotNull QieResult<DynamicNoticeListBean> result) {
                            // Null data returns before anything is queued, which also ends
                            // polling.
                            if (result.getData() == null) {
                                return;
                            }
                            // A server value of 0 makes the next run fire at once and skip the
                            // foreground check.
                            interval = result.getData().interval;
                            push_switch = result.getData().push_switch;

                            // Queued before the empty-list check, so an empty result still keeps
                            // polling.
                            if (getPushSwitch()) {
                                QieBaseEventBus.handler.postDelayed(getAsk(DynamicNoticeManager.this), getInterval() * 1000);
                            }

                            if (result.getData().list == null ||
                                    result.getData().list.isEmpty()) {
                                return;
                            }

                            FriendTopNotice.addNotice(result.getData().list);

                            QieBaseEventBus.post("QIE_EVENT_DYNAMIC_NOTICE", result.getData().list);
                        }
                    });
        } else {
            // In the background with interval 300, this checks again in 300000 ms.
            QieBaseEventBus.handler.postDelayed(ask, interval * 1000);
        }
    }

    public static int getInterval() {
        return interval;
    }

    public static void setInterval(int interval) {
        DynamicNoticeManager.interval = interval;
    }

    public static boolean getPushSwitch() {
        return push_switch;
    }

    public static void setPushSwitch(boolean push_switch) {
        DynamicNoticeManager.push_switch = push_switch;
    }

    /**
     * Gives the anonymous listener the manager's runnable, so its reschedule can be cancelled by
     * start().
     */
    public static Runnable getAsk(DynamicNoticeManager dynamicNoticeManager) {
        return dynamicNoticeManager.ask;
    }
}
