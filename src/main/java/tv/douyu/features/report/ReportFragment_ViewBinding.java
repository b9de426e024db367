/*
 * Binds ReportFragment's views and click handlers. The constructor looks up each view in source,
 * assigns it to the fragment's fields, and attaches debounced click listeners that call upLoadImg,
 * changeCodeImg, commit and back. unbind nulls those fields and removes the listeners. It may run
 * only once per binding.
 */
package tv.douyu.features.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View uploadImgView;
  private View codeImgView;
  private View commitView;
  private View backView;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id, naming the field in the message.
    target.mReportText = Utils.findRequiredViewAsType(source, R.id.mReportText, "field 'mReportText'", EditText.class);
    target.mTextNumHint = Utils.findRequiredViewAsType(source, R.id.mTextNumHint, "field 'mTextNumHint'", TextView.class);
    // The upload image is found under R.id.mGift; a tap opens the picker through upLoadImg.
    view = Utils.findRequiredView(source, R.id.mGift, "field 'mUploadImg' and method 'upLoadImg'");
    target.mUploadImg = Utils.castView(view, R.id.mGift, "field 'mUploadImg'", SimpleDraweeView.class);
    uploadImgView = view;
    // The debounced listener ignores a second tap that lands before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoadImg();
      }
    });
    target.mQqText = Utils.findRequiredViewAsType(source, R.id.mQqText, "field 'mQqText'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.mCode, "field 'mCode'", EditText.class);
    // Tapping the captcha image requests a new one.
    view = Utils.findRequiredView(source, R.id.mCodeImg, "field 'mCodeImg' and method 'changeCodeImg'");
    target.mCodeImg = Utils.castView(view, R.id.mCodeImg, "field 'mCodeImg'", SimpleDraweeView.class);
    codeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCodeImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.mCommit, "field 'mCommit' and method 'commit'");
    target.mCommit = Utils.castView(view, R.id.mCommit, "field 'mCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // The back view is bound only for its click and gets no field.
    view = Utils.findRequiredView(source, R.id.mBack, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer refers to the fragment.
    this.target = null;

    target.mReportText = null;
    target.mTextNumHint = null;
    target.mUploadImg = null;
    target.mQqText = null;
    target.mCode = null;
    target.mCodeImg = null;
    target.mCommit = null;

    // Removing the listeners means the views no longer hold the fragment through their click
    // handlers.
    uploadImgView.setOnClickListener(null);
    uploadImgView = null;
    codeImgView.setOnClickListener(null);
    codeImgView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
