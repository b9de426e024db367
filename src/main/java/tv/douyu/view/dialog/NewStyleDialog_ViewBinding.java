/*
 * ButterKnife binding for NewStyleDialog. It looks up the title, message, container and both
 * button views under a root view and stores them in the dialog's fields. Both buttons get
 * debounced click listeners that forward to the dialog's onClick. unbind clears the fields and the
 * listeners, and a second call throws.
 */
package tv.douyu.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.ui.R;

public class NewStyleDialog_ViewBinding implements Unbinder {
  private NewStyleDialog target;

  private View negativeBtnView;

  private View positiveBtnView;

  @UiThread
  public NewStyleDialog_ViewBinding(NewStyleDialog target) {
    // The one-argument form searches the window's decor view. The dialog's content must already be
    // set, because every lookup here is required and fails when its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewStyleDialog_ViewBinding(final NewStyleDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msg_txt, "field 'msgTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.negative_btn, "field 'negativeBtn' and method 'onClick'");
    target.negativeBtn = Utils.castView(view, R.id.negative_btn, "field 'negativeBtn'", TextView.class);
    // The raw view is kept so unbind can remove its listener after the dialog field is nulled.
    negativeBtnView = view;
    // The debouncing listener ignores further clicks until its posted reset runs on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positiveBtn' and method 'onClick'");
    target.positiveBtn = Utils.castView(view, R.id.positive_btn, "field 'positiveBtn'", TextView.class);
    positiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.messageContainer = Utils.findRequiredViewAsType(source, R.id.msg_container, "field 'msgContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStyleDialog target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.msgTxt = null;
    target.negativeBtn = null;
    target.positiveBtn = null;
    target.messageContainer = null;

    // Removing the listeners stops the anonymous listeners, which capture the dialog, from keeping
    // it reachable through the views.
    negativeBtnView.setOnClickListener(null);
    negativeBtnView = null;
    positiveBtnView.setOnClickListener(null);
    positiveBtnView = null;
  }
}
