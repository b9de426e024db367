/*
 * Feeds a RecyclerView showing a video's details: an optional pay-video strip, one info row for
 * the current video, then one row per similar video or, when there are none, a single empty
 * placeholder. setData supplies the detail, similar list and pay list. getItemViewType and
 * getItemCount derive the row order from whether the pay list and the similar list are non-empty.
 * Binding the info row wires the like, collect, share, follow, live and description-expand
 * controls; like and collect call the server and keep their results in the detail and in fields
 * such as collectionState and collectBusy, which they share with their callbacks. Follow state
 * arrives through EventBus handlers that redraw the info row kept in currentHolder, so the owner
 * must call unregisterEvent once the adapter is no longer used. Taps on similar or pay videos are
 * handed to the OnItemClickListener.
 */
package tv.douyu.control.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.adapter.demand.DemandPayAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.NotDisposeCallback;
import tv.douyu.control.manager.VideoFollowManager;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.main.HomeChildDecoration;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.demandvideo.player.PayVideo;
import tv.douyu.model.bean.VideoDetailbean;
import tv.douyu.model.bean.VideoInfoBean;
import tv.douyu.model.bean.VideoLabelBean;
import com.tencent.tv.qie.demandvideo.player.VideoSimilarBean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.NewContributeActivity;
import tv.douyu.view.activity.SearchActivity;
import tv.douyu.view.eventbus.NewFollowEvent;
import com.tencent.tv.qie.demandvideo.player.ShareVideoEvent;
import tv.douyu.view.eventbus.UpdateCollectEvent;
import com.tencent.tv.qie.demandvideo.player.VideoLabelEvent;
import tv.douyu.view.view.ExpandTextView;
import tv.douyu.view.view.VideoLabelWidget;
import com.tencent.tv.qie.player.ui.FlowLayout.FlowLayout;
import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout;

