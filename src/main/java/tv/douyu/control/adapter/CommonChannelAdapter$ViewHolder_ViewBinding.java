/*
 * Connects a CommonChannelAdapter.ViewHolder to its row layout. The constructor finds the icon,
 * name and container views under the source view by id, checks each against its expected class and
 * stores it on the holder. unbind() later sets those fields back to null. It works once per
 * binding; a second call throws IllegalStateException.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class CommonChannelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonChannelAdapter.ViewHolder target;

  @UiThread
  public CommonChannelAdapter$ViewHolder_ViewBinding(CommonChannelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.typeIc = Utils.findRequiredViewAsType(source, R.id.type_ic, "field 'typeIc'", SimpleDraweeView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.commonLayout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'commonLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonChannelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields, so a repeat call fails at the check above.
    this.target = null;

    target.typeIc = null;
    target.typeName = null;
    target.commonLayout = null;
  }
}
