/*
 * Shows a share panel in a container and posts an image to WeChat or WeChat Moments through the
 * Umeng share SDK. A button click only reports the chosen platform to the Action. The post itself
 * happens when share is called with a platform and a bitmap; its outcome is shown as a toast, and
 * a success is also reported back to the Action. The activity is held through a weak reference.
 */
package tv.douyu.features.vote;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.tencent.tv.qie.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;
import java.util.Locale;

import tv.douyu.misc.util.ToastUtils;

class ShareView {
  @InjectView(R.id.mSchool) TextView mSchoolText;
  private ToastUtils toast;
  private final Action action;
  private WeakReference<Activity> activityRef;
  private UMShareAPI shareApi;
  private final String shareText;
  private final ViewGroup container;

  ShareView(ViewGroup container, ToastUtils toast, Activity activity, String shareText, Action action) {
    activityRef = new WeakReference<>(activity);
    // The SDK instance is obtained with the application context, not the activity.
    shareApi = UMShareAPI.get(activity.getApplicationContext());
    // Injection assigns mSchoolText, so it must run before showShareText touches that field.
    ButterKnife.inject(this, container);
    this.toast = toast;
    this.action = action;
    this.shareText = shareText;
    this.container = container;
  }

  @OnClick(R.id.mShareTimeLine) void shareToWeChatCircle() {
    action.startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
  }

  @OnClick(R.id.mShareWeChat) void shareToWeChat() {
    action.startShare(SHARE_MEDIA.WEIXIN);
  }

  void showShareText() {
    show();
    // shareText goes inside a white font tag and the whole string is parsed as HTML, so any markup
    // in shareText is parsed as well.
    String text = String.format(Locale.ENGLISH, "分享我的篮球宣言，为<font color=\"#FFFFFF\">%s</font>拉票！", shareText);
    mSchoolText.setText(Html.fromHtml(text));
  }

  void show() {
    container.setVisibility(View.VISIBLE);
  }

  void share(SHARE_MEDIA media, Bitmap bitmap) {
    // The bitmap is wrapped as an SDK image and sent as the only media of the share.
    UMImage imagelocal = new UMImage(activityRef.get().getApplicationContext(), bitmap);
    ShareAction shareAction = new ShareAction(activityRef.get()).setPlatform(media).withMedia(imagelocal);
    shareApi.doShare(activityRef.get(), shareAction, new UMShareListener() {
      @Override public void onStart(SHARE_MEDIA share_media) {
      }

      // Only a successful result notifies the Action. Errors and cancels just show a toast.
      @Override public void onResult(SHARE_MEDIA share_media) {
        toast.showToast("分享成功", Toast.LENGTH_SHORT);
        action.shareSuccess();
      }

      @Override public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        toast.showToast("分享失败", Toast.LENGTH_SHORT);
      }

      @Override public void onCancel(SHARE_MEDIA share_media) {
        toast.showToast("分享取消", Toast.LENGTH_SHORT);
      }
    });
  }

  void unbind() {
    ButterKnife.reset(this);
  }

  interface Action {
    void shareSuccess();

    void startShare(SHARE_MEDIA action);
  }
}
