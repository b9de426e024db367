/*
 * Holds one page of card entries as fastjson maps it: the paging numbers current_page, page_size
 * and count, plus two separate MyCardTicketBean lists, list and result, each left null when its
 * key is absent.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MyCardTicketListBean implements Serializable{

    @JSONField(name = "current_page")
    public int current_page;

    @JSONField(name = "page_size")
    public int page_size;

    @JSONField(name = "count")
    public int count;

    @JSONField(name = "list")
    public List<MyCardTicketBean> list;

    @JSONField(name = "result")
    public List<MyCardTicketBean> result;


}
