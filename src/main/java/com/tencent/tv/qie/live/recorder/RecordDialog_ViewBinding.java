/*
 * Binds the record dialog's title, message, container and three clickable views from the dialog
 * window's view tree. Clicks on the negative, positive and close views all go to the dialog's
 * single onClick. The two-argument constructor does every lookup, and unbind undoes them exactly
 * once by clearing the fields and listeners.
 */
package com.tencent.tv.qie.live.recorder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class RecordDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It becomes null at the start of unbind, which is how a repeated unbind
   * is detected.
   */
  private RecordDialog target;

  /**
   * Kept only so unbind can detach this view's listener. The next two fields do the same for the
   * positive and close views.
   */
  private View view7f0b08ad;

  private View view7f0b06a5;

  private View view7f0b0307;

  @UiThread
  public RecordDialog_ViewBinding(RecordDialog target) {
    // Searches the whole decor view of the dialog's window. The dialog's content must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDialog_ViewBinding(final RecordDialog target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msg_txt, "field 'msgTxt'", TextView.class);
    // Looked up once as a plain View and then cast, because the same view is stored in a field,
    // saved for unbind and given a listener. A missing id, or a view that is not a TextView,
    // throws an exception whose message names the field.
    view = Utils.findRequiredView(source, R.id.negative_btn, "field 'negativeBtn' and method 'onClick'");
    target.negativeBtn = Utils.castView(view, R.id.negative_btn, "field 'negativeBtn'", TextView.class);
    view7f0b08ad = view;
    // All three clickable views share target.onClick, so that method must tell them apart by the
    // view it receives. The debouncing listener ignores a repeat click that arrives before its
    // pending re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positiveBtn' and method 'onClick'");
    target.positiveBtn = Utils.castView(view, R.id.positive_btn, "field 'positiveBtn'", TextView.class);
    view7f0b06a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msgContainer = Utils.findRequiredViewAsType(source, R.id.msg_container, "field 'msgContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onClick'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    view7f0b0307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RecordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.msgTxt = null;
    target.negativeBtn = null;
    target.positiveBtn = null;
    target.msgContainer = null;
    target.closeIv = null;

    // Removing each listener means the view no longer holds the anonymous listener that captured
    // the dialog.
    view7f0b08ad.setOnClickListener(null);
    view7f0b08ad = null;
    view7f0b06a5.setOnClickListener(null);
    view7f0b06a5 = null;
    view7f0b0307.setOnClickListener(null);
    view7f0b0307 = null;
  }
}
