package com.tencent.tv.qie.room.common.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.tencent.tv.qie.room.common.event.GiftPostEvent;
import com.tencent.tv.qie.room.common.fragment.GiftKeyboardFragemt;
import com.tencent.tv.qie.room.weekstar.WeekRankGiftBordView;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import tv.douyu.base.view.WrapContentDraweeView;
import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.user.manager.UserInfoManager;

/**
 * The portrait room's gift keyboard, laid over the bottom of the given root. It pages the room's
 * gifts (GiftKeyboardFragemt), shows the egan and goose-egg balances, opens the pay centre, and
 * sends the chosen gift once. The player mode (0 live room, 1 voice room) goes to the gift pages.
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
        mVpGift.setAdapter(new MainViewPagerAdapter(mFragmentManager, Collections.singletonList(giftPage)));
        mTvEgan.setText(UserInfoManager.Companion.getInstance().getUserInfoElemS("egan"));
        mTvEdan.setText(UserInfoManager.Companion.getInstance().getUserInfoElemS("edan"));
        mSelectedGift = null;
        EventBus.getDefault().register(this);
        setVisibility(VISIBLE);
        mKeyboardIsShow = true;
        if (mKeyboardShowListener != null) {
            mKeyboardShowListener.onKeyboardShow(true);
        }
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
    }

    private void send() {
        if (mSelectedGift != null && getContext() instanceof FragmentActivity) {
            QieDanmuManager.getInstance((FragmentActivity) getContext())
                    .send(new SendGiftBean(Integer.parseInt(mSelectedGift.giftId), 1));
        }
    }
}
