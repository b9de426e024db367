/*
 * Binds the activity_block_word layout, exposing a Button, a RecyclerView and a TextView as final
 * fields and the LinearLayout root through getRoot. Each instance is built only by bind, after all
 * three lookups succeed, whether the tree came from inflate or from the caller.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class ActivityBlockWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBlockWordAdd;

  @NonNull
  public final RecyclerView rvBlockWordList;

  @NonNull
  public final TextView tvBlockWordTips;

  /**
   * Private, so no binding can exist with an unset field.
   */
  private ActivityBlockWordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBlockWordAdd, @NonNull RecyclerView rvBlockWordList,
      @NonNull TextView tvBlockWordTips) {
    this.rootView = rootView;
    this.btnBlockWordAdd = btnBlockWordAdd;
    this.rvBlockWordList = rvBlockWordList;
    this.tvBlockWordTips = tvBlockWordTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the layout root; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_block_word, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockWordBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      // Checked first, so its absence is reported even if the other two views are missing too.
      id = R.id.btn_block_word_add;
      Button btnBlockWordAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockWordAdd == null) {
        break missingId;
      }

      id = R.id.rv_block_word_list;
      RecyclerView rvBlockWordList = ViewBindings.findChildViewById(rootView, id);
      if (rvBlockWordList == null) {
        break missingId;
      }

      id = R.id.tv_block_word_tips;
      TextView tvBlockWordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockWordTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityBlockWordBinding((LinearLayout) rootView, btnBlockWordAdd, rvBlockWordList,
          tvBlockWordTips);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
