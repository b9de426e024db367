/*
 * Looks up fourteen views in the fragment's layout and stores them in its fields, then nulls every
 * one in unbind so the fragment stops holding the view tree. Alongside the rv_guess_list
 * RecyclerView, the layout supplies three RelativeLayouts (load_layout, empty_layout,
 * error_layout) plus the images, messages and buttons bound with them. The constructor must run
 * after the layout is inflated, because each lookup is required and throws IllegalStateException
 * when an id is missing or has another view type.
 */
package tv.douyu.guess.mvc.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

/**
 * Holds the fragment only until unbind; the null check there makes a second call throw.
 */
public class GuessAnchorHistoryFragment_ViewBinding implements Unbinder {
  private GuessAnchorHistoryFragment target;

  @UiThread
  public GuessAnchorHistoryFragment_ViewBinding(GuessAnchorHistoryFragment target, View source) {
    this.target = target;

    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    target.mImageViewLoading = Utils.findRequiredViewAsType(source, R.id.imageView_loading, "field 'mImageViewLoading'", ImageView.class);
    target.mTextViewMessage = Utils.findRequiredViewAsType(source, R.id.textView_message, "field 'mTextViewMessage'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", ImageView.class);
    target.mButtonEmpty = Utils.findRequiredViewAsType(source, R.id.button_empty, "field 'mButtonEmpty'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", RelativeLayout.class);
    target.mButtonError = Utils.findRequiredViewAsType(source, R.id.button_error, "field 'mButtonError'", TextView.class);
    target.mButtonMore = Utils.findRequiredViewAsType(source, R.id.button_more, "field 'mButtonMore'", TextView.class);
    target.mTextViewMessageLoading = Utils.findRequiredViewAsType(source, R.id.textView_message_loading, "field 'mTextViewMessageLoading'", TextView.class);
    target.mButtonFix = Utils.findRequiredViewAsType(source, R.id.button_fix, "field 'mButtonFix'", TextView.class);
    target.mTextViewMessageError = Utils.findRequiredViewAsType(source, R.id.textView_message_error, "field 'mTextViewMessageError'", TextView.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    // The list is typed as the support-library RecyclerView, so the fragment's field must be
    // declared with that same class for this assignment to compile.
    target.mRvGuessList = Utils.findRequiredViewAsType(source, R.id.rv_guess_list, "field 'mRvGuessList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessAnchorHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadLayout = null;
    target.mImageViewLoading = null;
    target.mTextViewMessage = null;
    target.mEmptyLayout = null;
    target.mEmptyIcon = null;
    target.mButtonEmpty = null;
    target.mErrorLayout = null;
    target.mButtonError = null;
    target.mButtonMore = null;
    target.mTextViewMessageLoading = null;
    target.mButtonFix = null;
    target.mTextViewMessageError = null;
    target.mTvNoData = null;
    target.mRvGuessList = null;
  }
}
