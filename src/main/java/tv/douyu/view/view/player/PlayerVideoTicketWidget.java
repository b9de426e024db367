/*
 * Gates live-room playback behind a paid ticket and starts the stream once the viewer may watch. A
 * room arriving on LiveEventBus "PLAYER_ROOMBEAN" leads either to loadPayInfo, for show_type 1 or
 * 2, or straight to loadRtmp. showTicketState reads the PayInfo flags and decides whether to load
 * the stream, offer a TrySeeFragment or show the purchase layout. loadRtmp fetches signed stream
 * data and posts it on "PLAYER_RTMP"; in try-see mode, startCountDown later covers the video with
 * the purchase layout. Purchases go through PayChoseFragment, whose success callbacks mark the
 * ticket bought and reload the stream. The handlers share roomBean, payInfo, the lazily inflated
 * ticket views and countDownDisposable.
 */
package tv.douyu.view.view.player;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.pay.features.PayChoseFragment;
import com.tencent.tv.qie.pay.model.PayEgan;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.MD5;
import com.tencent.tv.qie.util.RxUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.Disposable;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import tv.douyu.base.event.RefreshUserPropertyEvent;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.Config;
import tv.douyu.control.manager.HistoryManager;
import tv.douyu.features.try_see.TrySeeFragment;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.HmsUtils;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.misc.util.UserInfoManager;
import tv.douyu.model.bean.PayInfo;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.Rtmp;
import tv.douyu.pay.activity.PayCenterActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.MyAlertDialog;
import com.tencent.tv.qie.room.common.event.RoomOpenFailEvent;

/**
 * 处理播放门票数据的View
 */
public class PlayerVideoTicketWidget extends FrameLayout {

    /**
     * Kept from the constructor; the code casts it to LifecycleOwner and FragmentActivity, so it
     * must be an activity of that kind.
     */
    private Context context;
    /**
     * Replaced on every "PLAYER_ROOMBEAN" event, and can become null if an event carries no data.
     */
    private RoomBean roomBean;
    private ToastUtils toastUtils;
    //自动切换试看和促销界面定时器
    private Disposable countDownDisposable;

    //促销
    private SimpleDraweeView payPicView;
    private TextView timeTextView;
    private Button buyButton;
    /**
     * Latest ticket state from get_pay_user_info. Null until the first fetch, and set back to null
     * by "player_reset_pay_info".
     */
    private PayInfo payInfo;
    /**
     * Last stream data that loadRtmp accepted (is_cp_play not 0); it is what gets posted on
     * "PLAYER_RTMP".
     */
    private Rtmp rtmp;
    /**
     * Try-see flag of the most recent loadRtmp call. It is written before any early return, so it
     * holds even when no request was sent.
     */
    private boolean isRoomLoading = false;
    /**
     * Null until showTicketState first inflates layout_player_try; the other ticket views below
     * are found at the same time.
     */
    private View ticketLayout;
    private View buyContentView;
    private View buyBackView;

    public PlayerVideoTicketWidget(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PlayerVideoTicketWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayerVideoTicketWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PlayerVideoTicketWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Adds the player_video_ticket layout as a child of this FrameLayout.
        inflate(context, R.layout.player_video_ticket, this);
        toastUtils = ToastUtils.getInstance();

        // The observers below are bound to the hosting activity's lifecycle.
        LiveEventBus
                .get("PLAYER_ROOMBEAN", QieResult.class)
                .observe(((LifecycleOwner) getContext()), result -> {
                    roomBean = (RoomBean) result.getData();
                    if (roomBean != null) {
                        // For show_type 1 the ticket is bought in the app through
                        // PayChoseFragment, and for 2 the buyer is sent to specialUrl. Any other
                        // type loads the stream with no ticket data.
                        if (roomBean.show_type == 1 || roomBean.show_type == 2) {
                            loadPayInfo(false, roomBean.show_type, roomBean.getSpecial_url());
                        } else {
                            loadRtmp(false, null, false, -1, null);
                        }
                    }
                });

        // Control code 13 reloads the stream. If it carries data, the first item must be a Boolean
        // and is stored in PlayerVideoView.useMediaCodecOnce before the reload.
        PlayerActivityControl.observe((LifecycleOwner) context, 13, control -> {
            if (control.data != null && control.data.length > 0) {
                //重新设置是否使用MediaCodec
                PlayerVideoView.useMediaCodecOnce = (boolean) control.data[0];
            }
            loadRtmp(false, null, false, -1, null);
        });

        //重置payInfo
        LiveEventBus
                .get("player_reset_pay_info")
                .observe(((LifecycleOwner) getContext()), o -> {
                    // With payInfo null, both branches of the "player_rtmp_end" handler are
                    // skipped.
                    payInfo = null;
                });

        //重新加载payInfo
        LiveEventBus
                .get("player_rtmp_end", Integer.class)
                .observe(((LifecycleOwner) getContext()), integer -> {
                    // When the stream ends for a status-0 room, the ticket state is fetched again
                    // so showTicketState can choose a new path.
                    if (payInfo != null && payInfo.getStatus() == 0) {
                        loadPayInfo(false, roomBean.show_type, roomBean.getSpecial_url());
                        return;
                    }
                    //试看结束
                    if (payInfo != null && isRoomLoading) {
                        PlayerActivityControl.post(16, false);
                    }
                });
    }

