/*
 * Shows the room's bag of props as pages of eight. Each page is an EquipChildFragment, with dots
 * below to switch pages. It sends one prop when a SendEquipEvent arrives. Loading runs only once
 * the view exists and the fragment is visible. It fetches the bag by room id and may also claim a
 * daily fans-card reward, which triggers a second fetch. The selected prop's pid and gid arrive
 * through EquipChildEvent and are handed to every page. After a send, the reply either updates the
 * sent prop's count in place or replaces the whole list, and the pager is rebuilt back on the page
 * the send came from.
 */
package com.tencent.tv.qie.room.common.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;
import com.tencent.tv.qie.room.common.bean.EquipBean;
import com.tencent.tv.qie.room.common.bean.EquipChildEvent;
import com.tencent.tv.qie.room.common.bean.EquipResponeBean;
import com.tencent.tv.qie.room.common.event.CloseGiftPoupEvent;
import com.tencent.tv.qie.room.common.event.KeyBoardEquipEvent;
import com.tencent.tv.qie.room.common.event.SendEquipEvent;
import com.tencent.tv.qie.room.common.view.EquipView;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.fancard.FansCardDialog;
import com.tencent.tv.qie.room.fancard.FansGroupGetPropDialog;
import com.tencent.tv.qie.room.fancard.bean.FansDailyRewardBean;
import com.tencent.tv.qie.room.model.bean.PlayerUserBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.trello.rxlifecycle4.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.view.view.ScaleCircleNavigator;

public class EquipFragment extends RxFragment implements EquipView {
    ViewPager mVpGift;
    MagicIndicator mDotIndicator;
    ProgressWheel mViewLoading;
    LinearLayout mLlNoData;
    RelativeLayout mRlEquip;

    private Context mContext;

    private List<Fragment> mFragmentList;
    private MainViewPagerAdapter mAdapter;
    /**
     * Page count, recomputed in restructruingDatas as the list size divided by eight, rounded up;
     * it also sizes the dot indicator.
     */
    private int mDotNum = 1;
    /**
     * Set in onCreateView; together with mIsVisiable it gates loadData, so a visibility callback
     * that arrives before the view exists does not load.
     */
    private boolean mIsPrepared;
    private boolean mIsVisiable;
    private String mRoomId;
    private int mPlayerMode = 0;
    private List<EquipBean> mEquipList;
    /**
     * One-based number of the page the last send came from, taken from SendEquipEvent.currentPage
     * and used by initViewPager to jump back to it.
     */
    private int mSendEquipInWitchPager = 1;

    /**
     * Current selection from EquipChildEvent, null until the first one arrives; sendEquipSuccess
     * checks it against the new list, and each rebuilt page receives it.
     */
    private String mPid;
    private String mGid;
    private ScaleCircleNavigator scaleCircleNavigator;
    private RoomBean mRoomBean;

    public static EquipFragment newInstance() {
        return new EquipFragment();
    }

