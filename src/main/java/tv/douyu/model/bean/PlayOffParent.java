/*
 * Carries a key and a display name as a pair that can cross a Parcel. writeToParcel writes the key
 * first and then the name, and the protected constructor reads them back in that order through
 * CREATOR.
 */
package tv.douyu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayOffParent implements Parcelable{

    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    /**
     * Prints both fields, including null ones, which appear as the text null.
     */
    @Override
    public String toString() {
        return "PlayOffParent{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, which reads the key first.
        dest.writeString(this.key);
        dest.writeString(this.name);
    }

    public PlayOffParent() {
    }

    protected PlayOffParent(Parcel in) {
        this.key = in.readString();
        this.name = in.readString();
    }

    /**
     * This uses the qualified Parcelable.Creator name, while the other beans use a bare Creator;
     * both refer to the same interface.
     */
    public static final Parcelable.Creator<PlayOffParent> CREATOR = new Parcelable.Creator<PlayOffParent>() {
        @Override
        public PlayOffParent createFromParcel(Parcel source) {
            return new PlayOffParent(source);
        }

        @Override
        public PlayOffParent[] newArray(int size) {
            return new PlayOffParent[size];
        }
    };
}
