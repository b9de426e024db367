/*
 * Binds a GiftKeyboardView's view fields to views found under a source view, and later clears
 * them. The constructor looks up each id under source and assigns the result straight into the
 * target's fields, casting where a field has a specific type. unbind() nulls every one of those
 * fields and drops the target reference, so it can run only once per binding.
 */
package tv.douyu.portraitlive.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.WrapContentDraweeView;
import tv.douyu.view.view.SpringCardView;
import tv.douyu.view.view.magicprogress.MagicProgressCircle;

/**
 * 礼物键盘
 */
public class GiftKeyboardView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view until unbind(); null means the bindings have already been cleared.
   */
  private GiftKeyboardView target;

  @UiThread
  public GiftKeyboardView_ViewBinding(GiftKeyboardView target, View source) {
    this.target = target;

    // Butter Knife's findRequiredView throws when the id is not found under source; the quoted
    // field name only goes into that error message.
    target.mViewCancel = Utils.findRequiredView(source, R.id.view_cancel, "field 'mViewCancel'");
    // This id comes from the pay module's R class, while the other ids use the app's R.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.pay.R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'mViewLine1'");
    // findRequiredViewAsType also casts the view to the given class, so a layout view of another
    // type fails here rather than later.
    target.mVpGift = Utils.findRequiredViewAsType(source, R.id.vp_gift, "field 'mVpGift'", ViewPager.class);
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'mViewLine2'");
    target.mTvEgan = Utils.findRequiredViewAsType(source, R.id.tv_egan, "field 'mTvEgan'", TextView.class);
    target.mTvEdan = Utils.findRequiredViewAsType(source, R.id.tv_edan, "field 'mTvEdan'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mLlUserProperty = Utils.findRequiredViewAsType(source, R.id.ll_user_property, "field 'mLlUserProperty'", RelativeLayout.class);
    target.mFlGift = Utils.findRequiredViewAsType(source, R.id.fl_gift, "field 'mFlGift'", FrameLayout.class);
    target.mRvEffects = Utils.findRequiredViewAsType(source, R.id.rv_effects, "field 'mRvEffects'", RecyclerView.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.mSend, "field 'mSend'", TextView.class);
    target.mNumberSelect = Utils.findRequiredViewAsType(source, R.id.mNumberSelect, "field 'mNumberSelect'", MaterialSpinner.class);
    target.mCard = Utils.findRequiredViewAsType(source, R.id.mCard, "field 'mCard'", SpringCardView.class);
    target.mSendContent = Utils.findRequiredViewAsType(source, R.id.mSendContent, "field 'mSendContent'", RelativeLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", MagicProgressCircle.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.mNumber, "field 'mNumber'", TextView.class);
    target.mEquipSend = Utils.findRequiredViewAsType(source, R.id.mEquipSend, "field 'mEquipSend'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", WrapContentDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftKeyboardView target = this.target;
    // A second unbind() call on the same binding reaches this throw, because the line below has
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the view stops holding its child views after unbind; any use of
    // these fields afterwards sees null.
    target.mViewCancel = null;
    target.mMagicIndicator = null;
    target.mViewLine1 = null;
    target.mVpGift = null;
    target.mViewLine2 = null;
    target.mTvEgan = null;
    target.mTvEdan = null;
    target.mTvPay = null;
    target.mLlUserProperty = null;
    target.mFlGift = null;
    target.mRvEffects = null;
    target.mSend = null;
    target.mNumberSelect = null;
    target.mCard = null;
    target.mSendContent = null;
    target.mProgress = null;
    target.mNumber = null;
    target.mEquipSend = null;
    target.mIvHeader = null;
  }
}