    /**
     * Tracks a sendEquipment event for the first bag entry whose pid matches; if none matches,
     * nothing is tracked. It runs before the list is updated, so the entry still holds the prop's
     * info, and it reads room details from mRoomBean.
     */
    private void addSensors(String pid){
        for (EquipBean item : mEquipList){
            if (item.pid.equals(pid)){
                RoomInfo roomInfo=mRoomBean.getRoomInfo();
                new SensorsManager.SensorsHelper()
                .put("roomID",roomInfo.getId())
                .put("anchorID",roomInfo.getId())//房间号
                .put("nickName",roomInfo.getNick())//房间昵称
                .put("anchorType",roomInfo.getGameName())//房间游戏分类
                .put("EquipmentName",item.info.name)//道具名称
                .put("Equipment_Price",item.info.yuchi)//道具价格
                .put("Price_Type","鹅肝")//价格类型
                .put("gift_number",1)//程序写死1,道具数量
                .put("EquipmentID",item.pid)//道具编码
                .track("sendEquipment");
                break;
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
       
    }

    @Override
    public void showLoading() {
        mViewLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        mVpGift.setVisibility(View.GONE);
        mViewLoading.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSendNoData() {
        // Posts a KeyBoardEquipEvent carrying null, the same event sendEquipSuccess posts when the
        // selected prop is no longer in the bag.
        EventBus.getDefault().post(new KeyBoardEquipEvent(null));
    }

    @Override
    public void showError(String error) {
        mVpGift.setVisibility(View.GONE);
        mViewLoading.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_keybord, container, false);
        // Views must be found and initView must have read the arguments and created the lists
        // before loadData. mIsPrepared is set first so that loadData can pass its gate when the
        // fragment is already visible.
        initViews(view);
        mIsPrepared = true;
        initView();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final SendEquipEvent event) {
        // Remembered before the request so the pager can return to this page once the reply
        // rebuilds it.
        mSendEquipInWitchPager = event.currentPage;
        QieNetClient2.getIns()
                        .put("pid", event.pid)
                        .put("rid", mRoomId)
                        .put("gid", event.gid)
                        .put("ct", "1")
                        .put("dy", QieNetClient.getDVCode())
                        .GET("v1/prop/send", new QieEasyListener2<EquipResponeBean>() {
                            // A failed send only shows the server message; the bag and pager stay
                            // as they were.
                            @Override
                            public void onFailure(@NotNull QieResult<EquipResponeBean> qieResult) {
                                ToastUtils.getInstance().toast(qieResult.getMsg());
                            }

                            @Override
                            public void onQieSuccess(@NotNull QieResult<EquipResponeBean> result) {
                                // An empty reply means the bag is now empty. The keyboard is
                                // notified and the empty view replaces the pager.
                                if (result.getData().list.isEmpty()) {
                                    showSendNoData();
                                    showEmptyView();
                                } else {
                                    addSensors(event.pid);
                                    List<EquipBean> data = result.getData().list;
                                    boolean newProp = true;
                                    // If the sent pid and gid are still in the reply, only their
                                    // count is copied into mEquipList and the pager is rebuilt
                                    // from the old list and order. For example, sending one of 3
                                    // returns cnt 2, and the existing entry now shows 2.
                                    for (EquipBean item : data) {
                                        if (event.pid.equals(item.pid) && event.gid.equals(item.gid)) {
                                            for (EquipBean item2 : mEquipList) {
                                                if (event.pid.equals(item2.pid) && event.gid.equals(item2.gid)) {
                                                    item2.cnt = item.cnt;
                                                    sendEquipSuccess(mEquipList, false);
                                                }
                                            }
                                            newProp = false;
                                            break;
                                        }
                                    }
                                    // The sent prop is missing from the reply, for example its
                                    // last unit was used, so the whole bag is replaced with the
                                    // returned list.
                                    if (newProp) {
                                        sendEquipSuccess(result.getData().list, true);
                                    }
                                }
                            }
                        });
        // Runs right after the request is queued, without waiting for its reply.
        if (event.join_fans_mark == 1) {
            GiftBean fansCardGift= QieDanmuManager.fansCardGift;
            if ( fansCardGift != null) {
                FansCardDialog.fansCardEvent(fansCardGift.giftId,1);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("SaveInstance--->  %s", "run");
    }

    /**
     * If mPid and mGid match no entry, including while they are still null, the keyboard is told
     * there is no selection. The pager is then rebuilt with isJump true, which keeps the dot
     * navigator and returns to the send page.
     */
    public void sendEquipSuccess(List<EquipBean> equipList, boolean isNewEquip) {
        boolean sendError=true;
        for (EquipBean item : equipList){
            if (item.pid.equals(mPid) && item.gid.equals(mGid)){
                sendError=false;
            }
        }
        if (sendError){
            EventBus.getDefault().post(new KeyBoardEquipEvent(null));
        }
        mVpGift.setVisibility(View.VISIBLE);
        mViewLoading.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.GONE);
        restructruingDatas(equipList, isNewEquip);
        initViewPager(true);
        initDot(true);
    }

    public void refreshData() {
        // Fetches the bag for mRoomId. A failure or an empty list shows the empty view; otherwise
        // updateEquipList replaces the contents.
        QieNetClient2.getIns()
                .put()
                .GET("v1/prop/" + mRoomId, new QieEasyListener2<EquipResponeBean>() {
                    @Override
                    public void onFailure(@NotNull QieResult<EquipResponeBean> qieResult) {
                        showError(qieResult.getMsg());
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<EquipResponeBean> result) {
                        if (result.getData().list.isEmpty()) {
                            showEmptyView();
                        } else {
                            updateEquipList(result.getData().list);
                        }
                    }
                });
    }

    @Override
    public void updateEquipList(List<EquipBean> equipList) {
        mVpGift.setVisibility(View.VISIBLE);
        mViewLoading.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.GONE);
        restructruingDatas(equipList, true);
        initViewPager(false);
        initDot(false);
    }

    private void loadData() {
        // Both the view and visibility are needed. Whichever of onCreateView or setUserVisibleHint
        // comes second performs the load.
        if (!mIsPrepared || !mIsVisiable) {
            return;
        }
        refreshData();
        // 用户显示粉丝卡奖励道具
        RoomViewModel mViewModel=ViewModelProviders.of(getActivity()).get(RoomViewModel.class);
        PlayerUserBean player;
        if (mViewModel == null ||
                mViewModel.getMPlayerUserData() == null ||
                mViewModel.getMPlayerUserData().getValue() == null) {
            player = null;
        } else {
            QieResult<PlayerUserBean> playerUserBeanQieResult = mViewModel.getMPlayerUserData().getValue();
            player = playerUserBeanQieResult.getData();
        }
        // The daily reward is claimed only for a user with fans info who holds a card and has not
        // yet received today's gifts.
        if (mViewModel != null && player != null && player.fansinfo != null
                && !player.fansinfo.user_info.current_day_received_gifts
                && player.fansinfo.user_info.has_any_card_mark) {
            PlayerUserBean finalPlayerUserBean = player;
            QieNetClient2.getIns().put()
                    .POST("v1/fans/gift/pack", new QieEasyListener2<FansDailyRewardBean>() {
                        @Override
                        public void onFailure(@NotNull QieResult<FansDailyRewardBean> qieResult) {

                            super.onFailure(qieResult);
                        }

                        @Override
                        public void onQieSuccess(@NotNull QieResult<FansDailyRewardBean> result) {
                            //没报错就是有奖励
                            refreshData();
                            FansGroupGetPropDialog dialog = new FansGroupGetPropDialog();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("prop_info", result.getData());
                            dialog.setArguments(bundle);
                            // A bag closed before the answer shows no dialog but still marks the gifts.
                            if (isAdded()) {
                                dialog.show(getChildFragmentManager(), "get_daily_reward_dialog");
                            }
                            // The player data is marked as received and published again with code
                            // 0. Observers then see it, and the next loadData does not claim
                            // again.
                            finalPlayerUserBean.fansinfo.user_info.current_day_received_gifts = true;
                            mViewModel.getMPlayerUserData().setValue(new QieResult<>(0, "", finalPlayerUserBean));
                        }
                    });
        }
    }

    private void initViewPager(boolean isJump) {
        // Pages are rebuilt from scratch each time. Each holds eight entries and the last takes
        // the rest. For example, 19 entries with mDotNum 3 give the ranges 0–8, 8–16 and 16–19.
        mFragmentList.clear();
        for (int i = 1; i <= mDotNum; i++) {
            Fragment fragment = EquipChildFragment.newInstance();
            ArrayList<EquipBean> list = new ArrayList<>();
            if (i == mDotNum) {
                list.addAll(mEquipList.subList((i - 1) * 8, mEquipList.size()));
            } else {
                list.addAll(mEquipList.subList((i - 1) * 8, i * 8));
            }
            Bundle bundle = new Bundle();
            bundle.putInt("player_mode", mPlayerMode);
            bundle.putSerializable("equip_list", list);
            // Page numbers are one-based and come back as SendEquipEvent.currentPage when a prop
            // on that page is sent.
            bundle.putInt("page_of_fragment", i);
            bundle.putString("key_pid", mPid);
            bundle.putString("key_gid", mGid);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
        mAdapter = null;
        mAdapter = new MainViewPagerAdapter(getChildFragmentManager(), mFragmentList);
        mVpGift.setAdapter(mAdapter);
        mVpGift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any change of scroll state, including the start of a swipe, asks for the gift
                // popup to close.
                EventBus.getDefault().post(new CloseGiftPoupEvent());
            }
        });
        // Converts the one-based page to a pager index. The jump is skipped if the list shrank
        // below that page; for example, a send from page 3 that leaves 2 pages stays on the first
        // page.
        if (mSendEquipInWitchPager <= mDotNum && isJump) {
            mVpGift.setCurrentItem(mSendEquipInWitchPager - 1, false);
        }
    }

