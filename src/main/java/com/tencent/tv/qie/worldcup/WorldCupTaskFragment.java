/*
 * Shows the task list as a three-column grid built from a flat list of typed items, and reacts to
 * task events posted on EventBus. initView registers for events and sets up the adapter and its
 * call-button share, then calls initData, which observes the task result and requests it;
 * onDestroyView unregisters. Jump events forward a tab index to the main screen and finish the
 * host activity. Reward events claim the reward, show the received cards and reload the list. The
 * static sType, set by newInstance, decides whether a leading header item is added.
 */
package com.tencent.tv.qie.worldcup;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.worldcup.adapter.WorldCupTaskAdapter;
import com.tencent.tv.qie.worldcup.bean.WorldCupStarCardBean;
import com.tencent.tv.qie.worldcup.bean.WorldCupTaskBean;
import com.tencent.tv.qie.worldcup.bean.WorldCupTaskCardItem;
import com.tencent.tv.qie.worldcup.model.WorldCupViewModel;
import com.tencent.tv.qie.worldcup.window.InviteFriendShareWindow;
import com.tencent.tv.qie.worldcup.window.WorldCupGetStarCardWindow;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import com.tencent.tv.qie.base.SoraFragment;
import tv.douyu.control.adapter.home.reco.BaseMultiItem;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.misc.util.ToastUtils;
import tv.douyu.user.activity.BindMobileActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.MainActivityJumpEvent;
import tv.douyu.view.eventbus.RefreshUserInfoEvent;
import tv.douyu.view.eventbus.TaskGetRewardEvent;
import tv.douyu.view.eventbus.TaskJumpEvent;

public class WorldCupTaskFragment extends SoraFragment {


    @BindView(R.id.rv_task)
    RecyclerView rvTask;

    private WorldCupTaskAdapter mAdapter;
    private WorldCupViewModel mViewModel;

    /**
     * Reused for every result: the observer clears and refills it, then hands it to the adapter.
     */
    private final List<BaseMultiItem> multiItemEntities = new ArrayList();

    /**
     * Stores type in the static sType rather than in fragment arguments, so the value is shared by
     * all instances and the last call wins.
     */
    public static WorldCupTaskFragment newInstance(int type) {
        sType = type;
        return new WorldCupTaskFragment();
    }

    public static int sType;


    private EventBus mEventBus;

    /**
     * Maps event types 3 to 7 onto MainActivityJumpEvent indices 0, 1, 0, 3 and 4, then finishes
     * the host activity. Any other type is ignored and the screen stays open.
     */
    public void onEventMainThread(TaskJumpEvent event) {
        switch (event.type) {
            case 3:
                mEventBus.post(new MainActivityJumpEvent(0));
                mActivity.finish();
                break;
            case 4:
                mEventBus.post(new MainActivityJumpEvent(1));
                mActivity.finish();
                break;
            case 5:
                mEventBus.post(new MainActivityJumpEvent(0));
                mActivity.finish();
                break;
            case 6:
                mEventBus.post(new MainActivityJumpEvent(3));
                mActivity.finish();
                break;
            case 7:
                mEventBus.post(new MainActivityJumpEvent(4));
                mActivity.finish();
                break;
        }
    }

