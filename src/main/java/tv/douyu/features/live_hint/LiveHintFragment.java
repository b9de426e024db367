/*
 * Shows a floating hint about followed streamers who are live. The public setShow asks the
 * presenter for live state when a user is logged in. onLived then chooses one of three views that
 * are always switched together: the recommendation button mRecoIcon, the idle container
 * mLiveStateCon, or mLiveNow with a rotating ring and one avatar. Each onChangeHead call fades to
 * the next avatar in follows and updates currentFollow, which a click opens in a player. Closing
 * the hint clears hintEnabled so later setShow calls skip the request.
 */
package tv.douyu.features.live_hint;

import android.content.Intent;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import tv.douyu.base.android.BaseFragment;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.FollowState;
import tv.douyu.model.bean.FollowStateParent;
import tv.douyu.portraitlive.ui.activity.PortraitPlayerActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.FollowActivity;
import tv.douyu.view.activity.PlayerActivity;

public class LiveHintFragment extends BaseFragment<LiveHintView, LiveHintPresenter> implements LiveHintView {

    public static final String TAG = LiveHintFragment.class.getName();

    @BindView(R.id.mLiveNow)
    ViewGroup mLiveNow;
    @BindView(R.id.mIcon)
    SimpleDraweeView mIcon;
    @BindView(R.id.mRotate)
    View mRotate;
    @BindView(R.id.mLiveStateCon)
    ViewGroup mLiveStateCon;
    @BindView(R.id.mRecoIcon)
    FloatingActionButton mRecoIcon;

    /**
     * Index into follows of the avatar shown now. It is reset to 0 on each onLived and advanced
     * only when a fade-out finishes.
     */
    private int currentIndex = 0;
    private List<FollowState> follows;
    /**
     * The streamer that a click on mLiveNow or mRotate opens. It stays null until onLived finds a
     * live follow.
     */
    private FollowState currentFollow;

    /**
     * Cleared by close, and nothing in this class sets it back. Once the hint is closed, setShow
     * no longer requests live state for this fragment instance.
     */
    private boolean hintEnabled = true;
    /**
     * The fade that is running now, kept so the next head change can cancel it first.
     */
    private AnimatorSet iconAnimator;

    public static LiveHintFragment create() {
        return new LiveHintFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // openFollowTab opens the same follow screen as seeCollection but logs no analytics event.
        mRecoIcon.setOnClickListener(this::openFollowTab);
    }

