/*
 * A settings panel for live-room danmu (barrage) that lets the user block gifts and broadcasts,
 * pick colored or bubble style, and choose a super-danmu channel. It talks to the rest of the
 * player through QieBaseEventBus: it reads stored values with getData, posts control codes when
 * the user chooses, and its own observer reacts to those codes and to room, login and super-danmu
 * events. The chosen bubble lives in the static nobleBgType and is saved in MMKV under
 * "Danmu_Bubble" plus the user id. Super-danmu card data comes from the network in getDanmuData,
 * which runs when the panel becomes visible, on login, and when the user's own super danmu
 * arrives. The tip text and button selection follow from refreshSuperDanmu.
 */
package com.tencent.tv.qie.room.common.faceinput;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSuperDanmuBean;
import com.tencent.tv.qie.qiedanmu.style.DanmuStyleManager;
import com.tencent.tv.qie.room.common.bean.SuperDanmuBean;
import com.tencent.tv.qie.room.model.bean.PlayerUserBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.usercenter.noble.NobleActivity;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.view.player.DanmuControl;

public class DanmuWidget extends FrameLayout {

    /**
     * Static, so all instances in the process share it. 0 means no bubble is chosen; any other
     * value is the bubble_no of the chosen bubble. init and setVisibility reload it from MMKV, and
     * it is written back whenever a bubble is picked.
     */
    private static int nobleBgType = 0;
    ImageView ivDanmuStyleTip;
    CheckBox cbGift, cbBroadcast;
    TextView tvGift, tvBroadcast, tvLabelDanmu, btnCaise;
    TextView btnQipao;
    ColorDanmuWidget colorDanmuWidget;
    RecyclerView nobleList;
    TextView nobleNone;
    TextView nobleHint;
    LinearLayout nobleWidget;

    /**
     * Built lazily by initNobleDanmu the first time a non-empty bubble list is shown, then reused
     * and only fed new data.
     */
    private BaseQuickAdapter<PlayerUserBean.BubbleInfo, BaseViewHolder> mAdapter;

    /**
     * Set from bus data in getDanmuData and by the PLAYER_ROOM_ID event; the observer compares
     * against it to detect a room switch.
     */
    private String mRoomId;

    private PlayerUserBean playerUserBean;

    private PopupWindow caiseDanmuHintPopupWindow;
    private PopupWindow superDanmuHintPopupWindow;

    /**
     * Stays null until the first successful fetch. Until then refreshSuperDanmu ignores every code
     * except "0".
     */
    private SuperDanmuBean mSuperDanmuBean;
    private FrameLayout flDanmu;
    private RoomBean mRoomBean;
    /**
     * Set only by setRoomLayoutType and used only in the analytics payloads.
     */
    private int mLayoutType;
    /**
     * Recomputed in setVisibility from the stored DANMU_CONTROL12 code, so both the open and the
     * close analytics events carry the selection at toggle time.
     */
    private int mSpreadTypes;
    /**
     * Updated on every DANMU_CONTROL12 event and reported only when the panel closes.
     */
    private int mSuperBarrageCh;
    TextView btnWu;
    TextView btnGaoneng;
    TextView btnPindao;
    TextView btnShijie;
    TextView tvLabelSuper;
    ImageView ivSuperDanmuTip;
    TextView superDanmuSelectTip;
    ConstraintLayout clSuperLayout;

    public DanmuWidget(@NonNull Context context) {
        super(context);
        init();
    }

