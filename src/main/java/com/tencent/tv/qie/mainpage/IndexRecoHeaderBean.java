/*
 * Holds a module header bound by fastjson. show_more, jump_type and jump_content map through
 * @JSONField, while title and module_type bind by name.
 */
package com.tencent.tv.qie.mainpage;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class IndexRecoHeaderBean implements Serializable {
    public String title;
    public String module_type;
    @JSONField(name = "show_more")
    public boolean showMore;
    @JSONField(name = "jump_type")
    public int jumpType;
    @JSONField(name = "jump_content")
    public String jumpContent;
}
