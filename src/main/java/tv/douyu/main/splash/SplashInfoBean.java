/*
 * Holds one splash-screen entry as fetched from the server and cached as JSON; it is Serializable,
 * so it can be put into a Bundle or Intent.
 */
package tv.douyu.main.splash;

import java.io.Serializable;

public class SplashInfoBean implements Serializable {

  public int id;

  public String name;

  /**
   * Stored in seconds; filterVisible multiplies both window bounds by 1000 to compare them with
   * epoch milliseconds.
   */
  public long show_start_time;

  public long show_end_time;

  public int open_type;

  public String img_src;

  public String video_src;

  public String low_version;

  public String high_version;

  public long duration_time;

  public String show_style;

  public int link_type;

  public String link_detail;

  /**
   * 分区类型
   */
  public String cate_type;

  public long end_time;
}
