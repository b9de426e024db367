/*
 * Holds one row of a ranking, with a rank label, player and team identity, images, a value, an
 * appearance count, two color-type codes and a detail URL. Unlike the playoff beans, it is not
 * Parcelable, so it cannot be put directly into a Parcel. It carries no logic beyond getters and
 * setters.
 */
package tv.douyu.model.bean;

public class TeamRank {

	/**
	 * This is stored as text, not a number, so whatever string is set is kept as it is.
	 */
	private String serial;// 排名

	private String name;

	private String playerId; //选手ID

	private String icon; // 选手头像

	/**
	 * The meaning of this value is not fixed by this class; it is an opaque string.
	 */
	private String value;
	
	private String  teamName;// 所属战队

	private String teamLogo; //战队logo

	private int appearCount; //游戏次数

	/**
	 * These two codes are plain ints, and this class defines no mapping from them to actual
	 * colors.
	 */
	private int labelColorType;
	private int bgColorType;
	/**
	 * The URL is stored without any validation.
	 */
	private String detailUrl;

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlayerId() {
		return playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getTeamLogo() {
		return teamLogo;
	}

	public void setTeamLogo(String teamLogo) {
		this.teamLogo = teamLogo;
	}

	public int getAppearCount() {
		return appearCount;
	}

	public void setAppearCount(int appearCount) {
		this.appearCount = appearCount;
	}

	public int getLabelColorType() {
		return labelColorType;
	}

	public void setLabelColorType(int labelColorType) {
		this.labelColorType = labelColorType;
	}

	public int getBgColorType() {
		return bgColorType;
	}

	public void setBgColorType(int bgColorType) {
		this.bgColorType = bgColorType;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
}
