/*
 * Looks up LiveHistroyActivity's pager and indicator by ID, throwing if either is missing or of
 * the wrong class, and nulls both on unbind, which may run only once.
 */
package tv.douyu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveHistroyActivity_ViewBinding implements Unbinder {
  private LiveHistroyActivity target;

  @UiThread
  public LiveHistroyActivity_ViewBinding(LiveHistroyActivity target) {
    // Searches from the window's decor view, so both IDs must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveHistroyActivity_ViewBinding(LiveHistroyActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.history_main_vp, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.pay.R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHistroyActivity target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMagicIndicator = null;
  }
}
