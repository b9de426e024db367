/*
 * Holds a player's profile as eighteen string fields and passes it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor write and read the fields in one fixed
 * order, which differs from the declaration order. The platform rebuilds instances through
 * CREATOR, which calls that constructor. The no-argument constructor and the setters build an
 * instance directly. The getters return the stored strings unchanged, with no parsing of height,
 * weight, dates or wage.
 */
package com.tencent.tv.qie.match.classify.player;

import android.os.Parcel;
import android.os.Parcelable;

public class Player implements Parcelable{
    private String cnName;
    private String enName;
    private String competitionId;

    private String teamId;
    private String teamName;
    private String logo;

    private String jerseyNum;
    private String position;
    private String cnCollege;
    private String wage;

    private String height;
    private String weight;
    private String birthDate;
    private String draftYear;
    private String draftNum;

    private String seasonExp;
    private String teamLogo;
    private String desc;


    /**
     * Fields are matched to writeToParcel by position only. If logo were read third instead of
     * second, the English name would end up in logo and the logo in enName.
     */
    public Player(Parcel in) {
        cnName = in.readString();
        logo = in.readString();
        enName = in.readString();
        competitionId = in.readString();
        teamId = in.readString();
        teamLogo = in.readString();
        jerseyNum = in.readString();
        teamName = in.readString();
        position = in.readString();
        cnCollege = in.readString();
        wage = in.readString();
        height = in.readString();
        weight = in.readString();
        birthDate = in.readString();
        draftYear = in.readString();
        draftNum = in.readString();
        seasonExp = in.readString();
        desc = in.readString();

    }

    /**
     * The Parcelable contract requires a public static field named CREATOR. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<Player> CREATOR = new Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    public String getBirthDate() {
        return birthDate;
    }

    public String getCnCollege() {
        return cnCollege;
    }

    public String getCnName() {
        return cnName;
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public String getDesc() {
        return desc;
    }

    public String getDraftNum() {
        return draftNum;
    }

    public String getDraftYear() {
        return draftYear;
    }

    public String getEnName() {
        return enName;
    }

    public String getHeight() {
        return height;
    }

    public String getJerseyNum() {
        return jerseyNum;
    }

    public String getLogo() {
        return logo;
    }

    public String getPosition() {
        return position;
    }

    public String getSeasonExp() {
        return seasonExp;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getWage() {
        return wage;
    }

    public String getWeight() {
        return weight;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCnCollege(String cnCollege) {
        this.cnCollege = cnCollege;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDraftNum(String draftNum) {
        this.draftNum = draftNum;
    }

    public void setDraftYear(String draftYear) {
        this.draftYear = draftYear;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setJerseyNum(String jerseyNum) {
        this.jerseyNum = jerseyNum;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSeasonExp(String seasonExp) {
        this.seasonExp = seasonExp;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setWage(String wage) {
        this.wage = wage;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors, which fits because only
     * strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be added here and in the Parcel constructor at the same position; otherwise
     * every value after it is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cnName);
        dest.writeString(logo);
        dest.writeString(enName);
        dest.writeString(competitionId);
        dest.writeString(teamId);
        dest.writeString(teamLogo);
        dest.writeString(jerseyNum);
        dest.writeString(teamName);
        dest.writeString(position);
        dest.writeString(cnCollege);
        dest.writeString(wage);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(birthDate);
        dest.writeString(draftYear);
        dest.writeString(draftNum);
        dest.writeString(seasonExp);
        dest.writeString(desc);

    }
    /**
     * Leaves every field null until it is set. writeString and readString carry nulls, so an empty
     * Player still round-trips.
     */
    public Player(){

    }
}
