/*
 * Serializable holder for one url string, bound from JSON key url.
 */
package com.tencent.tv.qie.nbpk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NbpkScorePictureBean implements Serializable {

    @JSONField(name = "url")
    public String url;


}
