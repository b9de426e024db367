/*
 * Wraps one page of video orders for fastjson: page, count and page_num as ints, and list for the
 * MyVideoOrderBean entries, which stays null when the list key is missing.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MyVideoOrderListBean implements Serializable{

    @JSONField(name = "page")
    public int page;

    @JSONField(name = "count")
    public int count;

    @JSONField(name = "page_num")
    public int page_num;

    @JSONField(name = "list")
    public List<MyVideoOrderBean> list;

}
