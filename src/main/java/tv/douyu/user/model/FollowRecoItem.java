/*
 * Same shape as FollowDataItem but keeps the snake_case name cate_id; its "data" array binds to
 * LiveBean entries.
 */
package tv.douyu.user.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import tv.douyu.model.bean.LiveBean;

public class FollowRecoItem implements Serializable {

    @JSONField(name = "cate_id")
    public String cate_id;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "data")
    public List<LiveBean> data;


}
