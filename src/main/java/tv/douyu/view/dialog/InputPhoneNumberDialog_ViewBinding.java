/*
 * Looks up the dialog's title, message, phone input, divider and both buttons by id and stores
 * them in the dialog's fields, and sends clicks on either button to the dialog's onClick. The
 * constructor must run on the UI thread against an inflated layout. unbind works once, since a
 * second call finds the target cleared and throws.
 */
package tv.douyu.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class InputPhoneNumberDialog_ViewBinding implements Unbinder {
  private InputPhoneNumberDialog target;

  /**
   * Kept apart from the target's fields so unbind can still reach the button after those fields
   * are nulled.
   */
  private View negativeBtnView;

  private View positiveBtnView;

  @UiThread
  public InputPhoneNumberDialog_ViewBinding(InputPhoneNumberDialog target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.msg_txt, "field 'msgTxt'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.negative_btn, "field 'negativeBtn' and method 'onClick'");
    target.negativeBtn = Utils.castView(view, R.id.negative_btn, "field 'negativeBtn'", TextView.class);
    negativeBtnView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a double tap on a button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view under id fgx_view goes into divider; the quoted field name is used only in the
    // exception message when the view is missing.
    target.divider = Utils.findRequiredView(source, R.id.fgx_view, "field 'fgxView'");
    view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positiveBtn' and method 'onClick'");
    target.positiveBtn = Utils.castView(view, R.id.positive_btn, "field 'positiveBtn'", TextView.class);
    positiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPhoneNumberDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.msgTxt = null;
    target.phoneEt = null;
    target.negativeBtn = null;
    target.divider = null;
    target.positiveBtn = null;

    // The saved views are used here because the target's button fields were nulled above.
    negativeBtnView.setOnClickListener(null);
    negativeBtnView = null;
    positiveBtnView.setOnClickListener(null);
    positiveBtnView = null;
  }
}
