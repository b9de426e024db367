/*
 * Builds the detail screen of an on-demand video as one RecyclerView: an optional pay-video row,
 * an info header for the current video, then one row per similar video or a single empty
 * placeholder. setData supplies all three sources and refreshes the list, and getItemCount and
 * getItemViewType work out the row layout from whether the pay list and similar list are empty.
 * The header's collect and like buttons send requests through QieNetClient. Their callbacks update
 * both the header views and the detail bean, so a later rebind shows the same state. Follow state
 * arrives through greenrobot EventBus events, which the constructor registers for and
 * unregisterEvent releases. mTempHolder keeps the last bound header so those events and
 * similar-video taps can reach it outside binding.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.player.ui.ExpandTextView;
import com.tencent.tv.qie.player.ui.FlowLayout.FlowLayout;
import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.NumberUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;

/**
 * Expand, collect and in-flight state is held once per adapter rather than per holder, which
 * matches getItemViewType producing exactly one info header row.
 */
public class VideoDescAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Replaced as a whole by setData and may become null there; getItemCount and getItemViewType
     * treat null like an empty list.
     */
    private List<VideoSimilarBean> mVideoBeanList;

    /**
     * Detail of the current video; while it is null the info header binds nothing beyond saving
     * mTempHolder.
     */
    private VideoDetailbean mDetatlBean;
    private ToastUtils mToastUtils;

    private OnItemClickListener mOnItemClickListener;//recommend video item click

    /**
     * Sent as the video id for collect and cancel-collect; when empty, the collect and like
     * buttons return without doing anything. Set here and by setVideoId.
     */
    private String mCategoryId = null;

    private boolean mIsExpand;//true:expand

    /**
     * Last bound info header, kept so setFollowStatus and the similar-video click can reach its
     * views outside onBindViewHolder.
     */
    private RecyclerView.ViewHolder mTempHolder;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int TYPE_INFO = 0, TYPE_VIDEO = 1, TYPE_EMPTY = 2;

    private final int TYPE_PAY_VIDEO = 3;

    /**
     * Refreshed from collection_state on every header bind and from the collect callbacks.
     */
    private int mIsCollected = 0;//0:can collect; 1:can cancel collect

    private Boolean mIsThreadStarted = false;//true:thread was started. When we receive message from server
    // it should be set false, when collect or cancel collect.

    private VideoFollowManager mFollowManager;

    /**
     * Threshold and divisor for the 万 display format used by formateLargeNum and the header
     * counts: a value above it is divided by it, so 23456 shows as 2.3万.
     */
    private final int numW = 10000;

    /**
     * When non-empty, adds a row at position 0 and moves the info header to position 1; it is also
     * passed as it stands to the see-more dialog.
     */
    private ArrayList<PayVideo> mPayVideoList;

    /**
     * Registers with the default greenrobot EventBus so the onEventMainThread methods receive
     * follow updates; this must be paired with unregisterEvent.
     */
    public VideoDescAdapter(Context context, String categoryId) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        mVideoBeanList = new ArrayList<>();
        mToastUtils = ToastUtils.getInstance();
        mCategoryId = categoryId;
        EventBus.getDefault().register(this);
    }

    /**
     * One header row plus one row per similar video. With no similar videos the count is 2: the
     * info header and the empty placeholder. A non-empty mPayVideoList adds one pay row.
     */
    @Override
    public int getItemCount() {
        // Example: 3 similar videos plus a non-empty pay list give 3 + 1 + 1 = 5 rows.
        int payRow = (mPayVideoList == null || mPayVideoList.isEmpty()) ? 0 : 1;
        if (mVideoBeanList != null && mVideoBeanList.size() > 0) {
            return mVideoBeanList.size() + 1 + payRow;
        }
        return 2 + payRow;
    }

    /**
     * Without pay videos the order is info, then videos or the placeholder; with them it is pay,
     * info, then videos or the placeholder. Any position after the header rows is TYPE_VIDEO
     * whenever the similar list is non-empty, so TYPE_EMPTY appears only for a null or empty list.
     */
    @Override
    public int getItemViewType(int position) {
        if (mPayVideoList == null || mPayVideoList.isEmpty()) {
            if (position == 0) {
                return TYPE_INFO;
            } else if (mVideoBeanList != null && mVideoBeanList.size() > 0) {
                return TYPE_VIDEO;
            }
            return TYPE_EMPTY;
        } else {
            if (position == 0) {
                return TYPE_PAY_VIDEO;
            } else if (position == 1) {
                return TYPE_INFO;
            } else if (mVideoBeanList != null && mVideoBeanList.size() > 0) {
                return TYPE_VIDEO;
            }
            return TYPE_EMPTY;
        }
    }

    /**
     * Branches on the view type, except that the info branch is chosen by holder class. Click
     * listeners are attached again on every bind and read fields such as mDetatlBean when tapped,
     * not when bound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;

        if (getItemViewType(position) == TYPE_VIDEO) {
            if (mVideoBeanList == null || mVideoBeanList.size() == 0) return;

            int headerRows = (mPayVideoList == null || mPayVideoList.isEmpty()) ? 1 : 2;
            // The divider is hidden on the last similar video. For example, with 3 videos and
            // no pay row it is hidden at position 3.
            if (position == mVideoBeanList.size() + headerRows - 1) {
                ((ViewItemHolder) holder).devider.setVisibility(View.GONE);
            } else {
                ((ViewItemHolder) holder).devider.setVisibility(View.VISIBLE);
            }

            ViewItemHolder itemHolder = (ViewItemHolder) holder;
            itemHolder.mIconFlag.setVisibility(View.GONE);
            // The header rows come first, so position p maps to list index p - headerRows. For
            // example, without a pay row positions 1..3 map to indices 0..2.
            final VideoSimilarBean bean = mVideoBeanList.get(position - headerRows);
            // Appends resize and format query parameters to the icon URL before it is loaded.
            itemHolder.setPreview(bean.getVideo_icon() + "?op=imageView2&mode=2&width=380&quality=85&format=jpeg");
            // video_time must be a numeric string, because it is parsed with Long.parseLong before
            // DateUtils formats it.
            itemHolder.setVideoTime(DateUtils.getVideoTime(Long.parseLong(bean.getVideo_time())));
            itemHolder.setVideoName(bean.getTitle());
            // Counts pass through formateLargeNum, so "12345" shows as 1.2万 and a value that
            // cannot be parsed is shown as it is.
            itemHolder.clickNum.setText(formateLargeNum(bean.getClick_num()));
            itemHolder.thumbUp.setText(formateLargeNum(bean.getBarrage_num()));
            itemHolder.reviewTime.setText(formateLargeNum(bean.getReview_num()));
            if (bean.getUser_info() != null) {
                itemHolder.setNickName(bean.getUser_info().getNickname());
            }
            // A row gets a listener only if one was set before it was bound; a listener set later
            // applies only to rows bound after that.
            if (mOnItemClickListener != null) {
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the header description is expanded, it is collapsed through
                        // mTempHolder and mIsExpand is cleared before the listener is called.
                        if (mIsExpand) {
                            ((InfoViewHolder) mTempHolder).mVideoDesc.shrink();
                            ((InfoViewHolder) mTempHolder).mTvExpand.setRotation(0);
                            mIsExpand = false;
                        }
                        mOnItemClickListener.onItemClick(bean);
                    }
                });
            }

        } else if (getItemViewType(position) == TYPE_EMPTY) {
            // nothing to bind for the empty view
        } else if (holder instanceof InfoViewHolder) {
            // Saved before the null check so follow events can update this header even before
            // detail data arrives.
            mTempHolder = holder;
            if (mDetatlBean == null) return;
            // getVideo_info and getUser_info are dereferenced without null checks here and below,
            // so the detail bean must carry both.
            if (!TextUtils.isEmpty(mDetatlBean.getVideo_info().getTitle())) {
                ((InfoViewHolder) holder).mTitle.setText(mDetatlBean.getVideo_info().getTitle());
            }
            InfoViewHolder infoHolder = ((InfoViewHolder) holder);

            infoHolder.mShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "record_video_details_share_click");
                    onShare();
                }
            });
            //go to user's contribute page
            infoHolder.mUserLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the uploader's contribute page, reading the user id from the detail
                    // bean at tap time.
                    ARouterNavigationManager.Companion.getInstance().gotoContributeActivity(
                            mDetatlBean.getVideo_info().getUser_id(), true);
                }
            });

            //collection
            infoHolder.mLlCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: a video id is needed, then login (otherwise the
                    // login screen opens), then no collect request may already be in flight.
                    if (TextUtils.isEmpty(mCategoryId)) {
                        return;
                    }
                    if (!UserInfoManager.Companion.getInstance().hasLogin()) {
                        LoginManagerActivity.jumpf("视频收藏", "VideoDescFragment");
                        return;
                    }
                    // mIsThreadStarted blocks repeat taps until the current request's callback
                    // clears it; mIsCollected picks collect (0) or cancel (1).
                    if (mIsThreadStarted == false) {
                        if (mIsCollected == 0) {
                            MobclickAgent.onEvent(mContext, "record_video_details_collection_click", "0");
                            mIsThreadStarted = true;
                            collectionVideo(mCategoryId, (InfoViewHolder) holder);
                        } else if (mIsCollected == 1) {
                            MobclickAgent.onEvent(mContext, "record_video_details_collection_click", "1");
                            mIsThreadStarted = true;
                            // Cancel sends the id under video_ids, while collectionVideo sends it
                            // under video_id.
                            QieNetClient.getIns().put("video_ids", mCategoryId)
                                    .POST("api/video_app_user/cancel_collection", cancelCollectCallback((InfoViewHolder) holder));
                        }
                    }
                }
            });

            //dianzan
            if (mDetatlBean.getVideo_info().thumbUpState == 0) {
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size first; with the default empty bounds the icon would draw nothing.
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.upload_icon_dianzan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                infoHolder.mDianzan.setCompoundDrawables(drawable, null, null, null);

            } else if (mDetatlBean.getVideo_info().thumbUpState == 1) {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.upload_icon_dianzan_pressed);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                infoHolder.mDianzan.setCompoundDrawables(drawable, null, null, null);
            }
            // A count of zero or below shows the label text instead of a number.
            if (mDetatlBean.getVideo_info().thumbUp <= 0) {
                infoHolder.mDianzan.setText("点赞");
            } else {
                infoHolder.mDianzan.setText(NumberUtils.formatLargeNum(String.valueOf(mDetatlBean.getVideo_info().thumbUp)));
            }
            // The current thumbUpState is sent as is_cancel: state 1 (already liked) asks to
            // cancel, and state 0 asks to like.
            infoHolder.mDianzan.setOnClickListener(view -> {
                if (TextUtils.isEmpty(mCategoryId)) {
                    return;
                }
                if (!UserInfoManager.Companion.getInstance().hasLogin()) {
                    LoginManagerActivity.jumpf("视频收藏", "VideoDescFragment");
                    return;
                }
                dianzan((InfoViewHolder) holder, mDetatlBean.getVideo_info().getId(), mDetatlBean.getVideo_info().thumbUpState);
            });

            //collection state
            if (mDetatlBean.getVideo_info().getCollection_state() == 0) {
                infoHolder.mIvCollect.setImageResource(R.drawable.btn_uncollect);
                infoHolder.mCollect.setText("收藏");
                mIsCollected = 0;
            } else if (mDetatlBean.getVideo_info().getCollection_state() == 1) {
                infoHolder.mIvCollect.setImageResource(R.drawable.btn_collected);
                infoHolder.mCollect.setText("已收藏");
                mIsCollected = 1;
            }

            if (!TextUtils.isEmpty(mDetatlBean.getVideo_info().getUser_info().getUser_pic())) {
                infoHolder.avatar_iv.setImageURI(Uri.parse(mDetatlBean.getVideo_info().getUser_info().getUser_pic() +
                        "?op=imageView2&mode=2&width=380&quality=85&format=jpeg"));
            }

            if (!TextUtils.isEmpty(mDetatlBean.getVideo_info().getUser_info().getNickname())) {
                infoHolder.mMasterName.setText(mDetatlBean.getVideo_info().getUser_info().getNickname());
            }
            if (!TextUtils.isEmpty(mDetatlBean.getVideo_info().getCreate_time())) {
                infoHolder.mUpdateTime.setText("上传于" + DateUtils.getTimeDescribe(mDetatlBean.getVideo_info().getCreate_time()));
            }
            if (!TextUtils.isEmpty(mDetatlBean.getCategory_info().getZh_name())) {
                infoHolder.mCate.setText("分类:" + mDetatlBean.getCategory_info().getZh_name());
            }

            // Example: 56789 clicks gives 5.6789, which %2.1f formats as 5.7 before the 万 suffix
            // is added; 10000 or fewer shows the raw number.
            if (mDetatlBean.getVideo_info().getClick_num() != 0 && mDetatlBean.getVideo_info().getClick_num() > numW) {
                double click = ((double) mDetatlBean.getVideo_info().getClick_num()) / ((double) numW);
                infoHolder.mClickNum.setText(String.format("%2.1f", click) + "万");
            } else {
                infoHolder.mClickNum.setText(mDetatlBean.getVideo_info().getClick_num() + "");
            }

            // review_num is parsed with Integer.valueOf, so it must be numeric when non-empty; an
            // empty value clears the view.
            if (!TextUtils.isEmpty(mDetatlBean.getVideo_info().getReview_num())) {
                if (Integer.valueOf(mDetatlBean.getVideo_info().getReview_num()) > numW) {
                    double barrage = (double) Integer.valueOf(mDetatlBean.getVideo_info().getReview_num()) / ((double) numW);
                    infoHolder.mBarrageNum.setText(String.format("%2.1f", barrage) + "万");
                } else {
                    infoHolder.mBarrageNum.setText(mDetatlBean.getVideo_info().getReview_num() + "");
                }
            } else {
                infoHolder.mBarrageNum.setText("");
            }

            // Everything up to the description text, including the tag, follow and expand
            // listeners, is set only when the description is non-empty.
            if (!TextUtils.isEmpty(mDetatlBean.getVideo_info().getVideo_desc())) {
                ((InfoViewHolder) holder).mVideoDesc.setTextColor(ContextCompat.getColor(mContext, R.color.negitive_text_bg));
                ((InfoViewHolder) holder).mVideoDesc.setTextSize(12);
                ((InfoViewHolder) holder).mVideoDesc.setTextMaxLine(1);
                ((InfoViewHolder) holder).mVideoDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setExpandStatus(holder);
                    }
                });

                ((InfoViewHolder) holder).mVideoDesc.mExpandText.post(new Runnable() {
                    @Override
                    public void run() {
                        int num = ((InfoViewHolder) holder).mVideoDesc.mExpandText.getLineCount();
                        if (num > 1) {
                            ((InfoViewHolder) holder).mTvExpand.setVisibility(View.VISIBLE);
                            ((InfoViewHolder) holder).mRlExpand.setVisibility(View.VISIBLE);
                        } else {
                            ((InfoViewHolder) holder).mTvExpand.setVisibility(View.GONE);
                            ((InfoViewHolder) holder).mRlExpand.setVisibility(View.GONE);
                        }
                    }
                });

                //set video label
                if (mDetatlBean.getVideo_info() != null && mDetatlBean.getVideo_info().getTag() != null &&
                        mDetatlBean.getVideo_info().getTag().size() == 0) {
                    // The tag widget is hidden only for a non-null, empty tag list; a null list
                    // leaves it visible with no tags loaded.
                    infoHolder.mVideoLabel.setVisibility(View.GONE);
                } else {
                    infoHolder.mVideoLabel.setVisibility(View.VISIBLE);
                    if (mDetatlBean.getVideo_info().getTag() != null) {
                        infoHolder.mVideoLabel.initShow(mDetatlBean.getVideo_info().getTag());
                    }
                    // A tag tap posts VideoLabelEvent on EventBus and opens search for that tag's
                    // text; mContext must be an Activity.
                    infoHolder.mVideoLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            EventBus.getDefault().post(new VideoLabelEvent());
                            ARouterNavigationManager.Companion.getInstance().gotoSearchActivity(
                                    mDetatlBean.getVideo_info().getTag().get(position).getTag(), (Activity) mContext);
                            return true;
                        }
                    });
                }

                // mFollowManager is created only by the onEventMainThread handlers, so a logged-in
                // user's tap before either event arrives does nothing.
                infoHolder.mIvFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfoManager.Companion.getInstance().hasLogin()) {
                            if (mFollowManager != null) {
                                mFollowManager.followClick();
                            }
                        } else {
                            LoginManagerActivity.jumpf("关注", "DemandPlayerActivity");
                        }
                    }
                });

                // The expand area and the description itself both toggle through setExpandStatus.
                infoHolder.mRlExpand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setExpandStatus(holder);
                    }
                });
                ((InfoViewHolder) holder).mVideoDesc.setText(mDetatlBean.getVideo_info().getVideo_desc());
            }
            // Shown when the uploader is live in their own room; the analytics event fires on
            // every such bind, not on tap.
            if (mDetatlBean.getVideo_info().getUser_info().getIs_live() == 1 && mDetatlBean.getVideo_info().getUser_info().getIs_own_room() == 1) {
                infoHolder.mLiveBtn.setVisibility(View.VISIBLE);
                MobclickAgent.onEvent(mContext, "record_video_details_playe_liveshow", mDetatlBean.getVideo_info().getUser_info().getRoom_id());
            } else {
                infoHolder.mLiveBtn.setVisibility(View.GONE);
            }
            infoHolder.mLiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap needs a room id; it opens that room's player with its show style and
                    // then finishes the Activity held in mContext.
                    if (!TextUtils.isEmpty(mDetatlBean.getVideo_info().getUser_info().getRoom_id())) {
                        MobclickAgent.onEvent(mContext, "record_video_details_playe_liveclick", mDetatlBean.getVideo_info().getUser_info().getRoom_id());
                        VideoInfoBean.UserInfoBean userInfoBean = mDetatlBean.getVideo_info().getUser_info();
                        ARouterNavigationManager.Companion.getInstance().goToPlayerActivity(userInfoBean.getRoom_id(), userInfoBean.getShow_style(), "点播间", position, null);
                        ((Activity) mContext).finish();
                    }
                }
            });
        } else if (getItemViewType(position) == TYPE_PAY_VIDEO) {
            PayHolder payHolder = (PayHolder) holder;
            // The adapter and layout manager are created once per holder and kept across rebinds;
            // only the listeners and data are refreshed below.
            if (payHolder.mPayList.getAdapter() == null) {
                payHolder.mPayList.setAdapter(new DemandPayAdapter());
            }
            if (payHolder.mPayList.getLayoutManager() == null) {
                payHolder.mPayList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            }
            if (payHolder.mPayList.getItemDecorationCount() != 0) {
                payHolder.mPayList.getItemDecorationAt(0);
            }

            payHolder.mSeeMore.setOnClickListener(v -> {
                // The dialog is built from an ARouter path, with the pay list and the current
                // video id as arguments. The result is cast to DialogFragment and shown on the
                // FragmentActivity in mContext.
                DialogFragment dialog = (DialogFragment) ARouter.getInstance().build("/demandvideo/PayVideoBottomDialog")
                        .withParcelableArrayList("pay_video", mPayVideoList)
                        .withString("pay_id", mDetatlBean.getVideo_info().getId())
                        .navigation();
                dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "tv/douyu/demand_part/PayVideoBottomDialog");
            });

            DemandPayAdapter adapter = (DemandPayAdapter) payHolder.mPayList.getAdapter();
            // position1 indexes mPayVideoList directly, which lines up because setNewData below
            // gives the inner adapter that same list on every bind.
            adapter.setOnItemClickListener((baseQuickAdapter, view, position1) -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onVideoPayClick(mPayVideoList.get(position1));
                }
            });
            adapter.setNewData(mPayVideoList);
        }
    }

    /**
     * On success, resets the icon, label and mIsCollected to the uncollected state, posts
     * event_updata_collect on LiveEventBus and writes state 0 into the bean. Success and failure
     * both clear mIsThreadStarted so the button works again.
     */
    private QieEasyListener cancelCollectCallback(InfoViewHolder holder) {
        return new QieEasyListener<String>() {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                mToastUtils.toast(result.getMsg());
                mIsThreadStarted = false;
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                String msg = result.getData();
                mToastUtils.toast(msg);
                holder.mIvCollect.setImageResource(R.drawable.btn_uncollect);
                holder.mCollect.setText("收藏");
                mIsCollected = 0;
                LiveEventBus.get("event_updata_collect").post(null);
                mIsThreadStarted = false;
                mDetatlBean.getVideo_info().setCollection_state(0);
            }
        };
    }

    /**
     * Posts the collect request with the given id as video_id; getToCollectCallback handles the
     * outcome.
     */
    private void collectionVideo(String categoryId, InfoViewHolder holder) {
        QieNetClient.getIns().put("video_id", categoryId).POST("api/video_app/collection_video", getToCollectCallback(holder));
    }

    /**
     * isCancel is the like state before the tap. On success, thumbUpState is flipped and thumbUp
     * moves by one: with 1 like, a cancel leaves 0 and the label shows its text, while a like
     * always shows the number. On failure the message is shown and state and views stay as they
     * were.
     */
    private void dianzan(InfoViewHolder holder, String categoryId, int isCancel) {

        // The listener is built with mContext cast to AppCompatActivity, so the adapter must be
        // given one.
        QieNetClient.getIns().putToken()
                .put("video_id", categoryId)
                .put("is_cancel", String.valueOf(isCancel))
                .POST("api/video_app/video_thumb", new QieEasyListener<String>((AppCompatActivity) mContext) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        if (isCancel == 1) {
                            mToastUtils.toast("取消点赞");
                            Drawable drawable1 = ContextCompat.getDrawable(mContext, R.drawable.upload_icon_dianzan);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            holder.mDianzan.setCompoundDrawables(drawable1, null, null, null);
                            mDetatlBean.getVideo_info().thumbUp = mDetatlBean.getVideo_info().thumbUp - 1;
                            mDetatlBean.getVideo_info().thumbUpState = 0;
                            if (mDetatlBean.getVideo_info().thumbUp <= 0) {
                                holder.mDianzan.setText("点赞");
                            } else {
                                holder.mDianzan.setText(NumberUtils.formatLargeNum(String.valueOf(mDetatlBean.getVideo_info().thumbUp)));
                            }
                        } else {
                            mToastUtils.toast("点赞成功");
                            Drawable drawable1 = ContextCompat.getDrawable(mContext, R.drawable.upload_icon_dianzan_pressed);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            holder.mDianzan.setCompoundDrawables(drawable1, null, null, null);
                            mDetatlBean.getVideo_info().thumbUp = mDetatlBean.getVideo_info().thumbUp + 1;
                            mDetatlBean.getVideo_info().thumbUpState = 1;
                            holder.mDianzan.setText(NumberUtils.formatLargeNum(String.valueOf(mDetatlBean.getVideo_info().thumbUp)));
                        }
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<String> result) {
                        mToastUtils.toast(result.getMsg());
                    }
                });
    }

    /**
     * Counterpart of cancelCollectCallback for collecting: on success it sets the collected icon
     * and label, mIsCollected 1 and bean state 1, and it clears mIsThreadStarted on either
     * outcome.
     */
    private QieEasyListener getToCollectCallback(InfoViewHolder holder) {
        return new QieEasyListener<String>() {
            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                mToastUtils.toast(result.getMsg());
                mIsThreadStarted = false;
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                String msg = result.getData();
                mToastUtils.toast(msg);
                holder.mIvCollect.setImageResource(R.drawable.btn_collected);
                holder.mCollect.setText("已收藏");
                mIsCollected = 1;
                LiveEventBus.get("event_updata_collect").post(null);
                mIsThreadStarted = false;
                mDetatlBean.getVideo_info().setCollection_state(1);
            }
        };
    }


    /**
     * Returns the 万 form for values above numW, so "15000" becomes 1.5万, while exactly "10000"
     * stays as it is. Null or non-numeric input throws inside the try, is caught and is returned
     * unchanged.
     */
    private String formateLargeNum(String number) {
        try {
            if (Integer.valueOf(number) > numW) {
                double click = (double) Integer.valueOf(number) / (double) numW;
                return String.format("%2.1f", click) + "万";
            } else {
                return number;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * Sharing is handed off: the detail bean is posted in a ShareVideoEvent for an EventBus
     * subscriber to act on.
     */
    private void onShare() {
        ShareVideoEvent shareVideoEvent = new ShareVideoEvent();
        shareVideoEvent.setVideoDetailbean(mDetatlBean);
        EventBus.getDefault().post(shareVideoEvent);
    }

    /**
     * Toggles the description between one line and full text and rotates the arrow 180 degrees
     * when open; analytics fire only on opening.
     */
    private void setExpandStatus(RecyclerView.ViewHolder holder) {
        if (mIsExpand) {
            ((InfoViewHolder) holder).mVideoDesc.shrink();
            ((InfoViewHolder) holder).mTvExpand.setRotation(0);
            mIsExpand = false;
        } else {
            MobclickAgent.onEvent(mContext, "record_video_details_introduce_open_click");
            ((InfoViewHolder) holder).mVideoDesc.expand();
            ((InfoViewHolder) holder).mTvExpand.setRotation(180);
            mIsExpand = true;
        }
    }

    /**
     * Updates the follow icon on the last bound header, so it needs mTempHolder to hold an
     * InfoViewHolder from an earlier bind.
     */
    private void setFollowStatus(boolean isSelect) {
        if (isSelect) {
            ((InfoViewHolder) mTempHolder).mIvFollow.setImageResource(R.drawable.btn_followed);
        } else {
            ((InfoViewHolder) mTempHolder).mIvFollow.setImageResource(R.drawable.btn_unfollow);
        }
    }

    /**
     * Inflates one layout per view type; the final null is reached only for a type that
     * getItemViewType never returns.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_INFO) {
            View view = inflater.inflate(R.layout.view_video_room_info, parent, false);
            return new InfoViewHolder(view);
        } else if (viewType == TYPE_VIDEO) {
            View view = inflater.inflate(R.layout.item_video_rank, parent, false);
            return new ViewItemHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.view_video_empty, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == TYPE_PAY_VIDEO) {
            View view = inflater.inflate(R.layout.layout_demand_video_desc, parent, false);
            return new PayHolder(view);
        }
        return null;
    }

    /**
     * EventBus delivers VideoInfoBean here on the main thread. The icon shows followed only for
     * follow_state 1, then mFollowManager is rebuilt from the user id, follow state and follower
     * count for later follow taps.
     */
    public void onEventMainThread(VideoInfoBean bean) {
        if (bean.getUser_info().getFollow_state() == 1) {
            setFollowStatus(true);
        } else {
            setFollowStatus(false);
        }
        mFollowManager = new VideoFollowManager().getInstance(mContext, bean.getUser_id(), bean.getUser_info().getFollow_state(), bean.getUser_info().getFollow_num());
    }

    /**
     * Same handling for NewFollowEvent, except that the manager is rebuilt before the icon
     * changes.
     */
    public void onEventMainThread(NewFollowEvent event) {
        mFollowManager = new VideoFollowManager().getInstance(mContext, event.getUid(), event.getFollowStatus(), event.getFollows());
        if (event.getFollowStatus() == 1) {
            setFollowStatus(true);
        } else {
            setFollowStatus(false);
        }
    }

    /**
     * Field initialisers run after super(itemView), so itemView is already set when they call
     * findViewById.
     */
    public static class ViewItemHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView preview = itemView.findViewById(R.id.preview_iv);
        TextView mIconFlag = itemView.findViewById(R.id.icon_flag);
        TextView videoTime = itemView.findViewById(R.id.video_time);
        TextView videoName = itemView.findViewById(R.id.video_name);
        TextView nickName = itemView.findViewById(R.id.nickname);
        TextView clickNum = itemView.findViewById(R.id.click_num);
        TextView reviewTime = itemView.findViewById(R.id.review_time);
        TextView thumbUp = itemView.findViewById(R.id.thumb_up);
        View devider = itemView.findViewById(R.id.divider_line);

        public ViewItemHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each setter ignores null or empty values and leaves the view's current content in place.
         */
        public void setPreview(String url) {
            if (!TextUtils.isEmpty(url)) {
                preview.setImageURI(Uri.parse(url));
            }
        }

        public void setVideoTime(String time) {
            if (!TextUtils.isEmpty(time)) {
                videoTime.setText(time);
            }
        }

        public void setVideoName(String name) {
            if (!TextUtils.isEmpty(name)) {
                videoName.setText(name);
            }
        }

        public void setNickName(String name) {
            if (!TextUtils.isEmpty(name)) {
                nickName.setText("up主:" + name);
            }
        }
    }

    /**
     * Holder for the placeholder row; onBindViewHolder binds nothing to it.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView empty_silimar;

        public EmptyViewHolder(View emptyView) {
            super(emptyView);
            empty_silimar = emptyView.findViewById(R.id.empty_silimar);
        }
    }

    /**
     * Holder for the pay row: a see-more link and the horizontal pay list that onBindViewHolder
     * fills.
     */
    public class PayHolder extends RecyclerView.ViewHolder {

        TextView mSeeMore;
        RecyclerView mPayList;

        public PayHolder(@NonNull View itemView) {
            super(itemView);
            mSeeMore = itemView.findViewById(R.id.mSeeMore);
            mPayList = itemView.findViewById(R.id.mPayList);
        }
    }

    /**
     * Holder for the info header; its views are looked up in field initialisers, which run after
     * super(infoView) has set itemView.
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle = itemView.findViewById(R.id.title);
        TextView mBarrageNum = itemView.findViewById(R.id.barrage_num);
        TextView mCate = itemView.findViewById(R.id.cate_txt);
        TextView mClickNum = itemView.findViewById(R.id.click_num);
        ExpandTextView mVideoDesc = itemView.findViewById(R.id.video_desc);
        ImageView mTvExpand = itemView.findViewById(R.id.iv_expand);
        RelativeLayout mRlExpand = itemView.findViewById(R.id.rl_expand);
        TextView mShare = itemView.findViewById(R.id.tv_share);
        ImageView mIvCollect = itemView.findViewById(R.id.iv_collect);
        TextView mCollect = itemView.findViewById(R.id.tv_collect);
        LinearLayout mLlCollect = itemView.findViewById(R.id.ll_collect);
        TextView mDianzan = itemView.findViewById(R.id.tv_dianzan);
        RelativeLayout mLiveBtn = itemView.findViewById(R.id.rl_live);

        SimpleDraweeView avatar_iv = itemView.findViewById(R.id.avatar_iv);
        TextView mMasterName = itemView.findViewById(R.id.master_name);
        TextView mUpdateTime = itemView.findViewById(R.id.update_time);
        ImageView mIvFollow = itemView.findViewById(R.id.iv_follow);
        RelativeLayout mUserLayout = itemView.findViewById(R.id.user_layout);

        VideoLabelWidget mVideoLabel = itemView.findViewById(R.id.video_label_widget);

        public InfoViewHolder(View infoView) {
            super(infoView);
        }
    }


    /**
     * Replaces the detail, similar list and pay list together and rebinds every row; a null or
     * empty similar list yields the placeholder row.
     */
    public void setData(VideoDetailbean detailbean, List<VideoSimilarBean> similarBeanList, ArrayList<PayVideo> payVideos) {
        mDetatlBean = detailbean;
        mVideoBeanList = similarBeanList;
        mPayVideoList = payVideos;
        notifyDataSetChanged();
    }

    /**
     * Should be set before rows bind, because rows attach click listeners only when one is present
     * at bind time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Sets the id that collect and like send and that their empty checks test.
     */
    public void setVideoId(String videoId) {
        mCategoryId = videoId;
    }

    /**
     * onItemClick receives the tapped similar video, and onVideoPayClick receives the tapped pay
     * video.
     */
    public interface OnItemClickListener {
        void onItemClick(VideoSimilarBean similar);

        void onVideoPayClick(PayVideo payVideo);
    }

    /**
     * Releases the registration made in the constructor; without it, the default EventBus keeps a
     * reference to this adapter and its Context.
     */
    public void unregisterEvent() {
        EventBus.getDefault().unregister(this);
    }
}
