/*
 * A tip strip announcing a running lottery, driven through setTag: passing a RafBeginInfoBean
 * stores it, picks a background, fills in text built from the bean's getAn() and getP() values and
 * makes the strip visible. Three seconds later it posts PLAYER_CONTROL_38 through
 * PlayerActivityControl, but only if that same bean is still the tag. Tapping the text asks the
 * server for the room's show style, then sets the shared static needShowLottery flag and posts
 * PLAYER_CONTROL_6 with the room id.
 */
package com.tencent.tv.qie.room.common.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.style.ChatBean;
import com.tencent.tv.qie.qiedanmu.style.MyLinkMovementMethod;
import com.tencent.tv.qie.raffle.bean.RafBeginInfoBean;
import com.tencent.tv.qie.room.common.bean.RoomTypeBean;

import org.jetbrains.annotations.NotNull;

import tv.douyu.view.view.player.PlayerActivityControl;

public class LotteryTipItemWidget extends FrameLayout {
    private View background;
    TextView tv_cjdm;
    public boolean isGirlRoom;
    private RafBeginInfoBean receiveBean;
    /**
     * Static, so shared by all instances; set to true before each PLAYER_CONTROL_6 post and not
     * reset in this class.
     */
    public static boolean needShowLottery = false;

    public LotteryTipItemWidget(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LotteryTipItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LotteryTipItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LotteryTipItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        // Inflating with this as the root attaches the layout and returns the widget itself, so
        // background styles the whole widget.
        background = inflate(context, R.layout.widget_super_danmu_item, this);
        tv_cjdm = findViewById(R.id.tv_cjdm);
        tv_cjdm.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_lottory, 0, 0, 0);
        tv_cjdm.setMovementMethod(LinkMovementMethod.getInstance()); //使其具备点击功能
        tv_cjdm.setOnTouchListener(MyLinkMovementMethod.getInstance()); //使其具备点击功能
        tv_cjdm.setOnClickListener(v -> {
            // Without a bean there is no room id to query, so the tap is only tracked.
            if (receiveBean == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            QieNetClient.getIns().put("room_id", receiveBean.getRid())
                    .GET("app_api/app_v5/get_show_style", new QieEasyListener<RoomTypeBean>() {
                        @Override
                        public void onFailure(@NotNull QieResult<RoomTypeBean> result) {
                            needShowLottery = true;
                            // The bean is read when the response arrives, so if setTag ran in the
                            // meantime the newer bean's room id is used; on failure the show style
                            // falls back to "1".
                            PlayerActivityControl.post("PLAYER_CONTROL_6", getReceiveBean(LotteryTipItemWidget.this).getRid(), "1", "0");
                        }

                        @Override
                        public void onQieSuccess(@NotNull QieResult<RoomTypeBean> result) {
                            needShowLottery = true;
                            // On success the server's showStyle is passed instead of the fixed
                            // "1".
                            PlayerActivityControl.post("PLAYER_CONTROL_6", getReceiveBean(LotteryTipItemWidget.this).getRid(), result.getData().showStyle, "", "抽奖");
                        }
                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void showLottery(RafBeginInfoBean bean) {
        receiveBean = bean;
        if (isGirlRoom) {
            background.setBackgroundResource(R.drawable.bg_live_room_news_land);
        } else {
            background.setBackgroundResource(R.drawable.bg_lottery_bottom);
        }
        tv_cjdm.setTextColor(0xFFFF9300);
        ChatBean chatBean = new ChatBean();
        chatBean.addText(bean.getAn() + "正在抽\"" + bean.getP() + "\",快去看看", 0xFFFF9300);
        chatBean.addLocalPicture(getContext(), R.drawable.lottery_jump_icon);
        tv_cjdm.setText(chatBean.getStyle());
        this.setVisibility(View.VISIBLE);
        postDelayed(() -> {
            // Identity check: if setTag was called again within the 3000 ms, this older runnable
            // does nothing, and only the latest bean's post fires.
            if (getTag() == bean){
                PlayerActivityControl.post("PLAYER_CONTROL_38", Boolean.FALSE, receiveBean);
            }
        }, 3000);
    }
    /**
     * Static accessor the click callbacks use to read the bean that is current when the response
     * arrives.
     */
    public static RafBeginInfoBean getReceiveBean(LotteryTipItemWidget item) {
        return item.receiveBean;
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // Each tag must be a RafBeginInfoBean: any other type fails this cast, and null reaches
        // bean.getAn() in showLottery and throws.
        showLottery((RafBeginInfoBean)tag);
    }
}
