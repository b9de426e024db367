/*
 * Shows a danmu chat list and a popularity count for a room passed in the intent. initData reads
 * the RoomBean, shows its online number, starts a Handler loop that re-reads the same bean every 2
 * s, and posts the bean to the player through the event bus. onDestroy clears the handler queue,
 * which is the only thing that stops the loop. setOnlineNum needs onlineNumView, which initViews
 * binds.
 */
package tv.douyu.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.landscape.RecordLiveChatBean;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

/**
 * 弹幕助手
 */
@Route(path = "/recorder/danmu_assist")
public class DanmuAssistantActivity extends SoraActivity {
    public static final int MSG_REFRESH_ONLINE = 4097;//刷新人气值
    public TextView onlineNumView;//人气值
    public DanmukuListView chatListView;//弹幕列表
    public RoomBean roomBean;
    /**
     * Each MSG_REFRESH_ONLINE schedules the next one 2000 ms later, even when roomBean is null, so
     * the loop never ends by itself.
     */
    public Handler onlineHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_ONLINE:
                    if (roomBean != null && roomBean.getRoomInfo() != null)
                        setOnlineNum(roomBean.getRoomInfo().getOnline());
                    onlineHandler.sendEmptyMessageDelayed(MSG_REFRESH_ONLINE, 2000);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danmu_assistant);
    }

    @Override
    public void initView() {
        initViews();
        chatListView.setDanmuStyle(RecordLiveChatBean.class);
    }

    @Override
    public void initData() {
        // A missing "room_bean" extra leaves roomBean null, so no number is shown and no event is
        // posted, but the refresh loop still starts.
        roomBean = (RoomBean) getIntent().getSerializableExtra("room_bean");
        if (roomBean != null && roomBean.getRoomInfo() != null)
            setOnlineNum(roomBean.getRoomInfo().getOnline());
        onlineHandler.sendEmptyMessageDelayed(MSG_REFRESH_ONLINE, 2000);
        if (roomBean != null)
            QieBaseEventBus.postActivity(this, "PLAYER_CONTROL_29", roomBean);
    }

    @Override
    public void onDestroy() {
        // Dropping every pending message before super stops the repeating refresh from touching
        // views after destruction.
        onlineHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initViews() {
        onlineNumView = (TextView) findViewById(R.id.tv_online);
        chatListView = (DanmukuListView) findViewById(R.id.chat_list);
    }

    /**
     * Values above 10000 are shown in units of 万 with one decimal, so "25300" becomes 2.53 and
     * then "2.5万", while 10000 itself is shown unchanged. Non-numeric text makes Integer.valueOf
     * throw NumberFormatException.
     */
    public void setOnlineNum(String onlineNum) {
        if (Integer.valueOf(onlineNum) > 10000)
            onlineNumView.setText(String.format("%2.1f", Integer.valueOf(onlineNum) / 10000.0) + "万");
        else
            onlineNumView.setText(onlineNum);
    }
}
