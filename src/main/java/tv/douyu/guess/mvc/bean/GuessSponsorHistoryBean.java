/*
 * One page of AnchorSponsorHistoryBean records, with current_page as an int and the total count
 * kept as a string.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GuessSponsorHistoryBean implements Serializable {

    @JSONField(name = "current_page")
    public int currentPage;

    /** 总的个数 */
    public String count;

    public List<AnchorSponsorHistoryBean> result;
}
