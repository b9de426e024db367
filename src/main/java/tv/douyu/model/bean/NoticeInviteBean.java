/*
 * Holds three counts for an invite notice, each kept as the string it arrived as.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

public class NoticeInviteBean implements Serializable {

    /**
     * The counts are stored and returned exactly as set; nothing here parses them as numbers or
     * checks them.
     */
    private String inv_num;
    private String packet_num;
    private String ext_num;

    public String getInv_num() {
        return inv_num;
    }

    public void setInv_num(String inv_num) {
        this.inv_num = inv_num;
    }

    public String getPacket_num() {
        return packet_num;
    }

    public void setPacket_num(String packet_num) {
        this.packet_num = packet_num;
    }

    public String getExt_num() {
        return ext_num;
    }

    public void setExt_num(String ext_num) {
        this.ext_num = ext_num;
    }
}
