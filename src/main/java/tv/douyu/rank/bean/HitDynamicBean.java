/*
 * Holds a gold-rank block parsed by fastjson: a display name, background color, link and the
 * latest list of RankItemBean entries.
 */
package tv.douyu.rank.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class HitDynamicBean implements Serializable {

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "background_color")
    public String backgroundColor;

    @JSONField(name = "link")
    public String link;

    @JSONField(name = "last")
    public List<RankItemBean> last;

}
