/*
 * Maps one header tab from JSON, with icon_url and name renamed to tabIcon and tabName, plus an
 * int type and a url.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RecoHeaderBean implements Serializable {

    @JSONField(name = "icon_url")
    public String tabIcon;
    @JSONField(name = "name")
    public String tabName;
    public int type;
    public String url;
}
