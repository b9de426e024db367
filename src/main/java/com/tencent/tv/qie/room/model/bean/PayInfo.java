/*
 * Serializable ticketing record whose private fields fastjson fills from snake_case keys; most are
 * int flags or long durations, while price and the start, end and watch times arrive as strings.
 * startTimeToLong and endTimeToLong turn the string timestamps into long millisecond values by
 * parsing and multiplying by 1000. The STATUS constants give names to the values of status.
 * toString lists every field for logging.
 */
package com.tencent.tv.qie.room.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PayInfo implements Serializable {

    @JSONField(name = "price")
    private String price;//价格

    /**
     * start_time and end_time hold whole seconds as decimal text; startTimeToLong and
     * endTimeToLong depend on that format.
     */
    @JSONField(name = "start_time")
    private String start_time;

    @JSONField(name = "end_time")
    private String end_time;

    /**
     * These constants match the 0, 1 and 2 values listed for the status field, so compare
     * getStatus() against them instead of bare numbers.
     */
    public final static int STATUS_UNSTART = 0;
    public final static int STATUS_STARTING = 1;
    public final static int STATUS_END = 2;

    @JSONField(name = "watch_time")
    private String watch_time;
    //是否开启直播间购票预售机制 0关闭 1开启
    @JSONField(name = "is_allow")
    private int is_allow;
    //是否直播结束0 未结束 1 已结束
    @JSONField(name = "is_end")
    private int is_end;
    //直播结束转点播的时间
    @JSONField(name = "end_sup_time")
    private long end_sup_time;
    //直播间状态  状态（0 未开始，1 进行中，2 已结束）
    @JSONField(name = "status")
    private int status;
    // 1用户是否购票 0用户未购票
    @JSONField(name = "is_watch")
    private int is_watch;
    // 1可以购票 0不可购票
    @JSONField(name = "is_buy")
    private int is_buy;
    // 1用户可观看 0用户不可观看
    @JSONField(name = "is_allow_watch")
    private int is_allow_watch;
    // 视频周期
    @JSONField(name = "sup_time")
    private long sup_time;

    @JSONField(name = "special_url")
    private String specialUrl;



    /**
     * Parses start_time as whole seconds and scales to milliseconds, so "120" gives 120000L. A
     * null, empty or non-numeric string makes Long.parseLong throw NumberFormatException, so this
     * needs start_time to hold a decimal integer.
     */
    public long startTimeToLong(){
        return Long.parseLong(start_time) * 1000;
    }

    /**
     * Same conversion for end_time: "60" becomes 60000L, and a null, empty or non-numeric value
     * throws NumberFormatException. The multiplication wraps silently for inputs above
     * Long.MAX_VALUE / 1000.
     */
    public long endTimeToLong(){
        return Long.parseLong(end_time) * 1000;
    }

    public long getEnd_sup_time() {
        return end_sup_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getIs_allow() {
        return is_allow;
    }

    public int getIs_allow_watch() {
        return is_allow_watch;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public int getIs_end() {
        return is_end;
    }

    public int getIs_watch() {
        return is_watch;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecialUrl() {
        return specialUrl;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public long getSup_time() {
        return sup_time;
    }

    public String getWatch_time() {
        return watch_time;
    }

    public void setEnd_sup_time(long end_sup_time) {
        this.end_sup_time = end_sup_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setIs_allow(int is_allow) {
        this.is_allow = is_allow;
    }

    public void setIs_allow_watch(int is_allow_watch) {
        this.is_allow_watch = is_allow_watch;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public void setIs_end(int is_end) {
        this.is_end = is_end;
    }

    public void setIs_watch(int is_watch) {
        this.is_watch = is_watch;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSpecialUrl(String specialUrl) {
        this.specialUrl = specialUrl;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSup_time(long sup_time) {
        this.sup_time = sup_time;
    }

    public void setWatch_time(String watch_time) {
        this.watch_time = watch_time;
    }

    @Override
    public String toString() {
        return "PayInfo{" +
                "price='" + price + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", watch_time='" + watch_time + '\'' +
                ", is_allow=" + is_allow +
                ", is_end=" + is_end +
                ", end_sup_time=" + end_sup_time +
                ", status=" + status +
                ", is_watch=" + is_watch +
                ", is_buy=" + is_buy +
                ", is_allow_watch=" + is_allow_watch +
                ", sup_time=" + sup_time +
                ", specialUrl='" + specialUrl + '\'' +
                '}';
    }
}
