/*
 * Gives typed access to the fragment_anchor_guess_center layout: a LinearLayout root holding a
 * ViewPager and a MagicIndicator. inflate creates the views and passes the root to bind. bind
 * looks up the pager and then the indicator by id. It constructs the binding only if both exist;
 * otherwise the first missing id's resource name is reported through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;

import support.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentAnchorGuessCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager guessPager;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Called only from bind once both lookups have returned views.
   */
  private FragmentAnchorGuessCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager guessPager, @NonNull MagicIndicator magicIndicator) {
    this.rootView = rootView;
    this.guessPager = guessPager;
    this.magicIndicator = magicIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorGuessCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and its layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorGuessCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. The optional attach is done by
    // addView afterwards.
    View root = inflater.inflate(R.layout.fragment_anchor_guess_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorGuessCenterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // guess_pager is checked first, so if both views are missing the error names guess_pager.
    missingId: {
      id = R.id.guess_pager;
      ViewPager guessPager = ViewBindings.findChildViewById(rootView, id);
      if (guessPager == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other type throws ClassCastException.
      return new FragmentAnchorGuessCenterBinding((LinearLayout) rootView, guessPager,
          magicIndicator);
    }
    // The message uses the id of the lookup that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
