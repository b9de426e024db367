/*
 * Holds one side of a bracket: a type string and the list of Confrontation pairings on that side.
 * TYPE_EAST and TYPE_WEST are the two type values declared, but setType accepts any string. It is
 * parceled by position, the type first and then the list.
 */
package com.tencent.tv.qie.match.classify.playoff;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PlayOff implements Parcelable {

    public static final String TYPE_EAST = "east";
    public static final String TYPE_WEST = "west";

    private String type;
    /**
     * An ArrayList, not a List; createTypedArrayList returns an ArrayList, so the Parcel
     * constructor assigns its result directly.
     */
    private ArrayList<Confrontation> confrontation;

    /**
     * Reads the type and then the list, the same order writeToParcel uses.
     */
    public PlayOff(Parcel in) {
        type = in.readString();
        confrontation = in.createTypedArrayList(Confrontation.CREATOR);
    }

    public static final Creator<PlayOff> CREATOR = new Creator<PlayOff>() {
        @Override
        public PlayOff createFromParcel(Parcel in) {
            return new PlayOff(in);
        }

        @Override
        public PlayOff[] newArray(int size) {
            return new PlayOff[size];
        }
    };

    public ArrayList<Confrontation> getConfrontation() {
        return confrontation;
    }

    public String getType() {
        return type;
    }

    public void setConfrontation(ArrayList<Confrontation> confrontation) {
        this.confrontation = confrontation;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PlayOff{" +
                "type='" + type + '\'' +
                ", confrontation=" + confrontation +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        // writeTypedList calls each Confrontation's writeToParcel, which in turn writes that
        // pairing's Match list.
        dest.writeTypedList(confrontation);
    }

    /**
     * Leaves type and confrontation null until the setters are called.
     */
    public PlayOff() {

    }
}
