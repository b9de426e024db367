/*
 * Receives QQ open-pay results: onCreate hands the launching intent to the SDK, and onNewIntent
 * hands over later intents. The SDK answers through onOpenResponse, which posts a QQPayEvent
 * carrying the return code on EventBus and then closes the activity. Exceptions from handleIntent
 * are swallowed, so in that case no event is posted and the activity stays open.
 */
package com.tencent.tv.qie.usercenter.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.tv.qie.usercenter.wallet.event.QQPayEvent;

import de.greenrobot.event.EventBus;

public class QQPayCallbackActivity extends Activity implements IOpenApiListener {
    IOpenApi openApi;
    String appId = "YOUR_QQ_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openApi = OpenApiFactory.getInstance(this, appId);
        try {
            openApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent makes getIntent return the latest intent before the SDK handles it.
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        try {
            setIntent(intent);
            openApi.handleIntent(intent, this);
        } catch (Exception e) {
        }
    }


    /**
     * The return code is passed on unchanged, so subscribers to QQPayEvent decide what each code
     * means.
     */
    @Override
    public void onOpenResponse(BaseResponse response) {
        //支付结果回调
        EventBus.getDefault().post(new QQPayEvent(response.retCode));
        finish();
    }
}
