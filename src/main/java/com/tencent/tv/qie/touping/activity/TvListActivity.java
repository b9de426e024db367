/*
 * Help screen for screen casting, opened from the device list fragment. initView wires two taps:
 * the notice text starts the QQ group join flow with a key from ConfigUtils, and the install row
 * opens TvInstallActivity. Both taps report the click to the analytics helper, and back presses
 * and the QQ tap are also logged as events.
 */
package com.tencent.tv.qie.touping.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.ConfigUtils;

public class TvListActivity extends SoraActivity {
    protected static final String TAG = "TvListActivity";
    LinearLayout mIntallTv;
    TextView projectionNotice3;

    @Override
    public void initView() {
        mIntallTv = findViewById(R.id.ll_install);
        projectionNotice3 = findViewById(R.id.projection_notice3);
        // The refresh icon is set on the shared toolbar image and then hidden, so this screen
        // shows no refresh action.
        imageRight.setImageResource(R.drawable.refresh);
        imageRight.setVisibility(View.GONE);

        // The notice string is parsed as HTML so its markup renders as styled text in the
        // TextView.
        projectionNotice3.setText(Html.fromHtml(getString(R.string.projection_notice3), Html.FROM_HTML_MODE_COMPACT));
        projectionNotice3.setOnClickListener((View v)-> {
                joinqqGroup(ConfigUtils.JOINQQGROUPKEY());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        mIntallTv.setOnClickListener((View v)-> {
                startActivity(new Intent(this, TvInstallActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
    }

    /*
     * Opens QQ to join the group identified by key; shows a toast if QQ cannot be opened.
     * */
    public boolean joinqqGroup(String key) {
        MobclickAgent.onEvent(this, "tv_qq_click");
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // NEW_TASK lets the target app start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any exception from startActivity, such as when no installed app handles the URI scheme,
        // is caught here, so the caller gets false instead of a crash.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtils.getInstance().toast(R.string.uninstall_qq_tip);
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MobclickAgent.onEvent(this, "tv_return_mine");
    }

    @Override
    public void initLogic() {


    }

    @Override
    public void getBundleExtras(Bundle extras) {

    }


    @Override
    public void initData() {

    }

    @Override
    public void setToolBarInfo() {
        super.setToolBarInfo();
        txtTitle.setText("\u6295\u5c4f\u5e2e\u52a9");
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_list);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
