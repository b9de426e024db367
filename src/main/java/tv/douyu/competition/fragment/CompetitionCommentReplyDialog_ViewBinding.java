/*
 * Connects CompetitionCommentReplyDialog's annotated view fields and click methods to the inflated
 * layout, then releases them again on unbind.
 */
package tv.douyu.competition.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvevia.tv.leguess.R;

public class CompetitionCommentReplyDialog_ViewBinding implements Unbinder {
    private CompetitionCommentReplyDialog target;

    private View ivCloseView;
    private View llEditView;

    @UiThread
    public CompetitionCommentReplyDialog_ViewBinding(final CompetitionCommentReplyDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id. The view
        // is then cast into the field, kept for unbind, and given a debouncing click listener that
        // calls closeDialog.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'closeDialog'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.closeDialog();
            }
        });
        target.rvReply = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rv_reply, "field 'rvReply'", RecyclerView.class);
        // Same pattern for the edit bar, whose click calls showInputBox to open the reply input.
        view = Utils.findRequiredView(source, com.tencent.tv.qie.R.id.ll_edit, "field 'llEdit' and method 'showInputBox'");
        target.llEdit = Utils.castView(view, com.tencent.tv.qie.R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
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
        CompetitionCommentReplyDialog target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.rvReply = null;
        target.llEdit = null;

        // The listeners are removed so the views no longer hold a reference back to the dialog.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        llEditView.setOnClickListener(null);
        llEditView = null;
    }
}
