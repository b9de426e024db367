/*
 * Parcelable middle level of the medal tree: a named category holding a list of MedalGroup,
 * parceled as the name followed by the list.
 */
package tv.douyu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MedalType implements Parcelable {
    private String	typeName;		/* 分类名称 */

    private List<MedalGroup> list;

    /**
     * Nested lists print through each element's toString, so one call also renders the groups and
     * their medals.
     */
    @Override
    public String toString() {
        return "MedalType{" +
                "type_name='" + typeName + '\'' +
                ", list=" + list +
                '}';
    }

    public String getType_name() {
        return typeName;
    }

    public void setType_name(String type_name) {
        this.typeName = type_name;
    }

    public List<MedalGroup> getList() {
        return list;
    }

    public void setList(List<MedalGroup> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeName);
        // Each group is written through its own writeToParcel, so a group's name and medals travel
        // with it.
        dest.writeTypedList(this.list);
    }

    public MedalType() {
    }

    protected MedalType(Parcel in) {
        this.typeName = in.readString();
        // Reads the name before the list, matching writeToParcel. MedalGroup.CREATOR rebuilds each
        // element, and a list written as null comes back null.
        this.list = in.createTypedArrayList(MedalGroup.CREATOR);
    }

    public static final Creator<MedalType> CREATOR = new Creator<MedalType>() {
        @Override
        public MedalType createFromParcel(Parcel source) {
            return new MedalType(source);
        }

        @Override
        public MedalType[] newArray(int size) {
            return new MedalType[size];
        }
    };
}
