/*
 * One first-charge offer, made of an int amount, a list of Reward and a select flag. It is
 * parceled as amount followed by the typed Reward list.
 */
package com.tencent.tv.qie.room.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FirstChargeData implements Parcelable {

    private int amount;
    private List<Reward> reward;
    /**
     * Kept in memory only: the parcel carries amount and reward, so an object rebuilt from a
     * Parcel starts with select false.
     */
    private boolean select = false;


    public FirstChargeData(Parcel in) {
        amount = in.readInt();
        // createTypedArrayList builds each element through Reward.CREATOR, which matches
        // writeTypedList in writeToParcel.
        reward = in.createTypedArrayList(Reward.CREATOR);
    }

    public int getAmount() {
        return amount;
    }

    public List<Reward> getReward() {
        return reward;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Performs the same reads as the Parcel constructor on an existing object; select keeps its
     * current value.
     */
    public void readFromParcel(Parcel in){
        amount=in.readInt();
        reward=in.createTypedArrayList(Reward.CREATOR);
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setReward(List<Reward> reward) {
        this.reward = reward;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public static final Parcelable.Creator<FirstChargeData> CREATOR = new Parcelable.Creator<FirstChargeData>() {
        @Override
        public FirstChargeData createFromParcel(Parcel source) {
            return new FirstChargeData(source);
        }

        @Override
        public FirstChargeData[] newArray(int size) {
            return new FirstChargeData[size];
        }
    };

    public FirstChargeData(){

    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order, amount then reward, must match both readers above.
        parcel.writeInt(amount);
        parcel.writeTypedList(reward);
    }
}
