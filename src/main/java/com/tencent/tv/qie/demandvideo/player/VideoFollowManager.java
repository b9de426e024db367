/*
 * Toggles whether the signed-in user follows the user given by uid. getInstance fills a cached
 * instance with context, uid, status and fan count, and callers use the returned object.
 * followClick asks to confirm an unfollow when the status is 1 and otherwise follows at once. Each
 * request sets isThreadStarted so that clicks are ignored until the response comes back. On
 * success the status flips, the count moves by one, and NewFollowEvent carries the new values.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.MyAlertDialog;

/**
 * 关注逻辑
 */
public class VideoFollowManager {

    /**
     * Created on the first getInstance call on this object and reused afterwards; its fields are
     * overwritten on every call.
     */
    private VideoFollowManager manager;
    private Context context;
    private ToastUtils mToastUtils;
    private String uid ;
    /**
     * 1 means followed; followClick treats any other value as not followed.
     */
    private int followStatus;
    private long follows;//粉丝数

    /**
     * True while a follow or unfollow request is in flight.
     */
    private boolean isThreadStarted = false;

    public VideoFollowManager getInstance(Context context, String uid, int followStatus, long follows){
        if (manager == null){
            manager = new VideoFollowManager();
        }
        manager.context = context;
        manager.mToastUtils = ToastUtils.getInstance();
        manager. uid = uid;
        manager. followStatus = followStatus;
        manager. follows = follows;
        return manager;
    }



    public void followClick(){
        // Drops repeat clicks while a request is pending.
        if (isThreadStarted)
            return;
        if (followStatus == 1){
            showConfirmDialog();
        }else {
            addFollowing();
        }
    }

    /**
     * A "903" token toasts that the account expired and clears the stored user info; an empty or
     * null token does nothing.
     */
    private void checkApiToken(String token){
        if(TextUtils.isEmpty(token))
            return;
        if(token.equals("903")){
            mToastUtils.toast(context.getString(R.string.account_status_expired));
            UserInfoManager.Companion.getInstance().cleanUserInfo();
        }
    }


    public void addFollowing(){
        // Logged with "0" before any check, so the click is counted even when uid is empty or the
        // user is not logged in.
        MobclickAgent.onEvent(context,"record_video_details_follow_click","0");
        if (uid ==null||TextUtils.isEmpty(uid)){
            return;
        }
        // A logged-out user is sent to the login screen; no request is made and the busy flag is
        // left unset.
        if (!UserInfoManager.Companion.getInstance().hasLogin()){
            LoginManagerActivity.jump("关注");
            return;
        }
        isThreadStarted = true;
        QieNetClient.getIns()
                .put("user_id",uid)
                .put("registration_id",SoraApplication.getRegistrationId())
                .POST("api/video_app/add_follow", new QieEasyListener<String>() {

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        // The server's data string is shown as the toast text.
                        mToastUtils.toast(result.getData() );
                        followStatus = 1;
                        // For example, 10 fans become 11 and the event carries 11.
                        follows++;
                        EventBus.getDefault().post(new NewFollowEvent(uid, followStatus,follows));
                        // Cleared on both success and failure so the next click is accepted.
                        isThreadStarted = false;
                    }
                    @Override
                    public void onFailure(@NotNull QieResult<String> result) {
                        mToastUtils.toast(result.getMsg());
                        isThreadStarted = false;
                    }
                });
    }

    private void delFollowing(){
        // Logged with "1" for unfollow; unlike addFollowing, there is no login check before the
        // request.
        MobclickAgent.onEvent(context,"record_video_details_follow_click","1");
        if (uid ==null|| TextUtils.isEmpty(uid)){
            return;
        }
        isThreadStarted = true;

        QieNetClient.getIns()
                .put("user_id",uid)
                .POST("api/video_app/cancel_follow", new QieEasyListener<String>() {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        mToastUtils.toast(result.getData());
                        followStatus = 0;
                        // For example, 11 fans become 10.
                        follows--;
                        EventBus.getDefault().post(new NewFollowEvent(uid, followStatus,follows));
                        isThreadStarted = false;
                    }
                    @Override
                    public void onFailure(@NotNull QieResult<String> result) {
                        mToastUtils.toast(result.getMsg());
                        isThreadStarted = false;
                    }
                });
    }


    public int getFollowStatus(){
        return followStatus;
    }


    /**
     * Confirm dialog before an unfollow: the positive button calls delFollowing, and the negative
     * button only closes.
     */
    public void showConfirmDialog() {

        MyAlertDialog myAlertDialog = new MyAlertDialog(context);
        myAlertDialog.setMessage(context.getString(R.string.dialog_video_del_follow_tip));
        myAlertDialog.setPositiveBtn(context.getString(R.string.dialog_confirm));
        myAlertDialog.setNegativeBtn(context.getString(R.string.dialog_look_again));
        myAlertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                delFollowing();
            }
            @Override
            public void negativeEvent() {

            }
        });
        // Casts context to Activity, so getInstance needs an Activity context; the dialog is
        // skipped while the Activity is finishing.
        if (!((Activity) context).isFinishing()) {
            myAlertDialog.show();
        }
    }
}
