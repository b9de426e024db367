/*
 * Reads show_style and custom_show_style as ints into public fields; a key missing from the JSON
 * leaves its field at 0.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RoomStyleBean implements Serializable {
    @JSONField(name = "show_style")
    public int showStyle;
    @JSONField(name = "custom_show_style")
    public int customShowStyle;
}
