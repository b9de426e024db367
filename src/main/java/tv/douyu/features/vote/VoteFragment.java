/*
 * Runs the vote screen. A logged-in user's tap plays a shot animation, disables the button and
 * asks the presenter to vote for the room in mRoomId; other users are sent to login. The presenter
 * answers through the VoteView callbacks: on success the background changes, the success and share
 * panels appear and the button is hidden; on failure a toast is shown and the button is restored.
 * The shot, share and success helpers are built in onViewCreated and released in onDestroy.
 * Sharing goes from startShare through the presenter's image builder and back into onShare.
 */
package tv.douyu.features.vote;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tencent.tv.qie.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yatatsu.autobundle.AutoBundleField;

import timber.log.Timber;

import tv.douyu.base.android.BaseFragment;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.ToastUtils;
import tv.douyu.model.bean.Vote;
import tv.douyu.model.bean.VoteShare;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.user.manager.UserInfoManger;

public class VoteFragment extends BaseFragment<VoteView, VotePresenter> implements ShareView.Action, SuccessView.Action, VoteView {
    @InjectView(R.id.mVote)
    Button mVote;
    @InjectView(R.id.mBasketFront)
    ImageView mBasketFront;
    @InjectView(R.id.mBasketball)
    ImageView mBasketball;
    @InjectView(R.id.mBackGround)
    RelativeLayout mBackGround;

    /**
     * Becomes true only in voteSuccess; once set, a vote tap closes the screen instead of voting
     * again.
     */
    private boolean voted;
    private ToastUtils toastUtils;

    private ShotView shotView;
    private ShareView shareView;
    private SuccessView successView;

    @AutoBundleField(required = false)
    String mName;
    @AutoBundleField
    String mRoomId;
    /**
     * Login state is read once in initData and passed to the presenter, where true submits
     * directly and false first checks whether a vote already exists.
     */
    private boolean loggedIn;
    /**
     * Set by the share panel through onChangeShare. startShare passes it straight to the
     * presenter, which reads its picture and name, so it must be set before a share starts.
     */
    private VoteShare shareInfo;

    public VoteFragment() {
        voted = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toastUtils = new ToastUtils(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vote;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shotView = new ShotView((ViewGroup) view.findViewById(R.id.mAniContainer));
        shareView = new ShareView((ViewGroup) view.findViewById(R.id.mShareContent), toastUtils, getActivity(), mName, this);
        successView = new SuccessView((ViewGroup) view.findViewById(R.id.mBackGround), this, mName);
    }

    @Override
    protected void initData() {
        super.initData();
        loggedIn = UserInfoManger.getInstance().hasLogin();
    }

    @NonNull
    @Override
    public VotePresenter createPresenter() {
        return new VotePresenter(HttpMethods.getInstance(), getContext());
    }

    @OnClick(R.id.mVote)
    void onVoteClick() {
        // This live login check decides between voting and opening login; the loggedIn value
        // cached earlier only picks the presenter's path.
        if (voted) {
            closeActivity();
        } else {
            if (UserInfoManger.getInstance().hasLogin()) {
                Timber.d("onsuccess---->%s   %s", UserInfoManger.getInstance().getToken(), UserInfoManger.getInstance().getUid());
                shotView.play();
                presenter.submitOrCheckStatus(loggedIn, mRoomId);
                // The button stays greyed and disabled until onFail re-enables it or voteSuccess
                // hides it, which blocks a second submission while one is in flight.
                mVote.setTextColor(getResources().getColor(R.color.color_voted_bt_text));
                mVote.setClickable(false);
            } else {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.mBack)
    void onBackClick() {
        closeActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCheckSuccess(boolean hasVoted) {
        if (hasVoted) {
            toastUtils.showToast(getResources().getString(R.string.vote_voted), Toast.LENGTH_SHORT);
            closeActivity();
        } else {
            presenter.submitVote(mRoomId);
        }
    }

    @Override
    public void onCheckStatusFail(String errorMessage) {
        onFail(errorMessage);
    }

    @Override
    public void voteSuccess(Vote info) {
        shotView.hide();
        shareView.showShareText();
        successView.show(info);
        mBackGround.setBackgroundResource(R.drawable.background_vote_change);
        mVote.setVisibility(View.GONE);
        voted = true;
        mVote.setClickable(true);
    }

    private void closeActivity() {
        getActivity().finish();
        // Zero animation resources make the activity close without a transition.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onFail(String errorMessage) {
        toastUtils.showToast(errorMessage, Toast.LENGTH_SHORT);
        mVote.setTextColor(getResources().getColor(R.color.color_vote_bt_text));
        mVote.setClickable(true);
        // The shot animation is reset to match the button, which has just been returned to its
        // ready colour and made clickable.
        shotView.reset();
    }

    @Override
    public void onShare(SHARE_MEDIA media, VoteShare s, Bitmap bitmap) {
        shareView.share(media, bitmap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each helper is null-checked in case onViewCreated never ran, and is nulled after release
        // so the fragment no longer refers to it.
        if (shotView != null) {
            shotView.release();
            shotView = null;
        }
        if (shareView != null) {
            shareView.unbind();
            shareView = null;
        }
        if (successView != null) {
            successView.release();
            successView = null;
        }
    }

    @Override
    protected boolean isFeatureEnabled() {
        return true;
    }

    @Override
    public void shareSuccess() {
        closeActivity();
    }

    @Override
    public void startShare(SHARE_MEDIA share_media) {
        presenter.createShareImage(mName, share_media, shareInfo);
    }

    @Override
    public void onChangeShare(VoteShare voteShare) {
        shareInfo = voteShare;
    }
}
