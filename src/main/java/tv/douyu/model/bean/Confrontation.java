/*
 * Holds one pairing between two sides, with an id, name, badge, description, URL and score for
 * each, a teamWin value and a list of Match entries. The object crosses Android process and intent
 * boundaries as a Parcel. writeToParcel writes the fields in a fixed order, and the protected
 * constructor, reached through CREATOR, reads them back in that same order. PlayOff uses CREATOR
 * to rebuild its list of these objects.
 */
package tv.douyu.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import com.tencent.tv.qie.match.classify.playoff.Match;

public class Confrontation implements Parcelable {

	/**
	 * Fields ending in 1 describe the first side and fields ending in 2 the second; no method here
	 * checks that the two sides differ.
	 */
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
	 * This class stores teamWin as a plain int and copies it through the parcel unchanged; nothing
	 * here interprets its value.
	 */
	private int teamWin;

	/**
	 * This may be null, since writeTypedList writes a null list as a length of -1 and
	 * createTypedArrayList reads that back as null.
	 */
	private List<Match> matches;


	@Override
	public String toString() {
		// The list is printed through its own toString, which calls toString on each Match.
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

	public int getTeamId1() {
		return teamId1;
	}

	public void setTeamId1(int teamId1) {
		this.teamId1 = teamId1;
	}

	public int getTeamId2() {
		return teamId2;
	}

	public void setTeamId2(int teamId2) {
		this.teamId2 = teamId2;
	}

	public String getTeamName1() {
		return teamName1;
	}

	public void setTeamName1(String teamName1) {
		this.teamName1 = teamName1;
	}

	public String getTeamBadge1() {
		return teamBadge1;
	}

	public void setTeamBadge1(String teamBadge1) {
		this.teamBadge1 = teamBadge1;
	}

	public String getTeamDesc1() {
		return teamDesc1;
	}

	public void setTeamDesc1(String teamDesc1) {
		this.teamDesc1 = teamDesc1;
	}

	public String getTeamUrl1() {
		return teamUrl1;
	}

	public void setTeamUrl1(String teamUrl1) {
		this.teamUrl1 = teamUrl1;
	}

	public String getTeamName2() {
		return teamName2;
	}

	public void setTeamName2(String teamName2) {
		this.teamName2 = teamName2;
	}

	public String getTeamBadge2() {
		return teamBadge2;
	}

	public void setTeamBadge2(String teamBadge2) {
		this.teamBadge2 = teamBadge2;
	}

	public String getTeamDesc2() {
		return teamDesc2;
	}

	public void setTeamDesc2(String teamDesc2) {
		this.teamDesc2 = teamDesc2;
	}

	public String getTeamUrl2() {
		return teamUrl2;
	}

	public void setTeamUrl2(String teamUrl2) {
		this.teamUrl2 = teamUrl2;
	}

	public int getTeamScore1() {
		return teamScore1;
	}

	public void setTeamScore1(int teamScore1) {
		this.teamScore1 = teamScore1;
	}

	public int getTeamScore2() {
		return teamScore2;
	}

	public void setTeamScore2(int teamScore2) {
		this.teamScore2 = teamScore2;
	}

	public int getTeamWin() {
		return teamWin;
	}

	public void setTeamWin(int teamWin) {
		this.teamWin = teamWin;
	}

	public List<Match> getMatches() {
		return matches;
	}

	public void setMatches(List<Match> matches) {
		this.matches = matches;
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any field added or reordered here must change the same way in the Parcel constructor, or
		// every later read is shifted and the values are corrupted.
		dest.writeInt(this.teamId1);
		dest.writeInt(this.teamId2);
		dest.writeString(this.teamName1);
		dest.writeString(this.teamBadge1);
		dest.writeString(this.teamDesc1);
		dest.writeString(this.teamUrl1);
		dest.writeString(this.teamName2);
		dest.writeString(this.teamBadge2);
		dest.writeString(this.teamDesc2);
		dest.writeString(this.teamUrl2);
		dest.writeInt(this.teamScore1);
		dest.writeInt(this.teamScore2);
		dest.writeInt(this.teamWin);
		// writeTypedList writes each element without its class name, so the reader must already
		// know the element type.
		dest.writeTypedList(this.matches);
	}

	/**
	 * Leaves ints at 0 and references at null until the setters fill them.
	 */
	public Confrontation() {
	}

	protected Confrontation(Parcel in) {
		this.teamId1 = in.readInt();
		this.teamId2 = in.readInt();
		this.teamName1 = in.readString();
		this.teamBadge1 = in.readString();
		this.teamDesc1 = in.readString();
		this.teamUrl1 = in.readString();
		this.teamName2 = in.readString();
		this.teamBadge2 = in.readString();
		this.teamDesc2 = in.readString();
		this.teamUrl2 = in.readString();
		this.teamScore1 = in.readInt();
		this.teamScore2 = in.readInt();
		this.teamWin = in.readInt();
		// The list comes back as a new ArrayList built with Match.CREATOR.
		this.matches = in.createTypedArrayList(Match.CREATOR);
	}

	public static final Creator<Confrontation> CREATOR = new Creator<Confrontation>() {
		@Override
		public Confrontation createFromParcel(Parcel source) {
			return new Confrontation(source);
		}

		@Override
		public Confrontation[] newArray(int size) {
			// The array's slots start as null.
			return new Confrontation[size];
		}
	};
}
