/*
 * Wraps the layout_mian_home_reco_hot layout, a RelativeLayout with eight child views, in typed
 * references: an ImageView, four TextViews and three Fresco drawee views, one of them a
 * WrapContentDraweeView. bind looks up all eight by id in a fixed order and builds the holder only
 * when every one is found. Both inflate overloads inflate the layout and end in bind.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import util.BindingErrors;

import tv.douyu.base.R;
import tv.douyu.base.view.WrapContentDraweeView;

public final class LayoutMianHomeRecoHotBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView mIvAnchorPk;

  /**
   * The field is typed as WrapContentDraweeView, so the view under mIvRank must be that class.
   * Otherwise the assignment from findChildViewById throws ClassCastException.
   */
  @NonNull
  public final WrapContentDraweeView mIvRank;

  @NonNull
  public final TextView mLiveName;

  @NonNull
  public final TextView mLiveNumber;

  @NonNull
  public final SimpleDraweeView mLivePic;

  @NonNull
  public final TextView mTag;

  @NonNull
  public final TextView mTvPeopleNum;

  @NonNull
  public final SimpleDraweeView sdvThemeBg;

  public LayoutMianHomeRecoHotBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mIvAnchorPk, @NonNull WrapContentDraweeView mIvRank,
      @NonNull TextView mLiveName, @NonNull TextView mLiveNumber,
      @NonNull SimpleDraweeView mLivePic, @NonNull TextView mTag, @NonNull TextView mTvPeopleNum,
      @NonNull SimpleDraweeView sdvThemeBg) {
    this.root = rootView;
    this.mIvAnchorPk = mIvAnchorPk;
    this.mIvRank = mIvRank;
    this.mLiveName = mLiveName;
    this.mLiveNumber = mLiveNumber;
    this.mLivePic = mLivePic;
    this.mTag = mTag;
    this.mTvPeopleNum = mTvPeopleNum;
    this.sdvThemeBg = sdvThemeBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMianHomeRecoHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMianHomeRecoHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params, and attaching is done in the next
    // step. Calling with attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_mian_home_reco_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMianHomeRecoHotBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The lookups run mIvAnchorPk, mIvRank, mLiveName, mLiveNumber, mLivePic, mTag, mTvPeopleNum,
    // then sdvThemeBg. The first null breaks out with id set to that view's id, and the rest are
    // skipped. Reordering these steps changes which view is reported when several are missing.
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

      id = R.id.mLiveName;
      TextView mLiveName = ViewBindings.findChildViewById(rootView, id);
      if (mLiveName == null) {
        break missingId;
      }

      id = R.id.mLiveNumber;
      TextView mLiveNumber = ViewBindings.findChildViewById(rootView, id);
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
      TextView mTvPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (mTvPeopleNum == null) {
        break missingId;
      }

      id = R.id.sdvThemeBg;
      SimpleDraweeView sdvThemeBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvThemeBg == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups return non-null. The cast throws
      // ClassCastException if the layout's top view is not a RelativeLayout.
      return new LayoutMianHomeRecoHotBinding((RelativeLayout) rootView, mIvAnchorPk, mIvRank,
          mLiveName, mLiveNumber, mLivePic, mTag, mTvPeopleNum, sdvThemeBg);
    }
    // For example, a layout that has the first five views but lacks mTag breaks at the sixth
    // lookup with id set to mTag's id, and this line reports mTag's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportNull("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
