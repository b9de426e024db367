/*
 * Shows up to two recommended rooms or videos over the player for a given room id, and starts
 * playback of whichever cover the user taps. toshow posts the room id to a recommend endpoint. On
 * a response with at least two entries it fills both tiles, shows the widget, sets the flags and
 * posts RoomCloseEvent(true). On failure or a shorter list it posts RoomCloseEvent(false). The
 * entries stored in re1 and re2 by that callback are what onClick later reads, so a tap acts on
 * the most recent successful fetch.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.room.normal.bean.RecommWithVedioBean;
import com.tencent.tv.qie.room.normal.event.RoomCloseEvent;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.view.view.player.PlayerActivityControl;

public class UIPlayRecommWidget extends RelativeLayout implements View.OnClickListener {
    public Context mContext;
    public PlayerActivity mPlayerActivity;
    private SimpleDraweeView mImage1, mImage2;
    private ImageView mTagView1, mTagView2;
    public TextView mRuname1, mOnlanNu1, mRname1, mRuname2, mOnlanNu2, mRname2;
    private RelativeLayout mrl1, mrl2;
    /**
     * First and second entries of the last response that had at least two items; onClick reads
     * them to decide how to play a tapped tile.
     */
    public RecommWithVedioBean re1, re2;
    /**
     * Starts true; onQieSuccess sets it false when the list is null or has fewer than two entries,
     * and true when both tiles are filled.
     */
    public boolean isHasShow = true;
    /**
     * True only between a successful fill in onQieSuccess and the next tohide call.
     */
    public boolean isShowRecomm =false;
    public UIPlayRecommWidget(Context context) {
        this(context, null);
    }

    public UIPlayRecommWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIPlayRecommWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // initView assigns mrl1 and mrl2 before its final setVisibility(GONE), which matters
        // because the overridden setVisibility touches both tile layouts.
        initView();
    }


    /**
     * Formats the counter text through NumberUtils.dw; the server value is passed in as a string.
     */
    private String getShowNu(String text) {
        return NumberUtils.dw(text);
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_player_recomm_widget, this);
        mRuname1 = (TextView) findViewById(R.id.player_recom_runame1);
        mOnlanNu1 = (TextView) findViewById(R.id.player_recom_onlanNu1);
        mRname1 = (TextView) findViewById(R.id.player_recom_roomename1);
        mRuname2 = (TextView) findViewById(R.id.player_recom_runame2);
        mOnlanNu2 = (TextView) findViewById(R.id.player_recom_onlanNu2);
        mRname2 = (TextView) findViewById(R.id.player_recom_roomname2);

        mImage1 = (SimpleDraweeView) findViewById(R.id.player_recom1_view);
        mImage2 = (SimpleDraweeView) findViewById(R.id.player_recom2_view);
        mrl1 = (RelativeLayout) findViewById(R.id.player_rlaout_1);
        mrl2 = (RelativeLayout) findViewById(R.id.player_rlaout_2);
        // Only the two cover images take clicks; onClick tells them apart by view id.
        mImage1.setOnClickListener(this);
        mImage2.setOnClickListener(this);
        mTagView1 = (ImageView) findViewById(R.id.player_tag_recom1_view);
        mTagView2 = (ImageView) findViewById(R.id.player_tag_recom2_view);
        // Starts hidden; through the override this also collapses both tiles until a fetch
        // succeeds.
        setVisibility(GONE);
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // For each tile, type "2" resets the shared player Config. Then showStyle "2" plays
        // through SwitchUtil with the tile position and posts PLAYER_CONTROL_2, and any other
        // style posts PLAYER_CONTROL_6 with rid and cateType. Any other type opens
        // DemandPlayerActivity by vId and posts PLAYER_CONTROL_2.
        switch (v.getId()) {
            case R.id.player_recom1_view:
                // Analytics event labelled with the tile position, so the two taps can be counted
                // apart.
                MobclickAgent.onEvent(mContext, "player_recommend_video_click","位置1");
                 if("2".equals(re1.getType())){
                     Config.getInstance().resetVideoInfo();
                     if("2".equals(re1.getShowStyle())) {
                         SwitchUtil.play(re1.getShowStyle(), re1.getRid(), "视频推荐", 1);
                         PlayerActivityControl.post("PLAYER_CONTROL_2");
                     }else {
                         PlayerActivityControl.post("PLAYER_CONTROL_6", re1.getRid(),re1.getCateType());
                     }
                 }else {
                     DemandPlayerActivity.jump("视频推荐", 1, re1.getvId());
                     PlayerActivityControl.post("PLAYER_CONTROL_2");
                 }
                break;
            // Mirror of the first case, using re2 and position 2 in both the event label and the
            // play or jump call.
            case R.id.player_recom2_view:
                MobclickAgent.onEvent(mContext, "player_recommend_video_click","位置2");
                if("2".equals(re2.getType())){
                    Config.getInstance().resetVideoInfo();
                    if("2".equals(re2.getShowStyle())) {
                        SwitchUtil.play(re2.getShowStyle(), re2.getRid(), "视频推荐", 2);
                        PlayerActivityControl.post("PLAYER_CONTROL_2");
                    }else {
                        PlayerActivityControl.post("PLAYER_CONTROL_6", re2.getRid(),re2.getCateType());
                    }
                }else {
                    DemandPlayerActivity.jump("视频推荐", 2, re2.getvId());
                    PlayerActivityControl.post("PLAYER_CONTROL_2");
                }
                break;
            default:
                break;
        }
        // Runs after the switch for every click, including the default branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any non-VISIBLE value, GONE or INVISIBLE, collapses both tiles. Making the widget
        // VISIBLE again does not restore them; only onQieSuccess sets the tiles VISIBLE, and it
        // does so before showing the widget.
        if (visibility !=VISIBLE){
            mrl1.setVisibility(GONE);
            mrl2.setVisibility(GONE);
        }
    }

    public void setmPlayerActivity(PlayerActivity mPlayerActivity) {
        this.mPlayerActivity = mPlayerActivity;
    }

    /**
     * Clears isShowRecomm but leaves isHasShow, re1 and re2 as they were.
     */
    public void tohide(){
        setVisibility(GONE);
        isShowRecomm =false;
    }



    public void toshow(String rid){
        // An empty room id returns without a request, so no RoomCloseEvent is posted and no flag
        // changes.
        if(StringUtils.isEmpty(rid))return;
        // Sends the room id as "roomid"; the response body is parsed as a list of
        // RecommWithVedioBean.
        QieNetClient.getIns().put("roomid", rid).POST("api/video_app/get_recommend_room_video", new QieEasyListener<List<RecommWithVedioBean>>() {

            @Override
            public void onFailure(@NotNull QieResult<List<RecommWithVedioBean>> error) {
                // A network or server failure only posts the event; visibility, flags and the
                // stored entries stay unchanged.
                EventBus.getDefault().post(new RoomCloseEvent(false));
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<List<RecommWithVedioBean>> result) {
                final List<RecommWithVedioBean> data = result.getData();
                // At least two entries are required. A one-item list falls to the else branch, and
                // nothing is shown.
                if(data != null && data.size()>1){
                    re1 = data.get(0);
                    if(data.size()>1) re2 = data.get(1);
                    if (re1 != null) {
                        // The counter text and badge depend on type. "0" shows clickNum with the
                        // playback tag, and "1" shows clickNum with the video tag. Any other type
                        // shows online with the living tag and the online icon. For example, a
                        // type "1" entry shows its clickNum formatted by getShowNu.
                        if ("0".equals(re1.getType())) {
                            mOnlanNu1.setText(getShowNu(re1.getClickNum()));
                            mTagView1.setImageResource(R.drawable.img_tag_playback);
                            //设置图标
                            Drawable drawable= ContextCompat.getDrawable(mContext,R.drawable.image_white_unem);
                            // setCompoundDrawables draws the drawable using its own bounds, so
                            // they are set to its minimum size first; left at zero size, the icon
                            // would not appear.
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            mOnlanNu1.setCompoundDrawables(drawable,null,null,null);
                        }else if ("1".equals(re1.getType())) {
                            mOnlanNu1.setText(getShowNu(re1.getClickNum()));
                            mTagView1.setImageResource(R.drawable.img_tag_video);
                            //设置图标
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.image_white_unem);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mOnlanNu1.setCompoundDrawables(drawable, null, null, null);
                        }else {
                            mOnlanNu1.setText(getShowNu(re1.getOnline()));
                            mTagView1.setImageResource(R.drawable.img_tag_living);
                            //设置图标
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_hp_recommonline);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mOnlanNu1.setCompoundDrawables(drawable, null, null, null);
                        }
                        mRuname1.setText(re1.getNname());
                        mRname1.setText(re1.getRname());
                        // The cover is loaded into the SimpleDraweeView from roomSrc parsed as a
                        // Uri.
                        mImage1.setImageURI(Uri.parse(re1.getRoomSrc()));
                        mrl1.setVisibility(VISIBLE);
                    }
                    if (re2 != null) {
                        // Same branching as the first tile, except types "0" and "1" use
                        // icon_hp_recompltime beside the counter where the first tile uses
                        // image_white_unem.
                        if ("0".equals(re2.getType())) {
                            mOnlanNu2.setText(getShowNu(re2.getClickNum()));
                            mTagView2.setImageResource(R.drawable.img_tag_playback);
                            //设置图标
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_hp_recompltime);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mOnlanNu2.setCompoundDrawables(drawable, null, null, null);
                        }else if ("1".equals(re2.getType())) {
                            mOnlanNu2.setText(getShowNu(re2.getClickNum()));
                            mTagView2.setImageResource(R.drawable.img_tag_video);
                            //设置图标
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_hp_recompltime);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mOnlanNu2.setCompoundDrawables(drawable, null, null, null);
                        }else {
                            mOnlanNu2.setText(getShowNu(re2.getOnline()));
                            mTagView2.setImageResource(R.drawable.img_tag_living);
                            //设置图标
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_hp_recommonline);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mOnlanNu2.setCompoundDrawables(drawable, null, null, null);
                        }
                        mRuname2.setText(re2.getNname());
                        mRname2.setText(re2.getRname());
                        mImage2.setImageURI(Uri.parse(re2.getRoomSrc()));
                        mrl2.setVisibility(VISIBLE);
                    }
                    // Shown only after both tiles are filled; calling the override with VISIBLE
                    // leaves the tile visibility set above untouched.
                    setVisibility(VISIBLE);
                    isHasShow = true;
                    isShowRecomm =true;
                    // Tells listeners that the recommendation panel is now showing.
                    EventBus.getDefault().post(new RoomCloseEvent(true));
                }else{
                    // A null or short list does not hide the widget or clear re1 and re2, so
                    // entries from an earlier success stay in place for onClick.
                    isHasShow = false;
                    EventBus.getDefault().post(new RoomCloseEvent(false));
                }
            }
        });
    }



}
