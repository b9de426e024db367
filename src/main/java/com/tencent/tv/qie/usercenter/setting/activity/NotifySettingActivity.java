/*
 * Runs the push-notification settings screen. Two toggles, stored in the "notify"
 * SharedPreferences file, turn JPush registration on or off, and a nested RecyclerView adapter
 * lists a push switch for each anchor, loaded from the server. initView binds the views and
 * restores the toggles. After that, each toggle change comes back through onCheckedChanged, which
 * picks the competition or fleet handler by view id. pushBeanList is shared between the paging
 * request callbacks and the adapter. Each anchor row's switch is flipped on the server before the
 * local bean changes, and onResume closes the screen when system notifications are off for the
 * app.
 */
package com.tencent.tv.qie.usercenter.setting.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.tv.utils.jupush.lib.util.JPush;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.SettingToggleLayout;
import com.tencent.tv.qie.usercenter.setting.bean.AnchorPushBean;
import com.umeng.analytics.MobclickAgent;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.NotificationUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.user.manager.UserInfoManager;

public class NotifySettingActivity extends SoraActivity implements SettingToggleLayout.OnCheckedChangeListener {

    ConstraintLayout mClAnchorNotify;
    SettingToggleLayout competitionSetup;
    SettingToggleLayout motorcadeSetup;
    LinearLayout otherSetting;
    LinearLayout llContainer;

    /**
     * Opened in init; both JPush handlers write to it, so they may only run after init.
     */
    SharedPreferences sp;

