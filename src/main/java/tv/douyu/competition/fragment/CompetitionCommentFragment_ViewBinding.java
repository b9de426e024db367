/*
 * Binds the comment fragment's list and edit bar from a source view, and routes clicks on the edit
 * bar to showInputBox through a debouncing listener. unbind clears those fields and removes the
 * listener.
 */
package tv.douyu.competition.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class CompetitionCommentFragment_ViewBinding implements Unbinder {
    private CompetitionCommentFragment target;

    private View llEditView;

    @UiThread
    public CompetitionCommentFragment_ViewBinding(final CompetitionCommentFragment target, View source) {
        this.target = target;

        View view;
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        // ll_edit is looked up once and kept, so unbind can detach the click listener from that
        // same view.
        view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'showInputBox'");
        target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        llEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showInputBox();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompetitionCommentFragment target = this.target;
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvComment = null;
        target.llEdit = null;

        llEditView.setOnClickListener(null);
        llEditView = null;
    }
}
