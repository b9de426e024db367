/*
 * Builds the popup shown for a user picked from the danmu list. It displays their avatar,
 * nickname, level and noble decorations, then offers ignore, report, mute, admin management, entry
 * ban and noble purchase, depending on roles. The constructors only store the bean and flags;
 * onCreate calls initView, which inflates the layout, binds clicks and picks which actions are
 * visible. That choice depends on the bean's role, the viewer's static identity and the static
 * lists on DanmukuListView (managerList, shieldList, forbiddenList). onClick dispatches by view
 * id, sends network actions through the RoomManagerViewModel fetched in initView, and most
 * branches dismiss the dialog afterwards. The ignore map is static, so every dialog instance reads
 * and writes the same entries.
 */
package com.tencent.tv.qie.qiedanmu.room;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.R;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;
import com.tencent.tv.qie.room.model.bean.PlayerUserBean;
import com.tencent.tv.qie.util.AnalysisUtil;
import com.tencent.tv.qie.util.DateUtils;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.StringUtils;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtil;
import tv.douyu.misc.util.BitmapUtil;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.view.player.DanmuControl;
import tv.douyu.view.dialog.ShieldTimeDialog;
import com.tencent.tv.qie.projection.TvDeviceAdapter;

/**
 * Registers itself as the click listener for every action view, so all taps arrive in the single
 * onClick dispatcher.
 */
