package com.tencent.tv.qie.room.common.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tencent.qie.voiceroom.view.VoiceRoomSendGiftHeaderView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;
import com.tencent.tv.qie.qiedanmu.data.send.SendGiftBean;
import com.tencent.tv.qie.room.common.bean.EquipBean;
import com.tencent.tv.qie.room.common.bean.TempEquip;
import com.tencent.tv.qie.room.common.event.GiftNumberEvent;
import com.tencent.tv.qie.room.common.event.GiftPostEvent;
import com.tencent.tv.qie.room.common.event.KeyBoardEquipEvent;
import com.tencent.tv.qie.room.common.event.SendEquipEvent;
import com.tencent.tv.qie.room.common.fragment.EquipFragment;
import com.tencent.tv.qie.room.common.fragment.GiftKeyboardFragemt;
import com.tencent.tv.qie.room.common.fragment.GiftNumberKeyboardFragment;
import com.tencent.tv.qie.room.model.bean.BatchGiftItem;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.weekstar.WeekRankGiftBordView;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import tv.douyu.base.util.IndicatorUtil;
import tv.douyu.base.view.WrapContentDraweeView;
import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.user.manager.UserInfoManager;

/**
 * The portrait room's gift keyboard, laid over the bottom of the given root. It pages the room's
 * gifts (GiftKeyboardFragemt) and the user's bag (EquipFragment), shows the egan and goose-egg
 * balances, opens the pay centre, and sends the chosen gift with the count picked in the spinner
 * or typed on the number pad (GiftNumberKeyboardFragment), or the chosen prop (SendEquipEvent).
 * The player mode (0 live room, 1 voice room) goes to the pages; a voice room's gift goes to the
 * send-to header's pick.
 */
public class GiftKeyboardView extends FrameLayout {

    public interface KeyboardShowListener {
        void onKeyboardShow(boolean isShow);
    }

    View mViewCancel;
    MagicIndicator mMagicIndicator;
    ViewPager mVpGift;
    TextView mTvEgan;
    TextView mTvEdan;
    TextView mTvPay;
    RelativeLayout mLlUserProperty;
    LinearLayout mLlGift;
    RecyclerView mRvEffects;
    TextView mSend;
    MaterialSpinner mNumberSelect;
    SpringCardView mCard;
    RelativeLayout mSendContent;
    MagicProgressCircle mProgress;
    TextView mNumber;
    TextView mEquipSend;
    WrapContentDraweeView mIvHeader;
    TextView tvNobleStatus;
    ImageView ivNobleLevel;
    FrameLayout flNobleGiftBoard;
    WeekRankGiftBordView mWeekRankGiftbordView;
    ImageView ivWeekRank;
    ImageView ivHBEntry;
    VoiceRoomSendGiftHeaderView giftHeaderView;

    private final FragmentManager mFragmentManager;
    private int mPlayerMode;
    private boolean mKeyboardIsShow;
    private GiftBean mSelectedGift;
    private TempEquip mSelectedEquip;
    private KeyboardShowListener mKeyboardShowListener;

