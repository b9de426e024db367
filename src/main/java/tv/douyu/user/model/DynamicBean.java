/*
 * Fastjson binds a response's "anchor_data" array to anchor entries and its "follow_guide_channel"
 * array to video entries.
 */
package tv.douyu.user.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class DynamicBean implements Serializable {

    @JSONField(name = "anchor_data")
    public List<DynamicAnchorBean> anchorDatas;
    @JSONField(name = "follow_guide_channel")
    public List<DynamicVideoBean> videos;

}
