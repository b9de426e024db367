/*
 * Holds the views of the mainland identity-auth form. inflate builds
 * R.layout.fragment_mainland_identity_auth and passes the root to bind. bind collects the commit
 * button, the phone row, the code countdown view, the agreement and Q&A views, and four included
 * sections (code, id card, name, number). Each section is wrapped by passing the found child view
 * to IdentifyCommonLayoutBinding.bind, so callers reach its inner widgets through that binding
 * rather than through a raw view. Lookups run in a fixed order, and the first missing id is
 * reported by resource name through BindingErrors.fail.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

import tv.douyu.portraitlive.customview.CountDownTextView;

public final class FragmentMainlandIdentityAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCommit;

  @NonNull
  public final IdentifyCommonLayoutBinding codeLayout;

  @NonNull
  public final IdentifyCommonLayoutBinding idCardLayout;

  @NonNull
  public final IdentifyCommonLayoutBinding nameLayout;

  @NonNull
  public final IdentifyCommonLayoutBinding numLayout;

  @NonNull
  public final RelativeLayout rlPhoneNum;

  @NonNull
  public final CountDownTextView tvGetCode;

  @NonNull
  public final TextView tvLookAgreementContent;

  @NonNull
  public final TextView tvQa;

  @NonNull
  public final ImageView tvQieAgreement;

  private FragmentMainlandIdentityAuthBinding(@NonNull LinearLayout rootView,
      @NonNull Button btCommit, @NonNull IdentifyCommonLayoutBinding codeLayout,
      @NonNull IdentifyCommonLayoutBinding idCardLayout,
      @NonNull IdentifyCommonLayoutBinding nameLayout,
      @NonNull IdentifyCommonLayoutBinding numLayout, @NonNull RelativeLayout rlPhoneNum,
      @NonNull CountDownTextView tvGetCode, @NonNull TextView tvLookAgreementContent,
      @NonNull TextView tvQa, @NonNull ImageView tvQieAgreement) {
    this.rootView = rootView;
    this.btCommit = btCommit;
    this.codeLayout = codeLayout;
    this.idCardLayout = idCardLayout;
    this.nameLayout = nameLayout;
    this.numLayout = numLayout;
    this.rlPhoneNum = rlPhoneNum;
    this.tvGetCode = tvGetCode;
    this.tvLookAgreementContent = tvLookAgreementContent;
    this.tvQa = tvQa;
    this.tvQieAgreement = tvQieAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainlandIdentityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the form root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainlandIdentityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; the add below happens on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_mainland_identity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainlandIdentityAuthBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error report as soon as a required view is missing.
    int id;
    missingId: {
      // id is set before each lookup so the failure path names the missing view; without
      // num_layout, id is left at R.id.num_layout.
      id = R.id.bt_commit;
      Button btCommit = ViewBindings.findChildViewById(rootView, id);
      if (btCommit == null) {
        break missingId;
      }

      id = R.id.code_layout;
      // Fetched as a plain View because only the nested binding is kept; this null check covers
      // the included section's own id.
      View codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }
      // Each section is bound right after its null check, and each of the four bind calls receives
      // a different view found under a different id.
      IdentifyCommonLayoutBinding binding_codeLayout = IdentifyCommonLayoutBinding.bind(codeLayout);

      id = R.id.id_card_layout;
      View idCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (idCardLayout == null) {
        break missingId;
      }
      IdentifyCommonLayoutBinding binding_idCardLayout = IdentifyCommonLayoutBinding.bind(idCardLayout);

      id = R.id.name_layout;
      View nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }
      IdentifyCommonLayoutBinding binding_nameLayout = IdentifyCommonLayoutBinding.bind(nameLayout);

      id = R.id.num_layout;
      View numLayout = ViewBindings.findChildViewById(rootView, id);
      if (numLayout == null) {
        break missingId;
      }
      IdentifyCommonLayoutBinding binding_numLayout = IdentifyCommonLayoutBinding.bind(numLayout);

      id = R.id.rl_phone_num;
      RelativeLayout rlPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      // tvGetCode is a CountDownTextView, so a plain TextView under tv_get_code would throw
      // ClassCastException on assignment.
      CountDownTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_look_agreement_content;
      TextView tvLookAgreementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAgreementContent == null) {
        break missingId;
      }

      id = R.id.tv_qa;
      TextView tvQa = ViewBindings.findChildViewById(rootView, id);
      if (tvQa == null) {
        break missingId;
      }

      id = R.id.tv_qie_agreement;
      // tvQieAgreement is bound as an ImageView, so the view under tv_qie_agreement must be an
      // ImageView or subclass, or the assignment throws.
      ImageView tvQieAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvQieAgreement == null) {
        break missingId;
      }

      // The constructor receives the four nested bindings, not the raw section views, in field
      // order.
      return new FragmentMainlandIdentityAuthBinding((LinearLayout) rootView, btCommit,
          binding_codeLayout, binding_idCardLayout, binding_nameLayout, binding_numLayout,
          rlPhoneNum, tvGetCode, tvLookAgreementContent, tvQa, tvQieAgreement);
    }
    // The last id set becomes a "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Returned only after the failure report.
    return null;
  }
}
