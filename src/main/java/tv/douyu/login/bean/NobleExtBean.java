/*
 * Holds a user's noble rank, icon and name as strings parsed from snake_case JSON keys.
 */
package tv.douyu.login.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NobleExtBean implements Serializable {

    @JSONField(name = "noble_level")
    public String nobleLevel;

    @JSONField(name = "noble_icon")
    public String nobleIcon;


    @JSONField(name = "noble_name")
    public String nobleName;

}
