/*
 * Scans a QR code and routes the decoded text. onCreate places the zxing CaptureFragment in the
 * container with the analyze callback; a successful decode goes to handleDecode, and a failed one
 * shows a toast. handleDecode opens a live room when the text carries an app_roomid query
 * parameter, opens other http text in RecoWebActivity, and otherwise logs an analytics event. The
 * activity finishes after every decoded result, including offline and empty ones.
 */
package tv.douyu.view.activity;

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
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.SwitchUtil;

/**
 * 二维码扫描页面
 *
 */
@Route(path = "/app/scan_act")
public class ScannerActivity extends SoraActivity {

  @Override
  protected void initView() {

  }

  @Override
  protected void initLogic() {

  }

  @Override
  protected void initData() {

  }

  @Override
  protected void getBundleExtras(Bundle extras) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scanner);
    CaptureFragment captureFragment = new CaptureFragment();
    // Gives the capture fragment its scanner layout before the callback is attached and the
    // fragment committed.
    CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_qrcode);
    captureFragment.setAnalyzeCallback(analyzeCallback);
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
  }

  CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
      handleDecode(result);
    }

    @Override
    public void onAnalyzeFailed() {
      ToastUtils.getInstance().toast("二维码识别失败");
    }
  };


  /**
   * Rewinds the player to the start when playback completes.
   */
  private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
      mediaPlayer.seekTo(0);
    }
  };

  public void handleDecode(String resultString) {

    SoraApplication application = (SoraApplication) getApplication();
    // With no network the result is dropped and the screen closes before any parsing.
    if (!application.isNetworkAvailable()) {
      ToastUtils.getInstance().toast(getResources().getString(R.string.scan_network_disconnect));
      finish();
      return;
    }
    if (TextUtils.isEmpty(resultString)) {
      Toast.makeText(ScannerActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
    } else {
      LogUtil.d("tag",  "resultString:" + resultString);
      Uri uri = Uri.parse(resultString);
      String roomId = uri.getQueryParameter("app_roomid");
      if (!TextUtils.isEmpty(roomId)) {
        String showStyle = uri.getQueryParameter("show_style");
        SwitchUtil.play(showStyle, roomId, "二维码扫描");
      } else if (resultString.startsWith("http")) {
        Intent intent = new Intent(ScannerActivity.this, RecoWebActivity.class);
        intent.putExtra("url", resultString);
        startActivity(intent);
      } else {
        // Text that is neither a room link nor an http link, such as "abc", is sent as the event
        // value and a failure toast is shown.
        MobclickAgent.onEvent(getActivity(), "push_scan_error", resultString);
        ToastUtils.getInstance().toast("扫描二维码失败");
      }
    }
    // Reached on every non-offline path, including empty text, so each scan ends the activity.
    finish();
  }


}
