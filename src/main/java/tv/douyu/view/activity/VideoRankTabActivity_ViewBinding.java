/*
 * ButterKnife binder for the tab activity's three views, looked up in the activity's decor view or
 * a given root: the magic indicator, the pager and the back button. Each is found by id and cast
 * to its field type through findRequiredViewAsType, which throws when a view is missing rather
 * than leaving the field null. The ids come from three different R classes, so each must exist in
 * the inflated layout.
 */
package tv.douyu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.nbpk.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoRankTabActivity_ViewBinding implements Unbinder {
  private VideoRankTabActivity target;

  @UiThread
  public VideoRankTabActivity_ViewBinding(VideoRankTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRankTabActivity_ViewBinding(VideoRankTabActivity target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.history_main_vp = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.history_main_vp, "field 'history_main_vp'", ViewPager.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.btn_back, "field 'mBtnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRankTabActivity target = this.target;
    // Unbinding nulls all three fields and works once; a repeat call throws IllegalStateException
    // because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.history_main_vp = null;
    target.mBtnBack = null;
  }
}