    /**
     * Does nothing unless needShow is set. On success it shows the received cards, posts a
     * RefreshUserInfoEvent and reloads the task list. On failure, error code "2" opens the
     * bind-phone dialog and any other code shows the server's message as a toast.
     */
    public void onEventMainThread(TaskGetRewardEvent event) {
        if (event.needShow) {
            APIHelper.getSingleton().getEgg(this, event.param, new DefaultListCallback<WorldCupStarCardBean>() {
                @Override
                public void onSuccess(List<WorldCupStarCardBean> list) {
                    super.onSuccess(list);
                    new WorldCupGetStarCardWindow(mActivity, list).showWindow();
                    mEventBus.post(new RefreshUserInfoEvent());
                    mViewModel.getWorldCupTaskList();
                }

                @Override
                public void onFailure(String error_code, String msg_show) {
                    super.onFailure(error_code, msg_show);
                    if (error_code.equals("2")) {
                        showBindPhoneDialog();
                    } else {
                        new ToastUtils(mActivity).toast(msg_show);
                    }
                }
            });

        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Delegates inflation of the task-center layout to SoraFragment.
        return onCreateView(inflater, container, null, R.layout.fragment_task_center);
    }


    @Override
    protected void initView() {
        // This registration is paired with unregister in onDestroyView; the onEventMainThread
        // methods above are the handlers it enables.
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        rvTask.setLayoutManager(layoutManager);
        mAdapter = new WorldCupTaskAdapter();
        mAdapter.bindToRecyclerView(rvTask);
        mAdapter.setOnCallBtnClickListener(new WorldCupTaskAdapter.CallBtnClickLintener() {
            @Override
            public void onCallBtnClick() {
                MobclickAgent.onEvent(mActivity, "worldcup_friends_click");
                // The raw nickname is kept as the fallback if UTF-8 encoding throws; the encoded
                // value goes into the un query parameter next to the uid.
                String nickName = UserInfoManger.getInstance().getUserInfoElemS("nickname");
                try {
                    nickName = URLEncoder.encode(UserInfoManger.getInstance().getUserInfoElemS("nickname"), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                InviteFriendShareWindow dialog = new InviteFriendShareWindow();
                Bundle bundle = new Bundle();
                // Mode 1 shares a link with a title and description, unlike the activity's mode 0,
                // which shares the invite code.
                bundle.putInt("share_type", 1);
                bundle.putString("url", APIHelper.NODE_BASE_URL + "/cms/special/ac/call?uid=" + UserInfoManger.getInstance().getUid() + "&un=" + nickName);
                bundle.putString("title", "【示例平台】为我打Call赢球星卡，一起瓜分100万奖金！");
                bundle.putString("description", "玩赚世界杯，嗨翻激情夏日~");
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), "invite_friend_share");
            }
        });
        // Runs after the adapter is bound, because the observer set up in initData writes into
        // mAdapter.
        initData();
    }


    private void initData() {
        mViewModel = ViewModelProviders.of(this).get(WorldCupViewModel.class);
        // Flattens the response into adapter items. An item of type 1 comes first, but only when
        // sType is 0. Then each group adds either 2, one 3 per card and a 4, or a single 5 if it
        // has no tasks. For example, sType 0 with a group A of two tasks and an empty group B
        // gives 1, 2(A), 3(A,0), 3(A,1), 4(A), 5(B): six items.
        mViewModel.getWorldCupTask().observe(this, worldCupTaskBeanRes -> {
            // A failed response or one with no data returns early and leaves the previous items on
            // screen.
            if (worldCupTaskBeanRes.getError() != 0 || worldCupTaskBeanRes.getData() == null) {
                return;
            }
            multiItemEntities.clear();
            if (sType == 0) {
                multiItemEntities.add(new BaseMultiItem(1, null));
            }
            WorldCupTaskBean worldCupTaskBean = worldCupTaskBeanRes.getData();
            for (int i = 0; i < worldCupTaskBean.worldCupTask.task.size(); i++) {
                if (worldCupTaskBean.worldCupTask.task.get(i).taskList != null &&
                        !worldCupTaskBean.worldCupTask.task.get(i).taskList.isEmpty()) {
                    multiItemEntities.add(new BaseMultiItem<>(2, worldCupTaskBean.worldCupTask.task.get(i)));
                    // card position restarts for every task group
                    int index = 0;
                    for (int j = 0; j < worldCupTaskBean.worldCupTask.task.get(i).taskList.size(); j++) {
                        multiItemEntities.add(new BaseMultiItem<>(3, new WorldCupTaskCardItem(worldCupTaskBean.worldCupTask.task.get(i).taskList.get(j), index)));
                        index++;
                    }
                    multiItemEntities.add(new BaseMultiItem<>(4, worldCupTaskBean.worldCupTask.task.get(i)));
                } else {
                    multiItemEntities.add(new BaseMultiItem<>(5, worldCupTaskBean.worldCupTask.task.get(i)));
                }
            }
            mAdapter.setNewData(multiItemEntities);
        });
        loadTask();
    }

    /**
     * Public so the activity's retry can reload the list. It does nothing until initData has
     * created mViewModel.
     */
    public void loadTask() {
        if (mViewModel != null) {
            mViewModel.getWorldCupTaskList();
        }
    }

    /**
     * Shown when claiming a reward fails with code "2". Both buttons log the choice, and only the
     * positive one opens BindMobileActivity.
     */
    private void showBindPhoneDialog() {
        MyAlertDialog dialog = new MyAlertDialog(mActivity);
        String msg = getString(R.string.dialog_bind_mobile_tip);
        dialog.setMessage(msg);
        dialog.setPositiveBtn(getString(R.string.dialog_bind_confirm));
        dialog.setNegativeBtn(getString(R.string.cancel));
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                MobclickAgent.onEvent(getContext(), "task_bind_phone_selected", "去绑定");
                Intent melMobileAct = new Intent(mActivity, BindMobileActivity.class);
                startActivity(melMobileAct);
            }

            @Override
            public void negativeEvent() {
                MobclickAgent.onEvent(getContext(), "task_bind_phone_selected", "取消");
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the EventBus registration made in initView, so no event handlers run after the view
        // is destroyed.
        mEventBus.unregister(this);
    }
}
