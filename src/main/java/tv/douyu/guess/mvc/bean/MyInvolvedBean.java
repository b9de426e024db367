/*
 * One page of MyInvolvedItemBean entries read from the result key, with the page number and
 * page_count.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MyInvolvedBean implements Serializable {

    public int page;

    @JSONField(name = "page_count")
    public int pageCount;

    @JSONField(name = "result")
    public List<MyInvolvedItemBean> involvedList;
}
