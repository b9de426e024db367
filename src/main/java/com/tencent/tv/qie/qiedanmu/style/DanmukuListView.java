/*
 * Shows a live room's chat and danmu messages in a RecyclerView and keeps it following the newest
 * entry. The hosting context must be a LifecycleOwner (and a FragmentActivity for the connection
 * calls), because every event-bus observer is registered against it. Room events connect or
 * disconnect the danmu connection and reset the static per-room state. Danmu events are turned
 * into ChatBean rows by DanmuStyleManager and go through handleChatMsg, which either appends them
 * or buffers them while the user has scrolled away. setListScroll later merges the buffer back,
 * and the visible list is trimmed to danmuNum entries.
 */
package com.tencent.tv.qie.qiedanmu.style;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.qiedanmu.R;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveDanmuBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveKGuessSettle;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveKGuessSettleList;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveMessageRemoveBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSuperDanmuBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveVoiceRoomPlayBean;
import com.tencent.tv.qie.qiedanmu.data.rec.WelcomeBean;
import com.tencent.tv.qie.qiedanmu.data.send.SendDanmuBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tv.douyu.view.view.player.DanmuControl;
import tv.douyu.view.view.player.PlayerActivityControl;

public class DanmukuListView extends RelativeLayout {

    private static final String TAG = "DanmukuListView";
    /**
     * Static, so it is shared by every instance. It holds the last room id seen, which lets a
     * later room-info event tell whether the room changed.
     */
    public static String mRoomId;
    /**
     * Static and cleared only when the room id changes to a different non-empty value.
     */
    public static Map<String,Boolean> managerList = new ArrayMap<>();
    /**
     * Static and cleared on every room-info event, even when the room is the same.
     */
    public static ArrayList<String> shieldList = new ArrayList<>();
    public static ArrayList<String> forbiddenList = new ArrayList<>();
    public static List<String> mGbmres = new ArrayList<>();
    /**
     * Zero means no cap. Any other value replaces the parent's height spec in onMeasure.
     */
    private int maxHeight;

    /**
     * True while the list follows new messages. A drag sets it false, and setListScroll sets it
     * true again, either when the list settles on its last row or when the new-message label is
     * tapped.
     */
    public boolean isScroll = true;
    /**
     * The same list instance is handed to ChatAdapter, so each change to it here must be followed
     * by a matching notify call.
     */
    public List<ChatBean> chatContents = new ArrayList<>();
    /**
     * Holds rows received while isScroll is false. They are appended to chatContents in
     * setNewMsgShow(false).
     */
    private List<ChatBean> new_chatContents = new ArrayList<>();

    public ChatAdapter chatAdapter;
    TextView newMsgTxt;
    RelativeLayout viewChatLayout;
    public RecyclerView danmuList;
    public LinearLayoutManager layoutManager;
    /**
     * The row that DANMU_CONTROL9 removes, if it is still in chatContents.
     */
    ChatBean mCurrentClickDanmu;

    /**
     * Instantiated by reflection for every new row and replaced through setDanmuStyle. It needs an
     * accessible no-argument constructor, or newChatBean falls back to a plain ChatBean.
     */
    private Class<?> chatBeanClass = ChatBean.class;
    /**
     * Read by the danmu observer: value 2 is checked before any case is handled, and the gift case
     * also requires the value to differ from 1.
     */
    private int giftShowMode = 0;
    private OnScrollListener onScrollListener;
    private int mWidth = 0;
    /**
     * The most rows kept in chatContents while following. Trimming removes the oldest rows first.
     */
    private int danmuNum = 300;
    /**
     * Unread count shown on the label or passed to onStopScroll. It is reset to 0 when following
     * resumes.
     */
    private int mMsgCount;
    public RoomBean mRoomBean;
    /**
     * Chooses which layout initView inflates.
     */
    private boolean isVideoSourceScreen = false;


    public DanmukuListView(@NonNull Context context) {
        super(context);
        init();
    }

