/*
 * Dialog fragment that shows a raffle's prize, prize count and winner list. initData reads the
 * raffle id from the arguments and subscribes to two LiveData streams on a LotteryViewModel. It
 * then asks the view model to load the winners and the details, and the observers fill the views
 * when results arrive. The static sStyleType picks a dimmed or undimmed style in onCreate and is
 * reset to 0 in onDestroyView, so a nonzero value lasts for one showing. The back icon posts a
 * RecorderControlEvent on EventBus rather than dismissing the dialog itself.
 */
package com.tencent.tv.qie.live.recorder.lottery;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.lottery.adapter.LotteryWinnerAdapter;
import com.tencent.tv.qie.live.recorder.lottery.model.LotteryViewModel;

import de.greenrobot.event.EventBus;

import tv.douyu.base.BaseDialogFragment;

public class BaseLotteryWinnersFragment extends BaseDialogFragment {

    /**
     * Shared by all instances. 0 selects the style without dim; any other value selects the dimmed
     * style.
     */
    public static int sStyleType;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.rl_title)
    protected RelativeLayout rlTitle;
    @BindView(R.id.tv_prize)
    protected TextView tvPrize;
    @BindView(R.id.tv_prize_num)
    protected TextView tvPrizeNum;
    @BindView(R.id.rv_winners)
    protected RecyclerView rvWinners;
    @BindView(R.id.ll_container)
    protected LinearLayout llContainer;
    @BindView(R.id.view_line)
    protected View viewLine;
    /**
     * Null when there are no arguments or no "raffle_id" key. It is still passed to both load
     * calls.
     */
    private String mRaffleId;
    /**
     * Not assigned in this class. initView calls bindToRecyclerView on it, so it must be non-null
     * by the time initView runs.
     */
    protected LotteryWinnerAdapter mAdapter;
    @BindView(R.id.tv_no_data)
    protected TextView tvNoData;
    private LotteryViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sStyleType == 0) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogFragmentStyleWithoutDim);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogFragmentStyle);
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_lottery_winners;
    }

    @Override
    protected void initView() {
        super.initView();
        // Two columns, so winners are laid out in pairs per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);

        mAdapter.bindToRecyclerView(rvWinners);
        rvWinners.setLayoutManager(layoutManager);

    }

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            mRaffleId = getArguments().getString("raffle_id");
        }
        // ViewModelProviders.of(this) scopes the view model to this fragment, so repeated calls
        // here return the same instance.
        mViewModel = ViewModelProviders.of(this).get(LotteryViewModel.class);
        // With the fragment as lifecycle owner, updates stop once it is destroyed. On a nonzero
        // error code the prize texts keep whatever the layout shows.
        mViewModel.getLotteryDetailsData().observe(this, data -> {

            if (data.getError() == 0) {
                tvPrize.setText("奖品：" + data.getData().prize);
                tvPrizeNum.setText("数量：" + data.getData().prize_num);
            }
        });
        mViewModel.getRaffleWinners().observe(this, dataQieResult -> {
            // Any error, a null list or an empty list shows the no-data text instead of the list.
            // For example, error 0 with an empty list still hides rvWinners.
            if (dataQieResult.getError() == 0 && dataQieResult.getData() != null && !dataQieResult.getData().isEmpty()) {
                rvWinners.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                mAdapter.setNewData(dataQieResult.getData());
            } else {
                rvWinners.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        });
        // The two requests are independent, so either observer may fire first.
        mViewModel.getRaffleResult(mRaffleId);
        mViewModel.loadLotteryDetails(mRaffleId);
    }

    @OnClick(R.id.iv_back)
    void goBack() {
        // The dialog does not dismiss itself here; closing it is left to whoever handles this
        // event.
        EventBus.getDefault().post(new RecorderControlEvent(29));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the style choice so the next instance starts with the undimmed style.
        sStyleType = 0;
    }
}
