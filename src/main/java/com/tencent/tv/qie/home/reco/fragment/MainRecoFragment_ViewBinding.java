/*
 * Connects a MainRecoFragment to the views under a root view. The constructor looks up nine
 * required views by id and stores them in the fragment's fields, and unbind nulls those fields
 * again. No click handlers are attached, so between the two calls this object keeps only the
 * target. The constructor must come first, and unbind may run only once, since it clears target
 * and a second call throws.
 */
package com.tencent.tv.qie.home.reco.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joker.pager.BannerPager;
import com.tencent.tv.qie.R;

import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.base.view.LoadingStatusLayout;

public class MainRecoFragment_ViewBinding implements Unbinder {
    private MainRecoFragment target;

    @UiThread
    public MainRecoFragment_ViewBinding(MainRecoFragment target, View source) {
        this.target = target;

        // Each lookup is required: if the layout lacks one of these ids, binding fails with an
        // error that names the quoted field.
        target.mDataList = Utils.findRequiredViewAsType(source, R.id.mDataList, "field 'mDataList'", RecyclerView.class);
        target.mGuessBanner = Utils.findRequiredViewAsType(source, R.id.mGuessBanner, "field 'mGuessBanner'", BannerPager.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", CustomSmoothRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingStatusLayout.class);
        // Ids and field names differ from here on: rl_invite fills mRlAd, sv_ad fills mIvAd and
        // iv_stop fills mIvStop.
        target.mRlAd = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'mRlAd'", RelativeLayout.class);
        target.mIvAd = Utils.findRequiredViewAsType(source, R.id.sv_ad, "field 'mIvAd'", SimpleDraweeView.class);
        target.mIvStop = Utils.findRequiredViewAsType(source, R.id.iv_stop, "field 'mIvStop'", AppCompatImageView.class);
        // mTopBanner is looked up without a type check, so the fragment sees it only as a plain
        // View.
        target.mTopBanner = Utils.findRequiredView(source, R.id.mTopBanner, "field 'mTopBanner'");
    }

    @CallSuper
    @Override
    public void unbind() {
        MainRecoFragment target = this.target;
        // A null target means unbind already ran; the exception makes a double unbind visible
        // instead of letting it silently do nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDataList = null;
        target.mGuessBanner = null;
        target.mScrollView = null;
        target.mRefreshLayout = null;
        target.mLoadingLayout = null;
        target.mRlAd = null;
        target.mIvAd = null;
        target.mIvStop = null;
        target.mTopBanner = null;
    }
}
