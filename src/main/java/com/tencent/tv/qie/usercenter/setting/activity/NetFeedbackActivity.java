/*
 * Collects a problem report: a category picked from a bottom dialog, a free-text description and a
 * QQ or phone contact. commit checks the contact, then posts it to api/v1/appReport along with the
 * user token and uid, the room id from PlayerActivity, device, OS, network type, IP, DNS and app
 * version. isReporting blocks a second submit while one request is in flight. Success shows a
 * toast and closes the screen; failure shows a toast over the container.
 */
package com.tencent.tv.qie.usercenter.setting.activity;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.util.ApplicationUtil;
import tv.douyu.misc.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.SoftKeyboardUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.QieBottomToolsDialog;

public class NetFeedbackActivity extends SoraActivity implements View.OnClickListener {
    TextView commit;
    EditText desEt;
    EditText qqEt;
    RelativeLayout rlContainer;
    TextView tvSelect;
    LinearLayout llQuestion;
    /**
     * Set only from the problem dialog and sent as report_status.
     */
    private String currentProblem;
    /**
     * Set to true just before the POST and cleared in onComplete.
     */
    private boolean isReporting;
    private ToastUtils mToast;

    public static ToastUtils getToast(NetFeedbackActivity activity) {
        return activity.mToast;
    }

    public static void setReporting(NetFeedbackActivity activity, boolean isReporting) {
        activity.isReporting = isReporting;
    }

    private void commit() {
        String description = desEt.getText().toString();
        String qq = qqEt.getText().toString();
        // Only the length is checked. For example, "1234" is rejected with a toast and "12345"
        // passes; the characters themselves are not validated.
        if (TextUtils.isEmpty(qq) || qq.length() < 5) {
            mToast.showToast(rlContainer, this.getString(R.string.phone_qq_wrong));
        } else if (!isReporting) {
            // Reads PlayerActivity's static errorRoomId at the moment of submitting.
            final String room = PlayerActivity.errorRoomId;
            isReporting = true;
            // Takes DNS from the WiFi DHCP info, the same way NetCheckActivity shows it.
            DhcpInfo dhcpInfo = ((WifiManager) SoraApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
            QieNetClient.getIns().put().head("User-Device", QieNetClient.getDVCode()).put("token", UserInfoManager.Companion.getInstance().getUserInfoElemS("token")).put("title", "android").put("type", "android").put("report_uid", UserInfoManager.Companion.getInstance().getUserInfoElemS("uid")).put("room_id", room).put("report_type", DeviceUtils.getDeviceInfo()).put("user_system", DeviceUtils.getOSInfo()).put("net_type", DeviceUtils.getNetWorkType(SoraApplication.getInstance())).put("user_ip", DeviceUtils.getIpAddress()).put("rtmp", "").put("user_city", "").put("error_count", "").put("more_info", description).put("report_status", currentProblem).put("app_phone_qq", qq).put("dns", DeviceUtils.intToIp(dhcpInfo.dns1)).put("app_version", ApplicationUtil.versionName).POST("api/v1/appReport", new QieEasyListener<String>() {
                public void onComplete() {
                    super.onComplete();
                    // Clearing the flag here lets the user submit again after the request ends.
                    NetFeedbackActivity.setReporting(NetFeedbackActivity.this, false);
                }

                public void onFailure(@NotNull QieResult<String> result) {
                    super.onFailure(result);
                    // Concatenating with "" makes a null error the text "null", so the switch
                    // never receives null; every error code ends in the same toast.
                    String error = result.getError() + "";
                    switch (error) {
                        case "-1":
                            break;
                        case "-2":
                            break;
                    }
                    mToast.showToast(rlContainer, NetFeedbackActivity.this.getString(R.string.net_report_failure));
                }

                public void onQieSuccess(@NotNull QieResult<String> result) {
                    Context context = NetFeedbackActivity.this.getContext();
                    Toast.makeText(context, NetFeedbackActivity.this.getString(R.string.net_report_success), Toast.LENGTH_SHORT).show();
                    // Closing after success also prevents a duplicate report from this screen.
                    NetFeedbackActivity.this.finish();
                }
            });
        }
    }

    private void init() {
        String[] mProblemList = getResources().getStringArray(R.array.problem_list);
        // mToast is assigned before the early return so that commit can always use it.
        mToast = ToastUtils.getInstance();
        List<String> problemList = Arrays.asList(mProblemList);
        // With an empty problem_list array, the method returns before any listener is attached, so
        // neither the problem picker nor the tap-to-hide-keyboard works.
        if (problemList.isEmpty()) {
            return;
        }

        // Each tap builds a new dialog with five fixed labels; the chosen label becomes
        // currentProblem and is shown in black.
        llQuestion.setOnClickListener(view -> {
            ArrayList<String> problemList1 = new ArrayList<>();
            problemList1.add("无法播放");
            problemList1.add("播放卡");
            problemList1.add("闪退");
            problemList1.add("画面/声音问题");
            problemList1.add("其他");
            QieBottomToolsDialog dlg = QieBottomToolsDialog.Companion.newInstance("问题现象",problemList1);
            dlg.show(getSupportFragmentManager(),"QieBottomToolsDialog");
            dlg.setOnFunctionClickListener(functionName -> {
                currentProblem = functionName;
                tvSelect.setText(functionName);
                tvSelect.setTextColor(ContextCompat.getColor(this, R.color.color_black));
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Tapping the background hides the soft keyboard.
        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SoftKeyboardUtil.hideSoftKeyboard(NetFeedbackActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initViews() {
        tvSelect = (TextView) findViewById(R.id.tv_select);
        llQuestion = findViewById(R.id.ll_question);
        desEt = (EditText) findViewById(R.id.des_et);
        qqEt = (EditText) findViewById(R.id.qq_et);
        commit = (TextView) findViewById(R.id.commit);
        rlContainer = (RelativeLayout) findViewById(R.id.rl_container);
        this.commit.setOnClickListener(this);
    }

    public void initView() {
        super.initView();
        // initViews must run first, because init attaches listeners to llQuestion and rlContainer.
        initViews();
        init();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the commit button registers this listener, so only it reaches commit.
        if (view.getId() == R.id.commit) {
            commit();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_feedback);
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }
}
