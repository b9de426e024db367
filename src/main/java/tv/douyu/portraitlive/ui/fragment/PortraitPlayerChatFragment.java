/*
 * Runs the chat and control layer of a portrait-mode live room: a scrolling danmu list, a bottom
 * control widget, gift animations, a share window and an emoji/gift input widget. Room data
 * arrives through EventBus events (UpdateRoomInfoEvent, PortraitOnlineNumEvent) and is kept in
 * roomBean, which the click handlers, the outer-gift lookup and the share window read; several
 * click handlers check it for null and skip their work until a room has arrived. The fragment
 * registers with the default EventBus in initView and unregisters in onDestroyView, so the
 * onEventMainThread handlers only fire between those two calls. Keyboard state is fanned out as
 * events that hide the chat and forbid clear-screen. Login-dependent state (room manager identity
 * and mute deadline) is fetched asynchronously for each room and pushed into the input widget.
 */
package tv.douyu.portraitlive.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.koushikdutta.async.future.FutureCallback;
import com.torvevia.wxg.giftchest2018.GiftChest2018Manager;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.danmuku.event.BlackBeanEvent;
import com.tencent.tv.qie.live.recorder.RoomManagerDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

import tv.douyu.base.event.RefreshUserPropertyEvent;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.manager.FollowManager;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.model.bean.GiftBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.UserDanmuCardInfoBean;
import tv.douyu.portraitlive.advancegift.download.GiftDownloadHelper;
import tv.douyu.portraitlive.bean.CustomGiftBean;
import tv.douyu.portraitlive.bean.PortraitChatBean;
import tv.douyu.portraitlive.customview.GiftView;
import tv.douyu.portraitlive.customview.PortraitLiveShareWindow;
import tv.douyu.portraitlive.customview.PortraitLiveWidget;
import tv.douyu.portraitlive.event.ClearScreenForbidEvent;
import tv.douyu.portraitlive.event.GiftSendEvent;
import tv.douyu.portraitlive.event.KeyboardCloseEvent;
import tv.douyu.portraitlive.event.KeyboardIsShowEvent;
import tv.douyu.portraitlive.event.PortraitOnlineNumEvent;
import tv.douyu.portraitlive.event.RefreshGiftListEvent;
import tv.douyu.portraitlive.event.ShowGiftViewEvent;
import tv.douyu.portraitlive.event.ShowOuterGiftEvent;
import tv.douyu.portraitlive.event.UpdateRoomInfoEvent;
import tv.douyu.portraitlive.view.PortraitChatView;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.DanmukuListView;
import tv.douyu.view.eventbus.CloseGiftPoupEvent;
import tv.douyu.view.eventbus.PortraitLiveShareEvent;
import tv.douyu.view.eventbus.ShowGiftPoupEvent;
import tv.douyu.view.eventbus.UpdateRankListEvent;
import tv.douyu.view.eventbus.UserDanmuCardInfoEvent;
import tv.douyu.view.view.faceinput.EditDialog;
import tv.douyu.view.view.faceinput.FaceEditWidget;
import tv.douyu.view.view.periscopeview.GoodView;

