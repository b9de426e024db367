/*
 * Public view-type codes that separate contributor-user rows from contributed-video rows.
 */
package com.tencent.tv.qie.usercenter.follow.adapter;

public final class NewContributeAdapterKt {
    public static final int TYPE_CONTRIBUTE_USER = 0;
    public static final int TYPE_CONTRIBUTE_VIDEO = 1;
}