    public DanmuWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DanmuWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Reads the room id stored on the bus and requests super-barrage info for that room. On
     * failure, only error 40001 hides the super section; INVISIBLE keeps its space in the layout,
     * and other errors leave the section as it was. On success it shows the section, stores the
     * bean, reapplies any stored selection and shares the bean on DANMU_CONTROL13.
     */
    private void getDanmuData() {
        mRoomId = (String) QieBaseEventBus.getData("PLAYER_ROOM_ID");
        QieNetClient2.getIns()
                .put("room_id", mRoomId)
                .GET("v1/prop/super_barrage/info", new QieEasyListener2<SuperDanmuBean>() {
                    @Override
                    public void onFailure(@NotNull QieResult<SuperDanmuBean> qieResult) {
                        if (qieResult.getError() == 40001) {
                            clSuperLayout.setClickable(false);
                            clSuperLayout.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<SuperDanmuBean> qieResult) {
                        clSuperLayout.setVisibility(View.VISIBLE);
                        clSuperLayout.setClickable(true);
                        mSuperDanmuBean = qieResult.getData();
                        String eventCode = (String) QieBaseEventBus.getData("DANMU_CONTROL12");
                        // A selection posted before the data arrived was skipped by
                        // refreshSuperDanmu, so it is replayed here so that the tip shows the
                        // fresh card counts.
                        if (!TextUtils.isEmpty(eventCode)) {
                            refreshSuperDanmu(eventCode);
                        }
                        QieBaseEventBus.post("DANMU_CONTROL13", mSuperDanmuBean);
                    }
                });
    }

    /**
     * Turns a super-danmu code into the number used for analytics. For example, "DANMU_EVENT_1003"
     * gives 2, while "0" or any unknown code gives 0.
     */
    private int getSuperDanmuType(String eventCode) {
        switch (eventCode) {
            case "DANMU_EVENT_1005":
                return 1;
            case "DANMU_EVENT_1003":
                return 2;
            case "DANMU_EVENT_1004":
                return 3;
            default:
                return 0;
        }
    }

    /**
     * The order matters. Views must be bound before listeners are attached, and initSuperDanmu
     * must set btnWu's listener before btnWu.performClick runs it. The bus observer from initEvent
     * is already registered when that click posts "0".
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_danmu, this);
        initViews(view);
        // May be null; the two analytics methods then return without tracking.
        mRoomBean = (RoomBean) QieBaseEventBus.getData("PLAYER_CONTROL_29");
        // 彩色弹幕或气泡弹幕的 默认状态都是选中彩色弹幕的情况，避免两者都选中的情况发生
        btnCaise.setSelected(true);
        btnWu.setSelected(true);
        initListener();
        initEvent();
        initColorDanmu();
        initSuperDanmu();
        // Runs btnWu's listener, which posts "0" on DANMU_CONTROL12 so that every page starts with
        // no super danmu chosen.
        btnWu.performClick();

        //设置弹幕气泡
        nobleBgType = MmkvManager.Companion.getInstance().getMMKV().getInt("Danmu_Bubble" + UserInfoManager.Companion.getInstance().getUid(), 0);
        // A saved bubble overrides the color default: -1 is posted on DANMU_CONTROL11, as a bubble
        // pick does, and the bubble tab is opened, which also loads the list via initNobleDanmu.
        if (nobleBgType != 0) {
            QieBaseEventBus.post("DANMU_CONTROL11", -1);
            btnQipao.performClick();
        }
    }

    /**
     * 彩色弹幕颜色选择事件
     */
    private void initColorDanmu() {
        // Color and bubble are exclusive. Posting 0 on DANMU_CONTROL15 makes this widget's
        // observer set nobleBgType to 0 and save it, and then the color itself is posted on
        // DANMU_CONTROL11.
        colorDanmuWidget.setOnColorSelectListener((color) -> {
            QieBaseEventBus.post("DANMU_CONTROL15", 0);
            QieBaseEventBus.post("DANMU_CONTROL11", color);
        });
    }

    private void initEvent() {
        // The context is cast to LifecycleOwner, so this widget must be created with a context
        // that implements it, or the cast throws ClassCastException.
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            @Override
            @EventObserve({
                    "DANMU_EVENT_2201",
                    "DANMU_EVENT_22001",
                    "DANMU_EVENT_20040",
                    "DANMU_EVENT_22000",
                    "DANMU_CONTROL11",
                    "DANMU_CONTROL15",
                    "DANMU_CONTROL12",
                    "PLAYER_ROOM_ID",
                    "event_user_login"
            })
            public void onReceive(String eventCode, Object obj) {
                switch (eventCode) {
                    case "PLAYER_ROOM_ID":
                        // On a real room change, the color resets to 0 only when no bubble is
                        // chosen, and the super selection resets to "0". A repost of the same id
                        // only stores it. The first event after startup differs when mRoomId is
                        // still null.
                        String roomID = (String) EventObserver.getAt(obj, 0);
                        if(!TextUtils.equals(mRoomId,roomID)){
                            if(nobleBgType == 0) {
                                QieBaseEventBus.post("DANMU_CONTROL11", 0);
                            }
                            QieBaseEventBus.post("DANMU_CONTROL12", "0");
                        }
                        mRoomId = roomID;
                        break;
                    case "event_user_login":
                        getDanmuData();
                        break;
                    case "DANMU_EVENT_2201":
                    case "DANMU_EVENT_20040":
                    case "DANMU_EVENT_22000":
                    case "DANMU_EVENT_22001": {
                        ReceiveSuperDanmuBean receiveSuperDanmuBean = (ReceiveSuperDanmuBean) obj;
                        // The sender uid is turned into a string and compared with the logged-in
                        // uid, so only the user's own super danmu triggers a refetch of the card
                        // counts.
                        if (TextUtils.equals(receiveSuperDanmuBean.from.u + "", UserInfoManager.Companion.getInstance().getUid())) {
                            //收到超级弹幕后 更新数据
                            getDanmuData();
                        }
                        break;
                    }
                    case "DANMU_CONTROL12":
                        // The UI is updated first, then the numeric type is kept for the
                        // close-panel analytics event.
                        String superDanmuType = (String) EventObserver.getAt(obj, 0);
                        refreshSuperDanmu(superDanmuType);
                        mSuperBarrageCh = getSuperDanmuType(superDanmuType);
                        break;
                    case "DANMU_CONTROL15":
                        // The payload must be an Integer: 0 from a color pick or a bubble_no from
                        // the list. The value is saved, then the list is rebuilt so that the
                        // selection marks and the hint follow it.
                        nobleBgType = (Integer) EventObserver.getAt(obj, 0);
                        MmkvManager.Companion.getInstance().getMMKV().putInt("Danmu_Bubble" + UserInfoManager.Companion.getInstance().getUid(), nobleBgType);
                        initNobleDanmu();
                        break;
                }
            }

        });
    }

    private void initListener() {
        cbGift.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked means gifts are disabled; setVisibility puts the box back in step with
            // Config each time the panel opens.
            Config.getInstance().setGiftDisable(isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        cbBroadcast.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The flag is inverted: a checked box means broadcasts are hidden.
            DanmuControl.isBroadShowed = !isChecked;
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
//设置彩色弹幕气泡弹幕
        btnCaise.setOnClickListener(v -> {
            // The two style tabs only swap which sub-panel is visible. Nothing is posted until the
            // user actually picks a color or a bubble.
            btnCaise.setSelected(true);
            btnQipao.setSelected(false);
            colorDanmuWidget.setVisibility(View.VISIBLE);
            nobleWidget.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        btnQipao.setOnClickListener(v -> {
            btnCaise.setSelected(false);
            btnQipao.setSelected(true);
            colorDanmuWidget.setVisibility(View.GONE);
            nobleWidget.setVisibility(View.VISIBLE);
            // The bubble list is reloaded from the bus each time this tab is opened.
            initNobleDanmu();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ivDanmuStyleTip.setOnClickListener(v -> {
            // The popup is built once and reused. Each hint icon dismisses the other popup, so at
            // most one hint shows at a time.
            if (caiseDanmuHintPopupWindow == null) {
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.super_danmu_hint, null);
                ((TextView) contentView.findViewById(R.id.danmu_hint)).setText("弹幕样式可以选择彩色弹幕或者气泡弹幕");
                caiseDanmuHintPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                caiseDanmuHintPopupWindow.setTouchable(true);
                caiseDanmuHintPopupWindow.setOutsideTouchable(true);
                caiseDanmuHintPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves touches to the popup's default handling, which,
                        // with outside-touchable and the background set below, lets a tap outside
                        // close it.
                        return false;
                    }
                });
                caiseDanmuHintPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                caiseDanmuHintPopupWindow.getContentView().setOnClickListener(v1 -> {
                    caiseDanmuHintPopupWindow.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                });
            }
            if (superDanmuHintPopupWindow != null) {
                superDanmuHintPopupWindow.dismiss();
            }
            // Tapping the icon again toggles the hint off.
            if (caiseDanmuHintPopupWindow.isShowing()) {
                caiseDanmuHintPopupWindow.dismiss();
            } else {
                caiseDanmuHintPopupWindow.setFocusable(false);
                // The dp offsets from Util.dip2px are negated, so the popup shifts left and up
                // from the anchor's default drop-down spot.
                caiseDanmuHintPopupWindow.showAsDropDown(ivDanmuStyleTip, -(int) Util.dip2px(getContext(), 58.0F), -(int) Util.dip2px(getContext(), 57.0F));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Same lazy, toggling popup as the style hint, but with an image as its content and
        // different offsets.
        ivSuperDanmuTip.setOnClickListener(v -> {
            if (superDanmuHintPopupWindow == null) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.bg_super_danmu_hint);
                superDanmuHintPopupWindow = new PopupWindow(imageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                superDanmuHintPopupWindow.setTouchable(true);
                superDanmuHintPopupWindow.setOutsideTouchable(true);
                superDanmuHintPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                superDanmuHintPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                superDanmuHintPopupWindow.getContentView().setOnClickListener(v1 -> {
                    superDanmuHintPopupWindow.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                });
            }
            if (caiseDanmuHintPopupWindow != null) {
                caiseDanmuHintPopupWindow.dismiss();
            }
            if (superDanmuHintPopupWindow.isShowing()) {
                superDanmuHintPopupWindow.dismiss();
            } else {
                superDanmuHintPopupWindow.setFocusable(false);
                superDanmuHintPopupWindow.showAsDropDown(ivSuperDanmuTip, -(int) Util.dip2px(getContext(), 71.0F), -(int) Util.dip2px(getContext(), 55.0F));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    //初始化气泡弹幕
    private void initNobleDanmu() {
        // Read fresh from the bus on every call, so the list reflects the latest user data.
        playerUserBean = (PlayerUserBean) QieBaseEventBus.getData("PLAYER_CONTROL_35");

        if (playerUserBean == null || playerUserBean.bubble == null || playerUserBean.bubble.isEmpty()) {
            // When user data is present but holds no bubbles, the saved bubble is reset to 0 for
            // the next load. When the user data itself is null, the saved value is kept.
            if (playerUserBean != null && (playerUserBean.bubble == null || playerUserBean.bubble.isEmpty())) {
                MmkvManager.Companion.getInstance().getMMKV().putInt("Danmu_Bubble" + UserInfoManager.Companion.getInstance().getUid(), 0);
            }
            nobleNone.setVisibility(VISIBLE);
            nobleList.setVisibility(GONE);
            // The empty-state view opens NobleActivity only when LoginManagerActivity.jump returns
            // false.
            nobleNone.setOnClickListener(v -> {
                if (!LoginManagerActivity.jump("贵族气泡")) {
                    QieActivityManager.startAct(NobleActivity.class);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            nobleHint.setText("暂无弹幕气泡");
            return;
        }
        nobleNone.setVisibility(GONE);
        nobleList.setVisibility(VISIBLE);
        // The horizontal layout manager and the adapter are set up once; later calls only replace
        // the data.
        if (mAdapter == null) {
            nobleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            mAdapter = new BaseQuickAdapter<PlayerUserBean.BubbleInfo, BaseViewHolder>(R.layout.widget_danmu_noble_item) {
                @Override
                public void convert(BaseViewHolder helper, PlayerUserBean.BubbleInfo item) {
                    // Marks the item whose bubble_no equals the current nobleBgType, so one item
                    // at most looks selected when the numbers are unique.
                    helper.getView(R.id.item_noble_select).setSelected(nobleBgType == item.bubble_no);
                    SimpleDraweeView img = helper.getView(R.id.item_noble_bg);
                    img.setImageURI(DanmuStyleManager.INSTANCE.getBubble(item.bubble_no));
                }
            };
            nobleList.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The choice is saved here and posted on DANMU_CONTROL15. The observer saves it
                // again and calls initNobleDanmu, which refreshes the marks and the hint.
                nobleBgType = mAdapter.getItem(position).bubble_no;
                MmkvManager.Companion.getInstance().getMMKV().putInt("Danmu_Bubble" + UserInfoManager.Companion.getInstance().getUid(), nobleBgType);
                QieBaseEventBus.post("DANMU_CONTROL15", nobleBgType);
                QieBaseEventBus.post("DANMU_CONTROL11", -1);
            });
            mAdapter.setNewData(playerUserBean.bubble);
        } else {
            mAdapter.setNewData(playerUserBean.bubble);
        }

        // Shows the name and expiry of the chosen bubble, or clears the hint if it is not in the
        // list.
        setBubbleHint(playerUserBean.bubble);
    }

    private void initSuperDanmu() {
        // The four buttons only post codes. Button highlighting and tip text change in the
        // observer through refreshSuperDanmu, so a code posted from elsewhere updates the panel
        // the same way.
        btnWu.setOnClickListener((view) -> {
            QieBaseEventBus.post("DANMU_CONTROL12", "0");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        btnGaoneng.setOnClickListener((view) -> {
            QieBaseEventBus.post("DANMU_CONTROL12", "DANMU_EVENT_1005");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        btnPindao.setOnClickListener((view) -> {
            QieBaseEventBus.post("DANMU_CONTROL12", "DANMU_EVENT_1003");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        btnShijie.setOnClickListener((view) -> {
            QieBaseEventBus.post("DANMU_CONTROL12", "DANMU_EVENT_1004");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }


    private void initViews(View view) {
        cbGift = view.findViewById(R.id.cb_gift);
        tvGift = view.findViewById(R.id.tv_gift);
        cbBroadcast = view.findViewById(R.id.cb_broadcast);
        tvBroadcast = view.findViewById(R.id.tv_broadcast);
        tvLabelDanmu = view.findViewById(R.id.tv_label_danmu);
        ivDanmuStyleTip = view.findViewById(R.id.iv_danmu_style_tip);
        btnCaise = view.findViewById(R.id.btn_caise);
        btnQipao = view.findViewById(R.id.btn_qipao);
        nobleList = view.findViewById(R.id.noble_list);
        nobleNone = view.findViewById(R.id.noble_none);
        nobleHint = view.findViewById(R.id.noble_hint);
        nobleWidget = view.findViewById(R.id.noble_widget);
        colorDanmuWidget = view.findViewById(R.id.color_danmu_widget);
        flDanmu = view.findViewById(R.id.fl_danmu);
        //超级弹幕
        tvLabelSuper = view.findViewById(R.id.tv_label_super);
        ivSuperDanmuTip = view.findViewById(R.id.iv_super_danmu_tip);
        btnWu = view.findViewById(R.id.btn_wu);
        btnGaoneng = view.findViewById(R.id.btn_gaoneng);
        btnPindao = view.findViewById(R.id.btn_pindao);
        btnShijie = view.findViewById(R.id.btn_shijie);
        superDanmuSelectTip = view.findViewById(R.id.super_danmu_select_tip);
        clSuperLayout = view.findViewById(R.id.cl_super_layout);
    }

    public void hidePopTips() {

    }

    /**
     * Hides both blocking checkboxes and their labels; there is no matching call here to show them
     * again.
     */
    public void hidePingbiCheckbox() {
        cbGift.setVisibility(View.GONE);
        cbBroadcast.setVisibility(View.GONE);
        tvGift.setVisibility(View.GONE);
        tvBroadcast.setVisibility(View.GONE);
    }

    public void setRoomLayoutType(int type) {
        mLayoutType = type;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        String eventCode = (String) QieBaseEventBus.getData("DANMU_CONTROL12");
        if (!TextUtils.isEmpty(eventCode)) {
            mSpreadTypes = getSuperDanmuType(eventCode);
        }
        if (visibility == VISIBLE) {
            cbGift.setChecked(Config.getInstance().isGiftDisable());
            cbBroadcast.setChecked(!DanmuControl.isBroadShowed);
            nobleBgType = MmkvManager.Companion.getInstance().getMMKV().getInt("Danmu_Bubble" + UserInfoManager.Companion.getInstance().getUid(), 0);
            initNobleDanmu();
            if (nobleBgType == 0) {
                if(ColorDanmuWidget.colorType == -1) {
                    QieBaseEventBus.post("DANMU_CONTROL11", 0);
                    btnCaise.performClick();
                }
            }
            pushOpenPanalSensorsData();
            //超级弹幕
            getDanmuData();
        } else {
            pushClosePanalSensorsData();
        }
    }

    private void pushClosePanalSensorsData() {
        // With no room bean there is no anchor or room to report, so nothing is tracked.
        if (null == mRoomBean) {
            return;
        }
        // Unlike the open event, the close event also reports the color and super-danmu choices
        // made while the panel was open.
        SensorsManager
                .put("roomLayout", mLayoutType)
                .put("spreadTypes", mSpreadTypes)
                .put("colorBarrageCh", ColorDanmuWidget.getColorType())
                .put("superBarrageCh", mSuperBarrageCh)
                .put("anchorID", mRoomBean.getRoomInfo().getOwner_uid())
                .put("anchorType", mRoomBean.getRoomInfo().getGameName())
                .put("nickName", mRoomBean.getRoomInfo().getNick())
                .put("roomID", mRoomBean.getRoomInfo().getId())
                .track("barragePanelCl");
    }

    private void pushOpenPanalSensorsData() {
        if (null == mRoomBean) {
            return;
        }
        SensorsManager
                .put("roomLayout", mLayoutType)
                .put("spreadTypes", mSpreadTypes)
                .put("anchorID", mRoomBean.getRoomInfo().getOwner_uid())
                .put("anchorType", mRoomBean.getRoomInfo().getGameName())
                .put("nickName", mRoomBean.getRoomInfo().getNick())
                .put("roomID", mRoomBean.getRoomInfo().getId())
                .track("barragePanel");
    }

    //超级弹幕
    private void refreshSuperDanmu(String superDanmuType) {
        // Every code except "0" reads mSuperDanmuBean, so those codes change nothing until it is
        // loaded; which text is shown depends on the chosen card's num being above zero; unknown
        // codes change nothing.
        if (mSuperDanmuBean == null && !"0".equals(superDanmuType)) {
            return;
        }
        switch (superDanmuType) {
            case "DANMU_EVENT_1003": {
                // For example, channel.num 3 fills the have-card string with 3 and "频道". When num
                // is 0 or less, the not-have string is filled with the yuchi field and the display
                // description instead.
                if (mSuperDanmuBean.channel.num > 0) {
                    superDanmuSelectTip.setText(String.format(getResources().getString(R.string.have_super_danmu_card_tip), mSuperDanmuBean.channel.num, "频道"));
                } else {
                    superDanmuSelectTip.setText(String.format(getResources().getString(R.string.not_have_super_danmu_card_tip), mSuperDanmuBean.channel.yuchi, "频道内直播间底部悬停展示"));
                }
                // Highlighting happens after the text is set, through the shared exclusive
                // selector.
                refreshUI(btnPindao);
                break;
            }
            case "DANMU_EVENT_1004": {
                if (mSuperDanmuBean.world.num > 0) {
                    superDanmuSelectTip.setText(String.format(getResources().getString(R.string.have_super_danmu_card_tip), mSuperDanmuBean.world.num, "世界"));
                } else {
                    superDanmuSelectTip.setText(String.format(getResources().getString(R.string.not_have_super_danmu_card_tip), mSuperDanmuBean.world.yuchi, "全平台直播间底部悬停展示"));
                }
                refreshUI(btnShijie);
                break;
            }
            case "DANMU_EVENT_1005": {
                if (mSuperDanmuBean.energy.num > 0) {
                    superDanmuSelectTip.setText(String.format(getResources().getString(R.string.have_super_danmu_card_tip), mSuperDanmuBean.energy.num, "高能"));
                } else {
                    superDanmuSelectTip.setText(String.format(getResources().getString(R.string.not_have_super_danmu_card_tip), mSuperDanmuBean.energy.yuchi, "直播间底部悬停展示"));
                }
                refreshUI(btnGaoneng);
                break;
            }
            case "0": {
                // "0" needs no card data, so it works even before mSuperDanmuBean is loaded.
                refreshUI(btnWu);
                superDanmuSelectTip.setText("不使用超级弹幕");
                break;
            }
        }
    }

    /**
     * Clears all four super-danmu buttons and then selects the one given, so they act like a radio
     * group.
     */
    private void refreshUI(View view) {
        btnWu.setSelected(false);
        btnGaoneng.setSelected(false);
        btnPindao.setSelected(false);
        btnShijie.setSelected(false);
        view.setSelected(true);
    }

    private void setBubbleHint(List<PlayerUserBean.BubbleInfo> data) {
        // Scans the list for the item matching nobleBgType. The timestamp is taken as seconds and
        // multiplied by 1000L in long arithmetic to get Date milliseconds. If formatting throws,
        // the stack trace is printed and the scan goes on.
        for (PlayerUserBean.BubbleInfo item : data) {
            if (item.bubble_no == nobleBgType) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    nobleHint.setText(item.bubble_name + "  有效期至:" + simpleDateFormat.format(new Date(item.bubble_valid_timestamp * 1000L)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when no item matches, including when nobleBgType is 0, or when every match
        // failed to format.
        nobleHint.setText("");
    }

}
