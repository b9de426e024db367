/*
 * Builds the popup shown for one chat user in a live room, with their avatar, nickname, level and
 * manager badge, plus actions to ignore, report, manage or mute them. Builder.create inflates the
 * layout into a new dialog, stores the bean and the room lists in the Builder, and initView
 * decides which actions to show from the bean's rg/pg values, the static identity, isMyRoom and
 * the manager map. onClick routes each button. Ignoring toggles the static ignoreUserList, report
 * and mute requests go through DanmukuClient, and the manager entry opens ManagerDialog with a
 * callback that dismisses this dialog.
 */
package com.tencent.tv.qie.live.recorder;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeto.lib.xdanmuku.danmuku.DanmukuClient;
import com.douyutv.danmukujniconnect.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.base.APIBase;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.projection.TvDeviceAdapter;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.BitmapUtil;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.dialog.ShieldTimeDialog;
import tv.douyu.view.eventbus.DeleteDanmuEvent;

/**
 * 房间管理弹框
 */
public class RoomManagerDialog extends AppCompatDialog {

    /**
     * Starting identity of the viewer, read by initView on every create. Values 3 and 4 let the
     * mute entry show. Only 4 also shows the manager entry directly, unless the target's rg is
     * "5". It is static, so it must hold the viewer's value before create is called.
     */
    public static int identity;

    /**
     * Maps a nickname to a uid and is shared by every dialog in the process. A nickname counts as
     * ignored only when its stored uid is non-empty, so an entry holding an empty uid reads as not
     * ignored.
     */
    public static Map<String, String> ignoreUserList = new ArrayMap<>();

    public RoomManagerDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Target user's data. When managerList has no entry for the user, rg "2" or "4" marks them as
     * a manager. A "5" in rg or pg blocks muting, and rg "5" also hides the manager entry. An
     * empty cid makes the report go by uid alone.
     */
    public static class RoomManagerBean {
        public String level = "";
        public String uid;
        public String pg = "";
        public String rg = "";
        public String nickname;
        public String cid;
        public String content;

        public RoomManagerBean(String uid, String nickname, String cid, String content,
                               String level, String pg, String rg) {
            this.uid = uid;
            this.nickname = nickname;
            this.cid = cid;
            this.content = content;
            this.level = level;
            this.pg = pg;
            this.rg = rg;
        }
    }

    public static class Builder implements View.OnClickListener {
        private Context mContext;
        private RoomManagerDialog mDialog;

        View close;
        SimpleDraweeView ivAvatar;
        TextView tvNickName, tvIgnore, tvReport;
        ImageView ivCapacity, ivLevel;
        View divier1;
        View mManager;
        View mDivier2;
        TextView mShielding;
        private boolean isFangGuan;
        private boolean isMyRoom = false;//是否是自己直播间
        private List<String> mGbmres;

