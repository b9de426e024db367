// Stand-in for the ChinaPay (UnionPay cloud flash pay) SDK (com.chinapay.mobilepayment): the pay
// app is not installed here: the pay screen returns at once, unpaid, with the connection error
// code 9801 in its "resultInfo" extra.
package com.chinapay.mobilepayment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.chinapay.mobilepayment.global.ResultInfo;

public class MainActivity extends Activity {
    static final String RESP_CONNECTION_ERROR = "9801";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orderInfo = getIntent().getStringExtra("orderInfo");
        Intent data = new Intent();
        data.putExtra("resultInfo", new ResultInfo(RESP_CONNECTION_ERROR, "pay service is not available", orderInfo));
        setResult(RESULT_OK, data);
        finish();
    }
}
