/*
 * Wraps the level_config list, one MotorcadeLevelBean per level entry.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class MotorcadeLevelConfigBean {
    @JSONField(name = "level_config")
    public List<MotorcadeLevelBean> levelConfig;
}
