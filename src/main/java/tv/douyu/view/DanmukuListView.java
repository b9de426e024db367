/*
 * Shows a live room's chat stream in a vertical RecyclerView. Chat lines, welcomes, gifts, level
 * and rank changes, admin and ban notices arrive as greenrobot EventBus events (only while
 * attached to a window) or as LiveEventBus and DanmuControl observations. A build method turns
 * each into a ChatBean of the configured subclass, and showChatBean appends it. While isScroll is
 * true, beans go straight into chatContents, the list handed to the ChatAdapter, and the view
 * follows the bottom. Once the user drags, beans queue in pendingContents with a new-message count
 * until setListScroll merges them and scrolls down.
 */
package tv.douyu.view;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evmeto.lib.xdanmuku.bean.DanmukuBean;
import com.evmeto.lib.xdanmuku.bean.Gbmres;
import com.evmeto.lib.xdanmuku.bean.GiftNewBroadcastBean;
import com.evmeto.lib.xdanmuku.bean.LevelUpBean;
import com.evmeto.lib.xdanmuku.bean.QieToolsBean;
import com.evmeto.lib.xdanmuku.bean.RankUpBean;
import com.evmeto.lib.xdanmuku.bean.RoomChestBean;
import com.evmeto.lib.xdanmuku.bean.RoomWelcomeMsgBean;
import com.evmeto.lib.xdanmuku.bean.ShareAward;
import com.evmeto.lib.xdanmuku.bean.UserGiftTitleBean;
import com.douyutv.danmukujniconnect.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevia.wxg.giftchest2018.GiftChest2018GetEvent;
import com.tencent.tv.qie.base.APIBase;
import com.tencent.tv.qie.danmuku.DanmuManager;
import com.tencent.tv.qie.danmuku.event.AdminBeanEvent;
import com.tencent.tv.qie.danmuku.event.BlackBeanEvent;
import com.tencent.tv.qie.danmuku.event.ChatFragmentDanmuSizeEvent;
import com.tencent.tv.qie.danmuku.event.DanmuSpeakEvent;
import com.tencent.tv.qie.danmuku.event.GiftNewBroadEvent;
import com.tencent.tv.qie.danmuku.event.LevelUpEvent;
import com.tencent.tv.qie.danmuku.event.RankUpEvent;
import com.tencent.tv.qie.danmuku.event.RcvRoomWelcomeEvent;
import com.tencent.tv.qie.danmuku.event.ShareAwardEvent;
import com.tencent.tv.qie.danmuku.event.UserGiftTitleEvent;
import com.tencent.tv.qie.live.recorder.RoomManagerDialog;
import com.tencent.tv.qie.live.recorder.RoomManagerDialog.RoomManagerBean;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.ChatAdapter;
import tv.douyu.model.bean.BattleInfoBean;
import tv.douyu.model.bean.ChatBean;
import tv.douyu.model.bean.GiftBean;
import tv.douyu.model.bean.InviteNoticeBean;
import tv.douyu.model.bean.TasksChestBean;
import tv.douyu.model.bean.TasksChestGetInfoBean;
import tv.douyu.rank.manager.RankInfoManager;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.AnchorTasksCompleteEvent;
import tv.douyu.view.eventbus.BroadcastToolsReceivedEvent;
import tv.douyu.view.eventbus.ClearMsgEvent;
import tv.douyu.view.eventbus.DeleteDanmuEvent;
import tv.douyu.view.eventbus.InviteNoticeEvent;
import tv.douyu.view.eventbus.RoomChestEvent;
import tv.douyu.view.eventbus.ShowShareEvent;
import tv.douyu.view.eventbus.SwitchPortraitEvent;
import tv.douyu.view.view.player.DanmuControl;

/**
 * The hosting Context must be a LifecycleOwner: initView casts it for its three observers, so any
 * other Context fails with a ClassCastException during construction.
 */
public class DanmukuListView extends RelativeLayout {
    private static final String TAG = "DanmukuListView";
    public RecyclerView danmuList;
    TextView newMsgTxt;
    RelativeLayout chatLayout;
    public ChatAdapter chatAdapter;
    /**
     * Set false as soon as the user starts a drag and set true again by setListScroll. It decides
     * whether showChatBean appends directly or queues, and whether trimChatContents removes
     * anything.
     */
    public boolean isScroll = true;// 是否自动滚动到底部
    public LinearLayoutManager layoutManager;
    /**
     * Incremented once per queued bean and reset to zero when the queue is merged, so it tracks
     * the size of pendingContents.
     */
    private int newMsgCount;// 新消息标记
    /**
     * Handed to the ChatAdapter at construction. Each add or remove below is followed by a
     * matching notify call on that adapter.
     */
    private List<ChatBean> chatContents = new ArrayList<>();// 消息列表
    /**
     * Beans received while auto-scroll is off. They reach chatContents only when
     * setNewMsgShow(false) appends them in arrival order.
     */
    private List<ChatBean> pendingContents = new ArrayList<>();// 暂停消息列表
    private OnScrollListener scrollListener;
    /**
     * User id to admin flag, filled by AdminBeanEvent: true when the user was made admin, false
     * when revoked. It is passed to the room manager dialog.
     */
    public Map<String, Boolean> managerList = new ArrayMap<>();
    /**
     * Bean whose nickname the user last tapped through NameSpan. DeleteDanmuEvent removes exactly
     * this bean.
     */
    private ChatBean selectedBean;
    /**
     * Nicknames added by BlackBeanEvent and passed to the room manager dialog. Duplicates are not
     * filtered.
     */
    public ArrayList<String> shieldList = new ArrayList<>();
    /**
     * Uids collected from Gbmres ban messages, passed to the dialog as its last argument.
     */
    private List<String> uidList = new ArrayList<>();
    /**
     * ChatBean subclass that createChatBean instantiates. Several builders change layout by
     * testing this class's name.
     */
    private Class<?> beanClass = ChatBean.class;
    /**
     * Checked on each GiftNewBroadEvent. Only the value 1 hides gift broadcasts.
     */
    private int giftShowMode = 0;
    /**
     * Height cap in dp applied in onMeasure. Zero means no cap.
     */
    private int maxHeight;

