/*
 * Drives the anchor-information list in a live room. The list has a header row with the anchor's
 * profile, follow button, rank and weight, an optional row of recent raffle results, and a last
 * row that is either a grid of similar live videos or an empty notice. setData supplies room,
 * rank, similar and raffle data, and onConfirm supplies the colour theme; both rebind every row.
 * Follow and gift events arrive through EventBus and update the last bound header holder in place.
 * onDestroy releases bindings and the subscription and leaves mContext null.
 */
package tv.douyu.control.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.danmuku.event.GiftNewBroadEvent;
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean;
import com.tencent.tv.qie.util.DisPlayUtil;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.WeightUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.view.SpacesTwoItemDecoration;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.manager.FollowManager;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.model.bean.AnchorLatestRafBean;
import tv.douyu.model.bean.LiveSimilarBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.model.bean.RoomInfoBean;
import tv.douyu.model.bean.RoomRankInfoBean;
import tv.douyu.rank.activity.QieStarRankActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.GoldRankDialog;
import tv.douyu.view.eventbus.FollowEvent;
import tv.douyu.view.view.TintExpandTextView;

/**
 * 直播间主播信息列表适配器
 */

public class RoomInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Each code maps to one layout and one holder class.
     */
    private final int TYPE_INFO = 0;
    private final int TYPE_RECO = 1;
    private final int TYPE_EMPTY = 2;
    private final int TYPE_RAF = 3;
    /**
     * Colour scheme. Mode 0 uses fixed resource colours. Modes 1 and 2 take colours from
     * mThemeInfo, and mode 2 also paints row backgrounds with auxiliary colour 4. onConfirm sets
     * it and onDestroy resets it to 0.
     */
    private int mThemeMode = 0;
    /**
     * Replaced by reference in setData and may be null. The TYPE_RECO bind path only runs when
     * getItemViewType has already found this list non-null and non-empty.
     */
    private List<LiveSimilarBean> mSimilarList;

    /**
     * Owned by the adapter. setData clears and refills this same list instead of replacing it, so
     * the list is never null. Whether it is empty decides whether a raffle row exists.
     */
    private List<AnchorLatestRafBean> mRafList;
    private RoomRankInfoBean mRankBean;
    private Context mContext;
    private LayoutInflater mInflater;
    private Bitmap mBitmap;

    private FollowManager mFollowManager;
    /**
     * Unbinders of the most recently created info and empty holders. Each holder constructor
     * overwrites its field, and onDestroy releases what is left.
     */
    private Unbinder mInfoUnbinder;
    private Unbinder mEmptyUnbinder;
    private RoomThemeInfoBean mThemeInfo;
    private RoomBean mRoomBean;
    /**
     * Weight text for the header. The header bind and gift events both write it.
     */
    private String mOwnerWeight;
    /**
     * Last header holder that was bound with a room. The follow handler and the gift event write
     * straight into its views. It is null until the first such bind.
     */
    private RecyclerView.ViewHolder mCurrentHolder;
    private static int maxItems = 200;


    /**
     * Created with the looper of the thread that constructs the adapter, so follow updates run on
     * that thread. Each message carries a FollowEvent, which rewrites the count and the follow
     * button on the saved header holder.
     */
    public Handler mUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FollowEvent followEvent = (FollowEvent) msg.obj;
            // Any exception is caught and printed, and the event is dropped. One example is a null
            // mCurrentHolder when no header has been bound yet.
            try {
                if (followEvent != null) {
                    // Counts above 100000 are shown in units of ten thousand with one decimal. For
                    // 123456: 123456 / 10000 = 12.3456, formatted as 12.3 and followed by 万.
                    // Exactly 100000 takes the else branch and shows the full number.
                    if (followEvent.getFollows() > 100000) {
                        double rounded = (double) followEvent.getFollows() / 10000;
                        ((InfoViewHolder) mCurrentHolder).mFollowCount.setText(mContext.getString(R.string.follows_num) + String.format("%2.1f", rounded) + "万");
                    } else {
                        ((InfoViewHolder) mCurrentHolder).mFollowCount.setText(mContext.getString(R.string.follows_num) + String.valueOf(followEvent.getFollows()));
                    }
                    // The label and colours follow the status carried by the event, not the follow
                    // manager's status.
                    if (followEvent.isFollowStatus()) {
                        ((InfoViewHolder) mCurrentHolder).mImageFollow.setText("已关注");
                        applyTextTint(((InfoViewHolder) mCurrentHolder).mImageFollow, true);
                    } else {
                        ((InfoViewHolder) mCurrentHolder).mImageFollow.setText("关注");
                        applyTextTint(((InfoViewHolder) mCurrentHolder).mImageFollow, false);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The context is later cast to FragmentActivity in the header bind, so it must be one.
     * Registering here means unregisterEvent or onDestroy must be called to end the EventBus
     * subscription.
     */
    public RoomInfoAdapter(Context context) {
        mContext = context;
        // Inflation uses the application context, so the inflated rows carry that context rather
        // than the activity.
        mInflater = LayoutInflater.from(mContext.getApplicationContext());
        mSimilarList = new ArrayList<>();
        mRafList = new ArrayList<>();
        EventBus.getDefault().register(this);
    }

    /**
     * Maps theme_hue 0, 1 and 2 onto mThemeMode. A null theme resets the mode to 0, while any
     * other hue leaves the previous mode in place. The bean is kept for the colour helpers, and
     * every row is rebound so the new colours show at once.
     */
    public void onConfirm(RoomThemeInfoBean themeInfo) {
        mThemeInfo = themeInfo;
        if (themeInfo == null) {
            mThemeMode = 0;
        } else {
            switch (themeInfo.theme_hue) {
                case 0:
                    mThemeMode = 0;
                    break;
                case 1:
                    mThemeMode = 1;
                    break;
                case 2:
                    mThemeMode = 2;
                    break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * data must not be null. The room, rank and similar list are taken by reference, while the
     * raffle entries are copied into mRafList. The analytics event reports the similar count as a
     * string, for example "4", and is skipped for a null or empty list.
     */
    public void setData(RoomInfoBean data) {
        mRoomBean = data.getRoomBean();
        mSimilarList = data.getLiveSimilarBean();
        mRankBean = data.getRankBean();
        if (!mRafList.isEmpty()) {
            mRafList.clear();
        }
        if (data.getRafInfos() != null && !data.getRafInfos().isEmpty()) {
            mRafList.addAll(data.getRafInfos());
        }
        notifyDataSetChanged();
        if (mSimilarList != null && !mSimilarList.isEmpty() && mSimilarList.size() > 0) {
            MobclickAgent.onEvent(mContext, "record_video_live_relevant_show", String.valueOf(mSimilarList.size()));
        }
    }

    public void unregisterEvent() {
        EventBus.getDefault().unregister(this);
        mFollowManager = null;
    }

    /**
     * Position 0 is always the header. Position 1 is the raffle row when raffle entries exist. Any
     * other position is the similar grid, or the empty notice when the similar list is null or
     * empty. With raffles and no similar items: 0 info, 1 raffle, 2 empty. Without raffles and
     * with four similar items: 0 info, 1 recommendation.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? TYPE_INFO : ((position == 1) && mRafList != null && !mRafList.isEmpty()) ? TYPE_RAF : (mSimilarList == null || mSimilarList.size() <= 0) ? TYPE_EMPTY : TYPE_RECO;
    }

    /**
     * Two rows, or three when a raffle row sits at position 1. This count must agree with the
     * positions handed out by getItemViewType.
     */
    @Override
    public int getItemCount() {
        return (mRafList != null && !mRafList.isEmpty()) ? 3 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch re-applies colours for the current mThemeMode, because a recycled holder
        // keeps whatever colours its previous bind set.
        if (holder != null) {
            if (getItemViewType(position) == TYPE_RECO) {
                if (mSimilarList.size() != 0) {
                    // A new inner adapter is created on every bind, so the grid always reflects
                    // the current similar list.
                    RoomRecoVideoAdapter adapter = new RoomRecoVideoAdapter(mContext);
                    adapter.setData(mSimilarList);
                    ((ViewItemHolder) holder).mRecyclerView.setAdapter(adapter);
                    if (mThemeMode == 0 || mThemeMode == 1) {
                        ((ViewItemHolder) holder).room_info_anchor_production.setBackgroundResource(R.color.white);
                        ((ViewItemHolder) holder).tv_anchor_production.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
                    } else if (mThemeMode == 2) {
                        // Mode 2 paints the header strip with auxiliary colour 4 and makes the
                        // title white. Modes 0 and 1 use white with black text.
                        String auxColor4 = getAuxiliaryColor4();
                        ((ViewItemHolder) holder).tv_anchor_production.setTextColor(mContext.getResources().getColor(R.color.white));
                        ((ViewItemHolder) holder).room_info_anchor_production.setBackgroundColor(Color.parseColor(auxColor4));
                    }
                }
            } else if (getItemViewType(position) == TYPE_RAF) {
                ((RafViewHolder) holder).rafLayoutParent.getChildCount();
                // Same scheme for the raffle row: white backgrounds in modes 0 and 1, or auxiliary
                // colour 4 in mode 2. In mode 2 the prize description also takes auxiliary colour
                // 2.
                if (mThemeMode == 0 || mThemeMode == 1) {
                    ((RafViewHolder) holder).rafLayoutParent.setBackgroundResource(R.color.white);
                    ((RafViewHolder) holder).roomInfoAnchorWelfare.setBackgroundResource(R.color.white);
                    ((RafViewHolder) holder).tvAnchorWelfare.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
                    ((RafViewHolder) holder).tvPrizeNumDes.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_02));
                } else if (mThemeMode == 2) {
                    String auxColor4 = getAuxiliaryColor4();
                    ((RafViewHolder) holder).roomInfoAnchorWelfare.setBackgroundColor(Color.parseColor(auxColor4));
                    ((RafViewHolder) holder).rafLayoutParent.setBackgroundColor(Color.parseColor(auxColor4));
                    ((RafViewHolder) holder).tvAnchorWelfare.setTextColor(mContext.getResources().getColor(R.color.white));
                    String auxColor2 = getAuxiliaryColor2();
                    ((RafViewHolder) holder).tvPrizeNumDes.setTextColor(Color.parseColor(auxColor2));
                }
                // Entries are rebuilt after the colours are set, because createRafItemView reads
                // mThemeMode for each entry it builds.
                refreshRafItems(((RafViewHolder) holder).rafLayoutParent);
            } else if (getItemViewType(position) == TYPE_EMPTY) {
                // Modes 1 and 2 colour the empty text with auxiliary colour 2. Mode 0 uses fixed
                // grey resources for the text and for the image tint.
                String auxColor2 = getAuxiliaryColor2();
                ((EmptyViewHolder) holder).iv_empty_image.setImageTintList(R.color.theme_font_secondary);
                if (mThemeMode == 0) {
                    ((EmptyViewHolder) holder).empty_silimar.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_02));
                    ((EmptyViewHolder) holder).iv_empty_image.setImageTintList(mContext.getResources().getColor(R.color.text_color_grey));
                } else if (mThemeMode == 1) {
                    ((EmptyViewHolder) holder).empty_silimar.setTextColor(Color.parseColor(auxColor2));
                } else if (mThemeMode == 2) {
                    ((EmptyViewHolder) holder).empty_silimar.setTextColor(Color.parseColor(auxColor2));
                }
            } else if (holder instanceof InfoViewHolder) {
                // Without a room there is nothing to show, so the header is left as it is until
                // setData supplies one.
                if (mRoomBean == null)
                    return;
                // A follow manager is fetched for the current room on every bind, and this casts
                // mContext to FragmentActivity. The holder is saved so that later follow and gift
                // events can update it.
                mFollowManager = FollowManager.getInstance((FragmentActivity) mContext, mRoomBean);
                mCurrentHolder = holder;
                ((InfoViewHolder) holder).ivWightTip.setImageTintList(R.color.theme_font_secondary);
               //TODO 这里与弹层箭头图标换颜色有关
                ((InfoViewHolder) holder).iv_arrow.setImageTintList(R.color.theme_font_primary);
                //关注监听点击
                ((InfoViewHolder) holder).detail_tv.setTextColorType(mThemeMode,mThemeInfo);
                ((InfoViewHolder) holder).mImageFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A logged-in user toggles the follow through the manager and an analytics
                        // event is sent, with its label read from getFollowStatus after
                        // followClick. A logged-out user is sent to the login screen with labels
                        // naming where the request came from.
                        if (UserInfoManger.getInstance().hasLogin()) {
                            if (mFollowManager != null) {
                                mFollowManager.followClick();
                                MobclickAgent.onEvent(mContext, "video_click_follow", mFollowManager.getFollowStatus() ? "cancelFollow" : "follow");
                            }
                        } else {
                            //设置登录从哪里进来的
                            LoginActivity.jumpf("关注", "RoomInfoFragment");
                        }
                    }
                });

                //月周排行显示
                if (mRoomBean.getGoldRank() != null && "1".equals(mRoomBean.getGoldRank().goldRankSwitch)) {

                    // Rank badges are considered only when a gold-rank object exists and its
                    // switch is the string "1". Otherwise both badge views are hidden.
                    if (!TextUtils.isEmpty(mRoomBean.getGoldRank().roomMonthImgUrl)) {
                        ((InfoViewHolder) holder).mIvMonthRank.setVisibility(View.GONE);
                        ((InfoViewHolder) holder).mIvMonthRank.setImageURI(mRoomBean.getGoldRank().roomMonthImgUrl);
                    } else {
                        ((InfoViewHolder) holder).mIvMonthRank.setVisibility(View.GONE);
                    }

                    // The week badge is shown only when its image URL is non-empty. Tapping it
                    // opens a GoldRankDialog whose url argument is the H5 base URL, then
                    // "/special/statsranks/", then the room's category id.
                    if (!TextUtils.isEmpty(mRoomBean.getGoldRank().roomWeekImgUrl)) {
                        ((InfoViewHolder) holder).mIvWeekRank.setVisibility(View.VISIBLE);
                        ((InfoViewHolder) holder).mIvWeekRank.setImageURI(mRoomBean.getGoldRank().roomWeekImgUrl);

                        ((InfoViewHolder) holder).mIvWeekRank.setOnClickListener(v -> {
                            MobclickAgent.onEvent(SoraApplication.getInstance(), "6_living_list_click", mRoomBean.getGameName());
                            String goldRankUrl = APIHelper.BASE_H5_URL + "/special/statsranks/" + mRoomBean.getCateID();
                            GoldRankDialog goldRankDialog = new GoldRankDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", goldRankUrl);
                            goldRankDialog.setArguments(bundle);
                            // The dialog is shown through the activity's support fragment manager,
                            // which again needs mContext to be a FragmentActivity.
                            goldRankDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "gold_rank_dialog");
                        });

                    } else {
                        ((InfoViewHolder) holder).mIvWeekRank.setVisibility(View.GONE);
                    }

                } else {
                    ((InfoViewHolder) holder).mIvMonthRank.setVisibility(View.GONE);
                    ((InfoViewHolder) holder).mIvWeekRank.setVisibility(View.GONE);
                }


                // Same rule as the follow handler: above 100000 fans the count is shown in units
                // of ten thousand with one decimal, for example 250000 gives 25.0万.
                if (mRoomBean.getFansCount() > 100000) {
                    double rounded = (double) mRoomBean.getFansCount() / 10000;
                    ((InfoViewHolder) holder).mFollowCount.setText(mContext.getString(R.string.follows_num) + String.format("%2.1f", rounded) + "万");
                } else {
                    ((InfoViewHolder) holder).mFollowCount.setText(mContext.getString(R.string.follows_num) + String.valueOf(mRoomBean.getFansCount()));
                }
                // The first button state comes from the manager. Later changes arrive through
                // FollowEvent and the handler.
                if (mFollowManager.getFollowStatus()) {
                    ((InfoViewHolder) mCurrentHolder).mImageFollow.setText("已关注");
                    applyTextTint(((InfoViewHolder) mCurrentHolder).mImageFollow, true);
                } else {
                    ((InfoViewHolder) mCurrentHolder).mImageFollow.setText("关注");
                    applyTextTint(((InfoViewHolder) mCurrentHolder).mImageFollow, false);
                }

                //官方认证显示
                if (mRoomBean.officialStatus == 1) {
                    ((InfoViewHolder) holder).mIvPassv.setVisibility(View.VISIBLE);
                } else {
                    ((InfoViewHolder) holder).mIvPassv.setVisibility(View.GONE);
                }
                //用户名
                ((InfoViewHolder) holder).nickname_txt.setText(mRoomBean.getNick());
                // Modes 0 and 1 use a black nickname. Every other mode uses white.
                if (mThemeMode == 0 || mThemeMode == 1) {
                    ((InfoViewHolder) holder).nickname_txt.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
                } else {
                    ((InfoViewHolder) holder).nickname_txt.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                // Rank details are used only when a rank bean exists and is not flagged as an
                // error. Otherwise the gold icon and all three top avatars are hidden.
                if (mRankBean != null && !mRankBean.isError) {

                    // A ranking_num of exactly 501 shows the qie_star_more text instead of a
                    // number and hides the gold icon. Any other value is appended to the
                    // qie_star_num prefix.
                    if (mRankBean.ranking_num == 501) {
                        ((InfoViewHolder) holder).tvRankNum.setText(mContext.getString(R.string.qie_star_more));
                        ((InfoViewHolder) holder).ivGold.setVisibility(View.GONE);
                    } else {
                        ((InfoViewHolder) holder).tvRankNum.setText(mContext.getString(R.string.qie_star_num) + String.valueOf(mRankBean.ranking_num));
                        if (mRankBean.last_week_top == 1 || mRankBean.last_week_top == 2 || mRankBean.last_week_top == 3) {
                            ((InfoViewHolder) holder).ivGold.setVisibility(View.GONE);
                        } else {
                            ((InfoViewHolder) holder).ivGold.setVisibility(View.GONE);
                        }
                    }

                    // The three top avatars need at least three entries in anchor_list (size
                    // greater than 2). Each image is loaded from the avatar endpoint using that
                    // entry's u_id. With two or fewer entries all three avatars are hidden, so a
                    // partial set is never shown.
                    if (mRankBean.anchor_list != null && !mRankBean.anchor_list.isEmpty() && mRankBean.anchor_list.size() > 2) {
                        ((InfoViewHolder) holder).avatarTop01.setVisibility(View.VISIBLE);
                        ((InfoViewHolder) holder).avatarTop02.setVisibility(View.VISIBLE);
                        ((InfoViewHolder) holder).avatarTop03.setVisibility(View.VISIBLE);
                        ((InfoViewHolder) holder).avatarTop01.setImageURI(Uri.parse("https://cdn.example/avatar.php?uid=" + mRankBean.anchor_list.get(0).u_id));
                        ((InfoViewHolder) holder).avatarTop02.setImageURI(Uri.parse("https://cdn.example/avatar.php?uid=" + mRankBean.anchor_list.get(1).u_id));
                        ((InfoViewHolder) holder).avatarTop03.setImageURI(Uri.parse("https://cdn.example/avatar.php?uid=" + mRankBean.anchor_list.get(2).u_id));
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
                    public void onClick(View v) {
                        // Tapping the rank row logs an analytics event and then opens the star
                        // rank screen.
                        MobclickAgent.onEvent(mContext, "room_anchor_leaderboard_click");
                        Intent intent = new Intent(mContext, QieStarRankActivity.class);
                        mContext.startActivity(intent);
                    }
                });

                //砝码显示
                mOwnerWeight = mRoomBean.getOwerWeight();
                // When the weight is empty the text is left untouched, so a reused holder keeps
                // its earlier weight text.
                if (!TextUtils.isEmpty(mOwnerWeight)) {
                    ((InfoViewHolder) holder).mWighttxt.setText(mContext.getString(R.string.qie_weight) + mOwnerWeight);
                }
                //主播简介
                if (TextUtils.isEmpty(mRoomBean.getDetail())) {
                    ((InfoViewHolder) holder).detail_tv.setText(mContext.getString(R.string.anchor_undesc));
                    ((InfoViewHolder) holder).detail_tv.setVisibility(View.VISIBLE);
                    ((InfoViewHolder) holder).detail_tv.setTextColorType(mThemeMode,mThemeInfo);
                } else {
                    ((InfoViewHolder) holder).detail_tv.setText(mRoomBean.getDetail());
                    ((InfoViewHolder) holder).detail_tv.setVisibility(View.VISIBLE);
                    ((InfoViewHolder) holder).detail_tv.setTextColorType(mThemeMode,mThemeInfo);
                }
                ((InfoViewHolder) holder).detail_tv.setTextColorType(mThemeMode,mThemeInfo);
                //查看更多按钮
                ((InfoViewHolder) holder).tvMore.setText("更多");
                ((InfoViewHolder) holder).detail_tv.shrink();
                ((InfoViewHolder) holder).tvMore.setOnClickListener(view -> {
                    // The toggle reads the view's own expand state, so the label and the state
                    // stay in step: collapsed shows 更多, expanded shows 收起. Each bind first resets
                    // the label to 更多 and collapses the text, so a reused holder never starts out
                    // expanded.
                    if (!((InfoViewHolder) holder).detail_tv.isExpand()) {
                        ((InfoViewHolder) holder).tvMore.setText("收起");
                        ((InfoViewHolder) holder).detail_tv.expand();
                    } else {
                        ((InfoViewHolder) holder).tvMore.setText("更多");
                        ((InfoViewHolder) holder).detail_tv.shrink();
                    }
                });

                ((InfoViewHolder) holder).detail_tv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This check runs 100 ms after binding, once the new text has had time to
                        // lay out. The more button is shown only when the full text needs more
                        // than one line. The null check covers fields already cleared by unbind.
                        if (((InfoViewHolder) holder).detail_tv !=null) {
                            if (((InfoViewHolder) holder).detail_tv.getRealLine() > 1) {
                                ((InfoViewHolder) holder).tvMore.setVisibility(View.VISIBLE);
                            } else {
                                ((InfoViewHolder) holder).tvMore.setVisibility(View.GONE);
                            }
                        }
                    }
                }, 100);
                //弹出pop
                View wavetv = LayoutInflater.from(mContext).inflate(R.layout.pop_wight_tip, null);
                // A new popup, 130 by 30 dp, is built on every bind. It has a transparent
                // background and is focusable and outside-touchable, so a tap outside it closes
                // it.
                PopupWindow popWindow = new PopupWindow(wavetv, (int) Util.dp2px(130), (int) Util.dp2px(30));
                popWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                popWindow.setFocusable(true);
                popWindow.setOutsideTouchable(true);
                ((InfoViewHolder) holder).ivWightTip.setOnClickListener(view -> {
                    // Example, with the icon at screen x 500 px, 40 px wide, at density 2 so that
                    // 65 dp is 130 px: x = 500 - 130 + 20 = 390. The 260 px popup then spans 390
                    // to 650, centred on the icon's centre at 520. The y value places it just
                    // below the icon.
                    int[] location = new int[2];
                    ((InfoViewHolder) holder).ivWightTip.getLocationOnScreen(location);
                    int x = location[0];
                    int y = location[1];
                    popWindow.showAtLocation(((InfoViewHolder) holder).ivWightTip, Gravity.NO_GRAVITY, x - ((int) Util.dip2px(mContext, 65)) + ((InfoViewHolder) holder).ivWightTip.getWidth() / 2, y + ((InfoViewHolder) holder).ivWightTip.getHeight());
                });
                //主播头像
                ((InfoViewHolder) holder).avatar_iv.setImageURI(mRoomBean.getAvatar().replace("&size=big", "") + "&time=" + System.currentTimeMillis() / 1000);
                // Modes 0 and 1 share white backgrounds and black notice and rank text. Mode 0
                // then uses grey resources for counts and icons. Mode 1 takes the follow and
                // weight colours from auxiliary colour 2 and the more label from colour 1, and it
                // sets the themed avatar frame.
                if (mThemeMode == 0 || mThemeMode == 1) {
                    ((InfoViewHolder) holder).user_layout.setBackgroundResource(R.color.white);
                    ((InfoViewHolder) holder).rlStarRank.setBackgroundResource(R.color.white);
                    ((InfoViewHolder) holder).anchor_room_info_notice.setBackgroundResource(R.color.white);
                    ((InfoViewHolder) holder).tv_anchor_notice.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
                    ((InfoViewHolder) holder).tvRankNum.setTextColor(mContext.getResources().getColor(R.color.text_color_black));

                    if(mThemeMode == 0){
                        ((InfoViewHolder) holder).mFollowCount.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
                        ((InfoViewHolder) holder).mWighttxt.setTextColor(mContext.getResources().getColor(R.color.text_color_grey));
                        ((InfoViewHolder) holder).ivWightTip.setImageTintList(mContext.getResources().getColor(R.color.text_color_grey));
                        ((InfoViewHolder) holder).iv_arrow.setImageTintList(mContext.getResources().getColor(R.color.text_color_grey));
                        ((InfoViewHolder) holder).tvMore.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
                    }else{
                        String auxColor2 = getAuxiliaryColor2();
                        ((InfoViewHolder) holder).mFollowCount.setTextColor(Color.parseColor(auxColor2));
                        ((InfoViewHolder) holder).mWighttxt.setTextColor(Color.parseColor(auxColor2));
                        setAnchorAvatar((InfoViewHolder) holder, R.drawable.iv_anchor_avatar_tint);
                        ((InfoViewHolder) holder).tvMore.setTextColor(Color.parseColor(getAuxiliaryColor1()));
                    }

                } else if (mThemeMode == 2) {
                    // Mode 2 is applied only when a theme bean exists; without one the header
                    // keeps the colours of its previous bind. The follow and weight text is set
                    // black and then at once overridden with auxiliary colour 2.
                    if (mThemeInfo != null) {
                        String auxColor4 = getAuxiliaryColor4();
                        ((InfoViewHolder) holder).user_layout.setBackgroundColor(Color.parseColor(auxColor4));
                        ((InfoViewHolder) holder).rlStarRank.setBackgroundColor(Color.parseColor(auxColor4));
                        ((InfoViewHolder) holder).anchor_room_info_notice.setBackgroundColor(Color.parseColor(auxColor4));
                        ((InfoViewHolder) holder).tv_anchor_notice.setTextColor(mContext.getResources().getColor(R.color.white));
                        ((InfoViewHolder) holder).tvRankNum.setTextColor(mContext.getResources().getColor(R.color.white));
                        ((InfoViewHolder) holder).mFollowCount.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
                        ((InfoViewHolder) holder).mWighttxt.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
                        String auxColor2 = getAuxiliaryColor2();
                        ((InfoViewHolder) holder).mFollowCount.setTextColor(Color.parseColor(auxColor2));
                        ((InfoViewHolder) holder).mWighttxt.setTextColor(Color.parseColor(auxColor2));
                        setAnchorAvatar((InfoViewHolder) holder, R.drawable.iv_anchor_avatar_dark);

                        ((InfoViewHolder) holder).tvMore.setTextColor(Color.parseColor(getAuxiliaryColor1()));
                    }
                }
            }
        }
    }

    /**
     * Uses the theme's head_anchor image when it is present. Otherwise it sets the given drawable
     * as the avatar frame.
     */
    private void setAnchorAvatar(InfoViewHolder holder, int anchor_avatar_dark) {
        if (mThemeInfo != null && !TextUtils.isEmpty(mThemeInfo.head_anchor)) {
            holder.ivAnchorAvatarFrament.setImageURI(mThemeInfo.head_anchor);
        } else {
            holder.ivAnchorAvatarFrament.setImageResource(anchor_avatar_dark);
        }
    }

    /**
     * Colours the follow button, whose background must be a GradientDrawable; that drawable is
     * recoloured in place. Mode 0, followed: gray background, white text. Mode 0, not followed:
     * yellow background, black text. Modes 1 and 2 with a theme, followed: background from
     * auxiliary colour 3, text from colour 2. Not followed: background from colour 1, text from
     * the main colour. A colour without a leading # gets one, so ff8800 becomes #ff8800.
     */
    @SuppressLint("ResourceAsColor")
    private void applyTextTint(TextView view, boolean isChose) {
        int bgColor = R.color.color_yellow_ffd800;
        int fontColor = R.color.text_color_black;
        if (view != null) {
            if (mThemeMode == 0) {
                if (isChose) {
                    bgColor = mContext.getResources().getColor(R.color.color_text_gray_14);
                    fontColor = mContext.getResources().getColor(R.color.white);
                } else {
                    bgColor = mContext.getResources().getColor(R.color.color_yellow_ffd800);
                    fontColor = mContext.getResources().getColor(R.color.text_color_black);
                }
            } else if (mThemeMode == 1 || mThemeMode == 2) {
                if (mThemeInfo != null) {
                    if (isChose) {
                        String text_color = mThemeInfo.theme_auxiliary_color3.startsWith("#")
                                ? mThemeInfo.theme_auxiliary_color3 : "#" + mThemeInfo.theme_auxiliary_color3;
                        String bg_color = getAuxiliaryColor2();

                        bgColor = Color.parseColor(text_color);
                        fontColor = Color.parseColor(bg_color);
                    } else {
                        String bg_color = mThemeInfo.theme_main_color.startsWith("#")
                                ? mThemeInfo.theme_main_color : "#" + mThemeInfo.theme_main_color;
                        String text_color = mThemeInfo.theme_auxiliary_color1.startsWith("#")
                                ? mThemeInfo.theme_auxiliary_color1 : "#" + mThemeInfo.theme_auxiliary_color1;

                        bgColor = Color.parseColor(text_color);
                        fontColor = Color.parseColor(bg_color);
                    }
                }
            }
            view.setTextColor(fontColor);
            ((GradientDrawable) view.getBackground()).setColor(bgColor);
        }
    }


    /**
     * Background colour for mode 2 rows. It is the theme's auxiliary colour 4 with a # added if
     * missing, or white when there is no theme.
     */
    @NotNull
    private String getAuxiliaryColor4() {
        return mThemeInfo != null ?
                (mThemeInfo.theme_auxiliary_color4.startsWith("#")
                        ? mThemeInfo.theme_auxiliary_color4 : "#" + mThemeInfo.theme_auxiliary_color4) : "#ffffff";
    }

    @NotNull
    private String getAuxiliaryColor2() {
        // With no theme, or a colour that does not parse, the fallback is "#999999". The same
        // prefixing rule applies as for color 4.
        String color = mThemeInfo != null ?
                (mThemeInfo.theme_auxiliary_color2.startsWith("#")
                        ? mThemeInfo.theme_auxiliary_color2 : "#" + mThemeInfo.theme_auxiliary_color2) : "#999999";
        // The colour is parsed only to validate it. For example "12345" becomes "#12345", which
        // parseColor rejects because it is neither 6 nor 8 hex digits, so the gray fallback is
        // returned instead.
        try {
            Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            color = "#999999";
        }
        return color;
    }

    /**
     * Auxiliary colour 1, with the same # rule. It is white when there is no theme and is used for
     * the more label.
     */
    @NotNull
    private String getAuxiliaryColor1() {
        return mThemeInfo != null ?
                (mThemeInfo.theme_auxiliary_color1.startsWith("#")
                        ? mThemeInfo.theme_auxiliary_color1 : "#" + mThemeInfo.theme_auxiliary_color1) : "#ffffff";
    }

    /**
     * Only the most recently created info and empty holders are unbound here, since each holder
     * constructor replaced the stored unbinder. Afterwards the subscription is gone, the context
     * is null and the mode is back to 0.
     */
    public void onDestroy() {
        if (mInfoUnbinder != null) {
            mInfoUnbinder.unbind();
        }
        if (mEmptyUnbinder != null) {
            mEmptyUnbinder.unbind();
        }
        unregisterEvent();
        mContext = null;
        mThemeMode = 0;
    }

    /**
     * EventBus calls this on the main thread for each FollowEvent. The update is queued on
     * mUpdateHandler and applied in a later pass of the message loop.
     */
    public void onEventMainThread(FollowEvent followEvent) {
        Message msg = Message.obtain();
        msg.obj = followEvent;
        mUpdateHandler.sendMessage(msg);
    }

    public void onEventMainThread(GiftNewBroadEvent giftSendBackEvent) {
        LogUtil.d("giftNewBroadcastBean", "giftSendBackMsgBean: " + giftSendBackEvent.giftNewBroadcastBean.toString());
        // Stored on the room bean as well, once setData has given one, so the next bind of the
        // info row shows the new weight.
        mOwnerWeight = WeightUtil.getWight(giftSendBackEvent.giftNewBroadcastBean.getDw());
        if (mRoomBean != null) {
            mRoomBean.setOwerWeight(mOwnerWeight);
        }
        // Casting a null mCurrentHolder still gives null, so without a bound header only the
        // stored weight changes. Otherwise the visible text is rewritten at once.
        if (((InfoViewHolder) mCurrentHolder) != null) {
            ((InfoViewHolder) mCurrentHolder).mWighttxt.setText(mContext.getString(R.string.qie_weight) + mOwnerWeight);
        }
    }

    /**
     * Each row is inflated with the parent supplying layout params but is not attached, as
     * RecyclerView requires. An unknown view type yields a null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_INFO) {
            View itemView = mInflater.inflate(R.layout.view_room_info, parent, false);
            holder = new InfoViewHolder(itemView);
        } else if (viewType == TYPE_RECO) {
            View itemView = mInflater.inflate(R.layout.layout_recyclerview, parent, false);
            holder = new ViewItemHolder(itemView);
        } else if (viewType == TYPE_EMPTY) {
            View itemView = mInflater.inflate(R.layout.view_video_empty, parent, false);
            holder = new EmptyViewHolder(itemView);
        } else if (viewType == TYPE_RAF) {
            View itemView = mInflater.inflate(R.layout.anchor_latest_raf_layout, parent, false);
            holder = new RafViewHolder(itemView);
        } else {
            holder = null;
        }
        return holder;
    }


    /**
     * Header holder. Binding in the constructor stores its unbinder on the adapter, replacing any
     * earlier one.
     */
    class InfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_layout)
        RelativeLayout user_layout;
        @BindView(R.id.anchor_room_info_notice)
        LinearLayout anchor_room_info_notice;
        @BindView(R.id.avatar_iv)
        SimpleDraweeView avatar_iv;
        @BindView(R.id.iv_wight_tip)
        TintImageView ivWightTip;
        @BindView(R.id.iv_arrow)
        TintImageView iv_arrow;
        @BindView(R.id.follow_count)
        TintTextView mFollowCount;
        @BindView(R.id.tv_anchor_notice)
        TextView tv_anchor_notice;
        @BindView(R.id.iv_passv)
        ImageView mIvPassv;
        @BindView(R.id.wight_txt)
        TintTextView mWighttxt;
        @BindView(R.id.nickname_txt)
        TextView nickname_txt;
        @BindView(R.id.detail_tv)
        TintExpandTextView detail_tv;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.iv_follow)
        TintTextView mImageFollow;
        @BindView(R.id.rl_star_rank)
        RelativeLayout rlStarRank;
        @BindView(R.id.tv_rank_num)
        TextView tvRankNum;
        @BindView(R.id.iv_gold)
        ImageView ivGold;
        @BindView(R.id.avatar_top01)
        SimpleDraweeView avatarTop01;
        @BindView(R.id.avatar_top02)
        SimpleDraweeView avatarTop02;
        @BindView(R.id.avatar_top03)
        SimpleDraweeView avatarTop03;
        @BindView(R.id.iv_month_rank)
        SimpleDraweeView mIvMonthRank;
        @BindView(R.id.iv_week_rank)
        SimpleDraweeView mIvWeekRank;
        @BindView(R.id.iv_anchor_avatar_frament)
        SimpleDraweeView ivAnchorAvatarFrament;

        public InfoViewHolder(View itemView) {
            super(itemView);
            mInfoUnbinder = ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Empty-notice holder. Like the header holder, it stores its unbinder on the adapter and
     * replaces the previous one.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_silimar)
        TextView empty_silimar;
        @BindView(R.id.iv_empty_image)
        TintImageView iv_empty_image;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            mEmptyUnbinder = ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Grid holder for similar videos. The spacing (12 dp, 1.5 dp, 12 dp) and a two-column grid are
     * set once here rather than on each bind, so rebinding does not stack item decorations.
     */
    class ViewItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view)
        RecyclerView mRecyclerView;
        @BindView(R.id.tv_anchor_production)
        TextView tv_anchor_production;
        @BindView(R.id.room_info_anchor_production)
        LinearLayout room_info_anchor_production;

        public ViewItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRecyclerView.requestLayout();
            mRecyclerView.addItemDecoration(new SpacesTwoItemDecoration(DisPlayUtil.dip2px(mContext, 12), DisPlayUtil.dip2px(mContext, 1.5f), Util.dip2px(mContext, 12)));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            mRecyclerView.setLayoutManager(gridLayoutManager);

        }
    }

    /**
     * Raffle row holder, whose views are looked up by id directly. refreshRafItems keeps the first
     * child of rafLayoutParent and appends one view per raffle entry after it.
     */
    class RafViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rafLayoutParent;
        TextView tvAnchorWelfare;
        TintTextView tvPrizeNumDes;
        LinearLayout roomInfoAnchorWelfare;

        public RafViewHolder(View itemView) {
            super(itemView);
            rafLayoutParent = (LinearLayout) itemView.findViewById(R.id.raf_layout_parent);
            tvAnchorWelfare = (TextView) itemView.findViewById(R.id.tv_anchor_welfare);
            tvPrizeNumDes = (TintTextView) itemView.findViewById(R.id.tv_prize_num_des);
            roomInfoAnchorWelfare = (LinearLayout) itemView.findViewById(R.id.room_info_anchor_welfare);
        }
    }

    /**
     * Child 0 is kept. When there is more than one child, everything after it is removed
     * before the list is added again, so rebinding a reused holder does not append duplicates.
     */
    private void refreshRafItems(ViewGroup rafLayoutParent) {
        int childCount = rafLayoutParent.getChildCount();
        if (childCount > 1) {
            rafLayoutParent.removeViews(1, childCount - 1);
        }
        // Only the last entry is flagged with isLast. With three entries, only index 2 gets true.
        for (int i = 0; i < mRafList.size(); i++) {
            rafLayoutParent.addView(createRafItemView(mRafList.get(i), (i == mRafList.size() - 1)));
        }
    }

    /**
     * Builds one raffle entry from its own inflated layout, colouring it for the current mode.
     * Returns null for a null bean.
     */
    private View createRafItemView(AnchorLatestRafBean rafBean, boolean isLast) {
        if (rafBean == null) {
            return null;
        }
        View itemView = View.inflate(mContext, R.layout.anchor_latest_raf_item, null);
        //奖品及数量
        TextView tvPrizeNumDec = (TextView) itemView.findViewById(R.id.prize_name);
        //中奖用户昵称(可能有多个)
        TextView tvWinnerNames = (TextView) itemView.findViewById(R.id.winner_names);
        //结束时间
        TextView tvNameDate = (TextView) itemView.findViewById(R.id.name_date);
        // Mode 0 paints winner names yellow. Modes 0 and 1 use gray for the date, and mode 2 uses
        // auxiliary colour 2.
        if (mThemeMode == 0 || mThemeMode == 1) {
            if (mThemeMode == 0) {
                tvWinnerNames.setTextColor(mContext.getResources().getColor(R.color.color_yellow_ffd800));
            }
            tvNameDate.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_02));
        } else if (mThemeMode == 2) {
            String auxColor2 = getAuxiliaryColor2();
            tvNameDate.setTextColor(Color.parseColor(auxColor2));
        }
        // The prize line reads prize*count, so a prize with count 3 gives prize*3. If either part
        // is empty the inflated text is left as it is.
        if (!TextUtils.isEmpty(rafBean.getPrize()) && !TextUtils.isEmpty(rafBean.getPrize_num())) {
            tvPrizeNumDec.setText(rafBean.getPrize() + "*" + rafBean.getPrize_num());
        }
        // Each winner becomes "@nickname " in list order, so two winners give "@a @b ". A null or
        // empty list shows 无.
        if (rafBean.getLucky_list() == null || rafBean.getLucky_list().isEmpty()) {
            tvWinnerNames.setText("无");
        } else {
            StringBuilder winnerNames = new StringBuilder();
            for (AnchorLatestRafBean.LuckyListBean winnerBean : rafBean.getLucky_list()) {
                winnerNames.append("@").append(winnerBean.getNickname()).append(" ");
            }
            tvWinnerNames.setText(winnerNames.toString());
        }
        // end_ts is in seconds. Multiplying by the long 1000L keeps the millisecond value in long
        // arithmetic, since a seconds value near 1.7 billion times 1000 would overflow int. The
        // result is formatted as year-month-day hour:minute in the device's default time zone.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(rafBean.getEnd_ts() * 1000L));
        tvNameDate.setText(dateStr);
        return itemView;
    }
}
