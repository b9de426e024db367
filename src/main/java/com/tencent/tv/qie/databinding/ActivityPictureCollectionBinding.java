/*
 * Binds the activity_picture_collection layout, whose RelativeLayout root contains a download
 * image, a photo control, a page label, a multi-touch pager and a shadow view. inflate builds the
 * tree and calls bind. bind checks the five children in a fixed order and then builds a holder in
 * which rootLayout and rlContainer are the same root object. A missing child stops binding and is
 * reported by its resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import com.tencent.tv.qie.news.widght.MultiTouchViewPager;
import com.tencent.tv.qie.news.widght.PhotoCollectionControl;

import errors.BindingErrors;

public final class ActivityPictureCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final PhotoCollectionControl photoControl;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final MultiTouchViewPager viewPager;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewShadow;

  /**
   * Private; bind is the only caller, after all five child lookups have succeeded.
   */
  private ActivityPictureCollectionBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView ivDownload, @NonNull PhotoCollectionControl photoControl,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvPage,
      @NonNull MultiTouchViewPager viewPager, @NonNull View viewShadow) {
    this.rootLayout = rootLayout;
    this.ivDownload = ivDownload;
    this.photoControl = photoControl;
    this.rlContainer = rlContainer;
    this.tvPage = tvPage;
    this.viewPager = viewPager;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPictureCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and parent is used only for layout parameters. It is added
    // later only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_picture_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view. With photo_control and view_pager both missing, the
    // failure names photo_control.
    missingId: {
      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.photo_control;
      PhotoCollectionControl photoControl = ViewBindings.findChildViewById(rootView, id);
      if (photoControl == null) {
        break missingId;
      }

      // The root comes from a cast because findChildViewById searches only beneath it. A root that
      // is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The result type is inferred as MultiTouchViewPager, so a view with this ID of another
      // class fails the cast here instead of returning null.
      MultiTouchViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The root is cast once more for rootLayout, so the same object fills both rootLayout and
      // rlContainer.
      return new ActivityPictureCollectionBinding((RelativeLayout) rootView, ivDownload,
          photoControl, rlContainer, tvPage, viewPager, viewShadow);
    }
    // The missing id becomes a full resource name in the message. null is reached only if
    // BindingErrors.fail returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
