/*
 * A routed dialog that shows an anchor's profile from a RoomBean passed in its arguments. It
 * offers actions to follow, report, open the anchor's timeline, open the level page and, for
 * managers, open a management dialog. onCreateView binds the views, registers with EventBus and
 * then fills them in initView. Follow state comes back as FollowEvent through onEventMainThread,
 * which sets isFollowing and the button image, while the follow click itself is delegated to
 * FollowManager. Level grade updates arrive through QieBaseEventBus and replace the level icon
 * while the dialog is alive. The remaining lifecycle overrides only forward to the analytics
 * tracking helper.
 */
package tv.douyu.portraitlive.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveAnchorLevelGradeBean;
import com.tencent.tv.qie.room.model.bean.AnchorLevel;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.AnchorLevelUtils;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import tv.douyu.control.manager.FollowManager;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.misc.util.UtilsKt;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.eventbus.FollowEvent;

@Route(path = "/recorder/anchor_info")
public class AnchorInfoDialog extends DialogFragment {

    public ImageView tempIcon;
    public TextView reportText;
    public TextView managerText;
    public ImageView closeImage;
    public SimpleDraweeView avatarView;
    public ImageView passImage;
    public TextView nickNameText;
    public ImageView anchorLevelImage;
    public View levelDetailView;
    public TextView roomIdText;
    public TextView followNumText;
    public TextView anchorInfoText;
    public AppCompatImageView followButton;
    public RelativeLayout contentLayout;

    /**
     * Filled from the "room_info" argument in initView; the avatar, report and manager handlers
     * read it later.
     */
    public RoomBean roomBean;
    /**
     * Set only by onEventMainThread; the follow click reads it before delegating, so it reflects
     * the state before that click.
     */
    public boolean isFollowing;
    /**
     * From the "is_record" argument; true hides the follow button.
     */
    public boolean isRecord;
    public FollowManager followManager;

