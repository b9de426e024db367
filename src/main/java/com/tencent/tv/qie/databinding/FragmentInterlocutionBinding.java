/*
 * Binds the fragment_interlocution layout, rooted at a RelativeLayout, to fifteen typed child
 * views. These include image views, text views, a Button, a LinearLayout and a nested
 * RelativeLayout. inflate builds the layout from the LayoutInflater and delegates to bind. bind
 * resolves every child by resource ID in a fixed sequence and builds the binding only when all
 * fifteen are present. The first absent view ends the sequence, and its resource name goes to
 * BindingErrors. Every field is final and non-null once the private constructor has run, so
 * callers can use any of them without checks.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class FragmentInterlocutionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView mBonus;

  @NonNull
  public final TextView mBonusHint;

  @NonNull
  public final TextView mCoinHint;

  @NonNull
  public final RelativeLayout mContentGift;

  /**
   * Declared as Button, so the view with ID mInputNumber must be a Button or a subclass of it.
   */
  @NonNull
  public final Button mInputNumber;

  @NonNull
  public final TextView mNumberShare;

  @NonNull
  public final TextView mRelive;

  @NonNull
  public final TextView mRule;

  @NonNull
  public final LinearLayout mShareContent;

  @NonNull
  public final ImageView mShareFriend;

  @NonNull
  public final ImageView mShareQq;

  @NonNull
  public final ImageView mShareWeChat;

  @NonNull
  public final TextView mTime;

  @NonNull
  public final TextView mToHint;

  /**
   * Each argument is stored once. Only bind calls this, after every lookup has succeeded, so no
   * field of a built instance is null.
   */
  private FragmentInterlocutionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView mBonus, @NonNull TextView mBonusHint,
      @NonNull TextView mCoinHint, @NonNull RelativeLayout mContentGift,
      @NonNull Button mInputNumber, @NonNull TextView mNumberShare, @NonNull TextView mRelive,
      @NonNull TextView mRule, @NonNull LinearLayout mShareContent, @NonNull ImageView mShareFriend,
      @NonNull ImageView mShareQq, @NonNull ImageView mShareWeChat, @NonNull TextView mTime,
      @NonNull TextView mToHint) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.mBonus = mBonus;
    this.mBonusHint = mBonusHint;
    this.mCoinHint = mCoinHint;
    this.mContentGift = mContentGift;
    this.mInputNumber = mInputNumber;
    this.mNumberShare = mNumberShare;
    this.mRelive = mRelive;
    this.mRule = mRule;
    this.mShareContent = mShareContent;
    this.mShareFriend = mShareFriend;
    this.mShareQq = mShareQq;
    this.mShareWeChat = mShareWeChat;
    this.mTime = mTime;
    this.mToHint = mToHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterlocutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller must place getRoot into the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterlocutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, and addView below does the attach. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_interlocution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterlocutionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow this order: btn_back, mBonus, mBonusHint, mCoinHint, mContentGift,
    // mInputNumber, mNumberShare, mRelive, mRule, mShareContent, mShareFriend, mShareQq,
    // mShareWeChat, mTime, mToHint. If mRule and mTime are both missing, the break at mRule fires
    // first, the error names mRule, and mTime is never looked up.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.mBonus;
      TextView mBonus = ViewBindings.findChildViewById(rootView, id);
      if (mBonus == null) {
        break missingId;
      }

      id = R.id.mBonusHint;
      TextView mBonusHint = ViewBindings.findChildViewById(rootView, id);
      if (mBonusHint == null) {
        break missingId;
      }

      id = R.id.mCoinHint;
      TextView mCoinHint = ViewBindings.findChildViewById(rootView, id);
      if (mCoinHint == null) {
        break missingId;
      }

      id = R.id.mContentGift;
      RelativeLayout mContentGift = ViewBindings.findChildViewById(rootView, id);
      if (mContentGift == null) {
        break missingId;
      }

      id = R.id.mInputNumber;
      Button mInputNumber = ViewBindings.findChildViewById(rootView, id);
      if (mInputNumber == null) {
        break missingId;
      }

      id = R.id.mNumberShare;
      TextView mNumberShare = ViewBindings.findChildViewById(rootView, id);
      if (mNumberShare == null) {
        break missingId;
      }

      id = R.id.mRelive;
      TextView mRelive = ViewBindings.findChildViewById(rootView, id);
      if (mRelive == null) {
        break missingId;
      }

      id = R.id.mRule;
      TextView mRule = ViewBindings.findChildViewById(rootView, id);
      if (mRule == null) {
        break missingId;
      }

      id = R.id.mShareContent;
      LinearLayout mShareContent = ViewBindings.findChildViewById(rootView, id);
      if (mShareContent == null) {
        break missingId;
      }

      id = R.id.mShareFriend;
      ImageView mShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (mShareFriend == null) {
        break missingId;
      }

      id = R.id.mShareQq;
      ImageView mShareQq = ViewBindings.findChildViewById(rootView, id);
      if (mShareQq == null) {
        break missingId;
      }

      id = R.id.mShareWeChat;
      ImageView mShareWeChat = ViewBindings.findChildViewById(rootView, id);
      if (mShareWeChat == null) {
        break missingId;
      }

      id = R.id.mTime;
      TextView mTime = ViewBindings.findChildViewById(rootView, id);
      if (mTime == null) {
        break missingId;
      }

      id = R.id.mToHint;
      TextView mToHint = ViewBindings.findChildViewById(rootView, id);
      if (mToHint == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the inflated root is of another
      // type.
      return new FragmentInterlocutionBinding((RelativeLayout) rootView, btnBack, mBonus,
          mBonusHint, mCoinHint, mContentGift, mInputNumber, mNumberShare, mRelive, mRule,
          mShareContent, mShareFriend, mShareQq, mShareWeChat, mTime, mToHint);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into readable text
    // for the message. null comes back only if BindingErrors.fail returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
