/*
 * Public-field holder for one goods item. Prices, volume and URLs are all kept as strings;
 * user_type is the only int and defaults to 0.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class GoodsBean implements Serializable {
    public String num_iid;
    public String title;
    public String pict_url;
    public String zk_final_price;
    public String provcity;
    public int user_type;
    public String volume;
    public String click_url;
    public String reserve_price;
    public String content;// 商品优惠（分析后）
    public String item_url;
}
