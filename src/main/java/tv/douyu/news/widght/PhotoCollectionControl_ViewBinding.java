/*
 * Binds the gallery overlay's four view fields to views looked up by id in a source view and nulls
 * them on unbind. Lookups are required and typed, so a missing or mistyped view fails at
 * construction. The ids come from several R classes, and each must exist in the inflated layout.
 * unbind works once; the target reference is cleared first, so a repeated call throws.
 */
package tv.douyu.news.widght;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.nbpk.R;

public class PhotoCollectionControl_ViewBinding implements Unbinder {
  private PhotoCollectionControl target;

  @UiThread
  public PhotoCollectionControl_ViewBinding(PhotoCollectionControl target) {
    this(target, target);
  }

  @UiThread
  public PhotoCollectionControl_ViewBinding(PhotoCollectionControl target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoCollectionControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLlTop = null;
    target.mTvDesc = null;
  }
}
