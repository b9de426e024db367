/*
 * Wraps the list array of fan-ranking entries as FansRankBean rows.
 */
package com.tencent.tv.qie.starrank.bean;

import java.io.Serializable;
import java.util.List;

public class StarFansRankBean implements Serializable {
	public List<FansRankBean> list;
}
