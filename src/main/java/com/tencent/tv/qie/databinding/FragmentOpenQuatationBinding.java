/*
 * Binds the fragment_open_quatation layout, rooted in a LinearLayout, to its guess list
 * RecyclerView. inflate creates the tree and hands it to bind. bind looks the list up by ID and
 * returns the binding, or passes the missing ID's resource name to BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import common.BindingErrors;

public final class FragmentOpenQuatationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView guessList;

  private FragmentOpenQuatationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView guessList) {
    this.rootView = rootView;
    this.guessList = guessList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenQuatationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attach false, the inflater uses parent only to build layout parameters. addView then
   * attaches the root, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentOpenQuatationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_open_quatation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenQuatationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guess_list;
      RecyclerView guessList = ViewBindings.findChildViewById(rootView, id);
      if (guessList == null) {
        break missingId;
      }

      return new FragmentOpenQuatationBinding((LinearLayout) rootView, guessList);
    }
    // This is reached only after the lookup fails. id still equals R.id.guess_list, and
    // getResourceName gives its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
