/*
 * Wraps the JSON "gold_rank" object as a HitDynamicBean for fastjson parsing.
 */
package tv.douyu.rank.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HitDynamicData implements Serializable {

    @JSONField(name = "gold_rank")
    public HitDynamicBean goldRank;

}