    private void openFollowTab(View v) {
        startActivity(new Intent(getContext(), FollowActivity.class));
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    public void setShow() {
        //用户是否登录
        if (UserInfoManger.getInstance().isLogin()) {
            if (!hintEnabled) {
                return;
            }
            presenter.loadLiveState();
        } else {
            // Users who are not logged in see only the recommendation button.
            mRecoIcon.setVisibility(View.VISIBLE);
            mLiveStateCon.setVisibility(View.GONE);
            mLiveNow.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public LiveHintPresenter createPresenter() {
        return new LiveHintPresenter();
    }

    @Override
    public void onError(String str) {
    }

    @Override
    public void onLived(FollowStateParent followStateParent) {
        // A null response or an isFollow of 0 shows the recommendation button. Any other isFollow
        // value reads the follow list.
        if (followStateParent == null || followStateParent.getIsFollow() == 0) {
            mRecoIcon.setVisibility(View.VISIBLE);
            mLiveNow.setVisibility(View.GONE);
            mLiveStateCon.setVisibility(View.GONE);
        } else {
            follows = followStateParent.getFollowData();
            // Null or empty follow data means no followed streamer is live, so the idle container
            // is shown.
            if (follows == null || follows.size() <= 0) {
                showIdleState();
                return;
            }
            // Starting again at 0 makes every new list begin with its first entry, even if a
            // previous list was being cycled.
            currentIndex = 0;
            currentFollow = follows.get(currentIndex);
            showLiveNow(currentFollow);
        }
    }

    @Override
    public void onChangeHead() {
        animateNextHead();
    }

    @Override
    public void onLiveStateError() {
        mRecoIcon.setVisibility(View.VISIBLE);
        mLiveNow.setVisibility(View.GONE);
        mLiveStateCon.setVisibility(View.GONE);
    }

    @OnClick({R.id.mLiveNow, R.id.mRotate})
    void showLive() {
        MobclickAgent.onEvent(SoraApplication.getInstance(), "home_rec_my_attention");
        if (currentFollow != null) {
            Bundle bundle = new Bundle();
            bundle.putString("roomId", currentFollow.getRoomId());
            // showStyle "2" opens the portrait player, and "1" opens the regular player with the
            // category type added. Any other value, or a null currentFollow, only logs the click
            // event.
            if ("2".equals(currentFollow.getShowStyle())) {
                SwitchUtil.startActivity(getActivity(), PortraitPlayerActivity.class, bundle);
            } else if ("1".equals(currentFollow.getShowStyle())) {
                bundle.putString("cate_type", currentFollow.getCateType());
                SwitchUtil.startActivity(getActivity(), PlayerActivity.class, bundle);
            }
        }
    }

    @OnClick({R.id.mLiveStateCon, R.id.mRecoIcon})
    void seeCollection() {
        MobclickAgent.onEvent(SoraApplication.getInstance(), "home_rec_my_attention");
        startActivity(new Intent(getContext(), FollowActivity.class));
    }


    @OnClick(R.id.mClose)
    void close() {
        MobclickAgent.onEvent(SoraApplication.getInstance(), "home_rec_my_attention_cancel");
        // Stops later live-state requests from setShow and switches to the idle container.
        hintEnabled = false;
        mLiveStateCon.setVisibility(View.VISIBLE);
        mRecoIcon.setVisibility(View.GONE);
        mLiveNow.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_hint;
    }

    private void showIdleState() {
        //没有在直播的关注
        mRecoIcon.setVisibility(View.GONE);
        mLiveNow.setVisibility(View.GONE);
        mLiveStateCon.setVisibility(View.VISIBLE);
    }

    private void showLiveNow(FollowState followState) {
        // Each showLiveNow schedules a head change, and each head change schedules the next one,
        // so the avatar keeps cycling.
        presenter.scheduleChangeHead();
        mRecoIcon.setVisibility(View.GONE);
        mLiveStateCon.setVisibility(View.GONE);
        mLiveNow.setVisibility(View.VISIBLE);
        // The avatar is loaded from an address built from the streamer's uid.
        mIcon.setImageURI(Uri.parse("http://avatars.example/avatar.php?uid=" + followState.getUid()));
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_loop);
        // A linear interpolator keeps the ring turning at a constant speed through each loop.
        animation.setInterpolator(new LinearInterpolator());
        mRotate.startAnimation(animation);
    }

    private void animateNextHead() {
        // The next change is scheduled before the empty check, so the timer keeps running even
        // when there is nothing to rotate.
        presenter.scheduleChangeHead();
        if (follows == null || follows.size() <= 0) return;
        // Wraps to the start. With three follows, index 2 moves to 0 and index 0 moves to 1; a
        // single follow keeps index 0.
        final int index = currentIndex == follows.size() - 1 ? 0 : currentIndex + 1;
        if (iconAnimator != null) {
            // Cancelling the previous set stops two fades from driving the same alpha at once.
            iconAnimator.cancel();
        }
        // fade the current head out, swap it, then fade the next one in
        ObjectAnimator oa = ObjectAnimator.ofFloat(mIcon, "alpha", 1, 0);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(mIcon, "alpha", 0, 1);
        iconAnimator = new AnimatorSet();
        // oa1 starts only after oa ends, so the swap in oa's end listener happens while the icon
        // is fully transparent.
        iconAnimator.play(oa1).after(oa);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // index was computed before the fade began. These checks drop the swap if the view
                // field was cleared or follows shrank in the meantime, such as when onLived
                // delivered a shorter list.
                if (mIcon == null || follows == null || follows.size() == 0 || index >= follows.size())
                    return;
                mIcon.setImageURI(Uri.parse("http://avatars.example/avatar.php?uid=" +
                        follows.get(index).getUid()));
                // currentIndex and currentFollow change only here, so a click during the fade-out
                // still opens the previous streamer.
                currentIndex = index;
                if (follows != null && currentIndex < follows.size()) {
                    currentFollow = follows.get(currentIndex);
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        iconAnimator.start();
    }
}
