/*
 * Binds the activity_bank_search layout to three typed children (an EditText, a RecyclerView and a
 * TextView) plus the LinearLayout root. inflate builds the tree and hands it to bind, which finds
 * each child by id or reports the first absent one.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class ActivityBankSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final RecyclerView listBank;

  @NonNull
  public final TextView tvEmpty;

  private ActivityBankSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etBankName,
      @NonNull RecyclerView listBank, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.etBankName = etBankName;
    this.listBank = listBank;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the root is then added
    // to parent by hand if asked.
    View root = inflater.inflate(R.layout.activity_bank_search, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankSearchBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      // The order here decides which id is reported: if et_bank_name and tv_empty are both
      // missing, the message names et_bank_name.
      id = R.id.et_bank_name;
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.list_bank;
      RecyclerView listBank = ViewBindings.findChildViewById(rootView, id);
      if (listBank == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityBankSearchBinding((LinearLayout) rootView, etBankName, listBank, tvEmpty);
    }
    // id is always set by the lookup that failed, since every exit from the block goes through a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
