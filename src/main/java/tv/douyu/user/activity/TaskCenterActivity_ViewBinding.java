/*
 * Butter Knife binder for TaskCenterActivity: the constructor looks up each required view by id
 * under a root view and stores it in the matching activity field, and unbind clears those fields.
 * The one-argument constructor uses the activity window's decor view as the root. Ids come from
 * several R classes, so each must exist in the inflated layout. unbind can succeed once; the
 * cleared target marks the binder as spent.
 */
package tv.douyu.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value means the bindings are already cleared.
   */
  private TaskCenterActivity target;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // Searches from the window's decor view, so every view in the activity's content is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view is not of the given class, naming the
    // field in the message.
    target.mVpTask = Utils.findRequiredViewAsType(source, R.id.vp_task, "field 'mVpTask'", ViewPager.class);
    target.mImageViewLoading = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'mImageViewLoading'", ImageView.class);
    target.mTextViewMessageLoading = Utils.findRequiredViewAsType(source, com.torvevia.tv.leguess.R.id.textViewMessage_loading, "field 'mTextViewMessageLoading'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, tv.douyu.base.R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", ImageView.class);
    target.mTextViewMessage = Utils.findRequiredViewAsType(source, com.torvevia.tv.leguess.R.id.textViewMessage, "field 'mTextViewMessage'", TextView.class);
    target.mButtonEmpty = Utils.findRequiredViewAsType(source, com.torvevia.tv.leguess.R.id.buttonEmpty, "field 'mButtonEmpty'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, tv.douyu.base.R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    target.mTextViewMessageError = Utils.findRequiredViewAsType(source, com.torvevia.tv.leguess.R.id.textViewMessage_error, "field 'mTextViewMessageError'", TextView.class);
    target.mButtonFix = Utils.findRequiredViewAsType(source, com.torvevia.tv.leguess.R.id.buttonFix, "field 'mButtonFix'", TextView.class);
    target.mButtonMore = Utils.findRequiredViewAsType(source, com.torvevia.tv.leguess.R.id.buttonMore, "field 'mButtonMore'", TextView.class);
    target.mButtonError = Utils.findRequiredViewAsType(source, com.torvevia.tv.leguess.R.id.buttonError, "field 'mButtonError'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, tv.douyu.base.R.id.error_layout, "field 'mErrorLayout'", RelativeLayout.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.pk.R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity target = this.target;
    // A second unbind call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder lets go of the activity before clearing its fields.
    this.target = null;

    // Nulling each field releases the activity's references to its views after unbinding.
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
