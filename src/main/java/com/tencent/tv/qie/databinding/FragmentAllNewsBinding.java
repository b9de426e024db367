/*
 * Gives typed access to the fragment_all_news layout: an ImageView, a MagicIndicator and a
 * NoScrollViewPager under a LinearLayout root. inflate creates the view tree and hands its root to
 * bind. bind finds each child by id in a fixed order and constructs the binding once all three are
 * present. A missing child stops the lookups, and its resource name is reported through
 * BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import support.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.NoScrollViewPager;

public final class FragmentAllNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCate;

  @NonNull
  public final MagicIndicator newsIndicator;

  @NonNull
  public final NoScrollViewPager newsPager;

  /**
   * Reached only from bind after all three lookups succeed, so no field is left unset.
   */
  private FragmentAllNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCate,
      @NonNull MagicIndicator newsIndicator, @NonNull NoScrollViewPager newsPager) {
    this.rootView = rootView;
    this.ivCate = ivCate;
    this.newsIndicator = newsIndicator;
    this.newsPager = newsPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a container and never attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value for bind. Attachment, when asked
    // for, happens through the addView below.
    View root = inflater.inflate(R.layout.fragment_all_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllNewsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // If iv_cate is missing, the later lookups never run and the message names iv_cate even if
    // others are also absent.
    missingId: {
      id = R.id.iv_cate;
      ImageView ivCate = ViewBindings.findChildViewById(rootView, id);
      if (ivCate == null) {
        break missingId;
      }

      id = R.id.news_indicator;
      MagicIndicator newsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newsIndicator == null) {
        break missingId;
      }

      id = R.id.news_pager;
      NoScrollViewPager newsPager = ViewBindings.findChildViewById(rootView, id);
      if (newsPager == null) {
        break missingId;
      }

      // Casting assumes the root is a LinearLayout; any other type throws ClassCastException.
      return new FragmentAllNewsBinding((LinearLayout) rootView, ivCate, newsIndicator, newsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
