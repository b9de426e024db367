/*
 * Shows the vote result panel: a picture, a caption and a button that cycles through the vote's
 * share entries. show stores the Vote, selects entry 0, reports it to the Action and plays the
 * entrance animation on the container. Each click of the change button moves to the next entry,
 * wrapping to 0, updates the caption and image, reports the new entry and flips the container with
 * Rotate3DNumberAnimation around its centre.
 */
package tv.douyu.features.vote;

import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.Locale;

import timber.log.Timber;

import tv.douyu.model.bean.Vote;
import tv.douyu.model.bean.VoteShare;
import tv.douyu.user.manager.UserInfoManger;

class SuccessView {
    @InjectView(R.id.mChangeImg)
    SimpleDraweeView mChangeImg;
    @InjectView(R.id.mChange)
    ImageView mChange;
    @InjectView(R.id.mText)
    TextView mText;
    private ViewGroup container;
    private int width;
    private int height;
    private Action action;
    private String title;

    private int index;
    private VoteShare currentShare;
    private Vote vote;

    SuccessView(ViewGroup container, Action action, String title) {
        this.container = container;
        this.action = action;
        ButterKnife.inject(this, this.container);
        this.title = title;
        mChangeImg.bringToFront();
        mChange.bringToFront();
        // This listener runs on every layout pass, so the pivot follows the container's current
        // size, not only its first one.
        this.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                width = SuccessView.this.container.getWidth();
                height = SuccessView.this.container.getHeight();
            }
        });
    }


    @OnClick(R.id.mChange)
    void changePhoto() {
        // Wraps at the end of the list: with 3 entries, index 2 becomes 0 and any lower index adds
        // one. An empty list also yields 0, and the size check below then skips the update. show
        // must have set vote first.
        index = index < vote.getList().size() - 1 ? index + 1 : 0;
        if (vote.getList().size() > 0) {
            currentShare = vote.getList().get(index);
            Timber.d("changePhoto--->%d  %s", index, currentShare);
            action.onChangeShare(currentShare);
            // The caption is the entry's name followed by the user's nickname in yellow, rendered
            // as HTML.
            String text = String.format(Locale.ENGLISH, "-%s<font color=\"yellow\">%s", currentShare.getName(), UserInfoManger.getInstance().getUserInfoElemS("nickname"));
            mText.setText(Html.fromHtml(text));
            mChangeImg.setImageURI(Uri.parse(currentShare.getSmall_pic()));
            // ROTATE_DECREASE turns the container from 0 to 180 degrees about its centre. For
            // example, a 540 by 960 container pivots at (270, 480).
            container.startAnimation(new Rotate3DNumberAnimation(container.getResources().getDisplayMetrics().density, width / 2, height / 2, Rotate3DNumberAnimation.ROTATE_DECREASE));
        }
    }

    void show(Vote vote) {
        mChangeImg.setVisibility(View.VISIBLE);
        mText.setVisibility(View.VISIBLE);
        this.vote = vote;
        // With an empty list, currentShare keeps whatever an earlier show or click set, and the
        // Action is not told.
        if (vote.getList().size() > 0) {
            currentShare = vote.getList().get(0);
            action.onChangeShare(currentShare);
            mChangeImg.setImageURI(Uri.parse(currentShare.getSmall_pic()));
            String text = String.format(Locale.ENGLISH, "-%s<font color=\"yellow\">%s", currentShare.getName(), UserInfoManger.getInstance().getUserInfoElemS("nickname"));
            mText.setText(Html.fromHtml(text));
        }
        if (currentShare != null) {
            mChangeImg.setImageURI(Uri.parse(currentShare.getSmall_pic()));
        }
        mChange.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        // Setting the animation on the container and starting it plays the entrance animation.
        Animation animation = AnimationUtils.loadAnimation(container.getContext(), R.anim.activity_vote_in);
        container.setAnimation(animation);
        animation.start();
    }

    void onHidden() {
    }

    void release() {
        ButterKnife.reset(this);
        container = null;
    }

    interface Action {
        void onChangeShare(VoteShare share);
    }
}
