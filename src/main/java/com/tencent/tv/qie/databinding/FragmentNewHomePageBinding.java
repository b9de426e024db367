/*
 * Binds the views of the fragment_new_home_page layout, whose root is a RelativeLayout, to typed
 * final fields. inflate creates the layout and hands it to bind. bind resolves the required
 * children by id one after another, stopping at the first that is absent. One field, mRecoBg, is
 * not looked up at all but is the root itself, so every binding has the same object in rootView
 * and mRecoBg.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Exposes the root and nineteen named views. Some of the field names follow the underscored layout
 * ids, such as magicIndicator for magic_indicator.
 */
public final class FragmentNewHomePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mAttention;

  @NonNull
  public final ImageView mAttentionIc;

  @NonNull
  public final SimpleDraweeView mAvatar;

  @NonNull
  public final LinearLayout mButtonContent;

  @NonNull
  public final ViewPager mContent;

  @NonNull
  public final ImageView mIcNotify;

  @NonNull
  public final LinearLayout mIndicatorBg;

  @NonNull
  public final RelativeLayout mNotify;

  @NonNull
  public final FrameLayout mPageBg;

  @NonNull
  public final RelativeLayout mRecoBg;

  @NonNull
  public final RelativeLayout mSearchAndOther;

  @NonNull
  public final LinearLayout mSearchContent;

  @NonNull
  public final ImageView mSearchIcon;

  @NonNull
  public final View mStatusView;

  @NonNull
  public final ImageView mTag;

  @NonNull
  public final TextView mTvKeyWord;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvNofify;

  /**
   * Private; the only caller is bind, after each view has been found non-null.
   */
  private FragmentNewHomePageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mAttention, @NonNull ImageView mAttentionIc,
      @NonNull SimpleDraweeView mAvatar, @NonNull LinearLayout mButtonContent,
      @NonNull ViewPager mContent, @NonNull ImageView mIcNotify, @NonNull LinearLayout mIndicatorBg,
      @NonNull RelativeLayout mNotify, @NonNull FrameLayout mPageBg,
      @NonNull RelativeLayout mRecoBg, @NonNull RelativeLayout mSearchAndOther,
      @NonNull LinearLayout mSearchContent, @NonNull ImageView mSearchIcon, @NonNull View mStatusView,
      @NonNull ImageView mTag, @NonNull TextView mTvKeyWord,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView tvFollow,
      @NonNull TextView tvNofify) {
    this.rootView = rootView;
    this.mAttention = mAttention;
    this.mAttentionIc = mAttentionIc;
    this.mAvatar = mAvatar;
    this.mButtonContent = mButtonContent;
    this.mContent = mContent;
    this.mIcNotify = mIcNotify;
    this.mIndicatorBg = mIndicatorBg;
    this.mNotify = mNotify;
    this.mPageBg = mPageBg;
    this.mRecoBg = mRecoBg;
    this.mSearchAndOther = mSearchAndOther;
    this.mSearchContent = mSearchContent;
    this.mSearchIcon = mSearchIcon;
    this.mStatusView = mStatusView;
    this.mTag = mTag;
    this.mTvKeyWord = mTvKeyWord;
    this.magicIndicator = magicIndicator;
    this.tvFollow = tvFollow;
    this.tvNofify = tvNofify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then optionally added to parent. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_new_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the listed order, so when several ids are missing, the error names the first
    // of them, for example mAttention before mPageBg.
    missingId: {
      id = R.id.mAttention;
      RelativeLayout mAttention = rootView.findViewById(id);
      if (mAttention == null) {
        break missingId;
      }

      id = R.id.mAttentionIc;
      ImageView mAttentionIc = rootView.findViewById(id);
      if (mAttentionIc == null) {
        break missingId;
      }

      id = R.id.mAvatar;
      SimpleDraweeView mAvatar = rootView.findViewById(id);
      if (mAvatar == null) {
        break missingId;
      }

      id = R.id.mButtonContent;
      LinearLayout mButtonContent = rootView.findViewById(id);
      if (mButtonContent == null) {
        break missingId;
      }

      id = R.id.mContent;
      ViewPager mContent = rootView.findViewById(id);
      if (mContent == null) {
        break missingId;
      }

      id = R.id.mIcNotify;
      ImageView mIcNotify = rootView.findViewById(id);
      if (mIcNotify == null) {
        break missingId;
      }

      id = R.id.mIndicatorBg;
      LinearLayout mIndicatorBg = rootView.findViewById(id);
      if (mIndicatorBg == null) {
        break missingId;
      }

      id = R.id.mNotify;
      RelativeLayout mNotify = rootView.findViewById(id);
      if (mNotify == null) {
        break missingId;
      }

      id = R.id.mPageBg;
      FrameLayout mPageBg = rootView.findViewById(id);
      if (mPageBg == null) {
        break missingId;
      }

      // The root view is itself the mRecoBg element, so it is cast rather than searched for, and
      // this step can never break out of the block.
      RelativeLayout mRecoBg = (RelativeLayout) rootView;

      // Lookups continue after the root step. id still holds R.id.mPageBg until this line, but
      // that value is never used because the root step cannot fail.
      id = R.id.mSearchAndOther;
      RelativeLayout mSearchAndOther = rootView.findViewById(id);
      if (mSearchAndOther == null) {
        break missingId;
      }

      id = R.id.mSearchContent;
      LinearLayout mSearchContent = rootView.findViewById(id);
      if (mSearchContent == null) {
        break missingId;
      }

      id = R.id.mSearchIcon;
      ImageView mSearchIcon = rootView.findViewById(id);
      if (mSearchIcon == null) {
        break missingId;
      }

      id = R.id.mStatusView;
      View mStatusView = rootView.findViewById(id);
      if (mStatusView == null) {
        break missingId;
      }

      id = R.id.mTag;
      ImageView mTag = rootView.findViewById(id);
      if (mTag == null) {
        break missingId;
      }

      id = R.id.mTvKeyWord;
      TextView mTvKeyWord = rootView.findViewById(id);
      if (mTvKeyWord == null) {
        break missingId;
      }

      // The Java field names come from the underscored ids: magic_indicator, tv_follow and
      // tv_nofify map to magicIndicator, tvFollow and tvNofify.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_nofify;
      TextView tvNofify = rootView.findViewById(id);
      if (tvNofify == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mRecoBg. Both casts require a
      // RelativeLayout root.
      return new FragmentNewHomePageBinding((RelativeLayout) rootView, mAttention, mAttentionIc,
          mAvatar, mButtonContent, mContent, mIcNotify, mIndicatorBg, mNotify, mPageBg, mRecoBg,
          mSearchAndOther, mSearchContent, mSearchIcon, mStatusView, mTag, mTvKeyWord,
          magicIndicator, tvFollow, tvNofify);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
