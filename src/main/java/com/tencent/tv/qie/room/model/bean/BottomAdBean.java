package com.tencent.tv.qie.room.model.bean;

import java.io.Serializable;

/**
 * There are no JSONField annotations, so every field name must equal its server key exactly.
 */
public class BottomAdBean implements Serializable {

    public String id;
    public String c_id;
    public String name;
    public String title;
    public String link_content;
    public String black_id;
    public String pos;
    public int weight;
    public String ad_type;
    public String show_style; // 展现类型	输出规定好传add
    public String icon; // 图片	icon
    public String show_type; // 展示位置 100 底部  200浮窗    300猜你喜欢
    public String linktype;
    public int cate_id;
    public int cate_type;
    public String ad_mark_android; // Android上架无此字段不显示
    public String ad_app_id_android; // Android上架无此字段不显示
    public String channel; // 数字 推广渠道描述(非必用)
    public String external_mark; // 数字 推广渠道描述(非必用)
    public String article;
    public String versions;
    public String countdown;//文字显示。无此参数为不显示
    public String vendor_type;  //直播间范围，5=电台的直播间   10=直播间   20=游戏直播间  点播间=30（没有直播间这个概念）,暂无范围传0否则匹配不上
    public boolean new_install_show; //不判断 = true, 新安装展示 = false

    /**
     * These are strings. RecoAdBean documents the same keys as Y/N flags.
     */
    public String is_one;
    public String is_gone;


    public long starttime; //默认为0 不起止时间=0   取数据时用的是服务器返回时间来判断
    public long endtime;

    /**
     * Both day fields are plain ints and stay 0 when their keys are absent.
     */
    public int day_show_start; // 默认为0

    public int day_show_limit;
}
