/*
 * Shows the push notification settings: a master switch, a match switch and a followed-anchor
 * switch, plus a paged list of followed anchors with a reminder toggle for each. Switch states
 * live in the "notify" SharedPreferences, and changing them adds or removes a JPush tag or alias.
 * The anchor list is fetched 20 at a time through one shared subscriber. The first page is
 * requested when the list becomes visible, and further pages when the footer row scrolls into
 * view. The loading flag and pageNum coordinate these requests, and the adapter renders anchorList
 * with a trailing footer row.
 */
package tv.douyu.user.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.tv.utils.jupush.lib.util.JPush;
import com.tencent.tv.qie.R;
import tv.douyu.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.umeng.analytics.MobclickAgent;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.retrofit.subscribers.HttpResponseListener;
import tv.douyu.retrofit.subscribers.RequestSubscriber;
import com.tencent.tv.qie.usercenter.setting.bean.AnchorPushBean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.view.SettingToggleLayout;

public class NotifySettingActivity extends BaseBackActivity implements SettingToggleLayout.OnCheckedChangeListener {

    @BindView(R.id.notify_setup)
    SettingToggleLayout notifySetup;
    @BindView(R.id.competition_setup)
    SettingToggleLayout competitionSetup;
    @BindView(R.id.follow_setup)
    SettingToggleLayout followSetup;
    @BindView(R.id.other_setting)
    LinearLayout otherSetting;
    @BindView(R.id.rv_remind)
    RecyclerView mRvRemind;

    /**
     * Stays null until the first page arrives. Until then the adapter reports zero items, so not
     * even the footer is shown.
     */
    private List<AnchorPushBean> anchorList;
    private AnchorRemindAdapter remindAdapter;

    SharedPreferences prefs;
    RequestSubscriber<HttpResult<List<AnchorPushBean>>> remindSubscriber;

