/*
 * Parcelable data for paying for on-demand video: a pay flag, free time as an int and as a
 * formatted string, original and sale prices, a card count and name, and a title. writeToParcel
 * and the Parcel constructor handle the eight fields in the same fixed order; adding a field means
 * adding it at the same position in both.
 */
package com.tencent.tv.qie.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DemandPayInfo implements Parcelable {
    public static final int IS_BUY_IS =1;
    public static final int IS_BUY_NOT =0;
    
    private int is_pay;
    private int free_time;

    private String free_format_time;
    private String price;
    private int card_num;
    private String card_name;
    private String price_sale;
    private String pay_title;

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getFree_time() {
        return free_time;
    }

    public void setFree_time(int free_time) {
        this.free_time = free_time;
    }

    public String getFree_format_time() {
        return free_format_time;
    }

    public void setFree_format_time(String free_format_time) {
        this.free_format_time = free_format_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCard_num() {
        return card_num;
    }

    public void setCard_num(int card_num) {
        this.card_num = card_num;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getPrice_sale() {
        return price_sale;
    }

    public void setPrice_sale(String price_sale) {
        this.price_sale = price_sale;
    }

    public String getPay_title() {
        return pay_title;
    }

    public void setPay_title(String pay_title) {
        this.pay_title = pay_title;
    }

    /**
     * No file descriptors are written, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is int, int, String, String, int, String, String, String. The reader below must
        // match it exactly, or values shift into the wrong fields.
        dest.writeInt(this.is_pay);
        dest.writeInt(this.free_time);
        dest.writeString(this.free_format_time);
        dest.writeString(this.price);
        dest.writeInt(this.card_num);
        dest.writeString(this.card_name);
        dest.writeString(this.price_sale);
        dest.writeString(this.pay_title);
    }

    /**
     * The public no-arg constructor lets reflective JSON parsing, such as the fastjson call in
     * PayCallback, create instances before setting fields.
     */
    public DemandPayInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; it is reached through CREATOR.
     */
    protected DemandPayInfo(Parcel in) {
        this.is_pay = in.readInt();
        this.free_time = in.readInt();
        this.free_format_time = in.readString();
        this.price = in.readString();
        this.card_num = in.readInt();
        this.card_name = in.readString();
        this.price_sale = in.readString();
        this.pay_title = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray
     * supplies typed arrays for parcelled lists.
     */
    public static final Parcelable.Creator<DemandPayInfo> CREATOR = new Parcelable.Creator<DemandPayInfo>() {
        @Override
        public DemandPayInfo createFromParcel(Parcel source) {
            return new DemandPayInfo(source);
        }

        @Override
        public DemandPayInfo[] newArray(int size) {
            return new DemandPayInfo[size];
        }
    };


}
