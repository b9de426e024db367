/*
 * Wraps the views of the layout_anchor_production_item layout in typed, final fields so callers
 * reach each child without doing their own lookups. Both inflate overloads end in bind. bind finds
 * seven children by id under the root and reuses the root itself for the card; the constructor
 * only stores what bind found. Lookups run in a fixed order, and the first id that is not found
 * stops the search and is reported by resource name, so a binding is built only when every field
 * can be filled.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;


import util.BindingErrors;

import tv.douyu.base.view.WrapContentDraweeView;

public final class LayoutAnchorProductionItemBinding implements ViewBinding {
  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final ImageView mIvAnchorPk;

  @NonNull
  public final WrapContentDraweeView mIvRank;

  /**
   * Holds the same object as rootView, because bind casts the root instead of searching for a
   * child with this id.
   */
  @NonNull
  public final TintRelativeLayout mLiveCard;

  @NonNull
  public final TintTextView mLiveName;

  @NonNull
  public final TintTextView mLiveNumber;

  @NonNull
  public final SimpleDraweeView mLivePic;

  @NonNull
  public final TextView mTag;

  @NonNull
  public final TintTextView mTvPeopleNum;

  private LayoutAnchorProductionItemBinding(@NonNull TintRelativeLayout rootView,
      @NonNull ImageView mIvAnchorPk, @NonNull WrapContentDraweeView mIvRank,
      @NonNull TintRelativeLayout mLiveCard, @NonNull TintTextView mLiveName,
      @NonNull TintTextView mLiveNumber, @NonNull SimpleDraweeView mLivePic,
      @NonNull TextView mTag, @NonNull TintTextView mTvPeopleNum) {
    this.rootView = rootView;
    this.mIvAnchorPk = mIvAnchorPk;
    this.mIvRank = mIvRank;
    this.mLiveCard = mLiveCard;
    this.mLiveName = mLiveName;
    this.mLiveNumber = mLiveNumber;
    this.mLivePic = mLivePic;
    this.mTag = mTag;
    this.mTvPeopleNum = mTvPeopleNum;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnchorProductionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnchorProductionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the next step. When attachToParent is true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_anchor_production_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnchorProductionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the lookup that failed. For example, if
    // mLiveName is absent but the two earlier views exist, id holds R.id.mLiveName when control
    // reaches the error path.
    missingId: {
      id = R.id.mIvAnchorPk;
      ImageView mIvAnchorPk = ViewBindings.findChildViewById(rootView, id);
      if (mIvAnchorPk == null) {
        break missingId;
      }

      id = R.id.mIvRank;
      WrapContentDraweeView mIvRank = ViewBindings.findChildViewById(rootView, id);
      if (mIvRank == null) {
        break missingId;
      }

      TintRelativeLayout mLiveCard = (TintRelativeLayout) rootView;

      id = R.id.mLiveName;
      TintTextView mLiveName = ViewBindings.findChildViewById(rootView, id);
      if (mLiveName == null) {
        break missingId;
      }

      id = R.id.mLiveNumber;
      TintTextView mLiveNumber = ViewBindings.findChildViewById(rootView, id);
      if (mLiveNumber == null) {
        break missingId;
      }

      id = R.id.mLivePic;
      SimpleDraweeView mLivePic = ViewBindings.findChildViewById(rootView, id);
      if (mLivePic == null) {
        break missingId;
      }

      id = R.id.mTag;
      TextView mTag = ViewBindings.findChildViewById(rootView, id);
      if (mTag == null) {
        break missingId;
      }

      id = R.id.mTvPeopleNum;
      TintTextView mTvPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (mTvPeopleNum == null) {
        break missingId;
      }

      return new LayoutAnchorProductionItemBinding((TintRelativeLayout) rootView, mIvAnchorPk,
          mIvRank, mLiveCard, mLiveName, mLiveNumber, mLivePic, mTag, mTvPeopleNum);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // return null after the error call is reached only if that call returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
