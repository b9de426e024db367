/*
 * Binds the search section header layout. Its LinearLayout root also serves as llSearchHeaderRoot
 * and holds the sectionName and sectionMore text views. inflate builds the tree from
 * R.layout.search_section_header and passes it to bind, which checks that both text views exist
 * before building the binding; rootView and llSearchHeaderRoot end up as the same object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class SearchSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSearchHeaderRoot;

  @NonNull
  public final TextView sectionMore;

  @NonNull
  public final TextView sectionName;

  private SearchSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchHeaderRoot, @NonNull TextView sectionMore,
      @NonNull TextView sectionName) {
    this.rootView = rootView;
    this.llSearchHeaderRoot = llSearchHeaderRoot;
    this.sectionMore = sectionMore;
    this.sectionName = sectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.search_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the header container, so it is cast rather than looked up, and the
      // searches below cover only its descendants. A root that is not a LinearLayout fails here
      // with a ClassCastException before any id is checked, so that failure never reaches the
      // missing-id message.
      LinearLayout llSearchHeaderRoot = (LinearLayout) rootView;

      id = R.id.section_more;
      TextView sectionMore = ViewBindings.findChildViewById(rootView, id);
      if (sectionMore == null) {
        break missingId;
      }

      id = R.id.section_name;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      return new SearchSectionHeaderBinding((LinearLayout) rootView, llSearchHeaderRoot,
          sectionMore, sectionName);
    }
    // id holds the last id tried, so a missing section_more is reported before section_name is
    // even checked; if fail returns, null comes back.
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
