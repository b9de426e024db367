/*
 * A RecyclerView adapter that lays out a room's detail page as two or three rows. The first row is
 * always the anchor info block. A recent-raffle row is inserted only when raffles exist. The last
 * row is either a nested two-column grid of related videos or an empty placeholder. setData swaps
 * in room, video, rank and raffle data, and onConfirm swaps the theme bean and its hue index
 * (themeAdaperColor 0, 1 or 2), which every bind branch switches on to pick fixed resource colors
 * or theme hex colors. Outside the bind path, the constructor subscribes to greenrobot EventBus
 * (follow events) and to QieBaseEventBus (gift and anchor-level danmu events), and those handlers
 * update the last bound info row through mTempHolder.
 */
package com.tencent.tv.qie.room.normal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.mainpage.NewVideoRecoBean;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveAnchorLevelGradeBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean;
import com.tencent.tv.qie.room.model.bean.AnchorLevel;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.normal.bean.AnchorLatestRafBean;
import com.tencent.tv.qie.room.normal.bean.RoomInfoBean;
import com.tencent.tv.qie.room.normal.bean.RoomRankInfoBean;
import com.tencent.tv.qie.room.normal.dialog.GoldRankDialog;
import com.tencent.tv.qie.room.normal.view.TintExpandTextView;
import com.tencent.tv.qie.starrank.activity.QieStarRankActivity;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.tencent.tv.qie.util.AnchorLevelUtils;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.ScreenUtil;
import com.tencent.tv.qie.util.WeightUtil;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.adapter.GridSpacingItemDecoration;
import tv.douyu.control.manager.FollowManager;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.eventbus.FollowEvent;

/**
 * 房间信息与关注
 */
