/*
 * Binds the hall-of-fame item layout: a LinearLayout root with eleven required children. These are
 * an avatar, a rank image and rank text, a nickname, the pairs tvFatie/tvFatieNum,
 * tvHuitie/tvHuitieNum and tvJifen/tvJifenNum, and a plain header View. inflate creates the view
 * and then calls bind. bind finds all eleven in declaration order and builds the instance only
 * when every one is present. Otherwise it reports the first missing ID through BindingErrors.fail.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import checks.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

/**
 * One instance per inflated item; the public fields give callers direct access to each child view.
 */
public final class ItemHallOfFameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivRank;

  @NonNull
  public final AppCompatTextView tvFatie;

  @NonNull
  public final AppCompatTextView tvFatieNum;

  @NonNull
  public final AppCompatTextView tvHuitie;

  @NonNull
  public final AppCompatTextView tvHuitieNum;

  @NonNull
  public final AppCompatTextView tvJifen;

  @NonNull
  public final AppCompatTextView tvJifenNum;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvRank;

  /**
   * Typed as plain View, so any view type with the ID view_header satisfies the lookup.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Private, reached only from bind after all eleven lookups have returned non-null.
   */
  private ItemHallOfFameBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivAvatar,
      @NonNull AppCompatImageView ivRank, @NonNull AppCompatTextView tvFatie,
      @NonNull AppCompatTextView tvFatieNum, @NonNull AppCompatTextView tvHuitie,
      @NonNull AppCompatTextView tvHuitieNum, @NonNull AppCompatTextView tvJifen,
      @NonNull AppCompatTextView tvJifenNum, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvRank, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRank = ivRank;
    this.tvFatie = tvFatie;
    this.tvFatieNum = tvFatieNum;
    this.tvHuitie = tvHuitie;
    this.tvHuitieNum = tvHuitieNum;
    this.tvJifen = tvJifen;
    this.tvJifenNum = tvJifenNum;
    this.tvNickname = tvNickname;
    this.tvRank = tvRank;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHallOfFameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null for addView. If it is false, parent only
   * supplies layout params.
   */
  @NonNull
  public static ItemHallOfFameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root, so the returned root is the item itself
    // and attaching stays under the branch below.
    View root = inflater.inflate(R.layout.item_hall_of_fame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHallOfFameBinding bind(@NonNull View rootView) {

    // Holds the ID of the lookup in progress. After a break it identifies the failing view, which
    // the code after the block converts to a name.
    int id;
    // The order of the checks decides what is reported. With both tv_jifen and tv_nickname
    // missing, the break happens at tv_jifen, so only that name appears in the message.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_fatie;
      AppCompatTextView tvFatie = ViewBindings.findChildViewById(rootView, id);
      if (tvFatie == null) {
        break missingId;
      }

      id = R.id.tv_fatie_num;
      AppCompatTextView tvFatieNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFatieNum == null) {
        break missingId;
      }

      id = R.id.tv_huitie;
      AppCompatTextView tvHuitie = ViewBindings.findChildViewById(rootView, id);
      if (tvHuitie == null) {
        break missingId;
      }

      id = R.id.tv_huitie_num;
      AppCompatTextView tvHuitieNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHuitieNum == null) {
        break missingId;
      }

      id = R.id.tv_jifen;
      AppCompatTextView tvJifen = ViewBindings.findChildViewById(rootView, id);
      if (tvJifen == null) {
        break missingId;
      }

      id = R.id.tv_jifen_num;
      AppCompatTextView tvJifenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvJifenNum == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ItemHallOfFameBinding((LinearLayout) rootView, ivAvatar, ivRank, tvFatie,
          tvFatieNum, tvHuitie, tvHuitieNum, tvJifen, tvJifenNum, tvNickname, tvRank, viewHeader);
    }
    // getResourceName gives the package:type/name form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
