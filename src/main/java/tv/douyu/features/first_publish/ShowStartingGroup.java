/*
 * Holds one lineup group ready for display: its position label and that group's players split into
 * left and right lists. The fragment builds it, and FirstPublishAdapter binds it.
 */
package tv.douyu.features.first_publish;

import java.util.List;

import tv.douyu.model.bean.StartingPlayer;

public class ShowStartingGroup {
	private String position;

	/**
	 * Both lists are stored as passed, and the nested adapters receive the same list objects.
	 */
	private List<StartingPlayer> left;

	private List<StartingPlayer> right;

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public List<StartingPlayer> getLeft() {
		return left;
	}

	public void setLeft(List<StartingPlayer> left) {
		this.left = left;
	}

	public List<StartingPlayer> getRight() {
		return right;
	}

	public void setRight(List<StartingPlayer> right) {
		this.right = right;
	}
}
