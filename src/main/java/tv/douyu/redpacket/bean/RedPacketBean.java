/*
 * Holds the red-packet state for one screen: a state code, the packet id, begin, end and current
 * server times, whether the packet was received, the last round's end time and receive result, and
 * sponsor details. The class performs no transitions or checks. By convention, state holds one of
 * the RED_PACKET_STATE values and receive and lastReceive hold RED_PACKET_RECEIVE values, but
 * every setter accepts any int. It implements Serializable, so instances can be written with Java
 * serialization along with all ten fields.
 */
package tv.douyu.redpacket.bean;

import java.io.Serializable;

public class RedPacketBean implements Serializable {
    /**
     * 该屏幕没有红包
     */
    public static final int RED_PACKET_STATE_IDLE = 1;
    /**
     * 红包等待中
     */
    public static final int RED_PACKET_STATE_WAIT = 2;
    /**
     * 红包开始抢夺中
     */
    public static final int RED_PACKET_STATE_STARTED = 3;
    /**
     * 没有抢到
     */
    public static final int RED_PACKET_RECEIVE_NO = 0;
    /**
     * 抢到
     */
    public static final int RED_PACKET_RECEIVE_YES = 1;

    /**
     * state defaults to 0 when never set, which matches none of the RED_PACKET_STATE values, which
     * run from 1 to 3.
     */
    private int state;
    private String packetId;//红包Id
    /**
     * bts, ets and nts are plain ints, and no unit conversion or ordering check between them
     * happens here.
     */
    private int bts;//开始时间
    private int ets;//结束时间
    private int nts;//当前服务器时间
    /**
     * An unset receive reads 0, which equals RED_PACKET_RECEIVE_NO, so a fresh bean looks like
     * "not received".
     */
    private int receive;
    /**
     * lastEts and lastReceive are set independently of ets and receive, and nothing here copies
     * one pair into the other.
     */
    private int lastEts;
    private int lastReceive;
    private String sponsorName;//赞助商名称
    private String sponsorLogoUrl;//赞助商logo地址

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public int getBts() {
        return bts;
    }

    public void setBts(int bts) {
        this.bts = bts;
    }

    public int getEts() {
        return ets;
    }

    public void setEts(int ets) {
        this.ets = ets;
    }

    public int getNts() {
        return nts;
    }

    public void setNts(int nts) {
        this.nts = nts;
    }

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public int getLastEts() {
        return lastEts;
    }

    public void setLastEts(int lastEts) {
        this.lastEts = lastEts;
    }

    public int getLastReceive() {
        return lastReceive;
    }

    public void setLastReceive(int lastReceive) {
        this.lastReceive = lastReceive;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getSponsorLogoUrl() {
        return sponsorLogoUrl;
    }

    public void setSponsorLogoUrl(String sponsorLogoUrl) {
        this.sponsorLogoUrl = sponsorLogoUrl;
    }
}
