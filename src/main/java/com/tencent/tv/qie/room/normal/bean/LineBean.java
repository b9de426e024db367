/*
 * Line option filled by fastjson into public fields, with snake_case keys mapped onto camelCase
 * names.
 */
package com.tencent.tv.qie.room.normal.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class LineBean {

    /**
     * line : 1
     * line_name : 线路1
     */

    public int line;
    @JSONField(name = "line_name")
    public String lineName;
    @JSONField(name = "line_real_name")
    public String lineRealName;
}
