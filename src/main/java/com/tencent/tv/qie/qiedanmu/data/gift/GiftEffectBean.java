/*
 * Holds display assets for one gift id: broadcast background, broadcast icon and a large pad
 * effect icon, each behind a getter and setter. Three fields are read from snake_case JSON keys
 * through JSONField, while id keeps its own name.
 */
package com.tencent.tv.qie.qiedanmu.data.gift;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * @description:播放礼物效果
 */
public class GiftEffectBean implements Serializable {
    private String id;

    @JSONField(name = "mobile_broadcast_background")
    private String mobileBroadcastBackground;

    @JSONField(name = "mobile_broadcast_icon")
    private String mobileBroadcastIcon;

    /**
     * Read from pad_big_effect_icon; unlike the two broadcast fields, GiftBean has no matching
     * field.
     */
    @JSONField(name = "pad_big_effect_icon")
    private String padBigEffectIcon;

    public String getId() {
        return id;
    }

    public String getMobileBroadcastBackground() {
        return mobileBroadcastBackground;
    }

    public String getMobileBroadcastIcon() {
        return mobileBroadcastIcon;
    }

    public String getPadBigEffectIcon() {
        return padBigEffectIcon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobileBroadcastBackground(String mobileBroadcastBackground) {
        this.mobileBroadcastBackground = mobileBroadcastBackground;
    }

    public void setMobileBroadcastIcon(String mobileBroadcastIcon) {
        this.mobileBroadcastIcon = mobileBroadcastIcon;
    }

    public void setPadBigEffectIcon(String padBigEffectIcon) {
        this.padBigEffectIcon = padBigEffectIcon;
    }
}
