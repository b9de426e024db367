/*
 * Adapts a recommendation item to LiveBean by re-declaring id, src, name and type on fields mapped
 * from the link, appPicUrl, title and type keys, and overriding the accessors so code holding a
 * LiveBean reads these values. The id, name and src setters pass their input through
 * TextUtil.clean before storing it, while type is stored unchanged.
 */
package com.tencent.tv.qie.home.reco.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.util.TextUtil;

import tv.douyu.model.bean.LiveBean;

public class RecoBean extends LiveBean {
    @JSONField(name = "link")
    private String id=null;
    @JSONField(name = "appPicUrl")
    private String src = null;
    @JSONField(name = "title")
    private String name=null;
    @JSONField(name = "type")
    private String type=null;
    @JSONField(name="external_mark")//外部标签图
    public String externalMark;
    @JSONField(name = "video_id")
    public String videoId=null;
    @JSONField(name="bg_color")//外部标签背景色
    public String bgColor;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSrc() {
        return src;
    }
    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setId(String id) {
        this.id = TextUtil.clean(id);
    }

    @Override
    public void setName(String name) {
        this.name = TextUtil.clean(name);
    }

    @Override
    public void setSrc(String src) {
        this.src = TextUtil.clean(src);
    }
    @Override
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints only the four re-declared fields; externalMark, videoId and bgColor are left out.
     */
    @Override
    public String toString() {
        return "RecoBean{" +
                "id='" + id + '\'' +
                ", src='" + src + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
