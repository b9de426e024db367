/*
 * Holds one game: a String id, home and away team ints, period and start time strings, kbsUrl and
 * cid strings, a goal count for each side, and an isNeed int. It travels inside Confrontation's
 * match list. It is written to and read from a Parcel by position, so the two methods must stay in
 * step.
 */
package com.tencent.tv.qie.match.classify.playoff;

import android.os.Parcel;
import android.os.Parcelable;

public class Match implements Parcelable {

    private String id;
    /**
     * Team identifiers are kept as ints, unlike the game's own String id.
     */
    private int homeTeam;
    private int awayTeam;
    private String period;
    private String startTime;
    private String kbsUrl;
    private String cid;
    /**
     * The code links neither goal field to homeTeam or awayTeam.
     */
    private int teamGoal1;
    private int teamGoal2;
    /**
     * Kept as an int, not a boolean; no values are checked here.
     */
    private int isNeed;


    /**
     * Reads in the order writeToParcel writes: one string, two ints, four strings, three ints.
     */
    public Match(Parcel in) {
        id = in.readString();
        homeTeam = in.readInt();
        awayTeam = in.readInt();
        period = in.readString();
        startTime = in.readString();
        kbsUrl = in.readString();
        cid = in.readString();
        teamGoal1 = in.readInt();
        teamGoal2 = in.readInt();
        isNeed = in.readInt();
    }

    /**
     * Used by Confrontation's createTypedArrayList to rebuild each game in its list.
     */
    public static final Creator<Match> CREATOR = new Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel in) {
            return new Match(in);
        }

        @Override
        public Match[] newArray(int size) {
            return new Match[size];
        }
    };

    public int getAwayTeam() {
        return awayTeam;
    }

    public String getCid() {
        return cid;
    }

    public int getHomeTeam() {
        return homeTeam;
    }

    public String getId() {
        return id;
    }

    public int getIsNeed() {
        return isNeed;
    }

    public String getKbsUrl() {
        return kbsUrl;
    }

    public String getPeriod() {
        return period;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTeamGoal1() {
        return teamGoal1;
    }

    public int getTeamGoal2() {
        return teamGoal2;
    }

    public void setAwayTeam(int awayTeam) {
        this.awayTeam = awayTeam;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setHomeTeam(int homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsNeed(int isNeed) {
        this.isNeed = isNeed;
    }

    public void setKbsUrl(String kbsUrl) {
        this.kbsUrl = kbsUrl;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTeamGoal1(int teamGoal1) {
        this.teamGoal1 = teamGoal1;
    }

    public void setTeamGoal2(int teamGoal2) {
        this.teamGoal2 = teamGoal2;
    }

    @Override
    public String toString() {
        return "Match{" +
                "id='" + id + '\'' +
                ", homeTeam=" + homeTeam +
                ", awayTeam=" + awayTeam +
                ", period='" + period + '\'' +
                ", startTime='" + startTime + '\'' +
                ", kbsUrl='" + kbsUrl + '\'' +
                ", cid='" + cid + '\'' +
                ", teamGoal1=" + teamGoal1 +
                ", teamGoal2=" + teamGoal2 +
                ", isNeed=" + isNeed +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used, since every field is a primitive or a String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(homeTeam);
        dest.writeInt(awayTeam);
        dest.writeString(period);
        dest.writeString(startTime);
        dest.writeString(kbsUrl);
        dest.writeString(cid);
        dest.writeInt(teamGoal1);
        dest.writeInt(teamGoal2);
        dest.writeInt(isNeed);
    }

    /**
     * Leaves the strings null and the ints 0 until the setters are called.
     */
    public Match() {
    }
}
