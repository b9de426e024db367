/*
 * Fills a ReportFragment's view fields from a layout and routes four clicks to its methods
 * upLoadImg, changeCodeImg, commit and back. Each click goes through ButterKnife's
 * DebouncingOnClickListener, which suppresses rapid repeat clicks. The constructor does every
 * lookup from the given source view and keeps each clicked view in its own field, because unbind
 * later needs them to detach the listeners. Each construction pairs with one unbind: unbind clears
 * the fragment's fields and this object's references, and a second call throws
 * IllegalStateException.
 */
package com.tencent.tv.qie.room.report.room;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class ReportFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private ReportFragment target;

  private View view2131298121;

  private View view2131298100;

  private View view2131298840,view2131298838;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting the description string, when the id is missing from
    // source or the view is not of the requested type.
    target.mReportText = Utils.findRequiredViewAsType(source, R.id.mReportText, "field 'mReportText'", EditText.class);
    target.mTextNumHint = Utils.findRequiredViewAsType(source, R.id.mTextNumHint, "field 'mTextNumHint'", TextView.class);
    // The image field is looked up under R.id.mGift and split into findRequiredView plus castView
    // so the same view can also take the click listener.
    view = Utils.findRequiredView(source, R.id.mGift, "field 'mUploadImg' and method 'upLoadImg'");
    target.mUploadImg = Utils.castView(view, R.id.mGift, "field 'mUploadImg'", SimpleDraweeView.class);
    view2131298121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoadImg();
      }
    });

    target.mQqText = Utils.findRequiredViewAsType(source, R.id.mQqText, "field 'mQqText'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.mCode, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mCodeImg, "field 'mCodeImg' and method 'changeCodeImg'");
    target.mCodeImg = Utils.castView(view, R.id.mCodeImg, "field 'mCodeImg'", ImageView.class);
    view2131298100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCodeImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.mCommit, "field 'mCommit' and method 'commit'");
    target.mCommit = Utils.castView(view, R.id.mCommit, "field 'mCommit'", Button.class);
    view2131298838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // Bound only for its click, so the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.mBack, "method 'back'");
    view2131298840 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportText = null;
    target.mTextNumHint = null;
    target.mUploadImg = null;
    target.mQqText = null;
    target.mCode = null;
    target.mCodeImg = null;
    target.mCommit = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views stop
    // reaching the fragment.
    view2131298121.setOnClickListener(null);
    view2131298121 = null;

    view2131298100.setOnClickListener(null);
    view2131298100 = null;
    view2131298838.setOnClickListener(null);
    view2131298838 = null;
    view2131298840.setOnClickListener(null);
    view2131298840 = null;
  }
}