public class RoomInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and mapped to layouts and holder classes in
     * onCreateViewHolder; each value must stay distinct or the wrong holder would be cast in
     * onBindViewHolder.
     */
    private final int TYPE_INFO = 0;
    private final int TYPE_VIDEO = 1;
    private final int TYPE_EMPTY = 2;
    private final int TYPE_RAFFLE = 3;

    /**
     * Cast to LifecycleOwner in the constructor and to FragmentActivity in the info bind and click
     * handlers, so the context passed in must be a FragmentActivity; onDestroy sets it to null,
     * and every path below that reads it needs it non-null.
     */
    private Context mContext;
    /**
     * Built from the application context and used only by onCreateViewHolder; raffle item rows are
     * inflated separately with mContext in buildRafItem.
     */
    private LayoutInflater inflater;
    /**
     * setData replaces this with the list reference from the bean rather than copying it, so after
     * setData it may be null; getItemViewType and setData guard against that.
     */
    private List<NewVideoRecoBean> mVideoBeanList; //相关直播

    /**
     * Created once in the constructor and only cleared and refilled by setData, so it is never
     * null; its emptiness alone decides whether the raffle row exists (getItemCount 3 versus 2).
     */
    private List<AnchorLatestRafBean> mRafList; //近期抽奖

    /**
     * Room currently shown; the info row binds only when this and its room info are both non-null.
     */
    private RoomBean mRoomBean;
    private static int AVATAR_SIZE = 200;
    /**
     * Fetched again on every info-row bind for the current room; unregisterEvent sets it back to
     * null, and the follow click handler checks for that.
     */
    private FollowManager followManager;
    /**
     * Holder of the most recently bound info row, read by the danmu level handler and by
     * onEventMainThread to update that row outside of a bind.
     */
    private RecyclerView.ViewHolder mTempHolder;
    /**
     * Owner weight string, refreshed from room info on each info bind and from positive gift
     * weights in the DANMU_EVENT_2001 handler, then written back into the room info.
     */
    private String weight;
    /**
     * Theme hue index driving every color switch: 0 and 1 use resource colors (1 mixing in some
     * theme colors), 2 uses theme colors; it is set only by onConfirm and reset to 0 by onDestroy.
     */
    private int themeAdaperColor = 0;

    /**
     * Theme palette whose hex strings feed the getThemeAuxiiaryColor helpers and
     * setFollowButStatus; null means no theme and selects the fallback colors.
     */
    private RoomThemeInfoBean mRoomThemeInfoBean;
    /**
     * Rank data for the star-rank strip in the info row; null or isError hides the ranking
     * avatars.
     */
    private RoomRankInfoBean mRankInfoBean;

    /**
     * Sets up empty lists and both event subscriptions before any data arrives, so events
     * delivered before setData only touch fields that are null-checked.
     */
    public RoomInfoAdapter(Context context) {
        super();
        this.mContext = context;
        this.inflater = LayoutInflater.from(context.getApplicationContext());
        this.mVideoBeanList = new ArrayList<>();
        this.mRafList = new ArrayList<>();
        // Registers onEventMainThread for FollowEvent delivery; unregisterEvent removes it, and
        // without that call the bus keeps a reference to this adapter.
        EventBus.getDefault().register(this);

        // The observer is bound to the context cast as a LifecycleOwner, so its lifetime follows
        // that owner rather than onDestroy; only the two keys listed in the annotation reach the
        // switch below.
        QieBaseEventBus.observe((LifecycleOwner) context, new EventObserver() {
            @Override
            @EventObserve({"DANMU_EVENT_2001", "DANMU_EVENT_2027"})
            public void onReceive(String key, Object value) {
                switch (key) {
                    case "DANMU_EVENT_2001":
                        // The value for this key is cast directly to ReceiveGiftBean, so a payload
                        // of another type throws here.
                        ReceiveGiftBean danmuBean = (ReceiveGiftBean) value;
                        int dw = danmuBean.dw;
                        // A dw of zero or below keeps the previous weight, but the current weight
                        // field is still written into room info below; for example, after a bind
                        // stored "12" a dw of 0 writes "12" back.
                        if (dw > 0) {
                            weight = WeightUtil.getWight(dw);
                        }
                        if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
                            mRoomBean.getRoomInfo().setOwerWeight(RoomInfoAdapter.this.weight);
                        }
                        break;
                    case "DANMU_EVENT_2027":
                        // Takes element 0 of the payload through EventObserver.getAt; a null
                        // result skips the level update entirely.
                        ReceiveAnchorLevelGradeBean anchorLevel = EventObserver.getAt(value, 0);
                        if (anchorLevel != null) {
                            // Uses mTempHolder, which is assigned only when the info row is bound
                            // with room info present, so this handler does nothing before that
                            // bind has happened.
                            if (mTempHolder != null) {
                                // Maps the pushed grade to a drawable resource and swaps it into
                                // the cached info row, replacing the level shown at bind time.
                                int level = AnchorLevelUtils.Companion.getAnchorLevelDrawable(mContext, anchorLevel.getGrade());
                                ((InfoViewHolder) mTempHolder).ivAnchorLevel.setImageResource(level);
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * 构建近期抽奖中奖item
     */
    private View buildRafItem(AnchorLatestRafBean bean, boolean isLast) {
        // A null bean returns null without inflating anything.
        if (bean == null) {
            return null;
        }
        View view = View.inflate(mContext, R.layout.anchor_latest_raf_item, null);
        TextView edTv = view.findViewById(R.id.award_name);
        TextView userTv = view.findViewById(R.id.winner_names);
        TextView dateTv = view.findViewById(R.id.name_date);
        // Hue 0 paints winners yellow and the date gray; hue 1 only grays the date; hue 2 colors
        // the date with the theme's auxiliary color 2 (or #999999 without a theme); other fields
        // keep their layout colors.
        switch (themeAdaperColor) {
            case 0:
            case 1:
                if (themeAdaperColor == 0) {
                    userTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_yellow_ffd800));
                }
                dateTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02));
                break;
            case 2:
                dateTv.setTextColor(Color.parseColor(getThemeAuxiiaryColor60()));
                break;
        }
        // Prize text is shown as name, "*", then amount, e.g. prize "Cup" with amount 3 gives
        // "Cup*3"; an empty name or an amount of 0 leaves the layout's default text.
        if (!TextUtils.isEmpty(bean.getPrize()) && bean.getPrizeAmount() != 0) {
            edTv.setText(bean.getPrize() + "*" + bean.getPrizeAmount());
        }
        // Each winner adds "@", the nickname and a space, and the text is set after every append,
        // so the final text lists all winners: nicknames A and B end as "@A @B ".
        if (bean.getWinners() != null && !bean.getWinners().isEmpty()) {
            StringBuilder winTextSb = new StringBuilder();
            for (AnchorLatestRafBean.WinnersBean winners : bean.getWinners()) {
                winTextSb.append("@");
                winTextSb.append(winners.getNickname());
                winTextSb.append(" ");
                userTv.setText(winTextSb.toString());
            }
        } else {
            // A null or empty winner list shows "无" instead of names.
            userTv.setText("无");
        }
        // Completion time is in seconds and is multiplied by 1000 for Date, which takes
        // milliseconds; e.g. 60 becomes 60000 ms, one minute past the epoch, formatted in the
        // device's default locale and time zone.
        String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(bean.getCompleteTime() * 1000L));
        dateTv.setText(timeStr);
        return view;
    }

    /**
     * 设置主播的福利抽奖布局
     */
    private void buildRafInfo(ViewGroup parent) {
        // Child 0 is always kept. Whenever more than one child exists the rest are removed, and
        // then one row per raffle is appended in list order.
        if (parent.getChildCount() > 1) {
            // With 4 children, removeViews(1, 3) removes indices 1 to 3 and leaves only index 0
            // before the new rows go in.
            parent.removeViews(1, parent.getChildCount() - 1);
        }
        for (int i = 0; i < mRafList.size(); i++) {
            AnchorLatestRafBean anchorLatestRafBean = mRafList.get(i);
            // The last flag is true only for the final list element, e.g. for 3 raffles only at i
            // == 2.
            parent.addView(buildRafItem(anchorLatestRafBean, i == mRafList.size() - 1));
        }
    }


    /**
     * 如果个性化值有则取个性化颜色 如果没有值则返回默认值白色
     */
    @NotNull
    private String getThemeAuxiiaryColor1() {
        // Adds a leading "#" when the theme value lacks one, so "ff8800" and "#ff8800" both become
        // "#ff8800" for Color.parseColor; only a null theme bean gives the white fallback.
        if (mRoomThemeInfoBean != null) {
            return mRoomThemeInfoBean.theme_auxiliary_color1.startsWith("#") ? mRoomThemeInfoBean.theme_auxiliary_color1 : "#" + mRoomThemeInfoBean.theme_auxiliary_color1;
        }
        return "#ffffff";
    }

    /**
     * 如果个性化值有则取个性化颜色 如果没有值则返回默认值白色
     */
    @NotNull
    private String getThemeAuxiiaryColor10() {
        // Reads theme_auxiliary_color4, normalized with a "#" prefix the same way; white is the
        // fallback only when no theme bean is set.
        if (mRoomThemeInfoBean != null) {
            return mRoomThemeInfoBean.theme_auxiliary_color4.startsWith("#") ? mRoomThemeInfoBean.theme_auxiliary_color4 : "#" + mRoomThemeInfoBean.theme_auxiliary_color4;
        }
        return "#ffffff";
    }

    /**
     * 如果个性化值有则取个性化颜色 如果没有值则返回默认值灰色
     */
    @NotNull
    private String getThemeAuxiiaryColor60() {
        // Reads theme_auxiliary_color2 with the same "#" normalization and falls back to gray
        // "#999999" when no theme bean is set; used for secondary text in several rows.
        if (mRoomThemeInfoBean != null) {
            return mRoomThemeInfoBean.theme_auxiliary_color2.startsWith("#") ? mRoomThemeInfoBean.theme_auxiliary_color2 : "#" + mRoomThemeInfoBean.theme_auxiliary_color2;
        }
        return "#999999";
    }

    /**
     * Holds the related-videos row; the nested grid's layout manager and spacing decoration are
     * set once here, so rebinding only swaps the inner adapter and never stacks extra decorations.
     */
    public static class ViewItemHolder extends RecyclerView.ViewHolder {

        RecyclerView mRecyclerView;
        LinearLayout roomInfoAnchorProduction;
        TextView tvAnchorProduction;

        public ViewItemHolder(View view) {
            super(view);
            mRecyclerView = view.findViewById(R.id.mRecyclerView);
            roomInfoAnchorProduction = view.findViewById(R.id.room_info_anchor_production);
            tvAnchorProduction = view.findViewById(R.id.tv_anchor_production);
            mRecyclerView.requestLayout();
            // Two columns with 12dp spacing converted to pixels through the application instance;
            // the final true argument is passed to GridSpacingItemDecoration as given.
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtil.dip2px(SoraApplication.getInstance(), 12f), true));
            GridLayoutManager manager = new GridLayoutManager(SoraApplication.getInstance(), 2);
            mRecyclerView.setLayoutManager(manager);
        }
    }

    /**
     * Holds the raffle row; layoutParent is the container whose extra children buildRafInfo
     * rebuilds on each bind.
     */
    public class RafViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutParent;
        LinearLayout roomInfoAnchorWelfare;
        TextView tvAnchorWelfare;
        TintTextView tvPrizeNumDes;

        public RafViewHolder(View itemView) {
            super(itemView);
            layoutParent = itemView.findViewById(R.id.raf_layout_parent);
            tvAnchorWelfare = itemView.findViewById(R.id.tv_anchor_welfare);
            tvPrizeNumDes = itemView.findViewById(R.id.tv_prize_num_des);
            roomInfoAnchorWelfare = itemView.findViewById(R.id.room_info_anchor_welfare);
        }
    }

    /**
     * Holds the placeholder row shown when no related videos exist; only its text and image tint
     * are restyled per theme.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView emptySilimar;
        TintImageView ivEmptyImage;


        public EmptyViewHolder(View view) {
            super(view);
            emptySilimar = view.findViewById(R.id.empty_silimar);
            ivEmptyImage = view.findViewById(R.id.iv_empty_image);
        }
    }

    /**
     * Holds every view of the anchor info row; an instance is also cached in mTempHolder so event
     * handlers can update follow state and level after binding.
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatarIv;
        SimpleDraweeView ivAnchorAvatarFrament;
        AppCompatImageView mIvWeekRank;
        SimpleDraweeView mIvMonthRank;
        ImageView mIvPassv;
        TextView nicknameTxt;
        ImageView ivAnchorLevel;
        TintImageView ivArrow;
        TintTextView mImageFollow;
        TintTextView mFollowCount;
        TintExpandTextView detailTv;
        ImageView ivGold;
        TextView tvMore;
        TextView tvRankNum;
        TextView tvAnchorNotice;
        RelativeLayout userLayout;
        LinearLayout anchorRoomInfoNotice;
        RelativeLayout rlStarRank;
        SimpleDraweeView avatarTop03, avatarTop02, avatarTop01;
        View anchorLevelDetailView;

        public InfoViewHolder(View itemView) {
            super(itemView);
            avatarIv = itemView.findViewById(R.id.avatar_iv);
            ivAnchorAvatarFrament = itemView.findViewById(R.id.iv_anchor_avatar_frament);
            mIvPassv = itemView.findViewById(R.id.iv_passv);
            mIvMonthRank = itemView.findViewById(R.id.iv_month_rank);
            ivGold = itemView.findViewById(R.id.iv_gold);
            nicknameTxt = itemView.findViewById(R.id.nickname_txt);
            mIvWeekRank = itemView.findViewById(R.id.iv_week_rank);
            ivAnchorLevel = itemView.findViewById(R.id.iv_anchor_level);
            anchorLevelDetailView = itemView.findViewById(R.id.view_anchor_level_detail);
            mFollowCount = (itemView.findViewById(R.id.follow_count));
            mImageFollow = (itemView.findViewById(R.id.iv_follow));
            userLayout = (itemView.findViewById(R.id.user_layout));
            tvAnchorNotice = (itemView.findViewById(R.id.tv_anchor_notice));
            detailTv = (itemView.findViewById(R.id.detail_tv));
            tvMore = (itemView.findViewById(R.id.tv_more));
            anchorRoomInfoNotice = itemView.findViewById(R.id.anchor_room_info_notice);
            tvRankNum = itemView.findViewById(R.id.tv_rank_num);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            avatarTop03 = itemView.findViewById(R.id.avatar_top03);
            avatarTop02 = itemView.findViewById(R.id.avatar_top02);
            avatarTop01 = itemView.findViewById(R.id.avatar_top01);
            rlStarRank = itemView.findViewById(R.id.rl_star_rank);
        }
    }

    /**
     * bean must be non-null; room, video and rank references are taken as given, while raffles are
     * copied into the adapter's own list, and then all rows are rebound.
     */
    public void setData(RoomInfoBean bean) {
        mRoomBean = bean.getRoomBean();
        mVideoBeanList = bean.getLiveSimilarBean();
        mRankInfoBean = bean.getRankBean();

        // Clearing first ensures raffles from an earlier call never remain; a null or empty raffle
        // list leaves mRafList empty, which drops getItemCount to 2.
        if (!mRafList.isEmpty()) {
            mRafList.clear();
        }
        if (bean.getRafInfos() != null && !bean.getRafInfos().isEmpty()) {
            mRafList.addAll(bean.getRafInfos());
        }

        RoomInfoAdapter.this.notifyDataSetChanged();
        // Reports the related-video count as a string for analytics, e.g. 6 videos sends "6";
        // nothing is sent for a null or empty list.
        if (mVideoBeanList != null && !mVideoBeanList.isEmpty() && mVideoBeanList.size() > 0) {
            MobclickAgent.onEvent(mContext, "record_video_live_relevant_show", String.valueOf(mVideoBeanList.size()));
        }

    }

    //第一项为房间信息；有抽奖时第二项为抽奖；其余有相关视频时为TYPE_VIDEO，否则为TYPE_EMPTY
    @Override
    public int getItemViewType(int position) {
        // With raffles the positions are 0 INFO, 1 RAFFLE, 2 VIDEO or EMPTY; without raffles they
        // are 0 INFO and 1 VIDEO or EMPTY, since getItemCount limits the list to those rows.
        if (position == 0) {
            return TYPE_INFO;
        } else if (position == 1 && (mRafList != null && !mRafList.isEmpty())) {
            return TYPE_RAFFLE;
        }
        if (mVideoBeanList != null && mVideoBeanList.size() > 0) {
            return TYPE_VIDEO;
        } else {
            return TYPE_EMPTY;
        }
    }


    @Override
    public int getItemCount() {
        // The row count is fixed at 2 or 3 whatever the video count, because all related videos
        // live inside the single nested grid row.
        if (mRafList == null || mRafList.isEmpty()) {
            return 2;
        } else {
            return 3;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Each branch recomputes the type for this position and casts the holder to the matching
        // class, so the type mapping must agree with onCreateViewHolder.
        if (holder != null) {
            if (getItemViewType(position) == TYPE_VIDEO) {
                // A new inner adapter is built on every bind, so the nested grid always shows the
                // current mVideoBeanList.
                if (mVideoBeanList.size() != 0) {
                    RoomRecoVideoAdapter mRoomRecoVideoAdapter = new RoomRecoVideoAdapter(mContext);
                    mRoomRecoVideoAdapter.setData(mVideoBeanList);
                    ((ViewItemHolder) holder).mRecyclerView.setAdapter(mRoomRecoVideoAdapter);
                    switch (themeAdaperColor) {
                        case 0:
                        case 1:
                            ((ViewItemHolder) holder).roomInfoAnchorProduction.setBackgroundResource(R.color.color_background);
                            ((ViewItemHolder) holder).tvAnchorProduction.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
                            break;
                        case 2:
                            String themeAuxiiaryColor10 = getThemeAuxiiaryColor10();
                            ((ViewItemHolder) holder).tvAnchorProduction.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            ((ViewItemHolder) holder).roomInfoAnchorProduction.setBackgroundColor(Color.parseColor(themeAuxiiaryColor10));
                            break;
                    }
                }
            } else if (getItemViewType(position) == TYPE_RAFFLE) {
                // Styles the raffle header for the current hue, then rebuilds the item rows, which
                // read themeAdaperColor themselves.
                RafViewHolder rafViewHolder = (RafViewHolder) holder;
                int childCount = rafViewHolder.layoutParent.getChildCount();
                switch (themeAdaperColor) {
                    case 0:
                    case 1:
                        rafViewHolder.layoutParent.setBackgroundResource(R.color.white);
                        rafViewHolder.roomInfoAnchorWelfare.setBackgroundResource(R.color.white);
                        rafViewHolder.tvAnchorWelfare.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
                        rafViewHolder.tvPrizeNumDes.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02));
                        break;
                    case 2:
                        String themeAuxiiaryColor10 = getThemeAuxiiaryColor10();

                        rafViewHolder.roomInfoAnchorWelfare.setBackgroundColor(Color.parseColor(themeAuxiiaryColor10));
                        rafViewHolder.layoutParent.setBackgroundColor(Color.parseColor(themeAuxiiaryColor10));
                        rafViewHolder.tvAnchorWelfare.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        String themeAuxiiaryColor60 = getThemeAuxiiaryColor60();
                        rafViewHolder.tvPrizeNumDes.setTextColor(Color.parseColor(themeAuxiiaryColor60));

                        break;
                }
                // Runs after the header styling, and a rebind after onConfirm or setData therefore
                // drops and rebuilds every raffle item with the current data and colors.
                buildRafInfo(rafViewHolder.layoutParent);

            } else if (getItemViewType(position) == TYPE_EMPTY) {
                // The tint is first set from a resource id and then, for hue 0 only, set again
                // from a resolved gray color; hues 1 and 2 keep the first tint and color the text
                // with auxiliary color 2.
                String themeAuxiiaryColor60 = getThemeAuxiiaryColor60();
                ((EmptyViewHolder) holder).ivEmptyImage.setImageTintList(R.color.theme_font_secondary);
                switch (themeAdaperColor) {
                    case 0:
                        ((EmptyViewHolder) holder).emptySilimar.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02));
                        ((EmptyViewHolder) holder).ivEmptyImage.setImageTintList(ContextCompat.getColor(mContext, R.color.text_color_grey));
                        break;
                    case 1:
                        ((EmptyViewHolder) holder).emptySilimar.setTextColor(Color.parseColor(themeAuxiiaryColor60));
                        break;
                    case 2:

                        ((EmptyViewHolder) holder).emptySilimar.setTextColor(Color.parseColor(themeAuxiiaryColor60));
                        break;
                }
            }
            //房间信息与关注
            else if (holder instanceof InfoViewHolder) {
                // Without room info nothing in this row is bound, and mTempHolder is not set, so
                // the event handlers leave the row alone.
                if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
                    // The manager comes from the activity and current room; its follow status
                    // drives the button state set further down in this bind.
                    followManager = FollowManager.getInstance((FragmentActivity) mContext, mRoomBean);
                    // Caching this holder lets onEventMainThread and the anchor-level handler
                    // update this row later without a rebind.
                    mTempHolder = holder;
                    ((InfoViewHolder) holder).ivArrow.setImageTintList(R.color.theme_font_primary);
                    ((InfoViewHolder) holder).detailTv.setTextColorType(themeAdaperColor,mRoomThemeInfoBean);
                    ((InfoViewHolder) holder).mImageFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // Logged-in users toggle follow through the manager; logged-out users
                            // are sent to the login flow with the follow label and this screen's
                            // name.
                            if (UserInfoManager.Companion.getInstance().hasLogin()) {
                                if (followManager != null) {
                                    followManager.followClick();
                                    // The analytics label reads the follow status after
                                    // followClick has run, choosing "cancelFollow" when the status
                                    // it reads then is true.
                                    MobclickAgent.onEvent(mContext, "video_click_follow", followManager.getFollowStatus() ?
                                            "cancelFollow" : "follow");
                                }
                            } else {
                                LoginManagerActivity.jumpf("关注", "RoomInfoFragment");
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                    ((InfoViewHolder) holder).avatarIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The anchor-info route must resolve to a DialogFragment, since the
                            // result is cast and shown with tag "anchor_info" on the activity's
                            // fragment manager.
                            Object navigation = ARouter.getInstance().build("/recorder/anchor_info")
                                    .withSerializable("room_info", mRoomBean)
                                    .navigation(mContext);
                            DialogFragment dialogFragment = (DialogFragment) navigation;
                            dialogFragment.show(((FragmentActivity) (mContext)).getSupportFragmentManager(), "anchor_info");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    // Rank badges are considered only when the gold-rank switch equals the string
                    // "1"; any other value or a null gold rank hides both badges.
                    if (mRoomBean.getGoldRank() != null && "1".equals(mRoomBean.getGoldRank().goldRankSwitch)) {
                        if (!TextUtils.isEmpty(mRoomBean.getGoldRank().roomMonthImgUrl)) {
                            ((InfoViewHolder) holder).mIvMonthRank.setVisibility(View.GONE);
                            ((InfoViewHolder) holder).mIvMonthRank.setImageURI(mRoomBean.getGoldRank().roomMonthImgUrl);
                        } else {
                            ((InfoViewHolder) holder).mIvMonthRank.setVisibility(View.GONE);
                        }

                        // A non-empty weekly image URL is loaded with Glide and made clickable; an
                        // empty one hides the badge.
                        if (!TextUtils.isEmpty(mRoomBean.getGoldRank().roomWeekImgUrl)) {
                            ((InfoViewHolder) holder).mIvWeekRank.setVisibility(View.VISIBLE);
                            Glide.with(((InfoViewHolder) holder).mIvWeekRank).load(mRoomBean.getGoldRank().roomWeekImgUrl).into(((InfoViewHolder) holder).mIvWeekRank);
                            ((InfoViewHolder) holder).mIvWeekRank.setOnClickListener(view -> {
                                Bundle bundle = new Bundle();
                                // The dialog URL appends the room's category id to the rank path,
                                // e.g. category 5 gives BASE_H5_URL + "/cms/special/statsranks/5".
                                String url = QieNetClient.BASE_H5_URL + "/cms/special/statsranks/"+ mRoomBean.getRoomInfo().getCateID();
                                GoldRankDialog goldDialog = new GoldRankDialog();
                                MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_list_click", mRoomBean.getRoomInfo().getGameName());
                                bundle.putString("url", url);
                                goldDialog.setArguments(bundle);
                                goldDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "gold_rank_dialog");
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            });
                        } else {
                            ((InfoViewHolder) holder).mIvWeekRank.setVisibility(View.GONE);
                        }

                    } else {
                        ((InfoViewHolder) holder).mIvMonthRank.setVisibility(View.GONE);
                        ((InfoViewHolder) holder).mIvWeekRank.setVisibility(View.GONE);
                    }

                    ((InfoViewHolder) holder).mFollowCount.setText("粉丝:" + NumberUtils.formatLargeNum
                            (String.valueOf(mRoomBean.getRoomInfo().getFansCount())));
                    // The manager was set a few lines up, so this read is always non-null here;
                    // mTempHolder is this same holder, and the label and colors follow the follow
                    // status.
                    boolean status = followManager.getFollowStatus();
                    if (status) {
                        ((InfoViewHolder) mTempHolder).mImageFollow.setText("已关注");
                        setFollowButStatus(((InfoViewHolder) mTempHolder).mImageFollow, true);
                    } else {
                        ((InfoViewHolder) mTempHolder).mImageFollow.setText("关注");
                        setFollowButStatus(((InfoViewHolder) mTempHolder).mImageFollow, false);
                    }

                    // 显示官方图标
                    if (mRoomBean.getRoomInfo().getOfficialStatus() == 1) {
                        ((InfoViewHolder) holder).mIvPassv.setVisibility(View.VISIBLE);
                    } else {
                        ((InfoViewHolder) holder).mIvPassv.setVisibility(View.GONE);
                    }

                    ((InfoViewHolder) holder).nicknameTxt.setText(mRoomBean.getRoomInfo().getNick());  //昵称名称

                    // A null anchor level leaves the level image as it was, which on a recycled
                    // holder is the previous room's level.
                    AnchorLevel anchorLevel = mRoomBean.getRoomInfo().getAnchorLevel();
                    if (anchorLevel != null) {
                        int level = AnchorLevelUtils.Companion.getAnchorLevelDrawable(mContext, anchorLevel.getCurrentLevel());
                        ((InfoViewHolder) holder).ivAnchorLevel.setImageResource(level);
                    }
                    ((InfoViewHolder) holder).anchorLevelDetailView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Opens the anchor-level web page through the web route with sharing
                            // turned off.
                            ARouter.getInstance()
                                    .build("/app/recoweb")
                                    .withString("url", QieNetClient.BASE_H5_URL + "/promotion/2021/anchorlevel")
                                    .withBoolean("share", false)
                                    .navigation();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    switch (themeAdaperColor){
                        case 0:
                        case 1:
                            ((InfoViewHolder) holder).nicknameTxt.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));

                            break;
                        case 2:
                            ((InfoViewHolder) holder).nicknameTxt.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                            break;
                    }

                    // The ranking strip is shown only when rankSwitch is 1, and then only if the
                    // rank bean exists and is not an error.
                    if (mRankInfoBean != null && !mRankInfoBean.isError) {
                        ((InfoViewHolder) holder).rlStarRank.setVisibility(mRankInfoBean.rankSwitch == 1 ? View.VISIBLE : View.GONE);
                        // 501 shows the qie_star_more string instead of a number; any other value
                        // appends the number, e.g. 12 shows qie_star_num followed by "12".
                        if (mRankInfoBean.rankingNum == 501) {
                            ((InfoViewHolder) holder).tvRankNum.setText(mContext.getString(R.string.qie_star_more));
                            ((InfoViewHolder) holder).ivGold.setVisibility(View.GONE);
                        } else {
                            ((InfoViewHolder) holder).tvRankNum.setText(mContext.getString(R.string.qie_star_num) + mRankInfoBean.rankingNum);
                            if (mRankInfoBean.lastWeekTop == 1 || mRankInfoBean.lastWeekTop == 2 || mRankInfoBean.lastWeekTop == 3) {
                                ((InfoViewHolder) holder).ivGold.setVisibility(View.GONE);
                            } else {
                                ((InfoViewHolder) holder).ivGold.setVisibility(View.GONE);
                            }
                        }

                        // The three avatars need at least three ranked anchors (size > 2); each
                        // image URL is BASE_AVATAR_URL + "uid=" + that anchor's uId, in list order
                        // 0 to 2.
                        if (mRankInfoBean.anchorList != null && !mRankInfoBean.anchorList.isEmpty() && mRankInfoBean.anchorList.size() > 2) {
                            ((InfoViewHolder) holder).avatarTop01.setVisibility(View.VISIBLE);
                            ((InfoViewHolder) holder).avatarTop02.setVisibility(View.VISIBLE);
                            ((InfoViewHolder) holder).avatarTop03.setVisibility(View.VISIBLE);
                            ((InfoViewHolder) holder).avatarTop01.setImageURI(Uri.parse(QieNetClient.BASE_AVATAR_URL + "uid=" + mRankInfoBean.anchorList.get(0).uId));
                            ((InfoViewHolder) holder).avatarTop02.setImageURI(Uri.parse(QieNetClient.BASE_AVATAR_URL + "uid=" + mRankInfoBean.anchorList.get(1).uId));
                            ((InfoViewHolder) holder).avatarTop03.setImageURI(Uri.parse(QieNetClient.BASE_AVATAR_URL + "uid=" + mRankInfoBean.anchorList.get(2).uId));
                        } else {
                            ((InfoViewHolder) holder).avatarTop01.setVisibility(View.GONE);
                            ((InfoViewHolder) holder).avatarTop02.setVisibility(View.GONE);
                            ((InfoViewHolder) holder).avatarTop03.setVisibility(View.GONE);
                        }

                    } else {
                        ((InfoViewHolder) holder).ivGold.setVisibility(View.GONE);
                        ((InfoViewHolder) holder).avatarTop01.setVisibility(View.GONE);
                        ((InfoViewHolder) holder).avatarTop02.setVisibility(View.GONE);
                        ((InfoViewHolder) holder).avatarTop03.setVisibility(View.GONE);
                    }

                    ((InfoViewHolder) holder).rlStarRank.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MobclickAgent.onEvent(mContext, "room_anchor_leaderboard_click");

                            Intent intent = new Intent(mContext, QieStarRankActivity.class);
                            mContext.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    // Syncs the weight field with the bound room, so a later gift event with a
                    // zero weight writes this value back instead of a stale one.
                    String h = mRoomBean.getRoomInfo().getOwerWeight();
                    weight = h;

                    // An empty description falls back to the anchor_undesc string; either way the
                    // view is made visible and recolored for the current theme.
                    if (TextUtils.isEmpty(mRoomBean.getRoomInfo().getDetail())) {
                        ((InfoViewHolder) holder).detailTv.setText(mContext.getString(R.string.anchor_undesc));
                        ((InfoViewHolder) holder).detailTv.setVisibility(View.VISIBLE);
                        ((InfoViewHolder) holder).detailTv.setTextColorType(themeAdaperColor, mRoomThemeInfoBean);
                    } else {
                        ((InfoViewHolder) holder).detailTv.setText(mRoomBean.getRoomInfo().getDetail());
                        ((InfoViewHolder) holder).detailTv.setVisibility(View.VISIBLE);
                        ((InfoViewHolder) holder).detailTv.setTextColorType(themeAdaperColor, mRoomThemeInfoBean);
                    }
                    ((InfoViewHolder) holder).detailTv.setTextColorType(themeAdaperColor, mRoomThemeInfoBean);
                    ((InfoViewHolder) holder).tvMore.setText("更多");
                    ((InfoViewHolder) holder).detailTv.shrink();
                    ((InfoViewHolder) holder).tvMore.setOnClickListener(view -> {
                        // Toggles between expanded and collapsed and flips the label to match,
                        // starting from the collapsed state set during bind.
                        boolean expand = ((InfoViewHolder) holder).detailTv.isExpand();
                        if (!expand) {
                            ((InfoViewHolder) holder).tvMore.setText("收起");
                            ((InfoViewHolder) holder).detailTv.expand();
                        } else {
                            ((InfoViewHolder) holder).tvMore.setText("更多");
                            ((InfoViewHolder) holder).detailTv.shrink();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    //延时按实际行数决定是否显示“更多”
                    ((InfoViewHolder) holder).detailTv.postDelayed(new Runnable() {
                        // Runs 100 ms after bind, so tvMore keeps its earlier visibility until
                        // then; the null check guards the held view reference.
                        @Override
                        public void run() {
                            if (((InfoViewHolder) holder).detailTv != null) {
                                // A description laid out over 3 lines shows "更多", while one laid
                                // out on a single line hides it.
                                if (((InfoViewHolder) holder).detailTv.getRealLine() > 1) {
                                    ((InfoViewHolder) holder).tvMore.setVisibility(View.VISIBLE);
                                } else {
                                    ((InfoViewHolder) holder).tvMore.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, 100);
                    ((InfoViewHolder) holder).avatarIv.setImageURI(QieNetClient.getUserAvatar(mRoomBean.getRoomInfo().getOwner_uid()));
                    // Hues 0 and 1 share the white backgrounds and black text; the nested switch
                    // then sets the parts where they differ.
                    switch (themeAdaperColor) {
                        case 0:
                        case 1:
                            ((InfoViewHolder) holder).userLayout.setBackgroundResource(R.color.white);
                            ((InfoViewHolder) holder).rlStarRank.setBackgroundResource(R.color.white);
                            ((InfoViewHolder) holder).anchorRoomInfoNotice.setBackgroundResource(R.color.white);
                            ((InfoViewHolder) holder).tvAnchorNotice.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
                            ((InfoViewHolder) holder).tvRankNum.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
                            // Hue 0 uses gray fans text and arrow with black "更多"; hue 1 uses
                            // auxiliary color 2 for fans, auxiliary color 1 for "更多", and the
                            // theme avatar frame with the tint drawable as its fallback.
                            switch (themeAdaperColor) {
                                case 0:
                                    ((InfoViewHolder) holder).mFollowCount.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_grey));
                                    ((InfoViewHolder) holder).ivArrow.setImageTintList(ContextCompat.getColor(mContext, R.color.text_color_grey));
                                    ((InfoViewHolder) holder).tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
                                    break;
                                case 1:
                                    String themeAuxiiaryColor60 = getThemeAuxiiaryColor60();
                                    ((InfoViewHolder) holder).mFollowCount.setTextColor(Color.parseColor(themeAuxiiaryColor60));
                                    setAnchorAvatarFrament((InfoViewHolder) holder, R.drawable.iv_anchor_avatar_tint);
                                    ((InfoViewHolder) holder).tvMore.setTextColor(Color.parseColor(getThemeAuxiiaryColor1()));
                                    break;
                            }
                            break;
                        case 2:
                            // Hue 2 restyles only when a theme bean is present; without one, this
                            // row keeps whatever colors it last had.
                            if (mRoomThemeInfoBean != null) {
                                String themeAuxiiaryColor10 = getThemeAuxiiaryColor10();
                                ((InfoViewHolder) holder).userLayout.setBackgroundColor(Color.parseColor(themeAuxiiaryColor10));
                                ((InfoViewHolder) holder).rlStarRank.setBackgroundColor(Color.parseColor(themeAuxiiaryColor10));
                                ((InfoViewHolder) holder).anchorRoomInfoNotice.setBackgroundColor(Color.parseColor(themeAuxiiaryColor10));
                                ((InfoViewHolder) holder).tvAnchorNotice.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                ((InfoViewHolder) holder).tvRankNum.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                ((InfoViewHolder) holder).mFollowCount.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black));
                                // The fans count color is set twice in this branch, and auxiliary
                                // color 2 is the one that ends up applied.
                                String themeAuxiiaryColor60 = getThemeAuxiiaryColor60();
                                ((InfoViewHolder) holder).mFollowCount.setTextColor(Color.parseColor(themeAuxiiaryColor60));
                                ((InfoViewHolder) holder).tvMore.setTextColor(Color.parseColor(getThemeAuxiiaryColor1()));
                                // Uses the theme's avatar frame when it has one, with the dark
                                // drawable otherwise.
                                setAnchorAvatarFrament((InfoViewHolder) holder, R.drawable.iv_anchor_avatar_dark);

                            }

                            break;
                    }
                }

            }
        }
    }

    /**
     * Stores the theme and maps theme_hue 0, 1 or 2 to the same index; a null theme resets to 0,
     * and any other hue keeps the previous index while still replacing the bean, after which all
     * rows rebind.
     */
    public void onConfirm(RoomThemeInfoBean video) {
        this.mRoomThemeInfoBean = video;
        if (video == null) {
            themeAdaperColor = 0;
        } else {
            switch (video.theme_hue) {
                case 0:
                    themeAdaperColor = 0;
                    break;
                case 1:
                    themeAdaperColor = 1;
                    break;
                case 2:
                    themeAdaperColor = 2;
                    break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the theme's head_anchor image URL when it is non-empty, otherwise the fallback
     * drawable given by the caller.
     */
    private void setAnchorAvatarFrament(InfoViewHolder holder, int errorId) {
        if (mRoomThemeInfoBean != null && !TextUtils.isEmpty(mRoomThemeInfoBean.head_anchor)) {
            holder.ivAnchorAvatarFrament.setImageURI(mRoomThemeInfoBean.head_anchor);
        } else {
            holder.ivAnchorAvatarFrament.setImageResource(errorId);
        }
    }

    /**
     * Each view type inflates its own layout without attaching it to the parent; the last line
     * returns null for any other type, which getItemViewType never produces.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_INFO) {
            View view = inflater.inflate(R.layout.view_room_info, parent, false);
            return new InfoViewHolder(view);
        } else if (viewType == TYPE_VIDEO) {
            View view = inflater.inflate(R.layout.layout_recyclerview, parent, false);
            return new ViewItemHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.view_video_empty, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == TYPE_RAFFLE) {
            View view = inflater.inflate(R.layout.anchor_latest_raf_layout, parent, false);
            return new RafViewHolder(view);
        }
        return null;
    }

    /**
     * Drops the EventBus registration, clears the context and resets the hue; the QieBaseEventBus
     * observer is not removed here and stays tied to its lifecycle owner.
     */
    public void onDestroy() {
        unregisterEvent();
        mContext = null;
        themeAdaperColor = 0;
    }

    /**
     * Removes only the greenrobot EventBus registration and the follow manager reference.
     */
    public void unregisterEvent() {
        EventBus.getDefault().unregister(this);
        followManager = null;
    }

    @SuppressLint("ResourceAsColor")
    private void setFollowButStatus(TextView mImageFollow, boolean status) {
        if (mImageFollow != null) {
            int bgColor = R.color.color_yellow_ffd800;
            int textColor = R.color.text_color_black;
            switch (themeAdaperColor) {
                case 0:
                    if (status) {
                        bgColor = ContextCompat.getColor(mContext, R.color.color_text_gray_14);
                        textColor = ContextCompat.getColor(mContext, R.color.white);
                    } else {
                        bgColor = ContextCompat.getColor(mContext, bgColor);
                        textColor = ContextCompat.getColor(mContext, textColor);
                    }
                    break;
                case 1:
                case 2:
                    if (mRoomThemeInfoBean != null) {
                        if (status) {
                            String finalColor3 = mRoomThemeInfoBean.theme_auxiliary_color3.startsWith("#") ? mRoomThemeInfoBean.theme_auxiliary_color3 : "#" + mRoomThemeInfoBean.theme_auxiliary_color3;
                            bgColor = Color.parseColor(finalColor3);
                            textColor = Color.parseColor(getThemeAuxiiaryColor60());
                        } else {
                            String mImageFollowColor = mRoomThemeInfoBean.theme_main_color.startsWith("#") ? mRoomThemeInfoBean.theme_main_color : "#" + mRoomThemeInfoBean.theme_main_color;
                            String finalColor2 = mRoomThemeInfoBean.theme_auxiliary_color1.startsWith("#") ? mRoomThemeInfoBean.theme_auxiliary_color1 : "#" + mRoomThemeInfoBean.theme_auxiliary_color1;

                            bgColor = Color.parseColor(finalColor2);
                            textColor = Color.parseColor(mImageFollowColor);
                        }
                    }
            }
            mImageFollow.setTextColor(textColor);
            // The button's background must be a GradientDrawable, since it is cast and recolored
            // in place so the shape is kept.
            GradientDrawable gd = (GradientDrawable) mImageFollow.getBackground();
            gd.setColor(bgColor);
        }
    }

    /**
     * greenrobot EventBus calls this method on the main thread for each FollowEvent; it does
     * nothing until an info row has been bound and cached, and any exception during the update is
     * printed and ignored.
     */
    public void onEventMainThread(FollowEvent followEvent) {

        if (followEvent != null && null != mTempHolder) {
            try {
                StringBuilder followCountBuilder = new StringBuilder(mContext.getString(R.string.follows_num));
                // The label is the follows_num string followed by the formatted count from the
                // event, replacing the fan count text set at bind time.
                followCountBuilder.append(NumberUtils.formatLargeNum(String.valueOf(followEvent.getFollows())));
                if (((InfoViewHolder) mTempHolder).mFollowCount != null) {
                    ((InfoViewHolder) mTempHolder).mFollowCount.setText(followCountBuilder.toString());
                }
                // Follow state from the event drives the label and colors the same way as in the
                // info bind, so both paths must stay consistent.
                if (followEvent.isFollowStatus()) {
                    ((InfoViewHolder) mTempHolder).mImageFollow.setText("已关注");
                    setFollowButStatus(((InfoViewHolder) mTempHolder).mImageFollow, true);
                } else {
                    ((InfoViewHolder) mTempHolder).mImageFollow.setText("关注");
                    setFollowButStatus(((InfoViewHolder) mTempHolder).mImageFollow, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
