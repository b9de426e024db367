/*
 * Finds seven views in a MainRecoFragment2's layout, stores them in its fields, and nulls all of
 * them on unbind. The list, refresh layout, loading layout and ad views are looked up by id and
 * cast to their expected classes, while the last view is kept as a plain View. Any missing id
 * stops binding with an exception that names the field.
 */
package com.tencent.tv.qie.home.reco.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import me.dkzwm.widget.srl.TwoLevelSmoothRefreshLayout;

import tv.douyu.base.view.LoadingStatusLayout;

public class MainRecoFragment2_ViewBinding implements Unbinder {
    private MainRecoFragment2 target;

    @UiThread
    public MainRecoFragment2_ViewBinding(MainRecoFragment2 target, View source) {
        this.target = target;

        target.mDataList = Utils.findRequiredViewAsType(source, R.id.mDataList, "field 'mDataList'", RecyclerView.class);
        // Two of these ids are read from other packages' R classes, upload and live, so changes to
        // those modules' layouts affect this binding.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.upload.R.id.mRefreshLayout, "field 'mRefreshLayout'", TwoLevelSmoothRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.live.R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingStatusLayout.class);
        target.mRlAd = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'mRlAd'", RelativeLayout.class);
        target.mIvAd = Utils.findRequiredViewAsType(source, R.id.sv_ad, "field 'mIvAd'", SimpleDraweeView.class);
        target.mIvStop = Utils.findRequiredViewAsType(source, R.id.iv_stop, "field 'mIvStop'", AppCompatImageView.class);
        // findRequiredView does no cast, so whatever View type the layout declares at this id is
        // accepted.
        target.mOldUserView = Utils.findRequiredView(source, R.id.view_old_user, "field 'mOldUserView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainRecoFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDataList = null;
        target.mRefreshLayout = null;
        target.mLoadingLayout = null;
        target.mRlAd = null;
        target.mIvAd = null;
        target.mIvStop = null;
        target.mOldUserView = null;
    }
}
