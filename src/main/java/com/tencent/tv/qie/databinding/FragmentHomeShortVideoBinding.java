/*
 * Binds the fragment_home_short_video layout, a ConstraintLayout root that holds a MagicIndicator
 * and a NoScrollViewPager. The inflate methods build the tree and pass its root to bind, which
 * finds both children by id and fails with the name of the first one absent. Only the two children
 * get public fields; the root is reached through getRoot.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.NoScrollViewPager;

public final class FragmentHomeShortVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final NoScrollViewPager mVpContainer;

  /**
   * Private; bind supplies both children only after finding them.
   */
  private FragmentHomeShortVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator mMagicIndicator, @NonNull NoScrollViewPager mVpContainer) {
    this.rootView = rootView;
    this.mMagicIndicator = mMagicIndicator;
    this.mVpContainer = mVpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, since attachToRoot is false and the
    // root itself is returned.
    View root = inflater.inflate(R.layout.fragment_home_short_video, parent, false);
    // Attaching with a null parent fails here, so a true flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeShortVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The indicator is searched first, then the pager, and id keeps the id of whichever lookup
    // returned null.
    missingId: {
      id = R.id.mMagicIndicator;
      MagicIndicator mMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.mVpContainer;
      NoScrollViewPager mVpContainer = ViewBindings.findChildViewById(rootView, id);
      if (mVpContainer == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after both lookups; a root other than a
      // ConstraintLayout throws ClassCastException.
      return new FragmentHomeShortVideoBinding((ConstraintLayout) rootView, mMagicIndicator,
          mVpContainer);
    }
    // The message names the missing view's resource rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
