/*
 * Binds the views of the vote dialog layout into MatchVoteFragment's fields, wires the button
 * clicks, and clears both again in unbind. The constructor fills eleven view fields, each of which
 * must exist in source with the right type. Three views get debounced click listeners: mLeftVote
 * calls voteLeft, mRightVote calls voteRight, and the back view calls back. Those three are also
 * kept here so unbind can detach their listeners. A second call to unbind throws.
 */
package tv.douyu.features.match_vote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class MatchVoteFragment_ViewBinding implements Unbinder {
    private MatchVoteFragment target;

    private View leftVoteView;
    private View rightVoteView;
    private View backView;

    @UiThread
    public MatchVoteFragment_ViewBinding(final MatchVoteFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the string names the field for that error message.
        target.mLeftAvatar = Utils.findRequiredViewAsType(source, R.id.mLeftAvatar, "field 'mLeftAvatar'", SimpleDraweeView.class);
        target.mRightAvatar = Utils.findRequiredViewAsType(source, R.id.mRightAvatar, "field 'mRightAvatar'", SimpleDraweeView.class);
        target.mAddOneLeft = Utils.findRequiredViewAsType(source, R.id.mAddOneLeft, "field 'mAddOneLeft'", TextView.class);
        target.mAddOneRight = Utils.findRequiredViewAsType(source, R.id.mAddOneRight, "field 'mAddOneRight'", TextView.class);
        target.mLeftName = Utils.findRequiredViewAsType(source, R.id.mLeftName, "field 'mLeftName'", TextView.class);
        target.mRightName = Utils.findRequiredViewAsType(source, R.id.mRightName, "field 'mRightName'", TextView.class);
        target.mLeftVoteNumber = Utils.findRequiredViewAsType(source, R.id.mLeftVoteNumber, "field 'mLeftVoteNumber'", TextView.class);
        target.mRightVoteNumber = Utils.findRequiredViewAsType(source, R.id.mRightVoteNumber, "field 'mRightVoteNumber'", TextView.class);
        // The vote buttons need both a field and a listener, so each is found once, cast into the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.mLeftVote, "field 'mLeftVote' and method 'voteLeft'");
        target.mLeftVote = Utils.castView(view, R.id.mLeftVote, "field 'mLeftVote'", Button.class);
        leftVoteView = view;
        // The debouncing listener ignores a second tap that comes before it re-enables itself,
        // which keeps one quick double tap from sending two votes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.voteLeft();
            }
        });
        view = Utils.findRequiredView(source, R.id.mRightVote, "field 'mRightVote' and method 'voteRight'");
        target.mRightVote = Utils.castView(view, R.id.mRightVote, "field 'mRightVote'", Button.class);
        rightVoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.voteRight();
            }
        });
        target.mHint = Utils.findRequiredViewAsType(source, R.id.mHint, "field 'mHint'", TextView.class);
        // The back view has no field on the fragment; it is found through the R class named on
        // this line and kept only for its listener.
        view = Utils.findRequiredView(source, com.torvevia.tv.leguess.R.id.btn_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchVoteFragment target = this.target;
        // Copying target to a local first means a second unbind throws here before anything is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftAvatar = null;
        target.mRightAvatar = null;
        target.mAddOneLeft = null;
        target.mAddOneRight = null;
        target.mLeftName = null;
        target.mRightName = null;
        target.mLeftVoteNumber = null;
        target.mRightVoteNumber = null;
        // Clearing the fields stops the fragment from holding views of a layout that has been torn
        // down.
        target.mLeftVote = null;
        target.mRightVote = null;
        target.mHint = null;

        // Removing each listener drops the anonymous class that captured target, so the buttons no
        // longer hold the fragment.
        leftVoteView.setOnClickListener(null);
        leftVoteView = null;
        rightVoteView.setOnClickListener(null);
        rightVoteView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
