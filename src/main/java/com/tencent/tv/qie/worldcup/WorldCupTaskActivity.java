/*
 * Shows a task page with a collapsing header that displays the user's invite code, and embeds
 * WorldCupTaskFragment for the task list. The static jump method starts the page and can add an
 * entranceSource extra, which onDestroy reports when it closes the analytics timer opened in
 * onCreate. initData loads the invite code through a WorldCupViewModel scoped to this activity and
 * switches the LoadingLayout between loading, content and error. The retry handler set in initView
 * reloads both the code and the fragment's tasks, and it finds the fragment by the tag it was
 * added under.
 */
package com.tencent.tv.qie.worldcup;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.worldcup.model.WorldCupViewModel;
import com.tencent.tv.qie.worldcup.window.InviteFriendShareWindow;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.base.BaseBackActivity;
import tv.douyu.control.manager.QieActivityManager;
import tv.douyu.login.activity.LoginActivity;
import com.tencent.tv.qie.util.Util;
import tv.douyu.view.listener.AppBarStateChangeListener;
import tv.douyu.view.view.LoadingLayout;

public class WorldCupTaskActivity extends BaseBackActivity {

    @BindView(R.id.detail_toolbar)
    Toolbar mDetailToolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.tv_invate_code)
    TextView tvInvateCode;
    @BindView(R.id.tv_invate)
    TextView tvInvate;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_loading)
    LoadingLayout mLlLoading;
    /**
     * Assigned in initView, where the container content is replaced once and committed; nothing
     * else in this class reads it.
     */
    private FragmentTransaction mFragmentTransaction;

    /**
     * Answers false; the layout's own detail_toolbar serves instead, and ivBack finishes the
     * activity.
     */
    @Override
    public boolean getToolbarShow() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wc_task);
        ButterKnife.bind(this);
        // Opens the "activity_sec" timer, which onDestroy closes with trackEnd under the same key.
        SensorsManager.trackBegin("activity_sec");
    }


    @Override
    protected void initSystemBarTintManager() {
        // Hands detail_toolbar to ImmersionBar as the title bar so the library can fit it against
        // the status bar.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(mDetailToolbar).
                init();
    }


    /**
     * Returns false without starting anything when LoginActivity.jumpf reports true for this class
     * name; otherwise it starts the activity and returns true. A non-empty entranceSource goes
     * into the given intent, or into a new one if intent is null. With an empty source, the intent
     * is passed on unchanged and may still be null.
     */
    public static boolean jump(String entranceSource, Intent intent) {
        if (LoginActivity.jumpf("有奖任务", WorldCupTaskActivity.class.getName())) {
            return false;
        }
        if (!TextUtils.isEmpty(entranceSource)) {
            if (intent == null) {
                intent = new Intent();
            }
            intent.putExtra("entranceSource", entranceSource);
        }
        QieActivityManager.startAct(intent, WorldCupTaskActivity.class);
        return true;
    }

    @Override
    protected void initView() {

        super.initView();
        // CollapsingToolbarLayout draws this blue scrim behind the toolbar once the header has
        // collapsed.
        mToolbarLayout.setContentScrim(getResources().getDrawable(R.drawable.bg_wc_task_blue));
        // From KITKAT on, the header is fixed at 247dp tall and the title is moved down by a 65dp
        // top margin; older versions keep the sizes from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBar.getLayoutParams();
            layoutParams.height = (int) Util.dip2px(this, 247);
            mAppBar.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams1.topMargin = (int) Util.dip2px(this, 65);
            tvTitle.setLayoutParams(layoutParams1);
        }

        // The activity name label is visible only while the bar is fully collapsed and is gone in
        // any other state.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(final AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    tvActivityName.setVisibility(View.VISIBLE);
                } else {
                    tvActivityName.setVisibility(View.GONE);
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final SpannableStringBuilder builder = new SpannableStringBuilder("邀请成功后双方各获得1张复活卡");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_white_percent_60));
        // Colours only the first 10 characters, the text before "1张复活卡", with
        // color_white_percent_60. The end index is tied to this exact string, so changing the text
        // means rechecking it.
        builder.setSpan(colorSpan, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(builder);
        // Opens the share window in mode 0 with the current invite code, which is still null if no
        // successful result has arrived yet.
        tvInvate.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, "worldcup_invitation_click");
            InviteFriendShareWindow dialog = new InviteFriendShareWindow();
            Bundle bundle = new Bundle();
            bundle.putInt("share_type", 0);
            bundle.putString("invited_code", mInviteCode);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "answer_code_share");
        });

        // The tag given here is the one the retry listener uses to find the fragment again.
        // newInstance(0) also sets the fragment's static sType to 0, so its list starts with a
        // header item.
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.fl_container, WorldCupTaskFragment.newInstance(0), "WorldCupTaskFragment").commit();
        // Retry shows the spinner and requests the code and the tasks again. The invite-code
        // observer in initData then decides whether the content or the error view follows.
        mLlLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlLoading.showLoading();
                mViewModel.getWorldCupInviteCode();
                ((WorldCupTaskFragment) getSupportFragmentManager().findFragmentByTag("WorldCupTaskFragment")).loadTask();
            }
        });
    }


    /**
     * Scoped to this activity; the fragment gets a separate instance from
     * ViewModelProviders.of(fragment), so the two do not share loaded data.
     */
    private WorldCupViewModel mViewModel;
    /**
     * Last invite code received with error 0; null until then.
     */
    private String mInviteCode;

    @Override
    protected void initData() {
        mLlLoading.showLoading();
        mViewModel = ViewModelProviders.of(WorldCupTaskActivity.this).get(WorldCupViewModel.class);
        mViewModel.getInviteCode().observe(this, result -> {
            // Only error 0 counts as success, and any other value shows the error view with its
            // retry. Only this invite-code result moves the loading layout out of the loading
            // state.
            if (result.getError() == 0) {
                mLlLoading.showContent();
                mInviteCode = result.getData().code;
                tvInvateCode.setText(result.getData().code);
            } else {
                mLlLoading.showError();
            }

        });
        mViewModel.getWorldCupInviteCode();
    }

    @Override
    protected void onDestroy() {
        // Closes the timer begun in onCreate. entranceSource is null here when jump was given an
        // empty source.
        SensorsManager.trackEnd("activity_sec", new SensorsManager.SensorsHelper().put("activity_main", "世界杯")
                .put("entranceSource", getIntent().getStringExtra("entranceSource"))
                .put("pageType", "有奖任务").mProperties);
        super.onDestroy();

    }

}
