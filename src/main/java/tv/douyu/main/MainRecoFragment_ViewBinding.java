/*
 * Wires the views of a MainRecoFragment. The constructor finds each required view in the given
 * root and stores it in the fragment's package-visible fields. unbind clears those fields so the
 * fragment no longer holds the views. Construction must run on the UI thread after the layout is
 * inflated, and each construction pairs with one unbind.
 */
package tv.douyu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joker.pager.BannerPager;
import com.tencent.tv.qie.R;

import tv.douyu.base.view.CustomSmoothRefreshLayout;
import tv.douyu.base.view.LoadingStatusLayout;

public class MainRecoFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MainRecoFragment target;

    @UiThread
    public MainRecoFragment_ViewBinding(MainRecoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, with the quoted
        // field name in the message, so a layout change fails here rather than later.
        target.mDataList = Utils.findRequiredViewAsType(source, R.id.mDataList, "field 'mDataList'", RecyclerView.class);
        target.mGuessBanner = Utils.findRequiredViewAsType(source, R.id.mGuessBanner, "field 'mGuessBanner'", BannerPager.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", CustomSmoothRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingStatusLayout.class);
        // The ad container and ad image come from the rl_invite and sv_ad ids, not from ids
        // matching their field names.
        target.mRlAd = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'mRlAd'", RelativeLayout.class);
        target.mIvAd = Utils.findRequiredViewAsType(source, R.id.sv_ad, "field 'mIvAd'", SimpleDraweeView.class);
        target.iv_stop = Utils.findRequiredViewAsType(source, R.id.iv_stop, "field 'iv_stop'", AppCompatImageView.class);
        target.mTopBanner = Utils.findRequiredView(source, R.id.mTopBanner, "field 'mTopBanner'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainRecoFragment target = this.target;
        // A second unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDataList = null;
        target.mGuessBanner = null;
        target.mScrollView = null;
        target.mRefreshLayout = null;
        target.mLoadingLayout = null;
        target.mRlAd = null;
        target.mIvAd = null;
        target.iv_stop = null;
        target.mTopBanner = null;
    }
}
