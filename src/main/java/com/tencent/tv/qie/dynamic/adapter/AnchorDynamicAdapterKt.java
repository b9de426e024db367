/*
 * Static int constants 0, 1 and 2 that tag a content item's status; the class has no methods.
 */
package com.tencent.tv.qie.dynamic.adapter;

public final class AnchorDynamicAdapterKt {

    /**
     * 普通内容 type 0
     */
    public static final int TYPE_NORMAL      = 0;
    /**
     * 审核 type 1
     */
    public static final int TYPE_SHENHE    = 1;
    /**
     * 驳回 type 2
     */
    public static final int TYPE_BOHUI    = 2;
}
