package com.tencent.tv.qie.worldcup.bean;

public class RoomData {
	public String room_id;
	public String room_name;
	public String nickname;
	public String child_id;
	public String fangyan;
	public String show_time;
	public String cate_id;
	public String cate_type; // cate_id = 172时 传 1 ；cate_id = 173时 传2
	/**
	 * Codes differ from show_type: here 2 is live, while in show_type 1 is live.
	 */
	public String show_status; // 是否正在直播 : 2 - 直播中 ， 1 - 未开播 ， 0 - 回放
	public String vod_quality; // 是否是回放，直播的话为空
	public String specific_status; // 清晰度 ， 0:高清，1:超清，2:蓝光，3:原画
	public String specific_catalog; //清晰度
	public String owner_uid; //主播id
	public String url;
	/**
	 * Boxed Integer, so it stays null when the field is absent, and unboxing it then throws.
	 */
	public Integer online; //在线人数
	public String room_src_square; //正方形封面
	public String room_src;
	public String show_type; // 1或2，1是直播2是回放
	public String game_url;
	public String game_name;
	public String subject;
	public String show_style;
	public String tab_name;
}
