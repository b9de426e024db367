/*
 * Holds the paid-room block of a live room, which fastjson maps from snake_case keys into ints,
 * longs and strings. Nothing here interprets the values: the three STATUS constants name the
 * values documented for status, and flags such as is_buy and is_allow_watch are returned as raw
 * ints. Getters and setters are plain pass-throughs, and toString prints all thirteen fields for
 * logging.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 付费直播间。
 */
public class PayInfo implements Serializable {
    /**
     * Values for status are 0 not started, 1 in progress and 2 ended; when the status key is
     * absent the field stays 0, which reads as not started.
     */
    public static final int STATUS_UNSTART = 0;//未开始
    public static final int STATUS_STARTING = 1;//进行中
    public static final int STATUS_END = 2;//已结束

    /**
     * When show_type is absent from the JSON it stays 0, which is the documented no-information
     * case.
     */
    @JSONField(name = "show_type")
    private int show_type;//付费直播间的类型 0:无信息 1：超级粉丝 2：预约 3：购买
    /**
     * The is_ flags are kept as ints rather than booleans, so callers compare them against numbers
     * themselves.
     */
    @JSONField(name = "is_watch")
    private int is_watch;
    @JSONField(name = "is_buy")
    private int is_buy;
    @JSONField(name = "price")
    private String price;
    @JSONField(name = "start_time")
    private String start_time;
    @JSONField(name = "end_time")
    private String end_time;
    @JSONField(name = "watch_time")
    private String watch_time;
    @JSONField(name = "is_allow_watch")
    private int is_allow_watch;
    /**
     * sup_time and end_sup_time are held as long values while start_time, end_time and watch_time
     * are strings; nothing here converts between the two forms.
     */
    @JSONField(name = "sup_time")
    private long sup_time;
    @JSONField(name = "is_end")
    private int is_end;
    /**
     * 直播状态0:未开始,1:进行中，2:已结束
     */
    @JSONField(name = "status")
    private int status;
    @JSONField(name = "end_sup_time")
    private long end_sup_time;
    @JSONField(name = "is_allow")
    private int is_allow;

    /**
     * An explicit no-argument constructor lets fastjson create the object before it fills the
     * fields.
     */
    public PayInfo() {
    }

    public long getEnd_sup_time() {
        return end_sup_time;
    }

    public void setEnd_sup_time(long end_sup_time) {
        this.end_sup_time = end_sup_time;
    }

    public int getIs_end() {
        return is_end;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public int getIs_allow_watch() {
        return is_allow_watch;
    }

    public void setIs_allow_watch(int is_allow_watch) {
        this.is_allow_watch = is_allow_watch;
    }

    public long getSup_time() {
        return sup_time;
    }

    public void setSup_time(long sup_time) {
        this.sup_time = sup_time;
    }

    public int getIs_allow() {
        return is_allow;
    }

    public void setIs_allow(int is_allow) {
        this.is_allow = is_allow;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getIs_watch() {
        return is_watch;
    }

    /**
     * Only the three time strings are wrapped in quotes, while price prints bare, so a null price
     * shows as null with no quotes around it.
     */
    @Override
    public String toString() {
        return "PayInfo{" +
                "show_type=" + show_type +
                ", is_watch=" + is_watch +
                ", is_buy=" + is_buy +
                ", price=" + price +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", watch_time='" + watch_time + '\'' +
                ", is_allow_watch=" + is_allow_watch +
                ", sup_time=" + sup_time +
                ", is_end=" + is_end +
                ", status=" + status +
                ", end_sup_time=" + end_sup_time +
                ", is_allow=" + is_allow +
                '}';
    }

    public void setIs_watch(int is_watch) {
        this.is_watch = is_watch;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public String getWatch_time() {
        return watch_time;
    }

    public void setWatch_time(String watch_time) {
        this.watch_time = watch_time;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
