/*
 * Carries the presale state of an item, decoded from JSON through the JSONField keys and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must move
 * the same fields in the same order: id, buy flag, price, start time, end time, status.
 * presaleCurrentPrice and presaleFareList are not part of that sequence, so a copy rebuilt from a
 * parcel holds null for both.
 */
package com.tencent.tv.qie.match.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PreSaleInfo implements Parcelable {
    /**
     * Values compared against getPreSaleIsBuy(); any other int from the payload matches neither
     * constant.
     */
    public static final int PRESALE_IS_NOT_BUY = 0;
    public static final int PRESALE_IS_BUYED = 1;

    //0-进行中或未开始 1-已结束
    public static final int PRESALE_IS_UNEND=0;//进行中
    public static final int PRESALE_IS_END=1;//已结束

    @JSONField(name = "presale_id")
    private String mPreSaleId;//预售Id
    @JSONField(name = "presale_is_buy")
    private int mPreSaleIsBuy;//是否已购 （0:未购买  1:已购买 ）
    @JSONField(name = "presale_price")
    private String mPreSalePrice;//售价
    @JSONField(name = "presale_stime")
    private String mPreSaleStime;//开售时间

    @JSONField(name = "presale_current_price")
    private String presaleCurrentPrice;//当前价格

    @JSONField(name = "presale_fare_list")
    private List<PresaleFare> presaleFareList;

    @JSONField(name = "presale_etime")
    private String presaleEtime;//结束时间

    @JSONField(name = "presale_status")
    private int presaleStatus;//是否结束：0-进行中或未开始 1-已结束


    /**
     * Reads in exactly the write order of writeToParcel. Reordering one side alone would put
     * strings into the wrong fields and misalign the two int reads.
     */
    public PreSaleInfo(Parcel in) {
        mPreSaleId = in.readString();
        mPreSaleIsBuy = in.readInt();
        mPreSalePrice = in.readString();
        mPreSaleStime = in.readString();
        presaleEtime = in.readString();
        presaleStatus=in.readInt();
    }

    /**
     * Gives fastjson a no-argument way to create the object. The int fields then default to 0,
     * which equals both PRESALE_IS_NOT_BUY and PRESALE_IS_UNEND when the keys are absent.
     */
    public PreSaleInfo() {}

    /**
     * Required by the Parcelable contract; newArray only allocates, leaving every slot null.
     */
    public static final Creator<PreSaleInfo> CREATOR = new Creator<PreSaleInfo>() {
        @Override
        public PreSaleInfo createFromParcel(Parcel in) {
            return new PreSaleInfo(in);
        }

        @Override
        public PreSaleInfo[] newArray(int size) {
            return new PreSaleInfo[size];
        }
    };

    public String getPreSaleId() {
        return mPreSaleId;
    }

    public int getPreSaleIsBuy() {
        return mPreSaleIsBuy;
    }

    public String getPreSalePrice() {
        return mPreSalePrice;
    }

    public String getPreSaleStime() {
        return mPreSaleStime;
    }

    public String getPresaleCurrentPrice() {
        return presaleCurrentPrice;
    }

    public String getPresaleEtime() {
        return presaleEtime;
    }

    public List<PresaleFare> getPresaleFareList() {
        return presaleFareList;
    }


    public int getPresaleStatus() {
        return presaleStatus;
    }

    public void setPreSaleId(String mPreSaleId) {
        this.mPreSaleId = mPreSaleId;
    }

    public void setPreSaleIsBuy(int mPreSaleIsBuy) {
        this.mPreSaleIsBuy = mPreSaleIsBuy;
    }

    public void setPreSalePrice(String mPreSalePrice) {
        this.mPreSalePrice = mPreSalePrice;
    }

    public void setPreSaleStime(String mPreSaleStime) {
        this.mPreSaleStime = mPreSaleStime;
    }

    public void setPresaleCurrentPrice(String presaleCurrentPrice) {
        this.presaleCurrentPrice = presaleCurrentPrice;
    }

    public void setPresaleEtime(String presaleEtime) {
        this.presaleEtime = presaleEtime;
    }

    public void setPresaleFareList(List<PresaleFare> presaleFareList) {
        this.presaleFareList = presaleFareList;
    }

    public void setPresaleStatus(int presaleStatus) {
        this.presaleStatus = presaleStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; the write order here is the contract the Parcel constructor
     * relies on.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mPreSaleId);
        parcel.writeInt(mPreSaleIsBuy);
        parcel.writeString(mPreSalePrice);
        parcel.writeString(mPreSaleStime);
        parcel.writeString(presaleEtime);
        parcel.writeInt(presaleStatus);
    }
}
