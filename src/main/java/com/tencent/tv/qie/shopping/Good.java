/*
 * A shop item that can be passed through an Android Parcel. Its fields are an id, the anchor's
 * uid, a price, a name, a picture, a link and a sort value. writeToParcel, the Parcel constructor
 * and readFromParcel all use the same order: an int, a long, four strings, then an int. If that
 * order changes in any one of them, the other fields are read misaligned.
 */
package com.tencent.tv.qie.shopping;

import android.os.Parcel;
import android.os.Parcelable;

public class Good implements Parcelable {

    public int id;
    public long anchor_uid;
    public String goods_price;
    public String goods_name;
    public String goods_pic;
    public String goods_link_url;
    public int sort;

    /**
     * Android uses this creator to rebuild Good objects, and arrays of them, from a Parcel.
     */
    public static final Creator<Good> CREATOR = new Creator<Good>() {
        @Override
        public Good createFromParcel(Parcel source) {
            return new Good(source);
        }

        @Override
        public Good[] newArray(int size) {
            return new Good[size];
        }
    };

    public Good(Parcel in) {
        this.id = in.readInt();
        this.anchor_uid = in.readLong();
        this.goods_price = in.readString();
        this.goods_name = in.readString();
        this.goods_pic = in.readString();
        this.goods_link_url = in.readString();
        this.sort = in.readInt();

    }

    /**
     * Refills this existing instance in the same field order that writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.anchor_uid = source.readLong();
        this.goods_price = source.readString();
        this.goods_name = source.readString();
        this.goods_pic = source.readString();
        this.goods_link_url = source.readString();
        this.sort = source.readInt();
    }

    /**
     * Leaves every field at its default: 0 for the numbers, null for the strings.
     */
    public Good() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.anchor_uid);
        dest.writeString(this.goods_price);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_pic);
        dest.writeString(this.goods_link_url);
        dest.writeInt(this.sort);
    }
}