    private void initDot(boolean isJump) {
        // A new navigator is made only for a full refresh; rebuilds after a send reuse the one
        // already bound.
        if (!isJump) {
            scaleCircleNavigator= new ScaleCircleNavigator(mContext);
        }
        scaleCircleNavigator.setCircleCount(mDotNum);
        scaleCircleNavigator.setNormalCircleColor(ContextCompat.getColor(mContext, R.color.color_text_gray_04));
        scaleCircleNavigator.setSelectedCircleColor(ContextCompat.getColor(mContext, R.color.color_pink));
        scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mVpGift.setCurrentItem(index);
            }
        });
        mDotIndicator.setNavigator(scaleCircleNavigator);
        ViewPagerHelper.bind(mDotIndicator, mVpGift);
        // With a single page the dots are hidden.
        if (mDotNum == 1) {
            mDotIndicator.setVisibility(View.GONE);
        } else {
            mDotIndicator.setVisibility(View.VISIBLE);
        }
    }

    private void initViews(View view) {
        mVpGift = view.findViewById(R.id.vp_gift);
        mDotIndicator = view.findViewById(R.id.dot_indicator);
        mViewLoading = view.findViewById(R.id.view_loading);
        mLlNoData = view.findViewById(R.id.ll_no_data);
        mRlEquip = view.findViewById(R.id.rl_equip);
    }

    public void initView() {
        // Registered here and unregistered in onDestroyView, so events are only handled while the
        // view exists.
        EventBus.getDefault().register(this);
        mRlEquip.setOnClickListener(view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));
        scaleCircleNavigator= new ScaleCircleNavigator(mContext);
        mFragmentList = new ArrayList<>();
        // Reads player_mode, room_id and room_bean, so the fragment must be created with these
        // arguments.
        mPlayerMode = getArguments().getInt("player_mode");
        mRoomId = getArguments().getString("room_id");
        mRoomBean= (RoomBean) getArguments().getSerializable("room_bean");
        mEquipList = new ArrayList<>();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the bag becomes visible it logs room_bag_open and loads again. Becoming hidden
        // only clears the flag.
        if (getUserVisibleHint()) {
            MobclickAgent.onEvent(mContext, "room_bag_open");
            mIsVisiable = true;
            loadData();
        } else {
            mIsVisiable = false;
        }
    }

    private void restructruingDatas(List<EquipBean> data, boolean isNewEquip) {
        // With isNewEquip false the current list is kept, since the caller already updated counts
        // in place. A null list also keeps it.
        if (isNewEquip && data != null) {
            mEquipList.clear();
            mEquipList.addAll(data);
        }
        // Rounds up: 16 entries give 2 pages and 17 give 3.
        mDotNum = mEquipList.size() / 8;
        if (mEquipList.size() % 8 != 0) {
            mDotNum++;
        }
    }


    /**
     * Only stores the selection. It takes effect on the next send or pager rebuild.
     */
    public void onEventMainThread(final EquipChildEvent event) {
        Timber.d("EquipChildEvent----->  %s", event.getPid());
        mPid = event.getPid();
        mGid = event.getGid();
    }
}
