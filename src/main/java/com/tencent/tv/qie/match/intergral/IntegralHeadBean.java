/*
 * One column's definition; width must be an integer percent string, since the row views parse it
 * with Integer.parseInt.
 */
package com.tencent.tv.qie.match.intergral;

public class IntegralHeadBean {
    //列宽占比(百分比)
    public String width;
    //对应数据的key
    public String index;
    //具体描述
    public String desc;
}
