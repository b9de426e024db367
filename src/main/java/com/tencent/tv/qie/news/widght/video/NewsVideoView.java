/*
 * Extends the player view for news feed items with analytics reporting and a retry path for error
 * code -10000. setExtraData stores a news id and a show type, and type 101 selects the short-video
 * label in click and play events, the start-time capture and the ShortVideo report. Any other type
 * uses the news label and the newsView timer. prepareMediaPlayer looks up the play url by vid in
 * the urls map, and for player types 4 and 6 it fills a missing entry with the vid itself. It also
 * posts a news_list_vplay request when that url has no saved position. release sends the play
 * report before calling the parent.
 */
package com.tencent.tv.qie.news.widght.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.player.QieVideoView;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.NotNull;
import org.pelvolix.videoplayer.QSVideoView;
import org.pelvolix.videoplayer.media.IMediaControl;

public class NewsVideoView extends QieVideoView {
    /**
     * Defaults to 0 until setExtraData runs. Only 101 takes the short-video branches.
     */
    protected int videoType;
    private String newsId;
    /**
     * Collects the properties sent in the report built by release.
     */
    public SensorsManager.SensorsHelper sensorsHelper=new SensorsManager.SensorsHelper();
    public NewsVideoView(Context context) {
        this(context,null);
    }
    public NewsVideoView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }
    public NewsVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Listeners and the cover are installed after the parent constructor has run. State 0 is
        // then applied with the current mode to draw the first UI, and that state logs no event.
        initView();
        setUIWithStateAndMode(0, currentMode);
    }

    @Override
    public SimpleDraweeView getCoverImageView(){
        // The cast is unchecked, so a ClassCastException follows if the parent's cover image is
        // not a SimpleDraweeView.
        return (SimpleDraweeView) super.getCoverImageView();
    }

    @Override
    public void init(Context context) {
        // Set before super.init so the parent's init already reads 4.
        media_mode = 4;
        super.init(context);
    }

    @Override
    public void initView() {
        super.initView();
        // Hides the error overlay, plays again, then logs a retry event labelled by show type.
        error_retry.setOnClickListener(v -> {
            errorContainer.setVisibility(GONE);
            play();
            if(videoType==101){
                MobclickAgent.onEvent(getContext(), "feeds_video_retry_click", "短视频");
            }else {
                MobclickAgent.onEvent(getContext(), "feeds_video_retry_click", "资讯");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A tap anywhere on the overlay does the same and also restores the default retry message.
        errorContainer.setOnClickListener(v -> {
            errorContainer.setVisibility(GONE);
            error_msg.setText("加载失败，点击重试");
            play();
            if(videoType==101){
                MobclickAgent.onEvent(getContext(), "feeds_video_retry_click", "短视频");
            }else {
                MobclickAgent.onEvent(getContext(), "feeds_video_retry_click", "资讯");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Confirming the wifi prompt hides it, starts playback and logs a continue-play event.
        wifi_confirm.setOnClickListener(v -> {
            wifi_container.setVisibility(GONE);
            play();
            if(videoType==101){
                MobclickAgent.onEvent(getContext(), "feeds_video_continue_play_click", "短视频");
            }else {
                MobclickAgent.onEvent(getContext(), "feeds_video_continue_play_click", "资讯");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick( v);
        });
        replaceCoverView(inflate(getContext(), R.layout.news_video_cover, null));
    }

    @Override
    public boolean isPlayOrPrepare() {
        // Only states 1 and 2 count. Every other state, including pause state 4, returns false.
        return currentState == 2
                || currentState == 1;
    }

    private void prepareMediaPlayer(String mVid) {
        if (TextUtils.equals(this.mVid, mVid)) {
            prepareMediaPlayer();
        }
    }

    @Override
    public void onError(IMediaControl mediaControl, int what, int extra) {
        // With a vid set, the url entry is refilled from the vid and isWaitPlay is set. The
        // failure event is logged whether or not a vid exists, and every other error code is left
        // to the parent.
        if (-10000 == what) {
            if (!TextUtils.isEmpty(mVid)) {
                getTXPlayurl(mVid);
                isWaitPlay = true;
            }
            if(videoType==101){
                MobclickAgent.onEvent(getContext(), "feeds_video_play_failsure", "短视频");
            }else {
                MobclickAgent.onEvent(getContext(), "feeds_video_play_failsure", "资讯");
            }
        } else {
            super.onError(mediaControl, what, extra);
        }
    }

    private void getTXPlayurl(String vid) {
        // For player types 4 and 6 the vid is stored as its own url and preparation runs again,
        // this time finding a non-empty entry. Other types store nothing and prepare nothing.
        if (getPlayerType() == 4 || getPlayerType() == 6) {
            urls.put(vid, vid);
            prepareMediaPlayer();
        }
    }

    @Override
    public void prepareMediaPlayer() {
        // Start time for short videos is taken on the first prepare from state 0, with or without
        // a vid. release uses it for Play_All_Duration.
        if(videoType==101&&currentState==0){
            playTime=System.currentTimeMillis() / 1000;
        }
        // With a vid, the url comes from urls by vid. Without one, the url field already set is
        // used as is.
        if (!TextUtils.isEmpty(mVid)) {
            if (TextUtils.isEmpty(urls.get(this.mVid))) {
                getTXPlayurl(this.mVid);
                // This runs after the nested prepare returns, so isWaitPlay is still set and the
                // UI moves to state 1 unless it is already there.
                isWaitPlay = true;
                if (currentState != 1)
                    setUIWithStateAndMode(1, currentMode);
            } else {
                url = urls.get(this.mVid);
                // Posted only when the url has no saved position or a saved 0. The response is not
                // read.
                if(playPosition.get(url)==null||playPosition.get(url)==0){
                    QieNetClient.getIns().put("news_id",newsId).POST("qie_news/qie_news/news_list_vplay",new QieEasyListener<String>(){

                        @Override
                        public void onQieSuccess(@NotNull QieResult<String> result) {

                        }
                    });
                }
                super.prepareMediaPlayer();
            }
        }else {
            if(playPosition.get(url)==null||playPosition.get(url)==0){
                QieNetClient.getIns().put("news_id",newsId).POST("qie_news/qie_news/news_list_vplay",new QieEasyListener<String>(){

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {

                    }
                });
            }
            super.prepareMediaPlayer();
        }
        // Opens the newsView timer for news items, and release closes it with trackEnd.
        if(videoType!=101&&currentState==0){
            SensorsManager.trackBegin("newsView");
        }
        // Cleared on each prepare, so only a later finish marks the next report as finished.
        If_Finish=false;

    }

    @Override
    public void release() {
        // Skips the report in state 0 or while isReleasing is set.
        if(currentState!=0&&!isReleasing){
            // Play_Duration in seconds comes from the first of three sources. A finished run uses
            // getDurationTime of the duration, otherwise the saved position for url is used,
            // otherwise getPosition. For example, a saved 95000 ms gives 95.
            long playPosition= If_Finish ? QieVideoView.getDurationTime(duratiomTime):QSVideoView.playPosition.get(url)!=null?
                    QSVideoView.playPosition.get(url) / 1000:getPosition() / 1000;
            // Short videos send one ShortVideo event that includes the seconds since playTime.
            // News items instead end the timer opened in prepareMediaPlayer.
            if(videoType==101){
                sensorsHelper.put("contentID",newsId).put("contentTitle",title)
                        .put("Play_Duration",playPosition)
                        .put("Play_All_Duration",System.currentTimeMillis() / 1000- playTime)
                        .put("Video_Duration",getDuration()/ 1000).put("If_Finish",If_Finish)
                        .track("ShortVideo");
            }else {
                sensorsHelper.put("contentID",newsId).put("contentTitle",title).put("Data_Source","腾讯体育")
                        .put("Video_Duration",getDuration()/ 1000).put("If_Finish",If_Finish)
                        .trackEnd("newsView");
            }
        }
        // Reached whether or not a report was sent.
        super.release();
    }

    @Override
    public void setUIWithStateAndMode(int state, int mode) {
        super.setUIWithStateAndMode(state, mode);
        // Runs after the parent updates the UI. States 1 and 2 log a play event, state 4 logs a
        // pause event, and other states log nothing.
        switch (state) {
            case 2:
            case 1:
                MobclickAgent.onEvent(getContext(), "home_video_play");
                break;
            case 4:
                MobclickAgent.onEvent(getContext(), "home_video_pause");
                break;
        }
    }

    @Override
    public void changeUiWithStateAndMode(int state, int mode) {
        super.changeUiWithStateAndMode(state, mode);
        // Only state 1 logs feeds_video_play, labelled by show type.
        switch (state) {
            case 1:
                if(videoType==101){
                    MobclickAgent.onEvent(getContext(), "feeds_video_play", "短视频");
                }else {
                    MobclickAgent.onEvent(getContext(), "feeds_video_play", "资讯");
                }
                break;
        }
    }

    /**
     * Until this runs newsId is null and videoType is 0, so reports carry no id and take the news
     * branch.
     */
    public void setExtraData(String newsId,int showType){
        this.videoType=showType;
        this.newsId=newsId;
    }

    @Override
    public void enterWindowFullscreen() {
        // Logged after the parent has entered fullscreen.
        super.enterWindowFullscreen();
        if(videoType==101){
            MobclickAgent.onEvent(getContext(), "feeds_video_max_click", "短视频");
        }else {
            MobclickAgent.onEvent(getContext(), "feeds_video_max_click", "资讯");
        }
    }
}
