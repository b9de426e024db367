package com.tencent.tv.qie.room.common.biggiftdownload;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the "{data:[...]}" text built by GiftDownloadHelper.
 */
public class GiftListBean implements Serializable {
    @JSONField(name = "data")
    public List<GiftInfoBean> data;

    // The noble gift response lists effects and background pictures apart.
    public List<GiftInfoBean> effect;
    public List<GiftInfoBean> backPic;
}
