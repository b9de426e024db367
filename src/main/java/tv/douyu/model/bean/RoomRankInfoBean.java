/*
 * Holds ranking data read from JSON: last week's top value, a ranking number and a list of anchor
 * entries. Missing int keys read as 0 and a missing list stays null.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class RoomRankInfoBean implements Serializable {

    @JSONField(name = "last_week_top")
    public int last_week_top;

    @JSONField(name = "ranking_num")
    public int ranking_num;

    @JSONField(name = "anchor_list")
    public List<RoomRankItem> anchor_list;

    /**
     * Has no JSON annotation and starts false. Being a boxed Boolean, it can also be set to null,
     * which callers must check before unboxing.
     */
    public Boolean isError = false;

    /**
     * A non-static inner class, so each item needs an enclosing RoomRankInfoBean instance; it
     * carries only the u_id value.
     */
    public class RoomRankItem implements Serializable {
        @JSONField(name = "u_id")
        public String u_id;
    }
}
