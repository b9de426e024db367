/*
 * Shows a bottom-sheet panel for the current live room's fan group: the group's status and stats,
 * the viewer's fan-card state, and actions to join, wear or switch a card. Each onResume, and each
 * "event_join_fans_group_refresh" post, calls refreshInfo, which reads the room id and RoomBean
 * from QieBaseEventBus, fetches FansCardInfo through the activity-scoped AppFansGroupViewModel,
 * keeps the result in the info field, and renders the center and bottom panels from it. Clicks go
 * through onClick to onViewClicked, which opens pages, sends the fan-card gift over the danmu
 * connection or opens FansCardWearDialog. The static fansCardEvent and joinFansGroup are called
 * from outside a dialog instance; joinFansGroup posts the refresh event that an open panel listens
 * for.
 */
package com.tencent.tv.qie.room.fancard;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;
import com.tencent.tv.qie.qiedanmu.data.send.SendGiftBean;
import com.tencent.tv.qie.qiedanmu.style.FanCardDanmu;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.fancard.bean.FansCardInfo;
import com.tencent.tv.qie.room.fancard.bean.FansJoinInfo;
import com.tencent.tv.qie.room.fancard.model.AppFansGroupViewModel;
import com.tencent.tv.qie.room.model.bean.PlayerUserBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.normal.widget.RoomInfoWidget;
import com.tencent.tv.qie.starrank.activity.QieStarRankActivity;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.tencent.tv.qie.web.RecoWebActivity;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.BaseDialogFragment;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.view.player.PlayerActivityControl;

