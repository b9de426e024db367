/*
 * Describes a team in a standings row: id, name, icon, detail URL, type and background color type.
 */
package tv.douyu.competition.mvp.bean;

import java.io.Serializable;

public class IntegralConfigBean implements Serializable {
    public String id;
    public String name;
    public String icon;
    public String detailUrl;
    public String type;
    public String bgColorType; //背景颜色类型
}
