/*
 * Wires the font panel to its list view and empty-state text by id, and clears both fields on
 * unbind; unbind works only once and throws after that.
 */
package tv.douyu.view.view.faceinput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.tencent.tv.qie.R;

public class FontWidget_ViewBinding implements Unbinder {
  private FontWidget target;

  @UiThread
  public FontWidget_ViewBinding(FontWidget target) {
    // Uses the panel itself as the root to search, for when its views live inside the panel.
    this(target, target);
  }

  @UiThread
  public FontWidget_ViewBinding(FontWidget target, View source) {
    this.target = target;

    target.fontlistView = Utils.findRequiredViewAsType(source, R.id.fontlist_view, "field 'fontlistView'", EmptyRecyclerView.class);
    target.fontEmpty = Utils.findRequiredViewAsType(source, R.id.font_empty, "field 'fontEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.fontlistView = null;
    target.fontEmpty = null;
  }
}
