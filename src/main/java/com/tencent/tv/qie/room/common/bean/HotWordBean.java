package com.tencent.tv.qie.room.common.bean;

import java.io.Serializable;

/**
 * @Description :热词
 */
public class HotWordBean implements Serializable {
    /**
     * id
     */
    public String id;

    /**
     * content
     */
    public String content;
}
