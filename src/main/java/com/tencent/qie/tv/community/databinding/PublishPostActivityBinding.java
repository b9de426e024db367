/*
 * Gives typed access to the publish-post layout. inflate loads the layout, and bind looks up the
 * circle selector, the two text inputs and the picture list by id; the instance holds them next to
 * the FrameLayout root. The calls run in order: inflate, then bind, then the private constructor.
 * bind can also be called on a view inflated elsewhere. Each field is set once, and the lookup
 * stops at the first id it cannot find.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;
import com.tencent.qie.tv.community.view.PublishCircleSelectView;

import util.BindingErrors;

public final class PublishPostActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to FrameLayout, so any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PublishCircleSelectView circleView;

  @NonNull
  public final EditText etDynamicContent;

  @NonNull
  public final EditText etPostTitle;

  @NonNull
  public final RecyclerView rcvPicList;

  private PublishPostActivityBinding(@NonNull FrameLayout rootView,
      @NonNull PublishCircleSelectView circleView, @NonNull EditText etDynamicContent,
      @NonNull EditText etPostTitle, @NonNull RecyclerView rcvPicList) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.etDynamicContent = etDynamicContent;
    this.etPostTitle = etPostTitle;
    this.rcvPicList = rcvPicList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishPostActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishPostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the view. Attaching is done separately below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.publish_post_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishPostActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found, and the error below can report it.
      id = R.id.circle_view;
      PublishCircleSelectView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.et_dynamic_content;
      EditText etDynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (etDynamicContent == null) {
        break missingId;
      }

      id = R.id.et_post_title;
      EditText etPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (etPostTitle == null) {
        break missingId;
      }

      id = R.id.rcv_pic_list;
      RecyclerView rcvPicList = ViewBindings.findChildViewById(rootView, id);
      if (rcvPicList == null) {
        break missingId;
      }

      return new PublishPostActivityBinding((FrameLayout) rootView, circleView, etDynamicContent,
          etPostTitle, rcvPicList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
