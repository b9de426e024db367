/*
 * Shows a dialog where the user votes for one of the two teams in a match. The match arrives as a
 * CompetitionDetailBean in the fragment arguments, which see() packs and AutoBundle binding reads
 * back. onFirstStart fills in names, icons and vote counts from it. onResume asks the presenter
 * for the user's earlier votes, which arrive in onStatusSuccess and mark the buttons selected. A
 * vote button sends a user who is not logged in to LoginActivity and otherwise calls the
 * presenter. voteSuccess raises the local count, animates the chosen side, notifies the host
 * Activity through CallBack and dismisses after two seconds.
 */
package tv.douyu.features.match_vote;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.animation.DynamicAnimation;
import android.support.animation.FlingAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;
import com.yatatsu.autobundle.AutoBundleField;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.douyu.base.android.BaseDialogFragment;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.competition.bean.CompetitionDetailBean;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.model.bean.TeamLike;
import tv.douyu.user.manager.UserInfoManger;

public class MatchVoteFragment extends BaseDialogFragment<MatchVoteView, MatchVotePresenter>
        implements MatchVoteView {

    /**
     * Optional in the bundle, but onFirstStart, onResume and the click handlers dereference it
     * directly, so they need a non-null bean passed to see().
     */
    @AutoBundleField(required = false) CompetitionDetailBean competitionDetail;
    @BindView(R.id.mLeftAvatar               ) SimpleDraweeView mLeftAvatar               ;
    @BindView(R.id.mRightAvatar              ) SimpleDraweeView mRightAvatar              ;
    @BindView(R.id.mAddOneLeft               ) TextView         mAddOneLeft               ;
    @BindView(R.id.mAddOneRight              ) TextView         mAddOneRight              ;
    @BindView(R.id.mLeftName                 ) TextView         mLeftName                 ;
    @BindView(R.id.mRightName                ) TextView         mRightName                ;
    @BindView(R.id.mLeftVoteNumber           ) TextView         mLeftVoteNumber           ;
    @BindView(R.id.mRightVoteNumber          ) TextView         mRightVoteNumber          ;
    @BindView(R.id.mLeftVote                 ) Button           mLeftVote                 ;
    @BindView(R.id.mRightVote                ) Button           mRightVote                ;
    @BindView(R.id.mHint                     ) TextView         mHint                     ;

    /**
     * The last status from the presenter; it is read only inside onStatusSuccess.
     */
    TeamLike teamLike;
    /**
     * Keeps loadTeamStatus to at most one call per instance, made on the first resume while the
     * user is logged in.
     */
    private boolean requested = false;
    /**
     * Created in onViewCreated; springIn, flingIn and flingOut reconfigure them before each start,
     * so a second vote replays the same motion.
     */
    private SpringAnimation scaleXLeft;
    private SpringAnimation scaleYLeft;
    private SpringAnimation scaleXRight;
    private SpringAnimation scaleYRight;
    private FlingAnimation alphaLeft;
    private FlingAnimation yLeft;
    private FlingAnimation alphaRight;
    private FlingAnimation yRight;
    private CallBack callBack;

    /**
     * Local copies of the server counts, raised by one on a successful vote so the labels update
     * without a reload.
     */
    private int team1Votes = 0;
    private int team2Votes = 0;

    /**
     * Static, so it is shared by every instance; back and voteSuccess append the match's gameId as
     * a string, and repeats are kept because it is a list.
     */
    public static final List<String> sVOTE = new ArrayList<>();

    private ToastUtils toastUtils;

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.DialogLeftInRightOut;
    }

    public static DialogFragment see(CompetitionDetailBean competitionDetail) {
        return MatchVoteFragmentAutoBundle.builder().competitionDetail(competitionDetail).build();
    }

    public interface CallBack {
        void dialogVoteSuccess(boolean isLeft);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toastUtils = new ToastUtils(getContext());
        // Built with a final position of 0.5, which springIn replaces with 1 before each start.
        scaleXLeft = new SpringAnimation(mLeftAvatar, DynamicAnimation.SCALE_X, 0.5f);
        scaleYLeft = new SpringAnimation(mLeftAvatar, DynamicAnimation.SCALE_Y, 0.5f);
        scaleXRight = new SpringAnimation(mRightAvatar, DynamicAnimation.SCALE_X, 0.5f);
        scaleYRight = new SpringAnimation(mRightAvatar, DynamicAnimation.SCALE_Y, 0.5f);
        alphaLeft = new FlingAnimation(mAddOneLeft, DynamicAnimation.ALPHA)    ;
        yLeft = new FlingAnimation(mAddOneLeft, DynamicAnimation.Y)            ;
        alphaRight = new FlingAnimation(mAddOneRight, DynamicAnimation.ALPHA);
        yRight = new FlingAnimation(mAddOneRight, DynamicAnimation.Y)        ;
    }

    /**
     * Fails at attach time when the host cannot receive vote results, rather than later in
     * voteSuccess.
     */
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CallBack) {
            callBack = (CallBack) activity;
            return;
        }
        throw new IllegalArgumentException("Activity must implement CallBack.");
    }

    @Override public void onDetach() {
        super.onDetach();
        // Cleared so that voteSuccess, which checks for null, skips the notification after detach.
        callBack = null;
    }

    @Override protected void onFirstStart() {
        super.onFirstStart();
        // Uri.parse throws on null, so a missing icon becomes an empty string instead.
        mLeftAvatar.setImageURI(Uri.parse(competitionDetail.team1Icon == null ? "" : competitionDetail.team1Icon));
        mRightAvatar.setImageURI(Uri.parse(competitionDetail.team2Icon == null ? "" : competitionDetail.team2Icon));
        mLeftName.setText(competitionDetail.team1Name);
        mRightName.setText(competitionDetail.team2Name);
        team1Votes = competitionDetail.team1_num;
        team2Votes = competitionDetail.team2_num;
        mLeftVoteNumber.setText(String.format(Locale.ENGLISH, "%s人支持", formatVotes(team1Votes)));
        mRightVoteNumber.setText(String.format(Locale.ENGLISH, "%s人支持", formatVotes(team2Votes)));
    }

    @Override public void onResume() {
        super.onResume();
        // Checked on every resume, so a user who went to LoginActivity from a vote button and came
        // back logged in still gets the status loaded.
        if (UserInfoManger.getInstance().hasLogin() && !requested) {
            getPresenter().loadTeamStatus(String.valueOf(competitionDetail.gameId));
            requested = true;
        }
    }

    /**
     * Shows counts above ten thousand in units of 万 with one decimal, and smaller counts as plain
     * integers.
     */
    private String formatVotes(int votes) {
        String res;
        // The test is strictly greater: 10000 shows as "10000", 12345 gives 1.2345 and "1.2万", and
        // 123456 gives "12.3万".
        if (Integer.valueOf(votes) > 10000) {
            res = String.format("%2.1f", Integer.valueOf(votes) / 10000.0) + "万";
        } else {
            res = String.valueOf(votes);
        }
        return res;
    }

    @Override protected boolean isAutoBindEnabled() {
        return true;
    }

    @Override public MatchVotePresenter createPresenter() {
        return new MatchVotePresenter();
    }

    @OnClick(R.id.btn_back) void back() {
        MobclickAgent.onEvent(getContext(), "match_detailpage_vote_pop_close");
        // Closing with the back button records the gameId the same way a successful vote does.
        sVOTE.add(String.valueOf(competitionDetail.gameId));
        getDialog().dismiss();
    }

    @OnClick(R.id.mLeftVote) void voteLeft() {
        MobclickAgent.onEvent(getContext(), "match_detailpage_vote_click", "弹窗投票");
        // No vote is sent in this branch, and the click is not repeated after login; the user has
        // to tap again.
        if (!UserInfoManger.getInstance().hasLogin()) {
            LoginActivity.jump("赛事对阵");
        } else {
            // true marks the left side; the presenter hands it back to voteSuccess to choose which
            // side animates.
            getPresenter().voteTeam(true, competitionDetail.team1Id, String.valueOf(competitionDetail.gameId));
        }
    }

    @OnClick(R.id.mRightVote) void voteRight() {
        MobclickAgent.onEvent(getContext(), "match_detailpage_vote_click", "弹窗投票");
        if (!UserInfoManger.getInstance().hasLogin()) {
            LoginActivity.jump("赛事对阵");
        } else {
            getPresenter().voteTeam(false, competitionDetail.team2Id, String.valueOf(competitionDetail.gameId));
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.dialog_match_vote;
    }

    @Override protected int getDialogWidth() {
        return (int) getResources().getDimension(R.dimen.dp289);
    }

    @Override protected int getDialogHeight() {
        return (int) getResources().getDimension(R.dimen.dp194);
    }

    /**
     * Restarts at scale 0.5 and heads for 1 with damping ratio 0.4, below critical damping, so the
     * avatar overshoots full size and then settles.
     */
    private SpringAnimation springIn(SpringAnimation animation) {
        SpringForce spring = animation.getSpring();
        spring.setFinalPosition(1f);
        spring.setStiffness(200f);
        spring.setDampingRatio(0.4f);
        animation.setStartValue(0.5f);
        return animation;
    }

    /**
     * Fades the +1 label: alpha starts at 1 with velocity -5 and friction 0.5, clamped between 0
     * and 1.
     */
    private FlingAnimation flingIn(FlingAnimation animation) {
        return animation.setStartVelocity(-5f)
                .setMinValue(0f)
                .setMaxValue(1f)
                .setStartValue(1f)
                .setFriction(0.5f);
    }

    /**
     * A negative velocity on Y moves the label up the screen, because screen Y grows downward.
     */
    private FlingAnimation flingOut(FlingAnimation animation) {
        return animation.setStartVelocity(-150f)
                .setFriction(10.1f)
                .setFriction(0.5f);
    }

    @Override public void onStatusSuccess(TeamLike teamLike) {
        this.teamLike = teamLike;
        // Only ever sets a button selected; a status of 0 leaves the current state unchanged.
        if (this.teamLike.getIs_like_team1() == 1) {
            mLeftVote.setSelected(true);
        }
        if (this.teamLike.getIs_like_team2() == 1) {
            mRightVote.setSelected(true);
        }
    }

    /**
     * Status errors are ignored, so the buttons keep their unselected state.
     */
    @Override public void onStatusError(String errorMsg) {

    }

    @Override public void voteSuccess(boolean isLeft) {
        mHint.setText("感谢您宝贵的一票");
        // callBack is null once the fragment has detached.
        if(callBack != null)
            callBack.dialogVoteSuccess(isLeft);
        sVOTE.add(String.valueOf(competitionDetail.gameId));
        // Only the chosen side animates, but both count labels are refreshed below.
        if (isLeft) {
            mLeftVote.setSelected(true);
            team1Votes++;
            mAddOneLeft.setVisibility(View.VISIBLE);
            springIn(scaleXLeft).start();
            springIn(scaleYLeft).start();
            flingIn(alphaLeft).start();
            flingOut(yLeft).start();
        } else {
            mRightVote.setSelected(true);
            team2Votes++;
            mAddOneRight.setVisibility(View.VISIBLE);
            springIn(scaleXRight).start();
            springIn(scaleYRight).start();
            flingIn(alphaRight).start();
            flingOut(yRight).start();
        }
        mLeftVoteNumber.setText(String.format(Locale.ENGLISH, "%s人支持", formatVotes(team1Votes)));
        mRightVoteNumber.setText(String.format(Locale.ENGLISH, "%s人支持", formatVotes(team2Votes)));

        // The Handler posts to the calling thread's Looper; the 2000 ms delay leaves time for the
        // animations and the toast before the dialog closes.
        new Handler().postDelayed(() -> dismissDialog(), 2000);
        toastUtils.toast("感谢您宝贵的一票");
    }

    private void dismissDialog() {
        Dialog dialog = getDialog();
        // The dialog may already be gone, for example after a tap outside it during the delay.
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Only a toast is shown; buttons and counts stay as they were.
     */
    @Override public void voteError(String msg) {
        toastUtils.toast(msg);
    }

}
