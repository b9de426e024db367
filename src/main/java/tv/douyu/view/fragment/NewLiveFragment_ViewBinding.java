/*
 * Connects NewLiveFragment's view fields to views found by id in an inflated layout, and clears
 * them again on unbind. The constructor looks up each view with findRequiredViewAsType, so a
 * missing id or a wrong view type fails at binding time with a message naming the field.
 * statusView is looked up without a type. unbind may be called once: it drops the target reference
 * first, then nulls each field so the fragment stops holding views.
 */
package tv.douyu.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.R;

public class NewLiveFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private NewLiveFragment target;

  @UiThread
  public NewLiveFragment_ViewBinding(NewLiveFragment target, View source) {
    this.target = target;

    // Ids here are drawn from several R classes, so changing which R class a line names changes
    // which id is looked up.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mImageViewLoading = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'mImageViewLoading'", ImageView.class);
    target.mTextViewMessageLoading = Utils.findRequiredViewAsType(source, R.id.textViewMessage_loading, "field 'mTextViewMessageLoading'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.empty_icon, "field 'mEmptyIcon'", ImageView.class);
    target.mTextViewMessage = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.textViewMessage, "field 'mTextViewMessage'", TextView.class);
    target.mButtonEmpty = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.buttonEmpty, "field 'mButtonEmpty'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    target.mTextViewMessageError = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.textViewMessage_error, "field 'mTextViewMessageError'", TextView.class);
    target.mButtonMore = Utils.findRequiredViewAsType(source, com.torvevia.tv.leguess.R.id.buttonMore, "field 'mButtonMore'", TextView.class);
    target.mButtonError = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.buttonError, "field 'mButtonError'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.error_layout, "field 'mErrorLayout'", RelativeLayout.class);
    target.mNotifyLiveMain = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.notify_live_main, "field 'mNotifyLiveMain'", RelativeLayout.class);
    target.mVpContainer = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
    target.mButtonFix = Utils.findRequiredViewAsType(source, com.torvevia.tv.leguess.R.id.buttonFix, "field 'mButtonFix'", TextView.class);
    // statusView is a plain View, so findRequiredView is used and no type check is applied.
    target.statusView = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.status_view, "field 'statusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLiveFragment target = this.target;
    // A second unbind throws here, because the first call set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views held by the fragment; any of these fields read after
    // this point is null.
    target.mMagicIndicator = null;
    target.mImageViewLoading = null;
    target.mTextViewMessageLoading = null;
    target.mLoadLayout = null;
    target.mEmptyIcon = null;
    target.mTextViewMessage = null;
    target.mButtonEmpty = null;
    target.mEmptyLayout = null;
    target.mTextViewMessageError = null;
    target.mButtonMore = null;
    target.mButtonError = null;
    target.mErrorLayout = null;
    target.mNotifyLiveMain = null;
    target.mVpContainer = null;
    target.mButtonFix = null;
    target.statusView = null;
  }
}
