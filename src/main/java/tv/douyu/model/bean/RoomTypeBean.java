/*
 * Holds a room's category type and display style, bound from the JSON keys cate_type and
 * show_style.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RoomTypeBean implements Serializable {
    @JSONField(name = "cate_type")
    public String cateType;
    @JSONField(name = "show_style")
    public String showStyle;
}
