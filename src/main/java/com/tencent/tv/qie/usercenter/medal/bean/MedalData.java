/*
 * Top level of the medal data: a total medal count, a rank percentage and a list of medal types.
 * Fastjson maps the snake_case keys onto these fields through `@JSONField`. When parcelled, the
 * type list carries the whole tree of types, groups and medals.
 */
package com.tencent.tv.qie.usercenter.medal.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 勋章最底层数据
 */

public class MedalData implements Parcelable {

    // 勋章总数
    @JSONField(name = "medal_num")
    private int medalNum;

    // 排名百分比
    @JSONField(name = "medal_rank")
    private float medalRank;

    // 勋章分类列表
    private List<MedalType> result;

    public int getMedalNum() {
        return medalNum;
    }

    public float getMedalRank() {
        return medalRank;
    }

    public List<MedalType> getResult() {
        return result;
    }

    public void setMedalNum(int medalNum) {
        this.medalNum = medalNum;
    }

    public void setMedalRank(float medalRank) {
        this.medalRank = medalRank;
    }

    public void setResult(List<MedalType> result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads an int, a float and then a typed list in this order, so this order
        // must not change.
        dest.writeInt(this.medalNum);
        dest.writeFloat(this.medalRank);
        // A null list is written as a -1 count, and `createTypedArrayList` then returns null, so
        // null survives the round trip.
        dest.writeTypedList(this.result);
    }

    @Override
    public String toString() {
        // The labels use the JSON key names, and "list" stands for the `result` field.
        return "MedalData{" +
                "medal_num=" + medalNum +
                ", medal_rank=" + medalRank +
                ", list=" + result +
                '}';
    }

    public MedalData() {
    }

    public MedalData(Parcel in) {
        this.medalNum = in.readInt();
        this.medalRank = in.readFloat();
        // Each element is rebuilt through `MedalType.CREATOR`, which in turn reads its groups and
        // their medals.
        this.result = in.createTypedArrayList(MedalType.CREATOR);
    }

    public static final Parcelable.Creator<MedalData> CREATOR = new Parcelable.Creator<MedalData>() {
        @Override
        public MedalData createFromParcel(Parcel source) {
            return new MedalData(source);
        }

        @Override
        public MedalData[] newArray(int size) {
            return new MedalData[size];
        }
    };
}