    public DanmukuListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DanmukuListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //滚动到底部时，超过danmuNum条则移除最早的消息
    private void clearHistoryContents(){
        LogUtil.i("cici","chatContents: " + chatContents.size());
        // s is worked out before any removal, so it is the number of rows dropped. For example,
        // 305 rows give s = 5: the loop removes five head rows and one range notification covers
        // positions 0 to 4. Nothing is trimmed while isScroll is false, so rows do not shift under
        // a user who is reading older messages, and a negative s sends no notification.
        int s = chatContents.size() - danmuNum ;
        while (isScroll && chatContents.size()>danmuNum){

            chatContents.remove(0);
        }
        if(isScroll && s > 0){
            chatAdapter.notifyItemRangeRemoved(0,s);
        }

    }

    /**
     * Any reflection failure, such as an abstract class or a constructor that cannot be reached,
     * is printed and replaced by a base ChatBean, so this method never returns null.
     */
    private ChatBean newChatBean() {
        try {
            return (ChatBean) chatBeanClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return new ChatBean();
        }
    }

    /**
     * The raw string is stored as the row's danmu bean. The result is whatever addSpecail1Text
     * returns.
     */
    private ChatBean getStyleContent(String danmukuContent) {
        //新建style对象
        ChatBean chatBean = newChatBean();
        chatBean.setDanmuBean(danmukuContent);
        return chatBean.addSpecail1Text(danmukuContent);
    }

    /**
     * initView must run first: the sticky room-info delivery registered in initEvent can call
     * clearMsg straight away, and clearMsg needs chatAdapter.
     */
    private void init() {
        initView();
        initEvent();
    }

