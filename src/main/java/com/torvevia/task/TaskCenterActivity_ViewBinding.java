/*
 * Binds the views of a TaskCenterActivity layout into the activity's fields and releases them
 * again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under the given root and assigns the result to the matching field.
 * unbind nulls those same fields and drops its own reference, so each binding can be unbound only
 * once.
 */
package com.torvevia.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private TaskCenterActivity activity;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted field name goes into that error. Lookups run in order, so a failure leaves
    // the earlier fields already assigned.
    activity.mVpTask = Utils.findRequiredViewAsType(source, R.id.vp_task, "field 'mVpTask'", ViewPager.class);
    activity.mImageViewLoading = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'mImageViewLoading'", ImageView.class);
    activity.mTextViewMessageLoading = Utils.findRequiredViewAsType(source, R.id.textViewMessage_loading, "field 'mTextViewMessageLoading'", TextView.class);
    activity.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    activity.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", ImageView.class);
    activity.mTextViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'mTextViewMessage'", TextView.class);
    activity.mButtonEmpty = Utils.findRequiredViewAsType(source, R.id.buttonEmpty, "field 'mButtonEmpty'", TextView.class);
    activity.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    activity.mTextViewMessageError = Utils.findRequiredViewAsType(source, R.id.textViewMessage_error, "field 'mTextViewMessageError'", TextView.class);
    activity.mButtonFix = Utils.findRequiredViewAsType(source, R.id.buttonFix, "field 'mButtonFix'", TextView.class);
    activity.mButtonMore = Utils.findRequiredViewAsType(source, R.id.buttonMore, "field 'mButtonMore'", TextView.class);
    activity.mButtonError = Utils.findRequiredViewAsType(source, R.id.buttonError, "field 'mButtonError'", TextView.class);
    activity.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", RelativeLayout.class);
    activity.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TaskCenterActivity target = activity;
    // A repeated call throws instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // After this point, any code that reads these fields on the activity gets null.
    target.mVpTask = null;
    target.mImageViewLoading = null;
    target.mTextViewMessageLoading = null;
    target.mLoadLayout = null;
    target.mEmptyIcon = null;
    target.mTextViewMessage = null;
    target.mButtonEmpty = null;
    target.mEmptyLayout = null;
    target.mTextViewMessageError = null;
    target.mButtonFix = null;
    target.mButtonMore = null;
    target.mButtonError = null;
    target.mErrorLayout = null;
    target.mMagicIndicator = null;
  }
}
