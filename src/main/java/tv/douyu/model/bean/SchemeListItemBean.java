/*
 * Models one item of a scheme list as fastjson-mapped public fields, with the related match
 * details nested in a PlanRecordItemBean under match_info.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SchemeListItemBean implements Serializable {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "price")
    public String price;
    @JSONField(name = "buy_time")
    public Long buy_time;
    @JSONField(name = "is_win")
    public String is_win;
    @JSONField(name = "is_buy")
    public String is_buy;
    @JSONField(name = "match_info")
    public PlanRecordItemBean match_info;

    /**
     * Declared as a non-static inner class, so each instance is bound to an enclosing
     * SchemeListItemBean.
     */
    public class PlanRecordItemBean implements Serializable {

		@JSONField(name = "timestamp")
		public Long timestamp;
        /**
         * 主队
         */
        @JSONField(name = "h_cn")
        public String h_cn;
        /**
         * 客队
         */
        @JSONField(name = "a_cn")
        public String a_cn;
		@JSONField(name = "status")
		public int status;
		//联赛名字
		@JSONField(name = "l_cn")
		public String l_cn;
    }
}
