/*
 * Shows the outcome of an identity review, either an in-review state or a failed state with an
 * optional server-supplied reason, chosen from Intent extras. onCreate sets the layout and
 * initView then binds views and applies the state, so initView must run after setContentView. The
 * retry button reopens IdentityAuthAcitvity flagged as a re-authentication and closes this page.
 */
package com.tencent.tv.qie.live.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.live.R;

/**
 * 审核结果页
 */
public class AuthResultActivity extends SoraActivity {
    ImageView mIvAuthStatus;
    LinearLayout mLlReview;
    TextView mTvFailReason;
    TextView mTvRetry;
    LinearLayout mLlFail;

    @Override
    public void initView() {
        initViews();

        // A missing status extra defaults to 1, so the page shows the in-review state unless the
        // caller passes another value; any other value, for example 2, shows the failure state.
        final int status = getIntent().getIntExtra("status", 1);
        String message = getIntent().getStringExtra("ident_view_errmsg");
        if (status == 1) {//审核中需要显示正在审核
            mIvAuthStatus.setImageResource(R.drawable.auth_review);
            mLlReview.setVisibility(View.VISIBLE);
            mLlFail.setVisibility(View.GONE);
        } else {//审核未通过
            mIvAuthStatus.setImageResource(R.drawable.auth_fail);
            mLlReview.setVisibility(View.GONE);
            // An empty or missing message leaves the layout's default reason text in place.
            if (!TextUtils.isEmpty(message)) {//有默认提示使用接口message
                mTvFailReason.setText(message);
            }
            mLlFail.setVisibility(View.VISIBLE);
        }

        mTvRetry.setOnClickListener(v -> {
            Intent intent = new Intent(this, IdentityAuthAcitvity.class);
            intent.putExtra("intent_flag",1);//重新认证
            startActivity(intent);
            // Finishing removes this result page, so going back from the new auth screen does not
            // return here.
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void initViews(){
        mIvAuthStatus=findViewById(R.id.iv_auth_status);
        mLlReview=findViewById(R.id.ll_review);
        mTvFailReason=findViewById(R.id.tv_fail_reason);
        mTvRetry=findViewById(R.id.tv_retry);
        mLlFail=findViewById(R.id.ll_fail);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_check);
    }
}
