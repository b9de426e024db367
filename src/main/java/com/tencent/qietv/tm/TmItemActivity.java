/*
 * Shows the king-card status screen for the free-data privilege. initData fills the title, the
 * status label and the click handlers through updateUi. It also registers this activity as
 * KingSimCardManager's single activation callback, so each new order-check result re-runs
 * updateUi. onDestroy empties that callback slot and clears the SDK activation callbacks.
 */
package com.tencent.qietv.tm;

import android.os.Bundle;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.base.SoraActivity;

import tv.douyu.base.BaseCallback;

public class TmItemActivity extends SoraActivity {


    /**
     * Runs on first load and again after every order-check result. setOnClickListener replaces the
     * previous listener, so repeated calls do not stack handlers.
     */
    private void updateUi(){
        txtTitle.setText("免流量特权");
        findViewById(R.id.mSeeKing).setOnClickListener(v -> {
            KingSimCardManager.jumpKingCard();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        int king_active = R.id.king_active;
        TextView tv = findViewById(king_active);
        if (KingSimCardManager.isKingSimCardAndHasNum()) {
            tv.setText("已激活");
            tv.setTextColor(getResources().getColor(R.color.color_white_percent_30));
        } else {
            tv.setText("立即激活");
            tv.setTextColor(getResources().getColor(R.color.color_white));
            if (!KingSimCardManager.isKingSimCardAndPlay()) {
                tv.setText("立即开卡");
            }
        }
        // Opens the activation page whenever a king card is detected, with or without a phone
        // number. Otherwise it opens the general king-card web page.
        findViewById(king_active).setOnClickListener(v -> {
            if (KingSimCardManager.isKingSimCardAndHasNum() || KingSimCardManager.isKingSimCardNoNum()) {
                KingSimCardManager.jumpKingCardActive();
            }else {
                KingSimCardManager.jumpKingCard();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        updateUi();
        // Both arguments are ignored. The manager fires this on the main thread after each
        // non-null order-check result, including failed ones.
        KingSimCardManager.setActiveCallBack(new BaseCallback<Boolean, Boolean>() {
            @Override
            public void callBack(Boolean aBoolean, Boolean aBoolean2) {
                refreshUi(TmItemActivity.this);
            }
        });
    }

    public static void refreshUi(TmItemActivity activity){
        activity.updateUi();
    }

    @Override
    public void initLogic() {

    }

    @Override
    public void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tim_item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Emptying the static slot first stops the manager from calling into this finished
        // activity. clearCallBack also resets isPlayOn4GToast, so the mobile-data toast can appear
        // again.
        KingSimCardManager.setActiveCallBack(null);
        KingSimCardManager.clearCallBack();
        super.onDestroy();
    }
}
