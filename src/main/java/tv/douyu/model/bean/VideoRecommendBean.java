/*
 * Public fields; JSONField maps the three camelCase ones to snake_case keys, while id and title
 * match keys by their own names.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;
import java.io.Serializable;

/**
 * 赛事回放推荐的视频
 */
public class VideoRecommendBean implements Serializable {

    public String id;
    public String title;
    @JSONField(name = "video_icon")
    public String videoIcon;
    @JSONField(name = "video_format_time")
    public String videoFormatTime;
    @JSONField(name = "click_num")
    public String clickNum;
}
