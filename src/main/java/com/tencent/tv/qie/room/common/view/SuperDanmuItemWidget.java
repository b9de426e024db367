/*
 * Renders one super danmu message as a styled, clickable line of text and schedules its own
 * dismissal. Calling setTag with a ReceiveSuperDanmuBean stores the tag and runs showSuperDanmu.
 * That method picks the background, icons, text colors and hide delay by message type, builds the
 * spans through ChatBean, and after the delay posts "PLAYER_CONTROL_38" only if the tag is still
 * that same bean. The click listener set in init reads the current room from QieBaseEventBus under
 * "PLAYER_CONTROL_29". When the message points at another room, it posts "PLAYER_CONTROL_6" to
 * jump there and records Sensors analytics events. isGirlRoom should be set before setTag, because
 * it selects the drawables and colors while the text is built.
 */
package com.tencent.tv.qie.room.common.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveDanmuBean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveSuperDanmuBean;
import com.tencent.tv.qie.qiedanmu.room.RoomManagerDialog;
import com.tencent.tv.qie.qiedanmu.style.ChatBean;
import com.tencent.tv.qie.qiedanmu.style.MyLinkMovementMethod;
import com.tencent.tv.qie.qiedanmu.style.NameSpan;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * 超级弹幕item
 */
public class SuperDanmuItemWidget extends FrameLayout{
    
