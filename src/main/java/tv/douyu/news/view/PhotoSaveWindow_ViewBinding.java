/*
 * Binds the three view fields of PhotoSaveWindow from a source view and clears them again.
 * findRequiredViewAsType throws if an ID is absent or the view has another type, so a layout
 * missing any of the three fails at construction.
 */
package tv.douyu.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevia.task.R;

public class PhotoSaveWindow_ViewBinding implements Unbinder {
  private PhotoSaveWindow target;

  @UiThread
  public PhotoSaveWindow_ViewBinding(PhotoSaveWindow target, View source) {
    this.target = target;

    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSaveWindow target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSave = null;
    target.mTvCancel = null;
    target.mLlContainer = null;
  }
}
