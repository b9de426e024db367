/*
 * Handles the follow button for one target: a click on a followed target asks for confirmation and
 * then unfollows, otherwise it follows. Requests go through APIHelper; on success the local status
 * and count change and a NewFollowEvent carrying them is posted on the EventBus. The requesting
 * flag stays set while a request is in flight, so further clicks are ignored. getInstance must be
 * called first, since only it fills in context, the toast helper and the target fields.
 */
package tv.douyu.control.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torvevia.task.R;
import com.torvevia.tv.utils.jupush.lib.util.JPush;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.NotDisposeCallback;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.NewFollowEvent;

public class VideoFollowManager {
    private Context context;
    /**
     * Created lazily by getInstance on the object that method is called on; the field is not
     * static, so separate managers do not share it.
     */
    private VideoFollowManager instance;

    private String targetId;//关注对象id
    /**
     * 1 means the target is already followed, which followClick treats as a request to unfollow;
     * the success handlers set it to 1 or 0.
     */
    private int followStatus;//关注情况

    private long followCount;

    private boolean requesting = false;

    /**
     * Reuses the same inner object on repeated calls but overwrites all its fields each time, so
     * the returned manager reflects only the latest arguments.
     */
    public VideoFollowManager getInstance(Context context, String targetId, int followStatus, long followCount) {
        if (instance == null) {
            instance = new VideoFollowManager();
        }
        instance.context = context;
        instance.toastUtils = ToastUtils.getInstance();
        instance.targetId = targetId;
        instance.followStatus = followStatus;
        instance.followCount = followCount;
        return instance;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    private ToastUtils toastUtils;

    public void followClick() {
        if (!requesting) {
            if (followStatus == 1) {
                showConfirmDialog();
            } else {
                addFollowing();
            }
        }
    }

    public void showConfirmDialog() {
        MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.setMessage(context.getString(R.string.dialog_video_del_follow_tip));
        dialog.setPositiveBtn(context.getString(R.string.dialog_confirm));
        dialog.setNegativeBtn(context.getString(R.string.dialog_look_again));
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                cancelFollowing();
            }

            @Override
            public void negativeEvent() {

            }
        });
        // The context is cast to Activity, so it must be one; the dialog is skipped if that
        // activity is finishing.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    public void addFollowing() {

        // The analytics event is recorded with value 0 before any check, so clicks on a missing
        // target or by a logged-out user are counted too.
        MobclickAgent.onEvent(context, "record_video_details_follow_click", "0");

        if (targetId == null) {
            return;
        }

        if (TextUtils.isEmpty(targetId)) {
            return;
        }

        // Following needs a logged-in user; otherwise the login screen opens and no request is
        // made.
        if (!UserInfoManger.getInstance().hasLogin()) {
            LoginActivity.jump("关注");
            return;
        }

        requesting = true;
        APIHelper.getSingleton().addNewFollowData(context, targetId, JPush.getInstance().registrationId(), new NotDisposeCallback() {
            @Override
            public void onSuccess(String msg) {
                super.onSuccess(msg);
                toastUtils.toast(msg);
                followStatus = 1;
                // For example a count of 10 becomes 11, and the posted event carries status 1 with
                // that count.
                followCount++;
                EventBus.getDefault().post(new NewFollowEvent(targetId, followStatus, followCount));
                requesting = false;
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                toastUtils.toast(msg);
                requesting = false;
            }
        });
    }

    private void cancelFollowing() {
        // Unlike following, unfollowing sends its request without checking login.
        MobclickAgent.onEvent(context, "record_video_details_follow_click", "1");

        if (targetId == null) {
            return;
        }

        if (TextUtils.isEmpty(targetId)) {
            return;
        }

        requesting = true;
        APIHelper.getSingleton().delNewFollowData(context, targetId, new NotDisposeCallback() {
            @Override
            public void onSuccess(String msg) {
                super.onSuccess(msg);
                toastUtils.toast(msg);
                followStatus = 0;
                followCount--;
                EventBus.getDefault().post(new NewFollowEvent(targetId, followStatus, followCount));
                requesting = false;
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                toastUtils.toast(msg);
                requesting = false;
            }
        });
    }

    /**
     * Code 903 shows the expired-account toast and clears the stored user info; a null or empty
     * code does nothing.
     */
    private void handleLoginExpired(String code) {
        if (!TextUtils.isEmpty(code)) {
            if (code.equals("903")) {
                toastUtils.toast(context.getString(R.string.account_status_expired));
                UserInfoManger.getInstance().cleanUserInfo();
            }
        }
    }


}
