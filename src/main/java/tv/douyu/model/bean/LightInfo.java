/*
 * Serializable fastjson model for one display entry: online and offline times, image name and
 * source, link type and target, room or video id, style, category and duration, all kept as
 * strings.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LightInfo implements Serializable {

    /**
     * Each annotation binds a JSON key to a differently spelled field, for example getoffline_time
     * to getOfflineTime. The explicit null initializers only repeat the default for object fields.
     */
    @JSONField(name = "end_time")
    public String endTime = null;
    @JSONField(name = "url_type")
    public String urlType = null;
    @JSONField(name = "getoffline_time")
    public String getOfflineTime = null;
    @JSONField(name = "img_name")
    public String imgName = null;
    @JSONField(name = "online_time")
    public String onlineTime = null;
    @JSONField(name = "c_url")
    public String cUrl = null;
    @JSONField(name = "img_src")
    public String imgSrc = null;
    @JSONField(name = "room_id")
    public String roomId = null;
    @JSONField(name = "video_id")
    public String videoId = null;
    @JSONField(name = "show_style")
    public String showStyle;
    @JSONField(name = "cate_type")
    public String cateType;
    @JSONField(name = "duration_time")
    public String durationTime;

    /**
     * Prints all twelve fields in declaration order; an unset field shows as 'null' inside the
     * quotes, for example endTime='null'.
     */
    @Override
    public String toString() {
        return "LightInfo{" +
                "endTime='" + endTime + '\'' +
                ", urlType='" + urlType + '\'' +
                ", getOfflineTime='" + getOfflineTime + '\'' +
                ", imgName='" + imgName + '\'' +
                ", onlineTime='" + onlineTime + '\'' +
                ", cUrl='" + cUrl + '\'' +
                ", imgSrc='" + imgSrc + '\'' +
                ", roomId='" + roomId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", showStyle='" + showStyle + '\'' +
                ", cateType='" + cateType + '\'' +
                ", durationTime='" + durationTime + '\'' +
                '}';
    }
}
