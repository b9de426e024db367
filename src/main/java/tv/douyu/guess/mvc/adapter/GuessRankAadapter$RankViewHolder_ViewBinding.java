/*
 * Looks up the rank number, avatar, title, currency and medal views of a leaderboard row under a
 * root view and stores them in a GuessRankAadapter.RankViewHolder, then clears them on unbind. The
 * constructor must run before the holder's views are read, and unbind works only once.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class GuessRankAadapter$RankViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; null after unbind.
     */
    private GuessRankAadapter.RankViewHolder target;

    @UiThread
    public GuessRankAadapter$RankViewHolder_ViewBinding(GuessRankAadapter.RankViewHolder target, View source) {
        this.target = target;

        target.rank_num = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'rank_num'", TextView.class);
        // A missing id or a view of another type throws here with the field name, and ids come
        // from two resource classes.
        target.preview_iv = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.preview_iv, "field 'preview_iv'", SimpleDraweeView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.compete_rmb = Utils.findRequiredViewAsType(source, R.id.compete_rmb, "field 'compete_rmb'", TextView.class);
        target.iv_rank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'iv_rank'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessRankAadapter.RankViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields so a second unbind hits the check above.
        this.target = null;

        target.rank_num = null;
        target.preview_iv = null;
        target.user_name = null;
        target.compete_rmb = null;
        target.iv_rank = null;
    }
}
