/*
 * Shows the paginated list of raffles the anchor created, and turns list taps, the launch button
 * and live-room messages into numeric RecorderControlEvent codes posted on EventBus. The activity
 * receives those same events and opens or dismisses the matching portrait dialog fragment by tag,
 * so taps and messages never open dialogs directly. List data flows from
 * LotteryViewModel.loadMyAsLottery(page) into one LiveData observer, which replaces or appends
 * adapter rows depending on mPage. It also connects to the room's danmu channel to react to
 * live-close and raffle-status messages.
 */
package com.tencent.tv.qie.live.recorder.lottery.activity;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecordHelper;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.lottery.BaseRaffleAgreement;
import com.tencent.tv.qie.live.recorder.lottery.adapter.MyAsRaffleAdapter;
import com.tencent.tv.qie.live.recorder.lottery.model.LotteryViewModel;
import com.tencent.tv.qie.live.recorder.lottery.portrait.PortraitLotteryGiftSelectFragment;
import com.tencent.tv.qie.live.recorder.lottery.portrait.PortraitLotteryOngoingFragment;
import com.tencent.tv.qie.live.recorder.lottery.portrait.PortraitLotteryPrizeSettingFragment;
import com.tencent.tv.qie.live.recorder.lottery.portrait.PortraitLotteryWinnersFragment;
import com.tencent.tv.qie.qiedanmu.core.DanmuPoster;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveLiveCloseBean;
import com.tencent.tv.qie.room.common.bean.RafStatusBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;

import de.greenrobot.event.EventBus;

import tv.douyu.base.view.LoadingLayout;
import tv.douyu.view.eventbus.RaffleListRefreshEvent;

/**
 * 功能描述：我作为主播创建的抽奖列表
 **/
public class MyRaffleActivity extends BaseBackActivity {

    @BindView(R.id.rv_raffle)
    RecyclerView rvRaffle;
    @BindView(R.id.tv_launch)
    TextView tvLaunch;
    @BindView(R.id.ll_loading)
    LoadingLayout llLoading;