public class VideoDescAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflation, resources, analytics and starting activities. The casts below require it
     * to be an AppCompatActivity for likes, a FragmentActivity for the pay dialog and an Activity
     * for the live button.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced by setData and may then be null, which getItemViewType and getItemCount treat like
     * an empty list.
     */
    private List<VideoSimilarBean> similarVideos;
    /**
     * Null or empty means no pay row; otherwise the pay row takes position 0 and shifts every
     * other row down by one.
     */
    private ArrayList<PayVideo> payVideos;
    private OnItemClickListener itemClickListener;
    /**
     * True while the description is expanded. It is shared by toggleExpand and the similar-video
     * click handler, which collapses the description before reporting the click.
     */
    private boolean expanded;
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder to choose the
     * layout.
     */
    private final int typeInfo = 0, typeItem = 1, typeEmpty = 2,typePay=3;
    /**
     * Last bound info row holder. updateFollowIcon and the similar-video click handler cast it to
     * InfoViewHolder, so an info row must have been bound before either runs.
     */
    private RecyclerView.ViewHolder currentHolder;
    private VideoDetailbean videoDetail;
    private ToastUtils toastUtils;
    /**
     * Id passed to the constructor; while it is null or empty, like and collect taps do nothing.
     */
    private String videoId = null;
    /**
     * Mirrors the video's collection state, 0 for not collected and 1 for collected. It is set
     * from videoDetail on each info bind and flipped by the collect callbacks, and toggleCollect
     * reads it to pick which request to send.
     */
    private int collectionState = 0;
    /**
     * Created only when a VideoInfoBean or NewFollowEvent arrives; until then, follow taps by a
     * logged-in user do nothing.
     */
    private VideoFollowManager followManager;
    /**
     * True from sending a collect or cancel request until its callback runs, so repeated taps in
     * between are dropped.
     */
    private Boolean collectBusy=false;

    /**
     * Registers the adapter with the default EventBus so the onEventMainThread methods receive
     * follow updates; the owner must call unregisterEvent to stop delivery.
     */
    public VideoDescAdapter(Context context, String videoId) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        similarVideos = new ArrayList<>();
        toastUtils = ToastUtils.getInstance();
        this.videoId = videoId;
        EventBus.getDefault().register(this);
    }

    /**
     * Replaces all three data sources at once and redraws every row, since the number and types of
     * rows depend on all of them.
     */
    public void setData(VideoDetailbean videoDetail, List<VideoSimilarBean> similarVideos,ArrayList<PayVideo> payVideos) {
        this.videoDetail = videoDetail;
        this.similarVideos = similarVideos;
        this.payVideos=payVideos;
        notifyDataSetChanged();
    }

    /**
     * Counterpart of the registration done in the constructor.
     */
    public void unregisterEvent() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getItemViewType(int position) {
        // Without pay videos, position 0 is the info row and later positions are similar videos or
        // the empty row. With pay videos, 0 is the pay row, 1 the info row and the rest follow.
        // For example, with two pay videos and no similar videos, positions 0, 1 and 2 give
        // typePay, typeInfo and typeEmpty.
        int type = 0;
        if(payVideos==null||payVideos.isEmpty())
        {
            if (position == 0) {
                type = typeInfo;
            } else {
                if (similarVideos != null && similarVideos.size() > 0) {
                    type = typeItem;
                } else {
                    type = typeEmpty;
                }
            }
        }else {
            if(position==0)
            {
                type=typePay;
            }else if(position==1)
            {
                type=typeInfo;
            }else
            {
                if (similarVideos != null && similarVideos.size() > 0) {
                    type = typeItem;
                } else {
                    type = typeEmpty;
                }
            }
        }
        return type;

    }

    @Override
    public int getItemCount() {
        // The header rows (the info row, plus the pay row when there are pay videos) plus the
        // similar videos, e.g. 5 similar videos and no pay row give 6 rows. With none, the empty
        // placeholder takes their place.
        int headers = (payVideos == null || payVideos.isEmpty()) ? 1 : 2;
        // The extra 1 is the single empty placeholder row used when there are no similar videos.
        int size = headers + 1;
        if (similarVideos != null && similarVideos.size() > 0) {
            size = similarVideos.size() + headers;
        }
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder returns null for an unknown type, so a null holder is skipped.
        if (holder == null) {
            return;
        }
        if (getItemViewType(position) == typeItem) {
            if (similarVideos.size() == 0) {
                return;
            }

            // Matches the header count used by getItemCount: 1 without pay videos, 2 with them.
            // The row's video_time goes through Long.parseLong, which throws for non-numeric text,
            // while the three counts go through formatCount, which falls back to the raw text.
            int headers = (payVideos == null || payVideos.isEmpty()) ? 1 : 2;
            // Items start after the header rows, so the row at position == size + headers - 1 is
            // the last one and drops its divider.
            if (position == similarVideos.size() + headers - 1) {
                ((ViewItemHolder) holder).devider.setVisibility(View.GONE);
            } else {
                ((ViewItemHolder) holder).devider.setVisibility(View.VISIBLE);
            }

            ((ViewItemHolder) holder).mIconFlag.setVisibility(View.GONE);
            // Offset by the leading rows: the first item position reads index 0.
            VideoSimilarBean similarVideo = similarVideos.get(position - headers);
            ((ViewItemHolder) holder).setPreview(similarVideo.getVideo_icon() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg");
            ((ViewItemHolder) holder).setVideoTime(DateUtils.getVideoTime(Long.parseLong(similarVideo.getVideo_time())));
            ((ViewItemHolder) holder).setVideoName(similarVideo.getTitle());
            ((ViewItemHolder) holder).clickNum.setText(formatCount(similarVideo.getClick_num()));
            ((ViewItemHolder) holder).thumbUp.setText(formatCount(similarVideo.getBarrage_num()));
            ((ViewItemHolder) holder).reviewTime.setText(formatCount(similarVideo.getReview_num()));
            // Without user info the nickname is not set, so a recycled row keeps its previous
            // nickname.
            if (similarVideo.getUser_info() != null) {
                ((ViewItemHolder) holder).setNickName(similarVideo.getUser_info().getNickname());
            }
            // Rows bound while no listener was set get no click handler until they are rebound.
            // Rows bound with one read the current listener field when clicked.
            if (itemClickListener != null) {
                ((ViewItemHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An expanded description is collapsed before switching videos, using
                        // currentHolder rather than this row.
                        if (expanded) {
                            ((InfoViewHolder) currentHolder).mVideoDesc.shrink();
                            ((InfoViewHolder) currentHolder).mTvExpand.setRotation(0);
                            expanded = false;
                        }
                        itemClickListener.onItemClick(similarVideo);
                    }
                });
            }
        } else if (getItemViewType(position) == typeEmpty) {

        } else {
            // Both typeInfo and typePay rows reach this branch, so the holder's class decides
            // which binding runs.
            if (holder instanceof InfoViewHolder) {
                // Stored so that follow events, which arrive without a holder, can update this
                // row's follow icon.
                currentHolder = holder;
                // Until setData supplies a detail, the info row stays as inflated, with no
                // listeners.
                if (videoDetail != null) {
                    if (!TextUtils.isEmpty(videoDetail.getVideo_info().getTitle())) {
                        ((InfoViewHolder) holder).mTitle.setText(videoDetail.getVideo_info().getTitle());
                    }
                    ((InfoViewHolder) holder).mShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(context, "record_video_details_share_click");
                            shareVideo();
                        }
                    });
                    ((InfoViewHolder) holder).mUserLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, NewContributeActivity.class);
                            intent.putExtra("user_id", videoDetail.getVideo_info().getUser_id());//传用id进行其他资料页
                            intent.putExtra("from_player", true);
                            context.startActivity(intent);
                        }
                    });
                    ((InfoViewHolder) holder).mLlCollect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toggleCollect((InfoViewHolder) holder);
                        }
                    });
                    // thumbUpState 0 shows the plain icon and 1 the pressed one; any other value
                    // leaves whatever icon the view already had.
                    if (videoDetail.getVideo_info().thumbUpState == 0) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.upload_icon_dianzan);
                        // setCompoundDrawables draws each drawable within its own bounds, so they
                        // are set to its minimum size first; without this the icon would not show.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((InfoViewHolder) holder).mDianzan.setCompoundDrawables(drawable, null, null, null);
                    } else if (videoDetail.getVideo_info().thumbUpState == 1) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.upload_icon_dianzan_pressed);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        ((InfoViewHolder) holder).mDianzan.setCompoundDrawables(drawable, null, null, null);
                    }
                    // A count of zero or less shows the label text instead of a number.
                    if (videoDetail.getVideo_info().thumbUp <= 0) {
                        ((InfoViewHolder) holder).mDianzan.setText("点赞");
                    } else {
                        ((InfoViewHolder) holder).mDianzan.setText(NumberUtils.formatLargeNum(String.valueOf(videoDetail.getVideo_info().thumbUp)));
                    }
                    ((InfoViewHolder) holder).mDianzan.setOnClickListener(view -> {
                        // Taps do nothing without a video id, and logged-out users are sent to
                        // login instead of liking.
                        if (!TextUtils.isEmpty(videoId)) {
                            if (!UserInfoManger.getInstance().hasLogin()) {
                                LoginActivity.jumpf("视频收藏", "VideoDescFragment");
                            } else {
                                // The current state is sent as is_cancel, so a liked video (state
                                // 1) is unliked and an unliked one (state 0) is liked.
                                toggleThumbUp((InfoViewHolder) holder, videoDetail.getVideo_info().getId(), videoDetail.getVideo_info().thumbUpState);
                            }
                        }
                    });
                    // collectionState is taken from the video data on each bind; values other than
                    // 0 and 1 leave both it and the icon unchanged.
                    if (videoDetail.getVideo_info().getCollection_state() == 0) {
                        ((InfoViewHolder) holder).mIvCollect.setImageResource(R.drawable.btn_uncollect);
                        ((InfoViewHolder) holder).mCollect.setText("收藏");
                        collectionState = 0;
                    } else if (videoDetail.getVideo_info().getCollection_state() == 1) {
                        ((InfoViewHolder) holder).mIvCollect.setImageResource(R.drawable.btn_collected);
                        ((InfoViewHolder) holder).mCollect.setText("已收藏");
                        collectionState = 1;
                    }
                    // The avatar URL gets the same query suffix as the similar-video previews.
                    if (!TextUtils.isEmpty(videoDetail.getVideo_info().getUser_info().getUser_pic())) {
                        ((InfoViewHolder) holder).avatar_iv.setImageURI(Uri.parse(videoDetail.getVideo_info().getUser_info().getUser_pic() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg"));
                    }
                    if (!TextUtils.isEmpty(videoDetail.getVideo_info().getUser_info().getNickname())) {
                        ((InfoViewHolder) holder).mMasterName.setText(videoDetail.getVideo_info().getUser_info().getNickname());
                    }

                    if (!TextUtils.isEmpty(videoDetail.getVideo_info().getCreate_time())) {
                        ((InfoViewHolder) holder).mUpdateTime.setText("上传于" + DateUtils.getTimeDescribe(videoDetail.getVideo_info().getCreate_time()));
                    }
                    if (!TextUtils.isEmpty(videoDetail.getCategory_info().getZh_name())) {
                        ((InfoViewHolder) holder).mCate.setText("分类:" + videoDetail.getCategory_info().getZh_name());
                    }

                    // Counts above 10000 are shown in units of 10000 with one decimal and the 万
                    // suffix. For example, 123456 gives 12.3456, formatted as 12.3万; 10000 itself
                    // is shown as is.
                    if (videoDetail.getVideo_info().getClick_num() != 0 && videoDetail.getVideo_info().getClick_num() > 10000) {
                        double num = videoDetail.getVideo_info().getClick_num() / 10000.0;
                        ((InfoViewHolder) holder).mClickNum.setText(String.format("%2.1f", num) + "万");
                    } else {
                        ((InfoViewHolder) holder).mClickNum.setText("" + videoDetail.getVideo_info().getClick_num());
                    }

                    // The review count is text. Integer.valueOf throws for non-numeric text here,
                    // unlike formatCount, and an empty count clears the view.
                    if (!TextUtils.isEmpty(videoDetail.getVideo_info().getReview_num())) {
                        if (Integer.valueOf(videoDetail.getVideo_info().getReview_num()) > 10000) {
                            double num = Integer.valueOf(videoDetail.getVideo_info().getReview_num()) / 10000.0;
                            ((InfoViewHolder) holder).mBarrageNum.setText(String.format("%2.1f", num) + "万");
                        } else {
                            ((InfoViewHolder) holder).mBarrageNum.setText("" + videoDetail.getVideo_info().getReview_num());
                        }
                    } else {
                        ((InfoViewHolder) holder).mBarrageNum.setText("");
                    }

                    // Everything up to the description text, including the tag widget, follow
                    // button and expand listeners, is set up only when the description is
                    // non-empty, so a video without one gets none of them. The description starts
                    // collapsed to one line.
                    if (!TextUtils.isEmpty(videoDetail.getVideo_info().getVideo_desc())) {
                        ((InfoViewHolder) holder).mVideoDesc.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.negitive_text_bg));
                        ((InfoViewHolder) holder).mVideoDesc.setTextSize(12);
                        ((InfoViewHolder) holder).mVideoDesc.setTextMaxLine(1);
                        ((InfoViewHolder) holder).mVideoDesc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toggleExpand((RecyclerView.ViewHolder) holder);
                            }
                        });
                        ((InfoViewHolder) holder).mVideoDesc.mExpandText.post(new Runnable() {
                            // Posted so the line count is read after the view is laid out with the
                            // text set below; the expand arrow and area show only when the text
                            // needs more than one line.
                            @Override
                            public void run() {
                                if (((InfoViewHolder) holder).mVideoDesc.mExpandText.getLineCount() > 1) {
                                    ((InfoViewHolder) holder).mTvExpand.setVisibility(View.VISIBLE);
                                    ((InfoViewHolder) holder).mRlExpand.setVisibility(View.VISIBLE);
                                } else {
                                    ((InfoViewHolder) holder).mTvExpand.setVisibility(View.GONE);
                                    ((InfoViewHolder) holder).mRlExpand.setVisibility(View.GONE);
                                }
                            }
                        });

                        // getTag must be non-null here; an empty tag list hides the widget.
                        if (videoDetail.getVideo_info().getTag().size() == 0) {
                            ((InfoViewHolder) holder).mVideoLabel.setVisibility(View.GONE);
                        } else {
                            ((InfoViewHolder) holder).mVideoLabel.setVisibility(View.VISIBLE);
                            ((InfoViewHolder) holder).mVideoLabel.initShow(videoDetail.getVideo_info().getTag());
                            ((InfoViewHolder) holder).mVideoLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                    // A VideoLabelEvent is posted before the search screen opens.
                                    // position indexes the video's tag list, so the tapped tag's
                                    // text becomes the video_label extra.
                                    EventBus.getDefault().post(new VideoLabelEvent());
                                    Intent intent = new Intent(context, SearchActivity.class);
                                    intent.putExtra("video_label", ((VideoLabelBean) videoDetail.getVideo_info().getTag().get(position)).getTag());
                                    context.startActivity(intent);
                                    // Returning true marks the tag click as handled.
                                    return true;
                                }
                            });
                        }
                        ((InfoViewHolder) holder).mIvFollow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (UserInfoManger.getInstance().hasLogin()) {
                                    if (followManager != null) {
                                        followManager.followClick();
                                    }
                                } else {
                                    LoginActivity.jumpf("关注", "DemandPlayerActivity");
                                }
                            }
                        });

                        ((InfoViewHolder) holder).mRlExpand.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toggleExpand((RecyclerView.ViewHolder) holder);
                            }
                        });
                        ((InfoViewHolder) holder).mVideoDesc.setText(videoDetail.getVideo_info().getVideo_desc());
                    }
                    // The live entry shows only when the uploader is live and has their own room;
                    // each bind that shows it also logs an analytics event with the room id.
                    if(videoDetail.getVideo_info().getUser_info().getIs_live()==1&&videoDetail.getVideo_info().getUser_info().getIs_own_room()==1)
                    {
                        ((InfoViewHolder)holder).mLiveBtn.setVisibility(View.VISIBLE);
                        MobclickAgent.onEvent(context, "record_video_details_playe_liveshow", videoDetail.getVideo_info().getUser_info().getRoom_id());
                    }else
                    {
                        ((InfoViewHolder)holder).mLiveBtn.setVisibility(View.GONE);
                    }
                    ((InfoViewHolder)holder).mLiveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping with an empty room id does nothing. Otherwise play switches
                            // to the room and the hosting activity is finished, so context must be
                            // an Activity. position is the adapter position captured at this bind.
                            if (!TextUtils.isEmpty(videoDetail.getVideo_info().getUser_info().getRoom_id())) {
                                MobclickAgent.onEvent(context, "record_video_details_playe_liveclick", videoDetail.getVideo_info().getUser_info().getRoom_id());
                                SwitchUtil.play(videoDetail.getVideo_info().getUser_info().getShow_style(), videoDetail.getVideo_info().getUser_info().getRoom_id(), "点播间", position);
                                ((Activity)context).finish();
                            }
                        }
                    });
                }
            }else if(getItemViewType(position)==typePay)
            {
                // Pay row. The inner list's adapter, layout manager and decoration are created
                // once per holder and reused on rebinds.
                PayHolder payHolder=(PayHolder) holder;
                if(payHolder.mPayList.getAdapter()==null)
                {
                    payHolder.mPayList.setAdapter(new DemandPayAdapter());
                }
                if(payHolder.mPayList.getLayoutManager()==null)
                {
                    payHolder.mPayList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                }
                // Adding the decoration only when none exists keeps rebinds from stacking spacing
                // on the same list.
                if(payHolder.mPayList.getItemDecorationCount()==0||payHolder.mPayList.getItemDecorationAt(0)==null)
                {
                    payHolder.mPayList.addItemDecoration(new HomeChildDecoration((int)Util.dip2px(context,15),(int)Util.dip2px(context,6),0));
                }

                payHolder.mSeeMore.setOnClickListener((View view) -> {
                      // Opens the pay-video bottom dialog through ARouter with the whole pay list
                      // and the current video id. The result is cast to DialogFragment and shown
                      // with the activity's fragment manager, so context must be a
                      // FragmentActivity.
                      DialogFragment dialogFragment=( DialogFragment) ARouter.getInstance().build("/tv/douyu/demand_part/PayVideoBottomDialog")
                                .withParcelableArrayList("pay_video",payVideos)
                                .withString("pay_id",videoDetail.getVideo_info().getId())
                             .navigation();
                      dialogFragment.show(((FragmentActivity)context).getSupportFragmentManager(),"tv/douyu/demand_part/PayVideoBottomDialog");
                });
                DemandPayAdapter adapter=(DemandPayAdapter)payHolder.mPayList.getAdapter();
                // The tapped index i is looked up in payVideos, the same list handed to the inner
                // adapter below.
                adapter.setOnItemClickListener((va,view,i)->{
                    if(itemClickListener!=null)
                    {
                        itemClickListener.onVideoPayClick(payVideos.get(i));
                    }
                });
                // The full pay list is handed over on every bind of this row.
                adapter.setNewData(payVideos);
            }
        }
    }

    /**
     * Counts above 10000 become units of 10000 with one decimal and 万; for example, 25000 gives
     * 2.5 and 2.5万, while 10000 and smaller stay as they are. Text that is not an integer,
     * including null, is logged and returned unchanged.
     */
    private String formatCount(String count) {
        try {
            if (Integer.valueOf(count) > 10000) {
                double num = Integer.valueOf(count) / 10000.0;
                count = String.format("%2.1f", num) + "万";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * EventBus delivers this on the main thread for a posted VideoInfoBean. It sets the follow
     * icon from follow_state (1 means followed, anything else not) and rebuilds followManager from
     * the user id, state and follower count.
     */
    public void onEventMainThread(VideoInfoBean info) {
        if (info.getUser_info().getFollow_state() == 1) {
            updateFollowIcon(true);
        } else {
            updateFollowIcon(false);
        }
        followManager = new VideoFollowManager().getInstance(context, info.getUser_id(), info.getUser_info().getFollow_state(), info.getUser_info().getFollow_num());
    }

    /**
     * The same update driven by a NewFollowEvent, here building the follow manager before changing
     * the icon.
     */
    public void onEventMainThread(NewFollowEvent event) {
        followManager = new VideoFollowManager().getInstance(context, event.getUid(), event.getFollowStatus(), event.getFollows());
        if (event.getFollowStatus() == 1) {
            updateFollowIcon(true);
        } else {
            updateFollowIcon(false);
        }
    }

    /**
     * Casts currentHolder to InfoViewHolder, so an info row must be bound before any follow event
     * is handled.
     */
    private void updateFollowIcon(boolean isFollow) {
        if (isFollow) {
            ((InfoViewHolder) currentHolder).mIvFollow.setImageResource(R.drawable.btn_followed);
        } else {
            ((InfoViewHolder) currentHolder).mIvFollow.setImageResource(R.drawable.btn_unfollow);
        }
    }

    /**
     * Flips expanded and switches the description between shrink and expand, turning the arrow to
     * 180 degrees when open and back to 0 when closed; only opening is logged to analytics.
     */
    private void toggleExpand(RecyclerView.ViewHolder holder) {
        if (expanded) {
            ((InfoViewHolder) holder).mVideoDesc.shrink();
            ((InfoViewHolder) holder).mTvExpand.setRotation(0);
            expanded = false;
        } else {
            MobclickAgent.onEvent(context, "record_video_details_introduce_open_click");
            ((InfoViewHolder) holder).mVideoDesc.expand();
            ((InfoViewHolder) holder).mTvExpand.setRotation(180);
            expanded = true;
        }
    }

    /**
     * Sends the like or unlike request with the current state as is_cancel; context must be an
     * AppCompatActivity for the listener. On success the local count, state, icon and text are
     * updated without refetching; on failure the server message is toasted.
     */
    private void toggleThumbUp(InfoViewHolder holder, String videoId, int isCancel) {

        QieNetClient.getIns().putToken()
                .put("video_id", videoId)
                .put("is_cancel", String.valueOf(isCancel))
                .POST("api/video_app/video_thumb", new QieEasyListener<String>((AppCompatActivity) context) {

                    @Override
                    protected void onQieSuccess(@NotNull QieResult<String> result) {
                        // The branch follows the state that was sent, not the response body. For
                        // example, a count of 1 with isCancel 1 drops to 0 and shows the label
                        // text again.
                        if (isCancel == 1) {
                            toastUtils.toast("取消点赞");
                            Drawable leftIcon = context.getResources().getDrawable(R.drawable.upload_icon_dianzan);
                            leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
                            holder.mDianzan.setCompoundDrawables(leftIcon, null, null, null);
                            videoDetail.getVideo_info().thumbUp -= 1;
                            videoDetail.getVideo_info().thumbUpState = 0;
                            if (videoDetail.getVideo_info().thumbUp <= 0) {
                                holder.mDianzan.setText("点赞");
                            } else {
                                holder.mDianzan.setText(NumberUtils.formatLargeNum(String.valueOf(videoDetail.getVideo_info().thumbUp)));
                            }
                        } else {
                            toastUtils.toast("点赞成功");
                            Drawable leftIcon = context.getResources().getDrawable(R.drawable.upload_icon_dianzan_pressed);
                            leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
                            holder.mDianzan.setCompoundDrawables(leftIcon, null, null, null);
                            videoDetail.getVideo_info().thumbUp += 1;
                            videoDetail.getVideo_info().thumbUpState = 1;
                            holder.mDianzan.setText(NumberUtils.formatLargeNum(String.valueOf(videoDetail.getVideo_info().thumbUp)));
                        }
                    }

                    @Override
                    protected void onFailure(@NotNull QieResult<String> result) {
                        toastUtils.toast(result.getMsg());
                    }
                });
    }

    /**
     * The adapter does no sharing itself; it posts the current detail on EventBus for its
     * subscribers.
     */
    private void shareVideo() {
        ShareVideoEvent shareVideo = new ShareVideoEvent();
        shareVideo.setVideoDetailbean(videoDetail);
        EventBus.getDefault().post(shareVideo);
    }

    /**
     * Needs a video id and a logged-in user; without a video id it does nothing, and without a
     * login it opens the login screen.
     */
    private void toggleCollect(InfoViewHolder holder) {
        if (!TextUtils.isEmpty(videoId)) {
            if (!UserInfoManger.getInstance().hasLogin()) {
                LoginActivity.jumpf("视频收藏", "VideoDescFragment");
            } else {
                if(collectBusy)
                {
                    return;
                }
                if (collectionState == 0) {//未收藏
                    MobclickAgent.onEvent(context, "record_video_details_collection_click", "0");
                    collectBusy=true;
                    APIHelper.getSingleton().getToCollectData(context, videoId, createCollectCallback(holder));
                } else if (collectionState == 1) {//已收藏
                    MobclickAgent.onEvent(context, "record_video_details_collection_click", "1");
                    collectBusy=true;
                    APIHelper.getSingleton().cancelAllCollectData(context, videoId, createCancelCollectCallback(holder));
                }
            }
        }
    }

    /**
     * A non-empty result is shown as a toast and switches the row to collected, then
     * UpdateCollectEvent is posted; an empty result changes nothing. collectBusy is cleared on
     * both outcomes so the next tap can send again.
     */
    private NotDisposeCallback createCollectCallback(InfoViewHolder holder) {
        return new NotDisposeCallback() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    toastUtils.toast(result);
                    holder.mIvCollect.setImageResource(R.drawable.btn_collected);
                    holder.mCollect.setText("已收藏");
                    collectionState = 1;
                    EventBus.getDefault().post(new UpdateCollectEvent());
                }
                collectBusy=false;
            }

            @Override
            public void onFailure(String code, String msg) {
                toastUtils.toast(msg);
                collectBusy=false;
            }
        };
    }

    /**
     * Mirror of createCollectCallback that switches the row back to not collected on a non-empty
     * message.
     */
    private NotDisposeCallback createCancelCollectCallback(InfoViewHolder holder) {
        return new NotDisposeCallback() {
            @Override
            public void onSuccess(String message) {
                if (!TextUtils.isEmpty(message)) {
                    toastUtils.toast(message);
                    holder.mIvCollect.setImageResource(R.drawable.btn_uncollect);
                    holder.mCollect.setText("收藏");
                    collectionState = 0;
                    EventBus.getDefault().post(new UpdateCollectEvent());
                }
                collectBusy=false;
            }

            @Override
            public void onFailure(String code, String msg) {
                toastUtils.toast(msg);
                collectBusy=false;
            }
        };
    }

    /**
     * Inflates the layout for the given type; any other type yields null, which onBindViewHolder
     * skips.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        RecyclerView.ViewHolder holder = null;
        if (itemType == typeInfo) {
            View infoView = inflater.inflate(R.layout.view_video_room_info, parent, false);
            holder = new InfoViewHolder(infoView);
        } else if (itemType == typeItem) {
            View itemView = inflater.inflate(R.layout.item_video_rank, parent, false);
            holder = new ViewItemHolder(itemView);
        } else if (itemType == typeEmpty) {
            View emptyView = inflater.inflate(R.layout.view_video_empty, parent, false);
            holder = new EmptyViewHolder(emptyView);
        }else if(itemType==typePay)
        {

            View payView=inflater.inflate(R.layout.layout_demand_video_desc,parent,false);
            holder=new PayHolder(payView);

        }
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }


    /**
     * Similar-video row. Its setters skip null or empty values, so a recycled row keeps the
     * previous text or image for that field.
     */
    class ViewItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.preview_iv)
        SimpleDraweeView preview;

        @BindView(R.id.video_time)
        TextView videoTime;

        @BindView(R.id.icon_flag)
        TextView mIconFlag;

        @BindView(R.id.video_name)
        TextView videoName;

        @BindView(R.id.nickname)
        TextView nickName;

        @BindView(R.id.click_num)
        TextView clickNum;

        @BindView(R.id.thumb_up)
        TextView thumbUp;

        @BindView(R.id.review_time)
        TextView reviewTime;

        @BindView(R.id.divider_line)
        View devider;

        public ViewItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setPreview(String url) {
            if (!TextUtils.isEmpty(url)) {
                preview.setImageURI(Uri.parse(url));
            }
        }

        public void setVideoTime(String timeLong) {
            if (!TextUtils.isEmpty(timeLong)) {
                videoTime.setText(timeLong);
            }
        }

        public void setVideoName(String nameStr) {
            if (!TextUtils.isEmpty(nameStr)) {
                videoName.setText(nameStr);
            }
        }

        public void setNickName(String nick) {
            if (!TextUtils.isEmpty(nick)) {
                nickName.setText("up主:" + nick);
            }
        }
    }


    /**
     * Info row for the current video. Only the info branch of onBindViewHolder fills it, and
     * currentHolder keeps the latest one.
     */
    class InfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_layout)
        RelativeLayout mUserLayout;

        @BindView(R.id.avatar_iv)
        SimpleDraweeView avatar_iv;

        @BindView(R.id.master_name)
        TextView mMasterName;

        @BindView(R.id.update_time)
        TextView mUpdateTime;

        @BindView(R.id.cate_txt)
        TextView mCate;

        @BindView(R.id.click_num)
        TextView mClickNum;

        @BindView(R.id.barrage_num)
        TextView mBarrageNum;

        @BindView(R.id.video_desc)
        ExpandTextView mVideoDesc;

        @BindView(R.id.rl_live)
        RelativeLayout mLiveBtn;

        @BindView(R.id.tv_collect)
        TextView mCollect;

        @BindView(R.id.iv_collect)
        ImageView mIvCollect;

        @BindView(R.id.ll_collect)
        LinearLayout mLlCollect;

        @BindView(R.id.tv_dianzan)
        TextView mDianzan;

        @BindView(R.id.tv_share)
        TextView mShare;

        @BindView(R.id.title)
        TextView mTitle;

        @BindView(R.id.iv_expand)
        ImageView mTvExpand;

        @BindView(R.id.rl_expand)
        RelativeLayout mRlExpand;

        @BindView(R.id.iv_follow)
        ImageView mIvFollow;

        @BindView(R.id.video_label_widget)
        VideoLabelWidget mVideoLabel;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Placeholder row shown when there are no similar videos; it is inflated but not otherwise
     * bound.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_silimar)
        TextView empty_silimar;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Row holding the see-more text and the horizontal pay-video list.
     */
    class PayHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.mSeeMore)
        TextView mSeeMore;
        @BindView(R.id.mPayList)
        RecyclerView mPayList;
        public PayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
       }

    }

    /**
     * onItemClick receives the tapped similar video, and onVideoPayClick the tapped entry of the
     * pay list.
     */
    public interface OnItemClickListener {
        void onItemClick(VideoSimilarBean video);

        void onVideoPayClick(PayVideo payVideo);
    }


}