    public GiftKeyboardView(Context context, ViewGroup root, FragmentManager fragmentManager) {
        super(context);
        mFragmentManager = fragmentManager;
        LayoutInflater.from(context).inflate(R.layout.view_gift_keyboard, this, true);
        ButterKnife.bind(this);
        for (View unused : new View[]{mRvEffects, mNumberSelect, mCard, mProgress, mNumber, mEquipSend,
                flNobleGiftBoard, mWeekRankGiftbordView, ivWeekRank, ivHBEntry, giftHeaderView}) {
            unused.setVisibility(GONE);
        }
        mViewCancel.setOnClickListener(v -> dismiss());
        mTvPay.setOnClickListener(v -> PayCenterActivity.Companion.jump("礼物键盘", null));
        mSend.setOnClickListener(v -> send());
        mEquipSend.setOnClickListener(v -> sendEquip());
        // 批量礼物的数量：列表里的档位，或"其他"打开数字键盘（上限是礼物的 max_num）
        mNumberSelect.setOnItemSelectedListener((spinner, position, id, item) ->
                spinner.setText(String.valueOf(mSelectedGift.getBatchGift().list.get(position).num)));
        mNumberSelect.getPopupWindow().getContentView().findViewById(R.id.mOther).setOnClickListener(v -> {
            mNumberSelect.collapse();
            GiftNumberKeyboardFragment.see(mSelectedGift.getBatchGift().max_num).show(mFragmentManager, "GiftNumberKeyboardFragment");
        });
        mVpGift.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 礼物页送礼物，背包页送道具
                mSend.setVisibility(position == 0 ? VISIBLE : GONE);
                mNumberSelect.setVisibility(position == 0 && mSelectedGift != null && mSelectedGift.getBatchGift() != null ? VISIBLE : GONE);
                mEquipSend.setVisibility(position == 1 ? VISIBLE : GONE);
            }
        });
        // 送礼成功后房间存下服务器给的新余额（QieDanmuManager 收到 2002 时），开着的键盘随之显示
        QieBaseEventBus.observe((FragmentActivity) context, "DANMU_EVENT_2002", o -> showBalance());
        setVisibility(GONE);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayerMode(int playerMode) {
        mPlayerMode = playerMode;
    }

    public void setKeyboardShowListenter(KeyboardShowListener listener) {
        mKeyboardShowListener = listener;
    }

    public boolean isKeyboardIsShow() {
        return mKeyboardIsShow;
    }

    public void showGiftKeyBoard() {
        if (mKeyboardIsShow) {
            return;
        }
        List<GiftBean> gifts = new ArrayList<>(QieDanmuManager.giftMap.values());
        Bundle args = new Bundle();
        args.putInt("player_mode", mPlayerMode);
        args.putSerializable("gift_list", (Serializable) gifts);
        Fragment giftPage = GiftKeyboardFragemt.newInstance();
        giftPage.setArguments(args);
        // 背包：当前房间的道具
        RoomBean room = EventObserver.getAt(QieBaseEventBus.getData("PLAYER_CONTROL_29"), 0);
        Bundle equipArgs = new Bundle();
        equipArgs.putInt("player_mode", mPlayerMode);
        equipArgs.putString("room_id", room == null ? null : room.getRoomInfo().getId());
        equipArgs.putSerializable("room_bean", room);
        Fragment equipPage = EquipFragment.newInstance();
        equipPage.setArguments(equipArgs);
        mVpGift.setAdapter(new MainViewPagerAdapter(mFragmentManager, Arrays.asList(giftPage, equipPage)));
        mSend.setVisibility(VISIBLE);
        mEquipSend.setVisibility(GONE);
        IndicatorUtil.Companion.buildTwoLevelIndicator(mVpGift, mMagicIndicator, Arrays.asList("礼物", "背包"));
        showBalance();
        mSelectedGift = null;
        mSelectedEquip = null;
        mNumberSelect.setText("1");
        giftHeaderView.setVisibility(mPlayerMode == 1 ? VISIBLE : GONE);
        EventBus.getDefault().register(this);
        setVisibility(VISIBLE);
        mKeyboardIsShow = true;
        if (mKeyboardShowListener != null) {
            mKeyboardShowListener.onKeyboardShow(true);
        }
    }

    /** 鹅肝、鹅蛋余额：房间存下的最新值 */
    private void showBalance() {
        mTvEgan.setText(NumberUtils.formatLargeNum(String.valueOf(NumberUtils.parseDouble(UserInfoManager.Companion.getInstance().getUserInfoElemS("egan")) / 100)));
        mTvEdan.setText(UserInfoManager.Companion.getInstance().getUserInfoElemS("edan"));
    }

    public void dismiss() {
        if (!mKeyboardIsShow) {
            return;
        }
        EventBus.getDefault().unregister(this);
        mVpGift.setAdapter(null);
        setVisibility(GONE);
        mKeyboardIsShow = false;
        if (mKeyboardShowListener != null) {
            mKeyboardShowListener.onKeyboardShow(false);
        }
    }

    public void onEventMainThread(GiftPostEvent event) {
        mSelectedGift = event.mGiftBean;
        mSend.setEnabled(mSelectedGift != null);
        mNumberSelect.setText("1");
        boolean batch = mSelectedGift != null && mSelectedGift.getBatchGift() != null;
        mNumberSelect.setVisibility(batch ? VISIBLE : GONE);
        if (batch) {
            List<String> counts = new ArrayList<>();
            for (BatchGiftItem item : mSelectedGift.getBatchGift().list) {
                counts.add(item.num + " " + item.desc);
            }
            mNumberSelect.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, counts));
        }
    }

    public void onEventMainThread(GiftNumberEvent event) {
        mNumberSelect.setText(String.valueOf(event.getNumber()));
    }

    public void onEventMainThread(KeyBoardEquipEvent event) {
        mSelectedEquip = event.getTempEquip();
    }

    private void send() {
        if (mSelectedGift != null && getContext() instanceof FragmentActivity) {
            int gid = Integer.parseInt(mSelectedGift.giftId);
            int cnt = Integer.parseInt(mNumberSelect.getText().toString());
            // 语音房的礼物带上送礼对象：主持人、某位嘉宾，或全麦的 uid 列表
            QieDanmuManager.getInstance((FragmentActivity) getContext()).send(mPlayerMode == 1
                    ? new SendGiftBean(gid, cnt, 1, giftHeaderView.getCurrentUids()) : new SendGiftBean(gid, cnt));
        }
    }

    private void sendEquip() {
        if (mSelectedEquip != null) {
            EquipBean bean = mSelectedEquip.getEquipBean();
            EventBus.getDefault().post(new SendEquipEvent(bean.pid, bean.gid, mSelectedEquip.getCurrentPage(), bean.info.join_fans_mark));
        }
    }
}
