/*
 * Holds metadata for one special topic, read from server fields of the same names: ids, users,
 * pay, delete, recommend and top flags, timestamps and a level type.
 */
package tv.douyu.news.bean;

import java.io.Serializable;

public class SpecialInfo implements Serializable {

    public long create_ts;
    public String create_user;
    public String id;
    public int is_delete;
    public int is_pay;//1.收费，0.不收费
    public String last_modify_user;
    public String news_id;
    public String qq_news_id;
    public int set_recommend;//推荐 1
    public int set_top;//置顶 1
    public int source;
    public String title;
    public long top_expiry_time;
    public long update_ts;
    public String c_id;//绑定的游戏
    public int type;//专题类型(1:firstLevel,2:level2)
}
