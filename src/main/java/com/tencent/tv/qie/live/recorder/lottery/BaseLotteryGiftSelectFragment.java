/*
 * Shows a dialog with a grid of gifts to pick for a lottery and reports the choice through
 * RecorderControlEvent posts on the default EventBus. initData reads the room and card-collection
 * arguments, then observes the gift list of a fragment-scoped LotteryViewModel and loads it for
 * the room. A tap posts event 25 and then a second event that carries the tapped gift. That second
 * event is event 35 with the card details when come_from is collect_card, and event 22 with
 * jump_type 2 otherwise. The public static sStyleType is read in onCreate to pick the theme and is
 * reset to 0 in onDestroyView.
 */
package com.tencent.tv.qie.live.recorder.lottery;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.lottery.adapter.LotteryGiftAdapter;
import com.tencent.tv.qie.live.recorder.lottery.model.LotteryViewModel;
import com.tencent.tv.qie.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

import tv.douyu.base.BaseDialogFragment;

public class BaseLotteryGiftSelectFragment extends BaseDialogFragment {
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.rv_gift)
    protected RecyclerView rvGift;
    protected LotteryGiftAdapter mGiftAdapter;
    private LotteryViewModel mViewModel;
    /**
     * Shared by every instance: 0 selects the theme without dim and any other value selects the
     * other theme. A non-zero value lasts only until some instance's view is destroyed.
     */
    public static int sStyleType = 0;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.view_line)
    protected View viewLine;
    @BindView(R.id.ll_container)
    protected LinearLayout llContainer;

    protected String mRoomId;//当前房间号
    private String gift_num;
    private String mGiftNum; // 礼物个数
    private int mCollectCardTime; // 集卡次数
    private int mCardNum; // 幸运卡数量
    private String mComeFrom; // 哪里过来的

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sStyleType == 0) {
            setStyle(0, R.style.MyDialogFragmentStyleWithoutDim);
        } else {
            setStyle(0, R.style.MyDialogFragmentStyle);
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_lottery_gift_select;
    }

    @Override
    protected void initView() {
        super.initView();
        // Three gifts per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
        mGiftAdapter.bindToRecyclerView(rvGift);
        rvGift.setLayoutManager(layoutManager);
        mGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new RecorderControlEvent(25));
                Bundle bundle = new Bundle();
                // The item is cast to Serializable, so the adapter's items must implement it or
                // the cast throws.
                bundle.putSerializable("gift", (Serializable) adapter.getItem(position));
                // Only the collect_card origin forwards the gift count, card count and collection
                // count that initData read from the arguments; other origins send just the gift.
                if (StringUtil.hasData(mComeFrom) && "collect_card".equals(mComeFrom)) {
                    bundle.putString("gift_num", mGiftNum);
                    bundle.putInt("card_num", mCardNum);
                    bundle.putInt("collect_card_time", mCollectCardTime);
                    bundle.putInt("jump_type", 2);
                    EventBus.getDefault().post(new RecorderControlEvent(35, bundle));
                } else {
                    bundle.putInt("jump_type", 2);
                    EventBus.getDefault().post(new RecorderControlEvent(22, bundle));
                }

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments mRoomId stays null and is still passed to the load below. Missing int
        // keys read as 0 and missing string keys as null.
        if (null != getArguments()) {
            mRoomId = getArguments().getString("room_id");
            mComeFrom = getArguments().getString("come_from");
            mGiftNum = getArguments().getString("gift_num");
            mCollectCardTime = getArguments().getInt("collect_card_time");
            mCardNum = getArguments().getInt("card_num");
        }
        mViewModel = ViewModelProviders.of(this).get(LotteryViewModel.class);
        mViewModel.getLotteryGiftData().observe(this, result -> {
            // A non-zero error leaves the grid as it was; no empty layout is shown here.
            if (result.getError() == 0) {
                mGiftAdapter.setNewData(result.getData());
            }
        });
        mViewModel.loadLotteryGiftList(mRoomId);
    }

    @OnClick(R.id.iv_back)
    void goBack() {
        // Back posts the same event 25 as a selection, then event 22 with jump_type 3 and no gift.
        EventBus.getDefault().post(new RecorderControlEvent(25));
        Bundle bundle = new Bundle();
        bundle.putInt("jump_type", 3);
        EventBus.getDefault().post(new RecorderControlEvent(22, bundle));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the shared style so the next instance opens with the undimmed theme unless
        // sStyleType is set again.
        sStyleType = 0;
    }
}
