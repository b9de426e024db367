/*
 * Shows the result of real-name verification as a success or failure layout, picked from the
 * isAuthSuccess Intent extra. onCreate reads the extra before initView applies it, so a missing
 * extra shows the failure layout even though the field starts as true. The single button is
 * relabelled between entering the live room and trying again, and its listener reports the click
 * to analytics.
 */
package com.tencent.tv.qie.live.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.live.R;

/**
 * 实名认证结果页
 */
public class RealNameAuthResultActivity extends SoraActivity {
    ImageView mIvAuth;
    TextView mTvAuthResult;
    LinearLayout mLlFailTip;
    TextView mTvSuccessTip;
    TextView mTvButton;
    /**
     * Overwritten in onCreate with the extra, which defaults to false.
     */
    private boolean isAuthSuccess = true;

    @Override
    public void initView() {
        initViews();

        if (isAuthSuccess) {//审核成功
            mIvAuth.setImageResource(R.drawable.auth_success);//图标
            mTvAuthResult.setText("认证成功!");
            mTvAuthResult.setTextColor(getResources().getColor(R.color.green_text));
            mTvAuthResult.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the failure tip's space in the layout, while the failure branch
            // removes the result text entirely with GONE.
            mLlFailTip.setVisibility(View.INVISIBLE);
            mTvButton.setText("进入直播间");
        } else {//审核失败
            mIvAuth.setImageResource(R.drawable.auth_fail);
            mTvAuthResult.setText("认证失败!");
            mTvAuthResult.setTextColor(getResources().getColor(R.color.black_text));
            mTvAuthResult.setVisibility(View.GONE);
            mLlFailTip.setVisibility(View.VISIBLE);
            mTvButton.setText("再试一次");
        }
        mTvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener records the click for analytics and does nothing further.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initViews(){
        mIvAuth=findViewById(R.id.iv_auth);
        mTvAuthResult=findViewById(R.id.tv_auth_result);
        mLlFailTip=findViewById(R.id.ll_fail_tip);
        mTvSuccessTip=findViewById(R.id.tv_success_tip);
        mTvButton=findViewById(R.id.tv_button);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_auth_result);
        isAuthSuccess = getIntent().getBooleanExtra("isAuthSuccess", false);
    }
}
