/*
 * Shows a payment dialog with the original price struck through, the sale price, and cancel and
 * confirm buttons. ARouter injection fills its fields from the route arguments. Confirm opens the
 * payment chooser dialog and passes the same values on. The dialog closes itself when a
 * PaySuccessEvent arrives on EventBus; it registers in onViewCreated and unregisters in onDestroy.
 */
package com.tencent.tv.qie.demand_pay;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.base.BaseDialogFragment;
import com.tencent.tv.qie.pay.R;
import com.tencent.tv.qie.pay.model.DemandPayInfo;
import com.tencent.tv.qie.demandpay.PaySuccessEvent;

import de.greenrobot.event.EventBus;

import java.util.Locale;

@Route(path = "/com/tencent/tv/qie/demand_pay/DemandPayDialog")
public class DemandPayDialog extends BaseDialogFragment {

    @Autowired(name = "pay_info")
    public DemandPayInfo demandPayInfo;

    @Autowired(name = "pay_id")
    public String payId;

    @Autowired(name = "play_dura")
    public long playDura = 0;

    @Autowired(name = "anchor_id")
    public String anchorId;

    @Autowired(name = "nickName")
    public String nickName;

    @Autowired(name = "videoId")
    public String videoId;

    @Autowired(name = "videoName")
    public String videoName;

    @Autowired(name = "card_enough")
    public int cardEnough;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_demand_pay;
    }

    private TextView mOriginalPrice;
    private TextView mRealPrice;
    private TextView mBuyHint;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before the field reads below. pay_info is required, since
        // demandPayInfo is used without a null check.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        mOriginalPrice = view.findViewById(R.id.mOriginalPrice);
        mRealPrice = view.findViewById(R.id.mRealPrice);
        mBuyHint = view.findViewById(R.id.mBuyHint);

        mBuyHint.setText(demandPayInfo.getPay_title());
        mRealPrice.setText(demandPayInfo.getPrice_sale());

        // mRealPrice is set three times, and only the last text, from the format call below, stays
        // visible.
        mRealPrice.setText(demandPayInfo.getPrice());
        // setFlags replaces the paint's flags, so anti-aliasing is set again along with
        // strike-through.
        mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Example: price "30" and sale price "20" show as "原价30元" struck through and "20元".
        mOriginalPrice.setText(String.format(Locale.ENGLISH, "原价%s元", demandPayInfo.getPrice()));
        mRealPrice.setText(String.format(Locale.ENGLISH, "%s元", demandPayInfo.getPrice_sale()));
        view.findViewById(R.id.mCancel).setOnClickListener(v -> getDialog().dismiss());

        // Forwards the same arguments to the chooser, but sends play_dura and card_enough as
        // strings rather than as long and int.
        view.findViewById(R.id.mSure).setOnClickListener(v -> {
            ((DialogFragment) ARouter.getInstance().build("/com/tencent/tv/qie/demand_pay_chose/demandpaychose")
                    .withParcelable("pay_info", demandPayInfo)
                    .withString("pay_id", payId)
                    .withString("play_dura", String.valueOf(playDura))
                    .withString("anchor_id", anchorId)
                    .withString("nickName", nickName)
                    .withString("videoId", videoId)
                    .withString("videoName", videoName)
                    .withString("card_enough", String.valueOf(cardEnough))
                    .navigation()).show(getActivity().getSupportFragmentManager(),
                    "/com/tencent/tv/qie/demand_pay_chose/demandpaychose");
        });
    }

    /**
     * EventBus calls this on the main thread by method-name convention, hence the suppressed
     * unused warning. It dismisses only if the dialog is still showing.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(PaySuccessEvent event) {
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.dp270);
    }

    @Override
    protected int getHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp160);
    }
}
