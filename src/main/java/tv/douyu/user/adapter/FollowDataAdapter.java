/*
 * Binds each followed user's record into a RecyclerView row that shows an avatar, a top card
 * (mLlVideo) and a bottom card (mNllVideo). onBindViewHolder chooses one of three layouts from the
 * record: room data with an optional first dianbo entry, exactly one dianbo entry, or two or more
 * dianbo entries. Click listeners then send taps to SwitchUtil.play for a room, to
 * DemandPlayerActivity for a dianbo id, or to ContributeActivity for the user's full list. The
 * list is held by reference; setData replaces it, addData extends it, and both trigger a full
 * refresh.
 */
package tv.douyu.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.NewFollowDataBean;
import tv.douyu.model.bean.NewFollowVideoBean;
import tv.douyu.view.activity.ContributeActivity;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;

/**
 * 我的关注-主播的数据源adapter
 */
public class FollowDataAdapter extends RecyclerView.Adapter<FollowDataAdapter.FollowViewHolder> {
    /**
     * Used for inflation and, inside the click listeners, to start activities, log events and show
     * toasts.
     */
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Held by reference, not copied. setData may make it null, and getItemCount allows for that.
     */
    private List<NewFollowDataBean> items;

    public FollowDataAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    /**
     * Swaps the list reference outright and redraws every row. Later addData calls then modify the
     * caller's list.
     */
    public void setData(List<NewFollowDataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list last given to setData, or into the initial empty ArrayList, so that
     * list must support addAll. A full notifyDataSetChanged is used, not a range insert.
     */
    public void addData(List<NewFollowDataBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return items == null ? 0 : items.size();
    }

    @Override
    public FollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type. attachToRoot is false because RecyclerView adds the row to
        // parent itself.
        return new FollowViewHolder(inflater.inflate(R.layout.view_myfollow_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final FollowViewHolder holder, int position) {
        // The record is read at the holder's layout position. The position argument is the value
        // the click listeners below pass on to the players.
        int layoutPosition = holder.getLayoutPosition();
        final NewFollowDataBean item = items.get(layoutPosition);
        if (!TextUtils.isEmpty(item.getUser_img())) {
            // The avatar URL gets fixed query parameters asking for width 380, quality 85 and JPEG
            // format. Nothing is loaded when the URL is empty.
            holder.mAvatarImage.setImageURI(Uri.parse(item.getUser_img() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg"));
        }
        if (!TextUtils.isEmpty(item.getUser_name())) {
            holder.mAvatarName.setText(item.getUser_name());
        } else {
            // An empty name hides the name view instead of showing blank text.
            holder.mAvatarName.setVisibility(View.GONE);
        }
        holder.mAvatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A user with any dianbo entries opens ContributeActivity keyed by user_id.
                // Otherwise the tap needs room data with a room id, and it passes that id,
                // cate_type, the room's show_style, the tag "关注" and this row's position to
                // SwitchUtil.play.
                if (item.getDianbo_count() > 0) {
                    Intent contribute = new Intent(context, ContributeActivity.class);
                    contribute.putExtra("user_id", item.getUser_id());
                    context.startActivity(contribute);
                } else {
                    if (item.getData() == null || item.getData().getRoom_id() == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("roomId", item.getData().getRoom_id());
                    intent.putExtra("cate_type", item.getData().getCate_type());
                    SwitchUtil.play(item.getData().getShow_style(), intent, "关注", position);
                }
            }
        });
        // Branch for rows with room data. The top card shows the room, and the bottom card shows
        // the first dianbo entry if there is one.
        if (item.getData() != null) {
            //表示有主播
            holder.mLlVideo.setVisibility(View.VISIBLE);
            Drawable drawable = context.getResources().getDrawable(tv.douyu.base.R.drawable.icon_online_white);
            // setCompoundDrawables draws a drawable within its own bounds, so the bounds are set
            // to the intrinsic minimum size first; without this the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mOnline.setCompoundDrawables(drawable, null, null, null);
            if (!TextUtils.isEmpty(item.getData().getOnline())) {
                // Counts above 10000 are shown in units of ten thousand with one decimal. For
                // example, "25300" becomes 2.53, formatted as "2.5" plus "万". Exactly 10000 is not
                // above the limit, so it shows as "10000".
                if (Integer.valueOf(item.getData().getOnline()) > 10000) {
                    holder.mOnline.setText(String.format("%2.1f", Integer.valueOf(item.getData().getOnline()) / 10000.0) + "万");
                } else {
                    holder.mOnline.setText(item.getData().getOnline());
                }
            }
            // The iv_fufei1 badge is shown only when the room's show_type is 1.
            if (item.getData().getShow_type() == 1) {
                holder.iv_fufei1.setVisibility(View.VISIBLE);
            } else {
                holder.iv_fufei1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getData().getRoom_src())) {
                holder.mPreviewIv.setImageURI(Uri.parse(item.getData().getRoom_src()));
            }
            if (!TextUtils.isEmpty(item.getData().getCate_name())) {
                holder.mLastTime.setText(item.getData().getCate_name());
            }
            // A show_status of "1" selects the living tag, and any other non-empty value selects
            // the unliving tag. The room name is written only inside this check, so an empty
            // show_status also leaves the description unset.
            if (!TextUtils.isEmpty(item.getData().getShow_status())) {
                if (item.getData().getShow_status().equals("1")) {
                    holder.mIconFlag1.setImageResource(R.drawable.img_tag_living);
                } else {
                    holder.mIconFlag1.setImageResource(R.drawable.img_tag_unliving);
                }
                if (!TextUtils.isEmpty(item.getData().getRoom_name())) {
                    holder.mVideoDesc.setText(item.getData().getRoom_name());
                }
            }
            // Only the first dianbo entry is drawn here, even when more exist.
            if (item.getDianbo() != null && item.getDianbo().size() > 0) {
                holder.mNllVideo.setVisibility(View.VISIBLE);
                NewFollowVideoBean newFollowVideoBean = item.getDianbo().get(0);
                Drawable nDrawable = context.getResources().getDrawable(R.drawable.image_white_unem);
                nDrawable.setBounds(0, 0, nDrawable.getMinimumWidth(), nDrawable.getMinimumHeight());
                holder.mNonline.setCompoundDrawables(nDrawable, null, null, null);
                if (!TextUtils.isEmpty(newFollowVideoBean.getClick_num())) {
                    // Uses the same ten-thousand formatting as the online count above.
                    if (Integer.valueOf(newFollowVideoBean.getClick_num()) > 10000) {
                        holder.mNonline.setText(String.format("%2.1f", Integer.valueOf(newFollowVideoBean.getClick_num()) / 10000.0) + "万");
                    } else {
                        holder.mNonline.setText(newFollowVideoBean.getClick_num());
                    }
                }
                if (!TextUtils.isEmpty(newFollowVideoBean.getVideo_icon())) {
                    holder.mNpreviewIv.setImageURI(Uri.parse(newFollowVideoBean.getVideo_icon()));
                }
                if (!TextUtils.isEmpty(newFollowVideoBean.getVideo_time())) {
                    // video_time is parsed as a long and formatted by DateUtils.getVideoTime. Any
                    // failure is caught and only logged, and the text keeps its previous value.
                    try {
                        holder.mNlastTime.setText(DateUtils.getVideoTime(Long.parseLong(newFollowVideoBean.getVideo_time())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                holder.mIconFlag2.setImageResource(R.drawable.img_tag_video);
                if (!TextUtils.isEmpty(newFollowVideoBean.getTitle())) {
                    holder.mNvideoDesc.setText(newFollowVideoBean.getTitle());
                }
                // One entry is already shown, so the more link appears only when the total exceeds
                // one. For example, a dianbo_count of 5 shows "(5)".
                if (item.getDianbo_count() > 1) {
                    holder.mMore.setVisibility(View.VISIBLE);
                    holder.mVideoCounts.setText("(" + item.getDianbo_count() + ")");
                } else {
                    holder.mMore.setVisibility(View.GONE);
                }
                // Taps on the bottom card check the network, then open DemandPlayerActivity with
                // the first entry's id and this row's position.
                holder.mNpreviewIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SoraApplication.getInstance().isNetworkAvailable()) {
                            new ToastUtils(context).toast(tv.douyu.base.R.string.network_disconnect);
                            return;
                        }
                        if (item.getDianbo().get(0).getId() != null && item.getDianbo() != null && item.getDianbo().get(0) != null && item.getDianbo().get(0).getId() != null) {
                            DemandPlayerActivity.jump("我的关注", position, item.getDianbo().get(0).getId());
                        }
                    }
                });
            } else {
                //没有点播
                holder.mNllVideo.setVisibility(View.GONE);
                holder.mMore.setVisibility(View.GONE);
                // A view keeps only one click listener, so the mPreviewIv listener set near the
                // end of the method replaces this one. That later listener handles the same room
                // case.
                holder.mPreviewIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SoraApplication.getInstance().isNetworkAvailable()) {
                            new ToastUtils(context).toast(tv.douyu.base.R.string.network_disconnect);
                            return;
                        }
                        if (item.getData() != null) {
                            if (item.getData().getRoom_id() == null) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.putExtra("roomId", item.getData().getRoom_id());
                            intent.putExtra("cate_type", item.getData().getCate_type());
                            SwitchUtil.play(item.getData().getShow_style(), intent, "关注", position);
                        }
                    }
                });
            }
        } else if (item.getDianbo() != null && item.getDianbo().size() == 1) {
            //没有直播数据且只有一条点播的情况
            holder.mLlVideo.setVisibility(View.GONE);
            // Branch for rows with no room data and exactly one entry. The top card is hidden, and
            // the entry goes into the bottom card with no badge and no more link.
            holder.mNllVideo.setVisibility(View.VISIBLE);
            NewFollowVideoBean newFollowVideoBean = item.getDianbo().get(0);
            Drawable drawable = context.getResources().getDrawable(R.drawable.image_white_unem);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mNonline.setCompoundDrawables(drawable, null, null, null);
            if (!TextUtils.isEmpty(newFollowVideoBean.getClick_num())) {
                if (Integer.valueOf(newFollowVideoBean.getClick_num()) > 10000) {
                    holder.mNonline.setText(String.format("%2.1f", Integer.valueOf(newFollowVideoBean.getClick_num()) / 10000.0) + "万");
                } else {
                    holder.mNonline.setText(newFollowVideoBean.getClick_num());
                }
            }
            if (!TextUtils.isEmpty(newFollowVideoBean.getVideo_icon())) {
                holder.mNpreviewIv.setImageURI(Uri.parse(newFollowVideoBean.getVideo_icon()));
            }
            if (!TextUtils.isEmpty(newFollowVideoBean.getVideo_time())) {
                try {
                    holder.mNlastTime.setText(DateUtils.getVideoTime(Long.parseLong(newFollowVideoBean.getVideo_time())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.iv_fufei1.setVisibility(View.GONE);
            holder.mIconFlag2.setImageResource(R.drawable.img_tag_video);
            if (!TextUtils.isEmpty(newFollowVideoBean.getTitle())) {
                holder.mNvideoDesc.setText(newFollowVideoBean.getTitle());
            }
            holder.mMore.setVisibility(View.GONE);
            // The bottom card opens the only entry's id in DemandPlayerActivity after the network
            // check.
            holder.mNpreviewIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SoraApplication.getInstance().isNetworkAvailable()) {
                        new ToastUtils(context).toast(tv.douyu.base.R.string.network_disconnect);
                        return;
                    }
                    if (item.getDianbo() != null && item.getDianbo().get(0) != null && item.getDianbo().get(0).getId() != null) {
                        DemandPlayerActivity.jump("我的关注", position, item.getDianbo().get(0).getId());
                    }
                }
            });
        } else if (item.getDianbo() != null && item.getDianbo().size() > 1) {
            //没有直播数据且有两条及以上点播的情况，则显示前两条点播
            holder.mLlVideo.setVisibility(View.VISIBLE);
            // Branch for rows with no room data and two or more entries. Entry 0 fills the top
            // card's views, entry 1 fills the bottom card's views, and both are tagged
            // img_tag_video.
            holder.mNllVideo.setVisibility(View.VISIBLE);
            NewFollowVideoBean newFollowVideoBean = item.getDianbo().get(0);
            Drawable drawable = context.getResources().getDrawable(R.drawable.image_white_unem);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The top card gets image_white_unem instead of the online icon because its count here
            // is entry 0's click_num, not a room's online count.
            holder.mOnline.setCompoundDrawables(drawable, null, null, null);
            if (!TextUtils.isEmpty(newFollowVideoBean.getClick_num())) {
                if (Integer.valueOf(newFollowVideoBean.getClick_num()) > 10000) {
                    holder.mOnline.setText(String.format("%2.1f", Integer.valueOf(newFollowVideoBean.getClick_num()) / 10000.0) + "万");
                } else {
                    holder.mOnline.setText(newFollowVideoBean.getClick_num());
                }
            }
            if (!TextUtils.isEmpty(newFollowVideoBean.getVideo_icon())) {
                holder.mPreviewIv.setImageURI(Uri.parse(newFollowVideoBean.getVideo_icon()));
            }
            if (!TextUtils.isEmpty(newFollowVideoBean.getVideo_time())) {
                try {
                    holder.mLastTime.setText(DateUtils.getVideoTime(Long.parseLong(newFollowVideoBean.getVideo_time())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.iv_fufei1.setVisibility(View.GONE);
            holder.mIconFlag1.setImageResource(R.drawable.img_tag_video);
            if (!TextUtils.isEmpty(newFollowVideoBean.getTitle())) {
                holder.mVideoDesc.setText(newFollowVideoBean.getTitle());
            }
            // Any entries after index 1 are not drawn; the more link below is the only way to
            // reach them.
            NewFollowVideoBean nFollowVideoBean = item.getDianbo().get(1);
            Drawable nDrawable = context.getResources().getDrawable(R.drawable.image_white_unem);
            nDrawable.setBounds(0, 0, nDrawable.getMinimumWidth(), nDrawable.getMinimumHeight());
            holder.mNonline.setCompoundDrawables(nDrawable, null, null, null);
            if (!TextUtils.isEmpty(nFollowVideoBean.getClick_num())) {
                if (Integer.valueOf(nFollowVideoBean.getClick_num()) > 10000) {
                    holder.mNonline.setText(String.format("%2.1f", Integer.valueOf(nFollowVideoBean.getClick_num()) / 10000.0) + "万");
                } else {
                    holder.mNonline.setText(nFollowVideoBean.getClick_num());
                }
            }
            if (!TextUtils.isEmpty(nFollowVideoBean.getVideo_icon())) {
                holder.mNpreviewIv.setImageURI(Uri.parse(nFollowVideoBean.getVideo_icon()));
            }
            if (!TextUtils.isEmpty(nFollowVideoBean.getVideo_time())) {
                try {
                    holder.mNlastTime.setText(DateUtils.getVideoTime(Long.parseLong(nFollowVideoBean.getVideo_time())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            holder.mIconFlag2.setImageResource(R.drawable.img_tag_video);
            if (!TextUtils.isEmpty(nFollowVideoBean.getTitle())) {
                holder.mNvideoDesc.setText(nFollowVideoBean.getTitle());
            }
            // Two entries are shown, so the more link needs a total above two. A dianbo_count of 2
            // hides it.
            if (item.getDianbo_count() > 2) {
                holder.mMore.setVisibility(View.VISIBLE);
                holder.mVideoCounts.setText("(" + item.getDianbo_count() + ")");
            } else {
                holder.mMore.setVisibility(View.GONE);
            }

            // Here the bottom card is entry 1, so the tap opens entry 1's id, not entry 0's.
            holder.mNpreviewIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SoraApplication.getInstance().isNetworkAvailable()) {
                        new ToastUtils(context).toast(tv.douyu.base.R.string.network_disconnect);
                        return;
                    }
                    if (item.getDianbo() != null && item.getDianbo().get(1) != null && item.getDianbo().get(1).getId() != null) {
                        DemandPlayerActivity.jump("我的关注", position, item.getDianbo().get(1).getId());
                    }
                }
            });
        }

        //查看更多点播视频列表
        holder.mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap logs this first event before the network check. The second event and
                // the ContributeActivity launch also need a non-empty user_id.
                MobclickAgent.onEvent(context, "home_follow__anchor_more_click");
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    new ToastUtils(context).toast(tv.douyu.base.R.string.network_disconnect);
                    return;
                }
                if (!TextUtils.isEmpty(item.getUser_id())) {
                    MobclickAgent.onEvent(context, "mine_follow_more_btnclick");
                    Intent contribute = new Intent(context, ContributeActivity.class);
                    contribute.putExtra("user_id", item.getUser_id());
                    context.startActivity(contribute);
                }
            }
        });
        // This listener is set for every row, whatever the branch, and replaces any earlier
        // preview listener. Room data with a room id wins. With no room data, the first dianbo id
        // opens DemandPlayerActivity. When a record has neither room data nor entries, none of the
        // three branches above ran, so the row keeps whatever the recycled holder last showed.
        holder.mPreviewIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    new ToastUtils(context).toast(tv.douyu.base.R.string.network_disconnect);
                    return;
                }
                // The event is logged with label "6" once the network check passes, whether or not
                // anything then opens.
                MobclickAgent.onEvent(context, "record_video_details_open", "6");
                if (item.getData() != null && item.getData().getRoom_id() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("roomId", item.getData().getRoom_id());
                    intent.putExtra("cate_type", item.getData().getCate_type());
                    SwitchUtil.play(item.getData().getShow_style(), intent, "关注", position);
                } else if (item.getData() == null && item.getDianbo() != null && !item.getDianbo().isEmpty() && item.getDianbo().get(0) != null) {
                    if (item.getDianbo().get(0).getId() != null) {
                        DemandPlayerActivity.jump("我的关注", position, item.getDianbo().get(0).getId());
                    }
                }
            }
        });
    }

    /**
     * The fields are package-private so the binding class can assign them. The constructor fills
     * all of them from the row view.
     */
    public static class FollowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar_image)
        SimpleDraweeView mAvatarImage;
        @BindView(R.id.iv_passv)
        ImageView mIvPassv;
        @BindView(R.id.rl_avatar)
        RelativeLayout mRlAvatar;
        @BindView(R.id.avatar_name)
        TextView mAvatarName;
        /**
         * The top card's image. It shows the room preview, or entry 0's icon when there is no room
         * data.
         */
        @BindView(R.id.preview_iv)
        SimpleDraweeView mPreviewIv;
        /**
         * The top card's tag: living, unliving or video, depending on the branch.
         */
        @BindView(R.id.icon_flag_1)
        ImageView mIconFlag1;
        @BindView(R.id.online)
        TextView mOnline;
        @BindView(R.id.last_time)
        TextView mLastTime;
        @BindView(R.id.video_desc)
        TextView mVideoDesc;
        @BindView(R.id.ll_video)
        LinearLayout mLlVideo;
        /**
         * The bottom card's image. It always shows a dianbo entry's icon.
         */
        @BindView(R.id.npreview_iv)
        SimpleDraweeView mNpreviewIv;
        @BindView(R.id.icon_flag_2)
        ImageView mIconFlag2;
        @BindView(R.id.nonline)
        TextView mNonline;
        @BindView(R.id.nlast_time)
        TextView mNlastTime;
        @BindView(R.id.nvideo_desc)
        TextView mNvideoDesc;
        @BindView(R.id.nll_video)
        LinearLayout mNllVideo;
        @BindView(R.id.video_counts)
        TextView mVideoCounts;
        @BindView(R.id.ll_more)
        LinearLayout mMore;
        /**
         * Shown only when the room's show_type is 1, and hidden in both branches without room
         * data.
         */
        @BindView(R.id.iv_fufei1)
        ImageView iv_fufei1;

        FollowViewHolder(View view) {
            super(view);
            // Must run after super(view). It creates the binding, which throws if any bound id is
            // missing from the row layout.
            ButterKnife.bind(this, view);
        }
    }
}