    /**
     * View.inflate with this widget as root returns the root, so this holds the widget itself, and
     * setBackgroundResource later changes the whole item's background.
     */
    private View background;
    /**
     * Last bean passed to showSuperDanmu; the click listener reads it, so a click always acts on
     * the message currently shown.
     */
    private ReceiveSuperDanmuBean receiveBean;
    TextView tv_cjdm;
    /**
     * Set by the caller; chooses the girl-room drawables and white text, and makes the click event
     * report roomLayout 1 or 2 instead of 0.
     */
    public boolean isGirlRoom;
    private void init(Context context) {
        background = View.inflate(context, R.layout.widget_super_danmu_item, this);
        tv_cjdm = findViewById(R.id.tv_cjdm);
        // A link movement method plus the touch listener let clickable spans inside the text react
        // to taps, alongside the click listener on the whole TextView.
        tv_cjdm.setMovementMethod(LinkMovementMethod.getInstance());
        tv_cjdm.setOnTouchListener(MyLinkMovementMethod.getInstance());

        // Every exit path, including each early return, calls trackViewOnClick so the analytics
        // SDK still records the click.
        tv_cjdm.setOnClickListener(v -> {
            if (receiveBean == null||receiveBean.to==null){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            RoomBean roomBean= (RoomBean) QieBaseEventBus.getData("PLAYER_CONTROL_29");
            // A message whose target room is the room already being watched does nothing on click;
            // this matches showSuperDanmu leaving out the jump icon in that case for type 20040.
            if(TextUtils.equals(receiveBean.to.rid,roomBean.getRoomInfo().getId())){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The jump anchor type defaults to the current room's game name; only type 1004
            // replaces it with the target room's cate.
            String anchorType= roomBean.getRoomInfo().getGameName();
            int spreadTypes=0;

            // spreadTypes mapping: 1005 never jumps, 1003 gives 2, 1004 gives 3, and any other
            // type, such as 20040 or 22000, keeps 0.
            if ("DANMU_EVENT_1005".equals(receiveBean.type)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else if ("DANMU_EVENT_1003".equals(receiveBean.type)) {
                spreadTypes=2;
            } else if ("DANMU_EVENT_1004".equals(receiveBean.type)) {
                spreadTypes=3;
                anchorType= receiveBean.to.cate;
            }

            int wantRoomLayout=0;
            if (isGirlRoom)
            {
                // In a girl room, roomLayout is 2 when the hosting activity's simple class name
                // contains "PortraitPlayerActivity", otherwise 1; non-girl rooms report 0.
                wantRoomLayout =
                        getContext().getClass().getSimpleName().contains("PortraitPlayerActivity")
                                ? 2
                                : 1;
            } else
            {
                wantRoomLayout = 0;
            }

            ReceiveDanmuBean.Room toRoom=receiveBean.to;
            if (toRoom==null){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The jump request carries the target room id and style, plus an empty string and the
            // source label "超级弹幕".
            PlayerActivityControl.post("PLAYER_CONTROL_6",
                    toRoom.rid,toRoom.style,"","超级弹幕");
            // barrageClick records the target room and the message text together with the id,
            // owner, category and nick of the room being left.
            new SensorsManager.SensorsHelper()
                    .put("roomLayout",wantRoomLayout)
                    .put("spreadTypes",spreadTypes)
                    .put("jumpanchorType",anchorType)
                    .put("barrageContent",receiveBean.msg.content)
                    .put("jumproomID", receiveBean.to.rid)
                    .put("roomID", roomBean.getRoomInfo().getId())
                    .put("anchorID", roomBean.getRoomInfo().getOwner_uid())
                    .put("anchorType", roomBean.getRoomInfo().getGameName())
                    .put("nickName", roomBean.getRoomInfo().getNick())
                    .track("barrageClick");



            // Fleet-call messages also log Respond_totheroom, reading captain and fleet names from
            // msg.fleet, with the target room's id, uid and nick.
            if("DANMU_EVENT_20040".equals(receiveBean.type)){
                new SensorsManager.SensorsHelper()
                        .put("roomID", receiveBean.to.rid)
                        .put("anchorID", receiveBean.to.uid)
                        .put("nickName",receiveBean.to.nick)
                        .put("Captain_Name", receiveBean.msg.fleet.cpn)
                        .put("CarFleet_Name", receiveBean.msg.fleet.fn)
                        .put("entranceSource", "超级弹幕")
                        .track("Respond_totheroom");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
    }

    /**
     * Stores the bean before building, so a click made while the message shows uses this bean. A
     * type not matched by the switch adds no spans and keeps a hide delay of 0, so it shows empty
     * text and its hide callback runs on the next message-loop pass.
     */
    private void showSuperDanmu(ReceiveSuperDanmuBean receiveBean){
        // Used only by the fleet-call case, to omit the jump icon when the target room equals the
        // current room.
        RoomBean room= (RoomBean) QieBaseEventBus.getData("PLAYER_CONTROL_29");
        this.receiveBean=receiveBean;

        ChatBean style = new ChatBean();

        // Milliseconds the message stays before the hide event: 5000 for fleet call and site-wide,
        // 4000 for channel, 3000 for important event.
        long hideDelay=0;
        
        switch (receiveBean.type){
            case "DANMU_EVENT_20040":
                hideDelay=5000;
                //车队呼叫
                NameSpan nameSpan=new NameSpan(new RoomManagerDialog.RoomManagerBean(0,"","",0L,receiveBean.msg.content,0,0,"",5),
                        style,null);
                style.addLocalPicture(getContext(),R.drawable.icon_danmu_motorcade_called);
                if (isGirlRoom){
                    background.setBackgroundResource(R.drawable.bg_danmu_motorcade_called_girl);
                    style.addText(receiveBean.msg.content+" ", Color.WHITE);
                    // The jump arrow is appended only for a different target room, mirroring the
                    // same-room check in the click handler.
                    if(!room.getRoomInfo().getId().equals(this.receiveBean.to.rid)) {
                        style.addLocalPicture(getContext(),R.drawable.danmu_jump_motorcade_called_girl);
                    }
                }else {
                    background.setBackgroundResource(R.drawable.bg_danmu_motocade_called);
                    style.addText(receiveBean.msg.content+" ", 0xFFFEA143);
                    if(!room.getRoomInfo().getId().equals(this.receiveBean.to.rid)) {
                        style.addLocalPicture(getContext(),R.drawable.danmu_jump_motorcade_called);
                    }
                }
                break;
            case "DANMU_EVENT_22000":
                hideDelay=5000;
                //全站
                nameSpan=new NameSpan(new RoomManagerDialog.RoomManagerBean(receiveBean.from.nb,
                        receiveBean.from.u+"", receiveBean.from.n, receiveBean.msg.id, receiveBean.msg.content, receiveBean.from.lv,
                receiveBean.from.r, receiveBean.to.rid, 4),
                        style,null);
                style.addLocalPicture(getContext(),R.drawable.danmu_tag_world);
                // Name spans are added after the tag picture and before the message text, so the
                // order shown is icon, "name：", content, jump icon.
                style.addName(nameSpan, receiveBean.from.n + "：", 0xFFA8A1FF);
                if (isGirlRoom){
                    background.setBackgroundResource(R.drawable.bg_danmu_world_girl);
                    style.addText(receiveBean.msg.content+" ", Color.WHITE);
                    style.addLocalPicture(getContext(),R.drawable.danmu_jump_world_girl);
                }else {
                	background.setBackgroundResource(R.drawable.bg_danmu_world);
                    style.addText(receiveBean.msg.content+" ", 0xFF8C82FF);
                    style.addLocalPicture(getContext(),R.drawable.danmu_jump_world);
                }

                break;
            case "DANMU_EVENT_22001":
                hideDelay=4000;
                //频道
                nameSpan=new NameSpan(new RoomManagerDialog.RoomManagerBean(receiveBean.from.nb,
                        receiveBean.from.u+"", receiveBean.from.n, receiveBean.msg.id, receiveBean.msg.content, receiveBean.from.lv,
                        receiveBean.from.r, receiveBean.to.rid, 3),
                        style,null);
                style.addLocalPicture(getContext(),R.drawable.danmu_tag_channel);
                style.addName(nameSpan, receiveBean.from.n + "：", 0xFFFFAEB9);
                if (isGirlRoom){
                    background.setBackgroundResource(R.drawable.bg_danmu_channel_girl);
                    style.addText(receiveBean.msg.content+" ", Color.WHITE);
                    style.addLocalPicture(getContext(),R.drawable.danmu_jump_channel_girl);
                }else {
                	background.setBackgroundResource(R.drawable.bg_danmu_channel);
                    style.addText(receiveBean.msg.content+" ", 0xFFFF9AA9);
                    style.addLocalPicture(getContext(),R.drawable.danmu_jump_channel);
                }

                break;
            case "DANMU_EVENT_2201":
                hideDelay=3000;
                //重要事件
                nameSpan=new NameSpan(new RoomManagerDialog.RoomManagerBean(receiveBean.from.nb,
                        receiveBean.from.u+"", receiveBean.from.n, receiveBean.msg.id, receiveBean.msg.content, receiveBean.from.lv,
                        receiveBean.from.r, null, 2),
                        style,null);
                style.addLocalPicture(getContext(),R.drawable.danmu_tag_important);
                style.addName(nameSpan, receiveBean.from.n + "：", 0xFF99D5FF);
                if (isGirlRoom){
                	background.setBackgroundResource(R.drawable.bg_danmu_important_girl);
                    // No trailing space here, because no jump picture follows the text in this
                    // case.
                    style.addText(receiveBean.msg.content, Color.WHITE);
                }else {
                	background.setBackgroundResource(R.drawable.bg_danmu_important);
                    style.addText(receiveBean.msg.content, 0xFF74C9FF);
                }
                
                break;
        }


    	tv_cjdm.setText(style.getStyle());
		setVisibility(View.VISIBLE);
		// The identity check stops stale timers: if bean A is shown at 0 ms with a 5000 ms delay
		// and bean B arrives at 2000 ms, A's callback at 5000 ms sees tag B and does nothing, and
		// only B's timer posts the hide event.
		postDelayed(()->{
			if(getTag()==receiveBean) {
                PlayerActivityControl.post("PLAYER_CONTROL_38", false, this.receiveBean);
            }
		},hideDelay);

    }

    /**
     * Setting a tag both stores and displays it, so the tag must be a non-null
     * ReceiveSuperDanmuBean; any other type fails the cast.
     */
    @Override
    public void setTag(Object tag){
        super.setTag(tag);
        ReceiveSuperDanmuBean temp= (ReceiveSuperDanmuBean) tag;
        showSuperDanmu(temp);

    }

    /**
     * Every constructor calls init, so the layout and click handling exist however the widget is
     * created.
     */
    public SuperDanmuItemWidget(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SuperDanmuItemWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperDanmuItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SuperDanmuItemWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
}
