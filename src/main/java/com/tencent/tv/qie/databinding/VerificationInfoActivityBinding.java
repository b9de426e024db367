/*
 * Binds the verification_info_activity layout, which consists of a Button and three sub-layouts.
 * All three sub-layouts are handled by IdentifyCommonLayoutBinding. bind finds each sub-layout's
 * root view by its outer ID and then binds it with IdentifyCommonLayoutBinding.bind, so callers
 * reach the inner views through nested bindings. As in the other bindings, any absent outer ID
 * ends the lookups and is reported through BindingErrors.fail.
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
import com.tencent.tv.qie.live.databinding.IdentifyCommonLayoutBinding;

import util.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

public final class VerificationInfoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the Button from the net.qiujuer.genius widget library, not android.widget.Button. A
   * layout using the platform Button under btn_next throws ClassCastException in bind.
   */
  @NonNull
  public final Button btnNext;

  /**
   * A nested binding, not a view. idCardLayout, idNickLayout and nameLayout share one binding
   * class but wrap three different subtrees.
   */
  @NonNull
  public final IdentifyCommonLayoutBinding idCardLayout;

  @NonNull
  public final IdentifyCommonLayoutBinding idNickLayout;

  @NonNull
  public final IdentifyCommonLayoutBinding nameLayout;

  private VerificationInfoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull IdentifyCommonLayoutBinding idCardLayout,
      @NonNull IdentifyCommonLayoutBinding idNickLayout,
      @NonNull IdentifyCommonLayoutBinding nameLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.idCardLayout = idCardLayout;
    this.idNickLayout = idNickLayout;
    this.nameLayout = nameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.verification_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.id_card_layout;
      // Found as a plain View, because only the nested bind needs its contents. That bind resolves
      // its own children within this subtree alone.
      View idCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (idCardLayout == null) {
        break missingId;
      }
      // The nested bind runs before the next outer lookup. Problems inside id_card_layout
      // therefore arise here, before id_nick_layout and name_layout are checked.
      IdentifyCommonLayoutBinding binding_idCardLayout = IdentifyCommonLayoutBinding.bind(idCardLayout);

      id = R.id.id_nick_layout;
      View idNickLayout = ViewBindings.findChildViewById(rootView, id);
      if (idNickLayout == null) {
        break missingId;
      }
      IdentifyCommonLayoutBinding binding_idNickLayout = IdentifyCommonLayoutBinding.bind(idNickLayout);

      id = R.id.name_layout;
      View nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }
      IdentifyCommonLayoutBinding binding_nameLayout = IdentifyCommonLayoutBinding.bind(nameLayout);

      // The root is cast to ConstraintLayout here. The three sub-layouts are passed as bindings,
      // not as raw views.
      return new VerificationInfoActivityBinding((ConstraintLayout) rootView, btnNext,
          binding_idCardLayout, binding_idNickLayout, binding_nameLayout);
    }
    // id names the outer ID whose view was absent. Failures inside a nested binding do not reach
    // this path.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