    private List<Integer> integerList = new ArrayList<>();

    private String roomId;
    /**
     * Holds the width from the previous layout, recorded on each measure pass.
     */
    private int measuredWidth = 0;

    public DanmukuListView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DanmukuListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DanmukuListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this view, wires the RecyclerView with its adapter, spacing and
     * scroll tracking, then subscribes to room-id changes and two sources of plain text lines.
     */
    private void initView() {
        inflate(getContext(), R.layout.danmu_view, this);
        danmuList = (RecyclerView) findViewById(R.id.danmu_list);
        newMsgTxt = (TextView) findViewById(R.id.new_msg_txt);
        chatLayout = (RelativeLayout) findViewById(R.id.view_chat_layout);
        newMsgTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setListScroll();
            }
        });
        chatAdapter = new ChatAdapter(getContext(), chatContents);
        danmuList.setAdapter(chatAdapter);
        // Vertical and not reversed, so position 0 is at the top and the newest bean sits at the
        // last index.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        danmuList.setLayoutManager(layoutManager);
        // With no item animator, inserted and removed rows appear and disappear without animation.
        danmuList.setItemAnimator(null);
        danmuList.setHasFixedSize(true);

        // Each row gets 3dp below it. Only position 0 also gets 3dp above, so rows are one gap
        // apart and the list has a 3dp margin at both ends.
        final int spacing = (int) Util.dp2px(3);
        danmuList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = spacing;
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = spacing;
                }
            }
        });
        danmuList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Auto-scroll follows the user's gestures. A drag turns it off. An idle stop that
                // leaves the adapter's last item visible turns it back on and merges queued beans.
                // An idle stop higher up leaves isScroll false.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 停在最底部时恢复自动滚动
                        if (layoutManager.findLastVisibleItemPosition() == rv.getAdapter().getItemCount() - 1) {
                            setListScroll();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Only a touch drag enters DRAGGING. The scrollToPosition calls elsewhere
                        // in this view do not, so they keep auto-scroll on.
                        isScroll = false;
                        break;
                    default:
                        break;
                }
            }
        });

        // Sticky observation, so the latest room id is delivered on subscribe. The list is cleared
        // only when an id was already known and the new one differs. The first delivery, or a
        // repeat of the same id, only records it.
        LiveEventBus
                .get("PLAYER_ROOM_ID", String.class)
                .observeSticky((LifecycleOwner) getContext(), new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        if(!TextUtils.isEmpty(roomId) && !TextUtils.equals(roomId, s)){
                            EventBus.getDefault().post(new ClearMsgEvent());
                        }
                        roomId = s;
                    }
                });

        // Only element 1 of data is used, and only when the array has at least two entries. It is
        // cast to String and shown as a plain text line.
        DanmuControl.observe((LifecycleOwner) getContext(), 8, new Observer<DanmuControl>() {
            @Override
            public void onChanged(@Nullable DanmuControl danmuControl) {
                if (danmuControl.data.length > 1) {
                    showChatBean(buildTextBean((String) danmuControl.data[1]));
                }
            }
        });

        // Each string posted under this key becomes a plain text bean.
        LiveEventBus.get("event_danmu_content", String.class).observe((LifecycleOwner) getContext(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                showChatBean(buildTextBean(s));
            }
        });
    }

    /**
     * 设置礼物显示模式
     *
     * @param mode 为1时不在列表中显示礼物广播
     */
    public void setGiftShowMode(int mode) {
        giftShowMode = mode;
    }

    /**
     * 设置新消息显示状态
     */
    private void setNewMsgShow(boolean isShow) {
        // With true, counts one more pending bean and reports it. With false, resets the count,
        // resumes auto-scroll, merges the queue into the adapter and jumps to the bottom.
        if (danmuList == null) {
            return;
        }
        // 自动滚动消失新消息标记
        if (isShow) {
            // Incremented before showChatBean queues the bean, so after the add the count equals
            // pendingContents size.
            newMsgCount++;
            // Without a listener the built-in label shows the formatted count. With one, the
            // listener gets the count and the label is left alone.
            if (scrollListener == null) {
                newMsgTxt.setText(getFormattedString(R.string.new_message_count, newMsgCount));
                newMsgTxt.setVisibility(VISIBLE);
            } else {
                scrollListener.onStopScroll(newMsgCount);
            }
        } else {
            newMsgCount = 0;
            if (scrollListener == null && newMsgTxt != null) {
                newMsgTxt.setVisibility(GONE);
            } else {
                scrollListener.onStartScroll();
            }
            // Queued beans are appended after the visible ones, and the adapter is notified of
            // exactly that range before the queue is emptied. Clearing first would report a
            // zero-length insert.
            int startPosition = chatContents.size();
            chatContents.addAll(pendingContents);
            chatAdapter.notifyItemRangeInserted(startPosition, pendingContents.size());
            pendingContents.clear();
            // Trimming runs after the merge and sees isScroll true. For example, 95 shown plus 20
            // queued gives 115; the first 15 are removed and the list jumps to the new last index,
            // 99.
            if (chatContents.size() > 0) {
                trimChatContents();
                danmuList.scrollToPosition(chatContents.size() - 1);
            }
        }
    }

    /**
     * 滚动到最下面
     */
    public void setListScroll() {
        // isScroll must be set before setNewMsgShow(false), so that the trim inside it actually
        // removes old rows.
        isScroll = true;
        setNewMsgShow(false);
    }

    /**
     * Keeps only the newest 100 beans, and only while auto-scroll is on. With isScroll false
     * nothing is removed, so the list can grow past 100 while the user reads history.
     */
    private void trimChatContents() {
        LogUtil.i("cici", "chatContents: " + chatContents.size());
        // 移除历史记录
        int removeCount = chatContents.size() - 100;
        while (isScroll && chatContents.size() > 100) {
            chatContents.remove(0);
        }
        if (isScroll && removeCount > 0) {
            chatAdapter.notifyItemRangeRemoved(0, removeCount);
        }
    }

    /**
     * 横竖屏切换的时候滚动弹幕到底部
     */
    public void onEventMainThread(SwitchPortraitEvent e) {
        if (danmuList != null && chatContents != null) {
            danmuList.scrollToPosition(chatContents.size() - 1);
        }
    }

    /**
     * 显示到列表
     */
    private void showChatBean(ChatBean chatBean) {
        // Builders return null for missing data or a hidden gift broadcast, and a bean can flag
        // itself as not needed. Both cases are dropped here.
        if (chatBean == null || !chatBean.getNeedShow()) {
            return;
        }
        // Trimming happens before the add. While auto-scrolling, the list therefore settles at 101
        // entries: trimmed to 100, then one appended.
        trimChatContents();
        if (!isScroll) {
            // Paused: the count is bumped, and the bean waits outside the adapter until the user
            // returns to the bottom.
            setNewMsgShow(true);
            pendingContents.add(chatBean);
        } else {
            chatContents.add(chatBean);
            // Notifies and scrolls using the adapter's last position after the append.
            chatAdapter.notifyItemInserted(chatAdapter.getItemCount() - 1);
            danmuList.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // greenrobot EventBus finds the public onEventMainThread methods and calls them on the
        // main thread. Registration follows window attachment, so events posted while detached are
        // not delivered to this view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发送弹幕消息
     */
    public void onEventMainThread(DanmuSpeakEvent danmuSpeakEvent) {
        showChatBean(buildDanmukuBean(danmuSpeakEvent.danmuku));
    }

    /**
     * 房间进入欢迎消息
     */
    public void onEventMainThread(final RcvRoomWelcomeEvent event) {
        LogUtil.d(TAG, "RcvRoomWelcomeEvent收到了消息：" + event.welcomeMsg);
        // Shown only when the level check passes. Building and showing run 400 ms later through
        // postDelayed on the main thread. Any exception from either is printed and the line is
        // dropped.
        if (event.welcomeMsg != null && RankInfoManager.getInstance(getContext()).isGT20(event.welcomeMsg.getUserLever())) {
            //20级以上才显示
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        showChatBean(buildWelcomeBean(event.welcomeMsg));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 400);
        }
    }

    /**
     * 主播任务完成后，显示宝箱信息
     */
    public void onEventMainThread(AnchorTasksCompleteEvent e) {
        LogUtil.d(TAG, "AnchorTasksCompleteEventt收到了消息：" + e.getBean());
        if (e.getBean() != null) {
            showChatBean(buildTasksChestBean(e.getBean()));
        }
    }

    /**
     * The bean itself is the posted event, so no wrapper field is read.
     */
    public void onEventMainThread(TasksChestGetInfoBean bean) {
        if (bean != null) {
            showChatBean(getStyleContent(bean));
        }
    }

    /**
     * Composes a broadcast icon, the winner nickname, fixed text, then the count followed by the
     * prize. bannerBean is attached as the bean's data.
     */
    public ChatBean getStyleContent(TasksChestGetInfoBean bannerBean) {
        ChatBean chatBean = createChatBean();
        chatBean
                .addLocalPicture(getContext(), R.drawable.icon_broadcast)
                .addSpecail2Text(bannerBean.getNickname())
                .addSpecail1Text("在乐答宝箱中抢到了")
                .addSpecail2Text(bannerBean.getNum() + bannerBean.getPraize());
        chatBean.setDanmuBean(bannerBean);
        return chatBean;
    }

    /**
     * Same layout as the other chest line: icon, receiver, fixed text, sender, fixed text, then
     * count, unit and gift name concatenated.
     */
    public ChatBean getStyleContent(GiftChest2018GetEvent event) {
        ChatBean chatBean = createChatBean();
        chatBean
                .addLocalPicture(getContext(), R.drawable.icon_broadcast)
                .addSpecail2Text(event.getNickname())
                .addSpecail1Text("领取了")
                .addSpecail2Text(event.getAnchorNickName())
                .addSpecail1Text("派送的")
                .addSpecail2Text(event.getGiftNum() + event.getGiftUnit() + event.getGiftName());
        chatBean.setDanmuBean(event);
        return chatBean;
    }

    public void onEventMainThread(GiftChest2018GetEvent event) {
        if (event != null) {
            showChatBean(getStyleContent(event));
        }
    }

    /**
     * 直播间分享专享消息提示
     */
    public void onEventMainThread(final ShareAwardEvent event) {
        LogUtil.d(TAG, "ShareAwardEvent：" + event.shareAward);
        if (event.shareAward != null) {
            showChatBean(buildShareAwardBean(event.shareAward));
        }
    }

    /**
     * 直播间邀请专享消息提示
     */
    public void onEventMainThread(InviteNoticeEvent event) {
        LogUtil.d(TAG, "InviteNoticeEvent：" + event.getInviteNoticeBean());
        if (event.getInviteNoticeBean() != null) {
            showChatBean(buildInviteNoticeBean(event.getInviteNoticeBean()));
        }
    }

    /**
     * 清空弹幕列表
     */
    public void onEventMainThread(ClearMsgEvent event) {
        LogUtil.d(TAG, "DanmuConnectEvent收到了消息：clear");
        // Both lists are emptied before setListScroll, so its merge inserts nothing. The full
        // notify afterwards rebinds the now empty adapter.
        chatContents.clear();
        pendingContents.clear();
        setListScroll();
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * 封号消息
     */
    public void onEventMainThread(Gbmres gbmres) {
        LogUtil.d(TAG, gbmres + "");
        // The banned uid is remembered for the room manager dialog before the notice line is
        // shown.
        uidList.add(gbmres.getUid());
        showChatBean(buildGbmresBean(gbmres));
    }
    /**
     * 用户礼物称号消息
     */
    public void onEventMainThread(UserGiftTitleEvent event) {
        showChatBean(buildUserGiftTitleBean(event.userGiftTitle));
    }

    /**
     * 直播间宝箱赠送信息
     */
    public void onEventMainThread(RoomChestEvent event) {
        showChatBean(buildRoomChestBean(event.mRoomChestBean));
    }

    /**
     * 道具派送消息
     */
    public void onEventMainThread(BroadcastToolsReceivedEvent event) {
        showChatBean(buildQieToolsBean(event.toolsBean));
    }

    /**
     * 管理员设置
     */
    public void onEventMainThread(AdminBeanEvent event) {
        String result;
        // Only rescode "0" produces output. Group "2" or "4" counts as granting admin and any
        // other group as revoking. The outcome is stored per userid in managerList.
        if ("0".equals(event.adminBean.rescode)) {
            if ("2".equals(event.adminBean.group) || "4".equals(event.adminBean.group)) {
                result = getFormattedString(R.string.set_admin_done, event.adminBean.adnick);
                managerList.put(event.adminBean.userid, true);
            } else {
                result = getFormattedString(R.string.cancel_admin_done, event.adminBean.adnick);
                managerList.put(event.adminBean.userid, false);
            }
            showChatBean(buildTextBean(result));
            // The toast is shown only when the operator's uid matches the logged-in user, so the
            // operator also sees the result outside the list.
            if (TextUtils.equals(event.adminBean.opuid, UserInfoManger.getInstance().getUid())) {
                ToastUtils.getInstance().toast(result);
            }
        }
    }

    /**
     * Formats through this view's resources, with formatArgs filling the resource's placeholders
     * in order.
     */
    private String getFormattedString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    /**
     * 屏蔽用户
     */
    public void onEventMainThread(BlackBeanEvent event) {
        String result;
        if ("0".equals(event.blackBean.rescode)) {
            // The operator label gains the operator nickname only when one is present. The
            // formatted text takes the shielded nickname first, then this label.
            String sn = "管理员";
            if (!TextUtils.isEmpty(event.blackBean.snick)) {
                sn = sn + "：" + event.blackBean.snick;
            }
            result = getFormattedString(R.string.shield_user_done, event.blackBean.dnick, sn);
            showChatBean(buildTextBean(result));
            // 存储屏蔽用户
            shieldList.add(event.blackBean.dnick);
        }
    }

    public void onEventMainThread(LevelUpEvent event) {
        // Only levels that are multiples of 10 are announced. For example, 30 is shown and 31 is
        // not.
        if (event.levelUpBean != null && NumberUtils.parseInt(event.levelUpBean.getLevel()) % 10 == 0) {
            showChatBean(buildLevelUpBean(event.levelUpBean));
        }
    }

    public void onEventMainThread(RankUpEvent event) {
        showChatBean(buildRankUpBean(event.rankUpBean));
    }

    public void onEventMainThread(GiftNewBroadEvent event) {
        LogUtil.i("fargment", "GiftNewBroadEvent: " + event.giftNewBroadcastBean.toString());
        // Mode 1 suppresses gift broadcasts entirely. The event's istoShow flag can also suppress
        // them inside the builder.
        if (giftShowMode != 1) {
            showChatBean(buildGiftBroadcastBean(event.giftNewBroadcastBean, event.istoShow));
        }
    }

    /**
     * 礼物广播
     */
    private ChatBean buildGiftBroadcastBean(GiftNewBroadcastBean bean, boolean istoShow) {
        // Returns null when the event says not to show it, or when the gift id is not in
        // DanmuManager.giftMap. Gifts missing from that map are never listed.
        if (bean == null || !istoShow) {
            return null;
        }
        GiftBean gift = findGiftBygiftId(bean.getGfid());
        if (gift == null) {
            return null;
        }
        LogUtil.d(TAG, "GiftBean gift" + gift.toString());
        ChatBean chatBean = createChatBean();
        // Marked visible explicitly, so the needShow check in showChatBean lets it through.
        chatBean.setNeedShow(true);
        chatBean.addLeverBitmap(getContext(), bean.getLevel());
        // 连击大于1的时候添加
        String bcnt = "";
        // A combo suffix is added only above 1. For example, bcnt 5 gives a space, 5 and the combo
        // text; 1 or less gives an empty suffix.
        if (bean.getBcnt() > 1) {
            bcnt = " " + bean.getBcnt() + "连击";
        }

        String ncnm = bean.getSrc_ncnm();
        // The clickable name carries a RoomManagerBean with "-99" as its cid and null content,
        // alongside the sender's uid, nickname, level and groups.
        chatBean.addName(
                new NameSpan(
                        new RoomManagerBean(bean.getUid(), bean.getSrc_ncnm(), "-99",
                                null, bean.getLevel(), bean.getPg(), bean.getRg()),
                        chatBean
                ), ncnm, chatBean.getSpecialColor2()
        );

        chatBean.addSpecail1Text("赠送给主播");

        // A count of exactly 1 shows just the gift name. Any other count is prefixed with the
        // count and its unit.
        String gfCnt = Integer.valueOf(bean.getGfcnt()) == 1 ? "" : bean.getGfcnt() + "个";
        chatBean.addSpecail2Text(gfCnt + gift.getName());

        chatBean
                .addNormalText(" ")
                .addNetWorkPicture(gift.getMimg(), 0.4f);
        chatBean.addSpecail1Text(bcnt);
        chatBean.setDanmuBean(bean);
        return chatBean;
    }

    /**
     * Plain lookup in the static DanmuManager.giftMap. Null when the id is absent.
     */
    public GiftBean findGiftBygiftId(String gfid) {
        GiftBean gift;
        gift = DanmuManager.giftMap.get(gfid);
        return gift;
    }

    /**
     * 弹幕消息
     */
    private ChatBean buildDanmukuBean(DanmukuBean bean) {
        // Adds, in order: group, title and medal images; badge images; an optional team icon; the
        // level; the clickable name; the message; trailing decorations. The order in the chain is
        // the order on screen.
        if (bean == null) {
            return null;
        }
        String nickName = bean.getNickName();
        String rg = bean.getUserInfo().getRg();
        String pg = bean.getUserInfo().getPg();
        String content = bean.getContent();
        // Newlines are stripped only when the text ends with one, and then every newline goes. For
        // example, "a\nb\n" becomes "ab", while "a\nb" stays as is.
        if (content.endsWith("\n")) {
            content = content.replace("\n", "");
        }
        ChatBean chatBean = createChatBean();
        chatBean
                .addGroupBitmap(getContext(), rg, pg)
                .addTitleBitmap(getContext(), bean.getUserTitle())
                .addMedalBitmap(getContext(), bean.getGt());
        // 勋章列表
        for (String badge : bean.getMedals()) {
            // Each badge id becomes an image URL made of APIBase.DANMU_IMG, the id and a fixed
            // suffix, followed by a space.
            chatBean.addNetWorkPicture(APIBase.DANMU_IMG + badge + "_app.gif", 1.0f);
            chatBean.addNormalText(" ");
        }
        // 战争活动标签
        String battleId = bean.getTeam_id();

        Log.i("battle_info", "Team_id:" + battleId);

        // A team icon is added only when battle info exists and the sender's team id equals team
        // A's or team B's. Other ids add nothing.
        if (!TextUtils.isEmpty(battleId) && BattleInfoBean.battleInfoBean != null) {
            if (TextUtils.equals(battleId, BattleInfoBean.battleInfoBean.getTeama().getTeam_id())) {
                chatBean.addNetWorkPicture(BattleInfoBean.battleInfoBean.getTeama().getChat_icon(), 1.0f);
                chatBean.addNormalText(" ");
            } else if (TextUtils.equals(battleId, BattleInfoBean.battleInfoBean.getTeamb().getTeam_id())) {
                chatBean.addNetWorkPicture(BattleInfoBean.battleInfoBean.getTeamb().getChat_icon(), 1.0f);
                chatBean.addNormalText(" ");
            }
        }

        chatBean.addLeverBitmap(getContext(), bean.getUserLever());
        NameSpan nameSpan = new NameSpan(
                new RoomManagerBean(bean.getUserInfo().getUid(), bean.getNickName(), bean.getCid(), bean.getContent()
                        , bean.getUserLever(), bean.getUserInfo().getPg(), bean.getUserInfo().getRg()), chatBean);
        // getColor returns 0 for code "0" and for unknown codes, which selects the default styling
        // below.
        int color = getColor(bean.getCol());
        boolean isLocalUser = UserInfoManger.getInstance().isSameNickName(bean.getNickName());
        // With no custom color, lines under the local user's nickname get a fixed highlight on
        // both name and text. Others get the subclass's second special color on the name and
        // normal text. A custom color applies to both name and text.
        if (color == 0) {
            if (isLocalUser) {
                chatBean.addName(nameSpan, nickName + ": ", 0xff7fd56b);
                chatBean.addText(content, 0xff7fd56b);
            } else {
                chatBean.addName(nameSpan, nickName + ": ", chatBean.getSpecialColor2());
                chatBean.addNormalText(content);
            }
        } else {  // 显示指定颜色的弹幕
            chatBean.addName(nameSpan, nickName + ": ", color);
            chatBean.addText(content, color);
        }
        // 弹幕装饰
        for (String customizationId : bean.getDanmuTails()) {
            chatBean.addNormalText("  ");
            String url = APIBase.DANMU_IMG + customizationId + "_app.gif";
            chatBean.addNetWorkPicture(url, 1.0f);
        }
        chatBean.setTypeFaceId(bean.getFz_fontid());
        chatBean.setDanmuBean(bean);
        return chatBean;
    }

    /**
     * 文本消息
     */
    private ChatBean buildTextBean(String content) {
        // Stores the raw string as the bean's data and renders it in the first special style.
        ChatBean bean = createChatBean();
        bean.setDanmuBean(content);
        return bean.addSpecail1Text(content);
    }

    /**
     * 进房欢迎
     */
    private ChatBean buildWelcomeBean(RoomWelcomeMsgBean bean) {
        if (bean == null) {
            return null;
        }
        ChatBean chatBean = null;
        //低于19级显示普通样式
        if (NumberUtils.parseInt(bean.getUserLever()) < 19) {
            chatBean = createChatBean();
            chatBean
                    .addLocalPicture(getContext(), RankInfoManager.getInstance(getContext()).getLeverWelcomeDrawable(bean.getUserLever()))
                    .addTitleBitmap(getContext(), bean.getUserTitle())
                    .addMedalBitmap(getContext(), bean.getGt())
                    .addLeverBitmap(getContext(), bean.getUserLever())
                    .addSpecail2Text(bean.getNickName())
                    .addNormalText("来到直播间");
        } else {
            //处理适配竖版录播聊天列表背景
            chatBean = createChatBean();
            //如果是竖屏录播聊天列表
            if (chatBean.getClass().getName().contains("PortraitRecordChatBean")) {
                chatBean.setBgDrawable(getResources().getDrawable(R.drawable.welcome_portrait_bg));
                chatBean.setPaddingTop(5);
                chatBean.setPaddingBottom(5);
                chatBean.setPaddingLeft(20);
                //除了横屏录播聊天列表
            } else if (!chatBean.getClass().getName().contains("RecordChatBean")) {
                chatBean.setPaddingTop(5);
                chatBean.setPaddingBottom(5);
                chatBean.setBgDrawable(new ColorDrawable(0xffddeffd));
            }
            chatBean.setDanmuBean(bean);
            // The avatar URL is derived from the user's uid, followed by title, medal, level and
            // nickname.
            chatBean.addNetWorkPicture(APIBase.getUSerAvatarUrl(bean.getUserInfo().getUid()), 0.64f, 0)
                    .addNormalText(" ")
                    .addTitleBitmap(getContext(), bean.getUserTitle())
                    .addMedalBitmap(getContext(), bean.getGt())
                    .addLeverBitmap(getContext(), bean.getUserLever())
                    .addSpecail2Text(bean.getNickName())
                    .addNormalText("光临直播间");
        }
        return chatBean;
    }

    /**
     * 一键封号
     */
    private ChatBean buildGbmresBean(Gbmres bean) {
        if (bean == null) {
            return null;
        }
        ChatBean chatBean = createChatBean();
        chatBean.setDanmuBean(bean);
        // Locale.ENGLISH fixes the formatting. The uname is wrapped in quotes before the fixed ban
        // text.
        return chatBean
                .addSpecail1Text(String.format(Locale.ENGLISH, "\"%s\" 已被一键封号", bean.getUname()));
    }

    /**
     * 任务宝箱
     */
    private ChatBean buildTasksChestBean(TasksChestBean bean) {
        if (bean == null) {
            return null;
        }
        ChatBean chatBean = createChatBean();
        chatBean
                .addSpecail1Text(buildTasksChestMessage(bean.getNickname(), bean.getTask_id()));
        chatBean.setDanmuBean(bean);
        return chatBean;
    }

    /**
     * Task ids "1" to "4" map to four tier labels. Any other id leaves the label empty. Nickname
     * and label then fill the string resource.
     */
    private String buildTasksChestMessage(String nickname, String taskId) {
        String result = "";
        switch (taskId) {
            case "1":
                result = "青铜";
                break;
            case "2":
                result = "白银";
                break;
            case "3":
                result = "黄金";
                break;
            case "4":
                result = "钻石";
                break;
            default:
                break;
        }
        return getContext().getResources().getString(R.string.tasks_chest_massage, nickname, result);
    }

    /**
     * 直播间分享专享
     */
    private ChatBean buildShareAwardBean(ShareAward bean) {
        if (bean == null) {
            return null;
        }
        ChatBean chatBean = createChatBean();
        chatBean
                .addSpecail2Text(bean.nick + "完成直播间分享任务，奖励" + bean.silver + "鹅蛋和10经验");
        // Only bean classes whose names contain PortraitChatBean or LiveChatBean get a clickable
        // share image on a new line. The click posts ShowShareEvent and logs an analytics event
        // tagged "1" for portrait and "0" otherwise.
        if (chatBean.getClass().getName().contains("PortraitChatBean") || chatBean.getClass().getName().contains("LiveChatBean")) {
            chatBean.addNormalText("\n");
            int chat_share = R.drawable.chat_share;
            // Final copy so the click listener can read the bean's class name.
            final ChatBean shareChatBean = chatBean;
            chatBean
                    .addLocalPicture(getContext(), chat_share, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new ShowShareEvent());
                            MobclickAgent.onEvent(getContext(), "live_danmu_sharebtn_click", shareChatBean.getClass().getName().contains("PortraitChatBean") ? "1" : "0");

                        }
                    });
        }
        chatBean.setDanmuBean(bean);
        return chatBean;
    }

    /**
     * 直播间邀请专享
     */
    private ChatBean buildInviteNoticeBean(InviteNoticeBean bean) {
        if (bean == null) {
            return null;
        }
        ChatBean chatBean = createChatBean();
        chatBean
                .addSpecail2Text("[邀请抢红包]恭喜" + bean.getOwn_nickname() + "和" + bean.getInvite_nickname() + "获得邀请红包");
        // Same class-name gate as the share line. The invite image click logs an analytics event
        // and navigates through ARouter to the web route with the invite page URL and fixed
        // extras.
        if (chatBean.getClass().getName().contains("PortraitChatBean") || chatBean.getClass().getName().contains("LiveChatBean")) {
            chatBean.addNormalText("\n");
            chatBean
                    .addLocalPicture(getContext(), R.drawable.chat_invite_packet, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(getContext(), "live_receive_hongbao_btn_click");
                            ARouter.getInstance()
                                    .build("/app/recoweb")
                                    .withString("url", APIBase.NODE_BASE_URL + "/cms/special/ac/invite")
                                    .withString("isRank", "isRank")
                                    .withBoolean("share", false)
                                    .navigation();
                        }
                    });
        }
        chatBean.setDanmuBean(bean);
        return chatBean;
    }

    /**
     * Receiver, sender and egg count are read from the chest bean into a broadcast-style line.
     */
    private ChatBean buildRoomChestBean(RoomChestBean bean) {
        if (bean == null)
            return null;
        ChatBean chatBean = createChatBean();
        chatBean
                .addLocalPicture(getContext(), R.drawable.icon_broadcast)
                .addSpecail2Text(bean.getDnk())
                .addSpecail1Text("领取了")
                .addSpecail2Text(bean.getSnk())
                .addSpecail1Text("派送的")
                .addSpecail2Text(bean.getSl() + "个鹅蛋");
        chatBean.setDanmuBean(bean);
        return chatBean;
    }

    private ChatBean buildQieToolsBean(QieToolsBean bean) {
        if (bean == null)
            return null;
        ChatBean chatBean = createChatBean();
        chatBean
                .addLocalPicture(getContext(), R.drawable.icon_broadcast);
        chatBean.addSpecail2Text(bean.getDnk());
        chatBean.addSpecail1Text("领取了");
        chatBean.addSpecail2Text(bean.getSnk());
        chatBean.addSpecail1Text("派送的");
        // The count is converted to text and joined with the unit and the tool name.
        chatBean.addSpecail2Text(String.valueOf(bean.getCnt()) + "个" + bean.getPnm());
        chatBean.setDanmuBean(bean);
        return chatBean;
    }

    /**
     * 等级提升消息
     */
    private ChatBean buildLevelUpBean(LevelUpBean bean) {
        if (bean == null) {
            return null;
        }
        ChatBean chatBean = createChatBean();
        // The level selects the upgrade image, then the level image, nickname and the new level
        // shown as "LV." plus the number.
        chatBean
                .addLocalPicture(getContext(), RankInfoManager.getInstance(getContext()).getLeverUpGradeDrawable(bean.getLevel()))
                .addLeverBitmap(getContext(), bean.getLevel())
                .addSpecail2Text(bean.getNn())
                .addSpecail1Text("等级提升至")
                .addSpecail2Text("LV." + bean.getLevel());

        chatBean.setDanmuBean(bean);
        return chatBean;
    }

    /**
     * 排名上升消息
     */
    private ChatBean buildRankUpBean(RankUpBean bean) {
        if (bean == null) {
            return null;
        }
        ChatBean chatBean = createChatBean();
        // The rank number, not a level, is passed to the same upgrade drawable lookup used for
        // level-ups.
        chatBean
                .addLocalPicture(getContext(), RankInfoManager.getInstance(getContext()).getLeverUpGradeDrawable(bean.getRn()))
                .addSpecail2Text(bean.getNk())
                .addSpecail1Text("贡献" + getRankTypeName(bean.getRkt()) + "上升至")
                .addSpecail2Text(bean.getRn() + "名");

        chatBean.setDanmuBean(bean);
        return chatBean;
    }

    /**
     * Rank types 1, 2 and 4 have names. Type 3 and anything else give an empty string, so the line
     * reads with no rank type.
     */
    private String getRankTypeName(String rankType) {
        String typeName = "";
        int rkt = NumberUtils.parseInt(rankType);
        switch (rkt) {
            case 1:
                typeName = "周榜";
                break;
            case 2:
                typeName = "总榜";
                break;
            case 4:
                typeName = "日榜";
                break;
            default:
                break;
        }
        return typeName;
    }

    /**
     * 用户礼物称号消息
     */
    private ChatBean buildUserGiftTitleBean(UserGiftTitleBean bean) {
        if (bean == null) {
            return null;
        }
        ChatBean chatBean = createChatBean();
        // The title type picks the image, the threshold text and the tier name. All three come
        // from the same getGt value.
        chatBean.addLocalPicture(getContext(), RankInfoManager.getInstance(getContext()).getGiftTitleDrawable(bean.getGt()))
                .addSpecail1Text("恭喜")
                .addSpecail2Text(bean.getUname())
                .addSpecail1Text("今天在该房间赠送礼物超过" + getGiftTitleCount(bean.getGt()) + "鹅肝,获得" + bean.getRname() + "房间")
                .addSpecail2Text( getGiftTitleName(bean.getGt()) + "粉丝")
                .addSpecail1Text("称号");
        chatBean.setDanmuBean(bean);
        return chatBean;
    }

    /**
     * Title types 1, 2 and 3 map to thresholds 10, 100 and 1000. Any other type gives empty text.
     */
    private String getGiftTitleCount(String typeName) {
        String count = "";
        int rkt = NumberUtils.parseInt(typeName);
        switch (rkt) {
            case 1:
                count = "10";
                break;
            case 2:
                count = "100";
                break;
            case 3:
                count = "1000";
                break;
            default:
                break;
        }
        return count;
    }
    /**
     * Same type codes as the threshold lookup, mapped to three tier names. Other types give an
     * empty name.
     */
    private String getGiftTitleName(String typeName) {
        String count = "";
        int rkt = NumberUtils.parseInt(typeName);
        switch (rkt) {
            case 1:
                count = "铜牌";
                break;
            case 2:
                count = "银牌";
                break;
            case 3:
                count = "金牌";
                break;
            default:
                break;
        }
        return count;
    }
    public void onEventMainThread(DeleteDanmuEvent event) {
        // Removes only the bean last tapped through NameSpan. If it was trimmed or cleared
        // meanwhile, indexOf gives -1 and nothing changes. selectedBean is not reset, so a repeat
        // event finds nothing to remove.
        if (selectedBean != null) {
            int index = chatContents.indexOf(selectedBean);
            if (index >= 0) {
                chatContents.remove(index);
                chatAdapter.notifyItemRemoved(index);
            }
        }
    }

    public void onEventMainThread(ChatFragmentDanmuSizeEvent event) {
        if (chatAdapter != null) {
            // The size is stored on the adapter, then every row is rebound so visible lines pick
            // it up.
            chatAdapter.textSize = event.size;
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds and shows the dialog, passing the shared admin map, shield list and banned uid list.
     */
    public void showRoomManagerDialog(Context context, RoomManagerBean bean, Map<String, Boolean> managerMap, ArrayList<String> shieldList, boolean isOwner, List<String> mbeans) {
        new RoomManagerDialog.Builder(context).create(bean, managerMap, shieldList, isOwner, mbeans).show();
    }

    /**
     * Applies only to beans built afterwards. The class needs an accessible no-arg constructor and
     * must extend ChatBean; otherwise createChatBean falls back to a plain ChatBean.
     */
    public void setDanmuStyle(Class beanClass) {
        this.beanClass = beanClass;
    }

    /**
     * Any failure to instantiate or cast beanClass is printed, and a plain ChatBean is used
     * instead, so builders always get a bean.
     */
    private ChatBean createChatBean() {
        ChatBean bean;
        try {
            bean = (ChatBean) beanClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            bean = new ChatBean();
        }
        return bean;
    }

    /**
     * Maps color codes "1" to "6" to opaque ARGB values. "0" and unrecognized codes give 0, which
     * callers treat as no custom color.
     */
    public static int getColor(String type) {

        int color = 0;
        switch (type) {
            case "0":
            default:
                color = 0;
                break;
            case "1":
                color = 0xfffc4127;
                break;
            case "2":
                color = 0xff2a90f0;
                break;
            case "3":
                color = 0xffaae367;
                break;
            case "4":
                color = 0xfffec92f;
                break;
            case "5":
                color = 0xffb784eb;
                break;
            case "6":
                color = 0xfff86ca2;
                break;
        }
        return color;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A nonzero maxHeight, in dp, replaces the parent's height spec with AT_MOST that many
        // pixels. The list can shrink below the cap but never grows past it.
        if (maxHeight != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) Util.dip2px(getContext(), maxHeight), MeasureSpec.AT_MOST);
        }
        // getWidth reports the previous layout's width, so this is 0 before the first layout.
        measuredWidth = getWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * When set, replaces the built-in new-message label. onStopScroll gets the running count for
     * each queued bean; onStartScroll fires when auto-scroll resumes.
     */
    public interface OnScrollListener {
        void onStartScroll();

        void onStopScroll(int newMsgCount);
    }

    /**
     * Clickable nickname. A tap opens the room manager dialog for the line's user and records
     * which chat row was tapped.
     */
    public class NameSpan extends ClickableSpan {
        public int color;
        private final ChatBean chatBean;
        private RoomManagerBean bean;

        NameSpan(RoomManagerBean bean, ChatBean chatBean) {
            this.bean = bean;
            this.chatBean = chatBean;
        }

        @Override
        public void onClick(View widget) {
            // No dialog for users with pg "5" or for the logged-in user's own name.
            if ("5".equals(bean.pg) || TextUtils.equals(UserInfoManger.getInstance().getUid(), bean.uid)) {
                // 什么也不做
            } else {
                String uid = UserInfoManger.getInstance().getUid();
                boolean isOwner = false;
                // isOwner stays false when no room is loaded or no one is logged in.
                if (DanmuManager.mRoomBean != null && !TextUtils.isEmpty(uid)) {
                    isOwner = DanmuManager.mRoomBean.isOwnerRoom(uid);
                }
                showRoomManagerDialog(getContext(), bean, managerList, shieldList, isOwner, uidList);
                // Set after the dialog is shown, marking the row that a later DeleteDanmuEvent
                // removes.
                selectedBean = chatBean;
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // A color of 0 falls back to the paint's link color. Any other value is used as is.
            if (color != 0) {
                paint.setColor(color);
            } else {
                paint.setColor(paint.linkColor);
            }
            paint.setUnderlineText(false);// 去掉下划线
        }
    }

}
