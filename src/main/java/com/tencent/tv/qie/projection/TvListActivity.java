/*
 * Help screen for screen casting. It binds its views with ButterKnife, hides the right toolbar
 * icon and shows an HTML notice that opens a QQ group join page when tapped. The install row opens
 * TvInstallActivity. The QQ join builds a deep link for the mobile QQ app and reports failure with
 * a toast. Analytics events are sent for the QQ tap and for leaving with the back key.
 */
package com.tencent.tv.qie.projection;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.base.util.ToastUtils;
import com.tencent.tv.qie.touping.activity.TvInstallActivity;

public class TvListActivity extends SoraActivity {
    protected static final String TAG = "TvListActivity";
    @BindView(R.id.ll_install)
    LinearLayout mIntallTv;
    @BindView(R.id.projection_notice3)
    TextView projectionNotice3;


    @Override
    public void initView() {
        // The base runs this hook inside setContentView: bind here, before the views are used.
        ButterKnife.bind(this);
        imageRight.setImageResource(R.drawable.refresh);
        imageRight.setVisibility(View.GONE);
        // Html.fromHtml renders the markup stored in the string resource, so the notice can show
        // styled or linked text.
        projectionNotice3.setText(Html.fromHtml(getString(R.string.projection_notice3)));
        projectionNotice3.setOnClickListener(v -> joinQQGroup("YOUR_QQ_GROUP_KEY"));
        mIntallTv.setOnClickListener(view -> {
            startActivity(new Intent(TvListActivity.this, TvInstallActivity.class));
        });

    }

    @Override
    public void setToolBarInfo() {
        super.setToolBarInfo();
        txtTitle.setText("投屏帮助");
    }

    @Override
    public void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initLogic() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_list);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * 加入qq群
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     */
    public boolean joinQQGroup(String key) {
        // The tap is logged before the launch is tried, so it is counted even when QQ is not
        // installed.
        MobclickAgent.onEvent(this, "tv_qq_click");
        Intent intent = new Intent();
        // The key is appended as is to a query that is already URL-encoded, so it must not contain
        // characters that need escaping.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // 此Flag可根据具体产品需要自定义，如设置，则在加群界面按返回，返回手Q主界面，不设置，按返回会返回到呼起产品界面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws when no installed app handles the scheme; the catch turns any
        // exception into a toast and a false result.
        try {

            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtils.getInstance().toast(R.string.uninstall_qq_tip);
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after super.onBackPressed, which normally finishes the activity; the event still
        // fires as the call returns.
        MobclickAgent.onEvent(this, "tv_return_mine");
    }
}
