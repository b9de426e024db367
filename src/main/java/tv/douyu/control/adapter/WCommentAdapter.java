/*
 * Shows comments in a RecyclerView and lets a logged-in user like or unlike each one. setDatas
 * appends CommentBeans to the adapter's list, and onBindViewHolder fills a row from one bean. It
 * also gives the like icon a click handler, which sends a like or cancel request through APIHelper
 * with a callback built by createSupportCallback. The icon's tag holds the comment the row
 * currently shows, and the callback compares against it. A row recycled for another comment
 * therefore only gets its bean updated, not its views.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.login.activity.LoginActivity;
import com.tencent.tv.qie.demandvideo.player.CommentBean;
import tv.douyu.user.manager.UserInfoManger;

public class WCommentAdapter extends RecyclerView.Adapter<WCommentAdapter.WCommentHolder> {

    /**
     * Starts empty and is owned by the adapter; positions passed to onBindViewHolder index into
     * it.
     */
    private List<CommentBean> datas;
    private Context           context;
    private LayoutInflater    inflater;

    public WCommentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Appends, so repeated calls add to the comments already held instead of replacing them.
     */
    public void setDatas(List<CommentBean> addDatas) {
        datas.addAll(addDatas);
    }

    @Override
    public WCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.item_w_comment, parent, false);
        return new WCommentHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WCommentHolder holder, int position) {
        final CommentBean comment = datas.get(position);
        holder.commentUserName.setText(comment.getUser_info().getNickname());
        holder.commendAvatar.setImageURI(Uri.parse(comment.getUser_info().getUser_pic()));
        holder.commentContent.setText(comment.getReview());
        holder.publishTime.setText(DateUtils.getTimeDescribe(comment.getCreate_time()));
        // The count is shown as plain digits; the support callback later parses this text back
        // into an int.
        holder.supportNumber.setText(comment.getLike_num() + "");
        // The tag records which comment this row shows now; callbacks compare it by reference to
        // notice that the row was rebound.
        holder.supportStatus.setTag(comment);
        // is_like 1 means liked, which gives the filled icon and a pink count; any other value
        // shows the grey unliked state.
        if (comment.getIs_like() == 1) {
            holder.supportStatus.setImageResource(R.drawable.support_true);
            holder.supportNumber
                    .setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
        } else {
            holder.supportStatus.setImageResource(R.drawable.support_false);
            holder.supportNumber
                    .setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_color_grey));
        }

        holder.supportStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login, the login screen is opened and no request is sent.
                if (!UserInfoManger.getInstance().hasLogin()) {
                    LoginActivity.jump("评论");
                } else {
                    // Clickability comes back only in a callback, and only if the row still shows
                    // this comment.
                    view.setClickable(false);//点完禁止重复点击，回调后重新恢复可点击状态
                    // The bean's current is_like picks the direction: 1 sends a cancel, anything
                    // else sends a like.
                    if (comment.getIs_like() == 1) {  //取消赞
                        APIHelper.getSingleton()
                                .demandCommentSupportCancle(this, comment.getId(),
                                        createSupportCallback(false, holder.supportStatus,
                                                holder.supportNumber, comment));
                    } else {  //赞
                        APIHelper.getSingleton()
                                .demandCommentSupport(this, comment.getId(),
                                        createSupportCallback(true, holder.supportStatus,
                                                holder.supportNumber, comment));
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Builds the result handler for one like (isSupport true) or cancel (false) request on the
     * given comment and row views.
     */
    private InfoCallback createSupportCallback(final boolean isSupport, final ImageView supportStatus,
                                               final TextView supportNumber, final CommentBean comment) {
        return new InfoCallback() {
            @Override
            public void onSuccess(String data) {
                // The row now shows another comment, so only the bean is changed. For example,
                // like_num 5 becomes 6 after a like, so the row renders correctly when rebound.
                // The views are left alone.
                if (supportStatus.getTag() != comment) {
                    comment.setIs_like(isSupport ? 1 : 0);
                    comment.setLike_num(comment.getLike_num() + (isSupport ? 1 : -1));
                    return;
                }
                supportStatus.setClickable(true);
                if (isSupport) {
                    supportStatus.setImageResource(R.drawable.support_true);
                    comment.setIs_like(1);
                    // The new count comes from the displayed text, not the bean, and is written to
                    // both. For example, text "5" becomes "6" and like_num becomes 6.
                    int i = Integer.parseInt(supportNumber.getText().toString());
                    supportNumber.setText((i + 1) + "");
                    comment.setLike_num(i + 1);
                    supportNumber
                            .setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
                } else {
                    supportStatus.setImageResource(R.drawable.support_false);
                    comment.setIs_like(0);
                    int i = Integer.parseInt(supportNumber.getText().toString());
                    supportNumber.setText((i - 1) + "");
                    comment.setLike_num(i - 1);
                    supportNumber.setTextColor(
                            context.getResources()
                                    .getColor(com.torvevia.task.R.color.text_color_grey));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failure changes no state; it only re-enables the icon when the row still shows
                // this comment.
                if (supportStatus.getTag() == comment) {
                    supportStatus.setClickable(true);
                }
            }
        };
    }

    /**
     * Its fields are filled by ButterKnife.bind through the generated ViewBinding class.
     */
    static class WCommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commend_avatar)
        SimpleDraweeView commendAvatar;
        @BindView(R.id.comment_user_name)
        TextView         commentUserName;
        @BindView(R.id.support_number)
        TextView         supportNumber;
        @BindView(R.id.support_status)
        ImageView        supportStatus;
        @BindView(R.id.publish_time)
        TextView         publishTime;
        @BindView(R.id.comment_content)
        TextView         commentContent;

        WCommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
