/*
 * A named group of medals, the level between `MedalType` and `Medal`. `index` finds where a medal
 * sits in the group's list by eid. The name and list are parcelled in that order and read back the
 * same way through `Medal.CREATOR`.
 */
package com.tencent.tv.qie.usercenter.medal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 分类勋章实体类
 */
public class MedalGroup implements Parcelable {
    // 组的名字
    private String name;
    // 勋章的列表
    private List<Medal> result;

    public String getName() {
        return name;
    }

    public List<Medal> getResult() {
        return result;
    }

    /**
     * 在列表中获取是否含有勋章
     *
     * @param eid 对应的勋章id
     * @return 勋章的下标
     */
    public int index(String eid) {
        // Needs `result` to be set, or `size()` throws. A non-null eid matches by `equals`, and a
        // null eid matches the first medal whose eid is null, so with duplicate eids the first
        // index wins.
        if (eid != null) {
            for (int i = 0; i < result.size(); i++) {
                if (eid.equals(result.get(i).getEid())) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < result.size(); i++) {
                if (result.get(i).getEid() == null) {
                    return i;
                }
            }
        }

        // Returned when nothing matches, which includes an empty list.
        return -1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResult(List<Medal> result) {
        this.result = result;
    }


    @Override
    public String toString() {
        return "MedalGroup{" +
                "name='" + name + '\'' +
                ", list=" + result +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // A null list is written as a -1 count and read back as null by `createTypedArrayList`.
        dest.writeTypedList(this.result);
    }

    public MedalGroup() {
    }

    public MedalGroup(Parcel in) {
        this.name = in.readString();
        // Must follow the name, because `writeToParcel` writes the name first.
        this.result = in.createTypedArrayList(Medal.CREATOR);
    }

    public static final Parcelable.Creator<MedalGroup> CREATOR = new Parcelable.Creator<MedalGroup>() {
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
