/*
 * Holds two integer like flags, one per team, and carries them between Android components as a
 * Parcelable.
 */
package tv.douyu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamLike implements Parcelable {

    private int is_like_team1;
    private int is_like_team2;

    public int getIs_like_team1() {
        return is_like_team1;
    }

    public void setIs_like_team1(int is_like_team1) {
        this.is_like_team1 = is_like_team1;
    }

    public int getIs_like_team2() {
        return is_like_team2;
    }

    public void setIs_like_team2(int is_like_team2) {
        this.is_like_team2 = is_like_team2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in TeamLike(Parcel), team1 first and then
        // team2; changing one side alone would swap the two flags.
        dest.writeInt(this.is_like_team1);
        dest.writeInt(this.is_like_team2);
    }

    public TeamLike() {
    }

    protected TeamLike(Parcel in) {
        this.is_like_team1 = in.readInt();
        this.is_like_team2 = in.readInt();
    }

    /**
     * Android's Parcel looks up this static CREATOR field to rebuild instances; newArray only
     * allocates the array and leaves its entries null.
     */
    public static final Creator<TeamLike> CREATOR = new Creator<TeamLike>() {
        @Override
        public TeamLike createFromParcel(Parcel source) {
            return new TeamLike(source);
        }

        @Override
        public TeamLike[] newArray(int size) {
            return new TeamLike[size];
        }
    };
}
