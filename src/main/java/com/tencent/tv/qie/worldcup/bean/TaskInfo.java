package com.tencent.tv.qie.worldcup.bean;

/**
 * Card counts and today's sign-in flag for the current user.
 */
public class TaskInfo {
	public int star_card_num ; //心仪卡数量
	public int revive_card_num ; //补签卡数量
	public int task_status ; //今日签到 0：今日未签到 1：今日已签到

}
