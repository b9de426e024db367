package com.tencent.tv.qie.room.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.common.bean.FirstChargeData;
import com.tencent.tv.qie.room.common.bean.Reward;

import butterknife.ButterKnife;

/**
 * Shown after the first charge is paid: the rewards it brought (argument "charge").
 */
public class FirstChargeRewardDialogFragment extends DialogFragment {
    RecyclerView chargeAwardList;
    TextView rewardHint;

    static FirstChargeRewardDialogFragment newInstance(FirstChargeData charge) {
        FirstChargeRewardDialogFragment fragment = new FirstChargeRewardDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("charge", charge);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_first_charge_reward, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // full width, as FirstChargeDialogFragment, so the rewards and the hint show whole
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FirstChargeData charge = requireArguments().getParcelable("charge");
        BaseQuickAdapter<Reward, BaseViewHolder> adapter = FirstChargeDialogFragment.rewardAdapter();
        chargeAwardList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        chargeAwardList.setAdapter(adapter);
        if (charge != null) {
            adapter.setNewData(charge.getReward());
            rewardHint.setText("充值" + charge.getAmount() + "元成功，奖励已发放");
        }
        LiveEventBus.get("event_refresh_user").post(null);
    }

    void confirm() {
        dismissAllowingStateLoss();
    }
}
