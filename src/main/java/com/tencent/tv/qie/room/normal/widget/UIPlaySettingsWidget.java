/*
 * Player settings panel built on BasePlayerSettingsWidget that handles the floating-playback
 * switch and timer, the gift-effect switch, danmaku options, brightness and aspect ratio. Choices
 * are written to the inherited mConfig. They are reported either to the UIEventListener as numeric
 * event codes or to QieBaseEventBus under string keys. initView must run before initShow or any
 * switch change, because it is where mSuspendSeekbar is looked up. The static defaultProgress
 * holds the last applied timer index and is shared by every instance; setSuspendTime only acts
 * when a new index differs from it.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.player.ui.BasePlayerSettingsWidget;
import tv.douyu.view.view.DYEnhanceSeekBar;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.view.view.player.DanmuControl;

public class UIPlaySettingsWidget extends BasePlayerSettingsWidget {

    private DYEnhanceSeekBar mSuspendSeekbar;
    private UIEventListener mListener;
    /**
     * The timer starts at 900000 ms, which is 15 minutes and matches seekbar index 0.
     */
    private long lastSuspendTimestamp, currentSuspendTime = 900000;
    private static int defaultProgress = 0;
    private Context mContext;

    public UIPlaySettingsWidget(Context context) {
        super(context);
        mContext = context;
    }

    public UIPlaySettingsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public UIPlaySettingsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    @Override
    public void initView(){
        super.initView();
        // The switch is checked when gifts are hidden, so it shows the inverse of the shared flag.
        // It is set before its listener is attached, so this first call does not toast or post an
        // event.
        setGiftSwitch(!DanmuControl.isGiftShowed);
        suspendBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onSuspendChanged(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        giftBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onGiftToggleChange(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        mSuspendSeekbar =  findViewById(R.id.suspendSeekbar);
        String[] suspended = mContext.getResources().getStringArray(R.array.suspendtime);
        mSuspendSeekbar.setItems(suspended);
        mSuspendSeekbar.setThumb(ContextCompat.getDrawable(mContext, R.drawable.icon_seekbar));
        mSuspendSeekbar.setOnEnhanceSeekBarChangeListener(new DYEnhanceSeekBar.OnEnhanceSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(DYEnhanceSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DYEnhanceSeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(DYEnhanceSeekBar seekBar, int progress, boolean fromUser) {
                // setSuspendTime runs before defaultProgress is updated, because it compares the
                // new index against the old one.
                lastSuspendTimestamp = System.currentTimeMillis();
                setSuspendTime(progress);
                defaultProgress = progress;
            }

            @Override
            public void onProgressDragging(DYEnhanceSeekBar seekBar, int progress) {

            }
        });
        initGuessWidget();
    }

    private void initGuessWidget() {
    }

    @Override
    public void initShow(boolean isShowForbid) {
        super.initShow(isShowForbid);
        mConfig.getmVideoAspectRatio();

        // 悬浮播放设置
        if( mConfig.getIsSuspendOn()){

            mSuspendSeekbar.setVisibility(View.VISIBLE);
            // Outside of this method the seekbar's visibility is only changed by onSuspendChanged;
            // here it is shown when the feature is already on.
            mSuspendSeekbar.setProgress(timeToProgress());
        }
    }

    public void setGiftSwitch(boolean isIdOn){
        LogUtil.i("1111","[setSwitch]");
        giftBtn.setChecked(isIdOn);
    }

    public void setListener(UIEventListener l){
        mListener = l;
    }

    /**
     * Stores the on/off state in mConfig and reports it as event 1007, with a value of 1 or 0 and
     * a last argument of 1. The seekbar and time label are shown only while the feature is on.
     */
    private void onSuspendChanged(boolean isIdOn){

        lastSuspendTimestamp = System.currentTimeMillis();
        mConfig.setIsSuspendOn(isIdOn);
        if( mListener!=null ){
            mListener.onEvent(1007,null,isIdOn ? 1:0,1);
        }
        if(isIdOn){
            mSuspendSeekbar.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            // timeToProgress first sets defaultProgress to the stored index, so a progress
            // callback that carries that same index is skipped by setSuspendTime.
            mSuspendSeekbar.setProgress(timeToProgress());
        }else {
            mSuspendSeekbar.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoAspectChanged(int index) {
              setVideoAspectRatio(index);
    }

    @Override
    public void onDanmakuPositionChanged(int index) {
        QieBaseEventBus.post("DANMU_CONTROL0",index);
    }

    @Override
    public void onDanmakuTransChanged(int trans) {

        QieBaseEventBus.post("DANMU_CONTROL1",trans);
    }


    @Override
    public void onDanmakuSizeChanged(int size) {
        QieBaseEventBus.post("DANMU_CONTROL4",size);
    }

    /**
     * Maps a seekbar index to milliseconds in steps of 15 minutes; for example, index 2 gives
     * 45*60*1000 = 2700000. An index outside 0 to 3 keeps the previous value but still writes it
     * and sends the event.
     */
    public void setSuspendTime(int time){

        if(defaultProgress!=time){
            tvTime.setVisibility(View.VISIBLE);
            switch (time){
                case 0:
                    currentSuspendTime = 15*60*1000;
                    break;
                case 1:
                    currentSuspendTime = 30*60*1000;
                    break;
                case 2:
                    currentSuspendTime = 45*60*1000;
                    break;
                case 3:
                    currentSuspendTime = 60*60*1000;
            }
            mConfig.setmSuspendTime(currentSuspendTime);
            if( mListener!=null ){

                // The same event code 1007 as the on/off switch, but with a last argument of 2 to
                // mark a change of time rather than of state.
                mListener.onEvent(1007,null,1,2);
            }
        }
    }

    private void onGiftToggleChange(boolean isSwitchOn){

        // A checked switch means gifts are hidden, so the shared flag stores the inverse, and the
        // bus receives the new flag value.
        DanmuControl.isGiftShowed = !isSwitchOn;
        if(isSwitchOn){
            MobclickAgent.onEvent(mContext,"gift_effect_button","开启");
            ToastUtils.getInstance().toast("礼物已屏蔽");
        }else {
            MobclickAgent.onEvent(mContext,"gift_effect_button","关闭");
            ToastUtils.getInstance().toast("礼物显示已开启");
        }

        QieBaseEventBus.post("DANMU_CONTROL7",DanmuControl.isGiftShowed);

    }

    @Override
    public void onScreenBrightnessChanged(int brightness) {
        if( null!=mListener ){
            mListener.onEvent(1002,null,brightness,0);
        }
    }

    /**
     * The reverse of setSuspendTime. A stored time of exactly 15, 30 or 45 minutes maps to index
     * 0, 1 or 2, and any other value, including 60 minutes, maps to 3. It also stores the index in
     * defaultProgress as a side effect.
     */
    public int timeToProgress(){
        if(mConfig.getmSuspendTime() == 15*60*1000){

            defaultProgress = 0;
        }else if(mConfig.getmSuspendTime() == 30*60*1000){
            defaultProgress = 1;
        }else if(mConfig.getmSuspendTime() == 45*60*1000){

            defaultProgress = 2;
        }else {
            defaultProgress = 3;
        }
        LogUtil.i("lwnprogres","defaultProgress is "+defaultProgress);
        return defaultProgress;
    }

    private void setVideoAspectRatio(final int position) {

        // Turns a list position from 0 to 3 into the ratio values 0, 4, 5 and 1. Any other
        // position leaves the current ratio as it was.
        switch (position) {
            case 0:
                setCurrentAspectRatio(0);
                break;
            case 1:
                setCurrentAspectRatio(4);
                break;
            case 2:
                setCurrentAspectRatio(5);
                break;
            case 3:
                setCurrentAspectRatio(1);
                break;
        }


        // The config is stored and PLAYER_CONTROL_19 is posted only when the ratio actually
        // differs, so picking the active ratio again does nothing.
        if (getCurrentAspectRatio() == mConfig.getmVideoAspectRatio()) {
            return;
        }

        mConfig.setmVideoAspectRatio(getCurrentAspectRatio());
        QieBaseEventBus.post("PLAYER_CONTROL_19",getCurrentAspectRatio());
    }



}
