/*
 * Binds the views of the ContributeActivity layout to that activity's fields, and clears those
 * fields again when unbind is called. The constructor looks up every id under one root view and
 * assigns each result to its field on the target. The layout must already be set when the
 * constructor runs, or the lookups fail. unbind may be called once per binder; after that, the
 * activity holds no references to these views.
 */
package tv.douyu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class ContributeActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views, kept until unbind; a null value marks the bindings as
     * cleared.
     */
    private ContributeActivity target;

    @UiThread
    public ContributeActivity_ViewBinding(ContributeActivity target) {
        // The one-argument form searches from the window's decor view, so it finds any view in the
        // content layout; it must not run before setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContributeActivity_ViewBinding(ContributeActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws when the id is absent or the view has
        // another type, and puts the quoted field description in that error message; the binding
        // is all-or-nothing rather than leaving some fields null.
        target.mRvContribute = Utils.findRequiredViewAsType(source, R.id.rv_contribute, "field 'mRvContribute'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.siwperfreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        // mTvLevel is bound as an ImageView, so code that uses it must treat it as an image, not
        // as text.
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", ImageView.class);
        target.mLlUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'mLlUser'", LinearLayout.class);
        target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
        target.mLlUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mLlUserInfo'", LinearLayout.class);
        target.mTvWatchNum = Utils.findRequiredViewAsType(source, R.id.tv_watch_num, "field 'mTvWatchNum'", TextView.class);
        // These ids come from the tv.douyu.base and com.torvevia.tv.leguess resource classes. The
        // layout inflated for this activity must still contain them.
        target.mImageViewLoading = Utils.findRequiredViewAsType(source, tv.douyu.base.R.id.imageViewLoading, "field 'mImageViewLoading'", ImageView.class);
        target.mTextViewMessageLoading = Utils.findRequiredViewAsType(source, tv.douyu.base.R.id.textViewMessage_loading, "field 'mTextViewMessageLoading'", TextView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, tv.douyu.base.R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
        target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", ImageView.class);
        target.mTextViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'mTextViewMessage'", TextView.class);
        // The button fields here are bound with the TextView type, so only TextView methods are
        // available on them without a cast.
        target.mButtonEmpty = Utils.findRequiredViewAsType(source, R.id.buttonEmpty, "field 'mButtonEmpty'", TextView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
        target.mTextViewMessageError = Utils.findRequiredViewAsType(source, R.id.textViewMessage_error, "field 'mTextViewMessageError'", TextView.class);
        // buttonMore and buttonFix are looked up with ids from the com.torvevia.tv.leguess
        // resource class; the lookup fails at construction if the inflated layout lacks them.
        target.mButtonMore = Utils.findRequiredViewAsType(source, com.torvevia.tv.leguess.R.id.buttonMore, "field 'mButtonMore'", TextView.class);
        target.mButtonError = Utils.findRequiredViewAsType(source, R.id.buttonError, "field 'mButtonError'", TextView.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", RelativeLayout.class);
        target.mRlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
        target.mButtonFix = Utils.findRequiredViewAsType(source, com.torvevia.tv.leguess.R.id.buttonFix, "field 'mButtonFix'", TextView.class);
        target.mFollowIv = Utils.findRequiredViewAsType(source, R.id.follow_iv, "field 'mFollowIv'", ImageView.class);
        target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'mFollowTv'", TextView.class);
        target.mFollowLl = Utils.findRequiredViewAsType(source, R.id.follow_ll, "field 'mFollowLl'", LinearLayout.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContributeActivity target = this.target;
        // A second call to unbind throws here instead of silently doing nothing, which exposes
        // double-unbind bugs in the caller.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops its own reference to the activity before it clears the fields, so it no
        // longer holds onto the activity.
        this.target = null;

        // Every field assigned in the constructor is reset here. A field added to one list needs
        // the same change in the other, or that view stays referenced after unbind.
        target.mRvContribute = null;
        target.mSwipeLayout = null;
        target.mIvAvatar = null;
        target.mTvUserName = null;
        target.mTvLevel = null;
        target.mLlUser = null;
        target.mTvFans = null;
        target.mLlUserInfo = null;
        target.mTvWatchNum = null;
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
        target.mRlNoData = null;
        target.mButtonFix = null;
        target.mFollowIv = null;
        target.mFollowTv = null;
        target.mFollowLl = null;
        target.mLlEmpty = null;
    }
}
