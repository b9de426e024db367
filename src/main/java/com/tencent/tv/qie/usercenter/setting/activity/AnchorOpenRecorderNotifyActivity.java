/*
 * Runs a settings screen with one master switch for follow notifications and, below it, a paged
 * list of followed anchors that each have their own push switch. The master switch is saved under
 * "follow_setup" in the "notify" preferences and adds or removes the JPush tag "qie_follow". The
 * list is shown only while the switch is on, and loads 20 anchors per page from
 * push_switch_list_new. mPage is shared by the first load, load-more and the failure rollback.
 * Each row's switch posts to push_switch and flips the row's pushSwitch locally when the call
 * succeeds.
 */
package com.tencent.tv.qie.usercenter.setting.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.tv.utils.jupush.lib.util.JPush;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.databinding.ActivityAnchorRecorderNotifyBinding;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.SettingToggleLayout;
import com.tencent.tv.qie.usercenter.setting.bean.AnchorPushBean;
import com.zcw.togglebutton.ToggleButton;

import java.util.List;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.util.ToastUtils;

public final class AnchorOpenRecorderNotifyActivity extends SoraActivity {
    @Nullable
    private ActivityAnchorRecorderNotifyBinding binding;

    @Nullable
    private SharedPreferences sp;
    @NotNull
    private final AnchorRemindAdapter mAdapter = new AnchorRemindAdapter();

    /**
     * One-based page of the anchor list most recently requested; showFollowList fetches only while
     * it is 1, and loadNextPage raises it before each further request.
     */
    private int mPage = 1;

    @Nullable
    public final SharedPreferences getSp() {
        return sp;
    }

    public final void setSp(@Nullable SharedPreferences sp) {
        this.sp = sp;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        if(binding != null && binding.rvRemind != null){
            binding.rvRemind.setLayoutManager(layoutManager);
        }

        mAdapter.bindToRecyclerView(binding != null ? binding.rvRemind : null);
        // checkJpushFollow uses sp without a null check, so it relies on this assignment having
        // run first.
        sp = getSharedPreferences("notify", MODE_PRIVATE);

        // Both keys default to true, so on a first launch the list is visible and page 1 is
        // fetched at once.
        showFollowList(sp.getBoolean("follow_setup", true) && sp.getBoolean("notify_setup", true));

        if(binding != null && binding.followSetup != null){
            // The saved state is restored before the listener below is attached, so restoring it
            // does not go through checkJpushFollow.
            binding.followSetup.setChecked(sp.getBoolean("follow_setup", true));
        }

        if(binding != null && binding.followSetup != null){
            binding.followSetup.setCheckedChangeListener((toggleLayout, checked) -> onFollowCheckedChanged(this, toggleLayout, checked));
        }

        // Scrolling to the end of the list requests the next page.
        mAdapter.setOnLoadMoreListener(() -> loadNextPage(this), binding != null ? binding.rvRemind : null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAnchorRecorderNotifyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding != null ? binding.getRoot() : null);
    }

    public static void onFollowCheckedChanged(AnchorOpenRecorderNotifyActivity activity, SettingToggleLayout toggleLayout, boolean checked) {
        activity.checkJpushFollow(checked);
    }

