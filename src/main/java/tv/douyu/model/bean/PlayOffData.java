/*
 * Forms the top of a nested parcelable tree: a description plus a list of PlayOff objects, each
 * holding Confrontation objects, which in turn hold Match entries. One call to writeToParcel here
 * serialises the whole tree depth-first. One call to CREATOR rebuilds it, with each level using
 * the next level's CREATOR.
 */
package tv.douyu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlayOffData implements Parcelable {

    private String description;

    private List<PlayOff> playoffs;

    @Override
    public String toString() {
        return "PlayOffData{" +
                "description='" + description + '\'' +
                ", playoffs=" + playoffs +
                '}';
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<PlayOff> getPlayoffs() {
        return playoffs;
    }

    public void setPlayoffs(List<PlayOff> playoffs) {
        this.playoffs = playoffs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        // Each PlayOff writes its own nested list inside this one, so the reader has to unwind the
        // levels in the same order.
        dest.writeTypedList(this.playoffs);
    }

    public PlayOffData() {
    }

    protected PlayOffData(Parcel in) {
        this.description = in.readString();
        // This returns null if the list was written as null, and an empty ArrayList if it was
        // written as empty.
        this.playoffs = in.createTypedArrayList(PlayOff.CREATOR);
    }

    public static final Creator<PlayOffData> CREATOR = new Creator<PlayOffData>() {
        @Override
        public PlayOffData createFromParcel(Parcel source) {
            return new PlayOffData(source);
        }

        @Override
        public PlayOffData[] newArray(int size) {
            return new PlayOffData[size];
        }
    };
}
