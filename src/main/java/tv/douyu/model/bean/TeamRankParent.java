/*
 * Pairs a list of header strings with a list of TeamRank rows; nothing here ties the header count
 * to the fields of each row.
 */
package tv.douyu.model.bean;

import java.util.List;

public class TeamRankParent {
	private List<String> head;

	private List<TeamRank> row;

	public List<String> getHead() {
		return head;
	}

	public void setHead(List<String> head) {
		this.head = head;
	}

	public List<TeamRank> getRow() {
		return row;
	}

	public void setRow(List<TeamRank> row){
		this.row = row;
	}
}
