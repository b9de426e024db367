/*
 * Holds an anchor's display style, bound from the JSON key show_style.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VideoAnchorInfoBean implements Serializable {
    @JSONField(name = "show_style")
    public String showStyle;

}
