/*
 * Holds the title of one standings section; IntegralFragment fills it and IntegralGroupBean reads
 * it when drawing the group row.
 */
package com.tencent.tv.qie.match.intergral;

import java.io.Serializable;

public class IGroupBean implements Serializable {
    //分组名
    private String mGroupName;

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    @Override
    public String toString() {
        return "IGroupBean{" +
                "mGroupName='" + mGroupName + '\'' +
                '}';
    }
}
