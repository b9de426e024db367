/*
 * The top of the playoff data tree: a description string and the list of PlayOff sides. Each side
 * holds Confrontations, and each Confrontation holds Matches. Parceling an instance writes the
 * whole tree in one pass, with each level using its own writeToParcel and CREATOR.
 */
package com.tencent.tv.qie.match.classify.playoff;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlayOffData implements Parcelable {

    private String description;
    /**
     * Can be null; writeTypedList and createTypedArrayList carry a null list through the parcel as
     * null.
     */
    private List<PlayOff> playoffs;

    /**
     * Reads description and then playoffs, the order writeToParcel uses.
     */
    public PlayOffData(Parcel in) {
        description = in.readString();
        playoffs = in.createTypedArrayList(PlayOff.CREATOR);
    }

    public static final Creator<PlayOffData> CREATOR = new Creator<PlayOffData>() {
        @Override
        public PlayOffData createFromParcel(Parcel in) {
            return new PlayOffData(in);
        }

        @Override
        public PlayOffData[] newArray(int size) {
            return new PlayOffData[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public List<PlayOff> getPlayoffs() {
        return playoffs;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPlayoffs(List<PlayOff> playoffs) {
        this.playoffs = playoffs;
    }

    @Override
    public String toString() {
        return "PlayOffData{" +
                "description='" + description + '\'' +
                ", playoffs=" + playoffs +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        // Writes each PlayOff in list order; createTypedArrayList rebuilds them in that same
        // order.
        dest.writeTypedList(playoffs);
    }

    /**
     * Leaves description and playoffs null until the setters are called.
     */
    public PlayOffData() {

    }
}
