/*
 * Wraps one page of a user's video submissions: the user info, the item list, page and page_count
 * for paging, plus is_follow and user_id.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 个人投稿列表实体类
 */
public class VideoContributeBean implements Serializable {

    /*视频投稿个人信息*/
    @JSONField(name = "user_info")
    public VideoContributeUserBean mUserInfo;

    public List<VideoDontributeChildBean> list;
    public int page;
    @JSONField(name = "is_follow")
    public int isFollow;
    @JSONField(name = "user_id")
    public int userId;
    @JSONField(name = "page_count")
    public int pageCount;


}