    //1管理员
    public static int identity;
    public boolean isEnabled = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_anchor_info, container, false);
        // initViews must run before initView, which dereferences the bound view fields.
        initViews(view);
        // Paired with unregister in onDestroyView, so FollowEvents reach onEventMainThread only
        // while the view exists; registering before initView lets any FollowEvent posted while it
        // runs be delivered.
        EventBus.getDefault().register(this);
        // Titleless, transparent window so only the inflated layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        setCancelable(true);
        return view;
    }

    private void initView() {

        anchorInfoText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Arguments must be present; a missing room_info or RoomInfo skips the profile block
        // below, but the listeners after it are still installed.
        roomBean = (RoomBean) getArguments().get("room_info");
        isRecord = getArguments().getBoolean("is_record");
        if (roomBean != null && roomBean.getRoomInfo() != null) {
            RoomInfo roomInfo = roomBean.getRoomInfo();
            // The context is cast to FragmentActivity, so the dialog must be hosted by one; the
            // manager is asked for the current follow status right away.
            followManager = FollowManager.getInstance((FragmentActivity) getContext(), roomBean);
            followManager.checkFollowingStatus();
            avatarView.setImageURI(QieNetClient.getUserAvatar(roomBean.getRoomInfo().getOwner_uid()));
            // Opens the owner's timeline as a viewer (isRecorder false), passing the owner uid and
            // a fixed entry label.
            avatarView.setOnClickListener(v -> {
                 ARouter.getInstance().build("/dynamic/time_line_activity")
                        .withBoolean("isRecorder",false)
                        .withString("uid",roomBean.getRoomInfo().getOwner_uid())
                        .withString("entry","直播间")
                        .navigation(getActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            nickNameText.setText(roomInfo.getNick());
            AnchorLevel anchorLevel = roomInfo.getAnchorLevel();
            if (anchorLevel != null){
                // Maps the numeric level to a drawable resource; with no AnchorLevel the icon
                // stays as the layout defines it.
                int anchorLevelDrawable = AnchorLevelUtils.Companion.getAnchorLevelDrawable(getContext(), anchorLevel.getCurrentLevel());
                anchorLevelImage.setImageResource(anchorLevelDrawable);
            }
            roomIdText.setText("房间号:" + roomInfo.getId());
            followNumText.setText(UtilsKt.formatLargeNum(roomInfo.getFans()));

            String owerWeight = roomInfo.getOwerWeight();

            if (TextUtils.isEmpty(owerWeight)) {
            }

            if (TextUtils.isEmpty(roomInfo.getDetail())) {
                anchorInfoText.setText(getString(R.string.anchor_undesc));
            } else {
                anchorInfoText.setText(roomInfo.getDetail());
            }

            // Only status 1 shows the verification badge; any other value hides it.
            if (roomInfo.getOfficialStatus() == 1) {
                passImage.setVisibility(View.VISIBLE);
            } else {
                passImage.setVisibility(View.GONE);
            }
            // identity is static, shared by every instance; the manager entry shows only for a
            // logged-in user whose identity is 1.
            boolean isManager = UserInfoManager.Companion.getInstance().isLogin() && identity == 1;
            managerText.setVisibility(isManager ? View.VISIBLE : View.GONE);
        }

        closeImage.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                AnchorInfoDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        levelDetailView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The level detail page is an H5 URL under BASE_H5_URL, opened in the web route
                // with sharing off.
                String url = QieNetClient.BASE_H5_URL + "/promotion/2021/anchorlevel";
                ARouter.getInstance().build("/app/recoweb")
                        .withString("url", url)
                        .withBoolean("share", false)
                        .navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        reportText.setOnClickListener(v -> {
            String mRoomId = roomBean.getRoomInfo().getId();
            // Logged-out users are sent through LoginManagerActivity with the room id and a target
            // name packed in the intent, rather than straight to the report screen.
            if (UserInfoManager.Companion.getInstance().hasLogin()) {
                //说明已经登录过了
                ARouterNavigationManager.Companion.getInstance()
                        .gotoReport(mRoomId);
            } else {
                Intent mIntent = new Intent();
                mIntent.putExtra("mRoomId", mRoomId);
                mIntent.putExtra("mFromActivityName", "ReportActivity");
                LoginManagerActivity.jump("举报", mIntent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        managerText.setOnClickListener(v -> {
            showManagerDialog(v);
        });
        // Recording mode hides follow; the click listener below is still attached.
        if (isRecord) {
            followButton.setVisibility(View.GONE);
        }

        followButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The unfollow analytics event fires only when already following, and before
                // FollowManager acts on the click.
                if (isFollowing) {
                    MobclickAgent.onEvent(getActivity(), "live_verticalscreen_play_unfollow");
                }
                followManager.portraitFollowClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Observation is tied to this dialog's lifecycle. Only event 2027 is handled: it
        // replaces the level icon with the newly received grade. Event 2001 is subscribed but
        // matches no case.
        QieBaseEventBus.observe(this, new EventObserver() {
            @EventObserve({"DANMU_EVENT_2001", "DANMU_EVENT_2027"})
            @Override
            public void onReceive(String key, Object value) {
                switch (key) {
                    case "DANMU_EVENT_2027":
                        // The payload's first element is cast to ReceiveAnchorLevelGradeBean; a
                        // null element leaves the icon unchanged.
                        ReceiveAnchorLevelGradeBean anchorLevelGradeBean = (ReceiveAnchorLevelGradeBean) EventObserver.getAt(value, 0);
                        if (anchorLevelGradeBean != null) {
                            int anchorLevelDrawable = AnchorLevelUtils.Companion.getAnchorLevelDrawable(getContext(), anchorLevelGradeBean.getGrade());
                            anchorLevelImage.setImageResource(anchorLevelDrawable);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Binds layout ids to the public fields; every field that initView touches is set here.
     */
    private void initViews(View view) {
        tempIcon = (ImageView) view.findViewById(R.id.iv_temp);
        reportText = (TextView) view.findViewById(R.id.tv_report);
        managerText = (TextView) view.findViewById(R.id.tv_manager);
        closeImage = (ImageView) view.findViewById(R.id.iv_close);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        passImage = (ImageView) view.findViewById(R.id.iv_passv);
        nickNameText = (TextView) view.findViewById(R.id.tv_nick_name);
        anchorLevelImage = (ImageView) view.findViewById(R.id.iv_anchor_level);
        levelDetailView = view.findViewById(R.id.view_anchor_level_detail);
        roomIdText = (TextView) view.findViewById(R.id.tv_room_id);
        followNumText = (TextView) view.findViewById(R.id.tv_follow_num);
        anchorInfoText = (TextView) view.findViewById(R.id.tv_anchor_info);
        followButton = (AppCompatImageView) view.findViewById(R.id.btn_follow);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_content);
    }

    /**
     * Builds the manager dialog through the router with the same RoomBean and shows it in the
     * child fragment manager, so it belongs to this dialog; the route must resolve to a
     * DialogFragment for the cast to hold.
     */
    @SensorsDataInstrumented
    public final void showManagerDialog(View v) {
        ((DialogFragment) ARouter.getInstance().build("/recorder/anchor_manager_dialog")
                .withSerializable("room_info", roomBean)
                .navigation())
                .show(getChildFragmentManager(), "anchor_manager_dialog");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Named per greenrobot EventBus's convention, so it runs on the main thread; true switches to
     * the already-followed image, false to the follow image.
     */
    public void onEventMainThread(FollowEvent event) {
        if (event.isFollowStatus()) {
            isFollowing = true;
            followButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.portrait_live_btn_allready_follow));
        } else {
            isFollowing = false;
            followButton.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.portrait_live_btn_follow));
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so the instance stops receiving FollowEvents once its views are
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * This and the following overrides add nothing beyond forwarding each lifecycle change to the
     * Sensors analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