    private void initEvent() {
        // A plain string posted on this key is styled by getStyleContent and added like any other
        // row.
        LiveEventBus.get("event_danmu_content", String.class).observe((LifecycleOwner) getContext(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String content) {
                postChatBean(DanmukuListView.this, createStyledChatBean(DanmukuListView.this, content));
            }
        });
        // One observer handles the two keys in its annotation and, through the sticky registration
        // below, PLAYER_CONTROL_29.
        EventObserver roomObserver = new EventObserver() {
            @Override
            @EventObserve({"PLAYER_CONTROL_5", "PLAYER_CONTROL_11"})
            public void onReceive(String eventKey, Object event) {
                switch (eventKey) {
                    case "PLAYER_CONTROL_29": {//房间信息返回
                        mRoomBean = (RoomBean) getAt(event, 0);
                        shieldList.clear();
                        // Messages and the static lists are wiped only when an earlier room id
                        // exists and differs from the new one. The first room, or the same room
                        // delivered again, keeps its history.
                        if (!TextUtils.isEmpty(mRoomId) && !TextUtils.equals(mRoomId, mRoomBean.getRoomInfo().getId())) {
                            clearMsg();
                            DanmukuListView.managerList.clear();
                            DanmukuListView.mGbmres.clear();
                        }
                        // The id is recorded before connecting, so the next room-info event is
                        // compared against this room.
                        mRoomId = mRoomBean.getRoomInfo().getId();
                        //连接弹幕
                        QieDanmuManager.getInstance((FragmentActivity) getContext()).connectRoom(mRoomBean);
                        break;
                    }
                    case "PLAYER_CONTROL_11": //断开弹幕
                        QieDanmuManager.getInstance((FragmentActivity) getContext()).disconnect();
                        break;
                    case "PLAYER_CONTROL_5":
                        int playerState = (Integer) getAt(event, 0);
                        // On state 0, the list scrolls to its last row 100 ms later, provided it
                        // has any rows.
                        if (playerState == 0) {
                            if (danmuList != null && chatContents != null) {
                                danmuList.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        danmuList.scrollToPosition(chatContents.size() - 1);
                                    }
                                }, 100);
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        };
        QieBaseEventBus.observe((LifecycleOwner) getContext(), roomObserver);
        // 房间信息可能在聊天列表创建之前就已返回
        QieBaseEventBus.observeSticky((LifecycleOwner) getContext(), "PLAYER_CONTROL_29", roomObserver);
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            @Override
            @EventObserve({"DANMU_EVENT_2000", "DANMU_EVENT_2001", "DANMU_EVENT_2003", "DANMU_EVENT_2004",
                    "DANMU_EVENT_20005", "DANMU_EVENT_2005", "DANMU_EVENT_-2000", "DANMU_EVENT_20008",
                    "DANMU_EVENT_20012", "DANMU_EVENT_2201", "DANMU_EVENT_22001", "DANMU_EVENT_22000",
                    "DANMU_EVENT_20006", "DANMU_EVENT_20004", "DANMU_EVENT_2046", "DANMU_EVENT_20029",
                    "DANMU_EVENT_3001", "DANMU_EVENT_2024", "DANMU_EVENT_2202", "DANMU_EVENT_3002"})
            public void onReceive(String danmuKey, Object event) {


                // In gift-show mode 2 every key except the gift key is dropped before the switch
                // runs.
                if (getGiftShowMode(DanmukuListView.this) == 2
                        && danmuKey != "DANMU_EVENT_2001") {
                    return;
                }

                switch (danmuKey) {
                    case "DANMU_EVENT_20029"://竞猜结算
                        // Only a host whose class simple name is PlayerActivity shows race-guess
                        // settlement. Each settled item takes the list's mid and becomes its own
                        // row.
                        if (getContext().getClass().getSimpleName().equals("PlayerActivity")) {
                            ReceiveKGuessSettleList receiveRaceResultRe = (ReceiveKGuessSettleList) event;
                            for (ReceiveKGuessSettle receiveRaceResultBean : receiveRaceResultRe.list) {
                                receiveRaceResultBean.mid = receiveRaceResultRe.mid;
                                ChatBean chatBean = DanmuStyleManager.INSTANCE.getChatBean(danmuKey, receiveRaceResultBean, createChatBean(DanmukuListView.this), DanmukuListView.this, mRoomBean);
                                postChatBean(DanmukuListView.this, chatBean);
                            }
                        }
                        break;
                    case "DANMU_EVENT_2001"://送礼
                        // A gift is shown only when the mode is not 1 and the static
                        // DanmuControl.isGiftShowed flag is set.
                        if (getGiftShowMode(DanmukuListView.this) != 1 && DanmuControl.isGiftShowed) {
                            postChatBean(DanmukuListView.this, DanmuStyleManager.INSTANCE.getChatBean(danmuKey, event, createChatBean(DanmukuListView.this),
                                    DanmukuListView.this, DanmukuListView.this.mRoomBean));
                        }
                        break;
                    case "DANMU_EVENT_20005"://房间欢迎消息
                        WelcomeBean welmsgs = (WelcomeBean) event;

                        // The welcome for the current user is skipped when the room loaded here
                        // matches the roomId held in QieDanmuManager's user info.
                        if (DanmukuListView.this.mRoomBean != null && DanmukuListView.this.mRoomBean.getRoomInfo() != null
                                && TextUtils.equals(DanmukuListView.this.mRoomBean.getRoomInfo().getId(), QieDanmuManager.getUserInfo("roomId")) && TextUtils.equals(QieDanmuManager.getUid(), welmsgs.u)) {
                            return;
                        }
                        postChatBean(DanmukuListView.this, DanmuStyleManager.INSTANCE.getChatBean(danmuKey, event, createChatBean(DanmukuListView.this),
                                DanmukuListView.this, DanmukuListView.this.mRoomBean));
                        break;
                    case "DANMU_EVENT_20008"://停播
                        Toast.makeText(getContext(), "该房间已停止直播！", Toast.LENGTH_SHORT).show();
                        if (DanmukuListView.this.mRoomBean != null && DanmukuListView.this.mRoomBean.getRoomInfo() != null) {
                            // Marks the loaded room as not live before posting the two
                            // player-control events.
                            DanmukuListView.this.mRoomBean.getRoomInfo().setShowStatus("0");
                        }
                        PlayerActivityControl.post("PLAYER_CONTROL_17");
                        PlayerActivityControl.post("PLAYER_CONTROL_18");
                        break;
                    case "DANMU_EVENT_2000"://弹幕
                        ReceiveDanmuBean receiveDanmuBeanRe = (ReceiveDanmuBean) event;
                        // Only the current user's own danmu is tracked. The entrance source is the
                        // lottery page when from.s is "LA", and the input box otherwise. mRoomBean
                        // must already be set here.
                        if (TextUtils.equals(QieDanmuManager.getUid(), receiveDanmuBeanRe.from.u + "")) {//普通弹幕埋点
                            RoomInfo roomInfo = mRoomBean.getRoomInfo();
                            SensorsManager.put("roomID", roomInfo.getId())
                                    .put("anchorID", roomInfo.getOwner_uid())
                                    .put("nickName", roomInfo.getNick())
                                    .put("anchorType", roomInfo.getGameName())
                                    .put("room_name", roomInfo.getName())
                                    .put("screen_content", receiveDanmuBeanRe.msg.content)
                                    .put("bullet_color", receiveDanmuBeanRe.msg.color + "")
                                    .put("Error_Type", "成功")
                                    .put("entranceSource", TextUtils.equals(receiveDanmuBeanRe.from.s, "LA") ? "抽奖页面" : "弹幕输入框")
                                    .track("bullet_screen");
                        }
                        postChatBean(DanmukuListView.this, DanmuStyleManager.INSTANCE.getChatBean(danmuKey, event, createChatBean(DanmukuListView.this),
                                DanmukuListView.this, DanmukuListView.this.mRoomBean));
                        break;
                    case "DANMU_EVENT_3002"://移除指定用户的消息
                        ReceiveMessageRemoveBean removeBean = (ReceiveMessageRemoveBean) event;
                        String uid = QieDanmuManager.getUid();
                        boolean ownerRoom = mRoomBean.getRoomInfo().isOwnerRoom(uid);
                        // Integer.valueOf throws on a non-numeric uid. Nothing is removed when the
                        // current user is the target or the room's owner.
                        if (Integer.valueOf(uid) != removeBean.uid && !ownerRoom && chatContents.size() > 0) {
                            Iterator<ChatBean> iterator = chatContents.iterator();
                            int removeUid = removeBean.uid;
                            while (iterator.hasNext()) {
                                ChatBean item = iterator.next();
                                Object danmuBean = item.getDanmuBean();
                                boolean isDanmu = danmuBean instanceof ReceiveDanmuBean;
                                // Only danmu and gift rows carry a sender id. Every other row is
                                // kept.
                                if (!isDanmu && !(danmuBean instanceof ReceiveGiftBean)) {
                                    continue;
                                }
                                if (isDanmu ? ((ReceiveDanmuBean) danmuBean).from.u != removeUid
                                        : ((ReceiveGiftBean) danmuBean).uid != removeUid) {
                                    continue;
                                }
                                // The index is read before iterator.remove so that the adapter is
                                // told the position the row held.
                                int index = chatContents.indexOf(item);
                                iterator.remove();
                                chatAdapter.notifyItemRemoved(index);
                            }
                            // After the row-by-row removals, the whole list is refreshed and
                            // scrolled to its end, provided any rows remain.
                            if (chatContents.size() > 0) {
                                chatAdapter.notifyDataSetChanged();
                                danmuList.scrollToPosition(chatAdapter.getItemCount() - 1);
                            }
                        }
                        break;
                    case "DANMU_EVENT_22000":
                    case "DANMU_EVENT_22001":
                    case "DANMU_EVENT_2201":
                        ReceiveSuperDanmuBean receiveSuperDanmuBeanRe = (ReceiveSuperDanmuBean) event;
                        // Super danmu is reported only for the sender's own message. Control then
                        // falls into default, which builds the row.
                        if (TextUtils.equals(QieDanmuManager.getUid(), receiveSuperDanmuBeanRe.from.u + "")) {//超级弹幕埋点
                            SendDanmuBean.reportSensor(danmuKey, receiveSuperDanmuBeanRe.msg.content, mRoomBean);
                        }
                        //不执行break
                    default:
                        // Every remaining key is styled purely by DanmuStyleManager, using the key
                        // and the event.
                        postChatBean(DanmukuListView.this, DanmuStyleManager.INSTANCE.getChatBean(danmuKey, event, createChatBean(DanmukuListView.this),
                                DanmukuListView.this, DanmukuListView.this.mRoomBean));
                        break;
                }
            }
        });
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            @Override
            @EventObserve({"DANMU_CONTROL8", "DANMU_CONTROL9", "DANMU_CONTROL10", "DANMU_CONTROL16"})
            public void onReceive(String danmuKey,Object event) {
                switch (danmuKey) {
                    case "DANMU_CONTROL8":
                        // Element 1 of the event holds the text. Empty or null text adds nothing.
                        String  danmu = (String) getAt(event,1);
                        if (!TextUtils.isEmpty(danmu))
                            postChatBean(DanmukuListView.this, createStyledChatBean(DanmukuListView.this, danmu));
                        break;
                    case "DANMU_CONTROL9":
                        if (mCurrentClickDanmu != null) {
                            // indexOf gives -1 once the clicked row has been trimmed or cleared,
                            // and that case is skipped.
                            int index=chatContents.indexOf(mCurrentClickDanmu);
                            if (index>=0) {
                                chatContents.remove(index);
                                chatAdapter.notifyItemRemoved(index);
                            }
                        }
                        break;
                    case "DANMU_CONTROL10":
                        if(chatAdapter != null){
                            // The event's string form is parsed as a float and throws if it is not
                            // numeric. A full refresh applies the new size to every visible row.
                            chatAdapter.textSize = Float.valueOf(event+"");
                            chatAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "DANMU_CONTROL16"://语音房播放消息
                        ReceiveVoiceRoomPlayBean receiveVoiceRoomPlayBean = (ReceiveVoiceRoomPlayBean) getAt(event,1);
                        if(receiveVoiceRoomPlayBean != null){
                            // An empty key is passed, so the style manager chooses the row from
                            // the bean alone.
                            ChatBean chatBean = DanmuStyleManager.INSTANCE.getChatBean("", receiveVoiceRoomPlayBean, createChatBean(DanmukuListView.this),
                                    DanmukuListView.this, DanmukuListView.this.mRoomBean);
                            postChatBean(DanmukuListView.this, chatBean);
                        }
                        break;
                }
            }
        });
    }

    /**
     * These static helpers take the instance explicitly, which lets the anonymous observers above
     * reach its private members.
     */
    public static ChatBean createStyledChatBean(DanmukuListView DanmukuListView, String text) {
        return DanmukuListView.getStyleContent(text);
    }
    public static void postChatBean(DanmukuListView DanmukuListView,ChatBean chatBean) {
        DanmukuListView.handleChatMsg(chatBean);
    }
    public static ChatBean createChatBean(DanmukuListView DanmukuListView) {
        return DanmukuListView.newChatBean();
    }

    public static int getGiftShowMode(DanmukuListView DanmukuListView) {
        return DanmukuListView.giftShowMode;
    }

    private void handleChatMsg(ChatBean chatBean){
        // Null rows, and rows whose getNeedShow is false, are dropped before any trimming or
        // counting.
        if (chatBean == null || !chatBean.getNeedShow())return;
        clearHistoryContents();
        // While the user is reading older rows, the new row is buffered and the unread counter
        // goes up. The list is not touched, so the trim above does nothing in this state.
        if(!isScroll){
            setNewMsgShow(true);
            new_chatContents.add(chatBean);
            return;
        }
        chatContents.add(chatBean);
        // After the add, the new row is the adapter's last position, so one insert notification
        // and a jump to that position keep the list pinned to the bottom.
        chatAdapter.notifyItemInserted(chatAdapter.getItemCount()-1);
        danmuList.scrollToPosition(chatAdapter.getItemCount()-1);
    }

    private void initView() {
        // Clearing children first lets setVideoSourceScreenMode call this again and replace the
        // old layout. A new adapter over the same chatContents keeps the existing rows.
        removeAllViews();
        int layout = isVideoSourceScreen ? R.layout.danmu_view_screen : R.layout.danmu_view;
        inflate(getContext(), layout, this);
        danmuList = findViewById(R.id.danmu_list);
        newMsgTxt = findViewById(R.id.new_msg_txt);
        viewChatLayout = findViewById(R.id.view_chat_layout);
        newMsgTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setListScroll();
            }
        });
        chatAdapter = new ChatAdapter(getContext().getApplicationContext(), chatContents);
        danmuList.setAdapter(chatAdapter);
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        danmuList.setLayoutManager(layoutManager);
        // With no item animator, the frequent inserts and head trims redraw at once.
        danmuList.setItemAnimator(null);
        danmuList.setHasFixedSize(true);
        //竖屏时聊天列表有渐隐效果
        if (getContext().getClass().getSimpleName().contains("Portrait")) {
            danmuList.setFadingEdgeLength((int) Util.dp2px(20));
            danmuList.setVerticalFadingEdgeEnabled(true);
        }
        final int space = (int) Util.dp2px(0);
        danmuList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Left and right offsets are zero. Each row gets space below it, and only position
                // 0 also gets it above.
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = space;
                // Add top margin only for the first item
                if (parent.getChildAdapterPosition(view) == 0)
                    outRect.top = space;
            }
        });
        danmuList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Any drag stops following, so new rows go to the buffer.
                    case RecyclerView.SCROLL_STATE_DRAGGING: //手指拖动
                        isScroll = false;
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                    // Following resumes only when the list comes to rest with its last row
                    // visible. That flushes the buffer through setListScroll.
                    int  lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (lastVisibleItemPosition == adapter.getItemCount() - 1) {
                            setListScroll();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //切换为视频源屏幕布局
    public void setVideoSourceScreenMode() {
        // The flag must be set before initView because it picks the layout. The observers from
        // init are not registered again, and they read the rebuilt danmuList and chatAdapter
        // fields.
        isVideoSourceScreen = true;
        initView();
    }

    public void setListScroll() {
        // isScroll is set before the flush so that clearHistoryContents, which does nothing while
        // isScroll is false, can trim the merged list.
        isScroll=true;
        setNewMsgShow(false);
    }
    private void setNewMsgShow(boolean isShow) {
        if (danmuList == null) return;
        if (isShow) {
            // Each buffered row adds one. The count goes either to the built-in label, through the
            // new_message_count string, or to the external listener, and the listener takes over
            // the label's job.
            mMsgCount++;
            if(onScrollListener == null){
                newMsgTxt.setText(getResources().getString(R.string.new_message_count,mMsgCount));
              newMsgTxt.setVisibility(View.VISIBLE);
            }else {
                onScrollListener.onStopScroll(mMsgCount);
            }
            return;
        }
        mMsgCount = 0;
        if(onScrollListener == null && newMsgTxt != null){
            newMsgTxt.setVisibility(View.GONE);
        }else {
            onScrollListener.onStartScroll();
        }
        // Buffered rows are appended after the current ones. For example, 298 rows plus 10
        // buffered give an insert at positions 298 to 307, then the trim drops the 8 oldest and
        // the list scrolls to its last row.
        int s = chatContents.size();
        chatContents.addAll(new_chatContents);
        chatAdapter.notifyItemRangeInserted(s, new_chatContents.size());
        new_chatContents.clear();
        if(chatContents.size()>0) {
            clearHistoryContents();
            danmuList.scrollToPosition(chatContents.size() - 1);
        }
    }
    public void clearMsg() {
        LogUtil.d(TAG, "DanmuConnectEvent收到了消息：clear"  );
        // Both the visible rows and the buffered rows are dropped. setListScroll then finds
        // nothing to merge and only resets following and the unread count.
        chatContents.clear();
        new_chatContents.clear();
        setListScroll();
        chatAdapter.notifyDataSetChanged();
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A non-zero maxHeight replaces the parent's spec, even an exact one, with AT_MOST. For
        // example, maxHeight 600 and a parent offering exactly 800 give a height of at most 600.
        int usedHeight = heightMeasureSpec;
        if (maxHeight != 0) {
            usedHeight = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        mWidth = getWidth();
        super.onMeasure(widthMeasureSpec, usedHeight);
    }
    /**
     * Only rows created after this call use the new class. Existing rows keep their type.
     */
    public void setDanmuStyle(Class chatBeanClass) {
        this.chatBeanClass = chatBeanClass;
    }
    public void setGiftShowMode(int giftShowMode) {
        this.giftShowMode = giftShowMode;
    }
    public void setMaxHeight(int maxHeight) {
        // No relayout is requested here, so the cap applies from the next measure pass.
        this.maxHeight = maxHeight;
    }
    /**
     * When this listener is set, it replaces the built-in label. onStopScroll receives the running
     * unread count, and onStartScroll is called when following resumes.
     */
    public interface OnScrollListener {
        void  onStartScroll();
        void onStopScroll(int msgCount);
    }
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }


}