public class RoomManagerDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * Role codes compared against both RoomManagerBean.r (the target user) and identity (the
     * viewer).
     */
    public static final int NORMAL = 0;// 普通用户
    public static final int SUPER = 1;// 运营
    public static final int FANG_GUAN = 2;// 房管
    public static final int ZHU_BO = 3;// 主播
    public RoomManagerBean managerBean;
    /**
     * Viewer role, shared by all instances. initView overwrites it only when managerList holds an
     * entry for the current uid; otherwise it keeps whatever value it last had.
     */
    public static int identity = NORMAL;
    /**
     * Maps nickname to uid. Membership is tested as a non-empty value, so an entry stored with an
     * empty uid counts as not ignored.
     */
    public static Map<String, String> ignoreUserList = new ArrayMap<>();
    ImageView ivAvatar;
    TextView tvNickName;
    TextView tvIgnore;
    ImageView ivLevel;
    TextView tvReport;
    TextView mShielding; //禁言
    View mManager;// 管理员
    private Context mContext;
    /**
     * True when the dialog was built with a null danmuRangeView. initView then skips the whole
     * ignore, mute and admin block.
     */
    private boolean superDanmu = false;
    private boolean isNoble = false;
    /**
     * Set in initView from shieldList. onClick reads it to refuse a second mute of the same user.
     */
    private boolean mHasJinYan = false;
    /**
     * Computed in initView and handed to ManagerDialog so it knows the target's current admin
     * state.
     */
    private boolean isFangGuan;
    View mDivier2; //分割线
    View divier1;
    private ImageView mIvLevelIcon;
    private ImageView mIvHeadBg;
    private TextView mTvOpenNoble;
    private View ll_forbidden;
    TextView tv_forbidden;
    public RoomManagerViewModel model;
    /**
     * Kept as a field because the cancel and confirm listeners wired in customLayout must reach
     * the picker that the same builder expression creates.
     */
    private OptionsPickerView<String> mProvincePicker;
    /**
     * Replaces the reported content when the bean's type is 6.
     */
    private String reportText;

    @Deprecated
    public RoomManagerDialog(Context mContext) {
        super(mContext, R.style.transparent_dialog);
        this.mContext = mContext;
    }

    /**
     * Uses the current activity as both the dialog context and mContext. initView casts mContext
     * to FragmentActivity, so that activity must be one. Only the nullness of danmuRangeView is
     * used.
     */
    public RoomManagerDialog(RoomManagerBean managerBean, DanmukuListView danmuRangeView, boolean isNoble) {
        super(QieActivityManager.getInstance().currentActivity(), R.style.transparent_dialog);
        mContext = QieActivityManager.getInstance().currentActivity();
        this.managerBean = managerBean;
        this.isNoble = isNoble;
        if (danmuRangeView == null) {
            superDanmu = true;
        } else {
            superDanmu = false;
        }
    }

    /**
     * Same as the noble variant, but isNoble stays false and reportText is kept for danmu reports.
     */
    public RoomManagerDialog(RoomManagerBean managerBean, DanmukuListView danmuRangeView, String reportText) {
        super(QieActivityManager.getInstance().currentActivity(), R.style.transparent_dialog);
        mContext = QieActivityManager.getInstance().currentActivity();
        this.managerBean = managerBean;
        this.reportText = reportText;
        if (danmuRangeView == null) {
            superDanmu = true;
        } else {
            superDanmu = false;
        }
    }


    private void initView() {
        // The ViewModel is scoped to the activity, so every dialog opened in that activity gets
        // the same instance.
        model = ViewModelProviders.of((FragmentActivity) mContext).get(RoomManagerViewModel.class);
        View view = View.inflate(mContext, R.layout.user_manager_opration_dialog, null);
        // Width is 325dp converted to pixels for this device; height wraps the content.
        addContentView(view, new ViewGroup.LayoutParams((int) Util.dip2px(mContext, 325), ViewGroup.LayoutParams.WRAP_CONTENT));
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tvNickName = (TextView) findViewById(R.id.tv_nick_name);
        tvIgnore = (TextView) findViewById(R.id.tv_ignore);
        ivLevel = (ImageView) findViewById(R.id.iv_level);
        tvReport = (TextView) findViewById(R.id.tv_report);
        divier1 = findViewById(R.id.divier1);
        mManager = findViewById(R.id.tv_manager);
        mDivier2 = findViewById(R.id.divier2);
        mShielding = findViewById(R.id.tv_shielding);
        mIvLevelIcon = findViewById(R.id.iv_level_icon);
        mIvHeadBg = findViewById(R.id.iv_head_bg);
        mTvOpenNoble = findViewById(R.id.tv_open_noble);
        ll_forbidden = findViewById(R.id.ll_forbidden);
        tv_forbidden = findViewById(R.id.tv_forbidden);

        tvIgnore.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        mManager.setOnClickListener(this);
        mShielding.setOnClickListener(this);
        mTvOpenNoble.setOnClickListener(this);
        ll_forbidden.setOnClickListener(this);

        String avatar = QieNetClient.getUserAvatar(managerBean.uid);
        Glide.with(mContext)
                .load(Uri.parse(avatar))
                .centerCrop()
                .circleCrop()
                .into(ivAvatar);
        tvNickName.setText(managerBean.nickname);
        ivLevel.setImageResource(BitmapUtil.getPicID(managerBean.level));

        // A managerList entry overrides the bean's role: true becomes FANG_GUAN and false becomes
        // NORMAL, even if the bean said ZHU_BO. For example, bean r=ZHU_BO with a false entry
        // leaves r=NORMAL, so the mute action can appear later.
        Boolean aBoolean = DanmukuListView.managerList.get(managerBean.uid);
        if (aBoolean != null) {
            isFangGuan = DanmukuListView.managerList.get(managerBean.uid);
            if (isFangGuan) {
                managerBean.r = FANG_GUAN;
            } else {
                managerBean.r = NORMAL;
            }
        } else {
            isFangGuan = managerBean.r == FANG_GUAN ? true : false;
        }
        // Despite its name, this flag gates the mute button and its divider, not tvReport. It
        // starts true and is cleared for admin, anchor or operator targets.
        boolean isShowReport = true;
        // 如果是房管、主播或运营
        if (isFangGuan || (managerBean.r == ZHU_BO || managerBean.r == SUPER)) {
            isShowReport = false;
        }

        // Taken first from the first item of the PLAYER_CONTROL_35 event data. If that data is
        // missing or gives 0, the value falls back to the stored user info, so an explicit 0 from
        // the event still triggers the fallback.
        int anchorKickCheck = 0;
        PlayerUserBean data = (PlayerUserBean) EventObserver.getAt(QieBaseEventBus.getData("PLAYER_CONTROL_35"), 0);
        if (data != null) {
            anchorKickCheck = data.getAnchorKickCheck();
        }
        if (anchorKickCheck == 0) {
            anchorKickCheck = QieDanmuManager.getUserInfoInt("anchorKickCheck");
        }
        // 如果不是运营 并且禁止访问打开，并且私有房间与禁介入房间id一致
        if (managerBean.r != SUPER && anchorKickCheck == 1 &&
                TextUtils.equals(QieDanmuManager.getUserInfo("anchor_room_id"), managerBean.roomId)) {
            ll_forbidden.setVisibility(View.VISIBLE);
            // forbiddenList is keyed by nickname, so the label shows unban for users already
            // barred and ban otherwise.
            boolean contains = DanmukuListView.forbiddenList.contains(managerBean.nickname);
            if (contains) {
                tv_forbidden.setText("解除禁入");
            } else {
                tv_forbidden.setText("禁止访问");
            }
        }

        if (!superDanmu) {
            // Sets the ignore label from the shared map, so a user ignored in an earlier dialog
            // shows the cancel text here.
            boolean mapContains = !TextUtils.isEmpty(ignoreUserList.get(managerBean.nickname));
            divier1.setVisibility(View.VISIBLE);
            tvIgnore.setVisibility(View.VISIBLE);

            if (mapContains) {
                tvIgnore.setText(R.string.cancel_ignore_user);
            } else {
                tvIgnore.setText(R.string.ignore);
            }

            // shieldList is keyed by nickname. A muted user gets the "already muted" text in
            // opaque grey, and the flag is set for onClick.
            boolean contains = DanmukuListView.shieldList.contains(managerBean.nickname);
            if (contains) {
                mShielding.setText(R.string.manager_has_jinyan);
                mHasJinYan = true;
                mShielding.setTextColor(0xffA6A6A6);
            } else {
                mShielding.setText(R.string.manager_jinyan);
                mHasJinYan = false;
                mShielding.setTextColor(ContextCompat.getColor(mContext, R.color.personal_letter_title_info));
            }

            // Refreshes the viewer's static identity from managerList for the current uid; with no
            // entry, the previous identity stands.
            Boolean isManager = DanmukuListView.managerList.get(QieDanmuManager.getUid());
            if (isManager != null) {
                identity = isManager ? FANG_GUAN : NORMAL;
            }
            // A NORMAL viewer never sees the mute button, whatever the target's role.
            if (identity == NORMAL) {
                isShowReport = false;
            }

            // Only SUPER or ZHU_BO viewers get the admin entry; a FANG_GUAN viewer does not.
            if (identity == SUPER || identity == ZHU_BO) {
                mManager.setVisibility(View.VISIBLE);
            }

            if (isShowReport) {
                mDivier2.setVisibility(View.VISIBLE);
                mShielding.setVisibility(View.VISIBLE);
            }
        }
        // Runs last so that its noble overrides can hide the report, mute and divider views chosen
        // above.
        updateNobleViewInfo(managerBean.nb);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every branch that does not return early falls through to the trackViewOnClick call at
        // the end. The early-return mute branch calls it itself.
        int id = view.getId();
        if (id == R.id.tv_report) {
            final MyAlertDialog dialog = new MyAlertDialog(mContext);
            // With no content the whole user is reported; otherwise the specific danmu is
            // reported, using the message string that includes the content.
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
                    // Shared by both report calls. Failure and success each toast and dismiss this
                    // dialog, and success also posts DANMU_CONTROL9.
                    QieEasyListener2<String> callback = new QieEasyListener2<String>(model) {
                        @Override
                        public void onFailure(@NotNull QieResult<String> result) {
                            super.onFailure(result);
                            ToastUtil.getInstance().toast(R.string.report_failure);
                            RoomManagerDialog.this.dismiss();
                        }

                        @Override
                        public void onQieSuccess(@NotNull QieResult<String> result) {
                            ToastUtil.getInstance().toast(R.string.report_success);
                            DanmuControl.post("DANMU_CONTROL9");
                            RoomManagerDialog.this.dismiss();
                        }
                    };

                    if (TextUtils.isEmpty(managerBean.content)) {
                        model.reportUser(managerBean.uid, callback);
                    } else {
                        int type = managerBean.type;
                        String content = managerBean.content;
                        // For type 6, reportText, when present, is sent in place of the bean's own
                        // content.
                        if (type == 6 && !TextUtils.isEmpty(reportText)) {
                            content = reportText;
                        }
                        // cid is a long and is turned into a String by concatenation for the
                        // request.
                        model.reportDanmu(managerBean.uid, managerBean.roomId, type, managerBean.nickname, content, managerBean.cid + "", callback);
                    }
                }

                @Override
                public void negativeEvent() {
                }
            });
            dialog.setCancelable(true);
            dialog.show();
            // Logged when the confirmation opens, before the user chooses to report or cancel.
            AnalysisUtil.onEvent(mContext, "video_user_selected", "举报");
        } else if (id == R.id.tv_ignore) {
            // Toggles the nickname in the static map and dismisses at once, so the label is only
            // refreshed the next time a dialog opens.
            boolean mapContains = !TextUtils.isEmpty(ignoreUserList.get(managerBean.nickname));
            if (!mapContains) {
                ignoreUserList.put(managerBean.nickname, managerBean.uid);
                AnalysisUtil.onEvent(mContext, "video_user_selected", "屏蔽");
                ToastUtil.getInstance().toast(R.string.ignore_success);
            } else {
                ignoreUserList.remove(managerBean.nickname);
                AnalysisUtil.onEvent(mContext, "video_user_selected", "取消屏蔽");
                ToastUtil.getInstance().toast(R.string.unignore_success);
            }
            dismiss();
        } else if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.tv_manager) {
            // Closing the ManagerDialog also closes this dialog through the callback.
            ManagerDialog dialog = new ManagerDialog(mContext, managerBean.uid, managerBean.nickname, isFangGuan);
            dialog.setCloseCallback(() -> dismiss());
            dialog.show();
        } else if (id == R.id.tv_shielding) {
            // 禁言
            if (mHasJinYan) {
                ToastUtil.getInstance().showNewToast("不可以重复禁言");
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The two resource arrays run in parallel: the picked row index from shield_time
            // indexes shield_time_second, so they must have the same length.
            String[] shields = mContext.getResources().getStringArray(R.array.shield_time);
            int[] ints = mContext.getResources().getIntArray(R.array.shield_time_second);
            List<String> list = Arrays.asList(shields);
            ShieldTimeDialog.Builder builder = new ShieldTimeDialog.Builder(mContext, list, -1,0);
            Dialog tvDeviceChangeDialog = builder.create(true);
            builder.setOnItemClickListener(new TvDeviceAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, int tid) {
                    int time = ints[position];
                    // 禁言
                    model.black(DanmukuListView.mRoomId, managerBean.uid, time, new QieEasyListener2<String>() {
                        @Override
                        public void onFailure(@NotNull QieResult<String> result) {
                            super.onFailure(result);
                            ToastUtil.getInstance().toast(result.getMsg());
                        }

                        @Override
                        public void onQieSuccess(@NotNull QieResult<String> result) {
                            ToastUtil.getInstance().toast("禁言成功");
                        }
                    });
                    // Both dialogs close and the analytics event fires as soon as the request is
                    // sent, before any result, so the event is logged even if the mute then fails.
                    dismiss();
                    tvDeviceChangeDialog.dismiss();
                    AnalysisUtil.onEvent(mContext, "live_gag_success");
                }
            });
            tvDeviceChangeDialog.show();
        } else if (id == R.id.tv_open_noble) {
            // 开通贵族
            String uid = MmkvManager.Companion.getInstance().getUserInfoMMKV().getString("uid", "");
            if (StringUtils.isNotBlank(uid)) {
                ARouter.getInstance().build("/app/noble_activity")
                        .withString("entryName", "弹幕弹窗")
                        .withString("login_title", "")
                        .navigation(QieActivityManager.getInstance().currentActivity());
            } else {
                ARouter.getInstance().build("/user/quick_login")
                        .withString("entryName", "弹幕弹窗")
                        .withString("login_title", "")
                        .navigation(QieActivityManager.getInstance().currentActivity());
            }
        } else if (id == R.id.ll_forbidden) {
            // 禁止访问
            boolean contains = DanmukuListView.forbiddenList.contains(managerBean.nickname);
            if (contains) {
                model.deleteBlackName(managerBean.roomId, managerBean.uid, "3", new QieEasyListener2<String>() {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        // The nickname leaves the local list only after the server reports
                        // success.
                        DanmukuListView.forbiddenList.remove(managerBean.nickname);
                        ToastUtil.getInstance().toast("解除禁入成功");
                    }
                });
            } else {
                // Portrait screens get a bottom wheel picker; other orientations get
                // ForbiddenInDialogFragment, which receives the bean.
                if (DeviceUtils.isScreenPortrait()) {
                    // Labels are built in the same order as these values, so wheel row i sends
                    // value i. Choosing the first row, for example, sends 1800.
                    List<Integer> list = Arrays.asList(1800, 3600, 28800, 86400, 259200, 604800, 2592000);
                    List<String> strings = new ArrayList<>();
                    for (Integer integer : list) {
                        strings.add(DateUtils.getTimeDetailDay(integer));
                    }
                    mProvincePicker = new OptionsPickerBuilder(QieActivityManager.getInstance().currentActivity(), new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 is the selected row of the single-column picker.
                            Integer integer = list.get(options1);
                            // The ban is sent by nickname, not uid, for the room in
                            // DanmukuListView.mRoomId.
                            model.forbiddenIn(DanmukuListView.mRoomId, managerBean.nickname, integer, new QieEasyListener2<String>() {
                                @Override
                                public void onFailure(@NotNull QieResult<String> result) {
                                    super.onFailure(result);
                                    ToastUtil.getInstance().toast(result.getMsg());
                                }

                                @Override
                                public void onQieSuccess(@NotNull QieResult<String> result) {
                                    ToastUtil.getInstance().toast("成功禁止用户访问");
                                }
                            });
                        }
                    }).setLayoutRes(R.layout.layout_portrait_forbidden_picker, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView cancel = v.findViewById(R.id.tv_cancel);
                            TextView confirm = v.findViewById(R.id.tv_confirm);
                            cancel.setOnClickListener(v1 -> {
                                mProvincePicker.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                            });
                            confirm.setOnClickListener(v2 -> {
                                // returnData fires onOptionsSelect with the current wheel
                                // position, which starts the request before the picker closes.
                                mProvincePicker.returnData();
                                mProvincePicker.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v2);
                            });
                        }
                    }).setLineSpacingMultiplier(2.0f).setContentTextSize(20).build();
                    mProvincePicker.setPicker(strings);
                    mProvincePicker.show();
                } else {
                    ForbiddenInDialogFragment dialogFragment = new ForbiddenInDialogFragment();
                    dialogFragment.setManagerBean(managerBean);
                    dialogFragment.show(((FragmentActivity) QieActivityManager.getInstance().currentActivity()).getSupportFragmentManager(), "ForbiddenInDialogFragment");
                }
            }
            // This dialog closes right after starting the unban or showing the picker or fragment.
            // Those are shown on the current activity rather than inside this dialog.
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Sends a portrait analytics event picked by matching the host activity's class name.
        if (mContext.getClass().getName().contains("PortraitPlayerActivity")) {
            // 竖屏观众举报用户弹窗
            AnalysisUtil.onEvent(mContext, "live_verticalscreen_play_audience");
        } else if (mContext.getClass().getName().contains("PortraitRecorderActivity")) {
            // 竖屏主播举报用户弹窗
            AnalysisUtil.onEvent(mContext, "live_verticalscreen_anchor_audience");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Maps noble levels 1 to 5 to a header background, a small badge and an avatar border set as
     * the avatar foreground. For example, level 3 gives the viscount trio, while level 5 uses the
     * default border. Level 0 clears all three.
     */
    public void updateNobleViewInfo(int level) {
        int head = -1;
        int headBorder = -1;
        int simpleImg = -1;
        switch (level) {
            case 1:
                head = R.drawable.icon_ranger_head;
                headBorder = R.drawable.icon_ranger_avatar_border;
                simpleImg = R.drawable.icon_ranger_simple;
                break;
            case 2:
                head = R.drawable.icon_knight_head;
                headBorder = R.drawable.icon_knight_avatar_border;
                simpleImg = R.drawable.icon_knight_simple;
                break;
            case 3:
                head = R.drawable.icon_viscount_head;
                headBorder = R.drawable.icon_viscount_avatar_border;
                simpleImg = R.drawable.icon_viscount_simple;
                break;
            case 4:
                head = R.drawable.icon_duke_head;
                headBorder = R.drawable.icon_duke_avatar_border;
                simpleImg = R.drawable.icon_duke_simple;
                break;
            case 5:
                head = R.drawable.icon_king_head;
                headBorder = R.drawable.icon_defult_avatar_border;
                simpleImg = R.drawable.icon_king_simple;
                break;
        }
        if (level != 0) {
            mIvHeadBg.setImageDrawable(mContext.getResources().getDrawable(head));
            mIvLevelIcon.setImageDrawable(mContext.getResources().getDrawable(simpleImg));
            ivAvatar.setForeground(mContext.getResources().getDrawable(headBorder));
        } else {
            mIvHeadBg.setImageDrawable(null);
            mIvLevelIcon.setImageDrawable(null);
            ivAvatar.setForeground(null);
        }
        // For noble mode, only the ignore action stays visible. This applies even when superDanmu
        // skipped the ignore block in initView.
        if (isNoble) {
            tvIgnore.setVisibility(View.VISIBLE);
            tvReport.setVisibility(View.GONE);
            mShielding.setVisibility(View.GONE);
            mDivier2.setVisibility(View.GONE);
            divier1.setVisibility(View.GONE);
        }

        // Repeats the ignore label check because this public method may run again after the ignore
        // map has changed.
        boolean mapContains = !TextUtils.isEmpty(ignoreUserList.get(managerBean.nickname));
        if (mapContains) {
            tvIgnore.setText(R.string.cancel_ignore_user);
        } else {
            tvIgnore.setText(R.string.ignore);
        }
    }

    /**
     * Plain holder for the tapped user; r holds one of the role constants and nb the noble level
     * read by updateNobleViewInfo.
     */
    public static class RoomManagerBean {
        public String uid;
        public String nickname;
        public long cid;
        public String content;
        public int nb;
        public int level;
        public int r;
        public String roomId;
        public int type;

        /**
         * nobleLevel is stored as nb and role as r. An empty roomId falls back to
         * DanmukuListView.mRoomId as it stands when the bean is created.
         */
        public RoomManagerBean(int nobleLevel, String uid, String nickname, long cid, String content, int level, int role, String roomId, int type) {
            this.nb = nobleLevel;
            this.uid = uid;
            this.nickname = nickname;
            this.cid = cid;
            this.content = content;
            this.level = level;
            this.r = role;
            this.type = type;
            this.roomId = roomId;
            if (TextUtils.isEmpty(roomId)) {
                this.roomId = DanmukuListView.mRoomId;
            }
        }
    }
}
