/*
 * Serializable holder that maps three JSON keys, guess_ad, float_ad and bottom_ad, each onto a
 * RecoAdBean through fastjson JSONField names.
 */
package com.tencent.tv.qie.room.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AdInfoBean implements Serializable {

    @JSONField(name = "guess_ad")
    public RecoAdBean guessAd;

    @JSONField(name = "float_ad")
    public RecoAdBean floatAd;

    @JSONField(name = "bottom_ad")
    public RecoAdBean bottomAd;
}
