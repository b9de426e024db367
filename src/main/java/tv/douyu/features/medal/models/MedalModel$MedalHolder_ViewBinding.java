/*
 * Looks up the four views a MedalModel.MedalHolder needs inside an inflated row and stores them on
 * the holder, then clears them again in unbind. The constructor fills every field at once, and
 * unbind works only once for each binding.
 */
package tv.douyu.features.medal.models;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class MedalModel$MedalHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written here. unbind sets it to null, so a second unbind call is
   * detected and rejected.
   */
  private MedalModel.MedalHolder target;

  @UiThread
  public MedalModel$MedalHolder_ViewBinding(MedalModel.MedalHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong type, throws instead of
    // leaving the field null.
    target.mMedalPic = Utils.findRequiredViewAsType(source, R.id.mMedalPic, "field 'mMedalPic'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.mStatus, "field 'mStatus'", TextView.class);
    target.mContent = Utils.findRequiredView(source, R.id.mContent, "field 'mContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalModel.MedalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMedalPic = null;
    target.mName = null;
    target.mStatus = null;
    target.mContent = null;
  }
}
