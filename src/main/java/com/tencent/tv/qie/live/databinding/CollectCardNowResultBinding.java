/*
 * Binds the collect_card_now_result layout: a LinearLayout root with an inner LinearLayout, a
 * Fresco SimpleDraweeView and three TextViews. CollectCardAnchorDialogBinding.bind builds one from
 * its collect_card_nowend_view child and exposes it as collectCardNowendView. bind checks the five
 * child IDs in a fixed order and creates the binding only when all are present; otherwise the
 * first absent ID in that order is named in the failure message.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

public final class CollectCardNowResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNowHasPerson;

  /**
   * Fresco's image view; the binding only holds the reference, and loading an image into it is
   * left to callers.
   */
  @NonNull
  public final SimpleDraweeView sdvCollectCardNowend;

  @NonNull
  public final TextView tvCardNowName;

  @NonNull
  public final TextView tvNowNoPerson;

  @NonNull
  public final TextView tvNowUsername;

  private CollectCardNowResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNowHasPerson, @NonNull SimpleDraweeView sdvCollectCardNowend,
      @NonNull TextView tvCardNowName, @NonNull TextView tvNowNoPerson,
      @NonNull TextView tvNowUsername) {
    this.rootView = rootView;
    this.llNowHasPerson = llNowHasPerson;
    this.sdvCollectCardNowend = sdvCollectCardNowend;
    this.tvCardNowName = tvCardNowName;
    this.tvNowNoPerson = tvNowNoPerson;
    this.tvNowUsername = tvNowUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectCardNowResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectCardNowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collect_card_now_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectCardNowResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the ID just tried; for example if tv_card_now_name is missing, the
    // first two lookups have passed and the report names tv_card_now_name, whatever the later two
    // lookups would find.
    missingId: {
      id = R.id.ll_now_has_person;
      LinearLayout llNowHasPerson = ViewBindings.findChildViewById(rootView, id);
      if (llNowHasPerson == null) {
        break missingId;
      }

      id = R.id.sdv_collect_card_nowend;
      SimpleDraweeView sdvCollectCardNowend = ViewBindings.findChildViewById(rootView, id);
      if (sdvCollectCardNowend == null) {
        break missingId;
      }

      id = R.id.tv_card_now_name;
      TextView tvCardNowName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNowName == null) {
        break missingId;
      }

      id = R.id.tv_now_no_person;
      TextView tvNowNoPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvNowNoPerson == null) {
        break missingId;
      }

      id = R.id.tv_now_username;
      TextView tvNowUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvNowUsername == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; when built from the anchor dialog, that root is the
      // view found under collect_card_nowend_view.
      return new CollectCardNowResultBinding((LinearLayout) rootView, llNowHasPerson,
          sdvCollectCardNowend, tvCardNowName, tvNowNoPerson, tvNowUsername);
    }
    // Reached only through a break, so id has always been assigned before getResourceName reads
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
