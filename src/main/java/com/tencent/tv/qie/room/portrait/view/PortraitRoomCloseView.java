/*
 * Shows the panel a portrait live room displays once the room is closed: the anchor's avatar,
 * nickname, fan count, room id, weight and description, a follow button, a contribution-rank entry
 * and two recommended live rooms. Construction does three things: it subscribes to the
 * RoomLiveViewModel recommendation result, inflates the layout and registers on EventBus.
 * setRoomInfo then stores the room id, asks the view model to load recommendations, which reach
 * the observer, and creates the FollowManager that the follow button uses. FollowEvent posts
 * switch the follow button background until the view is detached and unregisters. The context is
 * cast to FragmentActivity for the view model, the follow manager and the rank dialog.
 */
package com.tencent.tv.qie.room.portrait.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.mainpage.NewRecoLiveBean;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.room.common.bean.PortraitRoomRecoLiveBean;
import com.tencent.tv.qie.room.common.viewmodel.RoomLiveViewModel;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.starrank.dialog.RankListDialog;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;

import de.greenrobot.event.EventBus;

import tv.douyu.control.manager.FollowManager;
import tv.douyu.live.LiveRecoItemView;
import tv.douyu.live.LiveRecoVoiceRoomItemView;
import tv.douyu.misc.util.UtilsKt;
import tv.douyu.view.eventbus.FollowEvent;
import tv.douyu.view.view.player.PlayerActivityControl;

public class PortraitRoomCloseView extends LinearLayout {
    /**
     * Kept from the constructor and cast to FragmentActivity wherever it is used, so building this
     * view with any other kind of context throws ClassCastException.
     */
    private Context mContext;

    SimpleDraweeView mIvAvatar;
    TextView mTvNickName;
    TextView mTvFollowNum;
    TextView mTvRoomId;
    TextView mTvWeight;
    TextView mTvContribute;
    TextView mTvAnchorInfo;
    Button mBtnFollow;
    /**
     * Null until setRoomInfo runs. The follow click checks for null, so a tap that comes before
     * room info arrives is only tracked.
     */
    private FollowManager mFollowManager;
    LinearLayout mLlLiveRecommend;
    /**
     * Obtained from ViewModelProviders.of with the activity. Its recommendation result is observed
     * in initView and loaded by loadPortraitRecoLive in setRoomInfo.
     */
    private RoomLiveViewModel mModel;
    /**
     * Set by setRoomInfo and passed to the rank dialog; a tap on the contribute text before that
     * passes null.
     */
    private String mRoomId;

