/*
 * Holds one paid video listing, mostly as strings, and can be passed between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * with is_cheap as the only int. A Parcel stores values by position, not by name.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.os.Parcel;
import android.os.Parcelable;

public class PayVideo implements Parcelable {
    private String video_id;
    private String title;
    private String cover_img;
    private String is_pay;
    private String video_count;
    private String video_time;
    private String click_num;
    private int is_cheap;
    private String nickname;
    private String barrage_num;

    public String getBarrage_num() {
        return barrage_num;
    }

    public String getClick_num() {
        return click_num;
    }

    public String getCover_img() {
        return cover_img;
    }

    public int getIs_cheap() {
        return is_cheap;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_count() {
        return video_count;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_time() {
        return video_time;
    }

    public void setBarrage_num(String barrage_num) {
        this.barrage_num = barrage_num;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setIs_cheap(int is_cheap) {
        this.is_cheap = is_cheap;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_count(String video_count) {
        this.video_count = video_count;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_time(String video_time) {
        this.video_time = video_time;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or moving
     * a field in only one of the two shifts every later value.
     */
    public PayVideo(Parcel in) {
        video_id = in.readString();
        title = in.readString();
        cover_img = in.readString();
        is_pay = in.readString();
        video_count = in.readString();
        video_time = in.readString();
        click_num = in.readString();
        is_cheap = in.readInt();
        nickname = in.readString();
        barrage_num = in.readString();
    }

    /**
     * Leaves every string null and is_cheap at 0, for building an instance through the setters.
     */
    public PayVideo() {

    }

    /**
     * The framework looks up this static CREATOR to rebuild instances. newArray returns an array
     * of nulls of the given size.
     */
    public static final Creator<PayVideo> CREATOR = new Creator<PayVideo>() {
        @Override
        public PayVideo createFromParcel(Parcel in) {
            return new PayVideo(in);
        }

        @Override
        public PayVideo[] newArray(int size) {
            return new PayVideo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(video_id);
        dest.writeString(title);
        dest.writeString(cover_img);
        dest.writeString(is_pay);
        dest.writeString(video_count);
        dest.writeString(video_time);
        dest.writeString(click_num);
        // is_cheap travels as an int between string fields, so the reader must call readInt at
        // this same position.
        dest.writeInt(is_cheap);
        dest.writeString(nickname);
        dest.writeString(barrage_num);
    }
}
