/*
 * Shows recommended anchors in a RecyclerView, with a fixed header row at position 0 and at most
 * 20 anchor rows below it. setData replaces the backing list and refreshes the view.
 * onBindViewHolder fills each anchor row and attaches two click handlers: one opens the anchor's
 * room through SwitchUtil.play, and the other toggles following through APIHelper. Follow state
 * lives in each bean's followStatus string, where "2" means followed and "3" means not followed.
 * The adapter-wide requesting flag lets only one follow or unfollow request run at a time across
 * all rows.
 */
package tv.douyu.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.tv.utils.jupush.lib.util.JPush;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.FollowAnchorRecoBean;
import tv.douyu.user.manager.UserInfoManger;

public class FollowRecoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view-type values are what getItemViewType returns; position 0 is always typeEmpty.
     */
    private final int typeEmpty = 0;
    private final int typeItem = 1;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * setData copies the elements into this list, so later changes to the caller's list are not
     * seen until setData is called again.
     */
    private List<FollowAnchorRecoBean> anchors;
    /**
     * True while a follow or unfollow request is in flight. Every row shares this flag, so a tap
     * on any row's follow button is ignored until the callback resets it.
     */
    private boolean requesting;

    private ToastUtils toastUtils;

    public FollowRecoAdapter(Context context) {
        this.context = context;
        toastUtils = ToastUtils.getInstance();
        this.inflater = LayoutInflater.from(context);
        anchors = new ArrayList<>();
    }

    /**
     * The argument must not be null, because addAll is called on it; the old contents are dropped
     * before the new ones are added.
     */
    public void setData(List<FollowAnchorRecoBean> anchors) {
        this.anchors.clear();
        this.anchors.addAll(anchors);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The header (view_myfollow_null) always takes position 0, so the anchor at list index i
        // appears at position i + 1.
        return position == 0 ? typeEmpty : typeItem;
    }

    @Override
    public int getItemCount() {
        // The count is the header plus the anchors, capped at 21. For example, 5 anchors give 6
        // rows, 30 anchors give 21 rows so only the first 20 appear, and an empty list gives 1
        // row, the header alone.
        return anchors.size() > 20 ? 21 : (anchors.size() + 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is left null only for a view type other than the two that getItemViewType returns.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == typeEmpty) {
            View emptyView = inflater.inflate(R.layout.view_myfollow_null, parent, false);
            viewHolder = new EmptyViewHolder(emptyView);
        } else if (viewType == typeItem) {
            final View view = inflater.inflate(R.layout.item_myfollow_anchor, parent, false);
            viewHolder = new RecoViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The header row is not bound; its layout is shown exactly as inflated.
        if (holder != null && getItemViewType(position) != typeEmpty) {
            if (getItemViewType(position) == typeItem && !anchors.isEmpty()) {
                // Positions here run from 1 to min(size, 20), so position - 1 always falls inside
                // the list.
                final FollowAnchorRecoBean anchor = anchors.get(position - 1);
                ((RecoViewHolder) holder).rl_play.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Rows without a room id do nothing on tap. Otherwise the category type
                        // and room id go into the intent, which SwitchUtil.play receives together
                        // with the anchor's showStyle and this row's position.
                        if (anchor.room_id != null) {
                            MobclickAgent.onEvent(context, "newfollow_recommend_anchorroom_click", anchor.room_id);
                            Intent intent = new Intent();
                            intent.putExtra("cate_type", anchor.cateType);
                            intent.putExtra("roomId", anchor.room_id);
                            SwitchUtil.play(anchor.showStyle, intent, "关注", position);
                        }
                    }
                });
                // A missing status is stored back as "3" (not followed), so the equals calls here
                // and in the follow click handler never run on null. A value other than "2" or "3"
                // leaves the button's text, colour and background as they were.
                if (anchor.getFollowStatus() == null) {
                    anchor.setFollowStatus("3");
                }
                if (anchor.getFollowStatus().equals("2")) {
                    ((RecoViewHolder) holder).tvFollow.setText("已关注");
                    ((RecoViewHolder) holder).tvFollow.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
                    ((RecoViewHolder) holder).tvFollow.setBackgroundResource(R.drawable.btn_follow_press);
                } else if (anchor.getFollowStatus().equals("3")) {
                    ((RecoViewHolder) holder).tvFollow.setText("关注");
                    ((RecoViewHolder) holder).tvFollow.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
                    ((RecoViewHolder) holder).tvFollow.setBackgroundResource(R.drawable.btn_follow_normal);
                }
                if (anchor.avatar_img != null) {
                    // 加载头像
                    ((RecoViewHolder) holder).avatarImage.setImageURI(Uri.parse(anchor.avatar_img));
                }
                // 直播状态显示
                if (anchor.online == 1) {
                    ((RecoViewHolder) holder).tvLive.setVisibility(View.VISIBLE);
                } else if (anchor.online == 0) {
                    ((RecoViewHolder) holder).tvLive.setVisibility(View.GONE);
                }
                if (anchor.nickname != null) {
                    ((RecoViewHolder) holder).nickName.setText(anchor.nickname);
                }
                if (anchor.descs != null) {
                    ((RecoViewHolder) holder).tvDesc.setText(anchor.descs);
                }
                // Counts above 10000 are shown in units of ten thousand with one decimal. For
                // example, 12345 becomes 1.2345 and prints as "1.2" followed by 万. A count of
                // exactly 10000 fails the strict check and prints as "10000".
                if (anchor.fans > 10000) {
                    double d = ((double) anchor.fans) / 10000;
                    ((RecoViewHolder) holder).tvFans.setText("粉丝:" + String.format("%2.1f", d) + "万");
                } else {
                    ((RecoViewHolder) holder).tvFans.setText("粉丝:" + String.valueOf(anchor.fans));
                }
                ((RecoViewHolder) holder).tvFollow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Taps made while any request is pending are dropped with no feedback.
                        if (!requesting) {
                            // A user who is not logged in is sent to LoginActivity, and no request
                            // is made.
                            if (UserInfoManger.getInstance().hasLogin()) {
                                // attentionType is true when this tap follows (status "3") and
                                // false when it unfollows (status "2").
                                new SensorsManager.SensorsHelper().put("attentionType", anchor.getFollowStatus().equals("3"))
                                    .put("anchorID", anchor.room_id)
                                    .put("nickName", anchor.nickname)
                                    .put("anchorLevel", "")
                                    .put("entranceSource", "首页关注列表")
                                    .track("attention");
                                if (anchor.getFollowStatus().equals("2")) {
                                    // The flag is set before the call and reset in both onSuccess
                                    // and onFailure, so it is released whatever the response.
                                    requesting = true;
                                    APIHelper.getSingleton().delFollowing(context, anchor.room_id,
                                            JPush.getInstance().registrationId(), new DefaultStringCallback() {
                                                @Override
                                                public void onSuccess(String s) {
                                                    super.onSuccess(s);
                                                    MobclickAgent.onEvent(context, "newfollow_recommend_anchor_followbtn_click", context.getString(R.string.cancel_follow));
                                                    toastUtils.toast(context.getString(R.string.cancel_follow));
                                                    ((RecoViewHolder) holder).tvFollow.setText(context.getString(R.string.follow_text));
                                                    ((RecoViewHolder) holder).tvFollow.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
                                                    ((RecoViewHolder) holder).tvFollow.setBackgroundResource(R.drawable.btn_follow_normal);
                                                    // The bean is updated in place so that a later
                                                    // rebind of this row shows the new state. Then the
                                                    // fan count is redrawn with the same formatting as
                                                    // the bind code. For example, 10001 drops to 10000
                                                    // and switches back to the plain "粉丝:10000" form.
                                                    anchor.setFollowStatus("3");
                                                    anchor.fans--;
                                                    if (anchor.fans > 10000) {
                                                        double d = ((double) anchor.fans) / 10000;
                                                        ((RecoViewHolder) holder).tvFans.setText("粉丝:" + String.format("%2.1f", d) + "万");
                                                    } else {
                                                        ((RecoViewHolder) holder).tvFans.setText("粉丝:" + String.valueOf(anchor.fans));
                                                    }
                                                    requesting = false;
                                                }

                                                @Override
                                                public void onFailure(String errorCode, String msg) {
                                                    super.onFailure(errorCode, msg);
                                                    // On failure the server message is toasted only if
                                                    // it is non-empty, and the status and fan count are
                                                    // left unchanged.
                                                    if (!TextUtils.isEmpty(msg)) {
                                                        toastUtils.toast(msg);
                                                    }
                                                    requesting = false;
                                                }
                                            });
                                } else if (anchor.getFollowStatus().equals("3")) {
                                    requesting = true;
                                    // The follow path mirrors unfollow: the flag is held during
                                    // the call, and on success the status becomes "2" and the fan
                                    // count goes up by one.
                                    APIHelper.getSingleton().addFollowing(context, anchor.room_id,
                                            JPush.getInstance().registrationId(), new DefaultStringCallback() {
                                                @Override
                                                public void onSuccess(String s) {
                                                    super.onSuccess(s);
                                                    MobclickAgent.onEvent(context, "newfollow_recommend_anchor_followbtn_click", context.getString(R.string.follow_text));
                                                    toastUtils.toast(context.getString(R.string.follow_success));
                                                    ((RecoViewHolder) holder).tvFollow.setText("已关注");
                                                    ((RecoViewHolder) holder).tvFollow.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
                                                    ((RecoViewHolder) holder).tvFollow.setBackgroundResource(R.drawable.btn_follow_press);
                                                    anchor.setFollowStatus("2");
                                                    // For example, 10000 rises to 10001 and is now shown
                                                    // as "1.0" followed by 万.
                                                    anchor.fans++;
                                                    if (anchor.fans > 10000) {
                                                        double d = ((double) anchor.fans) / 10000;
                                                        ((RecoViewHolder) holder).tvFans.setText("粉丝:" + String.format("%2.1f", d) + "万");
                                                    } else {
                                                        ((RecoViewHolder) holder).tvFans.setText("粉丝:" + String.valueOf(anchor.fans));
                                                    }
                                                    requesting = false;
                                                }

                                                @Override
                                                public void onFailure(String errorCode, String msg) {
                                                    // Unlike the unfollow path, a failed follow shows no
                                                    // toast; it only releases the flag.
                                                    super.onFailure(errorCode, msg);
                                                    requesting = false;
                                                }
                                            }
                                    );
                                }
                            } else {
                                LoginActivity.jump("关注");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Holds the header view; it has no fields because the header is never bound.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The fields are package-private so that the binding class can assign them. The avatar id is
     * taken from the lianmai R class, while the other ids come from the qie R class imported here.
     */
    public static class RecoViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.tencent.tv.qie.lianmai.R.id.iv_avatar)
        SimpleDraweeView avatarImage;
        @BindView(R.id.nickname)
        TextView nickName;
        @BindView(R.id.tv_fans)
        TextView tvFans;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_follow)
        TextView tvFollow;
        @BindView(R.id.tv_live)
        TextView tvLive;
        @BindView(R.id.rl_play)
        RelativeLayout rl_play;

        public RecoViewHolder(View itemView) {
            super(itemView);
            // This must run in the constructor so that the fields are set before onBindViewHolder
            // uses them; it throws if a required view is missing from the layout.
            ButterKnife.bind(this, itemView);
        }
    }

}
