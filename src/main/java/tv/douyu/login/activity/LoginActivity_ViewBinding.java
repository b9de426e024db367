/*
 * Binds LoginActivity's views and click handlers by resource id. The constructor stores four views
 * into the activity's fields and attaches debounced click listeners to four login and close
 * buttons, each forwarding to the activity's onClick. The button views are kept in fields so that
 * unbind can detach their listeners and clear every reference. The constructor runs once, and
 * unbind may run only once afterwards.
 */
package tv.douyu.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.user.R;

import tv.douyu.view.view.HtmlTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewQqLogin;

  private View viewWxLogin;

  private View viewDyLogin;

  private View viewLoginClose;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.mBtOldLogin = Utils.findRequiredViewAsType(source, R.id.old_login, "field 'mBtOldLogin'", TextView.class);
    target.mHwLogin = Utils.findRequiredViewAsType(source, R.id.hw_login, "field 'mHwLogin'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mHtmlUserLogin = Utils.findRequiredViewAsType(source, R.id.html_user_login, "field 'mHtmlUserLogin'", HtmlTextView.class);
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'onClick'");
    viewQqLogin = view;
    // Debouncing drops clicks that arrive before the previous one has been handled, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four buttons share one handler, and the activity tells them apart by the view it is
        // passed.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onClick'");
    viewWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dy_login, "method 'onClick'");
    viewDyLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_close, "method 'onClick'");
    viewLoginClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call to unbind throws here, because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtOldLogin = null;
    target.mHwLogin = null;
    target.mViewLine = null;
    target.mHtmlUserLogin = null;

    // Removing the listener matters because each anonymous listener holds the activity, which
    // would otherwise stay reachable from the view.
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewWxLogin.setOnClickListener(null);
    viewWxLogin = null;
    viewDyLogin.setOnClickListener(null);
    viewDyLogin = null;
    viewLoginClose.setOnClickListener(null);
    viewLoginClose = null;
  }
}
