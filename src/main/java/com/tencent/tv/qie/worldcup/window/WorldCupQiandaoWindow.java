/*
 * Runs the seven-day sign-in popup. It shows seven reward slots in a grid, passes the sign-in day
 * index to the adapter, and fires the sign-in request when the reward text is tapped. The
 * constructor creates its own WorldCupViewModel and observes its getStarCard LiveData with the
 * host activity as the lifecycle owner. On success, that observer closes this popup and opens
 * either WorldCupGetStarCardWindow or WorldCupRedEnvelopeWindow, depending on the day. dismiss
 * removes the observer, so a closed popup no longer reacts to new values.
 */
package com.tencent.tv.qie.worldcup.window;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.worldcup.WorldCupFragment;
import com.tencent.tv.qie.worldcup.adapter.SpaceWcQdItemDecoration;
import com.tencent.tv.qie.worldcup.adapter.WorldCupQDRewardAdapter;
import com.tencent.tv.qie.worldcup.bean.WorldCupStarCardBean;
import com.tencent.tv.qie.worldcup.model.WorldCupViewModel;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.adapter.home.reco.BaseMultiItem;
import tv.douyu.misc.util.ToastUtils;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import tv.douyu.view.view.NoAlphaItemAnimator;

public class WorldCupQiandaoWindow extends PopupWindow {
    private View mContentView;
    private Context mContext;
    private RecyclerView mRvReward;
    private WorldCupQDRewardAdapter mAdapter;
    private TextView mTvGetReward;
    private WorldCupViewModel mViewModel;
    private int mDate;
    /**
     * Built once, during field initialisation, which runs before the constructor body. The same
     * instance is therefore ready to observe and can later be matched by removeObserver; a fresh
     * instance would not match.
     */
    private final Observer mSininObserver = getSininObserver();

    public WorldCupQiandaoWindow(Context context, int date) {
        this.mContext = context;
        this.mDate = date;
        // Created with new rather than ViewModelProviders, so this ViewModel belongs to this popup
        // alone and is not shared through the activity.
        mViewModel = new WorldCupViewModel();
        // The context must be a FragmentActivity. The observer stays registered until dismiss, or
        // until the activity's lifecycle is destroyed.
        mViewModel.getStarCard().observe(((FragmentActivity) mContext), mSininObserver);

        mContentView = LayoutInflater.from(mContext).inflate(R.layout.window_world_cup_qiandao, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(mContentView);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setClippingEnabled(false);
        setAnimationStyle(R.style.jc_popup_toast_anim);


        mContentView.findViewById(R.id.iv_close).setOnClickListener(view -> {
            // Only the close icon clears the fragment's sign-in popup flag; the other dismiss
            // paths leave it unchanged.
            WorldCupFragment.Companion.setShowQianddao(false);
            dismiss();
        });

        mContentView.findViewById(R.id.btn_get_reward).setOnClickListener(view -> {

        });

        mRvReward = mContentView.findViewById(R.id.rv_reward);
        mTvGetReward = mContentView.findViewById(R.id.tv_get_reward);
        mAdapter = new WorldCupQDRewardAdapter(mContext);
        mRvReward.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayout.VERTICAL, false));
        mAdapter.bindToRecyclerView(mRvReward);
        mRvReward.addItemDecoration(new SpaceWcQdItemDecoration());
        mRvReward.setItemAnimator(new NoAlphaItemAnimator());
        List<BaseMultiItem> items = new ArrayList<>();
        // six reward days followed by the red envelope on the seventh day
        for (int i = 0; i < 7; i++) {
            if (i < 6) {
                items.add(new BaseMultiItem(1, i));
            } else {
                // Index 6 is the only type 2 item, and it matches the mDate == 6 case in the
                // observer.
                items.add(new BaseMultiItem(2, i));
            }
        }

        mAdapter.setNewData(items);
        mAdapter.setSignDate(mDate);
        // Only fires the request; all the UI that follows is handled in mSininObserver.
        mTvGetReward.setOnClickListener(v -> mViewModel.worldCupSingin());

    }

    /**
     * Error 0 closes this popup and chains by day: mDate 0 to 5 gives a toast plus the card grid
     * built from the returned list, mDate 6 opens the red envelope, and any other value opens
     * nothing. Error 2 means the user already signed in today, so it shows a toast and closes. Any
     * other error code leaves the popup open with no message.
     */
    private Observer getSininObserver() {
        return new Observer<HttpResult<List<WorldCupStarCardBean>>>() {
            @Override
            public void onChanged(@Nullable HttpResult<List<WorldCupStarCardBean>> result) {
                // result is dereferenced directly, so a null value must never reach this observer.
                if (result.getError() == 0) {
                    // Dismissing first also removes this observer, so later values from the
                    // ViewModel cannot open result windows again.
                    dismiss();
                    if (mDate < 6) {
                        new ToastUtils(mContext).toast("奖励已领取成功");
                        new WorldCupGetStarCardWindow(mContext, result.getData()).showWindow();
                    } else if (mDate == 6) {
                        // Only the first list element's money is used. For example, if that
                        // element's money is "5", the envelope shows 5元 once it is opened.
                        new WorldCupRedEnvelopeWindow(mContext, result.getData().get(0).money).showWindow();
                    }
                } else if (result.getError() == 2) {
                    new ToastUtils(mContext).toast("今日已签到");
                    dismiss();
                }

            }
        };
    }

    /**
     * The isShowing guard keeps a second call from doing anything while the popup is open, and the
     * cast requires mContext to be an Activity.
     */
    public void showWindow() {
        if (!isShowing())
            showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removed after super.dismiss, so the LiveData no longer holds this popup's observer or
        // calls into a closed window.
        mViewModel.getStarCard().removeObserver(mSininObserver);
    }
}