public class PortraitPlayerChatFragment extends SoraFragment implements PortraitChatView
{

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set back to null on unbind.
     */
    @BindView(R.id.control_widget)
    public PortraitLiveWidget mControlWidget;
    @BindView(R.id.chat_list)
    DanmukuListView mChatList;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.view_gift)
    GiftView mViewGift;
    @BindView(R.id.new_msg_tv)
    TextView newMsgTv;
    @BindView(R.id.face_edit_widget)
    FaceEditWidget faceEditWidget;
    @BindView(R.id.advance_gift_view_player)
    GiftViewPlayer mAdvanceGiftViewPlayer;

    /**
     * Created in initView and then used without null checks by the keyboard, share and room
     * handlers, so those handlers need initView to have run first.
     */
    private PortraitLiveShareWindow shareWindow;
    /**
     * Floating gift animation built in outerGiftClick, shown by the ShowGiftPoupEvent handler and
     * dismissed on every keyboard change; it stays null below API 19.
     */
    private GoodView goodView;

    private EventBus eventBus;
    /**
     * Null until the first UpdateRoomInfoEvent, so followBtnClick does nothing before then.
     */
    private FollowManager followManager;//关注管家
    /**
     * Mute deadline as text, or null when it is unknown; every change is also passed to
     * faceEditWidget.
     */
    public String blackTime;

    /**
     * -1 means no danmu card; otherwise it holds the card's pid as an int, broadcast in
     * UserDanmuCardInfoEvent.
     */
    private int danmuCardIdentity = -1;
    private boolean isActive = true;
    /**
     * Built once in initView; loadChest runs again on each room update.
     */
    private GiftChest2018Manager giftChestManager;

    private RoomBean roomBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, null, R.layout.fragment_portrait_chat);
        // Binding here fills the @BindView fields that every later method relies on.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Attaches no arguments, but initView calls getArguments().getBoolean("answer_show"), so the
     * caller must set a Bundle before the fragment is shown.
     */
    public static PortraitPlayerChatFragment newInstance() {
        PortraitPlayerChatFragment portraitPlayerChatFragment = new PortraitPlayerChatFragment();
        return portraitPlayerChatFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        initWidgetListeners();
        faceEditWidget.initGiftKeyboardView(mRlContainer, 0);
        shareWindow = new PortraitLiveShareWindow(mActivity, mRlContainer);
        // The share window's keyboard toggles go through the same onKeyboardShowChanged path as
        // the other inputs.
        shareWindow.setKeyboardShowListenter(new PortraitLiveShareWindow.ShareKeyboardShowListenter() {
            @Override
            public void keyboardIsShowing(boolean isShow) {
                onKeyboardShowChanged(isShow);
            }
        });

        // Undone in onDestroyView.
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        // A user refresh is requested on the event_refresh_user channel only for logged-in users.
        if (UserInfoManger.getInstance().hasLogin()) {
            LiveEventBus.get("event_refresh_user").post(null);
        }

        mChatList.setDanmuStyle(PortraitChatBean.class);
        mChatList.setOnScrollListener(new DanmukuListView.OnScrollListener() {
            @Override
            public void onStopScroll(int scrollCount) {
                // When scrolling stops away from the bottom, the hint shows the unread count (for
                // example 5 new messages); starting to scroll hides it again.
                newMsgTv.setText(getString(com.torvevia.task.R.string.new_danmu_count, scrollCount));
                newMsgTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartScroll() {
                newMsgTv.setVisibility(View.GONE);
            }
        });

        // Stacking from the end anchors the list content to the bottom, where the newest messages
        // go.
        if (mChatList.layoutManager != null) {
            mChatList.layoutManager.setStackFromEnd(true);
        }

        // answer_show defaults to false when the key is absent.
        if (Boolean.valueOf(getArguments().getBoolean("answer_show", false))) {
            mControlWidget.showAnswerDialog();
        }
        // Needs the chest holder from the bound mControlWidget, so it is created after binding and
        // listener setup.
        giftChestManager = new GiftChest2018Manager(getActivity(), mControlWidget.getGiftChest2018Holder(), null);
        giftChestManager.setGoddess(true);
        observeUserInfoUpdates();
    }

    private void observeUserInfoUpdates() {
        // Observing with this fragment as lifecycle owner ties the subscription to the fragment's
        // lifecycle, so it is never removed by hand.
        LiveEventBus.get("event_update_user_info").observe(this, o -> updateUserInfo());
    }

    /**
     * KeyboardIsShowEvent is posted first, and any floating gift animation is dismissed whichever
     * way the keyboard moved.
     */
    private void onKeyboardShowChanged(boolean isShow) {
        eventBus.post(new KeyboardIsShowEvent(isShow));
        if (goodView != null) {
            goodView.dismiss();
        }
        // While a keyboard is up, the chat list and bottom widget are hidden and clear-screen is
        // forbidden; closing restores both, lifts the ban and also posts CloseGiftPoupEvent.
        if (isShow) {
            mChatList.setVisibility(View.GONE);
            mControlWidget.showBottomWidget(false);
            eventBus.post(new ClearScreenForbidEvent(true));
        } else {
            mChatList.setVisibility(View.VISIBLE);
            mControlWidget.showBottomWidget(true);
            eventBus.post(new ClearScreenForbidEvent(false));
            eventBus.post(new CloseGiftPoupEvent());
        }
    }


    private void initWidgetListeners() {
        // One listener instance serves all widget buttons and keeps its own EditDialog across
        // clicks.
        mControlWidget.setOnWidghtClickListener(new PortraitLiveWidget.OnWidghtClickListener() {
            private EditDialog editDialog;

            @Override
            public void followBtnClick() {
                MobclickAgent.onEvent(mActivity, "live_verticalscreen_play_concern");

                // When jump returns true the click stops here and no follow request is made.
                if (LoginActivity.jump("关注")) {
                    return;
                }

                if (null != followManager) {
                    followManager.portraitFollowClick();
                }
            }

            @Override
            public void anchorInfoClick() {
                MobclickAgent.onEvent(mActivity, "live_verticalscreen_play_anchoravatar");
                // Nothing opens without a room, and the router result is null-checked before it is
                // shown as a child dialog.
                if (roomBean != null) {
                    DialogFragment dialog = (DialogFragment) ARouter.getInstance().build("/recorder/anchor_info")
                            .withSerializable("room_info", roomBean)
                            .navigation(getActivity());
                    if (dialog != null) {
                        dialog.show(getChildFragmentManager(), "AnchorInfoDialog");
                    }
                }
            }

            @Override
            public void rankClick() {
                MobclickAgent.onEvent(mActivity, "live_verticalscreen_play_contribution");
                eventBus.post(new UpdateRankListEvent());
            }

            @Override
            public void giftBtnClick() {
                if (roomBean != null) {
                    MobclickAgent.onEvent(mActivity, "gift_permanent_banner_click", roomBean.getId());
                }
                // The analytics event is logged even when the user is then sent to login.
                if (LoginActivity.jump("送礼物")) {
                    return;
                }
                faceEditWidget.showGiftKeyBoardView();
            }

            @Override
            public void chatBtnClick() {
                if (roomBean != null) {
                    showEditDialog();
                }

            }

            // Reuses one EditDialog. It is shown only when its dialog is absent or not showing and
            // the fragment is not already added, so repeated taps never add it twice. The same
            // instance is returned either way.
            public EditDialog showEditDialog() {
                if (editDialog == null) {
                    editDialog = new EditDialog();
                }

                if (editDialog.getDialog() == null || !editDialog.getDialog().isShowing()) {
                    // show can throw, for example IllegalStateException after the activity state
                    // is saved; the error is printed and the click has no effect.
                    try {
                        if (!editDialog.isAdded()) {
                            editDialog.show(getActivity().getSupportFragmentManager(), "EditDialog");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return editDialog;
            }

            @Override
            public void shareBtnClick() {
                // initShareWindow runs before showShareKeyBoard on every click.
                shareWindow.initShareWindow();
                shareWindow.showShareKeyBoard();

            }

            @Override
            public void outerGiftClick(View giftView, GiftBean gift) {
                if (roomBean != null) {
                    MobclickAgent.onEvent(mActivity, "gift_permanent_banner_click", roomBean.getId());
                }
                // The animation is built only on API 19 and later and only when none is showing.
                // It uses twice the anchor's width as its first size argument. A null anchor view
                // ends the click before any gift is sent.
                if (Build.VERSION.SDK_INT >= 19) {
                    if (goodView == null || !goodView.isShowing()) {
                        if (giftView == null) {
                            return;
                        }
                        goodView = new GoodView(mActivity, giftView, giftView.getWidth() * 2, 800, 42, 42, gift.getMimg());
                    }
                }
                // On older APIs, or while an animation is already showing, the gift is still sent
                // without building a new animation.
                eventBus.post(new GiftSendEvent(gift, true));
            }
        });
    }

    /**
     * 初始化用户身份（房管或者正常用户）
     */
    public void initUserIdentity(String mRoomId) {
        // Identity and mute time are reset before the requests, so a logged-out user or a failed
        // request keeps no value from a previous room.
        RoomManagerDialog.identity = 0;
        blackTime = null;
        faceEditWidget.setBlackTime(blackTime);
        if (UserInfoManger.getInstance().isLogin()) {
            // 是否是房管
            APIHelper.getSingleton().isRoomManager(SoraApplication.getInstance(), mRoomId, new FutureCallback<String>() {
                @Override
                public void onCompleted(Exception e, String result) {
                    // A null result, a parse failure or a missing field is swallowed, and the
                    // reset values stay.
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        if ("0".equals(jsonObject.getString("error"))) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            RoomManagerDialog.identity = data.getIntValue("code");
                            String position = data.getString("position");
                        }
                    } catch (Exception e1) {
                        // 返回数据异常时忽略
                    }
                }
            });

            // 禁言截止时间
            APIHelper.getSingleton().getBlackLimitTime(SoraApplication.getInstance(), mRoomId, new FutureCallback<String>() {
                @Override
                public void onCompleted(Exception e, String result) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(result);

                        if ("0".equals(jsonObject.getString("error"))) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // limittime is stored exactly as returned and handed to the input
                            // widget.
                            blackTime = data.getString("limittime");
                            faceEditWidget.setBlackTime(blackTime);
                        }
                    } catch (Exception e1) {
                        // 返回数据异常时忽略
                    }
                }
            });
        }
    }

    /**
     * 当前用户被禁言接收处理
     *
     * @param BlackBeanEvent
     */
    public void onEventMainThread(BlackBeanEvent BlackBeanEvent) {
        // Only success events (rescode "0") about the current user's nickname apply. limittime
        // counts seconds from now: with "600" and a current time of 12:00:00, the deadline is
        // 12:10:00, formatted as yyyy-MM-dd HH:mm:ss. A non-numeric limittime throws, is printed,
        // and leaves blackTime unchanged.
        if ("0".equals(BlackBeanEvent.blackBean.rescode)) {
            if (UserInfoManger.getInstance().isSameNickName(BlackBeanEvent.blackBean.dnick)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    blackTime = sdf.format(new Date(System.currentTimeMillis() + Long.parseLong(BlackBeanEvent.blackBean.limittime) * 1000));
                    faceEditWidget.setBlackTime(blackTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Closes whichever input is open: the gift keyboard through the widget, and the share window
     * only when its keyboard is showing.
     */
    public void onEventMainThread(KeyboardCloseEvent event) {
        faceEditWidget.hideGiftKeyboardIfShowing();
        if (shareWindow.isKeyboardIsShow()) {
            shareWindow.dismiss();
        }
    }

    @Override
    public void showError(String errorCode) {
        // An error counts as having no card, so listeners receive -1.
        danmuCardIdentity = -1;
        eventBus.post(new UserDanmuCardInfoEvent(danmuCardIdentity));
    }

    public void onEventMainThread(ShowGiftViewEvent event) {
        // Each gift goes both to the standard gift view and to the advanced player.
        mViewGift.showGift(event.giftBean);
        playAdvanceGift(event.giftBean);
    }

    private void playAdvanceGift(CustomGiftBean giftBean) {
        // A null key means there is nothing to play. The player field is also checked because it
        // is null after unbind.
        String giftKey = GiftDownloadHelper.getInstance().playGift(giftBean);
        if (giftKey != null && mAdvanceGiftViewPlayer != null) {
            mAdvanceGiftViewPlayer.play(giftKey, giftBean.isOneSelf());
        }
    }

    public void onEventMainThread(PortraitOnlineNumEvent event) {
        // Keeps roomBean current for the click handlers without redoing the full room setup that
        // UpdateRoomInfoEvent performs.
        roomBean = event.roomBean;
        mControlWidget.updateWidgetInfo(event.roomBean);
    }

    public void onEventMainThread(ShowGiftPoupEvent event) {
        if (goodView != null) {
            // The Handler is bound to the main looper this handler runs on. goodView is read again
            // when the task runs 100 ms later, so it shows whichever instance is current at that
            // time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (goodView != null) {
                        goodView.show();
                    }
                }
            }, 100L);
        }
    }

    public void onEventMainThread(UpdateRoomInfoEvent event) {
        // roomBean is set first because every later step reads it. The steps then reset identity
        // and mute time, refresh the widget, create a FollowManager for this room and check follow
        // status, hand the room to the widget and share window, rebroadcast it, refresh the gift
        // list, possibly post the outer gift, and load the gift chest.
        roomBean = event.roomBean;
        shareWindow.setSensorsAnalyData("直播", roomBean.getGameName(), roomBean.getId(), roomBean.getName(), null, roomBean.getId());
        initUserIdentity(roomBean.getId());
        refreshWidgetInfo();
        followManager = FollowManager.getInstance((FragmentActivity) mActivity, roomBean);
        followManager.checkFollowingStatus();
        mControlWidget.setRoomBean(roomBean);
        shareWindow.setShareBean(roomBean);
        LiveEventBus.get("EVENT_UPDATE_ROOM_INFO").post(roomBean);
        eventBus.post(new RefreshGiftListEvent(roomBean.getGifts()));
        // The outer gift is offered only to logged-in users whose send_status is 1.
        if (UserInfoManger.getInstance().hasLogin() && UserInfoManger.getInstance().getUserInfoElemInt("send_status") == 1) {
            postOuterGiftIfAny();
        }

        giftChestManager.loadChest(roomBean.getId(), roomBean.getOwner_uid());
    }

    public void onEventMainThread(PortraitLiveShareEvent event) {
        shareWindow.onActivityResult(event.requestCode, event.resultCode, event.data);
    }

    @Override
    public void updateUserInfo() {
        eventBus.post(new RefreshUserPropertyEvent(UserInfoManger.getInstance().getUserInfoElemS("egan"),
                UserInfoManger.getInstance().getUserInfoElemS("edan")));
        // roomBean can still be null if user info arrives before the room, and in that case the
        // room event posts the outer gift instead.
        if (UserInfoManger.getInstance().hasLogin()
                && UserInfoManger.getInstance().getUserInfoElemInt("send_status") == 1
                && roomBean != null) {
            postOuterGiftIfAny();
        }
    }

    /**
     * Posts only the first gift whose type is "2" and whose PC is "20". For example, with gifts
     * [type 1, type 2 with PC 20, type 2 with PC 20], only the second is posted. No match, or a
     * null list, posts nothing.
     */
    private void postOuterGiftIfAny() {
        if (roomBean.getGifts() == null) {
            return;
        }
        for (int i = 0; i < roomBean.getGifts().size(); i++) {
            if ("2".equals(roomBean.getGifts().get(i).getType()) && "20".equals(roomBean.getGifts().get(i).getPC())) {
                eventBus.post(new ShowOuterGiftEvent(roomBean.getGifts().get(i)));
                return;
            }
        }
    }


    /**
     * 更新弹幕卡
     *
     * @param bean
     */
    @Override
    public void updateUserDanmuCardInfo(UserDanmuCardInfoBean bean) {
        // cnt "0" means no cards and gives -1. Otherwise pid is parsed (for example "3" gives 3),
        // and it must be numeric or parseInt throws NumberFormatException.
        if ("0".equals(bean.cnt)) {
            danmuCardIdentity = -1;
        } else {
            danmuCardIdentity = Integer.parseInt(bean.pid);
        }
        eventBus.post(new UserDanmuCardInfoEvent(danmuCardIdentity));
    }


    /**
     * 刷新WidgetInfo
     */
    private void refreshWidgetInfo() {
        // Visibility is set before the data is filled in from roomBean.
        mControlWidget.setVisibility(View.VISIBLE);
        mControlWidget.updateWidgetInfo(roomBean);
    }

    @Override
    public void onDestroyView() {
        // Releases the share window and the static FollowManager, then unregisters so no further
        // events reach this fragment once its views are gone; all of this happens before super.
        shareWindow.realease();
        FollowManager.realease();
        eventBus.unregister(this);
        super.onDestroyView();
    }

    /**
     * 控制新消息按钮显示
     */
    @OnClick(R.id.new_msg_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_msg_tv:
                // Tapping the hint asks the list to scroll and hides the hint until the next
                // onStopScroll.
                mChatList.setListScroll();
                newMsgTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    /**
     * 浮动广告显示设置
     *
     * @param show
     */
    public void showViewFloadAd(boolean show) {
        // mControlWidget is null before binding and after unbind, so calls made then are ignored.
        if (mControlWidget != null) {
            mControlWidget.showViewFloatAd(show);
        }
    }
}
