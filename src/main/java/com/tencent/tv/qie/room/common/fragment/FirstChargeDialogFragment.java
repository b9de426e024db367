package com.tencent.tv.qie.room.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.common.bean.FirstChargeBean;
import com.tencent.tv.qie.room.common.bean.FirstChargeData;
import com.tencent.tv.qie.room.common.bean.Reward;
import com.tencent.tv.qie.usercenter.wallet.manager.PayManager;
import com.tencent.tv.qie.usercenter.wallet.viewmodel.PayViewModel;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 首充弹窗: the charge amounts of the first-charge offer (argument "firstCharge") with the rewards
 * of the chosen one. "Charge" asks for the payment channel and pays; once the order is paid the
 * rewards are shown in FirstChargeRewardDialogFragment.
 */
@Route(path = "/room_part/first_charge/charge")
public class FirstChargeDialogFragment extends DialogFragment {
    RecyclerView chargeList;
    RecyclerView chargeAwardList;
    TextView mChargeText;

    private final List<FirstChargeData> mCharges = new ArrayList<>();
    private FirstChargeData mSelected;
    private BaseQuickAdapter<FirstChargeData, BaseViewHolder> mChargeAdapter;
    private BaseQuickAdapter<Reward, BaseViewHolder> mAwardAdapter;
    private PayManager mPayManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_first_charge, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // full width, as the room's recharge window in portrait, so amounts, rewards and 立即充值 show whole
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FirstChargeBean bean = getArguments() == null ? null : getArguments().getParcelable("firstCharge");
        if (bean != null && bean.getData() != null) {
            mCharges.addAll(bean.getData());
        }
        mChargeAdapter = new BaseQuickAdapter<FirstChargeData, BaseViewHolder>(R.layout.item_first_charge_amount, mCharges) {
            @Override
            public void convert(BaseViewHolder helper, FirstChargeData item) {
                helper.setText(R.id.tv_amount, item.getAmount() + "元");
                helper.itemView.setSelected(item == mSelected);
            }
        };
        mChargeAdapter.setOnItemClickListener((adapter, v, position) -> select(mCharges.get(position)));
        chargeList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        chargeList.setAdapter(mChargeAdapter);
        mAwardAdapter = rewardAdapter();
        chargeAwardList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        chargeAwardList.setAdapter(mAwardAdapter);

        FirstChargeData selected = mCharges.isEmpty() ? null : mCharges.get(0);
        for (FirstChargeData data : mCharges) {
            if (data.isSelect()) {
                selected = data;
            }
        }
        select(selected);

        PayViewModel payViewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        mPayManager = new PayManager(requireActivity(), payViewModel, getViewLifecycleOwner());
        mPayManager.setFirstRechargeStatus(1);
        payViewModel.getOrderStatusResp().observe(getViewLifecycleOwner(), result -> {
            if (result != null && result.getError() == 0 && mSelected != null) {
                FirstChargeRewardDialogFragment.newInstance(mSelected)
                        .show(getParentFragmentManager(), FirstChargeRewardDialogFragment.class.getName());
                dismissAllowingStateLoss();
            }
        });
    }

    static BaseQuickAdapter<Reward, BaseViewHolder> rewardAdapter() {
        return new BaseQuickAdapter<Reward, BaseViewHolder>(R.layout.item_first_charge_reward) {
            @Override
            public void convert(BaseViewHolder helper, Reward item) {
                ((SimpleDraweeView) helper.getView(R.id.iv_reward)).setImageURI(item.getBimg());
                helper.setText(R.id.tv_reward_name, item.getName());
                helper.setText(R.id.tv_reward_num, item.getDescNum());
            }
        };
    }

    private void select(FirstChargeData data) {
        mSelected = data;
        mChargeAdapter.notifyDataSetChanged();
        mAwardAdapter.setNewData(data == null ? null : data.getReward());
        mChargeText.setText(data == null ? "" : "充值" + data.getAmount() + "元");
    }

    /**
     * Pays the chosen amount through payType ("4" WeChat, "3" Alipay, "8" QQ wallet).
     */
    void pay(String payType) {
        if (mSelected != null) {
            mPayManager.setSensorsAnalyData("首充活动", "直播间-首充", 1, "", "", "", "");
            mPayManager.startPay(payType, String.valueOf(mSelected.getAmount()), "0", "0");
        }
    }

    void rule() {
        StringBuilder rule = new StringBuilder();
        for (FirstChargeData data : mCharges) {
            rule.append("充值").append(data.getAmount()).append("元：");
            if (data.getReward() != null) {
                for (Reward reward : data.getReward()) {
                    rule.append(reward.getName()).append(" ").append(reward.getDescNum()).append("  ");
                }
            }
            rule.append('\n');
        }
        new AlertDialog.Builder(requireContext()).setMessage(rule).setPositiveButton(android.R.string.ok, null).show();
    }

    void close() {
        dismissAllowingStateLoss();
    }

    void charge() {
        if (mSelected != null) {
            ChargeSelectDialogFragment.newInstance(mSelected.getAmount())
                    .show(getChildFragmentManager(), ChargeSelectDialogFragment.class.getName());
        }
    }

    @Override
    public void onDestroyView() {
        if (mPayManager != null) {
            mPayManager.release();
        }
        super.onDestroyView();
    }
}