    /**
     * Set while a page request is in flight so that scrolling and updateRemindVisibility never
     * start a second overlapping request.
     */
    private boolean loading = false;
    /**
     * The one-based number of the last page requested. It is sent to the server as a string along
     * with a page size of "20".
     */
    private int pageNum = 1;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_setup);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        prefs = getSharedPreferences("notify", MODE_PRIVATE);

        // One subscriber handles every page request, both the first page and each page triggered
        // by scrolling.
        remindSubscriber = new RequestSubscriber<>(new HttpResponseListener<List<AnchorPushBean>>() {

            @Override
            public void onError(String error) {
                loading = false;
                // Rolls back the increment made before the request, so the next time the footer
                // shows, the same page is requested again.
                pageNum--;
                remindAdapter.loadComplete(true);
            }

            @Override
            public void onSuccess(List<AnchorPushBean> anchorRemindBeans) {
                if (anchorList == null) {
                    anchorList = new ArrayList<>();
                }
                // Appends the new page, so successive pages accumulate in request order.
                anchorList.addAll(anchorRemindBeans);
                remindAdapter.loadComplete(true);
                loading = false;
            }
        });
        remindSubscriber.setActivityProvider(this);

        notifySetup.setChecked(prefs.getBoolean("notify_setup", true));
        competitionSetup.setChecked(prefs.getBoolean("competition_setup", true));
        followSetup.setChecked(prefs.getBoolean("follow_setup", true));
        // The reminder list is visible only when both the master and follow switches are on. With
        // both on, this call also starts the page-1 fetch.
        updateRemindVisibility(prefs.getBoolean("follow_setup", true) && prefs.getBoolean("notify_setup", true));

        // The extra settings stay hidden while notifications are off or the user is logged out.
        if (!prefs.getBoolean("notify_setup", true) || !UserInfoManger.getInstance().isLogin()) {
            otherSetting.setVisibility(View.GONE);
        }

        // The listeners are attached only after the saved states are applied, so restoring the
        // switches does not run onCheckedChanged.
        notifySetup.setCheckedChangeListener(this);
        competitionSetup.setCheckedChangeListener(this);
        followSetup.setCheckedChangeListener(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        remindAdapter = new AnchorRemindAdapter(this);
        mRvRemind.setLayoutManager(layoutManager);
        mRvRemind.setAdapter(remindAdapter);
        mRvRemind.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page once the footer becomes visible
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                int currentPosition = lastVisiblePosition + 1;
                // The footer occupies the last position. For example, with 20 anchors the count is
                // 21, and a last visible position of 20 gives 21, which triggers the next page.
                if (currentPosition == remindAdapter.getItemCount()) {
                    if (!loading) {
                        loading = true;
                        pageNum++;
                        HttpMethods.getInstance().getPushAnchorList(remindSubscriber,
                                pageNum + "", 20 + "");
                    }
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(SettingToggleLayout settingToggleLayout, boolean isChecked) {
        switch (settingToggleLayout.getId()) {
            case R.id.notify_setup:
                // Push is resumed on every master switch change, before checking whether it was
                // turned on or off.
                JPushInterface.resumePush(getApplicationContext());

                if (isChecked) {
                    if (UserInfoManger.getInstance().isLogin()) {
                        otherSetting.setVisibility(View.VISIBLE);
                        // Turning the master switch back on re-applies the stored follow and match
                        // choices to JPush.
                        setFollowPush(prefs.getBoolean("follow_setup", true));
                        setCompetitionPush(prefs.getBoolean("competition_setup", true));
                    } else {
                        // A logged-out user gets the follow tag and alias removed even while the
                        // master switch is on.
                        JPushInterface.deleteTags(getApplicationContext(), 524,
                                Collections.singleton("qie_follow"));
                        JPush.getInstance().deleteAlias(132);
                    }
                    prefs.edit().putBoolean("notify_setup", isChecked).apply();
                } else {
                    JPushInterface.deleteTags(getApplicationContext(), 524,
                            Collections.singleton("qie_follow"));
                    JPush.getInstance().deleteAlias(132);
                    prefs.edit().putBoolean("notify_setup", isChecked).apply();
                    updateRemindVisibility(false);
                    otherSetting.setVisibility(View.GONE);
                }
                // The analytics value is "0" when the switch is on and "1" when it is off.
                MobclickAgent.onEvent(getContext(), "setting_push_master_switch_click", isChecked ? "0" : "1");
                break;
            case R.id.competition_setup:
                setCompetitionPush(isChecked);
                MobclickAgent.onEvent(getContext(), "setting_push_match_switch_click", isChecked ? "0" : "1");
                break;
            case R.id.follow_setup:
                setFollowPush(isChecked);
                MobclickAgent.onEvent(getContext(), "setting_push_anchor_switch_click", isChecked ? "0" : "1");
                break;
            default:
                break;
        }
    }

    private void setCompetitionPush(boolean open) {
        // Offline, this only shows a toast. The preference and the alias are left unchanged, and
        // the switch is not reset.
        if (SoraApplication.getInstance().isNetworkAvailable()) {
            prefs.edit().putBoolean("competition_setup", open).apply();
            try {
                if (open) {
                    // The alias is set to the logged-in user's uid.
                    JPush.getInstance().setAlias(132, UserInfoManger.getInstance().getUserInfoElemS("uid"));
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

    private void setFollowPush(boolean open) {
        if (SoraApplication.getInstance().isNetworkAvailable()) {
            // Showing the list here may start the first page fetch through updateRemindVisibility.
            updateRemindVisibility(open);
            try {
                prefs.edit().putBoolean("follow_setup", open).apply();
                if (open) {
                    JPush.getInstance().addTags(524, Collections.singleton("qie_follow"));
                } else {
                    JPushInterface.deleteTags(getApplicationContext(), 524, Collections.singleton("qie_follow"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline, the switch is put back to its stored state before the failure toast is
            // shown.
            followSetup.setChecked(prefs.getBoolean("follow_setup", true));
            ToastUtils.getInstance().toast(R.string.net_failure);
        }
    }

    private void updateRemindVisibility(boolean open) {
        if (open) {
            mRvRemind.setVisibility(View.VISIBLE);
            // Fetches page 1 only the first time the list is shown. Once anchorList exists, later
            // calls just change visibility.
            if (anchorList == null && !loading) {
                loading = true;
                pageNum = 1;
                HttpMethods.getInstance().getPushAnchorList(remindSubscriber,
                        pageNum + "", 20 + "");
            }
        } else {
            mRvRemind.setVisibility(View.GONE);
        }
    }


    /**
     * Renders one row per entry in anchorList followed by a single footer row. The footer text
     * depends on loadFinished.
     */
    class AnchorRemindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int VIEW_TYPE_REMIND = 1;
        private static final int VIEW_TYPE_FOOTER = 2;
        private final Context context;
        private final LayoutInflater inflater;
        private boolean loadFinished;

        public AnchorRemindAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Both subscriber callbacks pass true, so the footer shows its finished text after any
         * page attempt. The call also rebinds every row.
         */
        public void loadComplete(boolean finished) {
            loadFinished = finished;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if (viewType == VIEW_TYPE_REMIND) {
                View view = inflater.inflate(R.layout.item_anchor_remind, parent, false);
                holder = new RemindHolder(view);
            } else {
                View view = inflater.inflate(R.layout.item_footer, parent, false);
                holder = new FooterHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == VIEW_TYPE_REMIND) {
                final RemindHolder remindHolder = (RemindHolder) holder;
                // Non-footer positions are always below anchorList.size(), because the footer
                // takes the last index.
                final AnchorPushBean anchor = anchorList.get(position);
                remindHolder.mIvAvatar.setImageURI(APIHelper.getSingleton().getUSerAvatarUrl(anchor.uid));
                remindHolder.mTvAnchorName.setText(anchor.nickname);
                remindHolder.mTvAnchorType.setText(anchor.cateName);
                remindHolder.mTbRemind.setOnColor(context.getResources().getColor(R.color.color_yellow_ffd800));
                remindHolder.mTbRemind.setOffColor(context.getResources().getColor(R.color.color_gray_line_border_01));
                // A pushSwitch of 0 shows the toggle off, and any other value shows it on.
                if (anchor.pushSwitch == 0) {
                    remindHolder.mTbRemind.setToggleOff(false);
                } else {
                    remindHolder.mTbRemind.setToggleOn(false);
                }
                // The row's enabled state is kept on the bean, so a recycled holder shows whether
                // a request for this anchor is still pending.
                remindHolder.mTbRemind.setEnabled(anchor.enabled);
                // The tag records which anchor this holder currently shows. Callbacks compare it
                // to detect that the holder was rebound to another anchor.
                remindHolder.itemView.setTag(anchor);
                remindHolder.mTbRemind.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                    @Override
                    public void onToggle(boolean on) {
                        // Disables the toggle until the server answers, so the request cannot be
                        // sent twice.
                        remindHolder.mTbRemind.setEnabled(false);
                        anchor.enabled = false;
                        RequestSubscriber<HttpResult<String>> remindRequestSubscriber = new RequestSubscriber<>(new HttpResponseListener<String>() {

                            @Override
                            public void onError(String error) {
                                anchor.enabled = true;
                                // Only re-enables the visible toggle if the holder still shows
                                // this anchor.
                                if (anchor == remindHolder.itemView.getTag()) {
                                    remindHolder.mTbRemind.setEnabled(true);
                                }
                                ToastUtils.getInstance().toast(error);
                            }

                            @Override
                            public void onSuccess(String s) {
                                // pushSwitch is flipped only after the server confirms the change.
                                if (anchor.pushSwitch == 0) {
                                    anchor.pushSwitch = 1;
                                } else {
                                    anchor.pushSwitch = 0;
                                }
                                anchor.enabled = true;
                                remindHolder.mTbRemind.setEnabled(true);
                                // If the holder has since been rebound to another anchor, every
                                // row is rebound so that each toggle matches its bean.
                                if (anchor != remindHolder.itemView.getTag()) {
                                    notifyDataSetChanged();
                                }
                            }
                        });
                        remindRequestSubscriber.setActivityProvider(NotifySettingActivity.this);
                        HttpMethods.getInstance().setPushAnchorSwitch(remindRequestSubscriber, anchor.uid, anchor.roomid);
                        MobclickAgent.onEvent(NotifySettingActivity.this.getContext(), "set_message_reminder_btn_close", anchor.roomid);
                    }
                });
                remindHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping the row toggles the switch only when no request for this anchor
                        // is pending.
                        if (anchor.enabled) {
                            remindHolder.mTbRemind.toggle();
                        }
                    }
                });
            } else {
                // loadFinished picks between the finished text and the loading text.
                if (loadFinished) {
                    ((FooterHolder) holder).mTvFooter.setText("加载完毕");
                } else {
                    ((FooterHolder) holder).mTvFooter.setText("正在加载...");
                }
            }
        }

        @Override
        public int getItemCount() {
            // Adds one to the list size for the footer. A null list gives 0, so there is no footer
            // before the first page.
            return anchorList == null ? 0 : anchorList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position, count minus one, is the footer. For example, with a count of
            // 21, position 20 is the footer.
            if (position + 1 != getItemCount()) {
                return VIEW_TYPE_REMIND;
            } else {
                return VIEW_TYPE_FOOTER;
            }
        }

        class FooterHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_footer)
            TextView mTvFooter;

            FooterHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class RemindHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_avatar)
            SimpleDraweeView mIvAvatar;
            @BindView(R.id.tv_anchor_name)
            TextView mTvAnchorName;
            @BindView(R.id.tb_remind)
            ToggleButton mTbRemind;
            @BindView(R.id.tv_anchor_type)
            TextView mTvAnchorType;

            public RemindHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
