/*
 * Binds the dialog_act_collection layout, a RoundLayout root holding a ViewPager2 and a
 * MagicIndicator, to typed final fields. Both inflate overloads produce the root and defer to
 * bind. bind looks up each required child by id and either builds the holder or reports the first
 * id it could not find.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.tv.qie.R;

import binding.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.view.view.RoundLayout;

public final class DialogActCollectionBinding implements ViewBinding {
  @NonNull
  private final RoundLayout rootView;

  @NonNull
  public final ViewPager2 actPager;

  @NonNull
  public final MagicIndicator mDotIndicator;

  /**
   * Not a child lookup: bind stores the root itself here, so this field and getRoot() return the
   * same view.
   */
  @NonNull
  public final RoundLayout rlContainer;

  private DialogActCollectionBinding(@NonNull RoundLayout rootView, @NonNull ViewPager2 actPager,
      @NonNull MagicIndicator mDotIndicator, @NonNull RoundLayout rlContainer) {
    this.rootView = rootView;
    this.actPager = actPager;
    this.mDotIndicator = mDotIndicator;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RoundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params and the returned view stays
    // the layout root; attaching happens below, and attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_act_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActCollectionBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.act_pager;
      // id is set before each lookup so that after a break it still names the view not found.
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself. For
      // example, if act_pager is found and mDotIndicator is not, the message carries the
      // mDotIndicator resource name.
      ViewPager2 actPager = ViewBindings.findChildViewById(rootView, id);
      if (actPager == null) {
        break missingId;
      }

      id = R.id.mDotIndicator;
      MagicIndicator mDotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mDotIndicator == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RoundLayout; any other root type throws
      // ClassCastException here.
      RoundLayout rlContainer = (RoundLayout) rootView;

      return new DialogActCollectionBinding((RoundLayout) rootView, actPager, mDotIndicator,
          rlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
