/*
 * Holds one fare step of a presale: a price plus a start and end time, each kept both as a long
 * and as a preformatted string, with getters, setters and a toString. Nothing keeps the long and
 * formatted forms in step, since each setter changes one field only.
 */
package com.tencent.tv.qie.match.bean;

public class PresaleFare {
    private int id;

    private int paySetID;

    private String price;

    /**
     * startTime and endTime are plain longs that stay 0 when never set. This class fixes no unit
     * for them, and the formatted strings beside them are stored separately.
     */
    private long startTime;

    private long endTime;

    private String startTimeFormat;

    private String endTimeFormat;

    public long getEndTime() {
        return endTime;
    }

    public String getEndTimeFormat() {
        return endTimeFormat;
    }

    public int getId() {
        return id;
    }

    public int getPaySetID() {
        return paySetID;
    }

    public String getPrice() {
        return price;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStartTimeFormat() {
        return startTimeFormat;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeFormat(String endTimeFormat) {
        this.endTimeFormat = endTimeFormat;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPaySetID(int paySetID) {
        this.paySetID = paySetID;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeFormat(String startTimeFormat) {
        this.startTimeFormat = startTimeFormat;
    }

    @Override
    public String toString() {
        // Prints price without quotes but wraps the two format strings in single quotes, so a null
        // format shows as 'null'.
        return "PresaleFare{" +
                "id=" + id +
                ", paySetID=" + paySetID +
                ", price=" + price +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", startTimeFormat='" + startTimeFormat + '\'' +
                ", endTimeFormat='" + endTimeFormat + '\'' +
                '}';
    }
}
