/*
 * Butter Knife binder for BasketballPlayerActivity. The constructor finds each bound id under the
 * source view and assigns it, cast to its type, to the activity's fields. It also wires the back
 * button to back() through a debouncing click listener. unbind reverses this: it nulls the fields
 * and detaches the click listener, and it may be called only once.
 */
package com.tencent.tv.qie.match.classify.player.basketball_player;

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
import com.tencent.tv.qie.match.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.LoadingLayout;

public class BasketballPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to detect a second call.
   */
  private BasketballPlayerActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View view2131492926;

  @UiThread
  public BasketballPlayerActivity_ViewBinding(BasketballPlayerActivity target) {
    // Uses the window's decor view as the root, so any id inside the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasketballPlayerActivity_ViewBinding(final BasketballPlayerActivity target,
      View source) {
    this.target = target;

    View view;
    // These lookups throw if an id is missing from the layout or has the wrong view type. The
    // quoted text names the field in the error message.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.status_view, "field 'mStatusView'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mEngName = Utils.findRequiredViewAsType(source, R.id.mEngName, "field 'mEngName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.mNumber, "field 'mNumber'", TextView.class);
    target.mTeamLogo = Utils.findRequiredViewAsType(source, R.id.mTeamLogo, "field 'mTeamLogo'", SimpleDraweeView.class);
    target.mCoolToolbar = Utils.findRequiredViewAsType(source, R.id.mCoolToolbar, "field 'mCoolToolbar'", CollapsingToolbarLayout.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppbar'", AppBarLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view2131492926 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not call back()
    // twice in a row.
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
    // A second unbind fails here instead of silently running again.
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

    // Detaching the listener stops the button from keeping a reference to the activity after
    // unbind.
    view2131492926.setOnClickListener(null);
    view2131492926 = null;
  }
}