public class FansCardDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Obtained in onCreateView from the host activity's scope rather than this fragment's, and
     * given each fetched FansCardInfo through setInfo.
     */
    private AppFansGroupViewModel model;
    private LinearLayout llContainer;
    /**
     * Latest fetched data; null until the first successful refreshInfo response, and read by the
     * wear-avatar click handler.
     */
    private FansCardInfo info;

    LottieAnimationView isLive;/*直播中、空闲中*/
    SimpleDraweeView ivAvatar;/*主播头像*/
    TextView tvFasGroupName;/*粉丝团名称*/
    ImageView ivKnowMore;/*了解更多*/
    TextView tvFasRankName;/*粉丝榜*/
    TextView tvFasRank;/*粉丝榜的排名或500+*/
    TextView fanNum;/*总粉丝数量*/
    TextView tvXiangqing;
    LinearLayout fanNoCard;
    View recordSmall;
    View recordBig;

    LinearLayout fanRecorder;
    TextView fanNew;/*本周粉丝数*/
    TextView fanIntimate;/*本周粉丝亲密度*/
    LinearLayout fanData;/*粉丝数据,本周亲密度*/
    LinearLayout fanReward;/*粉丝奖励*/
    RelativeLayout rlBottom;/*去加入,底部部分*/
    LinearLayout sendCard;/*粉丝卡*/
    TextView sendCardTv;
    TextView fanNocardTv;/*还没有粉丝牌的提示*/
    TextView cardWearTv;/*你还有多少张粉丝卡*/
    TextView wearCard;/*佩戴、切换按钮*/
    TextView fanHint;/*粉丝牌提示*/
    SimpleDraweeView wearAvatar;/*已佩戴人的头像*/
    TextView tvAnchorName;
    ProgressBar progressExp;/*亲密值进度条*/
    TextView tvPoorExp;/*差多少经验值升级*/
    ConstraintLayout cardWear;/*佩戴内容*/
    FrameLayout avatarFl;/*小挂件包裹层*/
    /**
     * Both re-read from the event bus on each refreshInfo call, so they follow the room currently
     * in the player.
     */
    private RoomBean roomBean;
    private String roomId;
    TextView tvTitle;

    /**
     * Default only; onStart replaces mShowStyle with the "show_style" argument.
     */
    public FansCardDialog() {
        mShowStyle = "landscape";
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_room_fans_group;
    }

    @Override
    public void initView() {
        super.initView();
        initViews(getView());
        // Observing with this fragment as owner ties the subscription to its lifecycle; a posted
        // value of 0 hides the navigation bar again, and other values are ignored.
        LiveEventBus.get("UPDATE_FAN_CARD", int.class).observe(this, integer -> {
            if (integer == 0) {
                hideNavigation();
            }
        });
        // Refreshes without tracking (isOpen false), so the "fansPanel" event is only recorded
        // from onResume.
        QieBaseEventBus.observe(this, "event_join_fans_group_refresh", o -> {
            refreshInfo(false);
        });
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }


    private void hideNavigation() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
    }

    /**
     * Looks up the center views inside the ScrollView and the bottom views inside rlBottom, and
     * registers this dialog as click listener for the five clickable views; tvXiangqing gets its
     * own listener later in showCenterPanel.
     */
    private void initViews(View view) {
        rlBottom = view.findViewById(R.id.dialog_room_fans_bottom);
        ScrollView svCenter = view.findViewById(R.id.dialog_room_fans_center);
        ConstraintLayout cardWearSmall = svCenter.findViewById(R.id.dialog_room_fans_recorder_small);/*头像部分*/
        tvTitle = view.findViewById(R.id.tv_title);
        tvXiangqing = svCenter.findViewById(R.id.tv_xiangqing);
        fanNoCard = svCenter.findViewById(R.id.fan_no_card);
        recordSmall = svCenter.findViewById(R.id.record_small);/*扁扁*/
        recordBig = svCenter.findViewById(R.id.record_big);/*胖胖*/
        ivAvatar = cardWearSmall.findViewById(R.id.iv_avatar);
        avatarFl = cardWearSmall.findViewById(R.id.avatar_fl);
        tvFasGroupName = cardWearSmall.findViewById(R.id.tv_fas_group_name);
        ivKnowMore = cardWearSmall.findViewById(R.id.iv_know_more);
        tvFasRankName = cardWearSmall.findViewById(R.id.tv_fas_rank_name);
        tvFasRank = cardWearSmall.findViewById(R.id.tv_fas_rank);
        fanNum = svCenter.findViewById(R.id.fan_num);
        fanNew = svCenter.findViewById(R.id.fan_new);
        fanIntimate = svCenter.findViewById(R.id.fan_intimate);
        fanData = svCenter.findViewById(R.id.fan_data);
        fanHint = svCenter.findViewById(R.id.fan_hint);
        fanReward = svCenter.findViewById(R.id.fan_reward);
        sendCardTv = svCenter.findViewById(R.id.send_card_tv);
        sendCard = svCenter.findViewById(R.id.send_card);
        fanRecorder = svCenter.findViewById(R.id.fan_recorder);

        fanNocardTv = rlBottom.findViewById(R.id.fan_nocard_tv);
        cardWearTv = rlBottom.findViewById(R.id.card_wear_tv);
        wearCard = rlBottom.findViewById(R.id.wear_card);
        wearAvatar = rlBottom.findViewById(R.id.wear_avatar);
        isLive = rlBottom.findViewById(R.id.is_live);/*佩戴人的头像,直播中,空闲中*/
        tvAnchorName = rlBottom.findViewById(R.id.tv_anchor_name);
        progressExp = rlBottom.findViewById(R.id.progress_exp);
        tvPoorExp = rlBottom.findViewById(R.id.tv_poor_exp);
        cardWear = rlBottom.findViewById(R.id.card_wear);

        llContainer = view.findViewById(R.id.ll_container);

        ivKnowMore.setOnClickListener(this);
        tvFasRank.setOnClickListener(this);
        sendCard.setOnClickListener(this);
        wearCard.setOnClickListener(this);
        wearAvatar.setOnClickListener(this);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be set before initView runs, since refreshInfo uses the model as soon as the dialog
        // resumes.
        model = ViewModelProviders.of(getActivity()).get(AppFansGroupViewModel.class);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Handled first, then reported to the analytics auto-tracker for the same view.
        onViewClicked(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, tv.douyu.base.R.style.MyDialogFragmentStyleWithoutDim);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on each resume because the bar can reappear while the dialog is in the
        // background.
        hideNavigation();
        refreshInfo(true);
    }

    private String mShowStyle;

    private String mCurrentRoomId;

    @Override
    public void onStart() {
        super.onStart();
        // getArguments() is used without a null check, so the dialog must be shown with an
        // arguments Bundle. Only the exact value "portrait" is treated as portrait; anything else,
        // including the "landScape" default, takes the landscape branch.
        mShowStyle = getArguments().getString("show_style", "landScape");
        mCurrentRoomId = getArguments().getString("current_room_id", "");
        if (mShowStyle.equals("portrait")) {
            // Portrait uses a fixed 473dp height; landscape uses RoomInfoWidget.mHeight plus the
            // navigation bar height, so the sheet also covers the area under the bar.
            mHeight = (int) Util.dip2px(mActivity, 473);
        } else {
            mHeight = RoomInfoWidget.mHeight + ImmersionBar.getNavigationBarHeight(getActivity());
        }
        if ("portrait".equals(mShowStyle)) {
            tvTitle.setBackground(mActivity.getDrawable(R.drawable.bg_ffffff_top_radius_14));
        } else {
            tvTitle.setBackground(mActivity.getDrawable(R.drawable.bg_ffffff));
        }
        // Anchors the window to the bottom with the bottom-dialog animation; mWidth and mHeight
        // must be set before setLayout.
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.MyBottomDialog);
        mWindow.setLayout(mWidth, mHeight);
    }

    /**
     * Each id is handled in its own branch that returns, so one click triggers at most one action.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_know_more) {
            gotoRecoWeb();
            return;
        }

        if (id == R.id.tv_fas_rank) {/*粉丝榜*/
            Intent intent = new Intent(getContext(), QieStarRankActivity.class);
            intent.putExtra(QieStarRankActivity.Companion.getTAG_DATA_TYPE(), 3);
            getActivity().startActivity(intent);
            return;
        }

        if (id == R.id.send_card) {/*加入粉丝卡,送你粉丝卡*/
            // Nothing happens when the fan-card gift is not yet known to QieDanmuManager.
            GiftBean giftBean = QieDanmuManager.fansCardGift;

            if (giftBean != null) {
                //同一个用户不能获取自己的粉丝卡
                if (UserInfoManager.Companion.getInstance().isSameUser(roomBean.getRoomInfo().getOwner_uid())) {
                    ToastUtils.getInstance().toast("无法加入自己的粉丝团");
                } else {
                    // Source is 1 when the room's show style is "3" and 0 otherwise; one gift is
                    // sent to the room owner, and the send is tracked with entrance source 0.
                    boolean isShowStyleThree = "3".equals(roomBean.getRoomInfo().getShowStyle());
                    int source = isShowStyleThree ? 1 : 0;
                    QieDanmuManager.getInstance(mActivity).send(new SendGiftBean(Integer.parseInt(giftBean.giftId), 1, source, roomBean.getRoomInfo().getOwner_uid()));
                    fansCardEvent(giftBean.giftId, 0);
                }

            }

            return;
        }

        if (id == R.id.wear_card) {/*佩戴,切换按钮*/
            // The tag lookup stops a second FansCardWearDialog from opening if the button is
            // tapped again while one is showing.
            if (getChildFragmentManager().findFragmentByTag("FansCardWearDialog") == null) {
                FansCardWearDialog dialog = new FansCardWearDialog();
                Bundle bundle = new Bundle();
                bundle.putString("show_style", mShowStyle);
                bundle.putString("current_room_id", mCurrentRoomId);
                // The child dialog gets a reference to this panel and the same show style and room
                // id, so it can size itself the same way.
                dialog.setFanDialog(this);
                dialog.setArguments(bundle);
                // Exceptions from show, such as showing after state has been saved, are caught and
                // only printed.
                try {
                    dialog.show(getChildFragmentManager(), "FansCardWearDialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        if (id == R.id.wear_avatar) {/*粉丝卡头像,切换直播间*/
            // Switches rooms only when the worn card's source room is live (status 1) and differs
            // from the room the player is showing; otherwise the tap does nothing.
            if (info.user_info.wear_card_src_room_show_status == 1) {/*直播中*/
                if (!TextUtils.equals(info.user_info.wear_card_src_room_id, (String) QieBaseEventBus.getData("PLAYER_ROOM_ID"))) {
                    PlayerActivityControl.post("PLAYER_CONTROL_6", info.user_info.wear_card_src_room_id, info.user_info.wear_card_src_room_show_style, "", "粉丝牌");
                }
                return;
            }
            return;
        }
    }


    private void gotoRecoWeb() {
        Intent i = new Intent(mActivity, RecoWebActivity.class);
        // Opens the fan-group intro page under the H5 base URL with sharing turned off; also used
        // by the "details" link when the group is not opened.
        i.putExtra("url", QieNetClient.BASE_H5_URL + "/cms/special/2020/fansteamintro");
        i.putExtra("share", false);
        startActivity(i);
    }


    /**
     * isOpen is true only for the onResume call, where it gates the "fansPanel" analytics event;
     * refreshes from the event bus pass false.
     */
    public void refreshInfo(boolean isOpen) {

        roomId = (String) QieBaseEventBus.getData("PLAYER_ROOM_ID");
        roomBean = (RoomBean) EventObserver.getAt(QieBaseEventBus.getData("PLAYER_CONTROL_29"), 0);

        // With no room id or no RoomBean yet, no request is made and the panel keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(roomId) && roomBean != null) {
            model.getFansCardInfo(roomId, new QieEasyListener2<FansCardInfo>(this) {
                @Override
                public void onQieSuccess(@NotNull QieResult<FansCardInfo> qieResult) {
                    // Stored before rendering so click handlers and the view model see the same
                    // data the panels are drawn from.
                    info = qieResult.getData();
                    model.setInfo(qieResult.getData());
                    showCenterPanel(qieResult.getData());
                    showBottomPanel(qieResult.getData());
                    if (isOpen){
                        // Card name is "无" when the group is not opened, and level is 0 when the
                        // viewer has not joined this room's group.
                        SensorsManager.put("entranceSource",0)
                                .put("anchorID",info.anchor_info.uid)
                                .put("anchorType",roomBean.getRoomInfo().getGameName())
                                .put("isOpen",info.room_group.opened_mark)
                                .put("cardName",info.room_group.opened_mark?info.room_group.fans_name:"无")
                                .put("isJoined",info.user_info.join_current_group_mark)
                                .put("funsLevel",info.user_info.join_current_group_mark?info.user_info.current_group_grade_id:0)
                                .put("nickName",info.anchor_info.nickname)
                                .put("roomID",roomId)
                                .track("fansPanel");

                    }

                }

                @Override
                public void onFailure(@NotNull QieResult<FansCardInfo> qieResult) {
                    super.onFailure(qieResult);
                    // Errors only produce a toast; the previous info and views are kept.
                    ToastUtils.getInstance().showNewToast(qieResult.getMsg());
                }
            });
        }
    }


    /**
     * Three layouts: group not opened shows only the "no card" notice; opened without any card
     * shows the small record with rewards and the send button; opened with a card shows the large
     * record with stats and a hint line, which depends on whether the viewer joined this room's
     * group.
     */
    private void showCenterPanel(FansCardInfo fansCardInfo) {
        boolean isOpen = fansCardInfo.room_group.opened_mark;
        if (isOpen) {/*开启*/
            fanNoCard.setVisibility(View.GONE);
            fanRecorder.setVisibility(View.VISIBLE);
            sendCard.setVisibility(View.VISIBLE);
            boolean isMine = fansCardInfo.user_info.has_any_card_mark;
            if (!isMine) {/*没有粉丝卡*/
                recordSmall.setVisibility(View.VISIBLE);
                recordBig.setVisibility(View.GONE);
                fanData.setVisibility(View.GONE);
                fanReward.setVisibility(View.VISIBLE);
                fanHint.setVisibility(View.GONE);

            } else {/*有粉丝卡数据*/
                recordSmall.setVisibility(View.GONE);
                recordBig.setVisibility(View.VISIBLE);
                fanData.setVisibility(View.VISIBLE);
                // Hidden here and shown again below when the viewer has cards but none from this
                // room's group.
                sendCard.setVisibility(View.GONE);
                fanHint.setVisibility(View.VISIBLE);

                fanNum.setText(fansCardInfo.room_group.total_num);/*总粉丝*/
                fanNew.setText(fansCardInfo.room_group.week_num);/*本周新增粉丝*/
                /*本周粉丝团亲密度*/
                try {
                    // Values above 99999 are shortened by NumberUtils.dw; smaller ones are shown
                    // as returned. If the value does not parse as an int, the exception is caught
                    // and the text is left unchanged.
                    int i = Integer.parseInt(fansCardInfo.room_group.week_intimacy);
                    if (i > 99999) {
                        fanIntimate.setText(NumberUtils.dw(fansCardInfo.room_group.week_intimacy));
                    } else {
                        fanIntimate.setText(fansCardInfo.room_group.week_intimacy);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SpannableStringBuilder s = new SpannableStringBuilder();
                if (fansCardInfo.user_info.join_current_group_mark == false) {

                    sendCard.setVisibility(View.VISIBLE);
                    fanHint.setVisibility(View.VISIBLE);
                    s.append(" 你还没有" + "Ta" + "的粉丝牌,赠送真爱卡即可获得");
                    // Position 0 is passed here, while the joined branch's string starts with a
                    // space, as this one does, to leave room near the start.
                    FanCardDanmu.addFanCard(fanHint, s, 0, fansCardInfo.room_group.fans_name, fansCardInfo.room_group.group_pic);
                } else {
                    fanReward.setVisibility(View.GONE);
                    fanHint.setVisibility(View.VISIBLE);
                    s.append(" 已获得" + "Ta" + "的粉丝牌,今日亲密值 ");
                    s.append(fansCardInfo.user_info.current_day_intimacy + "/" + fansCardInfo.user_info.current_day_intimacy_limit);
                    // The prefix " 已获得Ta的粉丝牌,今日亲密值 " is 17 characters, so the span covers only the
                    // day-intimacy digits; for 35/100 it colors characters 17 to 19, "35", and
                    // leaves "/100" plain.
                    s.setSpan(new ForegroundColorSpan(0xffffb533), 17, String.valueOf(fansCardInfo.user_info.current_day_intimacy).length() + 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // join_current_group_mark is always true in this branch, so the room-specific
                    // group picture is used.
                    FanCardDanmu.addFanCard(fanHint, s, 0, fansCardInfo.room_group.fans_name, fansCardInfo.user_info.join_current_group_mark ? fansCardInfo.user_info.current_room_group_pic : fansCardInfo.room_group.group_pic);
                }

            }

            ivAvatar.setImageURI(QieNetClient.getUserAvatar(fansCardInfo.anchor_info.uid));
            tvFasGroupName.setText(fansCardInfo.anchor_info.nickname + "的粉丝团");
            // A week_rank of 99999 is shown as "500+"; any other value is shown as returned.
            int rank = Integer.parseInt(fansCardInfo.room_group.week_rank);
            if (rank == 99999) {
                tvFasRank.setText("500+");
            } else {
                tvFasRank.setText(fansCardInfo.room_group.week_rank);
            }
        } else {/*未启用粉丝卡*/
            fanNoCard.setVisibility(View.VISIBLE);
            fanRecorder.setVisibility(View.GONE);
            // Listener is set only for the not-opened case, where the "details" link leads to the
            // intro page.
            tvXiangqing.setOnClickListener(view -> {
                gotoRecoWeb();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    /**
     * Hidden when the room has no open group and the viewer has no card at all; otherwise shows
     * either a wear prompt, the worn card with its level progress, or a "no card yet" line.
     */
    private void showBottomPanel(FansCardInfo fansCardInfo) {
        if (!fansCardInfo.room_group.opened_mark && !fansCardInfo.user_info.has_any_card_mark) {
            rlBottom.setVisibility(View.GONE);
            return;
        }

        boolean has_any_card = fansCardInfo.user_info.has_any_card_mark;


        if (has_any_card) {/*有粉丝卡*/
            fanNocardTv.setVisibility(View.GONE);
            wearCard.setVisibility(View.VISIBLE);
            boolean wearedCard = fansCardInfo.user_info.wear_any_card_mark;
            if (!wearedCard) {/*没有佩戴*/
                cardWearTv.setVisibility(View.VISIBLE);
                cardWear.setVisibility(View.GONE);
                // Count comes from the size of fans_list, filled into the fan_card_wear string
                // resource.
                cardWearTv.setText(getString(R.string.fan_card_wear, fansCardInfo.user_info.fans_list.size()));
                wearCard.setText("佩戴");
            } else {/*已经佩戴了挂件*/
                cardWearTv.setVisibility(View.GONE);
                cardWear.setVisibility(View.VISIBLE);
                wearAvatar.setImageURI(QieNetClient.getUserAvatar(fansCardInfo.user_info.wear_card_src_uid));
                // The live animation shows only when the worn card's source room status is 1.
                int live = fansCardInfo.user_info.wear_card_src_room_show_status;
                if (live == 1) {
                    isLive.setVisibility(View.VISIBLE);
                } else {
                    isLive.setVisibility(View.GONE);
                }

                SpannableStringBuilder s = new SpannableStringBuilder(fansCardInfo.user_info.wear_card_src_nickname + " ");
                // Passes s.length(), the end of "nickname ", as the offset for the group badge.
                FanCardDanmu.addFanCard(tvAnchorName, s, s.length(), fansCardInfo.user_info.group_name, fansCardInfo.user_info.group_pic);

                int currentLevel = fansCardInfo.user_info.current_user_next_grade_intimacy;
                // A value of 0 is treated as having nothing left to the next grade: the bar is
                // full and the total intimacy is shown. Otherwise the bar is the progress in the
                // current grade, e.g. max 1000 with progress 400 fills 40%.
                if (0 == currentLevel) {
                    tvPoorExp.setText("亲密值" + fansCardInfo.user_info.current_user_total_intimacy);
                    progressExp.setMax(100);
                    progressExp.setProgress(100);
                } else {
                    tvPoorExp.setText("还差" + fansCardInfo.user_info.current_user_next_grade_intimacy + "升级");/*距离下一级的差距*/
                    progressExp.setMax(fansCardInfo.user_info.current_grade_next_intimacy);/*当前级别进度*/
                    progressExp.setProgress(fansCardInfo.user_info.current_user_grade_intimacy);/*当前级别进度*/
                }
                wearCard.setText("切换");
            }
        } else {
            fanNocardTv.setVisibility(View.VISIBLE);
            cardWearTv.setVisibility(View.GONE);
            wearCard.setVisibility(View.GONE);
            cardWear.setVisibility(View.GONE);

            SpannableStringBuilder s = new SpannableStringBuilder("你还没有粉丝牌,赠送真爱卡即可获得 ");
            // 18 is the full length of the prefix text including its trailing space, the same end
            // offset the worn-card branch passes via s.length().
            FanCardDanmu.addFanCard(fanNocardTv, s, 18, fansCardInfo.room_group.fans_name, fansCardInfo.room_group.group_pic);
        }

    }

    /**
     * Static so that gift-sending code outside this dialog can report fan-card sends; gifts whose
     * id does not match the known fan-card gift are ignored, and nothing is tracked unless both
     * the room and player-user beans are on the event bus.
     */
    public static void fansCardEvent(String giftId, int source) {
        GiftBean giftBean = QieDanmuManager.fansCardGift;
        if (giftBean != null && TextUtils.equals(giftId, giftBean.giftId)) {
            RoomBean roomBean = (RoomBean) EventObserver.getAt(QieBaseEventBus.getData("PLAYER_CONTROL_29"), 0);
            PlayerUserBean roomPlayerUserBean = (PlayerUserBean) EventObserver.getAt(QieBaseEventBus.getData("PLAYER_CONTROL_35"), 0);
            if (roomPlayerUserBean == null || roomBean == null) {
                return;
            }
            SensorsManager.put("entranceSource", source)
                    .put("anchorID", roomBean.getRoomInfo().getOwner_uid())
                    .put("anchorType", roomBean.getRoomInfo().getGameName())
                    .put("cardName", roomPlayerUserBean.fansinfo.user_info.group_name)
                    .put("isJoined", roomPlayerUserBean.fansinfo.user_info.join_current_group_mark)
                    .put("nickName", roomBean.getRoomInfo().getNick())
                    .put("roomID", roomBean.getRoomInfo().getId())
                    .track("sendCard");
        }
    }

    /*入群送礼物*/
    public static void joinFansGroup(FragmentActivity activity, String roomId, Object data, RoomBean roomBean) {
        // data must be a JSON string; it is cast and parsed into FansJoinInfo.
        FansJoinInfo fansJoinInfo = JSON.parseObject((String) data, FansJoinInfo.class);

        RoomViewModel mModel = ViewModelProviders.of(activity).get(RoomViewModel.class);
        // Asks the room view model to reload the player-user data so the joined state can be
        // refreshed.
        mModel.playerUserData(roomId, false);
        // The reward dialog gets the gift's image only when the gift id is found in giftMap;
        // otherwise "gift_url" is left out of the arguments.
        GiftBean giftBean = QieDanmuManager.giftMap.get(String.valueOf(fansJoinInfo.gift_id));
        FansGroupDailyRewardDialog dialog = new FansGroupDailyRewardDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("reward_info", fansJoinInfo);
        if (giftBean != null) {
            bundle.putString("gift_url", giftBean.mimg);
        }
        dialog.setArguments(bundle);
        dialog.show(activity.getSupportFragmentManager(), "FansGroupDailyRewardDialog");
        // Any open FansCardDialog observes this event and reloads its panels with
        // refreshInfo(false).
        QieBaseEventBus.post("event_join_fans_group_refresh", null);

        // Reads whatever value the player-user LiveData holds at this moment; the "fansJoin" event
        // is tracked only when it and roomBean are non-null.
        QieResult<PlayerUserBean> firstUser = mModel.getMPlayerUserData().getValue();
        if (roomBean != null && firstUser != null) {
            SensorsManager.put("anchorID", roomBean.getRoomInfo().getOwner_uid())
                    .put("anchorType", roomBean.getRoomInfo().getGameName())
                    .put("cardName", firstUser.getData().fansinfo.user_info.group_name)
                    .put("nickName", roomBean.getRoomInfo().getNick())
                    .put("roomID", roomId)
                    .put("cardNUM", firstUser.getData().fansinfo.user_info.user_card_total)
                    .track("fansJoin");
        }
    }
}
