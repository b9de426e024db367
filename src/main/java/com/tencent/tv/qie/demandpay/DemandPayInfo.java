/*
 * Holds the pay terms for one item. fastjson fills it from JSON, with @JSONField mapping
 * snake_case keys to the fields. It travels between components as a Parcelable. The Parcel
 * constructor and writeToParcel handle the same eight fields in the same order, so the two must
 * change together.
 */
package com.tencent.tv.qie.demandpay;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class DemandPayInfo implements Parcelable {

    public static final int IS_BUY_IS = 1;
    public static final int IS_BUY_NOT = 0;

    @JSONField(name = "is_pay")
    private int isPay;

    @JSONField(name = "free_time")
    private int freeTime;

    @JSONField(name = "free_format_time")
    private String freeFormatTime;

    private String price;

    @JSONField(name = "card_num")
    private int cardNum;

    @JSONField(name = "card_name")
    private String cardName;

    @JSONField(name = "price_sale")
    private String priceSale;

    @JSONField(name = "pay_title")
    private String payTitle;

    /**
     * The no-argument constructor lets fastjson create the object and then fill the fields.
     */
    public DemandPayInfo() {
    }

    /**
     * Reads ints and strings in exactly the order writeToParcel writes them. If either order
     * changes on its own, values shift into the wrong fields.
     */
    public DemandPayInfo(Parcel in) {
        isPay = in.readInt();
        freeTime = in.readInt();
        freeFormatTime = in.readString();
        price = in.readString();
        cardNum = in.readInt();
        cardName = in.readString();
        priceSale = in.readString();
        payTitle = in.readString();
    }

    public String getCardName() {
        return cardName;
    }

    public int getCardNum() {
        return cardNum;
    }

    public String getFreeFormatTime() {
        return freeFormatTime;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public int getIsPay() {
        return isPay;
    }

    public String getPayTitle() {
        return payTitle;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceSale() {
        return priceSale;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public void setFreeFormatTime(String freeFormatTime) {
        this.freeFormatTime = freeFormatTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setPayTitle(String payTitle) {
        this.payTitle = payTitle;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceSale(String priceSale) {
        this.priceSale = priceSale;
    }

    /**
     * Android finds this creator through the static field name CREATOR when it unparcels the
     * object, for example from the pay_info argument bundle.
     */
    public static final Creator<DemandPayInfo> CREATOR = new Creator<DemandPayInfo>() {
        @Override
        public DemandPayInfo createFromParcel(Parcel in) {
            return new DemandPayInfo(in);
        }

        @Override
        public DemandPayInfo[] newArray(int size) {
            return new DemandPayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (isPay, freeTime, freeFormatTime, price, cardNum, cardName, priceSale,
        // payTitle) is the contract that the Parcel constructor reads.
        dest.writeInt(isPay);
        dest.writeInt(freeTime);
        dest.writeString(freeFormatTime);
        dest.writeString(price);
        dest.writeInt(cardNum);
        dest.writeString(cardName);
        dest.writeString(priceSale);
        dest.writeString(payTitle);
    }
}
