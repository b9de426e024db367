/*
 * Fills the three view fields of an AllChannelAdapter.ViewHolder from its item view by id and
 * clears them again on unbind. If a view is missing or has the wrong type, the constructor throws,
 * and the quoted field name is used in the error text.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class AllChannelAdapter$ViewHolder_ViewBinding implements Unbinder
{
  /**
   * Holder whose fields get filled; unbind sets this to null to mark the binding as released.
   */
  private AllChannelAdapter.ViewHolder target;
  
  @UiThread
  public AllChannelAdapter$ViewHolder_ViewBinding(AllChannelAdapter.ViewHolder target, View source)
  {
    this.target = target;
    target.typeIc = Utils.findRequiredViewAsType(source, R.id.type_ic, "field 'typeIc'", SimpleDraweeView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
    target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", RelativeLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // A second unbind finds target null and throws instead of clearing twice.
    AllChannelAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.typeIc = null;
    target.typeName = null;
    target.allLayout = null;
  }
}
