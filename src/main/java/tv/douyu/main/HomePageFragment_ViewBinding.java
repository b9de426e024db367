/*
 * Connects a HomePageFragment's views and click handlers to its fields in the ButterKnife Unbinder
 * form. The constructor looks up each required view in the source layout and assigns it to the
 * target's field. It also attaches debounced click listeners to the search, attention and notify
 * views, which call seeSearch, attention and seeNotify on the fragment. Those three views are kept
 * in fields so that unbind can detach their listeners. unbind then nulls every bound field and the
 * target reference.
 */
package tv.douyu.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private HomePageFragment target;

    /**
     * searchContentView, attentionView and notifyView are held only so unbind can remove their
     * click listeners.
     */
    private View searchContentView;
    private View attentionView;
    private View notifyView;

    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field or method and appears in ButterKnife's error when
        // a required view is absent or of the wrong type.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.status_bar_height, "field 'mStatusView'");
        target.mStatusView = view;
        target.mPageBg = Utils.findRequiredViewAsType(source, R.id.mPageBg, "field 'mPageBg'", FrameLayout.class);
        // This view and mTag further down take their ids from other modules' R classes instead of
        // this package's R.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.pay.R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mAttentionIc = Utils.findRequiredViewAsType(source, R.id.mAttentionIc, "field 'mAttentionIc'", ImageView.class);
        target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
        target.mTvNotify = Utils.findRequiredViewAsType(source, R.id.tv_nofify, "field 'mTvNotify'", TextView.class);
        target.mIcNotify = Utils.findRequiredViewAsType(source, R.id.mIcNotify, "field 'mIcNotify'", ImageView.class);
        target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.mSearchIcon, "field 'mSearchIcon'", ImageView.class);
        target.mTvKeyWord = Utils.findRequiredViewAsType(source, R.id.mTvKeyWord, "field 'mTvKeyWord'", TextView.class);
        // mSearchContent is both a bound field and a click target, so it is assigned to target and
        // to searchContentView.
        view = Utils.findRequiredView(source, R.id.mSearchContent, "field 'mSearchContent' and method 'seeSearch'");
        target.mSearchContent = view;
        searchContentView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before doClick forwards to
        // the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeSearch();
            }
        });
        target.mButtonContent = Utils.findRequiredView(source, R.id.mButtonContent, "field 'mButtonContent'");
        target.mTag = Utils.findRequiredView(source, com.torvevia.task.R.id.mTag, "field 'mTag'");
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.mAvatar, "field 'mAvatar'", SimpleDraweeView.class);
        target.mRecoBg = Utils.findRequiredView(source, R.id.mRecoBg, "field 'mRecoBg'");
        // mAttention and mNotify have no fragment field; they are looked up only to receive click
        // listeners.
        view = Utils.findRequiredView(source, R.id.mAttention, "method 'attention'");
        attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.attention();
            }
        });
        view = Utils.findRequiredView(source, R.id.mNotify, "method 'seeNotify'");
        notifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.seeNotify();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageFragment target = this.target;
        // A second unbind call throws, because target was nulled by the first.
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

        // Each anonymous listener captures target, so clearing them keeps the views from holding
        // the fragment after unbind.
        searchContentView.setOnClickListener(null);
        searchContentView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
        notifyView.setOnClickListener(null);
        notifyView = null;
    }
}
