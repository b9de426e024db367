/*
 * Holds a user's task counters and the bonus pool balance, kept as a string.
 */
package com.tencent.tv.qie.worldcup.bean;

public class WorldCupUserData {
	public TaskInfo task_info ;
	public String bonus; //用户奖金池余额
}
