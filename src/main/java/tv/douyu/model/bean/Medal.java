/*
 * Parcelable model of one medal: id, name, ownership status, unlock condition, expiry time and
 * three detail strings. writeToParcel and the protected Parcel constructor form a matched pair.
 * CREATOR lets Android rebuild single instances and arrays from a parcel.
 */
package tv.douyu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Medal implements Parcelable {
    /* 0-未拥有，1-拥有（未佩戴），2-已佩戴 */
    public static final int STATUS_NOT_OWN = 0;
    public static final int STATUS_NOT_ADORN = 1;
    public static final int STATUS_ADORN = 2;

    private String	eid;				/* 勋章ID */
    private String	name;				/* 勋章名称 */
    private int	status;				/* 解锁状态 */
    private String	unlockCondition; 		/* 勋章条件 */
    /**
     * A long, written and read with writeLong and readLong; this class does not fix its unit.
     */
    private long	endTime;				/* 勋章过期时间 */
    private String	unlockUrl;			/* 勋章详情-解锁方式 */
    private String	strategyUrl; 		/* 勋章详情-攻略 */
    private String	shareInfo; 			/* 勋章详情-分享 */

    @Override
    public String toString() {
        return "Medal{" +
                "eid='" + eid + '\'' +
                ", name='" + name + '\'' +
                ", status=" + status +
                ", unlock_condition='" + unlockCondition + '\'' +
                ", end_time=" + endTime +
                ", unlock_url='" + unlockUrl + '\'' +
                ", strategy_url='" + strategyUrl + '\'' +
                ", share_info='" + shareInfo + '\'' +
                '}';
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUnlock_condition() {
        return unlockCondition;
    }

    public void setUnlock_condition(String unlock_condition) {
        this.unlockCondition = unlock_condition;
    }

    public long getEnd_time() {
        return endTime;
    }

    public void setEnd_time(long end_time) {
        this.endTime = end_time;
    }

    public String getUnlock_url() {
        return unlockUrl;
    }

    public void setUnlock_url(String unlock_url) {
        this.unlockUrl = unlock_url;
    }

    public String getStrategy_url() {
        return strategyUrl;
    }

    public void setStrategy_url(String strategy_url) {
        this.strategyUrl = strategy_url;
    }

    public String getShare_info() {
        return shareInfo;
    }

    public void setShare_info(String share_info) {
        this.shareInfo = share_info;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order: eid, name, status, unlockCondition, endTime, unlockUrl,
     * strategyUrl, shareInfo. The Parcel constructor reads them in the same order and with the
     * same types. Adding, removing or reordering a field on one side only shifts every later read
     * and corrupts the object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eid);
        dest.writeString(this.name);
        dest.writeInt(this.status);
        dest.writeString(this.unlockCondition);
        dest.writeLong(this.endTime);
        dest.writeString(this.unlockUrl);
        dest.writeString(this.strategyUrl);
        dest.writeString(this.shareInfo);
    }

    public Medal() {
    }

    /**
     * Parcel.readString returns null for a string that was written as null, so null fields survive
     * the round trip.
     */
    protected Medal(Parcel in) {
        this.eid = in.readString();
        this.name = in.readString();
        this.status = in.readInt();
        this.unlockCondition = in.readString();
        this.endTime = in.readLong();
        this.unlockUrl = in.readString();
        this.strategyUrl = in.readString();
        this.shareInfo = in.readString();
    }

    /**
     * Android requires a public static field named CREATOR on a Parcelable. createFromParcel
     * delegates to the Parcel constructor, and newArray allocates an empty array of the given
     * size.
     */
    public static final Creator<Medal> CREATOR = new Creator<Medal>() {
        @Override
        public Medal createFromParcel(Parcel source) {
            return new Medal(source);
        }

        @Override
        public Medal[] newArray(int size) {
            return new Medal[size];
        }
    };
}
