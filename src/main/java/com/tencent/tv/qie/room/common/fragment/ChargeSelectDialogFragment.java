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
import com.tencent.tv.qie.R;

import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Payment channel choice of the first-charge offer: WeChat, Alipay or QQ wallet for the amount
 * given as "amount". Confirming pays through the first-charge dialog that opened it.
 */
public class ChargeSelectDialogFragment extends DialogFragment {
    private static final List<String> PAY_TYPES = Arrays.asList("4", "3", "8");

    TextView cancel;
    TextView confirm;
    RecyclerView chargeList;
    TextView chargeHint;

    private String mPayType = PAY_TYPES.get(0);

    static ChargeSelectDialogFragment newInstance(int amount) {
        ChargeSelectDialogFragment fragment = new ChargeSelectDialogFragment();
        Bundle args = new Bundle();
        args.putInt("amount", amount);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_charge_select, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // full width, as the room's recharge window in portrait, so the pay ways, 取消 and 确定 show whole
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chargeHint.setText("需支付" + requireArguments().getInt("amount") + "元");
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_charge_select, PAY_TYPES) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                String name = "4".equals(item) ? getString(R.string.weixin_pay)
                        : "3".equals(item) ? getString(R.string.alipay) : "QQ钱包";
                helper.setText(R.id.tv_pay_name, name);
                helper.itemView.setSelected(item.equals(mPayType));
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            mPayType = PAY_TYPES.get(position);
            adapter.notifyDataSetChanged();
        });
        chargeList.setLayoutManager(new LinearLayoutManager(getContext()));
        chargeList.setAdapter(adapter);
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    void confirm() {
        if (getParentFragment() instanceof FirstChargeDialogFragment) {
            ((FirstChargeDialogFragment) getParentFragment()).pay(mPayType);
        }
        dismissAllowingStateLoss();
    }
}
