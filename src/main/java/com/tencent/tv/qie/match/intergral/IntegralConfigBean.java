/*
 * Per-row team metadata sent with each standings row; IntegralInfoBean reads its icon and name.
 */
package com.tencent.tv.qie.match.intergral;

import java.io.Serializable;

public class IntegralConfigBean implements Serializable {

    //类型
    public String type;
    //球队id
    public String id;
    //球队名
    public String name;
    //球队icon
    public String icon;
    //跳转的url
    public String detailUrl;
    //背景色状态
    public String bgColorType;
}
