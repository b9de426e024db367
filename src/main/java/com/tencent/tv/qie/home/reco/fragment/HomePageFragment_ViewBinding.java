/*
 * Connects a HomePageFragment to the views under a given root view. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It also attaches click listeners
 * that forward to the fragment's seeSearch, attention and seeNotify methods. The three clicked
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind works once only: it clears the fragment's view fields and the listeners, and a second
 * call throws.
 */
package com.tencent.tv.qie.home.reco.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value here is how unbind detects that
     * it was already called.
     */
    private HomePageFragment target;
    /**
     * Kept only so unbind can remove the click listener; the fragment's own mSearchContent field
     * is nulled separately.
     */
    private View searchContentView;
    private View attentionView;
    private View notifyView;

    /**
     * Must run on the UI thread after source has been inflated. Every lookup is required, so a
     * layout missing any of these ids makes the matching call fail with an error naming the quoted
     * field or method.
     */
    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", ViewPager.class);
        target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
        target.mPageBg = Utils.findRequiredViewAsType(source, R.id.mPageBg, "field 'mPageBg'", FrameLayout.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mAttentionIc = Utils.findRequiredViewAsType(source, R.id.mAttentionIc, "field 'mAttentionIc'", ImageView.class);
        target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
        target.mTvNotify = Utils.findRequiredViewAsType(source, R.id.tv_nofify, "field 'mTvNotify'", TextView.class);
        target.mIcNotify = Utils.findRequiredViewAsType(source, R.id.mIcNotify, "field 'mIcNotify'", ImageView.class);
        target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.mSearchIcon, "field 'mSearchIcon'", ImageView.class);
        target.mTvKeyWord = Utils.findRequiredViewAsType(source, R.id.mTvKeyWord, "field 'mTvKeyWord'", TextView.class);
        // One lookup serves both the mSearchContent field and the seeSearch click handler, which
        // is why the description names both.
        View view = Utils.findRequiredView(source, R.id.mSearchContent, "field 'mSearchContent' and method 'seeSearch'");
        target.mSearchContent = view;
        searchContentView = view;
        // The debouncing listener ignores a click that comes before the previous one has been
        // reset, which keeps a quick double tap from calling seeSearch twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seeSearch();
            }
        });
        target.mButtonContent = Utils.findRequiredView(source, R.id.mButtonContent, "field 'mButtonContent'");
        target.mTag = Utils.findRequiredView(source, R.id.mTag, "field 'mTag'");
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.mAvatar, "field 'mAvatar'", SimpleDraweeView.class);
        target.mRecoBg = Utils.findRequiredView(source, R.id.mRecoBg, "field 'mRecoBg'");
        // mAttention and mNotify are bound for their clicks only; the fragment gets no field for
        // them, and the local view variable is reused for each.
        view = Utils.findRequiredView(source, R.id.mAttention, "method 'attention'");
        attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.attention();
            }
        });
        view = Utils.findRequiredView(source, R.id.mNotify, "method 'seeNotify'");
        notifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seeNotify();
            }
        });
    }

    /**
     * CallSuper means any overriding unbind must still run this cleanup.
     */
    @CallSuper
    @Override
    public void unbind() {
        HomePageFragment target = this.target;
        // Guards against a second unbind; without it, the listener fields below would already be
        // null and would throw a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
        target.mStatusView = null;
        target.mPageBg = null;
        target.mMagicIndicator = null;
        target.mAttentionIc = null;
        target.mTvFollow = null;
        target.mTvNotify = null;
        target.mIcNotify = null;
        target.mSearchIcon = null;
        target.mTvKeyWord = null;
        target.mSearchContent = null;
        target.mButtonContent = null;
        target.mTag = null;
        target.mAvatar = null;
        target.mRecoBg = null;

        // Removing the listeners drops the anonymous classes' references to the fragment, so these
        // views no longer hold it after unbind.
        searchContentView.setOnClickListener(null);
        searchContentView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
        notifyView.setOnClickListener(null);
        notifyView = null;
    }
}
