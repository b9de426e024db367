/*
 * Holds one home-page web entry: name, link, icon, a start and end time as strings, and two
 * boolean flags.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HomeH5Bean implements Serializable{
    public String name;
    public String link;
    public boolean isNew;
    /**
     * The JSON key "starttime" is all lower case, while the field and the "endTime" key are
     * camelCase.
     */
    @JSONField(name = "starttime")
    public String startTime;
    @JSONField(name = "endTime")
    public String endTime;
    public String icon;
    /**
     * Has no JSON name and starts false.
     */
    public boolean isClick;
}
