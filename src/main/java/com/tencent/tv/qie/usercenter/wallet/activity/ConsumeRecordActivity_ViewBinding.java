/*
 * Fills five view fields of a ConsumeRecordActivity from its layout and clears them again on
 * unbind(). No listeners are installed, so binding is only a set of lookups and unbinding only
 * drops the references the activity holds.
 */
package com.tencent.tv.qie.usercenter.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConsumeRecordActivity_ViewBinding implements Unbinder {
    private ConsumeRecordActivity target;

    @UiThread
    public ConsumeRecordActivity_ViewBinding(ConsumeRecordActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsumeRecordActivity_ViewBinding(ConsumeRecordActivity target, View source) {
        this.target = target;

        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.sc_consume, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mVpConsume = Utils.findRequiredViewAsType(source, R.id.vp_consume, "field 'mVpConsume'", ViewPager.class);
        target.tvConsumeToday = Utils.findRequiredViewAsType(source, R.id.tv_consume_today, "field 'tvConsumeToday'", TextView.class);
        target.mTvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'mTvSelectDate'", TextView.class);
        // The back button's id comes from the adset module's R class, while every other id here
        // uses com.tencent.tv.qie.R.
        target.mBack = Utils.findRequiredViewAsType(source, com.tencent.qie.tv.adset.R.id.iv_back, "field 'mBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumeRecordActivity target = this.target;
        // A second unbind() fails here, because the first call nulls the target field before it
        // clears the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.mVpConsume = null;
        target.tvConsumeToday = null;
        target.mTvSelectDate = null;
        target.mBack = null;
    }
}
