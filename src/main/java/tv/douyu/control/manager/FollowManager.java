/*
 * Tracks whether the current user follows a live room's anchor and how many fans it has, and
 * changes that through the server. getInstance returns the instance kept for the activity,
 * rebinding its context and room on each call. checkFollowingStatus loads the state, and the click
 * handlers follow or unfollow. Each outcome is published as a FollowEvent on two event buses. The
 * follow flag is static and so shared by every instance, while the fan count and the in-flight
 * flag belong to one instance.
 */
package tv.douyu.control.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.model.bean.PlayerUserBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.R;
import tv.douyu.base.util.ToastUtil;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.FollowEvent;

public class FollowManager extends BaseViewModel {
    public Context context;
    /**
     * Static, so a check or change made in one activity is seen by every instance until the next
     * check resets it.
     */
    public static boolean followStatus = false;
    public long followsNum = 0L;
    /**
     * Set before a follow or unfollow request and cleared in that request's callbacks, so clicks
     * made during a request are ignored.
     */
    public boolean requesting = false;

    public RoomBean roomBean;
    public static FollowManager getInstance(FragmentActivity activity, RoomBean roomBean) {
        // The same activity gets the same instance back, but its context and room are overwritten,
        // so the latest caller's room wins.
        FollowManager instance = ViewModelProviders.of(activity).get(FollowManager.class);
        instance.context = activity;
        instance.roomBean = roomBean;
        return instance;
    }

    /**
     * For callers holding the older flat room bean; see its toRoomBean().
     */
    public static FollowManager getInstance(FragmentActivity activity, tv.douyu.model.bean.RoomBean oldBean) {
        // A null old bean becomes a null room, which makes the request methods return without
        // sending anything.
        return getInstance(activity, oldBean == null ? null : oldBean.toRoomBean());
    }

    public static boolean isFollowStatus() {
        return followStatus;
    }

    public static void updateFollowStatus(boolean status) {
        followStatus = status;
    }

    public void addFollowing() {
        requestFollow(true);
    }

    public void checkFollowingStatus() {
        // Resets state before the guards, so a missing room, room id or login leaves the room
        // shown as unfollowed with zero fans.
        requesting = false;
        followsNum = 0L;
        followStatus = false;
        if (roomBean == null) {
            return;
        }
        if (roomBean.getRoomInfo() == null) {
            return;
        }
        if (!UserInfoManager.Companion.getInstance().hasLogin()) {
            return;
        }
        final RoomInfo roomInfo = roomBean.getRoomInfo();
        if (TextUtils.isEmpty(roomInfo.getId())) {
            return;
        }
        String id = roomInfo.getId();

        QieNetClient2.getIns().put().GET("v1/room/me/" + id, new QieEasyListener2<PlayerUserBean>() {

            @Override
            public void onFailure(@NotNull QieResult<PlayerUserBean> error) {
                super.onFailure(error);
                // Lets an expired-account error clear the stored login before the unfollowed state
                // is published.
                checkAccountStatus("" + error.getError());
                FollowManager.updateFollowStatus(false);
                if (roomBean != null && roomBean.getRoomInfo() != null) {
                    // On failure the fan count still comes from the room info, so a count is shown
                    // even though the follow state could not be loaded.
                    followsNum = roomBean.getRoomInfo().getFansCount();
                }
                // The third argument is 1 after a status check, 2 after a follow and 3 after an
                // unfollow; both buses receive the same values.
                EventBus.getDefault().post(new FollowEvent(isFollowStatus(), getFollowsNum(), 1));

                QieBaseEventBus.post("event_refresh_follow_state", new FollowEvent(isFollowStatus(), getFollowsNum(), 1));
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<PlayerUserBean> result) {
                PlayerUserBean player_user = result.getData();
                // Only a followCheck value of 1 counts as following; any other value is treated as
                // not following.
                FollowManager.updateFollowStatus(1 == player_user.getFollowCheck());
                if (roomBean != null && roomBean.getRoomInfo() != null) {
                    // Reads the count from the roomInfo captured when the request started, not
                    // from a room bound since then.
                    followsNum = roomInfo.getFansCount();
                }
                EventBus.getDefault().post(new FollowEvent(isFollowStatus(), getFollowsNum(), 1));

                QieBaseEventBus.post("event_refresh_follow_state", new FollowEvent(isFollowStatus(), getFollowsNum(), 1));
            }

        });
    }

    public void followClick() {
        LogUtil.d("tag", "followClick");
        if (requesting) {
            return;
        }
        // Unfollowing here goes through a confirmation dialog, while portraitFollowClick unfollows
        // at once.
        if (followStatus) {
            showConfirmDialog();
        } else {
            addFollowing();
        }
        // The requests finish later, so followStatus still holds the state from before the click:
        // attentionType true means the click asked for a follow.
        if (roomBean != null && roomBean.getRoomInfo() != null) {
            //神策埋点   直播间关注
            new SensorsManager.SensorsHelper()
                    .put("attentionType", !followStatus)//关注或取消关注
                    .put("anchorID", roomBean.getRoomInfo().getId())//主播ID
                    .put("nickName", roomBean.getRoomInfo().getNick())//主播昵称
                    .put("anchorLevel", "")//主播等级
                    .put("entranceSource", "直播间")//入口来源
                    .track("attention");
        }

    }

    public boolean getFollowStatus() {
        return followStatus;
    }

    public long getFollowsNum() {
        return followsNum;
    }

    public final void checkAccountStatus(String code) {
        // Only the exact code string "903" triggers the expired-account toast and logout; other
        // codes are ignored.
        if (!TextUtils.isEmpty(code) && code.equals("903")) {
            ToastUtil.getInstance().toast(context.getString(R.string.account_status_expired));
            UserInfoManager.Companion.getInstance().cleanUserInfo();
        }
    }

