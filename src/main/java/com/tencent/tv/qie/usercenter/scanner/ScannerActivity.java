/*
 * Hosts a QR capture fragment and routes the decoded text. handleDecode first requires an
 * available network. It then plays a room when the text parses as a URI carrying an app_roomid
 * query parameter, opens text starting with "http" in RecoWebActivity, and otherwise logs an
 * analytics event and shows an error toast. Every path through handleDecode ends by finishing the
 * activity. A failed analysis only shows a toast and does not close the screen.
 */
package com.tencent.tv.qie.usercenter.scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.web.RecoWebActivity;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import tv.douyu.base.util.ToastUtils;

@Route(path = "/app/scan_act")
public class ScannerActivity extends SoraActivity {

    /**
     * Attached to the capture fragment in onCreate, so decoded text goes to handleDecode.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {

        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            handleDecode(result);
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtils.getInstance().toast(getString(R.string.qr_code_recognition_failure));
        }
    };
    /**
     * Rewinding on completion lets the same MediaPlayer play its sound again from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * 处理扫描结果
     */
    public void handleDecode(String resultString) {
        SoraApplication app = (SoraApplication) getApplication();

        // When offline, the scanner closes without interpreting the decoded text at all.
        if (!app.isNetworkAvailable()) {
            ToastUtils.getInstance().toast(getResources().getString(R.string.scan_network_disconnect));
            finish();
            return;
        }
        // An empty result only shows a toast and still reaches finish below.
        if (TextUtils.isEmpty(resultString)) {
            Toast.makeText(ScannerActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {

            LogUtil.d("tag", "resultString:" + resultString);

            // For example, text whose query string holds app_roomid=123 and show_style=1 yields
            // roomId "123" and passes showStyle "1" to SwitchUtil.play.
            Uri uri = Uri.parse(resultString);
            // opaque URIs (e.g. "mailto:...") cannot carry query parameters
            String roomId = uri.isHierarchical() ? uri.getQueryParameter("app_roomid") : null;
            // The room check runs before the http check, so an http link that carries app_roomid
            // opens the room instead of a web page.
            if(!TextUtils.isEmpty(roomId)) {
                String showStyle = uri.getQueryParameter("show_style");
                SwitchUtil.play(showStyle,roomId, getString(R.string.qr_code_scan));
            }else{
                // The prefix test matches both http and https text.
                if (resultString.startsWith("http")) {
                    Intent intent = new Intent(ScannerActivity.this, RecoWebActivity.class);
                    intent.putExtra("url", resultString);
                    startActivity(intent);
                } else {
                    // Unrecognised content is reported with the raw decoded text as the event
                    // value.
                    MobclickAgent.onEvent(getActivity(),"push_scan_error", resultString);
                    ToastUtils.getInstance().toast(getString(R.string.qr_code_scan_error));
                }
            }
        }
        // Closing here ensures each scanner session handles a single decoded result.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);

        CaptureFragment fragment = new CaptureFragment();
        // The custom layout is put into the fragment's arguments before the fragment is added,
        // since arguments belong in place before the fragment attaches.
        CodeUtils.setFragmentArgs(fragment, R.layout.fragment_qrcode);
        fragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, fragment).commit();
    }



    /**
     * These base-class hooks are left empty, and all setup happens in onCreate.
     */
    @Override
    public void getBundleExtras(Bundle extras) {

    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initLogic() {
    }


}