    public PortraitRoomCloseView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PortraitRoomCloseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public PortraitRoomCloseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        mModel = ViewModelProviders.of((FragmentActivity) mContext).get(RoomLiveViewModel.class);
        mModel.getRecoLiveResult().observe((FragmentActivity) mContext, (PortraitRoomRecoLiveBean recoLiveAllBean) -> {
            // A result with fewer than two entries keeps the cards already shown. Otherwise
            // exactly two cards are built and entries past index 1 are ignored, so a list of five
            // shows items 0 and 1.
            if (recoLiveAllBean.list.size() < 2){
                return;
            }
            // Cleared first so that each new result replaces the cards instead of appending to
            // them.
            mLlLiveRecommend.removeAllViews();
            for (int i = 0; i < 2; i++) {
                NewRecoLiveBean newRecoLiveBean = recoLiveAllBean.list.get(i);
                // itemType "3" gets the voice-room card. Any other value, null included, falls
                // through to the regular live card.
                if ("3".equals(newRecoLiveBean.itemType)) {
                    LiveRecoVoiceRoomItemView vitemView = new LiveRecoVoiceRoomItemView(mContext);
                    vitemView.setLiveData(newRecoLiveBean);
                    // Both card kinds are 174 by 156 dp. Only the second card (i == 1) gets a 3 dp
                    // left margin, which separates it from the first.
                    LayoutParams layoutParamse = new LayoutParams((int) Util.dip2px(mContext, 174f), (int) Util.dip2px(mContext, 156f));
                    if (i == 1){
                        layoutParamse.setMargins((int) Util.dip2px(mContext, 3f), 0, 0, 0);
                    }
                    vitemView.setLayoutParams(layoutParamse);
                    mLlLiveRecommend.addView(vitemView);

                    vitemView.setOnClickListener(v -> {
                        // Each lambda captures the bean from its own iteration, so tapping a card
                        // posts PLAYER_CONTROL_6 with that entry's room id and show style.
                        PlayerActivityControl.post("PLAYER_CONTROL_6",newRecoLiveBean.roomId, newRecoLiveBean.showStyle);

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                } else {
                    LiveRecoItemView itemView = new LiveRecoItemView(mContext);
                    itemView.setLiveData(newRecoLiveBean);
                    LayoutParams layoutParams = new LayoutParams((int) Util.dip2px(mContext, 174f), (int) Util.dip2px(mContext, 156f));
                    if (i == 1){
                        layoutParams.setMargins((int) Util.dip2px(mContext, 3f), 0, 0, 0);
                    }
                    itemView.setLayoutParams(layoutParams);
                    itemView.setOnClickListener(v -> {
                        PlayerActivityControl.post("PLAYER_CONTROL_6",newRecoLiveBean.roomId, newRecoLiveBean.showStyle);

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    mLlLiveRecommend.addView(itemView);
                }
            }
        });


        // Inflating with this view as root attaches the layout's children to this LinearLayout.
        // initViews must run before the lines below touch mTvAnchorInfo, mBtnFollow and
        // mTvContribute.
        initViews(LayoutInflater.from(mContext).inflate(R.layout.view_portrait_player_room_close, this));
        // Enables FollowEvent delivery to onEventMainThread; the matching unregister is in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this);
        // Lets a long anchor description scroll inside its own TextView.
        mTvAnchorInfo.setMovementMethod(ScrollingMovementMethod.getInstance());

        mBtnFollow.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                FollowManager followManager = getFollowManager(PortraitRoomCloseView.this);
                if (followManager != null) {
                    followManager.followClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mTvContribute.setOnClickListener(view -> {
            RankListDialog rankListDialog = new RankListDialog();
            // Opens the contribution rank list for the room id saved by setRoomInfo.
            rankListDialog.init(mContext, mRoomId, true);
            rankListDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "rankdialog");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Returns the view's follow manager, which is null until setRoomInfo has run.
     */
    public static FollowManager getFollowManager(PortraitRoomCloseView view) {
        return view.mFollowManager;
    }

    private void initViews(View contentView) {
        mIvAvatar = (SimpleDraweeView) contentView.findViewById(R.id.iv_avatar);
        mTvNickName = (TextView) contentView.findViewById(R.id.tv_nick_name);
        mTvFollowNum = (TextView) contentView.findViewById(R.id.tv_follow_num);
        mTvRoomId = (TextView) contentView.findViewById(R.id.tv_room_id);
        mTvWeight = (TextView) contentView.findViewById(R.id.tv_weight);
        mTvContribute = (TextView) contentView.findViewById(R.id.tv_contribute);
        mTvAnchorInfo = (TextView) contentView.findViewById(R.id.tv_anchor_info);
        mBtnFollow = (Button) contentView.findViewById(R.id.btn_follow);
        mLlLiveRecommend = (LinearLayout) contentView.findViewById(R.id.ll_live_recommend);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each FollowEvent. It looks only at the follow status, not at
     * which room the event concerns, and picks the followed or unfollowed background to match.
     */
    public void onEventMainThread(FollowEvent event) {
        if (event.isFollowStatus()) {
            mBtnFollow.setBackgroundResource(R.drawable.portrait_live_btn_allready_follow);
        } else {
            mBtnFollow.setBackgroundResource(R.drawable.portrait_live_btn_follow);
        }
    }

    public void setRoomInfo(RoomBean roomBean) {
        // A null bean or null room info returns early and leaves every field and text unchanged.
        if (roomBean == null || roomBean.getRoomInfo() == null) {
            return;
        }
        RoomInfo roomInfo = roomBean.getRoomInfo();
        // Saved before anything else so the rank dialog can use it.
        mRoomId = roomInfo.getId();
        //用于获取直播间推荐的数据
        mModel.loadPortraitRecoLive(roomInfo.getId(),roomInfo.getCateID());

        // Each call creates a new manager that replaces the previous one. checkFollowingStatus
        // then requests the current follow state for this room.
        FollowManager followManager = FollowManager.getInstance((FragmentActivity) mContext, roomBean);
        mFollowManager = followManager;
        followManager.checkFollowingStatus();// 获取关注状态
        mTvFollowNum.setText("粉丝数：" + UtilsKt.formatLargeNum(roomInfo.getFans()));
        mIvAvatar.setImageURI(QieNetClient.getUserAvatar(roomInfo.getOwner_uid()));
        mTvNickName.setText(roomInfo.getNick());
        mTvRoomId.setText("房间号：" + roomInfo.getId());
        mTvWeight.setText("体重：" + roomInfo.getOwerWeight());
        // TextUtils.isEmpty treats both null and "" as empty, and either one shows the
        // anchor_undesc string instead.
        if (TextUtils.isEmpty(roomInfo.getDetail())) {
            mTvAnchorInfo.setText(mContext.getString(R.string.anchor_undesc));
        } else {
            mTvAnchorInfo.setText(roomInfo.getDetail());
        }
    }
}
