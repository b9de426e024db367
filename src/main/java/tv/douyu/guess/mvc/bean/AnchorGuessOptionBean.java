/*
 * Serializable holder for one guess option with plain getters and setters. percent, max_count and
 * surplus_count are ints, so they read as 0 when never set. id, option_id, option_title and odds
 * stay strings as received.
 */
package tv.douyu.guess.mvc.bean;

import java.io.Serializable;

public class AnchorGuessOptionBean implements Serializable {

	private String id;

	private String option_id;

	private String option_title;

	/**
	 * Odds are stored as text, so any numeric use needs parsing by the caller.
	 */
	private String odds;

	private int percent;

	private int max_count;

	/**
	 * Only the getter and setter touch this field; nothing here keeps it at or below max_count.
	 */
	private int surplus_count;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOption_title() {
		return option_title;
	}

	public void setOption_title(String option_title) {
		this.option_title = option_title;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public int getMax_count() {
		return max_count;
	}

	public void setMax_count(int max_count) {
		this.max_count = max_count;
	}

	public int getSurplus_count() {
		return surplus_count;
	}

	public void setSurplus_count(int surplus_count) {
		this.surplus_count = surplus_count;
	}

	public String getOdds() {
		return odds;
	}

	public void setOdds(String odds) {
		this.odds = odds;
	}

	public String getOption_id() {
		return option_id;
	}

	public void setOption_id(String option_id) {
		this.option_id = option_id;
	}
}
