/*
 * Shows a small fixed-size pay prompt with a title, a struck-through original price and a sale
 * price. In onViewCreated, ARouter fills the annotated fields from the fragment arguments, and the
 * dialog then registers on the default EventBus. It unregisters in onDestroy. A PaySuccessEvent
 * closes the prompt. Cancel just dismisses it. Confirm sends every field to the pay-choice route
 * and shows the dialog that the route returns.
 */
package com.tencent.tv.qie.demandpay;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.BaseDialogFragment;
import com.tencent.tv.qie.usercenter.wallet.R;

import de.greenrobot.event.EventBus;

import java.util.Locale;

@Route(path = "/com/tencent/tv/qie/demand_pay/DemandPayDialog")
public class DemandPayDialog extends BaseDialogFragment {

    private TextView mBuyHint, mOriginalPrice, mRealPrice;

    /**
     * Read in onViewCreated without a null check, so callers must always supply the pay_info
     * argument.
     */
    @Autowired(name = "pay_info")
    public DemandPayInfo demandPayInfo;
    @Autowired(name = "pay_id")
    public String payId;
    /**
     * Stays 0 when play_dura is absent, because the injector passes the current value as the
     * default.
     */
    @Autowired(name = "play_dura")
    public long playDura = 0;
    @Autowired(name = "nickName")
    public String nickName;
    @Autowired(name = "anchor_id")
    public String anchorId;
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
    public int getLayoutRes() {
        return R.layout.dialog_demand_pay;
    }

    @Override
    public int getWidth() {
        return getResources().getDimensionPixelOffset(R.dimen.dp270);
    }

    @Override
    public int getHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.dp160);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this handler by its method name and runs it on the main thread. The showing
     * check avoids dismissing when no dialog exists or it is already hidden.
     */
    public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
        if (getDialog() != null && getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before the demandPayInfo reads below; otherwise those fields are
        // still unset.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        mOriginalPrice = view.findViewById(R.id.mOriginalPrice);
        mRealPrice = view.findViewById(R.id.mRealPrice);
        mBuyHint = view.findViewById(R.id.mBuyHint);
        mBuyHint.setText(demandPayInfo.getPayTitle());

        mRealPrice.setText(demandPayInfo.getPriceSale());
        mRealPrice.setText(demandPayInfo.getPrice());
        // setFlags replaces all paint flags with these two, so antialiasing is set again together
        // with the strike-through.
        mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // For example, a price of "30" shows as "原价30元", and a priceSale of "18" then makes
        // mRealPrice read "18元".
        mOriginalPrice.setText(String.format(Locale.ENGLISH, "原价%s元", demandPayInfo.getPrice()));
        mRealPrice.setText(String.format(Locale.ENGLISH, "%s元", demandPayInfo.getPriceSale()));
        view.findViewById(R.id.mCancel).setOnClickListener((view1)->{
            getDialog().dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        view.findViewById(R.id.mSure).setOnClickListener((view1)->{
            // navigation() returns a plain Object, so it is cast. playDura and cardEnough are sent
            // as strings; for example, 120 becomes "120".
            DialogFragment payChoseDialog = (DialogFragment) ARouter.getInstance().build("/com/tencent/tv/qie/demand_pay_chose/demandpaychose")
                    .withParcelable("pay_info", demandPayInfo)
                    .withString("pay_id", payId)
                    .withString("play_dura", String.valueOf(playDura))
                    .withString("anchor_id", anchorId)
                    .withString("nickName", nickName)
                    .withString("videoId", videoId)
                    .withString("videoName", videoName)
                    .withString("card_enough", String.valueOf(cardEnough))
                    .navigation();
            // Uses the route path as the fragment tag. getActivity() must be non-null when the
            // click is handled.
            payChoseDialog.show(getActivity().getSupportFragmentManager(), "/com/tencent/tv/qie/demand_pay_chose/demandpaychose");
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
    }
}
