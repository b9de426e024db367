/*
 * Looks up the three views of GuessMallWebActivity in a root view and assigns them to its fields.
 * With a single argument, the root is the activity's window decor view. Each lookup throws if the
 * id is absent or the view has the wrong type, and the described field name appears in the error.
 * unbind clears the fields and may be called only once.
 */
package tv.douyu.guess.mvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevia.task.R;

import tv.douyu.base.view.AdvancedWebView;

public class GuessMallWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GuessMallWebActivity target;

  @UiThread
  public GuessMallWebActivity_ViewBinding(GuessMallWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuessMallWebActivity_ViewBinding(GuessMallWebActivity target, View source) {
    this.target = target;

    // Resolves the id, casts the view to the given class, and throws if either step fails.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", AdvancedWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mLlMain = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.ll_main, "field 'mLlMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessMallWebActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mProgressBar = null;
    target.mLlMain = null;
  }
}
