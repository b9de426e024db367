/*
 * Holds one pairing between two teams. For each side, suffixed 1 or 2, it keeps the id, name,
 * badge, description, url and score, plus a teamWin int and the list of Match games. It can be
 * filled through the no-argument constructor and setters, or rebuilt from a Parcel. Parcel data is
 * positional, so writeToParcel and the Parcel constructor must handle the same fields in the same
 * order.
 */
package com.tencent.tv.qie.match.classify.playoff;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Confrontation implements Parcelable {

    private int teamId1;
    private int teamId2;
    private String teamName1;
    private String teamBadge1;
    private String teamDesc1;
    private String teamUrl1;
    private String teamName2;
    private String teamBadge2;
    private String teamDesc2;
    private String teamUrl2;
    private int teamScore1;
    private int teamScore2;
    /**
     * teamWin is a plain int; this class does not check it against teamId1 or teamId2.
     */
    private int teamWin;
    /**
     * Can be null. writeTypedList writes null as a marker that createTypedArrayList reads back as
     * null, so null survives a round trip.
     */
    private List<Match> matches;

    /**
     * Reads in the exact order writeToParcel writes: two ints, eight strings, three ints, then the
     * list. A field added to one method but not the other shifts every later read into the wrong
     * slot.
     */
    public Confrontation(Parcel in) {
        teamId1 = in.readInt();
        teamId2 = in.readInt();
        teamName1 = in.readString();
        teamBadge1 = in.readString();
        teamDesc1 = in.readString();
        teamUrl1 = in.readString();
        teamName2 = in.readString();
        teamBadge2 = in.readString();
        teamDesc2 = in.readString();
        teamUrl2 = in.readString();
        teamScore1 = in.readInt();
        teamScore2 = in.readInt();
        teamWin = in.readInt();
        // Each Match is rebuilt through Match.CREATOR, in the order writeTypedList wrote them.
        matches = in.createTypedArrayList(Match.CREATOR);
    }

    /**
     * Android finds a Parcelable's factory through this exact public static field name, CREATOR.
     */
    public static final Creator<Confrontation> CREATOR = new Creator<Confrontation>() {
        @Override
        public Confrontation createFromParcel(Parcel in) {
            return new Confrontation(in);
        }

        @Override
        public Confrontation[] newArray(int size) {
            return new Confrontation[size];
        }
    };

    /**
     * Returns the held list itself, so changes the caller makes to it also change this object.
     */
    public List<Match> getMatches() {
        return matches;
    }

    public String getTeamBadge1() {
        return teamBadge1;
    }

    public String getTeamBadge2() {
        return teamBadge2;
    }

    public String getTeamDesc1() {
        return teamDesc1;
    }

    public String getTeamDesc2() {
        return teamDesc2;
    }

    public int getTeamId1() {
        return teamId1;
    }

    public int getTeamId2() {
        return teamId2;
    }

    public String getTeamName1() {
        return teamName1;
    }

    public String getTeamName2() {
        return teamName2;
    }

    public int getTeamScore1() {
        return teamScore1;
    }

    public int getTeamScore2() {
        return teamScore2;
    }

    public String getTeamUrl1() {
        return teamUrl1;
    }

    public String getTeamUrl2() {
        return teamUrl2;
    }

    public int getTeamWin() {
        return teamWin;
    }

    public void setMatches(List<Match> matches) {
        this.matches = matches;
    }

    public void setTeamBadge1(String teamBadge1) {
        this.teamBadge1 = teamBadge1;
    }

    public void setTeamBadge2(String teamBadge2) {
        this.teamBadge2 = teamBadge2;
    }

    public void setTeamDesc1(String teamDesc1) {
        this.teamDesc1 = teamDesc1;
    }

    public void setTeamDesc2(String teamDesc2) {
        this.teamDesc2 = teamDesc2;
    }

    public void setTeamId1(int teamId1) {
        this.teamId1 = teamId1;
    }

    public void setTeamId2(int teamId2) {
        this.teamId2 = teamId2;
    }

    public void setTeamName1(String teamName1) {
        this.teamName1 = teamName1;
    }

    public void setTeamName2(String teamName2) {
        this.teamName2 = teamName2;
    }

    public void setTeamScore1(int teamScore1) {
        this.teamScore1 = teamScore1;
    }

    public void setTeamScore2(int teamScore2) {
        this.teamScore2 = teamScore2;
    }

    public void setTeamUrl1(String teamUrl1) {
        this.teamUrl1 = teamUrl1;
    }

    public void setTeamUrl2(String teamUrl2) {
        this.teamUrl2 = teamUrl2;
    }

    public void setTeamWin(int teamWin) {
        this.teamWin = teamWin;
    }

    @Override
    public String toString() {
        // Matches are printed through List.toString, which calls Match.toString on each element.
        return "Confrontation{" +
                "teamId1=" + teamId1 +
                ", teamId2=" + teamId2 +
                ", teamName1='" + teamName1 + '\'' +
                ", teamBadge1='" + teamBadge1 + '\'' +
                ", teamDesc1='" + teamDesc1 + '\'' +
                ", teamUrl1='" + teamUrl1 + '\'' +
                ", teamName2='" + teamName2 + '\'' +
                ", teamBadge2='" + teamBadge2 + '\'' +
                ", teamDesc2='" + teamDesc2 + '\'' +
                ", teamUrl2='" + teamUrl2 + '\'' +
                ", teamScore1=" + teamScore1 +
                ", teamScore2=" + teamScore2 +
                ", teamWin=" + teamWin +
                ", matches=" + matches +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(teamId1);
        dest.writeInt(teamId2);
        dest.writeString(teamName1);
        dest.writeString(teamBadge1);
        dest.writeString(teamDesc1);
        dest.writeString(teamUrl1);
        dest.writeString(teamName2);
        dest.writeString(teamBadge2);
        dest.writeString(teamDesc2);
        dest.writeString(teamUrl2);
        dest.writeInt(teamScore1);
        dest.writeInt(teamScore2);
        dest.writeInt(teamWin);
        // Written last, to match the createTypedArrayList call that ends the Parcel constructor.
        dest.writeTypedList(matches);
    }

    /**
     * Leaves every int at 0 and every String and the list null until the setters are called.
     */
    public Confrontation() {

    }
}
