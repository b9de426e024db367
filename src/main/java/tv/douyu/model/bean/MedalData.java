/*
 * Parcelable root of the medal tree: a medal count, a float rank and a list of MedalType. Each
 * MedalType holds MedalGroup lists, and each MedalGroup holds Medal lists. Because writeTypedList
 * makes every level parcel its own children, the whole tree is flattened and rebuilt through the
 * nested CREATORs.
 */
package tv.douyu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MedalData implements Parcelable {
    private int	medalNum;		/* 用户获得的勋章数 */
    private float	medalRank;		/* 用户超过多少用户 */

    private List<MedalType> list;


    @Override
    public String toString() {
        return "MedalData{" +
                "medal_num=" + medalNum +
                ", medal_rank=" + medalRank +
                ", list=" + list +
                '}';
    }

    public int getMedal_num() {
        return medalNum;
    }

    public void setMedal_num(int medal_num) {
        this.medalNum = medal_num;
    }

    public float getMedal_rank() {
        return medalRank;
    }

    public void setMedal_rank(float medal_rank) {
        this.medalRank = medal_rank;
    }

    public List<MedalType> getList() {
        return list;
    }

    public void setList(List<MedalType> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.medalNum);
        dest.writeFloat(this.medalRank);
        // writeTypedList writes a length of -1 for a null list, and createTypedArrayList then
        // returns null, so an unset list stays null rather than becoming empty.
        dest.writeTypedList(this.list);
    }

    public MedalData() {
    }

    protected MedalData(Parcel in) {
        this.medalNum = in.readInt();
        this.medalRank = in.readFloat();
        this.list = in.createTypedArrayList(MedalType.CREATOR);
    }

    public static final Creator<MedalData> CREATOR = new Creator<MedalData>() {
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
