/*
 * Holds a single url string mapped from the JSON key url.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LetteryUrlBean implements Serializable {

    @JSONField(name = "url")
    public String url;
}
