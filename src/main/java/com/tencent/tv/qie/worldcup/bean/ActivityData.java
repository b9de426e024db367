package com.tencent.tv.qie.worldcup.bean;

import java.util.ArrayList;

/**
 * Page config for the world cup activity. Each *_switch is 0 for off and 1 for on, and most have a
 * matching text.
 */
public class ActivityData {
	public int minivideo_tab_switch  ; //赛况小视频 开关0：关闭 1：打开
	public int star_card_switch ; //心仪卡开关 0：关闭 1：打开
	public String star_card_switch_text ; //心仪卡开关说明文案
	public int guess_switch ; //竞猜开关 0：关闭 1：打开
	public String guess_switch_text ; //竞猜开关说明文案
	public int task_switch ; //任务开关 0：关闭 1：打开
	public String task_switch_text ; //任务开关说明文案
	public String banner_img ; // 头部大图
	public String star_card_img ; //心仪卡入口图片
	public String guess_img ; //竞猜入口图片
	public String task_img ; //任务入口图片
	public String ad_text ; //悬浮广告(参与活动获得“粉丝爱情卡”参与竞猜)


	/**
	 * Stays null unless the parsed data sets it, so check it before iterating.
	 */
	public ArrayList<Match> match = null;
}
