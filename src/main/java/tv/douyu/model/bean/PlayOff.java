/*
 * Groups a type string with a list of Confrontation objects and carries them through a Parcel.
 * writeToParcel writes the type and then the list. The protected constructor reads them back in
 * that order and uses Confrontation.CREATOR to rebuild each element.
 */
package tv.douyu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PlayOff implements Parcelable {
    /**
     * These two constants name possible type values, but setType accepts any string without
     * comparing it to them.
     */
    public static final String TYPE_EAST ="east";
    public static final String TYPE_WEST ="west";

    private String type;

    /**
     * The field is an ArrayList, which is the same type that createTypedArrayList returns when the
     * constructor rebuilds it.
     */
    private ArrayList<Confrontation> confrontation;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<Confrontation> getConfrontation() {
        return confrontation;
    }

    public void setConfrontation(ArrayList<Confrontation> confrontation) {
        this.confrontation = confrontation;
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
        dest.writeString(this.type);
        // A null list is written as a length of -1 and read back as null.
        dest.writeTypedList(this.confrontation);
    }

    public PlayOff() {
    }

    protected PlayOff(Parcel in) {
        this.type = in.readString();
        this.confrontation = in.createTypedArrayList(Confrontation.CREATOR);
    }

    public static final Creator<PlayOff> CREATOR = new Creator<PlayOff>() {
        @Override
        public PlayOff createFromParcel(Parcel source) {
            return new PlayOff(source);
        }

        @Override
        public PlayOff[] newArray(int size) {
            return new PlayOff[size];
        }
    };
}
