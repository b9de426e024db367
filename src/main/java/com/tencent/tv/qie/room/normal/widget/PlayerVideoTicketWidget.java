/*
 * Drives the paid-live-room overlay on the player. It decides from the room view model's
 * room-info, player-user and pay-info streams, plus several event-bus keys, whether to request the
 * stream directly, offer a trial viewing or show a purchase panel. These results arrive
 * asynchronously and are cached in roomBean, mPayInfo and mPlayerUser, so each observer re-runs
 * loadPayInfo with whatever the others have stored so far. loadPayInfo sends logged-out users to
 * login or straight to initRtmp, and logged-in users to showPayRoom, which branches on pay status,
 * purchase state and trial allowance. A trial starts a countdown whose completion shows the buy
 * panel, while a successful payment hides the panel and requests the stream again.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.IHistoryImpl;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.room.common.bean.Rtmp;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.model.bean.PayInfo;
import com.tencent.tv.qie.room.model.bean.PlayerUserBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.room.pay.TrySeeFragment;
import com.tencent.tv.qie.usercenter.wallet.features.PayChoseFragment;
import com.tencent.tv.qie.usercenter.wallet.manager.PayWindowManager;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.RxUtil;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

import org.pelvolix.videoplayer.QSVideoView;

import timber.log.Timber;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * 付费相关
 */
public class PlayerVideoTicketWidget extends FrameLayout {

    private Context mContext;
    private SimpleDraweeView mCoverImg;
    /**
     * timeTv, buy, ticket_layout, mBuyContent and mCoverImg stay null until showPayRoom first
     * inflates layout_player_try; a null ticket_layout is how the code tells that inflation has
     * not happened yet.
     */
    private TextView timeTv;
    private Button buy;
    private View ticket_layout;
    /**
     * Rewritten by every initRtmp call; true only when the stream was requested for a trial, which
     * makes the PLAYER_CONTROL_25 handler restart the trial countdown once the stream result
     * arrives.
     */
    private boolean mTryWatch = false;
    /**
     * Latest room response that had error 0 and non-null data; it is replaced on each such
     * response and read by the event handlers and the pay-info observer.
     */
    private RoomBean roomBean;
    /**
     * Comes from either the room response or the separate pay-info stream, whichever arrived last;
     * its is_buy flag is set to 1 locally after a successful payment.
     */
    private PayInfo mPayInfo;
    private PlayerUserBean mPlayerUser;
    private Rtmp mRtmp;
    private RoomViewModel mRoomViewModel;
    /**
     * Show type from the last initRtmp call: 1 routes the buy button to in-app payment, 2 opens
     * specialUrl in a web page, and -1 is passed by the callers that request a stream without a
     * show type.
     */
    private int mShowType = -1;
    private View mBuyContent;
    private ToastUtils mToastUtils;
    private IHistoryImpl mHistoryManager;