    public final void cancelFollow() {
        if (roomBean == null) {
            return;
        }
        if (roomBean.getRoomInfo() == null) {
            return;
        }
        RoomInfo roomInfo = roomBean.getRoomInfo();
        if (TextUtils.isEmpty(roomInfo.getId())) {
            return;
        }
        // Set only after the guards, so a call that returns early never blocks later clicks.
        requesting = true;

        QieNetClient2.getIns().put("room_id", roomInfo.getId())
                .POST("v1/room/recall_follow", new QieEasyListener2<String>() {

                    @Override
                    public void onFailure(@NotNull QieResult<String> error) {
                        super.onFailure(error);
                        if (!TextUtils.isEmpty(error.getMsg())) {
                            ToastUtil.getInstance().toast(error.getMsg());
                        }
                        requesting = false;
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        ToastUtil.getInstance().toast("取消关注");
                        FollowManager.updateFollowStatus(false);
                        // Adjusts the count locally instead of fetching it again, so it ends one
                        // below its value before the request.
                        followsNum--;
                        EventBus.getDefault().post(new FollowEvent(isFollowStatus(), getFollowsNum(), 3));

                        QieBaseEventBus.post("event_refresh_follow_state", new FollowEvent(isFollowStatus(), getFollowsNum(), 3));
                        requesting = false;
                    }

                });

    }

    public final void requestFollow(final boolean showToast) {
        if (roomBean == null) {
            return;
        }
        if (roomBean.getRoomInfo() == null) {
            return;
        }
        RoomInfo roomInfo = roomBean.getRoomInfo();

        if (TextUtils.isEmpty(roomInfo.getId())) {
            return;
        }

        // Ownership is checked before login, so a tap on one's own room shows a toast and does not
        // open the login page.
        if (roomInfo.isOwnerRoom(UserInfoManager.Companion.getInstance().getUserInfoElemS("uid"))) {
            ToastUtil.getInstance().toast("自己的房间不能关注");
            return;
        }

        if (!UserInfoManager.Companion.getInstance().hasLogin()) {
            // When not logged in, opens the login page instead of sending the request, and
            // requesting stays false.
            ARouterNavigationManager.Companion.getInstance().login("关注");
            return;
        }

        requesting = true;
        QieNetClient2.getIns().put("room_id", roomInfo.getId())
                .put("device_token", QieNetClient.getDVCode())
                .put("registration_id", SoraApplication.getRegistrationId())
                .put("device_type", "android")
                .POST("v1/room/add_follow", new QieEasyListener2<String>() {
                    @Override
                    public void onFailure(@NotNull QieResult<String> error) {
                        super.onFailure(error);
                        requesting = false;
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> data) {
                        // showToast is false only when the request comes from quietAddFollowing.
                        if (showToast) {
                            ToastUtil.getInstance().toast("关注成功，您将收到主播消息推送。");
                        }

                        FollowManager.updateFollowStatus(true);
                        // As with an unfollow, the count moves by one locally rather than being
                        // fetched again.
                        followsNum++;
                        EventBus.getDefault().post(new FollowEvent(isFollowStatus(), getFollowsNum(), 2));

                        QieBaseEventBus.post("event_refresh_follow_state", new FollowEvent(isFollowStatus(), getFollowsNum(), 2));
                        requesting = false;

                    }
                });
    }

    public void portraitFollowClick() {
        if (requesting) {
            return;
        }
        // Same flow as followClick, except that the unfollow skips the confirmation and the
        // analytics entrance source differs.
        if (followStatus) {
            cancelFollow();
        } else {
            addFollowing();
        }
        if (roomBean != null && roomBean.getRoomInfo() != null) {
            //神策埋点   直播间关注
            new SensorsManager.SensorsHelper()
                    .put("attentionType", !followStatus)//关注或取消关注
                    .put("anchorID",   roomBean.getRoomInfo().getId())//主播ID
                    .put("nickName",   roomBean.getRoomInfo().getNick())//主播昵称
                    .put("anchorLevel", "")//主播等级
                    .put("entranceSource", "女神直播间")//入口来源
                    .track("attention");
        }
    }

    public void quietAddFollowing() {
        requestFollow(false);
    }

    /**
     * Writes the static flag, so it changes the state seen by every instance.
     */
    public void setFollowStatus(boolean followStatus) {
        FollowManager.followStatus = followStatus;
    }

    public void setFollowsNum(long followsNum) {
        this.followsNum = followsNum;
    }

    public void showConfirmDialog() {

        MyAlertDialog myAlertDialog = new MyAlertDialog(context);
        myAlertDialog.setMessage(context.getString(R.string.dialog_del_follow_tip));
        myAlertDialog.setPositiveBtn(context.getString(R.string.dialog_confirm));
        myAlertDialog.setNegativeBtn(context.getString(R.string.dialog_look_again));
        myAlertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                // Both buttons log the same analytics event, told apart by the button label.
                MobclickAgent.onEvent(context, "cancel_follow_window_show", context.getString(R.string.dialog_confirm));
                cancelFollow();
            }

            @Override
            public void negativeEvent() {
                MobclickAgent.onEvent(context, "cancel_follow_window_show", context.getString(R.string.dialog_look_again));
            }
        });
        // context must be an Activity, which holds when the instance came from getInstance; the
        // dialog is not shown if that activity is finishing.
        if (!((Activity) context).isFinishing()) {
            myAlertDialog.show();
        }
    }

    /**
     * Called by older views when they go away. Each instance lives in its activity's
     * ViewModelStore and is cleared with it, so there is no shared instance left to drop here.
     */
    public static void realease() {
    }

}