    private AnchorRemindAdapter mAdapter;
    /**
     * Stays null until the first successful page arrives; while it is null the adapter reports
     * zero rows and no footer.
     */
    private List<AnchorPushBean> pushBeanList;
    private boolean isLoading = false;
    /**
     * Sent as the "page" request parameter and starts at 1.
     */
    private int mPage = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_setup);
    }

    @Override
    public void initView() {
        super.initView();
        // initViews must run before init, because init uses the bound views.
        initViews();
        init();
    }

    private void initViews() {
        mClAnchorNotify = (ConstraintLayout) findViewById(R.id.cl_anchor_notify);
        competitionSetup = (SettingToggleLayout) findViewById(R.id.competition_setup);
        motorcadeSetup = (SettingToggleLayout) findViewById(R.id.motorcade_setup);
        otherSetting = (LinearLayout) findViewById(R.id.other_setting);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
    }


    //验证确认，点击后，再去设置
    private void checkJpushCompetition(boolean isCheck) {
        // The preference write and the JPush call happen only when the network check passes;
        // otherwise nothing is saved or sent and only a toast is shown.
        boolean netAvailable = SoraApplication.getInstance().isNetworkAvailable();
        if (netAvailable) {
            sp.edit().putBoolean("competition_setup", isCheck).apply();
            try {
                if (isCheck) {
                    // Registers the current user's uid as the JPush alias under sequence 132, and
                    // the uncheck path deletes it with the same sequence.
                    JPush.getInstance().setAlias(132, UserInfoManager.Companion.getInstance().getUserInfoElemS("uid"));
                } else {
                    JPush.getInstance().deleteAlias(132);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.getInstance().toast(R.string.net_failure);
        }
    }

    //验证确认，点击后，再去设置
    private void checkJpushMotorcade(boolean isCheck) {
        boolean netAvailable = SoraApplication.getInstance().isNetworkAvailable();
        if (netAvailable) {
            sp.edit().putBoolean("motorcade_setup", isCheck).apply();
            try {
                if (isCheck) {
                    // Adds the single tag "fleet_push_on" with sequence 526. Removal goes directly
                    // through JPushInterface with the application context and the same sequence
                    // and tag.
                    JPush.getInstance().addTags(526, Collections.singleton("fleet_push_on"));
                } else {
                    JPushInterface.deleteTags(SoraApplication.getInstance(), 526, Collections.singleton("fleet_push_on"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.getInstance().toast(R.string.net_failure);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Leaves the screen whenever the system reports notifications disabled for this app,
        // including when the user returns from system settings.
        if (!NotificationUtil.isNotifyEnabled(this)) {
            finish();
        }
    }

    private void init() {
        sp = getSharedPreferences("notify", Context.MODE_PRIVATE);

        // Both toggles default to checked when nothing has been stored yet.
        competitionSetup.setChecked(sp.getBoolean("competition_setup", true));
        motorcadeSetup.setChecked(sp.getBoolean("motorcade_setup", true));
        boolean isNotifyOn = sp.getBoolean("notify_setup", true);
        // Hides the anchor section when the stored notify_setup flag is false or no user is logged
        // in; nothing in this screen shows it again.
        if (!isNotifyOn || !UserInfoManager.Companion.getInstance().isLogin()) {
            otherSetting.setVisibility(View.GONE);
        }

        // The listeners are attached only after setChecked, so restoring the saved state cannot
        // reach onCheckedChanged and repeat the JPush calls.
        motorcadeSetup.setCheckedChangeListener(this);
        competitionSetup.setCheckedChangeListener(this);

        new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new AnchorRemindAdapter(this);

        mClAnchorNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                readyGo(AnchorOpenRecorderNotifyActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void getPushAnchorList() {
        // Requests one page of up to 20 anchor push entries for the current mPage, with the user
        // token attached.
        QieNetClient.getIns().putToken().
                put("page", mPage + "")
                .put("pagesize", "20")
                .POST("app_api/app_v5/push_switch_list_new",
                        new QieEasyListener<List<AnchorPushBean>>() {
                            @Override
                            public void onFailure(@NotNull QieResult<List<AnchorPushBean>> qieResult) {
                                super.onFailure(qieResult);
                                isLoading = false;
                                // On failure the footer is still marked complete, so it reads 加载完毕
                                // rather than staying on 正在加载.
                                mAdapter.loadComplete(true);
                            }

                            @Override
                            public void onQieSuccess(@NotNull QieResult<List<AnchorPushBean>> qieResult) {
                                // Each success appends to the shared list and creates it on first
                                // use, so successive pages add up. The footer is then marked
                                // complete and every row is rebound.
                                if (pushBeanList == null) {
                                    pushBeanList = new ArrayList<>();
                                }
                                pushBeanList.addAll(qieResult.getData());
                                mAdapter.loadComplete(true);
                                isLoading = false;
                            }
                        });
    }

    @Override
    public void onCheckedChanged(SettingToggleLayout switchLayout, final boolean isChecked) {
        // Routes by view id; a layout whose id matches neither toggle is ignored.
        int id = switchLayout.getId();
        if (id == R.id.competition_setup) {
            checkJpushCompetition(isChecked);
            // The reported value is inverted: "0" when switched on, "1" when switched off.
            MobclickAgent.onEvent(getContext(), "setting_push_match_switch_click", isChecked ? "0" : "1");
        } else if (id == R.id.motorcade_setup) {
            checkJpushMotorcade(isChecked);
        }

    }

    /**
     * Lays out one RemindHolder row per bean, then a single footer row. Because the footer is
     * last, positions 0 to size-1 index pushBeanList directly.
     */
    public class AnchorRemindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_LIST = 1;
        private static final int TYPE_FOOTER = 2;

        private final Context mContext;
        private final LayoutInflater mLayoutInflater;
        private boolean mIsComplete;

        public AnchorRemindAdapter(Context context) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // For example, 3 beans give 4 items, where positions 0–2 are anchor rows and position
            // 3 is the footer. A null list gives 0 items and no footer.
            return pushBeanList == null ? 0 : (pushBeanList.size() + 1);
        }

        @Override
        public int getItemViewType(int position) {
            return (position + 1) == getItemCount() ? TYPE_FOOTER : TYPE_LIST;
        }

        /**
         * Rebinds every row, so the footer text reflects the new flag right away.
         */
        public void loadComplete(boolean isLoadComplete) {
            mIsComplete = isLoadComplete;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_LIST) {
                final RemindHolder viewHolder = (RemindHolder) holder;
                final AnchorPushBean bean = pushBeanList.get(position);
                viewHolder.mIvAvatar.setImageURI(QieNetClient.getUserAvatar(bean.uid));
                viewHolder.mTvAnchorName.setText(bean.nickname);
                viewHolder.mTvAnchorType.setText(bean.cateName);
                viewHolder.mTbRemind.setOnColor(ContextCompat.getColor(mContext, R.color.color_yellow_ffd800));
                viewHolder.mTbRemind.setOffColor(ContextCompat.getColor(mContext, R.color.color_gray_line_border_01));
                // pushSwitch 0 shows the switch off; any other value shows it on.
                if (bean.pushSwitch == 0)
                    viewHolder.mTbRemind.setToggleOff(false);
                else
                    viewHolder.mTbRemind.setToggleOn(false);
                // enabled is false while a request for this bean is in flight, so a holder that is
                // rebound mid-request still shows the switch disabled.
                viewHolder.mTbRemind.setEnabled(bean.enabled);
                // The tag records which bean this holder currently shows. The request callbacks
                // compare against it to detect that the holder was recycled for another row.
                viewHolder.itemView.setTag(bean);
                viewHolder.mTbRemind.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                    @Override
                    public void onToggle(boolean on) {
                        // Disabling both the view and the bean before sending blocks a second
                        // request for the same anchor until the first one finishes.
                        viewHolder.mTbRemind.setEnabled(false);
                        bean.enabled = false;

                        // The request sends only anchor_uid and roomid, with no on/off value. On
                        // success the server is taken to have flipped the switch, and pushSwitch
                        // is inverted locally to match.
                        QieNetClient.getIns().putToken()
                                .put("anchor_uid", bean.uid)
                                .put("roomid", bean.roomid)
                                .POST("app_api/app_v5/push_switch",
                                        new QieEasyListener<String>(NotifySettingActivity.this) {
                                            @Override
                                            public void onFailure(@NotNull QieResult<String> qieResult) {
                                                super.onFailure(qieResult);
                                                bean.enabled = true;
                                                viewHolder.mTbRemind.setEnabled(true);
                                                // Restores the switch to the bean's unchanged
                                                // pushSwitch, but only if the holder still shows
                                                // this bean; otherwise another row's switch would be
                                                // overwritten.
                                                if (bean == viewHolder.itemView.getTag()) {
                                                    if (bean.pushSwitch == 0)
                                                        viewHolder.mTbRemind.setToggleOff(false);
                                                    else
                                                        viewHolder.mTbRemind.setToggleOn(false);
                                                }
                                                ToastUtils.getInstance().toast(qieResult.getMsg());
                                            }

                                            @Override
                                            public void onQieSuccess(@NotNull QieResult<String> qieResult) {
                                                // For example, 0 becomes 1, and 1 or any other
                                                // nonzero value becomes 0.
                                                if (bean.pushSwitch == 0)
                                                    bean.pushSwitch = 1;
                                                else
                                                    bean.pushSwitch = 0;
                                                bean.enabled = true;
                                                viewHolder.mTbRemind.setEnabled(true);
                                                // If the holder now shows a different bean, its
                                                // switch was never set from this result, so a full
                                                // rebind redraws whichever row now shows this bean.
                                                if (bean != viewHolder.itemView.getTag())
                                                    AnchorRemindAdapter.this.notifyDataSetChanged();
                                            }
                                        });
                        // Fires on every toggle in either direction, keyed by roomid.
                        MobclickAgent.onEvent(getContext(), "set_message_reminder_btn_close", bean.roomid);
                    }
                });
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Row taps do nothing while a request is pending; otherwise the tap
                        // toggles the switch.
                        if (bean.enabled)
                            viewHolder.mTbRemind.toggle();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                if (mIsComplete)
                    ((FooterHolder) holder).mTvFooter.setText("加载完毕");
                else
                    ((FooterHolder) holder).mTvFooter.setText("正在加载...");
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every view type other than TYPE_LIST gets the footer layout.
            switch (viewType) {
                case TYPE_LIST:
                    View msg = mLayoutInflater.inflate(R.layout.item_anchor_remind, parent, false);
                    return new RemindHolder(msg);
                default:
                    View footer = mLayoutInflater.inflate(R.layout.item_footer, parent, false);
                    return new FooterHolder(footer);
            }
        }

        public class RemindHolder extends RecyclerView.ViewHolder {

            SimpleDraweeView mIvAvatar;
            TextView mTvAnchorName;
            TextView mTvAnchorType;
            ToggleButton mTbRemind;

            public RemindHolder(View itemView) {
                super(itemView);
                mIvAvatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
                mTvAnchorName = (TextView) itemView.findViewById(R.id.tv_anchor_name);
                mTvAnchorType = (TextView) itemView.findViewById(R.id.tv_anchor_type);
                mTbRemind = (ToggleButton) itemView.findViewById(R.id.tb_remind);
            }
        }

        public class FooterHolder extends RecyclerView.ViewHolder {

            TextView mTvFooter;

            public FooterHolder(View itemView) {
                super(itemView);
                mTvFooter = (TextView) itemView.findViewById(R.id.tv_footer);
            }
        }
    }
}
