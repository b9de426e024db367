/*
 * Connects an ExtractCashActivity to its layout by assigning eight view fields and routing five of
 * them to separate handlers: goback, gotoDetail, extractCash, bindPhone and bindWeChat. Each
 * clickable view is fetched once, cast into the activity's field, given a debouncing listener and
 * also kept in a private copy. unbind() nulls the activity's fields and then uses the private
 * copies to detach the listeners. It therefore depends on the constructor having run, and it may
 * be called only once.
 */
package com.tencent.tv.qie.usercenter.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.qie.tv.adset.R;

public class ExtractCashActivity_ViewBinding implements Unbinder {
    private ExtractCashActivity target;
    /**
     * These five copies outlive the activity's own fields, which unbind() clears before it removes
     * the listeners.
     */
    private View ivBackView;
    private View capitalDetailView;
    private View extractView;
    private View bindPhoneView;
    private View bindWxView;

    @UiThread
    public ExtractCashActivity_ViewBinding(ExtractCashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtractCashActivity_ViewBinding(final ExtractCashActivity target, View source) {
        this.target = target;

        View view;
        // The imported R is the adset module's class, so iv_back resolves there, while the other
        // ids name com.tencent.tv.qie.R explicitly.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'goback'");
        // castView throws IllegalStateException, naming the field in its message, if the view it
        // finds is not an ImageView.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores a repeat click until it re-enables itself on the next
        // main-thread pass, so a fast double tap calls goback() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.goback(); }
        });
        view = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.tv_capital_detail, "field 'tvCapitalDetail' and method 'gotoDetail'");
        target.tvCapitalDetail = Utils.castView(view, com.tencent.tv.qie.R.id.tv_capital_detail, "field 'tvCapitalDetail'", TextView.class);
        capitalDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.gotoDetail(); }
        });
        // rlTop and tvCanExtract get no listener, so no private copy is kept for them.
        target.rlTop = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.tvCanExtract = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_can_extract, "field 'tvCanExtract'", TextView.class);
        view = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.tv_extract, "field 'tvExtract' and method 'extractCash'");
        target.tvExtract = Utils.castView(view, com.tencent.tv.qie.R.id.tv_extract, "field 'tvExtract'", TextView.class);
        extractView = view;
        // extractCash() takes no argument, so the clicked view is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.extractCash(); }
        });
        view = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.tv_bind_phone, "field 'tvBindPhone' and method 'bindPhone'");
        target.tvBindPhone = Utils.castView(view, com.tencent.tv.qie.R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
        bindPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.bindPhone(); }
        });
        view = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.tv_bind_wx, "field 'tvBindWx' and method 'bindWeChat'");
        target.tvBindWx = Utils.castView(view, com.tencent.tv.qie.R.id.tv_bind_wx, "field 'tvBindWx'", TextView.class);
        bindWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.bindWeChat(); }
        });
        target.tvExtractHint = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_extract_hint, "field 'tvExtractHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExtractCashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvCapitalDetail = null;
        target.rlTop = null;
        target.tvCanExtract = null;
        target.tvExtract = null;
        target.tvBindPhone = null;
        target.tvBindWx = null;
        target.tvExtractHint = null;

        // Detaching each listener drops the reference to the activity that the anonymous listener
        // class holds through these views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        capitalDetailView.setOnClickListener(null);
        capitalDetailView = null;
        extractView.setOnClickListener(null);
        extractView = null;
        bindPhoneView.setOnClickListener(null);
        bindPhoneView = null;
        bindWxView.setOnClickListener(null);
        bindWxView = null;
    }
}
