/*
 * Parcelable, named group of medals. Besides accessors and parcel code it offers index, a linear
 * search for a medal by eid. Its list is parceled with the same typed-list calls that MedalData
 * uses.
 */
package tv.douyu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MedalGroup implements Parcelable {
    private String	groupName;	/* 分组名称 */

    private List<Medal> list;

    //获取勋章索引，查找不到返回-1
    public int index(String eid) {
        // list must be non-null here. The search compares with equals, so when ids repeat the
        // first matching medal wins. Example: eids [a, b, b] give index("b") = 1 and index("c") =
        // -1.
        if (eid != null) {
            for (int i = 0; i < list.size(); i++) {
                if (eid.equals(list.get(i).getEid())) {
                    return i;
                }
            }
        } else {
            // A null eid cannot call equals, so this branch instead matches the first medal whose
            // own eid is null.
            for (int i = 0; i < list.size(); i++) {
                Medal medal = list.get(i);
                String id = medal.getEid();
                if (id == null) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public String toString() {
        return "MedalGroup{" +
                "group_name='" + groupName + '\'' +
                ", list=" + list +
                '}';
    }

    public String getGroup_name() {
        return groupName;
    }

    public void setGroup_name(String group_name) {
        this.groupName = group_name;
    }

    public List<Medal> getList() {
        return list;
    }

    public void setList(List<Medal> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupName);
        dest.writeTypedList(this.list);
    }

    public MedalGroup() {
    }

    protected MedalGroup(Parcel in) {
        this.groupName = in.readString();
        this.list = in.createTypedArrayList(Medal.CREATOR);
    }

    public static final Creator<MedalGroup> CREATOR = new Creator<MedalGroup>() {
        @Override
        public MedalGroup createFromParcel(Parcel source) {
            return new MedalGroup(source);
        }

        @Override
        public MedalGroup[] newArray(int size) {
            return new MedalGroup[size];
        }
    };
}
