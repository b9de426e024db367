/*
 * Finds the title text view in an inflated row, stores it on a TitleTextModel.TitleTextHolder, and
 * clears it in unbind. unbind works once per binding and throws if called again.
 */
package tv.douyu.features.medal.models;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class TitleTextModel$TitleTextHolder_ViewBinding implements Unbinder {
  private TitleTextModel.TitleTextHolder target;

  @UiThread
  public TitleTextModel$TitleTextHolder_ViewBinding(TitleTextModel.TitleTextHolder target,
      View source) {
    this.target = target;

    // Required lookup: throws if the id is absent or the view is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleTextModel.TitleTextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