        /**
         * Given to ManagerDialog so that it can close this dialog when it finishes. The
         * repeated-mute branch of onClick also calls it.
         */
        private ManagerDialog.CloseCallback mCloseCallback = new ManagerDialog.CloseCallback() {
            @Override
            public void onClose() {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        };

        /**
         * Set by initView from shieldList. It decides whether tapping the mute button warns about
         * a repeat mute or opens the duration picker.
         */
        private boolean mHasJinYan = false;
        private ArrayList<String> shieldList;
        private Map<String, Boolean> managerList;

        public Builder(Context context) {
            this.mContext = context;
        }

        private RoomManagerBean managerBean;

        /**
         * Must run before the dialog is shown, because onClick reads the bean and lists stored
         * here. A second create on the same Builder replaces them. managerList and shieldList must
         * be non-null, since initView calls get and indexOf on them. The content width is a fixed
         * 325dp converted to pixels.
         */
        public RoomManagerDialog create(RoomManagerBean bean, Map<String, Boolean> managerList, ArrayList<String> shieldList,
                                        boolean isMyRoom, List<String> gbmres) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RoomManagerDialog dialog = new RoomManagerDialog(mContext, R.style.phone_dialog);
            View layout = inflater.inflate(R.layout.dialog_room_manager, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams((int) Util.dip2px(mContext, 325.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog = dialog;
            managerBean = bean;
            this.managerList = managerList;
            this.shieldList = shieldList;
            this.isMyRoom = isMyRoom;
            this.mGbmres = gbmres;
            initView();
            // The analytics event is picked by a substring of the host Activity's class name. Any
            // other host logs nothing.
            if (mContext.getClass().getName().contains("PortraitPlayerActivity")) {
                MobclickAgent.onEvent(mContext, "live_verticalscreen_play_audience");
            } else if (mContext.getClass().getName().contains("PortraitRecorderActivity")) {
                MobclickAgent.onEvent(mContext, "live_verticalscreen_anchor_audience");
            }
            return mDialog;
        }

        private void initView() {
            ivAvatar = (SimpleDraweeView) mDialog.findViewById(R.id.iv_avatar);
            tvNickName = (TextView) mDialog.findViewById(R.id.tv_nick_name);
            tvIgnore = (TextView) mDialog.findViewById(R.id.tv_ignore);
            ivCapacity = (ImageView) mDialog.findViewById(R.id.iv_capacity);
            ivLevel = (ImageView) mDialog.findViewById(R.id.iv_level);
            tvReport = (TextView) mDialog.findViewById(R.id.tv_report);
            close = mDialog.findViewById(R.id.close);
            divier1 = mDialog.findViewById(R.id.divier1);
            mManager = mDialog.findViewById(R.id.mManager);
            mDivier2 = mDialog.findViewById(R.id.divier2);
            mShielding = (TextView) mDialog.findViewById(R.id.tv_shielding);

            tvIgnore.setOnClickListener(this);
            tvReport.setOnClickListener(this);
            close.setOnClickListener(this);
            mManager.setOnClickListener(this);
            mShielding.setOnClickListener(this);

            // isRecorder controls the mute button and its divider, and isAdmin controls the
            // manager entry. Both start false and are raised or cleared by the checks below.
            Boolean isRecorder, isAdmin;
            isRecorder = false;
            isAdmin = false;
            int myIdentity = RoomManagerDialog.identity;
            String url = APIBase.getUSerAvatarUrl(managerBean.uid);
            ivAvatar.setImageURI(Uri.parse(url));
            tvNickName.setText(managerBean.nickname);
            String level = managerBean.level;
            int resID = BitmapUtil.getPicID(level);
            ivLevel.setImageResource(resID);
            // An explicit managerList entry wins over rg. For example, an entry of false with rg
            // "2" leaves the target as a non-manager.
            if (this.managerList.get(managerBean.uid) != null) {
                isFangGuan = this.managerList.get(managerBean.uid);
            } else if ("2".equals(managerBean.rg) || "4".equals(managerBean.rg)) {
                isFangGuan = true;
            } else {
                isFangGuan = false;
            }
            // Only shows the badge. Being a manager does not grant the admin flag here.
            if (isFangGuan) {
                ivCapacity.setVisibility(View.VISIBLE);
                isAdmin = false;
            }

            // The button reads "cancel ignore" when the nickname already has a non-empty uid in
            // the shared map.
            String nickname = RoomManagerDialog.ignoreUserList.get(managerBean.nickname);
            if (!TextUtils.isEmpty(nickname)) {
                tvIgnore.setText(R.string.cancel_ignore_user);
            } else {
                tvIgnore.setText(R.string.ignore);
            }
            // shieldList holds nicknames, so the muted state is matched by nickname, not uid.
            if (shieldList.indexOf(managerBean.nickname) < 0) {
                mShielding.setText(R.string.manager_jinyan);
                mHasJinYan = false;
                mShielding.setTextColor(mContext.getResources().getColor(R.color.personal_letter_title_info));
            } else {
                mShielding.setText(R.string.manager_has_jinyan);
                mHasJinYan = true;
                mShielding.setTextColor(0xffa6a6a6);
            }


            // The viewer's own room counts as identity 3 and shows the manager entry. The
            // manager-map check below can still lower the identity.
            if (isMyRoom) {//当前登录用户为房主或是房管
                myIdentity = 3;
                isAdmin = true;
            }
            String rg = managerBean.rg;
            String pg = managerBean.pg;
            UserInfoManger userInfoManger = UserInfoManger.getInstance();
            String uid = userInfoManger.getUid();
            // The viewer's own entry in managerList overrides the earlier identity: true gives 3
            // and false gives 0. For example, with isMyRoom true and an entry of false, myIdentity
            // ends at 0, so there is no mute button, but isAdmin stays true and the manager entry
            // still shows.
            Boolean myFangGuan = managerList.get(uid);
            if (myFangGuan != null) {
                if (myFangGuan) {
                    myIdentity = 3;
                } else {
                    myIdentity = 0;
                }
            }

            // The target's status is checked first. A manager, or rg/pg "5", can never be muted,
            // whatever the viewer's identity.
            if (isFangGuan || "5".equals(rg) || "5".equals(pg)) {//房管不可以禁言
                isRecorder = false;
            } else if (3 == myIdentity || 4 == myIdentity) {
                isRecorder = true;
            }

            // Applied last, so rg "5" hides both entries even in the viewer's own room.
            if ("5".equals(rg)) {
                //rg 为 5 时不显示禁言和管理入口
                isAdmin = false;
                isRecorder = false;
            }
            // Reads the static identity, not myIdentity, so a value of 4 shows the manager entry
            // even after the manager-map override lowered myIdentity.
            if (isAdmin || (RoomManagerDialog.identity == 4 && !"5".equals(rg))) {
                mManager.setVisibility(View.VISIBLE);
            }
            if (isRecorder) {
                mDivier2.setVisibility(View.VISIBLE);
                mShielding.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The confirmation quotes the reported message when content is present. Otherwise it
            // names only the user.
            if (id == R.id.tv_report) {//举报
                final MyAlertDialog dialog = new MyAlertDialog(mContext);
                if (TextUtils.isEmpty(managerBean.content)) {
                    dialog.setMessage(mContext.getString(R.string.report_title2, managerBean.nickname));
                } else {
                    dialog.setMessage(mContext.getString(R.string.report_title, managerBean.nickname, managerBean.content));
                }
                dialog.setPositiveBtn("举报");
                dialog.setNegativeBtn("取消");
                dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
                    @Override
                    public void positiveEvent() {
                        DanmukuClient.ResponseListener listener = new DanmukuClient.ResponseListener() {
                            @Override
                            public void onCompleted(int code) {
                                // Only a response code of 0 shows the success toast and posts a
                                // DeleteDanmuEvent carrying the bean. Any other code shows
                                // nothing.
                                if (code == 0) {
                                    ToastUtils.getInstance().toast(R.string.report_success);
                                    EventBus.getDefault().post(new DeleteDanmuEvent(managerBean));
                                }
                            }
                        };
                        // With no cid, the uid is sent in both id slots with type 1. With a cid,
                        // the cid goes in the second slot with type 0. This dialog closes right
                        // after sending, without waiting for the response.
                        if (TextUtils.isEmpty(managerBean.cid)) {
                            DanmukuClient.getInstance(SoraApplication.getInstance()).danmaReport(managerBean.uid,
                                    managerBean.uid, 1, listener);
                        } else {
                            DanmukuClient.getInstance(SoraApplication.getInstance()).danmaReport(managerBean.uid,
                                    managerBean.cid, 0, listener);
                        }
                        mDialog.dismiss();
                    }

                    @Override
                    public void negativeEvent() {

                    }
                });
                dialog.setCancelable(true);
                dialog.show();
                MobclickAgent.onEvent(mContext, "video_user_selected", "举报");
            } else if (id == R.id.tv_ignore) {//忽略
                // Toggle: a non-empty stored uid means the user is ignored now, so the entry is
                // removed. Otherwise the nickname is added with the uid as its value.
                String nickname = RoomManagerDialog.ignoreUserList.get(managerBean.nickname);
                if (!TextUtils.isEmpty(nickname)) {//解除屏蔽
                    RoomManagerDialog.ignoreUserList.remove(managerBean.nickname);
                    MobclickAgent.onEvent(mContext, "video_user_selected", "取消屏蔽");
                    ToastUtils.getInstance().toast(R.string.unignore_success);
                } else {//添加屏蔽
                    RoomManagerDialog.ignoreUserList.put(managerBean.nickname, managerBean.uid);
                    MobclickAgent.onEvent(mContext, "video_user_selected", "屏蔽");
                    ToastUtils.getInstance().toast(R.string.ignore_success);
                }
                mDialog.dismiss();
            } else if (id == R.id.close) {
                mDialog.dismiss();
            } else if (id == R.id.mManager) {//设置房管
                // ManagerDialog receives the same shared lists. This dialog stays open underneath
                // until mCloseCallback dismisses it.
                ManagerDialog dialog2 = new ManagerDialog(mContext, managerBean, RoomManagerDialog.ignoreUserList, managerList, shieldList, isMyRoom, mGbmres, mCloseCallback);
                dialog2.show();
            } else if (id == R.id.tv_shielding) {
                // An already muted target only gets a warning toast, and this dialog is closed
                // without sending a request.
                if (mHasJinYan) {
                    ToastUtils.getInstance().showNewToast("不可以重复禁言");
                    if (mCloseCallback != null) {
                        mCloseCallback.onClose();
                    }
                    mDialog.dismiss();
                } else {
                    // The titles and the seconds are two resource arrays paired by index. The
                    // picked position indexes the seconds array, so both arrays need the same
                    // length and order.
                    String[] mShieldListTitle = mContext.getResources().getStringArray(R.array.shield_time);
                    final int[] mShieldListTime = mContext.getResources().getIntArray(R.array.shield_time_second);
                    List<String> list = Arrays.asList(mShieldListTitle);
                    final ShieldTimeDialog.Builder builder = new ShieldTimeDialog.Builder(mContext, list, -1, 0);
                    final Dialog tvDeviceChangeDialog = builder.create(true);
                    builder.setOnItemClickListener(new TvDeviceAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, int id) {
                            int time = mShieldListTime[position];
                            // The duration in seconds is sent as a string with a null listener, so
                            // the result of the mute is never reported to the user.
                            DanmukuClient.getInstance(SoraApplication.getInstance()).danmaShield(managerBean.uid, time + "", null);
                            mDialog.dismiss();
                            tvDeviceChangeDialog.dismiss();
                            MobclickAgent.onEvent(mContext, "live_gag_success");
                        }
                    });
                    tvDeviceChangeDialog.show();
                }
            }
        }
    }
}
