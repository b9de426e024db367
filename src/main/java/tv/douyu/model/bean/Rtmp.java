/*
 * Carries a live room's pull-stream addresses and status flags, and builds the playback address
 * from them. Setters for rtmp_url, rtmp_live and rtmp_multi_bitrate pass their input through
 * TextUtil.clean before storing it. getVideoUrl() reads the resolution state from Config and asks
 * getVideoUrl(int) for a bitrate-specific address. When that gives null or empty, it falls back to
 * rtmp_url plus "/" plus rtmp_live. hasBitRate() gates both getVideoUrl(int) and
 * getVideoResolutionState(), so the multi-bitrate text is parsed only when it is non-empty and not
 * "[]".
 */
package tv.douyu.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;

import tv.douyu.control.api.Config;

/**
 * 拉流地址实体类
 */
public class Rtmp implements Serializable {
    private String cate_id;
    private String rtmp_url;
    private String rtmp_live;
    private String rtmp_cdn;
    /**
     * Parsed as a JSON object; its "middle" and "middle2" keys give the stream names that
     * getVideoUrl(int) appends to rtmp_url for state 0 and state 1.
     */
    private String rtmp_multi_bitrate;// 码率
    private ArrayList<String> cdns;
    private String show_status;// 直播状态
    private int show_type;

    private int is_watch;

    private String rtmp_send_live;// rtmp推流的流id

    private String rtmp_send_url;// rtmp推流的url

    private int is_cp_play;

    private String cp_msg;

    public String getShow_status() {
        return show_status;
    }

    public void setShow_status(String showstatus) {
        this.show_status = showstatus;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getRtmp_url() {
        return rtmp_url;
    }

    public void setRtmp_url(String url) {
        this.rtmp_url = TextUtil.clean(url);
    }

    public String getRtmp_live() {
        return rtmp_live;
    }

    public void setRtmp_live(String live) {
        this.rtmp_live = TextUtil.clean(live);
    }

    public String getRtmp_cdn() {
        return rtmp_cdn;
    }

    public void setRtmp_cdn(String rtmp_cdn) {
        this.rtmp_cdn = rtmp_cdn;
    }

    public String getRtmp_multi_bitrate() {
        return rtmp_multi_bitrate;
    }

    public void setRtmp_multi_bitrate(String multy) {
        this.rtmp_multi_bitrate = TextUtil.clean(multy);
    }

    public ArrayList<String> getCdns() {
        return cdns;
    }

    public void setCdns(ArrayList<String> cdns) {
        this.cdns = cdns;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getIs_watch() {
        return is_watch;
    }

    public void setIs_watch(int is_watch) {
        this.is_watch = is_watch;
    }

    public String getRtmp_send_live() {
        return rtmp_send_live;
    }

    public void setRtmp_send_live(String rtmp_send_live) {
        this.rtmp_send_live = rtmp_send_live;
    }

    public String getRtmp_send_url() {
        return rtmp_send_url;
    }

    public void setRtmp_send_url(String rtmp_send_url) {
        this.rtmp_send_url = rtmp_send_url;
    }

    public int getIs_cp_play() {
        return is_cp_play;
    }

    public void setIs_cp_play(int is_cp_play) {
        this.is_cp_play = is_cp_play;
    }

    public String getCp_msg() {
        return cp_msg;
    }

    public void setCp_msg(String cp_msg) {
        this.cp_msg = cp_msg;
    }

    /**
     * 获取当前清晰度
     *
     * @return 当前清晰度
     */
    public int getVideoResolutionState() {
        // Returns 2 unless the multi-bitrate data has a non-empty "middle", and only then is the
        // Config state used; for example, rtmp_multi_bitrate "[]" gives 2 without reading Config.
        int defaultState = 2;
        if (hasBitRate()) {
            // hasBitRate has already ruled out null, empty and "[]" text, so parsing is reached
            // only for other strings.
            JSONObject rec = JSON.parseObject(getRtmp_multi_bitrate());
            if (rec.containsKey("middle") && !TextUtils.isEmpty(rec.getString("middle"))) {
                defaultState = Config.getInstance(SoraApplication.getInstance()).getVideo_resolution_state();
            }
        }
        return defaultState;
    }

    /**
     * 定义是否有多码率的接口
     */
    public boolean hasBitRate() {
        // TextUtils.isEmpty treats null and "" as empty, and the literal "[]" also counts as no
        // bitrates; so text with a "middle" key returns true, while "[]" returns false.
        boolean res = false;
        //[]strUrl字符窜判空
        if (!TextUtils.isEmpty(rtmp_multi_bitrate) && !"[]".equals(rtmp_multi_bitrate)) {
            res = true;
        }

        return res;
    }

    /**
     * 获取视频地址
     */
    public String getVideoUrl() {
        // The state is read from Config on every call and is not stored in this object.
        int videoResolutionState = Config.getInstance(SoraApplication.getInstance()).getVideo_resolution_state();
        String url = getVideoUrl(videoResolutionState);
        // Falls back when no bitrate address matched, such as state 1 with an empty "middle2" or
        // any state other than 0 and 1. With rtmp_url "u" and rtmp_live "s" the result is "u/s",
        // and a null part is joined as the text "null".
        if (TextUtils.isEmpty(url)) {
            url = getRtmp_url() + "/" + getRtmp_live();
        }
        return url;
    }

    /**
     * 获取视频地址
     *
     * @param videoResolutionState 标清：0 高清 ：1
     */
    public String getVideoUrl(int videoResolutionState) {
        // Stays null unless the multi-bitrate data has a non-empty "middle". State 0 appends
        // "middle" and state 1 appends a non-empty "middle2" to rtmp_url; otherwise it stays null.
        String url = null;
        if (hasBitRate()) {
            JSONObject rec = JSON.parseObject(getRtmp_multi_bitrate());
            if (rec.containsKey("middle") && !TextUtils.isEmpty(rec.getString("middle"))) {
                // Example: {"middle":"m","middle2":""} with state 1 leaves url null because
                // middle2 is empty, so getVideoUrl() uses rtmp_live instead.
                if (videoResolutionState == 0) // 标清
                    url = getRtmp_url() + "/" + rec.getString("middle");
                else if (videoResolutionState == 1 && !TextUtils.isEmpty(rec.getString("middle2")))// 高清
                    url = getRtmp_url() + "/" + rec.getString("middle2");
            }

        }
        return url;
    }

}