    /**
     * Saves the master switch and updates the JPush tag only when the network is up; otherwise the
     * switch is reverted. The list is shown or hidden before the save. If the tag call throws, the
     * exception is only printed, and the new preference has already been applied.
     */
    private final void checkJpushFollow(boolean checked) {
        if (SoraApplication.getInstance().isNetworkAvailable()) {
            this.showFollowList(checked);

                try {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("follow_setup", checked).apply();
                    if (checked) {
                        JPush.getInstance().addTags(524, SetsKt.setOf("qie_follow"));
                    } else {
                        JPushInterface.deleteTags(this.getApplicationContext(), 524, SetsKt.setOf("qie_follow"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


        } else {
            // Without network the switch goes back to its previous state
            if(binding != null && binding.followSetup != null){
                binding.followSetup.setChecked(!checked);
            }
            ToastUtils.getInstance().toast(R.string.net_failure);
        }
    }

    public static void loadNextPage(AnchorOpenRecorderNotifyActivity activity) {
        // onFailure lowers mPage again, so a failed page is requested again on retry.
        ++activity.mPage;
        activity.getPushAnchorList();
    }

    private final void getPushAnchorList() {
        // Requests the current mPage, with 20 anchors per page.
        QieNetClient.getIns().putToken().put("page", String.valueOf(mPage)).put("pagesize", "20").POST("app_api/app_v5/push_switch_list_new", new QieEasyListener<List<AnchorPushBean>>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<List<AnchorPushBean>> result) {

                // Page 1 replaces the adapter data, so the list is not duplicated when it is shown
                // again; later pages are appended.
                mAdapter.loadMoreComplete();
                if(mPage ==1){
                    mAdapter.setNewData(result.getData());
                }else{
                    mAdapter.addData(result.getData());
                }
                // An empty page marks the end of the list. For example, if page 1 returned 20 rows
                // and page 2 returns none, row 19 is redrawn with rounded bottom corners and
                // load-more stops.
                if(result.getData().isEmpty()){
                    mAdapter.notifyLastItem();
                    mAdapter.loadMoreEnd(true);
                }
            }

            @Override
            public void onFailure(@NotNull QieResult<List<AnchorPushBean>> result) {
                // A failed page 1 leaves mPage at 1, so turning the switch on again retries the
                // first page; a failed later page is rolled back so that a retry asks for the same
                // page.
                if (mPage > 1) {
                    mPage--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    private final void showFollowList(boolean isChecked) {
        if (isChecked) {
            if(binding != null && binding.rvRemind != null){
                binding.rvRemind.setVisibility(View.VISIBLE);
            }
            if(binding != null && binding.followSetup != null){
                // Gives the switch rounded top corners while the list sits below it, and fully
                // rounded corners when it stands alone.
                binding.followSetup.setBackgroundResource(R.drawable.bg_ffffff_top_radius_7);
            }
            // After paging has started, hiding and showing the list again keeps the loaded rows
            // and does not refetch.
            if (mPage == 1) {
                getPushAnchorList();
            }
        } else {
            if(binding != null && binding.followSetup != null ){
                binding.followSetup.setBackgroundResource(R.drawable.bg_ffffff_7_radius_shape);
            }
            if(binding != null && binding.rvRemind != null){
                binding.rvRemind.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds one row per anchor with avatar, name, category and a push switch. Once isLastData is
     * set it stays true for this adapter.
     */
    public static final class AnchorRemindAdapter extends BaseQuickAdapter<AnchorPushBean, BaseViewHolder> {
        private boolean isLastData;

        @Override
        public void convert(@NotNull BaseViewHolder helper, @NotNull AnchorPushBean item) {
            ((SimpleDraweeView)helper.getView(R.id.iv_avatar)).setImageURI(QieNetClient.getUserAvatar(item.uid));
            helper.setText(R.id.tv_anchor_name, item.nickname);
            helper.setText(R.id.tv_anchor_type, item.cateName);
            RelativeLayout itemLayout = (RelativeLayout)helper.getView(R.id.rl_item);
            // Only the final row gets rounded bottom corners, and only after an empty page has
            // confirmed that it really is the last one.
            if (helper.getAdapterPosition() == getData().size() - 1 && isLastData) {
                itemLayout.setBackgroundResource(R.drawable.bg_ffffff_bottom_radius_7);
            } else {
                itemLayout.setBackgroundResource(R.drawable.bg_ffffff);
            }

            ToggleButton toggleButton = (ToggleButton)helper.getView(R.id.tb_remind);
            // pushSwitch 0 means off; null or any other value shows the switch as on.
            if (item.pushSwitch == null || item.pushSwitch != 0) {
                toggleButton.setToggleOn(false);
            } else {
                toggleButton.setToggleOff(false);
            }

            // The listener is set again on every bind because rows are recycled across anchors.
            toggleButton.setOnToggleChanged((on) -> {
                togglePushSwitch(toggleButton, item, this, helper, on);
            });
        }

        /**
         * Disables the switch until the request ends, so a second tap cannot send an overlapping
         * request. On success the local value flips, with 0 becoming 1 and anything else becoming
         * 0. Both outcomes rebind the row, so after a failure the switch returns to the stored
         * pushSwitch.
         */
        public static void togglePushSwitch(ToggleButton toggleButton, AnchorPushBean item, AnchorRemindAdapter adapter, BaseViewHolder holder, boolean fil) {
            toggleButton.setEnabled(false);
            QieNetClient.getIns().putToken().put("anchor_uid", item.uid).put("roomid", item.roomid).POST("app_api/app_v5/push_switch", new QieEasyListener<String>() {
                @Override
                public void onFailure(@NotNull QieResult<String> result) {
                    toggleButton.setEnabled(true);
                    adapter.notifyItemChanged(holder.getAdapterPosition());
                    ToastUtils.getInstance().toast(result.getMsg());
                }

                @Override
                public void onQieSuccess(@NotNull QieResult<String> result) {
                    if (item.pushSwitch != null && item.pushSwitch == 0) {
                        item.pushSwitch = 1;
                    } else {
                        item.pushSwitch = 0;
                    }
                    toggleButton.setEnabled(true);
                    adapter.notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }

        /**
         * Called when an empty page arrives; redraws the current last row so that convert applies
         * the rounded bottom.
         */
        public final void notifyLastItem() {
            this.isLastData = true;
            this.notifyItemChanged(getData().size() - 1);
        }

        public AnchorRemindAdapter() {
            super(R.layout.item_anchor_remind);
        }
    }
}
