/*
 * Shows a dialog that lists lotteries and turns taps into RecorderControlEvent posts on the
 * default EventBus. initData gets a LotteryViewModel scoped to this fragment, observes its list
 * and then starts the load. The observer either fills mAdapter or shows an empty layout. Item taps
 * and the launch button each post event 21 first and then a second event; for an item, the code of
 * that second event depends on its status. mAdapter is read but not assigned in this class, so it
 * must be set before initView runs.
 */
package com.tencent.tv.qie.live.recorder.lottery;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.lottery.adapter.MyLotteryAdapter;
import com.tencent.tv.qie.live.recorder.lottery.bean.MyLotteryBean;
import com.tencent.tv.qie.live.recorder.lottery.model.LotteryViewModel;

import de.greenrobot.event.EventBus;

import tv.douyu.base.BaseDialogFragment;

public class BaseLotteryDialog extends BaseDialogFragment {
    @BindView(R.id.rv_lottery)
    protected RecyclerView mRvLottery;
    @BindView(R.id.tv_launch)
    protected TextView mTvLaunch;
    @BindView(R.id.ll_container)
    protected LinearLayout mLlContainer;
    protected MyLotteryAdapter mAdapter;
    private LotteryViewModel mViewModel;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.view_line)
    protected View viewLine;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses STYLE_NORMAL (0) with a fixed theme; unlike the gift and ongoing dialogs, this one
        // has no static switch to pick another theme.
        setStyle(0, R.style.MyDialogFragmentStyleWithoutDim);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_my_lottery;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // The adapter is bound to the list before the layout manager and the click listener are
        // set up.
        mAdapter.bindToRecyclerView(mRvLottery);
        mRvLottery.setLayoutManager(layoutManager);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status 4 leads to event 26 and status 5 to event 28, each with only raffle_id;
                // any other status sends event 22 with raffle_id and jump_type 1. Every branch
                // posts event 21 before its second event.
                if (mAdapter.getItem(position).status == 4) {
                    EventBus.getDefault().post(new RecorderControlEvent(21));
                    Bundle bundle = new Bundle();
                    bundle.putString("raffle_id", mAdapter.getItem(position).raffleId);
                    EventBus.getDefault().post(new RecorderControlEvent(26, bundle));
                } else if (mAdapter.getItem(position).status == 5) {
                    EventBus.getDefault().post(new RecorderControlEvent(21));
                    Bundle bundle = new Bundle();
                    bundle.putString("raffle_id", mAdapter.getItem(position).raffleId);
                    EventBus.getDefault().post(new RecorderControlEvent(28, bundle));
                } else {
                    EventBus.getDefault().post(new RecorderControlEvent(21));
                    Bundle bundle = new Bundle();
                    MyLotteryBean myLotteryBean = mAdapter.getItem(position);
                    bundle.putString("raffle_id", mAdapter.getItem(position).raffleId);
                    bundle.putInt("jump_type", 1);
                    EventBus.getDefault().post(new RecorderControlEvent(22, bundle));
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mViewModel = ViewModelProviders.of(this).get(LotteryViewModel.class);
        mViewModel.getMyLotteryList().observe(this, result -> {
            // A non-zero error, a null list and an empty list all end in the same empty layout;
            // only a successful non-empty list replaces the adapter data.
            if (result.getError() == 0 && result.getData() != null) {
                if (result.getData().isEmpty()) {
                    mAdapter.setEmptyView(R.layout.view_empty_my_lottery);
                } else {
                    mAdapter.setNewData(result.getData());
                }
            } else {
                mAdapter.setEmptyView(R.layout.view_empty_my_lottery);
            }
        });
        // The load starts after the observer is attached, so its result reaches the handler above.
        mViewModel.loadMyLottery();
    }

    @OnClick(R.id.tv_launch)
    void launchLottery() {
        EventBus.getDefault().post(new RecorderControlEvent(21));
        Bundle bundle = new Bundle();
        bundle.putInt("jump_type", 0);
        EventBus.getDefault().post(new RecorderControlEvent(22, bundle));
    }

}
