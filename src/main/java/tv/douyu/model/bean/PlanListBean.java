/*
 * Maps one plan entry from JSON: title, content, price, win and history tags, author uid and
 * nickname, and ids. It has no accessors or logic.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PlanListBean implements Serializable {

    @JSONField(name = "title")
    public String title;
    @JSONField(name = "content")
    public String content;
    @JSONField(name = "uid")
    public String uid;
    @JSONField(name = "price")
    public String price;
    @JSONField(name = "tag_win")
    public String tag_win;
    @JSONField(name = "tag_history")
    public String tag_history;
    /**
     * is_buy and mid are ints and default to 0 when absent, while the other fields default to
     * null.
     */
    @JSONField(name = "is_buy")
    public int is_buy;
    @JSONField(name = "mid")
    public int mid;
    @JSONField(name = "nickname")
    public String nickname;
    @JSONField(name = "id")
    public String id;

}
