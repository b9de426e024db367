/*
 * Holds a list of FirstChargeData offers and a list of Integer pay types, filled from JSON and
 * passed between Android components as a Parcelable. writeToParcel writes data and then
 * androidPayType. Both the Parcel constructor and readFromParcel read them back in that order into
 * new ArrayLists.
 */
package com.tencent.tv.qie.room.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 首充礼包列表数据结构
 */
public class FirstChargeBean implements Parcelable {
    private List<FirstChargeData> data;

    /**
     * Filled from the android_pay_type JSON key.
     */
    @JSONField(name = "android_pay_type")
    private List<Integer> androidPayType;

    public List<Integer> getAndroidPayType() {
        return androidPayType;
    }

    public List<FirstChargeData> getData() {
        return data;
    }




    public void setAndroidPayType(List<Integer> payType) {
        this.androidPayType = payType;
    }

    public void setData(List<FirstChargeData> data) {
        this.data = data;
    }

    public FirstChargeBean(){

    }

    public static final Parcelable.Creator<FirstChargeBean> CREATOR = new Parcelable.Creator<FirstChargeBean>(){
        @Override
        public FirstChargeBean createFromParcel(Parcel parcel) {
            return new FirstChargeBean(parcel);
        }

        @Override
        public FirstChargeBean[] newArray(int size) {
            return new FirstChargeBean[size];
        }
    };

    public FirstChargeBean(Parcel in){
        // The order must match writeToParcel, data first and then androidPayType, or each list
        // would receive the other's entries.
        in.readList(data=new ArrayList(),FirstChargeData.class.getClassLoader());
        in.readList(androidPayType=new ArrayList(),Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList can handle these elements because FirstChargeData is Parcelable and Integer is a
     * plain value the Parcel writes directly.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(data);
        parcel.writeList(androidPayType);
    }

    /**
     * Performs the same reads as the Parcel constructor, replacing both lists on an existing
     * object.
     */
    public void readFromParcel(Parcel in){
        in.readList(data=new ArrayList(),FirstChargeData.class.getClassLoader());
        in.readList(androidPayType=new ArrayList(),Integer.class.getClassLoader());
    }
}