    public PlayerVideoTicketWidget(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PlayerVideoTicketWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerVideoTicketWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Subscription of the running trial countdown; payCountDown disposes it before starting a new
     * one and detachment disposes it, so at most one countdown runs per view.
     */
    private Disposable mTimeDisposable;

    /**
     * Shared by all three constructors: inflates the base layout and registers every observer. The
     * context is cast to both FragmentActivity and LifecycleOwner, so this view must be created
     * inside a FragmentActivity; the observers follow that activity's lifecycle, not this view's
     * attachment.
     */
    private void init(Context context) {
        mContext = context;
        FrameLayout.inflate(context, R.layout.player_video_ticket, this);

        mHistoryManager = ARouterNavigationManager.Companion.getInstance().getHistoryManager();

        mToastUtils = ToastUtils.getInstance();

        mRoomViewModel = ViewModelProviders.of((FragmentActivity) getContext()).get(RoomViewModel.class);
        // On error-free player-user data, the pay decision is re-run only if room info is already
        // cached and the room is paid (show type 1 or 2); if room info arrives later, its observer
        // makes the same call with this stored user.
        mRoomViewModel.getMPlayerUserData().observe((LifecycleOwner) mContext, result -> {
            if (result.getError() == 0) {
                mPlayerUser = result.getData();
                if (roomBean != null) {
                    RoomInfo roomInfo = roomBean.getRoomInfo();
                    if (roomInfo.getShow_type() == 1 || roomInfo.getShow_type() == 2) {
                        loadPayInfo(false, roomInfo.getShow_type(),
                                roomInfo.getSpecial_url(), mPayInfo, mPlayerUser);
                    }
                }
            }
        });

        // Stores the room and its pay info, records the room in live history, and then, only while
        // show status is "1", starts the pay flow for paid rooms or requests the stream directly
        // for others.
        mRoomViewModel.getRoomInfoRsp().observe((LifecycleOwner) mContext, result -> {
            if (result == null) {
                return;
            }
            if (result.getError() == 0) {
                if (result.getData() == null) {
                    return;
                }
                roomBean = result.getData();
                mPayInfo = roomBean.getPayInfo();
                mHistoryManager.saveLiveHistory(roomBean);
                if (roomBean != null && roomBean.getRoomInfo() != null) {
                    if ("1".equals(roomBean.getRoomInfo().getShowStatus())) {
                        RoomInfo roomInfo = roomBean.getRoomInfo();
                        // A player that is already playing ends the handling here, so a refreshed
                        // room response does not restart the stream or re-open the pay flow.
                        if (QSVideoView.getCurrentVideoPlayer() != null && QSVideoView.getCurrentVideoPlayer().isPlaying()) {
                            return;
                        }
                        if (roomInfo.getShow_type() == 1 || roomInfo.getShow_type() == 2) {
                            loadPayInfo(false, roomInfo.getShow_type(), roomInfo.getSpecial_url(),
                                    roomBean.getPayInfo(), mPlayerUser);
                        } else {
                            // Non-paid rooms go straight to the stream request as a non-trial with
                            // no pay info and show type -1.
                            initRtmp(false, null, null, false, -1, null);
                        }
                    }
                }
            }
        });

        // Separately fetched pay info replaces the cached one and re-runs the pay decision with
        // the cached room's show type and special URL, so room info must already have arrived when
        // this fires.
        mRoomViewModel.getPayInfo().observe((LifecycleOwner) mContext, result -> {
            mPayInfo = result.getData();
            loadPayInfo(false, roomBean.getRoomInfo().getShow_type(),
                    roomBean.getRoomInfo().getSpecial_url(), mPayInfo, mPlayerUser);
        });
        // PLAYER_CONTROL_13 re-requests the stream, PLAYER_CONTROL_25 carries a stream result, and
        // DANMU_EVENT_20043 refreshes room info for unbought paid rooms.
        QieBaseEventBus.observe((LifecycleOwner) mContext, new EventObserver() {
            @Override
            @EventObserve({"PLAYER_CONTROL_13",
                    "PLAYER_CONTROL_25", "DANMU_EVENT_20043"})
            public void onReceive(String key, Object args) {
                switch (key) {
                    case "PLAYER_CONTROL_13":
                        if (EventObserver.getAt(args, 0) != null) {
                            // A boolean argument sets the two one-shot codec flags to opposite
                            // values before the stream is requested again; with no argument the
                            // flags keep their current values.
                            QSVideoView.useMediaCodecOnce = (boolean) EventObserver.getAt(args, 0);
                            QSVideoView.unUseMediaCodecOnce = !(boolean) EventObserver.getAt(args, 0);
                        }
                        initRtmp(false, null, null, false, -1, null);
                        break;
                    case "PLAYER_CONTROL_25":
                        Rtmp rtmp = EventObserver.getAt(args, 0);
                        // An is_cp_play of 0 only shows the cp_msg dialog; the result is not
                        // cached and the overlay is left unchanged.
                        if (rtmp.getIs_cp_play() == 0) {
                            showCpMsg(rtmp.getCp_msg());
                        } else {
                            if (ticket_layout != null) {
                                ticket_layout.setVisibility(View.GONE);
                            }
                            mRtmp = rtmp;
                            // Show status "2" or "0" only clears the loading state, so the trial
                            // countdown is never restarted for those statuses.
                            if ("2".equals(mRtmp.getShowStatus())
                                    || "0".equals(mRtmp.getShowStatus())) {
                                hideLoading();
                                return;
                            }
                            // Restarts the trial countdown when a stream arrives for a trial
                            // request; since payCountDown disposes any earlier timer, the one
                            // started by the trial button is replaced and trial time runs from
                            // this point.
                            if (mTryWatch && mPayInfo != null) {
                                payCountDown(mPayInfo, mPlayerUser.getPayUserInfo(),
                                        mShowType, roomBean.getPayInfo().getSpecialUrl());
                            }
                        }
                        break;
                    case "DANMU_EVENT_20043":
                        // Only when the cached pay info says not bought: shows loading, posts
                        // PLAYER_CONTROL_18 for logged-out users, and fetches room info again so
                        // the room-info observer re-runs the pay decision.
                        if (roomBean.getPayInfo() != null) {
                            if (roomBean.getPayInfo().getIs_buy() != 1) {
                                showLoading(null);
                                if (!UserInfoManager.Companion.getInstance().hasLogin()) {
                                    PlayerActivityControl.post("PLAYER_CONTROL_18");
                                }
                                mRoomViewModel.getRoomInfo(QieActivityManager.getInstance().currentActivity(),
                                        roomBean.getRoomInfo().getId(), true);
                            }
                        }
                        break;
                }
            }
        });
        // When a stream ends, a paid room whose cached pay status is 0 posts event_pay_rtmp_error;
        // otherwise, during a trial with known pay info, PLAYER_CONTROL_16 is posted with false,
        // one of the two posts hideLoading makes.
        LiveEventBus.get("player_rtmp_end", Integer.class).observe((LifecycleOwner) getContext(), integer -> {
            if ((roomBean.getRoomInfo().getShow_type() == 1 || roomBean.getRoomInfo().getShow_type() == 2)
                    && roomBean.getPayInfo() != null && roomBean.getPayInfo().getStatus() == 0) {
                QieBaseEventBus.post("event_pay_rtmp_error", null);
            } else {
                if (mPayInfo != null && mTryWatch) {
                    QieBaseEventBus.post("PLAYER_CONTROL_16", false);
                }
            }
        });
    }

    /**
     * Shows a non-cancelable dialog with only the positive button visible; pressing it dismisses
     * the dialog and posts PLAYER_CONTROL_2, and back or outside taps cannot close it.
     */
    private void showCpMsg(String cp_msg) {
        //非cp播放，弹窗提示
        MyAlertDialog cpDialog = new MyAlertDialog(mContext);
        cpDialog.negative_btn.setVisibility(View.GONE);
        cpDialog.positive_btn.setVisibility(View.VISIBLE);
        cpDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                cpDialog.dismiss();
                PlayerActivityControl.post("PLAYER_CONTROL_2");
            }

            @Override
            public void negativeEvent() {

            }
        });
        cpDialog.setCancelable(false);
        cpDialog.setMessage(cp_msg);
        cpDialog.show();
    }

    /**
     * Counts down payUserInfo's sup time and acts only on completion; ticks are ignored, and an
     * error ends the stream without completion, so no panel is shown then. On completion it brings
     * the overlay to the front, hides the cover, shows the ticket panel with the pay-window times
     * and wires the buy button by show type.
     */
    private void payCountDown(PayInfo mPayInfo, PlayerUserBean.PayUserInfo payUserInfo, int showType,
                              String specialUrl) {
        // Disposing the previous timer keeps a single countdown, so calling this twice for one
        // trial restarts the time instead of showing the panel twice.
        if (mTimeDisposable != null) {
            mTimeDisposable.dispose();
        }
        mTimeDisposable = RxUtil.countDown(payUserInfo.getSupTime())
                .subscribe(aLong -> {
                }, throwable -> {
                }, () -> {
                    closeWhenTryEnd();
                    bringToFront();
                    if (ticket_layout != null) {
                        ticket_layout.setVisibility(VISIBLE);
                    }
                    mCoverImg.setVisibility(GONE);
                    setVisibility(VISIBLE);
                    timeTv.setVisibility(GONE);
                    if (roomBean != null) {
                        setVisibility(VISIBLE);
                        // Both pay-window times are formatted as HH:mm:ss into
                        // current_pay_format_time; Locale.ENGLISH fixes how String.format renders
                        // the pattern regardless of device locale.
                        timeTv.setText(String.format(Locale.ENGLISH, getContext().getString(R.string.current_pay_format_time), DateFormat.format("HH:mm:ss", mPayInfo.startTimeToLong()), DateFormat.format("HH:mm:ss", mPayInfo.endTimeToLong())));
                        timeTv.setVisibility(View.VISIBLE);
                        TextView textView = findViewById(R.id.mTryHint);
                        textView.setText(getContext().getString(R.string.pay_live_watch_by_buy));
                        // Show type 2 opens specialUrl in a web page, type 1 opens the pay-choice
                        // dialog with no callback, and any other type only records the click.
                        buy.setOnClickListener(view -> {
                            if (showType == 2) {
                                ARouterNavigationManager.Companion.getInstance().gotoWebActivity(
                                        specialUrl, false);
                            } else if (showType == 1) {
                                startPay(mPayInfo, payUserInfo, null, showType, specialUrl);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                        // Type 2 labels the button with buy_special; any other type fills
                        // buy_ticket_format with the price string.
                        buy.setText(showType == 2 ? getContext().getString(R.string.buy_special) :
                                String.format(Locale.ENGLISH, getContext().getString(R.string.buy_ticket_format), mPayInfo.getPrice()));
                        hideLoading();
                    }
                });
    }

    /**
     * Records the trial flag and show type for the later stream result, then requests the stream
     * only when the network is up and the cached room has show status "1".
     */
    private void initRtmp(boolean tryWatch, PayInfo payInfo, PlayerUserBean.PayUserInfo payUserInfo,
                          boolean fromChangeRoom, int showType, String specialUrl) {
        mTryWatch = tryWatch;
        mShowType = showType;
        // Without network the loading state is cleared and a toast is shown, but mTryWatch and
        // mShowType have already been updated.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            hideLoading();
            mToastUtils.toast("网络连接已断开!");
            return;
        }
        if (roomBean != null && roomBean.getRoomInfo() != null) {
            if ("1".equals(roomBean.getRoomInfo().getShowStatus())) {
                showLoading(null);
                // Loading is shown and PLAYER_CONTROL_18 posted before the request, so the player
                // reflects the pending stream while the view model fetches it for the room id.
                PlayerActivityControl.post("PLAYER_CONTROL_18");
                if (mRoomViewModel != null) {
                    mRoomViewModel.getRtmp(roomBean.getRoomInfo().getId());
                }
            }
        }
    }

    /**
     * Entry point of the pay decision. Logged-out users go to login when pay info has a status
     * other than 0 and 2, with try extras read from the cached room's pay info rather than the
     * payInfo argument; with status 0 or 2 or no pay info they get the stream request. Logged-in
     * users reach showPayRoom only once player-user data is stored, so earlier calls do nothing
     * and the player-user observer repeats them.
     */
    private void loadPayInfo(boolean fromChangeRoom, int showType, String specialUrl, PayInfo payInfo, PlayerUserBean playerUserBean) {
        if (!UserInfoManager.Companion.getInstance().hasLogin()) {
            if (payInfo != null &&
                    payInfo.getStatus() != 0 &&
                    payInfo.getStatus() != 2) {
                //直接登录
                Intent intent = new Intent();
                intent.putExtra("playing_layout", 4);
                intent.putExtra("can_try", roomBean.getPayInfo().getIs_allow());
                intent.putExtra("try_time", roomBean.getPayInfo().getWatch_time());
                LoginManagerActivity.jump("付费直播", intent);
                return;
            }
            initRtmp(false, payInfo, playerUserBean == null ? null : playerUserBean.getPayUserInfo(),
                    fromChangeRoom, showType, specialUrl);
        } else {
            if (mPlayerUser != null) {
                showLoading(null);
                showPayRoom(payInfo, playerUserBean, fromChangeRoom, showType, specialUrl);
            }
        }
    }

    private void loadPayLive(String roomId) {
        mRoomViewModel.getPayInfo(roomId);
    }

    /**
     * Lets a caller of startPay react to the outcome; the pay dialog calls onPaySuccess from both
     * success callbacks and onPayError only from eGanPayError.
     */
    public interface PayCallback {
        void onPaySuccess();

        void onPayError();
    }

    /**
     * Builds the pay-choice fragment through ARouter with the price and room id as extras, wires
     * its callbacks, and shows it only when the context is a FragmentActivity. Both success
     * callbacks mark the cached pay info as bought, hide the ticket panel and request the stream
     * again as a non-trial.
     */
    private void showBuyChoseDialog(PayInfo ltmpPayInfo, PlayerUserBean.PayUserInfo payUserInfo,
                                    PayCallback callback, String specialUrl, int showType) {
        PayChoseFragment payChoseFragment = (PayChoseFragment) ARouter.getInstance()
                .build("/match_pay/pay/chose")
                .withString("pay_from", "直播间付费")
                .withString("egan", ltmpPayInfo.getPrice())
                .withString("sale_id", roomBean.getRoomInfo().getId())
                .navigation();
        payChoseFragment.setPayChoseCallBack(new PayChoseFragment.PayChoseCallBack() {
            @Override
            public void wxPaySuccess() {
                if (callback != null) {
                    callback.onPaySuccess();
                }
                if (mPayInfo != null) {
                    mPayInfo.setIs_buy(1);
                }
                // ticket_layout is not null-checked because this dialog is only opened from
                // buttons that exist after showPayRoom inflated the trial layout.
                ticket_layout.setVisibility(View.GONE);
                initRtmp(false, ltmpPayInfo, payUserInfo, false, showType, specialUrl);
            }

            @Override
            public void wxPayError() {

            }

            @Override
            public void eGanNotEnough() {
                PayWindowManager.INSTANCE.showPlayerPay("付费直播");
            }

            @Override
            public void eGanPaySuccess(String payEgan) {
                if (callback != null) {
                    callback.onPaySuccess();
                }
                if (mPayInfo != null) {
                    mPayInfo.setIs_buy(1);
                }
                Timber.d("payed---->%s", payEgan);
                ticket_layout.setVisibility(View.GONE);
                // The eGan success route also posts event_refresh_user so that user data is
                // reloaded after the spend.
                LiveEventBus.get("event_refresh_user").post(null);
                initRtmp(false, ltmpPayInfo, payUserInfo, false, showType, specialUrl);
            }

            @Override
            public void eGanPayError(int code, String msg) {
                if (callback != null) {
                    callback.onPayError();
                }
                // Code 2 first toasts a fixed message and opens the player pay window; every
                // error, including code 2, then toasts the server message.
                if (code == 2) {
                    mToastUtils.showToast("鹅肝不足，购买门票失败", 0);
                    PayWindowManager.INSTANCE.showPlayerPay("付费直播");
                }
                mToastUtils.showToast(msg, 0);
            }
        });
        if (getContext() instanceof FragmentActivity) {
            payChoseFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), PayChoseFragment.class.getName());
        }
    }

    /**
     * Forwards to showBuyChoseDialog, reordering showType and specialUrl to match its parameter
     * order.
     */
    private void startPay(PayInfo mPayInfo, PlayerUserBean.PayUserInfo payUserInfo, PayCallback callback, int showType, String specialUrl) {
        showBuyChoseDialog(mPayInfo, payUserInfo, callback, specialUrl, showType);
    }

    /**
     * Decides the overlay for a logged-in user. It does nothing if pay info, player user or its
     * pay-user info is missing, inflates the trial layout once, then branches on pay status: 0 or
     * 2 requests the stream and hides the panel; 1 with a purchase does the same; 1 without one
     * offers a trial, resumes a started trial or shows the buy panel.
     */
    private void showPayRoom(PayInfo mPayInfo, PlayerUserBean mPlayerUser, boolean fromChangeRoom, int showType,
                             String specialUrl) {
        if (mPayInfo == null) {
            return;
        }
        if (mPlayerUser == null) {
            return;
        }
        PlayerUserBean.PayUserInfo payUserInfo = mPlayerUser.getPayUserInfo();
        if (payUserInfo == null) {
            return;
        }
        // Inflated only once per view; later calls reuse the stored views, so the listeners set
        // here are not added twice.
        if (ticket_layout == null) {
            FrameLayout.inflate(mContext, R.layout.layout_player_try, this);
            ticket_layout = findViewById(R.id.ticket_layout);
            ticket_layout.setOnClickListener(view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));
            findViewById(R.id.btn_buy_back).setOnClickListener(view -> {
                PlayerActivityControl.post("PLAYER_CONTROL_0");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            buy = findViewById(R.id.mBuy);
            timeTv = findViewById(R.id.mTime);
            mBuyContent = findViewById(R.id.mBuyContent);
            mCoverImg = findViewById(R.id.mPayPic);
        }
        // Logged-out users see only the room cover with the buy content hidden, and no stream is
        // requested.
        if (!UserInfoManager.Companion.getInstance().hasLogin()) {
            if (roomBean != null && roomBean.getRoomInfo() != null) {
                mCoverImg.setImageURI(roomBean.getRoomInfo().getCover());
            }
            mBuyContent.setVisibility(GONE);
            return;
        }

        if (mPayInfo.getStatus() == 0 ||
                mPayInfo.getStatus() == 2) {
            initRtmp(false, mPayInfo, payUserInfo, fromChangeRoom, showType, specialUrl);
            if (ticket_layout != null) {
                ticket_layout.setVisibility(GONE);
            }
        } else if (mPayInfo.getStatus() == 1) {
            if (payUserInfo.getIsBuy() == 1) {
                initRtmp(false, mPayInfo, payUserInfo, fromChangeRoom, showType, specialUrl);
                if (ticket_layout != null) {
                    ticket_layout.setVisibility(GONE);
                }
            } else {
                // Both the room's is_allow and the user's allow-watch flag must be 1 for any trial
                // path; otherwise the buy button is set up instead.
                if (mPayInfo.getIs_allow() == 1) {
                    if (payUserInfo.getIsAllowWatch() == 1) {
                        // A user who has not watched yet is offered a trial through
                        // TrySeeFragment; one who already watched resumes as described below.
                        if (payUserInfo.getIsWatch() != 1) {
                            // watch_time is a numeric string in minutes times 60, compared with
                            // end_sup_time; e.g. "5" gives 300, so the trial is offered only if
                            // end_sup_time exceeds 300, otherwise a non-trial stream is requested.
                            // A non-numeric watch_time throws NumberFormatException.
                            if (Integer.parseInt(mPayInfo.getWatch_time()) * 60 < mPayInfo.getEnd_sup_time()) {
                                mBuyContent.setVisibility(View.GONE);
                                if (roomBean != null && roomBean.getRoomInfo() != null) {
                                    mCoverImg.setImageURI(roomBean.getRoomInfo().getCover());
                                }
                                // The trial button requests a trial stream and starts the
                                // countdown at once; the countdown receives the field
                                // this.mPayInfo, not the parameter of the same name, and is
                                // restarted when the stream result arrives.
                                TrySeeFragment seeFragment = TrySeeFragment.newInstance(mPayInfo, showType, view -> {
                                    initRtmp(true, mPayInfo, payUserInfo, false, showType, specialUrl);
                                    payCountDown(this.mPayInfo, payUserInfo, showType, specialUrl);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }, null);
                                // For show type 2 the trial dialog is dismissed before the web
                                // page opens; for type 1 it stays open until payment succeeds, and
                                // a payment error only shows buy_fail.
                                seeFragment.setOnBuyListener(view -> {
                                    if (showType == 2) {
                                        if (seeFragment != null && seeFragment.getDialog().isShowing()) {
                                            seeFragment.dismiss();
                                        }
                                        ARouterNavigationManager.Companion.getInstance().gotoWebActivity(
                                                specialUrl, false);
                                    } else if (showType == 1) {
                                        startPay(mPayInfo, payUserInfo, new PayCallback() {
                                            @Override
                                            public void onPaySuccess() {
                                                if (seeFragment != null && seeFragment.getDialog().isShowing()) {
                                                    seeFragment.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onPayError() {
                                                mToastUtils.toast(PlayerVideoTicketWidget.this.getContext().getString(R.string.buy_fail));
                                            }
                                        }, showType, specialUrl);
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                });
                                seeFragment.show(((FragmentActivity) getContext()).
                                        getSupportFragmentManager(), TrySeeFragment.class.getName());
                            } else {
                                initRtmp(false, mPayInfo, payUserInfo, fromChangeRoom, showType, specialUrl);
                            }
                        } else {
                            // A user who already watched resumes as a trial only while sup time
                            // does not exceed end_sup_time; e.g. 120 against 300 gives a trial,
                            // 400 against 300 a non-trial request.
                            initRtmp(payUserInfo.getSupTime() <= mPayInfo.getEnd_sup_time(), mPayInfo,
                                    payUserInfo, fromChangeRoom, showType, specialUrl);
                            if (ticket_layout != null) {
                                ticket_layout.setVisibility(GONE);
                            }
                        }
                    } else {
                        // Users not allowed a trial get the pay-window times and a buy button
                        // chosen by show type, and loading is cleared because no stream is
                        // requested on this path.
                        setVisibility(VISIBLE);
                        timeTv.setText(String.format(Locale.ENGLISH, getContext().getString(R.string.current_pay_format_time), DateFormat.format("HH:mm:ss", mPayInfo.startTimeToLong()), DateFormat.format("HH:mm:ss", mPayInfo.endTimeToLong())));
                        timeTv.setVisibility(View.VISIBLE);
                        buy.setOnClickListener(view -> {
                            if (showType == 1) {
                                startPay(mPayInfo, payUserInfo, null, showType, specialUrl);
                            } else if (showType == 2) {
                                ARouterNavigationManager.Companion.getInstance().gotoWebActivity(
                                        specialUrl, false);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                        buy.setText(showType == 2 ? getContext().getString(R.string.buy_special) :
                                String.format(Locale.ENGLISH, getContext().getString(R.string.buy_ticket_format), mPayInfo.getPrice()));
                        hideLoading();
                    }
                } else {
                    // When the room allows no trial, the ticket panel is shown on top with the
                    // pay-window times and the buy-by-purchase hint, and the button acts as in
                    // payCountDown.
                    ticket_layout.setVisibility(VISIBLE);
                    setVisibility(VISIBLE);
                    bringToFront();
                    timeTv.setText(String.format(Locale.ENGLISH, getContext().getString(R.string.current_pay_format_time), DateFormat.format("HH:mm:ss", mPayInfo.startTimeToLong()), DateFormat.format("HH:mm:ss", mPayInfo.endTimeToLong())));
                    timeTv.setVisibility(View.VISIBLE);
                    TextView textView = findViewById(R.id.mTryHint);
                    textView.setText(getContext().getString(R.string.pay_live_watch_by_buy));
                    buy.setOnClickListener(view -> {
                        if (showType == 2) {
                            ARouterNavigationManager.Companion.getInstance().gotoWebActivity(
                                    specialUrl, false);
                        } else if (showType == 1) {
                            startPay(mPayInfo, payUserInfo, null, showType, specialUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    buy.setText(showType == 2 ? getContext().getString(R.string.buy_special) :
                            String.format(Locale.ENGLISH, getContext().getString(R.string.buy_ticket_format), mPayInfo.getPrice()));
                    hideLoading();
                }
            }
        }
    }

    /**
     * Posts false for PLAYER_CONTROL_15 and PLAYER_CONTROL_16 through QieBaseEventBus, while
     * showLoading posts true for PLAYER_CONTROL_15 through PlayerActivityControl.
     */
    public void hideLoading() {
        QieBaseEventBus.post("PLAYER_CONTROL_15", false);
        QieBaseEventBus.post("PLAYER_CONTROL_16", false);
    }

    /**
     * text travels with the key; every call in this class passes null.
     */
    public void showLoading(String text) {
        PlayerActivityControl.post("PLAYER_CONTROL_15", true, text);
    }

    private void closeWhenTryEnd() {

    }

    /**
     * Disposing the countdown here keeps its completion from touching this view's children after
     * detachment, and clearing the field lets payCountDown skip disposal next time.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimeDisposable != null) {
            mTimeDisposable.dispose();
            mTimeDisposable = null;
        }
    }

}
