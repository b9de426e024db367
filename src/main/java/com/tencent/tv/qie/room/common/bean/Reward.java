/*
 * Reward item used by FirstChargeData, read from JSON by fastjson and passed between components as
 * a Parcelable. Its fields go into the parcel in a fixed order: name, relatedId, num, descNum,
 * day, bimg, boxName, boxImg. The Parcel constructor and readFromParcel both read them back in
 * that same sequence, and CREATOR lets typed list reads rebuild each Reward.
 */
package com.tencent.tv.qie.room.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class Reward implements Parcelable {

    private String name;
    /**
     * The JSON keys related_id, desc_num, box_name and box_img map to the camelCase fields in this
     * class.
     */
    @JSONField(name = "related_id")
    private int relatedId;
    private int num;
    @JSONField(name = "desc_num")
    private String descNum;
    private int day;
    private String bimg;
    @JSONField(name = "box_name")
    private String boxName;
    @JSONField(name = "box_img")
    private String boxImg;


    /**
     * Reads must follow writeToParcel exactly. Reading relatedId before name, for example, would
     * shift every later field and mix strings with ints.
     */
    public Reward(Parcel in){
        name=in.readString();
        relatedId=in.readInt();
        num=in.readInt();
        descNum=in.readString();
        day=in.readInt();
        bimg=in.readString();
        boxName=in.readString();
        boxImg=in.readString();
    }

    public int getDay() {
        return day;
    }

    public String getBimg() {
        return bimg;
    }

    public String getBoxImg() {
        return boxImg;
    }

    public String getBoxName() {
        return boxName;
    }

    public String getDescNum() {
        return descNum;
    }

    public int getNum() {
        return num;
    }

    public int getRelatedId() {
        return relatedId;
    }

    public String getName() {
        return name;
    }

    /**
     * Performs the same read sequence as the Parcel constructor, overwriting the fields of an
     * existing object.
     */
    public void readFromParcel(Parcel in){
        name=in.readString();
        relatedId=in.readInt();
        num=in.readInt();
        descNum=in.readString();
        day=in.readInt();
        bimg=in.readString();
        boxName=in.readString();
        boxImg=in.readString();
    }

    public void setBimg(String bimg) {
        this.bimg = bimg;
    }

    public void setBoxImg(String boxImg) {
        this.boxImg = boxImg;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDescNum(String descNum) {
        this.descNum = descNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRelatedId(int relatedId) {
        this.relatedId = relatedId;
    }


    /**
     * Used by createTypedArrayList in FirstChargeData to rebuild each Reward from the parcel.
     */
    public static final Parcelable.Creator<Reward> CREATOR = new Parcelable.Creator<Reward>(){
        @Override
        public Reward createFromParcel(Parcel source) {
            return new Reward(source);
        }
        @Override
        public Reward[] newArray(int size) {
            return new Reward[size];
        }
    };


    /**
     * Creates an empty Reward: string fields start null and int fields start at 0.
     */
    public Reward(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null string is written as null and readString returns null for it, so null fields
        // survive the round trip.
        parcel.writeString(name);
        parcel.writeInt(relatedId);
        parcel.writeInt(num);
        parcel.writeString(descNum);
        parcel.writeInt(day);
        parcel.writeString(bimg);
        parcel.writeString(boxName);
        parcel.writeString(boxImg);
    }
}