    /**
     * Assigned in initData; the load-more, retry and refresh handlers all call it, so they must
     * not fire before then.
     */
    private LotteryViewModel mViewModel;
    private MyAsRaffleAdapter mAdapter;
    /**
     * 1-based page of the latest request; the list observer reads it to decide between replacing
     * and appending, so it must be set before each loadMyAsLottery call.
     */
    private int mPage = 1;
    private RoomBean mRoomBean;
    /**
     * Holds the bundle from a code 24 event (prize settings handing off to gift selection) until
     * the next code 22 event attaches it as "edit_info" and clears it, so it is passed back
     * exactly once.
     */
    private Bundle lotterySettingDataInfo = null;//编辑抽奖信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_raffle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy; the onEventMainThread methods below only receive
        // events while registered.
        EventBus.getDefault().register(this);
        mAdapter = new MyAsRaffleAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The adapter is bound to the recycler view here, before the load-more listener below is
        // attached to the same view.
        mAdapter.bindToRecyclerView(rvRaffle);
        rvRaffle.setLayoutManager(manager);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status picks the dialog: 4 posts code 26 to open the ongoing fragment, 5 posts
                // code 28 for the winners fragment, and any other status posts code 22 with
                // jump_type 1 to open prize settings for editing; every branch carries the row's
                // raffle_id.
                if (mAdapter.getItem(position).status == 4) {//开奖中
                    Bundle bundle = new Bundle();
                    bundle.putString("raffle_id", mAdapter.getItem(position).raffleId);
                    EventBus.getDefault().post(new RecorderControlEvent(26, bundle));
                } else if (mAdapter.getItem(position).status == 5) {//中奖名单
                    Bundle bundle = new Bundle();
                    bundle.putString("raffle_id", mAdapter.getItem(position).raffleId);
                    EventBus.getDefault().post(new RecorderControlEvent(28, bundle));
                } else {//其他状态，去编辑抽奖
                    Bundle bundle = new Bundle();
                    bundle.putString("raffle_id", mAdapter.getItem(position).raffleId);
                    bundle.putInt("jump_type", 1);
                    EventBus.getDefault().post(new RecorderControlEvent(22, bundle));
                }
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request so the observer sees mPage > 1 and
                // appends; after page 1, the first scroll to the end requests page 2.
                mPage++;
                mViewModel.loadMyAsLottery(mPage);
            }
        }, rvRaffle);

        llLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry restarts from page 1 so the response replaces the whole list instead of
                // appending.
                mPage = 1;
                loadRaffleList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry a RoomBean under "room_bean"; it feeds the danmu connection and
        // the room id for gift selection, which code 24 skips when the bean or its room info is
        // null.
        mRoomBean = (RoomBean) getIntent().getSerializableExtra("room_bean");
        //连接弹幕
        QieDanmuManager.getInstance(this).connectRoom(mRoomBean);
        // The danmu observer is registered 200 ms after connectRoom is requested, on the main
        // thread through a new Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initDanmu();
            }
        }, 200);

        mViewModel = ViewModelProviders.of(this).get(LotteryViewModel.class);

        // One observer serves every page; each response is applied according to the value of mPage
        // when it is delivered.
        mViewModel.getMyAsLotteryList().observe(this, listHttpResult -> {
            // A nonzero error or null data shows the error layout on the first page and on
            // load-more alike; its retry listener then reloads from page 1.
            if (listHttpResult.getError() == 0 && listHttpResult.getData() != null) {
                llLoading.showContent();
                if (mPage == 1) {
                    // An empty first page installs the empty view and clears the rows by setting
                    // the empty list.
                    if (listHttpResult.getData().isEmpty()) {
                        mAdapter.setEmptyView(R.layout.view_empty_my_lottery);
                        mAdapter.setNewData(listHttpResult.getData());
                    } else {
                        // Ends any pending load-more state before the first page replaces the
                        // rows.
                        mAdapter.loadMoreComplete();
                        mAdapter.setNewData(listHttpResult.getData());
                    }
                } else {
                    // On a later page an empty result marks the list end; otherwise rows are
                    // appended. If page 3 returns an empty list, loadMoreEnd is called and nothing
                    // is added.
                    if (listHttpResult.getData().isEmpty()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(listHttpResult.getData());
                    }
                }
            } else {
                llLoading.showError();
            }
        });
        loadRaffleList();
    }

    /**
     * 发起抽奖
     */
    @OnClick(R.id.tv_launch)
    void launchLottery() {
        // Posts code 22 with jump_type 0 and no raffle_id, so the prize-settings dialog opens for
        // creating a raffle rather than editing one.
        Bundle bundle = new Bundle();
        bundle.putInt("jump_type", 0);
        EventBus.getDefault().post(new RecorderControlEvent(22, bundle));
    }



    private void loadRaffleList() {
        // Shows the loading overlay; the list observer replaces it with content or the error
        // layout.
        llLoading.showLoading();
        mViewModel.loadMyAsLottery(mPage);
    }

    private void initDanmu() {
        // Listens for two message types: 20008 carries a ReceiveLiveCloseBean and shows the
        // live-close dialog for its close_type; 20007 carries a JSON string parsed into
        // RafStatusBean.
        DanmuPoster.observe(this, new EventObserver() {
            @EventObserve({"DANMU_EVENT_20008", "DANMU_EVENT_20007"})
            @Override
            public void onReceive(String type, Object data) {
                switch (type) {
                    case "DANMU_EVENT_20008":
                        ReceiveLiveCloseBean closeBean = (ReceiveLiveCloseBean) data;
                        RecordHelper.showLiveCloseDialog(MyRaffleActivity.this, closeBean.close_type);
                        break;
                    case "DANMU_EVENT_20007":
                        RafStatusBean rafStatusBean = JSON.parseObject((String) data, RafStatusBean.class);
                        // Only status 5 is handled: code 27 first dismisses the ongoing dialog,
                        // code 28 then opens winners for that raffle id, and finally the matching
                        // adapter row is updated.
                        if (rafStatusBean.getStatus() == 5) {
                            EventBus.getDefault().post(new RecorderControlEvent(27));
                            Bundle bundle = new Bundle();
                            bundle.putString("raffle_id", rafStatusBean.getId());
                            EventBus.getDefault().post(new RecorderControlEvent(28, bundle));
                            mAdapter.changeRafStatus(rafStatusBean.getId());
                        }
                        break;
                }
            }
        });
    }

    /**
     * 刷新列表
     */
    public void onEventMainThread(RaffleListRefreshEvent raffleListRefreshEvent) {
        // Reloads page 1 without the loading overlay, so the current rows stay visible until the
        // response replaces them.
        mPage = 1;
        mViewModel.loadMyAsLottery(mPage);
    }

    /**
     * 接受事件类
     */
    public void onEventMainThread(RecorderControlEvent event) {
        // Codes come in pairs: 22, 24, 26, 28 and 30 show a dialog tagged with its class's
        // toString, and 23, 25, 27, 29 and 31 dismiss the dialog of the same class by that tag.
        switch (event.controlCode) {
            case 23:
                dismissLotteryFragment(PortraitLotteryPrizeSettingFragment.class.toString());
                break;
            case 22:
                // sStyleType is static, so it is set on the class before each new instance is
                // shown.
                PortraitLotteryPrizeSettingFragment.sStyleType = 1;
                PortraitLotteryPrizeSettingFragment prizeSettingFragment = new PortraitLotteryPrizeSettingFragment();
                // With no bundle on the event, stored edit info is not attached but is still
                // cleared below.
                if (event.bundle != null) {
                    if (lotterySettingDataInfo != null) {
                        event.bundle.putBundle("edit_info", lotterySettingDataInfo);
                    }
                    prizeSettingFragment.setArguments(event.bundle);
                }
                prizeSettingFragment.show(getSupportFragmentManager(), PortraitLotteryPrizeSettingFragment.class.toString());
                // Clearing after each show hands saved edit info to one dialog only: after 24
                // stores bundle B, the next 22 gets edit_info = B and any later 22 gets none.
                lotterySettingDataInfo = null;
                break;

            case 25:
                dismissLotteryFragment(PortraitLotteryGiftSelectFragment.class.toString());
                break;
            case 24:
                // Stored even when the room info is missing and gift selection is not shown.
                lotterySettingDataInfo = event.bundle;
                if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
                    PortraitLotteryGiftSelectFragment.sStyleType = 1;
                    PortraitLotteryGiftSelectFragment giftSelectFragment = new PortraitLotteryGiftSelectFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("room_id", mRoomBean.getRoomInfo().getId());
                    giftSelectFragment.setArguments(bundle);
                    giftSelectFragment.show(getSupportFragmentManager(), PortraitLotteryGiftSelectFragment.class.toString());
                }
                break;

            case 27:
                dismissLotteryFragment(PortraitLotteryOngoingFragment.class.toString());
                break;
            case 26:
                PortraitLotteryOngoingFragment.sStyleType = 1;
                PortraitLotteryOngoingFragment recorderDataFragment = new PortraitLotteryOngoingFragment();
                recorderDataFragment.setArguments(event.bundle);
                recorderDataFragment.show(getSupportFragmentManager(), PortraitLotteryOngoingFragment.class.toString());
                break;

            case 29:
                dismissLotteryFragment(PortraitLotteryWinnersFragment.class.toString());
                break;
            case 28:
                PortraitLotteryWinnersFragment.sStyleType = 1;
                PortraitLotteryWinnersFragment winnersFragment = new PortraitLotteryWinnersFragment();
                winnersFragment.setArguments(event.bundle);
                winnersFragment.show(getSupportFragmentManager(), PortraitLotteryWinnersFragment.class.toString());
                break;

            case 31:  //关闭主播规则弹出
                dismissLotteryFragment(BaseRaffleAgreement.class.toString());
                break;

            case 30:  //主播规则弹出
                // Both static flags are set before the dialog is created and shown.
                BaseRaffleAgreement.sIsLandscape = false;
                BaseRaffleAgreement.sStyleType = 1;
                BaseRaffleAgreement raffleAgreementFragment = new BaseRaffleAgreement();
                if (event.bundle != null) {
                    raffleAgreementFragment.setArguments(event.bundle);
                }
                raffleAgreementFragment.show(getSupportFragmentManager(), BaseRaffleAgreement.class.toString());
                break;
        }
    }

    private void dismissLotteryFragment(String tag) {
        // Dismisses every DialogFragment whose tag matches; non-dialog fragments with that tag are
        // skipped, and with no match nothing happens.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (TextUtils.equals(tag, fragment.getTag()) && fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in initView, so events posted after destruction no
        // longer reach this activity.
        EventBus.getDefault().unregister(this);
    }
}
