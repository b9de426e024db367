/*
 * Holds one block of an index response: a type string, a title, a payload of the generic type T,
 * and an integer category id. The TYPE_ constants list the type values the response currently
 * returns, and the caller picks T to match the payload.
 */
package tv.douyu.main;

public class Index<T> {
  //--- 目前接口返回的data类型
  public final static String TYPE_SLIDE = "slide";  //首页轮播
  public final static String TYPE_HOT_MATCH = "hot_match";  //热门赛事
  public final static String TYPE_RECOMMEND = "recommend";  //推荐
  public final static String TYPE_TODAY_HOT = "today_hot";  //今日热点
  public final static String TYPE_TODAY_HOT_V2 = "today_hot_v2";  //今日热点v2
  public final static String TYPE_LIKE_CATE = "like_cate";  //猜你喜欢
  public final static String TYPE_ANCHOR_RANK = "anchor_rank";  //主播榜
  public final static String TYPE_AD_INFO = "ad_info";  //广告
  public final static String TYPE_SPECIAL = "special";  //专题
  public final static String TYPE_SPECIAL_V2 = "special_v2";  //专题v2
  public final static String TYPE_RECOMMEND_ANCHOR = "recommend_anchor";  //推荐主播

  /**
   * Listed apart from the commented block above.
   */
  public final static String TYPE_TYNS_CATE= "tyns_cate";

  //--- Index的属性
  private String type;
  private String title;
  /**
   * The payload's runtime type is chosen by the caller through T; nothing here checks it against
   * type.
   */
  private T data;
  private int cateId;

  /**
   * The category id is read and written through underscore-named accessors.
   */
  public int getCate_id() {
    return cateId;
  }

  public void setCate_id(int cateId) {
    this.cateId = cateId;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public T getData() {
    return data;
  }

  public void setData(T data) {
    this.data = data;
  }
}