    /**
     * Shows loading and GETs get_pay_user_info for the current room with the user token. Success
     * stores the result in payInfo and passes it to showTicketState with the same arguments. It
     * needs roomBean to be non-null when called.
     */
    private void loadPayInfo(boolean flag, int showType, String specialUrl) {
        showLoading(null);
        QieNetClient.getIns()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .GET("app_api/app_room/get_pay_user_info/" + roomBean.getId(), new QieEasyListener<PayInfo>(((FragmentActivity) context)) {
                    @Override
                    protected void onQieSuccess(@NotNull QieResult<PayInfo> result) {
                        payInfo = result.getData();
                        showTicketState(payInfo, flag, showType, specialUrl);
                    }

                    @Override
                    protected void onFailure(@NotNull QieResult<PayInfo> result) {
                        super.onFailure(result);
                        int error = result.getError();
                        String msg = result.getMsg();
                        // Error 6 hides loading and posts code 18. Any other error posts
                        // RoomOpenFailEvent on the greenrobot EventBus and code 16 with true.
                        if (error == 6) {
                            hideLoading();
                            PlayerActivityControl.post(18);
                        } else {
                            EventBus.getDefault().post(new RoomOpenFailEvent());
                            PlayerActivityControl.post(16, true);
                        }
                    }
                });
    }

    /**
     * Rebuilt on each showPayChoseFragment call.
     */
    private PayChoseFragment payChoseFragment;

