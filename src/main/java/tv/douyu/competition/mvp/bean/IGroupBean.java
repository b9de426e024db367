/*
 * Holds a single group name behind a getter and setter. IntegralGroupBean reads it to fill its
 * title text, and toString includes it.
 */
package tv.douyu.competition.mvp.bean;

import java.io.Serializable;

public class IGroupBean implements Serializable {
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
