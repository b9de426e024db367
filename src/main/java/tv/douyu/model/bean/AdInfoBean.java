/*
 * Holds three ad slots, each a RecoAdBean, filled by fastjson; each @JSONField maps a snake_case
 * JSON key onto a camelCase public field.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AdInfoBean implements Serializable{

    @JSONField(name = "bottom_ad")
    public RecoAdBean bottomAd;

    @JSONField(name = "guess_ad")
    public RecoAdBean guessAd;

    @JSONField(name = "float_ad")
    public RecoAdBean floatAd;
}
