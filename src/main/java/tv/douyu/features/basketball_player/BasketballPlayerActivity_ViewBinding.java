/*
 * Binds BasketballPlayerActivity's view fields to the views in its layout and wires the back
 * button to back(). The constructor looks up each required id under the root view and assigns the
 * result straight into the activity's package-private fields. unbind clears every one of them and
 * the back listener, so the activity holds no view references afterward.
 */
package tv.douyu.features.basketball_player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.LoadingLayout;

public class BasketballPlayerActivity_ViewBinding implements Unbinder {
  private BasketballPlayerActivity target;

  private View backView;

  @UiThread
  public BasketballPlayerActivity_ViewBinding(BasketballPlayerActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasketballPlayerActivity_ViewBinding(final BasketballPlayerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.mVpContainer, "field 'mVpContainer'", ViewPager.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.mAvatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mEngName = Utils.findRequiredViewAsType(source, R.id.mEngName, "field 'mEngName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.mNumber, "field 'mNumber'", TextView.class);
    target.mTeamLogo = Utils.findRequiredViewAsType(source, R.id.mTeamLogo, "field 'mTeamLogo'", SimpleDraweeView.class);
    target.mCoolToolbar = Utils.findRequiredViewAsType(source, R.id.mCoolToolbar, "field 'mCoolToolbar'", CollapsingToolbarLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.mAppbar, "field 'mAppbar'", AppBarLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    // The back view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    backView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketballPlayerActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mVpContainer = null;
    target.mStatusView = null;
    target.mAvatar = null;
    target.mName = null;
    target.mEngName = null;
    target.mNumber = null;
    target.mTeamLogo = null;
    target.mCoolToolbar = null;
    target.mAppbar = null;
    target.mTitle = null;
    target.mLoadingLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
