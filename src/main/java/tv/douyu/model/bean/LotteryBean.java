package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LotteryBean implements Serializable {

    @JSONField(name = "icon")
    public String icon;
}
