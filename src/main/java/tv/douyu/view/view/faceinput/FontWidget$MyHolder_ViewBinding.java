/*
 * Wires a font list row holder to its views: the constructor finds five views by id under the
 * given row view and stores them in the holder's fields, and unbind later nulls those fields.
 */
package tv.douyu.view.view.faceinput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class FontWidget$MyHolder_ViewBinding implements Unbinder {
  private FontWidget.MyHolder target;

  @UiThread
  public FontWidget$MyHolder_ViewBinding(FontWidget.MyHolder target, View source) {
    this.target = target;

    // The quoted field text only appears in the error raised when the view is missing or has
    // another type.
    target.fontIv = Utils.findRequiredViewAsType(source, R.id.font_iv, "field 'fontIv'", SimpleDraweeView.class);
    target.fontStatus = Utils.findRequiredViewAsType(source, R.id.font_status, "field 'fontStatus'", TextView.class);
    target.defaultFont = Utils.findRequiredViewAsType(source, R.id.default_font, "field 'defaultFont'", TextView.class);
    target.fontProgress = Utils.findRequiredViewAsType(source, R.id.font_progress, "field 'fontProgress'", ProgressBar.class);
    // Fetched without a type cast, so this field is used as a plain View.
    target.fontCheck = Utils.findRequiredView(source, R.id.font_check, "field 'fontCheck'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FontWidget.MyHolder target = this.target;
    // The target is nulled on the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fontIv = null;
    target.fontStatus = null;
    target.defaultFont = null;
    target.fontProgress = null;
    target.fontCheck = null;
  }
}
