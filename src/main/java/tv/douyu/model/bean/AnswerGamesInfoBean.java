/*
 * Holds one timed bonus record as six private fields that are read and written only through their
 * getters and setters: begin and end times, bonus type and bonus value as ints, and batch id and
 * bonus name as strings. Because the class is Serializable, a whole instance can pass through Java
 * serialization.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class AnswerGamesInfoBean implements Serializable{

	/**
	 * Both times are plain int, so any timestamp stored here must fit in 32 bits.
	 */
	private int begin_time;
		
	private int end_time;
	
	private int bonus_type;
	
	private int bonus_value;
	
	private String batch_id;
	
	private String bonus_name;

	public int getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(int begin_time) {
		this.begin_time = begin_time;
	}

	public int getEnd_time() {
		return end_time;
	}

	public void setEnd_time(int end_time) {
		this.end_time = end_time;
	}

	public int getBonus_type() {
		return bonus_type;
	}

	public void setBonus_type(int bonus_type) {
		this.bonus_type = bonus_type;
	}

	public int getBonus_value() {
		return bonus_value;
	}

	public void setBonus_value(int bonus_value) {
		this.bonus_value = bonus_value;
	}

	public String getBatch_id() {
		return batch_id;
	}

	public void setBatch_id(String batch_id) {
		this.batch_id = batch_id;
	}

	public String getBonus_name() {
		return bonus_name;
	}

	public void setBonus_name(String bonus_name) {
		this.bonus_name = bonus_name;
	}
	
	
}
