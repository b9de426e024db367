/*
 * An external link with a name and URL; appView is filled from the JSON key app_view.
 */
package tv.douyu.competition.mvp.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OuterSourceUrlBean implements Serializable {
    public String url;
    public String name;
    @JSONField(name = "app_view")
    public int appView;
}
