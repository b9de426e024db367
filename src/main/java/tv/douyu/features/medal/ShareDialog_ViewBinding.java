/*
 * Binds the share dialog's grid view from its layout into the dialog's field and sets it back to
 * null on unbind; the one-argument constructor looks the view up under the dialog window's decor
 * view.
 */
package tv.douyu.features.medal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog dialog;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog dialog) {
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog dialog, View source) {
    this.dialog = dialog;

    dialog.mShareGv = Utils.findRequiredViewAsType(source, R.id.share_gv, "field 'mShareGv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog dialog = this.dialog;
    // A second unbind call throws, because the first one drops the dialog reference.
    if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
    this.dialog = null;

    dialog.mShareGv = null;
  }
}
