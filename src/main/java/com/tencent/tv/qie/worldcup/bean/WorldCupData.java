/*
 * Groups activity settings, an untyped JSON server array, a category id and a room list.
 */
package com.tencent.tv.qie.worldcup.bean;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class WorldCupData {
	public ActivityData activity_data;
	public JSONArray servers = null;
	public String cid;
	public List<RoomData> room_data = null;
}
