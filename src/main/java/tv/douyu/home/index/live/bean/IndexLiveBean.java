/*
 * Maps the index live response with fastjson: the category list comes from cate_list and the live
 * rooms from room_list.
 */
package tv.douyu.home.index.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import tv.douyu.home.live.bean.GameTypeBean;
import tv.douyu.model.bean.LiveBean;

public class IndexLiveBean implements Serializable {

    @JSONField(name = "cate_list")
    public List<GameTypeBean> cateList;

    //直播房间，data的list对象即为直播对象
    @JSONField(name = "room_list")
    public List<LiveBean> roomList;
}
