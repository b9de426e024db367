package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 是否开启普通签到送ebi、开启论充送ebi、激励视频免付比率
 */
public class SignEdanSwitchBean implements Serializable {

    /**
     * 是否开启普通签到送ebi 1开启  0 关闭
     */
    @JSONField(name = "edan_switch_sign")
    public int edanSwitchSign;

    /**
     * 是否开启论充送ebi 1开启  0 关闭
     */
    @JSONField(name = "edan_switch_online_edan")
    public int edanSwitchOnlineEdan;

    /**
     * 激励视频免付比率
     */
    @JSONField(name = "edan_switch_incentive_video")
    public int edanSwitchIncentiveVideo;
}
