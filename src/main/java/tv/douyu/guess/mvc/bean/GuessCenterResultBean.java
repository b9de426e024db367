/*
 * One page of guess-center groups: the page number, the page_count value and the list of
 * GuessCenterBean groups.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 竞猜中心Bean
 */

public class GuessCenterResultBean implements Serializable {
    public int page;

    @JSONField(name = "page_count")
    public int pageCount;

    public List<GuessCenterBean> result;
}
