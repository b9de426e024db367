/*
 * Video player for news and short-video feeds that resolves a playable URL from a video id before
 * handing off to the base player, and reports analytics around playback. prepareMediaPlayer either
 * plays a known URL or calls fetchPlayUrl, which fills the shared urls map and the tempUrl
 * fallback list. It then resumes preparation when isWaitPlay is set and the reply still matches
 * the current vid. onError reuses those fallbacks when the player reports -10000. videoType 101
 * selects short-video analytics and any other value the news labels; prepareMediaPlayer starts
 * timing at state 0 and release sends the matching duration event.
 */
package tv.douyu.news.widght.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.litesuits.common.assist.Network;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.player.QieVideoView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.pelvolix.videoplayer.media.IMediaControl;

import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultStringCallback;

public class NewsVideoView extends QieVideoView {
    /**
     * Sent with play reports and analytics; set only through setExtraData.
     */
    private String contentId;
    /**
     * 101 marks short video; every other value is logged as news.
     */
    protected int videoType;
    public SensorsManager.SensorsHelper sensorsHelper = new SensorsManager.SensorsHelper();
    public NewsVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        setUIWithStateAndMode(0, currentMode);
    }

    public NewsVideoView(Context context) {
        this(context,null);
    }

    public NewsVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void init(Context context) {
        // Set before the parent's init runs so that init sees this mode.
        media_mode = 4;
        super.init(context);
    }

    @Override
    protected void initView() {
        super.initView();
        // Each of the three handlers below hides its overlay before calling play, and labels the
        // analytics event by videoType.
        error_retry.setOnClickListener(v -> {
            errorContainer.setVisibility(GONE);
            play();
            if(videoType == 101){
                MobclickAgent.onEvent(getContext(),"feeds_video_retry_click","短视频");
            }else{
                MobclickAgent.onEvent(getContext(),"feeds_video_retry_click","资讯");
            }
        });
        errorContainer.setOnClickListener(v -> {
            errorContainer.setVisibility(GONE);
            // Restores the default retry message before replaying.
            error_msg.setText("加载失败，点击重试");
            play();
            if(videoType == 101){
                MobclickAgent.onEvent(getContext(),"feeds_video_retry_click","短视频");
            }else{
                MobclickAgent.onEvent(getContext(),"feeds_video_retry_click","资讯");
            }

        });
        wifi_confirm.setOnClickListener(v -> {
            wifi_container.setVisibility(GONE);
            // Sets the flag for playing on a mobile network before retrying play.
            canPlayOn4G = true;
            play();
            if(videoType == 101){
                MobclickAgent.onEvent(getContext(),"feeds_video_continue_play_click","短视频");
            }else{
                MobclickAgent.onEvent(getContext(),"feeds_video_continue_play_click","资讯");
            }
        });

        replaceCoverView(View.inflate(getContext(), R.layout.news_video_cover, null));
    }

    public void setExtraData(String ContentID,int videoType){
        this.videoType = videoType;
        contentId = ContentID;
    }

    /**
     * The cover view must be a SimpleDraweeView or the cast throws ClassCastException.
     */
    @Override
    public SimpleDraweeView getCoverImageView() {
        return (SimpleDraweeView) super.getCoverImageView();
    }

    private void fetchPlayUrl(String vid) {
        // For player type 4 the vid itself is stored as the URL and preparation continues at once.
        if (getPlayerType() == 4) {
            urls.put(vid, vid);
            prepareMediaPlayer();
        } else if (!TextUtils.isEmpty(vid)) {
            // URLs left over from this vid's earlier response are used last entry first, one per
            // call. A fetch after a -10000 error therefore tries a different URL until the list is
            // empty.
            if (tempUrl != null && tempUrl.size() > 0) {
                urls.put(vid, tempUrl.get(tempUrl.size() - 1));
                tempUrl.remove(tempUrl.size() - 1);
                if (isWaitPlay)
                    prepareIfWaiting(vid);
            } else {
                // An empty entry marks a request already in flight, so repeated calls while
                // waiting send no second request; it also makes prepareMediaPlayer treat the URL
                // as unresolved.
                if (!"".equals(urls.get(vid))) {
                    urls.put(vid, "");
                    APIHelper.getSingleton().getTXPlayurl(this, vid, new DefaultStringCallback() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            if (e == null) {
                                try {
                                    // Drops the first 13 characters and the last one, leaving the
                                    // JSON body, then reads vl.vi[0].ul.ui, where each entry
                                    // yields a URL made of url plus hls.pt.
                                    String sub = result.substring(13, result.length() - 1);
                                    JSONObject jsonObject = JSONObject.parseObject(sub);
                                    JSONArray jsonArray = jsonObject.getJSONObject("vl").getJSONArray("vi").getJSONObject(0).getJSONObject("ul").getJSONArray("ui");
                                    tempUrl = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        String url = jsonObject1.getString("url") + jsonObject1.getJSONObject("hls").getString("pt");
                                        tempUrl.add(url);
                                    }
                                    // On Wi-Fi the first URL is used and on other networks the
                                    // last; either way that entry is removed so the rest remain as
                                    // fallbacks.
                                    if (Network.isWifiConnected(getContext())) {
                                        urls.put(vid, tempUrl.get(0));
                                        tempUrl.remove(0);
                                    } else {
                                        urls.put(vid, tempUrl.get(tempUrl.size() - 1));
                                        tempUrl.remove(tempUrl.size() - 1);
                                    }
                                    // A reply that comes after another vid was set keeps no
                                    // fallbacks, so that vid is not given this one's URLs.
                                    if (!TextUtils.equals(mVid, vid))
                                        tempUrl = null;
                                    if (isWaitPlay)
                                        prepareIfWaiting(vid);
                                    // Returns before the fallback below, which runs on a network
                                    // error or any parse exception, such as a missing key or an
                                    // empty ui array.
                                    return;
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                            // Falls back to playurl and prepares regardless of isWaitPlay or which
                            // vid is current.
                            urls.put(vid, playurl);
                            prepareMediaPlayer();
                        }
                    });
                }
            }
        }
    }

    /**
     * Skips preparation when the current vid changed while this one was loading.
     */
    private void prepareIfWaiting(String vid) {
        if (TextUtils.equals(mVid, vid))
            prepareMediaPlayer();
    }

    @Override
    protected void prepareMediaPlayer() {
        if(videoType == 101 && currentState == 0) {
            // Start time is kept in seconds, matching the Play_All_Duration computation in
            // release(); it is taken from state 0, with or without a vid.
            playTime = System.currentTimeMillis()/1000;
        }
        if(!TextUtils.isEmpty(mVid)){
            // An unresolved URL starts a fetch and shows state 1; isWaitPlay is set after the call
            // returns, so a reply that arrives later can resume preparation.
            if (TextUtils.isEmpty(urls.get(mVid))) {
                fetchPlayUrl(mVid);
                isWaitPlay = true;
                if (currentState != 1)
                    setUIWithStateAndMode(1, currentMode);
            } else {
                url = urls.get(mVid);
                // A play is reported to the server only when no position is saved for this URL or
                // the saved one is 0, so resuming a partly watched video does not count twice.
                if(playPosition.get(url) == null || playPosition.get(url) == 0){
                    APIHelper.getSingleton().reportVideoPlay(NewsVideoView.this, contentId, new DefaultStringCallback() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            super.onCompleted(e, result);
                        }
                    });
                }
                super.prepareMediaPlayer();
            }
        }else {
            // Without a vid, the url already set on the view is used as is.
            if(playPosition.get(url) == null || playPosition.get(url) == 0){
                APIHelper.getSingleton().reportVideoPlay(NewsVideoView.this, contentId, new DefaultStringCallback() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        super.onCompleted(e, result);
                    }
                });
            }
            super.prepareMediaPlayer();
        }

        // News views open a newsView timing that release closes with trackEnd.
        if(videoType != 101 &&currentState == 0) {
            SensorsManager.trackBegin("newsView");
        }
        // Cleared on every prepare; release reads it to choose the full duration over the watched
        // position.
        If_Finish = false;
    }

    @Override
    public void release() {
        // Analytics are sent only for a view that has left state 0 and is not already releasing;
        // super.release runs in every case.
        if(currentState != 0 && !isReleasing) {
            long duration;
            // Duration is in seconds: a finished video uses its full length, otherwise the saved
            // position (95000 ms gives 95), or the current position when none is saved.
            if(If_Finish){
                duration = getDurationTime(duratiomTime);
            }else{
                if(playPosition.get(url) != null){
                    duration =  (playPosition.get(url)/1000);
                }else{
                    duration = getPosition() / 1000;
                }
            }

            if(videoType == 101){
                // Play_All_Duration is wall-clock seconds since playTime, so unlike Play_Duration
                // it includes pauses and buffering.
                sensorsHelper.put("contentID",contentId).put("contentTitle",title).put("Play_Duration", duration)
                        .put("Play_All_Duration",System.currentTimeMillis() / 1000 - playTime).put("Video_Duration",getDuration()/1000).put("If_Finish",If_Finish).track("ShortVideo");

            }else{
                sensorsHelper.put("contentID",contentId).put("contentTitle",title).put("Data_Source","腾讯体育").put("Video_Duration",getDuration()/1000).put("If_Finish",If_Finish).trackEnd("newsView");
            }
        }

        super.release();
    }

    @Override
    protected void setUIWithStateAndMode(int state, int mode) {
        super.setUIWithStateAndMode(state, mode);
        // States 1 and 2 both count as a play event and state 4 as a pause; other states log
        // nothing.
        switch (state){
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
    public boolean isPlayOrPrepare(){
        // Matches the two states that log a play event above.
        return currentState == 2 || currentState == 1;
    }

    @Override
    public void onError(IMediaControl iMediaControl, int error, int extra) {
        // Error -10000 is not passed to the parent: a new URL is fetched, taking the next fallback
        // when one is left, and the failure is logged.
        if (-10000 == error) {
            if(!TextUtils.isEmpty(mVid)){
                fetchPlayUrl(mVid);
                isWaitPlay = true;
            }
            if(videoType == 101){
                MobclickAgent.onEvent(getContext(),"feeds_video_play_failsure","短视频");
            }else{
                MobclickAgent.onEvent(getContext(),"feeds_video_play_failsure","资讯");
            }
        } else
            super.onError(iMediaControl,error, extra);
    }

    @Override
    protected void changeUiWithStateAndMode(int state, int mode) {
        super.changeUiWithStateAndMode(state, mode);
        // Only entering state 1 logs the feed play event, labelled by videoType.
        switch (state) {
            case 1:
                if(videoType == 101){
                    MobclickAgent.onEvent(getContext(),"feeds_video_play","短视频");
                }else{
                    MobclickAgent.onEvent(getContext(),"feeds_video_play","资讯");
                }
                break;
        }
    }

    @Override
    public void enterWindowFullscreen() {
        super.enterWindowFullscreen();
        // Logged after the parent has entered fullscreen.
        if(videoType == 101){
            MobclickAgent.onEvent(getContext(),"feeds_video_max_click","短视频");
        }else{
            MobclickAgent.onEvent(getContext(),"feeds_video_max_click","资讯");

        }
    }

}
