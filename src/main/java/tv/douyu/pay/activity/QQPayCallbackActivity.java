/*
 * Receives the QQ pay result intent and passes it to the QQ open API. The API reports the outcome
 * through onOpenResponse. That method posts a QQPayEvent carrying the return code on the default
 * EventBus, then closes the activity.
 */
package tv.douyu.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;

import de.greenrobot.event.EventBus;

import tv.douyu.pay.event.QQPayEvent;

/**
 * qq 支付回调Activity
 */
public class QQPayCallbackActivity extends Activity implements IOpenApiListener {
    IOpenApi api;
    String appId = "YOUR_QQ_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API instance is created once per activity and reused when onNewIntent handles later
        // results.
        api = OpenApiFactory.getInstance(this, appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new result, so a reused activity handles the latest
        // intent rather than the first one.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onOpenResponse(BaseResponse baseResponse) {
        // Subscribers receive only the return code; finishing right after posting keeps this
        // activity off screen.
        EventBus.getDefault().post(new QQPayEvent(baseResponse.retCode));
        finish();
    }
}
