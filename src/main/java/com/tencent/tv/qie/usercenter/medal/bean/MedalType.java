/*
 * One medal category: a type name and its list of medal groups, the level between `MedalData` and
 * `MedalGroup`. Fastjson fills `typeName` from the "type_name" key.
 */
package com.tencent.tv.qie.usercenter.medal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 勋章的分类
 */
public class MedalType implements Parcelable {


    @JSONField(name = "type_name")
    private String typeName;
    private List<MedalGroup> result;

    public List<MedalGroup> getResult() {
        return result;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setResult(List<MedalGroup> result) {
        this.result = result;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return "MedalType{" +
                "type_name='" + typeName + '\'' +
                ", list=" + result +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeName);
        // Each group writes its own medals within this list, so the parcel nests types, groups and
        // medals.
        dest.writeTypedList(this.result);
    }

    public MedalType() {
    }

    public MedalType(Parcel in) {
        this.typeName = in.readString();
        // Read after the name, in the same order `writeToParcel` writes.
        this.result = in.createTypedArrayList(MedalGroup.CREATOR);
    }

    public static final Parcelable.Creator<MedalType> CREATOR = new Parcelable.Creator<MedalType>() {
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
