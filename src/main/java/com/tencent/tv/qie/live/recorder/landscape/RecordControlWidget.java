/*
 * A FrameLayout that acts as the landscape recording control layer. It adds a guess widget, danmu
 * list and gift view, and it listens on EventBus only while attached to a window. Each
 * RecorderControlEvent code is routed to a popup, dialog or fragment. Room data arrives through
 * LiveEventBus and is needed by gift selection, the score panel and sharing. The context must be a
 * FragmentActivity, because it is cast to LifecycleOwner and FragmentActivity. The static notice
 * counters are shared with MoreSettingPopWindow and updated by showRecordNotice's network reply.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.guess.author.dialog.RecorderGuessWidget;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecordShareWindow;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.ToastEvent;
import com.tencent.tv.qie.live.recorder.controllor.PushStreamingLiveProcessor;
import com.tencent.tv.qie.live.recorder.core.RecorderManager;
import com.tencent.tv.qie.live.recorder.core.RecorderManagerHelper;
import com.tencent.tv.qie.live.recorder.landscape.model.ScoreViewModel;
import com.tencent.tv.qie.live.recorder.lottery.LotteryAgreementDialog;
import com.tencent.tv.qie.live.recorder.lottery.LotteryGiftSelectDialog;
import com.tencent.tv.qie.live.recorder.lottery.LotteryListDialog;
import com.tencent.tv.qie.live.recorder.lottery.LotteryOnGoingDialog;
import com.tencent.tv.qie.live.recorder.lottery.LotterySettingDialog;
import com.tencent.tv.qie.live.recorder.lottery.LotteryWinnersDialog;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.view.GiftView;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

import tv.douyu.giftpk.dialog.GiftPkListDialog;
import tv.douyu.giftpk.dialog.PKEntryDialog;
import tv.douyu.view.dialog.MyAlertDialog;

public class RecordControlWidget extends FrameLayout {
    protected Context mContext;
    private FragmentManager mFragmentManager;
    private String mLotteryCandidateCount = "0";

    /**
     * Holds the lottery settings bundle saved when gift selection opens (code 24). It is handed to
     * the next settings dialog (code 22) and then cleared, so the settings survive the trip
     * through gift selection.
     */
    private Bundle lotterySettingDataInfo = null;

    private RoomBean roomBean;

    public void setRoomBean(RoomBean roomBean) {
        this.roomBean = roomBean;
    }


    public RecordControlWidget(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RecordControlWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordControlWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int getLayoutId() {
        return R.layout.record_control_layout;
    }

    /**
     * Runs from every constructor. It also resets the global flash flag to off, so the flash
     * button starts in its closed state.
     */
    public void init(Context context) {
        this.mContext = context;
        RecorderManager.isFlashOpen = false;
        // The lottery dialogs and the score fragment use this manager.
        if (context instanceof FragmentActivity) {
            mFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }
        View mRootView = View.inflate(context, getLayoutId(), null);
        addView(mRootView);
        record_guess_container = mRootView.findViewById(R.id.record_guess_container);

        danmuWidget = mRootView.findViewById(R.id.danmu_widget);
        giftView = mRootView.findViewById(R.id.view_gift);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftView.getLayoutParams();
        // The gift view's top margin is 120dp in portrait and 60dp in landscape, converted to
        // pixels for this screen.
        layoutParams.topMargin = (int) Util.dip2px(mContext, PushStreamingLiveProcessor.isPortrait ? 120f : 60f);
        giftView.setLayoutParams(layoutParams);

        // Tied to the activity's lifecycle. Each posted RoomBean, including null, replaces the
        // stored one.
        LiveEventBus.get("RECORD_ROOMBEAN", RoomBean.class).observe((LifecycleOwner) mContext, new Observer<RoomBean>() {
            @Override
            public void onChanged(@Nullable RoomBean roomBean) {
                setRoomBean(roomBean);
            }
        });

        // Scoped to the activity, so other code that gets ScoreViewModel from the same activity
        // shares this instance.
        scoreViewModel = ViewModelProviders.of((FragmentActivity) mContext).get(ScoreViewModel.class);
    }

    private RecorderGuessWidget record_guess_container;

    private RecordDanmuWidget danmuWidget;
    private GiftView giftView;
    /**
     * Static, so every instance and MoreSettingPopWindow read the same value. A successful push
     * request sets it to limit minus user_operate.
     */
    public static int hasRecordNotice = 0;//用户开播提醒可用次数 推送次数
    public static int recordNoticeLimit = 0;//数据返回值 总推送次数
    /**
     * Set when the anchor asks for the rank list from the tools panel.
     */
    public static boolean showRank = false;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here and unregistration on detach mean control events only reach a widget
        // that is on screen.
        EventBus.getDefault().register(this);
    }

    private ScoreFragment scoreFragment;
    private ScoreViewModel scoreViewModel;

    /**
     * Called on the main thread by EventBus. The lottery codes come in open/close pairs: 20/21
     * list, 22/23 settings, 24/25 gift select, 26/27 ongoing, 28/29 winners and 30/31 agreement.
     * Each dialog is tagged with its class's toString, so the matching close code can find it by
     * tag. Unknown codes are ignored.
     */
    public void onEventMainThread(RecorderControlEvent recorderControlEvent) {
        switch (recorderControlEvent.controlCode) {
            case 41:
                showBeautySetting();
                break;
            case 42:
                showMoreSetting();
                break;
            case 38:
                showShareWindow();
                break;
            case 46:
                showLaunchPkDialog();
                break;
            case 47:
                showPkListDialog();
                break;
            case 20:
                LotteryListDialog listDialog = LotteryListDialog.Companion.newInstance(true);
                listDialog.show(mFragmentManager, LotteryListDialog.class.toString());
                break;
            case 21:
                dismissLotteryFragment(LotteryListDialog.class.toString());
                break;
            case 22:
                LotterySettingDialog settingDialog = LotterySettingDialog.Companion.newInstance(recorderControlEvent.bundle, lotterySettingDataInfo, true, 0);
                settingDialog.show(mFragmentManager, LotterySettingDialog.class.toString());
                lotterySettingDataInfo = null;
                break;
            case 23:
                dismissLotteryFragment(LotterySettingDialog.class.toString());
                break;
            case 24:
                // The bundle is saved before the room check, so it is kept even when no room info
                // exists and no picker opens.
                lotterySettingDataInfo = recorderControlEvent.bundle;
                if (roomBean != null && roomBean.getRoomInfo() != null) {
                    LotteryGiftSelectDialog giftSelectDialog = LotteryGiftSelectDialog.Companion.newInstance(new Bundle(), roomBean.getRoomInfo().getId(), true, 0);
                    giftSelectDialog.show(mFragmentManager, LotteryGiftSelectDialog.class.toString());
                }
                break;
            case 25:
                dismissLotteryFragment(LotteryGiftSelectDialog.class.toString());
                break;
            case 26:
                LotteryOnGoingDialog onGoingDialog = LotteryOnGoingDialog.Companion.newInstance(recorderControlEvent.bundle, true, 0);
                onGoingDialog.show(mFragmentManager, LotteryOnGoingDialog.class.toString());
                break;
            case 27:
                dismissLotteryFragment(LotteryOnGoingDialog.class.toString());
                break;
            case 28:
                LotteryWinnersDialog winnersDialog = LotteryWinnersDialog.Companion.newInstance(recorderControlEvent.bundle, true, 0);
                winnersDialog.show(mFragmentManager, LotteryWinnersDialog.class.toString());
                break;
            case 29:
                dismissLotteryFragment(LotteryWinnersDialog.class.toString());
                break;
            case 30:
                LotteryAgreementDialog agreementDialog = LotteryAgreementDialog.Companion.newInstance(true, 0);
                agreementDialog.show(mFragmentManager, LotteryAgreementDialog.class.toString());
                break;
            case 31:
                dismissLotteryFragment(LotteryAgreementDialog.class.toString());
                break;
            case 37:
                showScoreWindow();
                break;
            case 2:
                // Acts only when a score panel was created and room info is known.
                if (scoreFragment != null && roomBean != null && roomBean.getRoomInfo() != null) {
                    scoreViewModel.closeScore();
                }
                break;
            case 14:
                showGuessView();
                break;

        }
    }

    /**
     * Dismisses every DialogFragment whose tag matches, so duplicates all close. Other fragments
     * with that tag are left alone, and no match does nothing.
     */
    private void dismissLotteryFragment(String theTag) {
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (TextUtils.equals(theTag, fragment.getTag())) {
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).dismiss();
                }
            }
        }
    }

    private void showGuessView() {
        if (record_guess_container != null) {
            record_guess_container.show();
        }
    }

    /**
     * Needs room info. One ScoreFragment is reused for the widget's lifetime, and its roomId is
     * set only when it is first created.
     */
    private void showScoreWindow() {

        if (roomBean == null || roomBean.getRoomInfo() == null) {
            return;
        }

        if (scoreFragment == null) {
            scoreFragment = new ScoreFragment();
            scoreFragment.roomId = roomBean.getRoomInfo().getId();
        }

        // Replaces the container's content and adds a back-stack entry, so Back pops the panel
        // with the same slide animation.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.right_show, R.anim.right_dismiss, R.anim.right_show, R.anim.right_dismiss)
                .addToBackStack("ScoreFragment")
                .replace(R.id.record_fragment_container, scoreFragment, "ScoreFragment").commit();

    }

    private void showShareWindow() {
        RecordShareWindow recordShareWindow = new RecordShareWindow((Activity) mContext, this, true);
        recordShareWindow.setRoomBean(roomBean);
        recordShareWindow.showShareWindow(true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The PK screen's danmu button shows or hides the danmu list.
     */
    public void showPKDanmuPopupWindow(View anchor) {
        // Flips between VISIBLE and GONE, so repeated calls alternate.
        danmuWidget.setVisibility(danmuWidget.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void showMoreSetting() {
        PopupWindow popupWindow = MoreSettingPopWindow.getMoreSettingPopWindow(mContext);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Shown at the right edge of this widget's window; dismissing it does nothing extra.
        popupWindow.showAtLocation(this, Gravity.RIGHT, 0, 0);
        MobclickAgent.onEvent(mContext, "live_more_btn_click");
    }

    public void showBeautySetting() {
        //显示美颜设置
        PopupWindow popupWindow = LandscapeBeautyPopWindow.getBeautySettingPopWindow((Activity) mContext, RecorderManagerHelper.getRecordConfig());
        // On dismiss, the beauty config is saved and the control layer is shown again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                RecorderManagerHelper.saveConfig();
                setVisibility(VISIBLE);
            }
        });

        popupWindow.showAtLocation(this, Gravity.RIGHT, 0, 0);
        // The whole control layer is hidden while the beauty popup is open.
        setVisibility(GONE);
    }

    /**
     * Does nothing unless pushes remain, and it only shows when the context is an Activity that is
     * not finishing. Confirming sends the room push request. A failure posts a ToastEvent tagged
     * with the context's simple class name, and error 2 sets the remaining count to 0. A success
     * sets it to limit minus user_operate; for example, limit 3 and user_operate 1 leave 2.
     */
    public static void showRecordNotice(Context context) {

        if (hasRecordNotice > 0) {
            MyAlertDialog alertDialog = new MyAlertDialog(context);
            alertDialog.setTitleText(context.getString(R.string.record_notice_titile));
            // The message shows the total limit, not the remaining count.
            alertDialog.setMessage(context.getString(R.string.record_notice, recordNoticeLimit + ""));
            alertDialog.setPositiveBtn(context.getString(R.string.record_yes));
            alertDialog.setNegativeBtn(context.getString(R.string.record_no));
            alertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
                @Override
                public void positiveEvent() {
                    QieNetClient.getIns().put()
                            .POST("app_api/new_remind/room_push", new QieEasyListener<RecordNoticeBean>() {
                                @Override
                                public void onFailure(@NotNull QieResult<RecordNoticeBean> qieResult) {
                                    EventBus.getDefault().post(new ToastEvent(qieResult.getMsg(), context.getClass().getSimpleName()));
                                    if(qieResult.getError()==2){
                                        hasRecordNotice = 0;
                                    }
                                }

                                @Override
                                public void onQieSuccess(@NotNull QieResult<RecordNoticeBean> qieResult) {
                                    RecordNoticeBean recordNoticeBean = qieResult.getData();
                                    hasRecordNotice = recordNoticeBean.limit - recordNoticeBean.user_operate;
                                }
                            });

                    MobclickAgent.onEvent(context, "live_broadcasting_confirm");
                }

                @Override
                public void negativeEvent() {
                    MobclickAgent.onEvent(context, "live_broadcasting_cancel");
                }
            });
            alertDialog.setCancelable(true);
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    alertDialog.show();
                }

            }
        }
    }

    private void showLaunchPkDialog() {
        final PKEntryDialog pkEntryDialog = PKEntryDialog.Companion.newInstance();
        Bundle bundle = new Bundle();
        pkEntryDialog.setArguments(bundle);
        // Uses the activity's support fragment manager directly with a fixed tag, not the field
        // set in init.
        pkEntryDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "pk_entry_dialog");
    }

    public void showPkListDialog() {
        final GiftPkListDialog pkListDialog = GiftPkListDialog.Companion.newInstance();
        pkListDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "show_pk_list_dialog");
    }

}