    /**
     * Returns at once for null payInfo. Example: status 1, is_buy 0, is_allow 1, is_allow_watch 1,
     * is_watch 0 and watch_time "5" give trySeeSec 300. With end_sup_time 240 the stream loads for
     * free; with 3600 the TrySeeFragment appears. A status outside 0, 1 and 2 changes nothing.
     */
    private void showTicketState(PayInfo payInfo, boolean flag, int showType, String specialUrl) {
        if (payInfo == null) {
            return;
        }
        // Inflated only on the first call and reused after that; every branch below relies on
        // these view fields being set.
        if (ticketLayout == null) {
            inflate(context, R.layout.layout_player_try, this);
            ticketLayout = findViewById(R.id.ticket_layout);
            // An empty click listener makes the overlay clickable, so taps are consumed here and
            // don't reach the player underneath.
            ticketLayout.setOnClickListener(v -> {

            });
            buyBackView = findViewById(R.id.btn_buy_back);
            buyBackView.setOnClickListener(v -> {
                // The back button on the purchase layout posts control code 0.
                PlayerActivityControl.post(0);
            });
            buyButton = findViewById(R.id.mBuy);
            timeTextView = findViewById(R.id.mTime);
            buyContentView = findViewById(R.id.mBuyContent);
            payPicView = findViewById(R.id.mPayPic);
        }

        // A logged-out user sees the cover with the buy content hidden and is sent to
        // LoginActivity. The try-see permission and time travel as intent extras, and no stream is
        // loaded.
        if (!UserInfoManager.Companion.getInstance().hasLogin()) {
            payPicView.setImageURI(roomBean.getCover());
            buyContentView.setVisibility(GONE);
            Intent intent = new Intent();
            intent.putExtra("playing_layout", 4);
            intent.putExtra("can_try", payInfo.getIs_allow());
            intent.putExtra("try_time", payInfo.getWatch_time());
            LoginActivity.jump("付费直播", intent);
            return;
        }
        // Status 0 or 2 loads the stream in normal mode without any ticket check.
        if (payInfo.getStatus() == 0 || payInfo.getStatus() == 2) {
            loadRtmp(false, payInfo, flag, showType, specialUrl);
            if (ticketLayout != null) {
                ticketLayout.setVisibility(GONE);
            }
        } else {
            if (payInfo.getStatus() == 1) {
                if (payInfo.getIs_buy() == 1) {
                    loadRtmp(false, payInfo, flag, showType, specialUrl);
                    if (ticketLayout != null) {
                        ticketLayout.setVisibility(GONE);
                    }
                } else if (payInfo.getIs_allow() == 1) {//可以试看
                    if (payInfo.getIs_allow_watch() == 1) {//可以收费试看
                        if (payInfo.getIs_watch() == 1) {//已经进入收费试看
                            // A paid try-see is already in progress. The try-see flag is true only
                            // while sup_time <= end_sup_time, and that flag makes loadRtmp start
                            // the countdown on success.
                            loadRtmp(payInfo.getSup_time() <= payInfo.getEnd_sup_time(), payInfo, flag, showType, specialUrl);
                            if (ticketLayout != null) {
                                ticketLayout.setVisibility(GONE);
                            }
                        } else {//未进入收费试看
                            // Integer.valueOf throws NumberFormatException if watch_time isn't a
                            // whole number. The value times 60 is compared with end_sup_time.
                            int trySeeSec = Integer.valueOf(payInfo.getWatch_time()) * 60;
                            if (trySeeSec >= payInfo.getEnd_sup_time()) {//试看时长超过直播时长，限时免费观看
                                loadRtmp(false, payInfo, flag, showType, specialUrl);
                            } else {
                                //弹出试看Fragment的页面
                                //隐藏购买视频布局
                                buyContentView.setVisibility(GONE);
                                //显示封面
                                payPicView.setImageURI(roomBean.getCover());
                                // The first listener starts try-see. It loads the stream in
                                // try-see mode and then starts a countdown on the payInfo field;
                                // the loadRtmp success starts another, which replaces this one.
                                TrySeeFragment trySeeFragment = TrySeeFragment.newInstance(payInfo, showType, v -> {
                                    //进入试看或者收费试看
                                    loadRtmp(true, payInfo, false, showType, specialUrl);
                                    startCountDown(PlayerVideoTicketWidget.this.payInfo, showType, specialUrl);
                                }, null);
                                // For show type 2 the buy button closes the dialog and opens
                                // specialUrl. For type 1 it opens the pay chooser with a callback
                                // that closes the dialog after payment succeeds.
                                trySeeFragment.setOnBuyListener(v -> {
                                    if (showType == 2) {
                                        if (trySeeFragment != null) {
                                            if (trySeeFragment.getDialog().isShowing()) {
                                                trySeeFragment.dismiss();
                                            }
                                        }
                                        ARouterNavigationManager.Companion.getInstance().gotoWebActivity(specialUrl, false);
                                    } else if (showType == 1) {
                                        openPayChose(payInfo, new PayCallback() {
                                            @Override
                                            public void onPaySuccess() {
                                                if (trySeeFragment != null) {
                                                    if (trySeeFragment.getDialog().isShowing()) {
                                                        trySeeFragment.dismiss();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onPayError() {
                                            }
                                        }, showType, specialUrl);
                                    }
                                });
                                // Added through the activity's support FragmentManager, tagged
                                // with the class name.
                                trySeeFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), TrySeeFragment.class.getName());
                            }
                        }
                    } else {//不可以收费试看
                        // Purchase layout without try-see: the broadcast time range, and a buy
                        // button that goes to the pay chooser for type 1 or to specialUrl for type
                        // 2.
                        setVisibility(VISIBLE);
                        String timeStr = String.format(Locale.ENGLISH, "（本场直播时间：%s-%s）", payInfo.getStart_time(), payInfo.getEnd_time());
                        timeTextView.setText(timeStr);
                        timeTextView.setVisibility(VISIBLE);
                        buyButton.setOnClickListener(v -> {
                            if (showType == 1) {
                                openPayChose(payInfo, null, showType, specialUrl);
                            } else if (showType == 2) {
                                ARouterNavigationManager.Companion.getInstance().gotoWebActivity(specialUrl, false);
                            }
                        });
                        // Example: for show type 1 with price "30", the label reads 购买门票（30鹅肝）.
                        buyButton.setText(showType == 2 ? "马上去专题购买" : String.format(Locale.ENGLISH, "购买门票（%s鹅肝）", payInfo.getPrice()));
                        hideLoading();
                    }
                } else {//不可以试看
                    setVisibility(VISIBLE);
                    String timeStr = String.format(Locale.ENGLISH, "（本场直播时间：%s-%s）", payInfo.getStart_time(), payInfo.getEnd_time());
                    timeTextView.setText(timeStr);
                    timeTextView.setVisibility(VISIBLE);
                    // Replaces the try hint, because this ticket allows no trial.
                    TextView mTryHintText = findViewById(R.id.mTryHint);
                    mTryHintText.setText("本场直播为付费直播，购买门票可以观看");
                    buyButton.setOnClickListener(v -> {
                        if (showType == 2) {
                            ARouterNavigationManager.Companion.getInstance().gotoWebActivity(specialUrl, false);
                        } else if (showType == 1) {
                            openPayChose(payInfo, null, showType, specialUrl);
                        }
                    });
                    buyButton.setText(showType == 2 ? "马上去专题购买" : String.format(Locale.ENGLISH, "购买门票（%s鹅肝）", payInfo.getPrice()));
                    hideLoading();
                }
            }
        }
    }

    /**
     * flag selects try-see mode. Without network it hides loading and shows a toast. With a null
     * roomBean, or a room state other than "1", it returns without hiding any loading that is
     * already shown.
     */
    private void loadRtmp(boolean flag, PayInfo payInfo, boolean _load, int showType, String specialUrl) {
        isRoomLoading = flag;
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            hideLoading();
            toastUtils.toast("网络连接已断开!");
            return;
        }
        if (this.roomBean == null) {
            return;
        }
        if (!"1".equals(this.roomBean.getState())) {
            return;
        }
        //加载视频
        showLoading(null);
        // Control code 18 is posted before every stream request.
        PlayerActivityControl.post(18);
        // _t is the current epoch millis divided by 60. sign is the MD5 of room id, a constant
        // string, uid and _t, concatenated in that order.
        String time = String.valueOf(System.currentTimeMillis() / 60);
        String sign = MD5.md5(String.format(Locale.ENGLISH, "%s%s%s%s", roomBean.getId(), "APP_SECRET_PLACEHOLDER", UserInfoManger.getInstance().getUid(), time));
        // Besides the token, the request sends the CDN line that KingSimCardManager picks from the
        // configured video line, and the push token as device_id.
        QieNetClient.getIns()
                .putToken()
                .put("cdn", KingSimCardManager.getLine(Config.getInstance(getContext()).getVideo_line()))
                .put("device_id", PushUtil.getToken())
                .put("_t", time)
                .put("sign", sign)
                .GET("app_api/app_room/get_rtmp/" + roomBean.getId(), new QieEasyListener<Rtmp>(((FragmentActivity) context)) {
                    @Override
                    protected void onQieSuccess(@NotNull QieResult<Rtmp> result) {
                        Rtmp rtmp = result.getData();
                        // is_cp_play 0 shows a blocking dialog with cp_msg; no stream is posted
                        // and the ticket layout is left as it is.
                        if (rtmp.getIs_cp_play() == 0) {
                            //版权检测没通过
                            showConfirmDialog(rtmp.getCp_msg());
                        } else {
                            if (ticketLayout != null) {
                                ticketLayout.setVisibility(GONE);
                            }
                            PlayerVideoTicketWidget.this.rtmp = rtmp;
                            // Show status "0" or "2" only hides loading. "1" saves live history
                            // and posts the stream. Any other value does neither.
                            if ("2".equals(rtmp.getShow_status())
                                    || "0".equals(rtmp.getShow_status())) {
                                hideLoading();
                            } else {
                                if ("1".equals(rtmp.getShow_status())) {
                                    HistoryManager.getInstance().saveLiveHistory(roomBean);
                                    LiveEventBus
                                            .get("PLAYER_RTMP", Rtmp.class)
                                            .post(PlayerVideoTicketWidget.this.rtmp);
                                }
                                // The countdown starts only in try-see mode and only when ticket
                                // data was passed in.
                                if (flag) {
                                    if (payInfo != null) {
                                        startCountDown(payInfo, showType, specialUrl);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailure(@NotNull QieResult<Rtmp> result) {
                        // On any failure it hides loading, reports RoomOpenFailEvent, hides the
                        // cover and saves the room id under "error_roomId" in the "player"
                        // preferences. Every error code falls through to default, so all of them
                        // store the id.
                        super.onFailure(result);
                        hideLoading();
                        int error = result.getError();
                        String msg = result.getMsg();
                        EventBus.getDefault().post(new RoomOpenFailEvent());
                        if (payPicView != null) {
                            payPicView.setVisibility(GONE);
                        }
                        switch ("" + error) {
                            case "101":
                            case "102":
                            case "1003":
                            case "103":
                            case "107":
                            case "108":
                            case "109":
                            default:
                                getContext().getSharedPreferences("player", Context.MODE_PRIVATE).edit()
                                        .putString("error_roomId", roomBean.getId()).apply();
                                break;
                        }
                    }
                });
    }

    /**
     * Disposes any running countdown first, so at most one completion handler is pending at a
     * time.
     */
    private void startCountDown(PayInfo payInfo, int showType, String specialUrl) {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        // Only completion matters. Ticks and errors are ignored, so an error ends the countdown
        // without showing the purchase layout.
        countDownDisposable = RxUtil.countDown(payInfo.getSup_time()).subscribe(aLong -> {

        }, throwable -> {

        }, () -> {
            //计时结束
            onCountDownEnd();
            //显示试看购买进入收费界面
            bringToFront();
            // bringToFront raises this widget above its siblings, so the purchase layout covers
            // the video.
            if (ticketLayout != null) {
                ticketLayout.setVisibility(VISIBLE);
            }
            // payPicView is already inflated here, because startCountDown is reached only from
            // showTicketState paths that ran after the inflation.
            payPicView.setVisibility(GONE);
            setVisibility(VISIBLE);
            // If roomBean is null, the layout shows without the time text and keeps any earlier
            // buy button setup.
            timeTextView.setVisibility(GONE);
            if (roomBean != null) {
                setVisibility(VISIBLE);
                String timeStr = String.format(Locale.ENGLISH, "（本场直播时间：%s-%s）", payInfo.getStart_time(), payInfo.getEnd_time());
                timeTextView.setText(timeStr);
                timeTextView.setVisibility(VISIBLE);
                TextView mTryHintText = findViewById(R.id.mTryHint);
                mTryHintText.setText("本场直播为付费直播，购买门票可以观看");
                buyButton.setOnClickListener(v -> {
                    if (showType == 2) {
                        ARouterNavigationManager.Companion.getInstance().gotoWebActivity(specialUrl, false);
                    } else if (showType == 1) {
                        openPayChose(payInfo, null, showType, specialUrl);
                    }
                });
                buyButton.setText(showType == 2 ? "马上去专题购买" : String.format(Locale.ENGLISH, "购买门票（%s鹅肝）", payInfo.getPrice()));
                hideLoading();
            }
        });
    }

    /**
     * Forwards to showPayChoseFragment with the last two arguments swapped to match its parameter
     * order.
     */
    private void openPayChose(PayInfo payInfo, PayCallback callback, int showType, String specialUrl) {
        showPayChoseFragment(payInfo, callback, specialUrl, showType);
    }

    private void showPayChoseFragment(PayInfo payInfo, PayCallback callback, String specialUrl, int showType) {
        payChoseFragment = null;
        // The "/match_pay/pay/chose" route must resolve to a PayChoseFragment or the cast fails.
        // It receives the price as "egan" and the room id as "sale_id".
        payChoseFragment = (PayChoseFragment) ARouter
                .getInstance()
                .build("/match_pay/pay/chose")
                .withString("pay_from", "直播间付费")
                .withString("egan", payInfo.getPrice())
                .withString("sale_id", roomBean.getId())
                .navigation();
        payChoseFragment.setPayChoseCallBack(new PayChoseFragment.PayChoseCallBack() {
            @Override
            public void eGanNotEnough() {
                // When HmsUtils.showHmsPay() is true, PayCenterActivity opens; otherwise code 1 is
                // posted with the same source label.
                if (HmsUtils.showHmsPay()) {
                    // 走华为支付逻辑
                    PayCenterActivity.Companion.jump(null, new Intent().putExtra("entranceSource", "付费直播"));
                } else {
                    PlayerActivityControl.post(1, "付费直播");
                }
            }

            @Override
            public void wxPaySuccess() {
                // The callback runs first, so the try-see dialog closes before the stream reloads.
                if (callback != null) {
                    callback.onPaySuccess();
                }
                // Marks the stored ticket as bought. The stream then reloads in normal mode, so no
                // countdown starts again.
                if (PlayerVideoTicketWidget.this.payInfo != null) {
                    PlayerVideoTicketWidget.this.payInfo.setIs_buy(1);
                }
                // ticketLayout is set here, because the pay chooser opens only from views inside
                // the inflated ticket layout.
                ticketLayout.setVisibility(GONE);
                loadRtmp(false, payInfo, false, showType, specialUrl);
            }

            @Override
            public void wxPayError() {

            }

            @Override
            public void eGanPaySuccess(PayEgan payEgan) {
                if (callback != null) {
                    callback.onPaySuccess();
                }
                if (PlayerVideoTicketWidget.this.payInfo != null) {
                    PlayerVideoTicketWidget.this.payInfo.setIs_buy(1);
                }
                Timber.d("payed---->%s", payEgan);
                ticketLayout.setVisibility(GONE);
                //发送刷新余额请求
                EventBus.getDefault().post(new RefreshUserPropertyEvent(payEgan.getEgan()
                        , UserInfoManger.getInstance().getYuwanCountStr()));
                loadRtmp(false, payInfo, false, showType, specialUrl);
            }

            @Override
            public void eGanPayError(int errorCode, String msg) {
                if (callback != null) {
                    callback.onPayError();
                }
                // Error code 2 means the balance is too low: it shows a toast and opens the
                // recharge route. The message toast below runs for every error, so code 2 shows
                // two toasts.
                if (errorCode == 2) {
                    // 鹅肝金额不足
                    toastUtils.showToast("鹅肝不足，购买门票失败", Toast.LENGTH_SHORT);
                    if (HmsUtils.showHmsPay()) {
                        // 走华为支付逻辑
                        PayCenterActivity.Companion.jump(null, new Intent().putExtra("entranceSource", "付费直播"));
                    } else {
                        PlayerActivityControl.post(1, "付费直播");
                    }
                }
                toastUtils.showToast(msg, Toast.LENGTH_SHORT);
            }
        });
        // The fragment is shown only when the context is a FragmentActivity.
        if (payChoseFragment != null && getContext() instanceof FragmentActivity) {
            payChoseFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), PayChoseFragment.class.getName());
        }
    }

    private void onCountDownEnd() {
    }

    /**
     * A single-button dialog that can't be cancelled. Confirming closes it and posts control code
     * 2.
     */
    private void showConfirmDialog(final String alertMsg) {
        final MyAlertDialog dialog = new MyAlertDialog(this.context);
        dialog.negative_btn.setVisibility(View.GONE);
        dialog.positive_btn.setVisibility(View.VISIBLE);
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                dialog.dismiss();
                PlayerActivityControl.post(2);
            }

            @Override
            public void negativeEvent() {
            }
        });
        dialog.setCancelable(false);
        dialog.setMessage(alertMsg);
        dialog.show();
    }


    /**
     * Lets the caller react to a payment result. Only the try-see buy path passes one; the other
     * paths pass null.
     */
    interface PayCallback {
        void onPaySuccess();

        void onPayError();
    }

    /**
     * Posts control code 15 with true and the tips text, which may be null.
     */
    public void showLoading(String tips) {
        PlayerActivityControl.post(15, true, tips);
    }

    /**
     * Posts control code 15 and then code 16, both with false.
     */
    public void hideLoading() {
        PlayerActivityControl.post(15, false);
        PlayerActivityControl.post(16, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Disposes the countdown so its completion can't touch views after the widget leaves the
        // window. Setting the field to null marks that no countdown is running.
        super.onDetachedFromWindow();
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
    }
}
