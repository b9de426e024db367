/*
 * Serializable stream-address bean that fastjson fills from JSON, using the @JSONField names where
 * given. It builds a playback URL from rtmpUrl plus a path chosen from rtmpMultiBitrate, which
 * holds JSON object text. getVideoUrl() asks Config for the current resolution state and passes it
 * to getVideoUrl(int), which picks the "middle" or "middle2" path. If that gives nothing, it falls
 * back to rtmpUrl + "/" + rtmpLive. The setters for rtmpUrl, rtmpLive and rtmpMultiBitrate pass
 * the value through TextUtil.clean before storing it.
 */
package com.tencent.tv.qie.room.common.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class Rtmp implements Serializable {
    @JSONField(name = "rtmp_url")
    private String rtmpUrl;


    @JSONField(name = "rtmp_live")
    private String rtmpLive;
  /**
   * JSON object text whose "middle" and "middle2" keys name the bitrate paths. It is parsed on
   * every call to getVideoResolutionState and getVideoUrl(int), and nothing is cached.
   */
  @JSONField(name = "rtmp_multi_bitrate")
  private  String rtmpMultiBitrate;
  @JSONField(name = "cate_id")
  private String cateId;

    @JSONField(name="rtmp_cdn")
    private String rtmpCdn;

    @JSONField(name = "show_type")
    private int showType;

    @JSONField(name = "show_status")
    private String showStatus;

    @JSONField(name = "dlna_type")
    private int dlnaType;


    private ArrayList<String> cdns;
    private String cp_msg;
    private int is_watch;
    private int is_cp_play;
    private String rtmp_send_url;
    private String rtmp_send_live;


    public String getCateId() {
        return cateId;
    }

    public ArrayList<String> getCdns() {
        return cdns;
    }

    public String getCp_msg() {
        return cp_msg;
    }

    public int getDlnaType() {
        return dlnaType;
    }

    public int getIs_cp_play() {
        return is_cp_play;
    }

    public int getIs_watch() {
        return is_watch;
    }

    public String getRtmpCdn() {
        return rtmpCdn;
    }

    public String getRtmpLive() {
        return rtmpLive;
    }

    public String getRtmpMultiBitrate() {
        return rtmpMultiBitrate;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public String getRtmp_send_live() {
        return rtmp_send_live;
    }

    public String getRtmp_send_url() {
        return rtmp_send_url;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public int getShowType() {
        return showType;
    }

    /**
     * Returns the Config resolution state only when the bitrate JSON has a non-empty "middle"
     * value. Otherwise it returns 2, which getVideoUrl(int) maps to null, so the caller falls back
     * to the live path.
     */
    public int getVideoResolutionState() {
        if (hasBitRate()) {
            JSONObject jsonObject = JSON.parseObject(getRtmpMultiBitrate());
            if (jsonObject.containsKey("middle") && !TextUtils.isEmpty(jsonObject.getString("middle"))) {
                return Config.getInstance().getVideoResolutionState();
            }
        }
        return 2;
    }

    /**
     * State 0 picks "middle" and 1 picks "middle2". Any other state, a missing or empty
     * "middle", or for state 1 a missing or empty "middle2", gives null. For example, rtmpUrl "a"
     * with middle "b" and state 0 gives "a/b".
     */
    public String getVideoUrl(int state) {
        if (hasBitRate()) {
            JSONObject jsonObject = JSON.parseObject(getRtmpMultiBitrate());
            if (jsonObject.containsKey("middle") && !TextUtils.isEmpty(jsonObject.getString("middle"))) {
                switch (state) {
                    case 0:
                        return getRtmpUrl() + "/" + jsonObject.getString("middle");
                    case 1:
                        return TextUtils.isEmpty(jsonObject.getString("middle2")) ? null : getRtmpUrl() + "/" + jsonObject.getString("middle2");
                }
            }
        }
        return null;
    }

    /**
     * Example: Config state 1 with "middle" set but "middle2" empty makes getVideoUrl(int) return
     * null, so rtmpUrl "a" and rtmpLive "c" give "a/c". A null rtmpLive would give "a/null".
     */
    public String getVideoUrl() {
        String videoUrl = getVideoUrl(Config.getInstance().getVideoResolutionState());
        if (TextUtils.isEmpty(videoUrl)) {
            return getRtmpUrl() + "/" + getRtmpLive();
        } else {
            return videoUrl;
        }
    }

    /**
     * Counts null, "" and the literal "[]" as having no bitrate. This keeps JSON.parseObject from
     * being called on them.
     */
    public boolean hasBitRate() {
        return !TextUtils.isEmpty(rtmpMultiBitrate) && !"[]".equals(rtmpMultiBitrate);
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCdns(ArrayList<String> cdns) {
        this.cdns = cdns;
    }

    public void setCp_msg(String cp_msg) {
        this.cp_msg = cp_msg;
    }

    public void setDlnaType(int dlnaType) {
        this.dlnaType = dlnaType;
    }

    public void setIs_cp_play(int is_cp_play) {
        this.is_cp_play = is_cp_play;
    }

    public void setIs_watch(int is_watch) {
        this.is_watch = is_watch;
    }

    public void setRtmpCdn(String rtmpCdn) {
        this.rtmpCdn = rtmpCdn;
    }

    public void setRtmpLive(String rtmpLive) {
        this.rtmpLive = TextUtil.clean(rtmpLive);;
    }

    /**
     * Cleaning happens only when the value goes through this setter; hasBitRate then tests the
     * cleaned text.
     */
    public void setRtmpMultiBitrate(String rtmpMultiBitrate) {
        this.rtmpMultiBitrate = TextUtil.clean(rtmpMultiBitrate);
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = TextUtil.clean(rtmpUrl);
    }

    public void setRtmp_send_live(String rtmp_send_live) {
        this.rtmp_send_live = rtmp_send_live;
    }

    public void setRtmp_send_url(String rtmp_send_url) {
        this.rtmp_send_url = rtmp_send_url;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

}
